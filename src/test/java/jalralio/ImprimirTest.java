/*
 * Checks the received-transfers report. imprimir opens it in a DReporte viewer, and generarReporte
 * holds the rows the panel's filters leave, showing totals only under the precio permission.
 */
package jalralio;

import java.text.SimpleDateFormat;
import java.util.List;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import org.junit.Test;

import static org.junit.Assert.*;

import jalralio.selemento.LazyElement;
import jalralio.setraspasosentc.PTraspasosEntC;
import jalralio.sreporteslib.DReporte;

public class ImprimirTest extends Prueba {

    /**
     * Joins every text element of every page between | marks, so a check like |103| matches a
     * whole field rather than part of one.
     */
    private static String texto(PTraspasosEntC panel) {
        String s = "|";
        for (JRPrintPage p : panel.generarReporte().getJasperPrint().getPages()) {
            for (JRPrintElement e : p.getElements()) {
                if (e instanceof JRPrintText) {
                    s += ((JRPrintText) e).getFullText() + "|";
                }
            }
        }
        return s;
    }

    @Test
    public void imprimirAbreElVisorDesdeElMarco() throws Exception {
        sembrar();
        List<DReporte> visores = alAbrir(DReporte.class, 1, d -> d.dispose());
        panel().imprimir();
        assertEquals("Trepasos Entrada", visores.get(0).getTitle());
    }

    @Test
    public void elReporteTraeLoFiltradoYTotalesSoloConPrecio() throws Exception {
        sembrar();
        PTraspasosEntC panel = panel();
        panel.getTraspasoController().setEstado("Todos");
        // A start date of 5 December keeps 102 and 103 and drops 101, which was made on 1
        // December.
        panel.getTraspasoController().setFechaIni(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-05"));
        String texto = texto(panel);
        assertTrue(texto, texto.contains("|103|") && texto.contains("|102|") && !texto.contains("|101|"));
        assertFalse(texto, texto.contains("Total") || texto.contains("50.00"));
        // Each texto call fills the report again, so the permission change shows at once.
        LazyElement.setPermisos(PTraspasosEntC.class.getName(), "precio");
        assertTrue(texto(panel).contains("|50.00|"));
    }
}
