package jalralio.seusuario;

/**
 * Users module. Holds the mail window, which the host creates at start.
 */
public class PUsuarios {

    public static FEMail fEMail;
}
