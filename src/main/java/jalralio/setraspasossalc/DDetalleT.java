/*
 * Shows a transfer: abrir reloads it by id in a new EntityManager, fills the shared line model
 * from its DetalleT list and then calls mostrar with an HTML header. The factory, the model, fecha
 * and mostrar are protected so DDetalleST can reuse the same window for requests. Because mostrar
 * shows a modal dialog, the lines must be loaded before it is called.
 */
package jalralio.setraspasossalc;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jalralio.smodulos.jpa.DetalleT;
import jalralio.smodulos.jpa.Traspaso;

/**
 * Modal dialog with a transfer's header and its lines.
 */
public class DDetalleT extends JDialog {

    protected final EntityManagerFactory emf;
    private final JLabel lCabecera = new JLabel();
    protected final DefaultTableModel lineas = new DefaultTableModel(new Object[]{"Clave", "Descripción", "Cantidad"}, 0);

    public DDetalleT(JFrame parent, boolean modal, EntityManagerFactory emf) {
        super(parent, modal);
        this.emf = emf;
        lCabecera.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(lCabecera, BorderLayout.NORTH);
        JTable tLineas = new JTable(lineas);
        // Removing the Object editor makes the lines read-only.
        tLineas.setDefaultEditor(Object.class, null);
        add(new JScrollPane(tLineas), BorderLayout.CENTER);
        setSize(700, 450);
    }

    public void abrir(Traspaso traspaso) {
        EntityManager em = emf.createEntityManager();
        try {
            // Reloaded by id so its lines can be read while this EntityManager is open, whatever
            // state the passed instance is in.
            Traspaso t = em.find(Traspaso.class, traspaso.getTraId());
            // Clears the rows of the previous opening, since the dialog and its model are reused.
            lineas.setRowCount(0);
            for (DetalleT dt : t.getDetalleTList()) {
                lineas.addRow(new Object[]{dt.getArticulo().getClave(), dt.getArticulo().getDescripcion(), dt.getCantidad()});
            }
            // Called inside the try, so with a modal dialog the EntityManager stays open until the
            // dialog is closed.
            mostrar("Traspaso " + t.getFolio(), "Folio: " + t.getFolio() + "<br>Origen: " + t.getAliasOri()
                    + "<br>Envío: " + fecha(t.getFecha()) + "<br>Aplicación: " + fecha(t.getFechaApl())
                    + "<br>Comentario: " + t.getComentario() + "<br>Total: " + t.getTotal());
        } finally {
            em.close();
        }
    }

    /**
     * Null dates show as "-"; others as day/month/four-digit year.
     */
    protected static String fecha(Date fecha) {
        return fecha == null ? "-" : new SimpleDateFormat("dd/MM/yyyy").format(fecha);
    }

    /**
     * Shows the header over the lines already loaded.
     */
    protected void mostrar(String titulo, String cabecera) {
        setTitle(titulo);
        // Wrapping in html makes the header's <br> tags break lines in the label.
        lCabecera.setText("<html>" + cabecera + "</html>");
        setLocationRelativeTo(getParent());
        setVisible(true);
    }
}
