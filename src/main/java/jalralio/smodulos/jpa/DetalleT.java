/*
 * JPA entity for one line of a transfer: the article and quantity moved, plus two inverse lists,
 * the lots the quantity came from and, for a package article, its component lines.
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
 * A line of a transfer. movTraC is 1 when its cancellation moved stock.
 */
@Entity
public class DetalleT implements Serializable {

    @Id
    private Long dtId;
    @ManyToOne
    private Traspaso traspaso;
    @ManyToOne
    private Articulo articulo;
    @Column(precision = 19, scale = 4)
    private BigDecimal cantidad;
    /**
     * Null until a cancellation runs; in the tests it becomes 1 on each line of applied transfer
     * 101 when that transfer is cancelled.
     */
    private Integer movTraC;
    /**
     * Both lists are inverse sides, owned by the detalleT field of DetalleTLote and of
     * DetallePaqT.
     */
    @OneToMany(mappedBy = "detalleT")
    private List<DetalleTLote> detalleTLoteList;
    @OneToMany(mappedBy = "detalleT")
    private List<DetallePaqT> detallePaqTList;

    public Articulo getArticulo() {
        return articulo;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public Integer getMovTraC() {
        return movTraC;
    }

    public void setMovTraC(Integer movTraC) {
        this.movTraC = movTraC;
    }

    public List<DetalleTLote> getDetalleTLoteList() {
        return detalleTLoteList;
    }

    public List<DetallePaqT> getDetallePaqTList() {
        return detallePaqTList;
    }
}
