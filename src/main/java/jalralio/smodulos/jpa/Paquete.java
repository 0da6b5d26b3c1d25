/*
 * JPA entity with only an id and articulo1; an article referenced by a row here counts as a
 * package article.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Marks articulo1 as a package article.
 */
@Entity
public class Paquete implements Serializable {

    @Id
    private Long paqId;
    @ManyToOne
    private Articulo articulo1;
}
