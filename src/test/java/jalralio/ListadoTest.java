/*
 * Exercises the received-transfers list through the panel and its TraspasoController: the state
 * filter, text search, date range, article filter, paging by twenty with reloading, and the total
 * column hidden without the precio permission. Transfer 104 never shows, because it went to branch
 * 2.
 */
package jalralio;

import java.util.ArrayList;
import java.util.List;
import java.text.SimpleDateFormat;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import org.junit.Test;

import static org.junit.Assert.*;

import jalralio.searticulo.DSelArticulo;
import jalralio.selemento.LazyElement;
import jalralio.setraspasosentc.PTraspasosEntC;
import jalralio.smodulos.comp.JPagePanel;
import jalralio.smodulos.controller.TraspasoController;
import jalralio.smodulos.jpa.Traspaso;

public class ListadoTest extends Prueba {

    private static String folios(TraspasoController c) {
        List<Long> folios = new ArrayList<Long>();
        for (Traspaso t : c.getListaElementos()) {
            folios.add(t.getFolio());
        }
        return folios.toString();
    }

    @Test
    public void filtraLoRecibidoPorEstadoTextoFechasYArticulo() throws Exception {
        sembrar();
        PTraspasosEntC panel = panel();
        TraspasoController c = panel.getTraspasoController();
        // Untouched, the list shows only vigente transfers.
        assertEquals("[102]", folios(c));
        JComboBox estado = buscar(panel, JComboBox.class);
        estado.setSelectedItem("Todos");
        assertEquals("[103, 102, 101]", folios(c));
        estado.setSelectedItem("Aplicado");
        assertEquals("[101]", folios(c));
        estado.setSelectedItem("Cancelado");
        assertEquals("[103]", folios(c));
        estado.setSelectedItem("Todos");

        // URG matches the comment Urgente of 101, so the search ignores case.
        c.setBusquedaSal("URG");
        assertEquals("[101]", folios(c));
        // "03" matches 103 through its folio.
        c.setBusquedaSal("03");
        assertEquals("[103]", folios(c));
        c.setBusquedaSal("");

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Dates compare by day: 102, made at 18:00 on the 5th, stays in although the start is
        // 23:00 that day.
        c.setFechaIni(f.parse("2026-12-05 23:00"));
        assertEquals("[103, 102]", folios(c));
        // Likewise an end of 01:00 on the 5th keeps 102 and drops 103, made on the 10th.
        c.setFechaFin(f.parse("2026-12-05 01:00"));
        assertEquals("[102]", folios(c));
        c.setFechaIni(null);
        c.setFechaFin(null);

        c.setBusArt(true);
        alAbrir(DSelArticulo.class, 1, d -> {
            JTable t = buscar(d, JTable.class);
            t.setRowSelectionInterval(0, 0);
            // Selects the first row, Tornillo, and fires the action a JTable binds to Enter; the
            // checks below show Tornillo chosen.
            t.getActionMap().get("selectNextRowCell").actionPerformed(null);
        });
        panel.seleccionarArticulo();
        assertEquals("Tornillo", c.getArticulo().getDescripcion());
        // Only 101 has a Tornillo line.
        assertEquals("[101]", folios(c));
    }

    @Test
    public void paginaDeVeinteYRecargaLoNuevo() throws Exception {
        // Twenty-five vigente transfers for branch 1, folios 201 to 225.
        sql("INSERT INTO TRASPASO (TRAID, FOLIO, SUCDES, STATUS) SELECT X, X + 200, 1, 1 FROM SYSTEM_RANGE(1, 25)");
        PTraspasosEntC panel = panel();
        TraspasoController c = panel.getTraspasoController();
        assertEquals(20, c.getListaElementos().size());
        JPagePanel paginas = buscar(panel, JPagePanel.class);
        ((JButton) paginas.getComponent(3)).doClick();
        assertEquals("[205, 204, 203, 202, 201]", folios(c));
        assertEquals("Página 2 de 2", ((JLabel) paginas.getComponent(2)).getText());
        sql("INSERT INTO TRASPASO (TRAID, FOLIO, SUCDES, STATUS) VALUES (99, 300, 1, 1)");
        panel.recargar();
        assertEquals(300L, (long) c.getListaElementos().get(0).getFolio());
    }

    @Test
    public void totalOcultoSinPermisoPrecio() throws Exception {
        sembrar();
        PTraspasosEntC panel = panel();
        JTable tabla = buscar(panel, JTable.class);
        // Column 5 is the total; without precio it renders as a dash.
        assertEquals("-", ((JLabel) tabla.prepareRenderer(tabla.getCellRenderer(0, 5), 0, 5)).getText());
        LazyElement.setPermisos(PTraspasosEntC.class.getName(), "precio");
        assertNotEquals("-", ((JLabel) tabla.prepareRenderer(tabla.getCellRenderer(0, 5), 0, 5)).getText());
    }
}
