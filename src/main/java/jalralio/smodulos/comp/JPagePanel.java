package jalralio.smodulos.comp;

import java.util.function.IntSupplier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalralio.smodulos.controller.TraspasoController;

/**
 * Moves the controller between pages: first, previous, next and last, with "Página n de m".
 * After a move the focus goes back to the first of the given components.
 */
public class JPagePanel extends JPanel {

    private final TraspasoController controller;
    private final JComponent[] components;
    private final JLabel lPagina = new JLabel("Página 1 de 1");

    public JPagePanel(TraspasoController controller, JComponent[] components) {
        this.controller = controller;
        this.components = components;
        agregarBoton("|<", () -> 1);
        agregarBoton("<", () -> controller.getPagina() - 1);
        add(lPagina);
        agregarBoton(">", () -> controller.getPagina() + 1);
        agregarBoton(">|", () -> controller.getPaginas());
        controller.addPropertyChangeListener(evt -> lPagina.setText("Página " + controller.getPagina() + " de " + controller.getPaginas()));
    }

    private void agregarBoton(String texto, IntSupplier pagina) {
        JButton b = new JButton(texto);
        b.addActionListener(evt -> {
            controller.setPagina(Math.max(1, Math.min(pagina.getAsInt(), controller.getPaginas())));
            components[0].requestFocusInWindow();
        });
        add(b);
    }
}
