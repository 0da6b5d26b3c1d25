/*
 * Holds the filters and paging state of a transfer list and loads one page at a time. Each filter
 * setter stores the value, fires a property change and reloads from page 1; setPagina reloads the
 * requested page. Every load counts matches with the same JPQL built by consulta, then fetches the
 * page and fires "listaElementos", which views such as JPagePanel listen to. setType and
 * setSucursa_ID do not reload, so they and the factory must be set before the first filter change
 * or actualizarResultados.
 */
package jalralio.smodulos.controller;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.Historial;
import jalralio.smodulos.jpa.Traspaso;

/**
 * Filtered, paged list of the transfers of one branch. Setting a filter reloads page 1.
 */
public class TraspasoController extends Controller {

    /**
     * Rows per page: page 3 covers matches 41 to 60 in folio order.
     */
    private static final int TAMANO_PAGINA = 20;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private List<Traspaso> listaElementos = new ArrayList<Traspaso>();
    private String busquedaSal;
    private Articulo articulo;
    private boolean busArt;
    private Date fechaIni;
    private Date fechaFin;
    private String estado;
    private String type;
    private Long sucursa_ID;
    /**
     * One-based; paginas is at least 1 even with no matches.
     */
    private int pagina = 1;
    private int paginas = 1;

    public TraspasoController() {
        super(Traspaso.class);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Fires before reloading, so listeners see the new filter value first; the reload runs even
     * when the value did not change.
     */
    private void cambiarFiltro(String propiedad, Object anterior, Object nuevo) {
        changeSupport.firePropertyChange(propiedad, anterior, nuevo);
        actualizarResultados();
    }

    public String getBusquedaSal() {
        return busquedaSal;
    }

    public void setBusquedaSal(String busquedaSal) {
        String anterior = this.busquedaSal;
        this.busquedaSal = busquedaSal;
        cambiarFiltro("busquedaSal", anterior, busquedaSal);
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        Articulo anterior = this.articulo;
        this.articulo = articulo;
        cambiarFiltro("articulo", anterior, articulo);
    }

    public boolean isBusArt() {
        return busArt;
    }

    public void setBusArt(boolean busArt) {
        boolean anterior = this.busArt;
        this.busArt = busArt;
        cambiarFiltro("busArt", anterior, busArt);
    }

    public Date getFechaIni() {
        return fechaIni;
    }

    public void setFechaIni(Date fechaIni) {
        Date anterior = this.fechaIni;
        this.fechaIni = fechaIni;
        cambiarFiltro("fechaIni", anterior, fechaIni);
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        Date anterior = this.fechaFin;
        this.fechaFin = fechaFin;
        cambiarFiltro("fechaFin", anterior, fechaFin);
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        String anterior = this.estado;
        this.estado = estado;
        cambiarFiltro("estado", anterior, estado);
    }

    /**
     * "Recibido" filters by destination branch; any other value, null included, filters by origin
     * branch.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setSucursa_ID(Long sucursa_ID) {
        this.sucursa_ID = sucursa_ID;
    }

    public List<Traspaso> getListaElementos() {
        return listaElementos;
    }

    public int getPagina() {
        return pagina;
    }

    public int getPaginas() {
        return paginas;
    }

    /**
     * actualizarPagina lowers a page beyond the last one but does not raise one below 1;
     * JPagePanel clamps to 1 through paginas before calling.
     */
    public void setPagina(int pagina) {
        this.pagina = pagina;
        actualizarPagina();
    }

    public void actualizarResultados() {
        setPagina(1);
    }

    /**
     * Counts the matches and loads the current page, or the last one when it has gone.
     */
    public void actualizarPagina() {
        EntityManager em = emf.createEntityManager();
        try {
            // The count uses the same filters with no ORDER BY.
            long total = (Long) consulta(em, "COUNT(t)", "").getSingleResult();
            // Ceiling division: 41 matches give (41 + 19) / 20 = 3 pages; 0 matches give 0, raised
            // to 1.
            paginas = (int) Math.max(1, (total + TAMANO_PAGINA - 1) / TAMANO_PAGINA);
            // If the matches shrank, e.g. page 3 with now 25 matches, paginas is 2 and page 2 is
            // loaded.
            pagina = Math.min(pagina, paginas);
            List<Traspaso> anterior = listaElementos;
            // Offset (pagina - 1) * 20, so page 2 starts at match 21, newest folio first.
            listaElementos = consulta(em, "t", " ORDER BY t.folio DESC")
                    .setFirstResult((pagina - 1) * TAMANO_PAGINA).setMaxResults(TAMANO_PAGINA).getResultList();
            changeSupport.firePropertyChange("listaElementos", anterior, listaElementos);
        } finally {
            em.close();
        }
    }

    /**
     * Every match, unpaged, for the report.
     */
    public List<Traspaso> listaTraspasoRep() {
        EntityManager em = emf.createEntityManager();
        try {
            // Same filters and order as the pages, with no offset or limit.
            return consulta(em, "t", " ORDER BY t.folio DESC").getResultList();
        } finally {
            em.close();
        }
    }

    private Query consulta(EntityManager em, String seleccion, String orden) {
        Map<String, Object> parametros = new HashMap<String, Object>();
        // Branch id is always bound, so sucursa_ID must be set for any rows to match.
        String jpql = "SELECT " + seleccion + " FROM Traspaso t WHERE t." + ("Recibido".equals(type) ? "sucDes" : "sucOri") + " = :suc";
        parametros.put("suc", sucursa_ID);
        // "Vigente" excludes status 2 and -1; "Aplicado" keeps 2; "Cancelado" keeps -1; null or
        // any other text adds no status condition.
        if ("Vigente".equals(estado)) {
            jpql += " AND t.status <> 2 AND t.status <> -1";
        } else if ("Aplicado".equals(estado)) {
            jpql += " AND t.status = 2";
        } else if ("Cancelado".equals(estado)) {
            jpql += " AND t.status = -1";
        }
        // One lowercased pattern is matched against the folio as text, the origin alias and the
        // comment; "12" matches folio 112 as well as 12.
        if (busquedaSal != null && !busquedaSal.isEmpty()) {
            jpql += " AND (CAST(t.folio AS VARCHAR(20)) LIKE :bus OR LOWER(t.aliasOri) LIKE :bus OR LOWER(t.comentario) LIKE :bus)";
            parametros.put("bus", "%" + busquedaSal.toLowerCase() + "%");
        }
        // The article condition applies only when busArt is on and an article is set.
        if (busArt && articulo != null) {
            jpql += " AND EXISTS (SELECT d FROM DetalleT d WHERE d.traspaso = t AND d.articulo = :art)";
            parametros.put("art", articulo);
        }
        if (fechaIni != null) {
            jpql += " AND t.fecha >= :ini";
            // Start of fechaIni's day, so the whole first day is included.
            parametros.put("ini", inicioDia(fechaIni, 0));
        }
        if (fechaFin != null) {
            jpql += " AND t.fecha < :fin";
            // Start of the day after fechaFin with a strict "<", so transfers late on fechaFin are
            // still included.
            parametros.put("fin", inicioDia(fechaFin, 1));
        }
        Query q = em.createQuery(jpql + orden);
        // Only parameters whose conditions were appended are in the map, so none is bound without
        // a placeholder.
        for (Map.Entry<String, Object> p : parametros.entrySet()) {
            q.setParameter(p.getKey(), p.getValue());
        }
        return q;
    }

    /**
     * Midnight in the default time zone, then moved forward by diasDespues days; adding to the
     * last day of a month rolls into the next month.
     */
    private static Date inicioDia(Date fecha, int diasDespues) {
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, diasDespues);
        return c.getTime();
    }

    public Date getSystemDate() {
        return new Date();
    }

    /**
     * Merges the edited transfer in em and records its Historial.
     */
    public Historial editarNubeConHisSyn(Traspaso t, EntityManager em) {
        // Uses the caller's EntityManager, so the merge and the Historial commit or roll back
        // together.
        em.merge(t);
        return registrarEdicion(t, t.getTraId(), em);
    }
}
