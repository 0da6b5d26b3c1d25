/*
 * JPA entity for a transfer request: folio numbers it, fecha and comentario describe it, and
 * detalleSTList holds its lines; a Traspaso may point back to it.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A request for a transfer, with its lines.
 */
@Entity
public class SolicitudTraspaso implements Serializable {

    @Id
    private Long strId;
    private Long folio;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    private String comentario;
    /**
     * Inverse side, owned by DetalleST.solicitudTraspaso; rows appear here only through that
     * field.
     */
    @OneToMany(mappedBy = "solicitudTraspaso")
    private List<DetalleST> detalleSTList;

    public Long getStrId() {
        return strId;
    }

    public Long getFolio() {
        return folio;
    }

    public Date getFecha() {
        return fecha;
    }

    public String getComentario() {
        return comentario;
    }

    public List<DetalleST> getDetalleSTList() {
        return detalleSTList;
    }
}
