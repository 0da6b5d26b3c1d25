package jalralio.smodulos.jpa;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Configuration of this installation; row 1 names this branch.
 */
@Entity
public class NubeCfg implements Serializable {

    @Id
    private Integer id;
    private Long sucId;

    public Long getSucId() {
        return sucId;
    }
}
