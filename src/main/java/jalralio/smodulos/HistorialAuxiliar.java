package jalralio.smodulos;

import jalralio.smodulos.jpa.Usuario;

/**
 * The user logged in, whose name goes into every Historial. The host's sign-in sets it.
 */
public class HistorialAuxiliar {

    private static Usuario usuario;

    public static Usuario getUsuario() {
        return usuario;
    }

    public static void setUsuario(Usuario usuario) {
        HistorialAuxiliar.usuario = usuario;
    }
}
