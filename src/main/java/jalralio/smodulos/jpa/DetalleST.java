/*
 * JPA entity for one line of a transfer request, tying a SolicitudTraspaso to an article and its
 * requested quantity; the tests seed request 50 with seven of article C1.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * A line of a transfer request.
 */
@Entity
public class DetalleST implements Serializable {

    @Id
    private Long dstId;
    @ManyToOne
    private SolicitudTraspaso solicitudTraspaso;
    @ManyToOne
    private Articulo articulo;
    @Column(precision = 19, scale = 4)
    private BigDecimal cantidad;

    public Articulo getArticulo() {
        return articulo;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }
}
