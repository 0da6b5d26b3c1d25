/*
 * Checks the detail dialogs opened from the received-transfers panel. mostrar shows the selected
 * transfer's lines in a DDetalleT, and a click in column 6 of an applied row opens its request in
 * a DDetalleST. Each dialog is hidden as soon as it shows, so the test thread goes on.
 */
package jalralio;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.JTable;
import org.junit.Test;

import static org.junit.Assert.*;

import jalralio.setraspasossalc.DDetalleT;
import jalralio.setraspasossolc.DDetalleST;
import jalralio.setraspasosentc.PTraspasosEntC;

public class DetalleTest extends Prueba {

    /**
     * Joins columns 0 to 2 of every row (code, description and quantity) as "code description
     * quantity;".
     */
    private static String lineas(DDetalleT d) {
        JTable t = buscar(d, JTable.class);
        String s = "";
        for (int i = 0; i < t.getRowCount(); i++) {
            s += t.getValueAt(i, 0) + " " + t.getValueAt(i, 1) + " " + t.getValueAt(i, 2) + ";";
        }
        return s;
    }

    @Test
    public void mostrarAbreElTraspasoSeleccionado() throws Exception {
        sembrar();
        PTraspasosEntC panel = panel();
        panel.getTraspasoController().setEstado("Todos");
        JTable tabla = buscar(panel, JTable.class);
        // Registered before mostrar, which blocks while the dialog shows; two openings are
        // expected, and the same window may be listed twice.
        List<DDetalleT> abiertos = alAbrir(DDetalleT.class, 2, d -> d.setVisible(false));
        tabla.setRowSelectionInterval(2, 2);
        panel.mostrar();
        assertEquals("Traspaso 101", abiertos.get(0).getTitle());
        assertEquals("A1 Tornillo 4.0000;P1 Paquete 1.0000;", lineas(abiertos.get(0)));
        tabla.setRowSelectionInterval(1, 1);
        panel.mostrar();
        assertSame(abiertos.get(0), abiertos.get(1));
        assertEquals("Traspaso 102", abiertos.get(1).getTitle());
        assertEquals("C1 Tuerca 2.0000;", lineas(abiertos.get(1)));
    }

    @Test
    public void clicEnColumnaSAbreLaSolicitud() throws Exception {
        sembrar();
        PTraspasosEntC panel = panel();
        panel.getTraspasoController().setEstado("Aplicado");
        JTable tabla = buscar(panel, JTable.class);
        List<DDetalleST> abiertos = alAbrir(DDetalleST.class, 1, d -> d.setVisible(false));
        Rectangle celda = tabla.getCellRect(0, 6, true);
        tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, celda.x + 5, celda.y + 5, 1, false));
        assertEquals("Solicitud de Traspaso 50", abiertos.get(0).getTitle());
        assertEquals("C1 Tuerca 7.0000;", lineas(abiertos.get(0)));
    }
}
