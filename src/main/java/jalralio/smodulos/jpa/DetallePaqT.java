/*
 * JPA entity for one component of a package line of a transfer. detalleT is the package line,
 * articulo1 the component article and cantidad its quantity, and detallePaqTLoteList holds the
 * lots it came from.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * A component (articulo1) of a package line of a transfer. paqTraC is 1 when its cancellation
 * moved stock.
 */
@Entity
public class DetallePaqT implements Serializable {

    @Id
    private Long dptId;
    @ManyToOne
    private DetalleT detalleT;
    @ManyToOne
    private Articulo articulo1;
    /**
     * Four decimal places, so a seeded 6 reads back as 6.0000.
     */
    @Column(precision = 19, scale = 4)
    private BigDecimal cantidad;
    private Integer paqTraC;
    /**
     * Inverse side, owned by DetallePaqTLote.detallePaqT, so changing only this list stores
     * nothing.
     */
    @OneToMany(mappedBy = "detallePaqT")
    private List<DetallePaqTLote> detallePaqTLoteList;

    public Articulo getArticulo1() {
        return articulo1;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public Integer getPaqTraC() {
        return paqTraC;
    }

    public void setPaqTraC(Integer paqTraC) {
        this.paqTraC = paqTraC;
    }

    public List<DetallePaqTLote> getDetallePaqTLoteList() {
        return detallePaqTLoteList;
    }
}
