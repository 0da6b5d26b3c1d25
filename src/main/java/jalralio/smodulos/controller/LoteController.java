/*
 * Merges an edited Lote and records its edit Historial in the caller's EntityManager, so one
 * transaction covers both.
 */
package jalralio.smodulos.controller;

import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Historial;
import jalralio.smodulos.jpa.Lote;

public class LoteController extends Controller {

    public LoteController() {
        super(Lote.class);
    }

    public Historial editarConHis(Lote lote, EntityManager em) {
        em.merge(lote);
        return registrarEdicion(lote, lote.getLotId(), em);
    }
}
