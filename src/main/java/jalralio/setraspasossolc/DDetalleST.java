/*
 * Shows a transfer request in the DDetalleT window, reusing its line model, date format and
 * mostrar; only the query and the header fields differ. A null request leaves the dialog hidden
 * and unchanged.
 */
package jalralio.setraspasossolc;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

import jalralio.setraspasossalc.DDetalleT;
import jalralio.smodulos.jpa.DetalleST;
import jalralio.smodulos.jpa.SolicitudTraspaso;

/**
 * Modal dialog with a transfer request's header and its lines.
 */
public class DDetalleST extends DDetalleT {

    public DDetalleST(JFrame parent, boolean modal, EntityManagerFactory emf) {
        super(parent, modal, emf);
    }

    /**
     * Does nothing for a transfer without a request.
     */
    public void abrir(SolicitudTraspaso solicitud) {
        if (solicitud == null) {
            return;
        }
        EntityManager em = emf.createEntityManager();
        try {
            // Reloaded by strId so its DetalleST lines can be read while the EntityManager is
            // open.
            SolicitudTraspaso st = em.find(SolicitudTraspaso.class, solicitud.getStrId());
            lineas.setRowCount(0);
            for (DetalleST d : st.getDetalleSTList()) {
                lineas.addRow(new Object[]{d.getArticulo().getClave(), d.getArticulo().getDescripcion(), d.getCantidad()});
            }
            // The request header carries folio, date and comment only, with no origin, application
            // date or total.
            mostrar("Solicitud de Traspaso " + st.getFolio(), "Folio: " + st.getFolio() + "<br>Fecha: " + fecha(st.getFecha())
                    + "<br>Comentario: " + st.getComentario());
        } finally {
            em.close();
        }
    }
}
