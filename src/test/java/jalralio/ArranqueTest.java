/*
 * Boots an embedded Felix OSGi framework whose system bundle runs TraspasosEntCActivator. It
 * checks that the LazyElement service registered there hands out a single panel instance and that
 * the panel lists a received transfer once it is given the database.
 */
package jalralio;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

import static org.junit.Assert.*;

import jalralio.selemento.LazyElement;
import jalralio.setraspasosentc.PTraspasosEntC;
import jalralio.setraspasosentc.TraspasosEntCActivator;

public class ArranqueTest extends Prueba {

    @Test
    public void felixArrancaElActivadorYElPanelListaLoRecibido() throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        // Felix starts these activator instances with the system bundle, so no bundle jar has to
        // be built.
        config.put("felix.systembundle.activators", java.util.Collections.singletonList(new TraspasosEntCActivator()));
        // A fresh temporary storage directory keeps bundle cache state from earlier runs out.
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        Felix felix = new Felix(config);
        felix.start();
        try {
            BundleContext bc = felix.getBundleContext();
            LazyElement lazy = (LazyElement) bc.getService(bc.getServiceReference(LazyElement.class.getName()));
            PTraspasosEntC panel = (PTraspasosEntC) lazy.getElemento();
            assertSame(panel, lazy.getElemento());
            // Transfer 101 is vigente (status 1) and was received by branch 1, so the default
            // listing includes it.
            sql("INSERT INTO TRASPASO (TRAID, FOLIO, SUCDES, STATUS) VALUES (1, 101, 1, 1)");
            panel.setEntityManagerFactory(emf);
            panel.onSelected();
            assertEquals(101L, (long) panel.getTraspasoController().getListaElementos().get(0).getFolio());
        } finally {
            felix.stop();
        }
    }
}
