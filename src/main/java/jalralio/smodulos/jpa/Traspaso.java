/*
 * JPA entity for a transfer between branches, with its lines in detalleTList and an optional
 * request that it answers. fecha is when the transfer was made and fechaApl when it was applied.
 * In the tests only rows with sucDes 1, this branch, reach the list of received transfers.
 * Cancelling one sets status to -1, stores the time in fechaCan and stores the cancelling branch
 * in sucCan.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A transfer of stock from branch sucOri to branch sucDes. Status 1 vigente, 2 aplicado, -1
 * cancelado.
 */
@Entity
public class Traspaso implements Serializable {

    @Id
    private Long traId;
    private Long folio;
    private String aliasOri;
    private Long sucOri;
    private Long sucDes;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaApl;
    private String comentario;
    @Column(precision = 19, scale = 4)
    private BigDecimal total;
    private Integer status;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCan;
    private Long sucCan;
    @ManyToOne
    private SolicitudTraspaso solicitudTraspaso;
    /**
     * Inverse side, owned by DetalleT.traspaso.
     */
    @OneToMany(mappedBy = "traspaso")
    private List<DetalleT> detalleTList;

    public Long getTraId() {
        return traId;
    }

    public Long getFolio() {
        return folio;
    }

    public String getAliasOri() {
        return aliasOri;
    }

    public Date getFecha() {
        return fecha;
    }

    public Date getFechaApl() {
        return fechaApl;
    }

    public String getComentario() {
        return comentario;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setFechaCan(Date fechaCan) {
        this.fechaCan = fechaCan;
    }

    public void setSucCan(Long sucCan) {
        this.sucCan = sucCan;
    }

    public SolicitudTraspaso getSolicitudTraspaso() {
        return solicitudTraspaso;
    }

    public List<DetalleT> getDetalleTList() {
        return detalleTList;
    }
}
