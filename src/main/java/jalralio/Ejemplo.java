/*
 * Starts an embedded Felix framework whose system bundle runs TraspasosEntCActivator, sets the
 * signed-in user and permissions, then fetches the LazyElement service and shows its panel in a
 * window. The order matters: the user, permissions and mail window are set before the panel is
 * created or selected, and the panel gets its factory before it is shown and onSelected runs.
 */
package jalralio;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import org.apache.felix.framework.Felix;
import org.jdesktop.application.Application;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;
import jalralio.selemento.PanelElement;
import jalralio.setraspasosentc.PTraspasosEntC;
import jalralio.setraspasosentc.TraspasosEntCActivator;
import jalralio.seusuario.FEMail;
import jalralio.seusuario.PUsuarios;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.jpa.Usuario;

/**
 * Stand-in for the ERP's shell and sign-in: starts Felix with this bundle's activator, logs in user
 * 1 and shows the registered panel with a toolbar of its actions.
 */
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        // Passing the activator as a system bundle activator makes it start with the framework
        // itself, with no bundle jar to install.
        config.put("felix.systembundle.activators", Collections.singletonList(new TraspasosEntCActivator()));
        Felix felix = new Felix(config);
        felix.start();

        // The system properties are passed as overriding properties, so connection settings can be
        // supplied with -D options.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("setraspasosentc", System.getProperties());
        EntityManager em = emf.createEntityManager();
        // The EntityManager is closed right after the lookup, so the Usuario kept for every
        // Historial is detached.
        HistorialAuxiliar.setUsuario(em.find(Usuario.class, 1L));
        em.close();
        // Replaces any earlier list, granting only "precio" on PTraspasosEntC.
        LazyElement.setPermisos(PTraspasosEntC.class.getName(), "precio");
        PUsuarios.fEMail = new FEMail(emf);

        BundleContext bc = felix.getBundleContext();
        // Relies on the activator having registered a LazyElement during felix.start().
        LazyElement lazy = (LazyElement) bc.getService(bc.getServiceReference(LazyElement.class.getName()));
        PanelElement panel = lazy.getElemento();
        panel.setEntityManagerFactory(emf);
        JToolBar barra = new JToolBar();
        // The toolbar gets one button per action the application context collects for the panel.
        ActionMap acciones = Application.getInstance().getContext().getActionMap(panel);
        for (Object clave : acciones.keys()) {
            barra.add(acciones.get(clave));
        }
        JFrame frame = new JFrame("Traspasos de Entrada");
        frame.add(barra, BorderLayout.NORTH);
        frame.add(panel, BorderLayout.CENTER);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1000, 650);
        frame.setVisible(true);
        // Called only after the frame is visible and the factory is set.
        panel.onSelected();
    }
}
