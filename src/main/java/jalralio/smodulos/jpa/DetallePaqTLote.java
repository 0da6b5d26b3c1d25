/*
 * JPA entity that splits a package component line by lot: each row ties a DetallePaqT to one Lote
 * and to the quantity drawn from it.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * The quantity of a package component line that came from one lot.
 */
@Entity
public class DetallePaqTLote implements Serializable {

    @Id
    private Long dptlId;
    @ManyToOne
    private DetallePaqT detallePaqT;
    @ManyToOne
    private Lote lote;
    /**
     * Four decimals, like the other quantity columns.
     */
    @Column(precision = 19, scale = 4)
    private BigDecimal cantidad;

    public Lote getLote() {
        return lote;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }
}
