package jalralio.smodulos.jpa;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A user of the system; its e-mail is the sender of the mails it sends.
 */
@Entity
public class Usuario implements Serializable {

    @Id
    private Long usuId;
    private String nombre;
    private String email;

    public String getEmail() {
        return email;
    }
}
