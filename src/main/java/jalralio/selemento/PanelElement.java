package jalralio.selemento;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jalralio.sreporteslib.DReporte;
import jalralio.sreporteslib.IReporte;

/**
 * A panel the host shows. It gets the factory from the host before it is used.
 */
public abstract class PanelElement extends JPanel {

    private EntityManagerFactory entityManagerFactory;

    /**
     * The JFrame the panel stands in, or null while it stands in none.
     */
    public JFrame getMainFrame() {
        return (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
    }

    public EntityManagerFactory getEntityManagerFactory() {
        return entityManagerFactory;
    }

    public void setEntityManagerFactory(EntityManagerFactory entityManagerFactory) {
        this.entityManagerFactory = entityManagerFactory;
        initEntityManagerFactory(entityManagerFactory);
    }

    public abstract void initEntityManagerFactory(EntityManagerFactory emf);

    public abstract void onSelected();

    /**
     * Shows the report of an IReporte panel in the report viewer.
     */
    public void imprimir(JFrame frame) {
        IReporte reporte = (IReporte) this;
        new DReporte(frame, reporte.nombreReporte(), reporte.generarReporte()).setVisible(true);
    }
}
