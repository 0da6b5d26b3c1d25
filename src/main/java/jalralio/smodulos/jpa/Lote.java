/*
 * JPA entity for one lot of an article: numLote labels it, exisActual holds the stock left in it,
 * and status tells whether it is still in use.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * A lot of an article; status -1 marks it eliminated.
 */
@Entity
public class Lote implements Serializable {

    @Id
    private Long lotId;
    private String numLote;
    @ManyToOne
    private Articulo articulo;
    @Column(precision = 19, scale = 4)
    private BigDecimal exisActual;
    /**
     * Cancelling an applied transfer sets this to -1 when the lot empties: in the tests L2 goes
     * from 6 to 0 and becomes -1, while L1 goes from 7 to 3 and stays 1.
     */
    private Integer status;

    public Long getLotId() {
        return lotId;
    }

    public String getNumLote() {
        return numLote;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public BigDecimal getExisActual() {
        return exisActual;
    }

    public void setExisActual(BigDecimal exisActual) {
        this.exisActual = exisActual;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
