/*
 * OSGi activator that passes the PTraspasosEntC class and this bundle's context to
 * LazyElement.registerService when the bundle starts; stopping does nothing.
 */
package jalralio.setraspasosentc;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;

public class TraspasosEntCActivator implements BundleActivator {

    @Override
    public void start(BundleContext bc) throws Exception {
        LazyElement.registerService(bc, PTraspasosEntC.class);
    }

    /**
     * Left empty, so nothing set up in start is explicitly undone here.
     */
    @Override
    public void stop(BundleContext bc) throws Exception {
    }
}
