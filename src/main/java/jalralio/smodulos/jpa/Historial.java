/*
 * JPA entity for one audit row: clase and elemento name the affected element by class name and id,
 * tipo gives the action, fecha the time and usuario who acted.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * What a user did to an element (class name and id): tipo 1 applied, 2 edited.
 */
@Entity
public class Historial implements Serializable {

    /**
     * IDENTITY lets the database assign hisId on insert, which is why the constructor leaves it
     * unset.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long hisId;
    private String clase;
    private Long elemento;
    private Integer tipo;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @ManyToOne
    private Usuario usuario;

    public Historial() {
    }

    /**
     * Builds a new row; JPA itself uses the no-argument constructor.
     */
    public Historial(String clase, Long elemento, Integer tipo, Date fecha, Usuario usuario) {
        this.clase = clase;
        this.elemento = elemento;
        this.tipo = tipo;
        this.fecha = fecha;
        this.usuario = usuario;
    }

    public Date getFecha() {
        return fecha;
    }
}
