/*
 * Finds the most recent Historial of a given type for one element of a class, opening and closing
 * its own EntityManager for the query.
 */
package jalralio.smodulos.controller;

import java.util.List;
import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Historial;

public class HistorialController extends Controller {

    public HistorialController() {
        super(Historial.class);
    }

    /**
     * The latest Historial of the given type for the element, or null.
     */
    public Historial getHistorial(String clase, Long elemento, int tipo) {
        EntityManager em = emf.createEntityManager();
        try {
            // Ordering by fecha and then hisId, both descending, breaks ties on equal dates by the
            // higher id, and setMaxResults(1) fetches only that row.
            List<Historial> l = em.createQuery("SELECT h FROM Historial h WHERE h.clase = :clase AND h.elemento = :elemento AND h.tipo = :tipo ORDER BY h.fecha DESC, h.hisId DESC", Historial.class)
                    .setParameter("clase", clase).setParameter("elemento", elemento).setParameter("tipo", tipo)
                    .setMaxResults(1).getResultList();
            return l.isEmpty() ? null : l.get(0);
        } finally {
            em.close();
        }
    }
}
