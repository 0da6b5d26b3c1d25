/*
 * Base for the received-transfers tests. Before each test it opens a new H2 in-memory database
 * through the setraspasosentc persistence unit, logs in user 1 for history rows and clears the
 * panel's permissions; after each test it disposes every window and closes the factory. Tests seed
 * and read the database over plain JDBC with sql and valor, build the panel with panel and find
 * components with buscar. alAbrir and responder answer modal windows from a helper thread, so they
 * must be called before the action that opens them.
 */
package jalralio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;

import jalralio.selemento.LazyElement;
import jalralio.setraspasosentc.PTraspasosEntC;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.jpa.Usuario;

/**
 * Each test gets a new in-memory database with the shipped rows and user 1 logged in, without
 * permissions; it seeds the rest itself. Modal dialogs are answered from another thread.
 */
public abstract class Prueba {

    /**
     * Counts the databases made, so each test gets its own name and an untouched store.
     */
    private static int bases;
    protected String url;
    protected EntityManagerFactory emf;

    @Before
    public void crearBase() {
        // DB_CLOSE_DELAY=-1 keeps the database alive while no connection is open, so the short
        // JDBC connections of sql and valor see the same data as JPA.
        url = "jdbc:h2:mem:prueba" + (++bases) + ";DB_CLOSE_DELAY=-1";
        // Only the JDBC URL of the persistence unit is overridden; every other setting comes from
        // the unit itself.
        emf = Persistence.createEntityManagerFactory("setraspasosentc", Collections.singletonMap("javax.persistence.jdbc.url", url));
        EntityManager em = emf.createEntityManager();
        HistorialAuxiliar.setUsuario(em.find(Usuario.class, 1L));
        em.close();
        // Permissions are static, so a test that granted precio would leak it into the next; this
        // call leaves none.
        LazyElement.setPermisos(PTraspasosEntC.class.getName());
    }

    @After
    public void cerrar() {
        // Disposing every window also ends the frames made by panel and any dialog left open.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
        emf.close();
    }

    protected void sql(String... sentencias) throws SQLException {
        // Each call opens its own connection and runs the statements in order; a failing statement
        // throws and the rest are skipped.
        try (Connection c = DriverManager.getConnection(url, "sa", ""); Statement s = c.createStatement()) {
            for (String sentencia : sentencias) {
                s.execute(sentencia);
            }
        }
    }

    /**
     * Branch 1 received 101 (applied: a lot line and a package line whose component has a lot;
     * request 50), 102 (vigente) and 103 (cancelled); 104 went to branch 2.
     */
    protected void sembrar() throws SQLException {
        sql("INSERT INTO ARTICULO (ARTID, CLAVE, DESCRIPCION, LOTE, SERVICIO, EXISTENCIA) VALUES (1, 'A1', 'Tornillo', TRUE, FALSE, 10), (2, 'P1', 'Paquete', FALSE, FALSE, 5), (3, 'C1', 'Tuerca', TRUE, FALSE, 8)",
                "INSERT INTO PAQUETE (PAQID, ARTICULO1_ARTID) VALUES (1, 2)",
                "INSERT INTO LOTE (LOTID, NUMLOTE, ARTICULO_ARTID, EXISACTUAL, STATUS) VALUES (1, 'L1', 1, 4, 1), (2, 'L2', 3, 6, 1)",
                "INSERT INTO SOLICITUDTRASPASO (STRID, FOLIO, FECHA, COMENTARIO) VALUES (1, 50, '2026-11-30', 'pedido')",
                "INSERT INTO DETALLEST (DSTID, SOLICITUDTRASPASO_STRID, ARTICULO_ARTID, CANTIDAD) VALUES (1, 1, 3, 7)",
                "INSERT INTO TRASPASO (TRAID, FOLIO, ALIASORI, SUCORI, SUCDES, FECHA, COMENTARIO, TOTAL, STATUS, SOLICITUDTRASPASO_STRID) VALUES "
                + "(1, 101, 'Centro', 2, 1, '2026-12-01 10:00', 'Urgente', 100, 2, 1), (2, 102, 'Norte', 3, 1, '2026-12-05 18:00', 'normal', 50, 1, NULL), "
                + "(3, 103, 'Sur', 3, 1, '2026-12-10 09:00', 'otro', 20, -1, NULL), (4, 104, 'Matriz', 1, 2, '2026-12-05 09:00', 'salida', 10, 1, NULL)",
                "INSERT INTO DETALLET (DTID, TRASPASO_TRAID, ARTICULO_ARTID, CANTIDAD) VALUES (1, 1, 1, 4), (2, 1, 2, 1), (3, 2, 3, 2)",
                "INSERT INTO DETALLETLOTE (DTLID, DETALLET_DTID, LOTE_LOTID, CANTIDAD) VALUES (1, 1, 1, 4)",
                "INSERT INTO DETALLEPAQT (DPTID, DETALLET_DTID, ARTICULO1_ARTID, CANTIDAD) VALUES (1, 2, 3, 6)",
                "INSERT INTO DETALLEPAQTLOTE (DPTLID, DETALLEPAQT_DPTID, LOTE_LOTID, CANTIDAD) VALUES (1, 1, 2, 6)");
    }

    protected String valor(String consulta) throws SQLException {
        try (Connection c = DriverManager.getConnection(url, "sa", ""); ResultSet rs = c.createStatement().executeQuery(consulta)) {
            // Returns the first column of the first row as text, or null when the query returns no
            // rows.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * The panel as the host sets it up, inside a frame.
     */
    protected PTraspasosEntC panel() {
        PTraspasosEntC panel = new PTraspasosEntC();
        JFrame frame = new JFrame();
        frame.add(panel);
        // A sized, validated frame gives the table real cell bounds for renderers and click
        // positions.
        frame.setSize(1000, 600);
        frame.validate();
        panel.setEntityManagerFactory(emf);
        return panel;
    }

    /**
     * Depth-first in child order; a match is returned before its children are searched, and null
     * means nothing matched.
     */
    protected static <T extends Component> T buscar(Container c, Class<T> tipo) {
        for (Component hijo : c.getComponents()) {
            if (tipo.isInstance(hijo)) {
                return tipo.cast(hijo);
            }
            T dentro = hijo instanceof Container ? buscar((Container) hijo, tipo) : null;
            if (dentro != null) {
                return dentro;
            }
        }
        return null;
    }

    /**
     * Runs accion on the event thread on each of the next windows of the type that show, up to
     * veces of them, and lists them.
     */
    protected static <T extends Window> List<T> alAbrir(Class<T> tipo, int veces, Consumer<T> accion) {
        // Copy-on-write, so the test thread can read the list while the helper thread adds to it.
        List<T> abiertas = new CopyOnWriteArrayList<T>();
        Thread hilo = new Thread(() -> {
            try {
                // Polls every 20 ms and stops after 20 seconds or once veces windows have been
                // handled.
                for (long fin = System.currentTimeMillis() + 20000; abiertas.size() < veces && System.currentTimeMillis() < fin; Thread.sleep(20)) {
                    for (Window w : Window.getWindows()) {
                        if (tipo.isInstance(w) && w.isShowing() && abiertas.size() < veces) {
                            abiertas.add(tipo.cast(w));
                            // Lets the dialog finish showing: JOptionPane resets its value then.
                            Thread.sleep(200);
                            // invokeAndWait runs the action on the event thread, where Swing
                            // components belong.
                            SwingUtilities.invokeAndWait(() -> accion.accept(tipo.cast(w)));
                            // Waiting for the window to close before scanning again keeps a
                            // closing dialog from being handled twice; a reused dialog shown again
                            // later is listed again.
                            while (w.isShowing()) {
                                Thread.sleep(20);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        // As a daemon, the thread cannot keep the JVM running if fewer windows show.
        hilo.setDaemon(true);
        hilo.start();
        return abiertas;
    }

    /**
     * Answers the next JOptionPanes with Yes (or OK) and lists their messages.
     */
    protected static List<String> responder(int veces) {
        List<String> mensajes = new CopyOnWriteArrayList<String>();
        alAbrir(JDialog.class, veces, d -> {
            JOptionPane op = buscar(d, JOptionPane.class);
            mensajes.add(String.valueOf(op.getMessage()));
            // YES_OPTION shares its value with OK_OPTION, so this answers both kinds of dialog,
            // and setting the value closes the option pane's dialog.
            op.setValue(JOptionPane.YES_OPTION);
        });
        return mensajes;
    }
}
