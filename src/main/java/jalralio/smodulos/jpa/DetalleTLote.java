/*
 * JPA entity that splits a transfer line by lot: each row ties a DetalleT to one Lote and to the
 * quantity of that line taken from it, kept to four decimals.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * The quantity of a transfer line that came from one lot.
 */
@Entity
public class DetalleTLote implements Serializable {

    @Id
    private Long dtlId;
    @ManyToOne
    private DetalleT detalleT;
    @ManyToOne
    private Lote lote;
    @Column(precision = 19, scale = 4)
    private BigDecimal cantidad;

    public Lote getLote() {
        return lote;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }
}
