/*
 * Drives the cancellation of received transfers through the panel against the seeded data,
 * answering its dialogs with responder. Cancelling an applied transfer takes back out of stock
 * what it brought in, from articles and lots alike, and marks its lines and component lines;
 * cancelling a vigente transfer only changes its status. Each test checks the outcome directly in
 * the database with valor.
 */
package jalralio;

import java.util.List;
import javax.swing.JTable;
import org.junit.Test;

import static org.junit.Assert.*;

import jalralio.setraspasosentc.PTraspasosEntC;

public class CancelarTest extends Prueba {

    /**
     * Loads the list for one state filter and selects its first row, which is the only row for
     * each state used here.
     */
    private PTraspasosEntC seleccionar(String estado) {
        PTraspasosEntC panel = panel();
        panel.getTraspasoController().setEstado(estado);
        buscar(panel, JTable.class).setRowSelectionInterval(0, 0);
        return panel;
    }

    @Test
    public void cancelarAplicadoRestaLotesYDevuelveExistencias() throws Exception {
        sembrar();
        sql("UPDATE LOTE SET EXISACTUAL = 7 WHERE LOTID = 1");
        PTraspasosEntC panel = seleccionar("Aplicado");
        // Two dialogs: the confirmation comes first and is answered Yes, then the result message
        // sits at index 1.
        List<String> mensajes = responder(2);
        panel.cancelar();
        assertEquals("Traspaso cancelado correctamente.", mensajes.get(1));
        assertEquals("-1 1 TRUE", valor("SELECT STATUS || ' ' || SUCCAN || ' ' || (FECHACAN IS NOT NULL) FROM TRASPASO WHERE TRAID = 1"));
        // L1 goes 7 - 4 = 3 and stays active; L2 gives up its 6 to the package component, reaches
        // 0 and is marked -1.
        assertEquals("3.0000 1,0.0000 -1", valor("SELECT GROUP_CONCAT(EXISACTUAL || ' ' || STATUS ORDER BY LOTID) FROM LOTE"));
        assertEquals("1,1 1", valor("SELECT GROUP_CONCAT(MOVTRAC ORDER BY DTID) || ' ' || (SELECT PAQTRAC FROM DETALLEPAQT) FROM DETALLET WHERE TRASPASO_TRAID = 1"));
        // Tornillo 10 - 4 = 6, Paquete 5 - 1 = 4, and Tuerca 8 - 6 = 2 through the component line.
        assertEquals("6.0000,4.0000,2.0000", valor("SELECT GROUP_CONCAT(EXISTENCIA ORDER BY ARTID) FROM ARTICULO"));
        assertEquals("3", valor("SELECT COUNT(*) FROM HISTORIAL WHERE TIPO = 2 AND USUARIO_USUID = 1"));
    }

    @Test
    public void cancelarVigenteNoTocaExistenciasYLoSacaDeLaLista() throws Exception {
        sembrar();
        PTraspasosEntC panel = seleccionar("Vigente");
        responder(2);
        panel.cancelar();
        assertEquals("-1", valor("SELECT STATUS FROM TRASPASO WHERE TRAID = 2"));
        assertEquals("10.0000,5.0000,8.0000", valor("SELECT GROUP_CONCAT(EXISTENCIA ORDER BY ARTID) FROM ARTICULO"));
        assertTrue(panel.getTraspasoController().getListaElementos().isEmpty());
    }

    @Test
    public void cancelarAplicadoDesdeOtraSesionDevuelveExistencias() throws Exception {
        sembrar();
        PTraspasosEntC panel = seleccionar("Vigente");
        // The panel still holds 102 as vigente, but the stored row is now applied; the
        // cancellation goes by the stored status, so Tuerca drops 8 - 2 = 6.
        sql("UPDATE TRASPASO SET STATUS = 2 WHERE TRAID = 2");
        responder(2);
        panel.cancelar();
        assertEquals("-1", valor("SELECT STATUS FROM TRASPASO WHERE TRAID = 2"));
        assertEquals("10.0000,5.0000,6.0000", valor("SELECT GROUP_CONCAT(EXISTENCIA ORDER BY ARTID) FROM ARTICULO"));
    }

    @Test
    public void rechazaLoteCortoOEliminadoYYaCancelado() throws Exception {
        sembrar();
        sql("UPDATE LOTE SET EXISACTUAL = 3 WHERE LOTID = 1");
        PTraspasosEntC panel = seleccionar("Aplicado");
        List<String> mensajes = responder(2);
        panel.cancelar();
        assertTrue(mensajes.get(1).contains("lote L1") && mensajes.get(1).contains("no tiene suficientes existencias"));

        // With L1 back at exactly 4 the quantity check passes, and the eliminated L2 is what stops
        // the cancellation.
        sql("UPDATE LOTE SET EXISACTUAL = 4 WHERE LOTID = 1", "UPDATE LOTE SET STATUS = -1 WHERE LOTID = 2");
        mensajes = responder(2);
        panel.cancelar();
        assertTrue(mensajes.get(1).contains("ya se encuentra eliminado"));
        assertEquals("2 0", valor("SELECT STATUS || ' ' || (SELECT COUNT(*) FROM HISTORIAL) FROM TRASPASO WHERE TRAID = 1"));
        assertEquals("10.0000,5.0000,8.0000", valor("SELECT GROUP_CONCAT(EXISTENCIA ORDER BY ARTID) FROM ARTICULO"));

        panel = seleccionar("Cancelado");
        // Only one dialog: an already cancelled transfer is refused without a confirmation.
        mensajes = responder(1);
        panel.cancelar();
        assertEquals("Este traspaso ya está cancelado.", mensajes.get(0));
    }
}
