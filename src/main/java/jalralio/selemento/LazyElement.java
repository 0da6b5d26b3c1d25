package jalralio.selemento;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.osgi.framework.BundleContext;

/**
 * The service through which the host gets a bundle's panel, created on first use. It also holds
 * the permissions of the user the host logged in.
 */
public class LazyElement {

    private static final Map<String, List<String>> permisos = new HashMap<String, List<String>>();
    private final Class<? extends PanelElement> clase;
    private PanelElement elemento;

    public LazyElement(Class<? extends PanelElement> clase) {
        this.clase = clase;
    }

    public static void registerService(BundleContext bc, Class<? extends PanelElement> clase) {
        bc.registerService(LazyElement.class.getName(), new LazyElement(clase), null);
    }

    public PanelElement getElemento() throws ReflectiveOperationException {
        if (elemento == null) {
            elemento = clase.newInstance();
        }
        return elemento;
    }

    /**
     * Replaces the permissions that the logged user holds on the class.
     */
    public static void setPermisos(String clase, String... permisosClase) {
        permisos.put(clase, Arrays.asList(permisosClase));
    }

    public static boolean tienePermiso(String clase, String permiso) {
        return permisos.containsKey(clase) && permisos.get(clase).contains(permiso);
    }
}
