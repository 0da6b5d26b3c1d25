package jalralio.smodulos.controller;

import java.math.BigDecimal;
import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.DetallePaqT;
import jalralio.smodulos.jpa.DetalleT;
import jalralio.smodulos.jpa.Historial;

public class ArticuloController extends Controller {

    public ArticuloController() {
        super(Articulo.class);
    }

    /**
     * Takes a cancelled transfer line out of this branch's stock, in em: the line's article when
     * movTraC is 1 and each package component whose paqTraC is 1.
     */
    public void updateExistenciaCancelarTras(DetalleT dt, Historial his, EntityManager em) {
        if (Integer.valueOf(1).equals(dt.getMovTraC())) {
            restar(dt.getArticulo(), dt.getCantidad(), em);
        }
        for (DetallePaqT paq : dt.getDetallePaqTList()) {
            if (Integer.valueOf(1).equals(paq.getPaqTraC())) {
                restar(paq.getArticulo1(), paq.getCantidad(), em);
            }
        }
    }

    private void restar(Articulo articulo, BigDecimal cantidad, EntityManager em) {
        Articulo a = em.find(Articulo.class, articulo.getArtId());
        a.setExistencia(a.getExistencia().subtract(cantidad));
    }
}
