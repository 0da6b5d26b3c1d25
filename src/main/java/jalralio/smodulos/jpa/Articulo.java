/*
 * Maps an article and its stock at this branch. The picker and the detail dialogs read clave and
 * descripcion; ArticuloController changes existencia through setExistencia on an instance found in
 * its EntityManager. existencia is the only field with a setter here.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * An article with its stock at this branch. It is a package when paqueteList1 is not empty.
 */
@Entity
public class Articulo implements Serializable {

    @Id
    private Long artId;
    private String clave;
    private String descripcion;
    private Boolean lote;
    private Boolean servicio;
    /**
     * Stock is stored with up to four decimal places.
     */
    @Column(precision = 19, scale = 4)
    private BigDecimal existencia;
    /**
     * Inverse side owned by Paquete.articulo1, so changes to this list alone are not written to
     * the database.
     */
    @OneToMany(mappedBy = "articulo1")
    private List<Paquete> paqueteList1;

    public Long getArtId() {
        return artId;
    }

    public String getClave() {
        return clave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public Boolean getLote() {
        return lote;
    }

    public Boolean getServicio() {
        return servicio;
    }

    public BigDecimal getExistencia() {
        return existencia;
    }

    public void setExistencia(BigDecimal existencia) {
        this.existencia = existencia;
    }

    public List<Paquete> getPaqueteList1() {
        return paqueteList1;
    }
}
