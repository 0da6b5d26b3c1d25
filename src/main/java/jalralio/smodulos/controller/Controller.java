package jalralio.smodulos.controller;

import java.util.Date;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.jpa.Historial;

/**
 * Base of the controllers: the factory, lookup by id and the edit Historial.
 */
public abstract class Controller {

    protected EntityManagerFactory emf;
    private final Class clase;

    protected Controller(Class clase) {
        this.clase = clase;
    }

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    public Object find(Object id) {
        EntityManager em = emf.createEntityManager();
        try {
            return em.find(clase, id);
        } finally {
            em.close();
        }
    }

    /**
     * Persists in em the Historial of an edit (tipo 2) of the element by the logged user.
     */
    protected Historial registrarEdicion(Object elemento, Long id, EntityManager em) {
        Historial his = new Historial(elemento.getClass().getName(), id, 2, new Date(), HistorialAuxiliar.getUsuario());
        em.persist(his);
        return his;
    }
}
