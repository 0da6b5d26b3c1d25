/*
 * Lets the user search articles and pick one, reporting it back through IArticuloAuxiliar. buscar
 * queries by the field's text and keeps the results in articulos in the same order as the table
 * rows, so seleccionar can map the selected row index straight to an article. abrir fills the
 * field and runs the search before showing the dialog, so it opens with results already listed.
 */
package jalralio.searticulo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import jalralio.smodulos.ArticuloAuxiliar;
import jalralio.smodulos.jpa.Articulo;

/**
 * Modal article picker. Enter in the field searches by clave or descripcion; Enter or a double
 * click on a row hands the article to the IArticuloAuxiliar.
 */
public class DSelArticulo extends JDialog {

    private final EntityManagerFactory emf;
    private final IArticuloAuxiliar auxiliar;
    private final JTextField tfBuscar = new JTextField();
    private final JTable tArticulos = new JTable();
    private List<Articulo> articulos = new ArrayList<Articulo>();

    public DSelArticulo(JFrame parent, boolean modal, EntityManagerFactory emf, IArticuloAuxiliar auxiliar, boolean b) {
        super(parent, "Seleccionar Artículo", modal);
        this.emf = emf;
        this.auxiliar = auxiliar;
        tfBuscar.addActionListener(evt -> buscar());
        // With no editor for Object, no cell can be edited, so Enter and double clicks reach the
        // selection handlers instead of starting an edit.
        tArticulos.setDefaultEditor(Object.class, null);
        // JTable binds Enter to "selectNextRowCell"; replacing that action makes Enter pick the
        // row instead of moving down.
        tArticulos.getActionMap().put("selectNextRowCell", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                seleccionar();
            }
        });
        tArticulos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    seleccionar();
                }
            }
        });
        add(tfBuscar, BorderLayout.NORTH);
        add(new JScrollPane(tArticulos), BorderLayout.CENTER);
        setSize(600, 400);
    }

    /**
     * Search runs before setVisible because, for a modal dialog, setVisible blocks until the
     * dialog is hidden.
     */
    public void abrir(int i, int j, int k, String busqueda) {
        tfBuscar.setText(busqueda);
        buscar();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    private void buscar() {
        EntityManager em = emf.createEntityManager();
        try {
            // Both columns and the text are lowercased, so the match ignores case; typing "tor"
            // binds "%tor%", and an empty field binds "%%", matching every article with a clave or
            // descripcion.
            articulos = em.createQuery("SELECT a FROM Articulo a WHERE LOWER(a.clave) LIKE :b OR LOWER(a.descripcion) LIKE :b ORDER BY a.clave", Articulo.class)
                    .setParameter("b", "%" + tfBuscar.getText().toLowerCase() + "%").getResultList();
        } finally {
            // The returned articles are detached once the EntityManager closes.
            em.close();
        }
        DefaultTableModel modelo = new DefaultTableModel(new Object[]{"Clave", "Descripción"}, 0);
        for (Articulo a : articulos) {
            modelo.addRow(new Object[]{a.getClave(), a.getDescripcion()});
        }
        // A new model replaces the old one, keeping table rows in step with the new articulos
        // list.
        tArticulos.setModel(modelo);
    }

    private void seleccionar() {
        int row = tArticulos.getSelectedRow();
        if (row != -1) {
            // Hides before handing over the article, so the receiver can move focus back to its
            // own window.
            setVisible(false);
            auxiliar.setArticuloAuxiliar(new ArticuloAuxiliar(articulos.get(row)));
            auxiliar.recuperarFocus();
        }
    }
}
