/*
 * Lists the stock transfers received by one branch and lets the user filter, open, cancel, print
 * and e-mail them. The filters, the page of results and the paging all live in a
 * TraspasoController. The screen's fields are tied to it through Beans Binding, and the selected
 * table row is tied two ways to the traspaso field. Each action reads that field, and those that
 * need it guard against null. initEntityManagerFactory has to run before anything else, because it
 * gives every controller its factory, marks the controller as "Recibido" and loads the branch
 * configuration whose id filters the list. Cancelling re-reads the transfer and, if it was
 * applied, checks its lots. It then writes the status, the lot quantities and the article stock in
 * one JPA transaction.
 */
package jalralio.setraspasosentc;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jdesktop.application.Action;

import jalralio.searticulo.DSelArticulo;
import jalralio.searticulo.IArticuloAuxiliar;
import jalralio.seimpresoras.PImpresoras;
import jalralio.selemento.LazyElement;
import jalralio.selemento.PanelElement;
import jalralio.setraspasossalc.DDetalleT;
import jalralio.setraspasossolc.DDetalleST;
import jalralio.seusuario.PUsuarios;
import jalralio.seusuario.mail.ArchivoAdjunto;
import jalralio.smodulos.ArticuloAuxiliar;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.controller.ArticuloController;
import jalralio.smodulos.controller.HistorialController;
import jalralio.smodulos.controller.LoteController;
import jalralio.smodulos.controller.NubeCfgController;
import jalralio.smodulos.controller.TraspasoController;
import jalralio.smodulos.jpa.DetallePaqT;
import jalralio.smodulos.jpa.DetallePaqTLote;
import jalralio.smodulos.jpa.DetalleT;
import jalralio.smodulos.jpa.DetalleTLote;
import jalralio.smodulos.jpa.Historial;
import jalralio.smodulos.jpa.Lote;
import jalralio.smodulos.jpa.NubeCfg;
import jalralio.smodulos.jpa.SolicitudTraspaso;
import jalralio.smodulos.jpa.Traspaso;
import jalralio.sreporteslib.DReporte;
import jalralio.sreporteslib.IReporte;
import jalralio.sreporteslib.Reporte;
import jalralio.sutil.Focus;

/**
 * The panel is passed to DSelArticulo as its IArticuloAuxiliar, so the chosen article comes back
 * through setArticuloAuxiliar. As an IReporte it supplies the listing report through
 * generarReporte and nombreReporte.
 */
public class PTraspasosEntC extends PanelElement implements IArticuloAuxiliar, IReporte {    
    
    /**
     * Holds the current page of transfers and every filter value. The table, the paging panel, the
     * renderer and the click handler all read its listaElementos, and the renderer and click
     * handler index it by table row.
     */
    private TraspasoController traspasoController = new TraspasoController();
    /**
     * One renderer instance serves all eight columns, so it must reset every property it changes
     * on each call.
     */
    private MiRenderer miRen = new MiRenderer();    
    /**
     * Gives the items of the state combo through the JComboBoxBinding on ${listaEstados}. The
     * constructor fills it after initComponents has run.
     */
    private List<String> listaEstados = new ArrayList<String>();
    private NubeCfgController nubeCfgController = new NubeCfgController();    
    /**
     * Created on the first article search and reused after that.
     */
    private DSelArticulo dSArt;
    /**
     * Created the first time a transfer is opened and reused after that.
     */
    private DDetalleT dDetalle;
    /**
     * The last article chosen in the article dialog. Its setter copies the article into the
     * controller as a filter.
     */
    private ArticuloAuxiliar articuloAuxiliar;
    public static final String PROP_ARTICULOAUXILIAR = "articuloAuxiliar";
    /**
     * The transfer selected in the table, kept in step through the selectedElement binding.
     * cancelar swaps in a freshly read copy and puts the table's object back only if the
     * transaction fails.
     */
    private Traspaso traspaso;
    public static final String PROP_TRASPASO = "traspaso";
    private ArticuloController articuloController = new ArticuloController();
    private HistorialController historialController = new HistorialController();
    /**
     * Configuration row 1. Its sucId is the branch the list is filtered by, and it is stored as
     * the cancelling branch. It is reloaded by initEntityManagerFactory, recargar and onSelected.
     */
    private NubeCfg sucInfo;
    private LoteController loteController = new LoteController();
    public DReporte dRep;
    /**
     * Cursors swapped by tTraspasosMouseMoved so the pointer becomes a hand over the clickable "S"
     * column.
     */
    private Cursor cDefCur = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor cHanCur = new Cursor(Cursor.HAND_CURSOR);
    /**
     * Dialog for the request a transfer refers to, created on the first click in the "S" column.
     */
    private DDetalleST detalleSol;

    public PTraspasosEntC() {
        // Must run first, since every line below works on components it creates.
        initComponents();

        // Both date pickers show and parse dates as day/month/four-digit year.
        String[] formatos = new String[]{"dd/MM/yyyy"};
        dpFechaFin.setFormats(formatos);
        dpFechaIni.setFormats(formatos);        
        tTraspasos.getTableHeader().setFont(tTraspasos.getFont());

        // A JTable maps Enter to this action by default, which would move the selection one row
        // down. The empty action keeps the row in place so tTraspasosKeyPressed can open the
        // selected transfer instead.
        tTraspasos.getActionMap().put("selectNextRowCell", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {                
            }
        });

        // Columns 0 to 7 are Folio, Origen, Envio, Aplicación, Comentario, Total, S and Status, in
        // the order the JTableBinding adds them.
        tTraspasos.getColumnModel().getColumn(0).setCellRenderer(miRen);
        tTraspasos.getColumnModel().getColumn(1).setCellRenderer(miRen);
        tTraspasos.getColumnModel().getColumn(2).setCellRenderer(miRen);
        tTraspasos.getColumnModel().getColumn(3).setCellRenderer(miRen);
        tTraspasos.getColumnModel().getColumn(4).setCellRenderer(miRen);
        tTraspasos.getColumnModel().getColumn(5).setCellRenderer(miRen);
        tTraspasos.getColumnModel().getColumn(6).setCellRenderer(miRen);
        tTraspasos.getColumnModel().getColumn(7).setCellRenderer(miRen);        

        listaEstados.add("Todos");
        listaEstados.add("Vigente");
        listaEstados.add("Aplicado");
        listaEstados.add("Cancelado");
    }

    public Traspaso getTraspaso() {
        return traspaso;
    }

    /**
     * Fires PROP_TRASPASO so the ${traspaso} binding and other listeners see the new value.
     * Assigning the field directly, as cancelar does, fires nothing.
     */
    public void setTraspaso(Traspaso traspaso) {
        Traspaso oldTraspaso = this.traspaso;
        this.traspaso = traspaso;
        firePropertyChange(PROP_TRASPASO, oldTraspaso, traspaso);
    }

    public TraspasoController getTraspasoController() {
        return traspasoController;
    }

    public List<String> getListaEstados() {
        return listaEstados;
    }

    /**
     * Fires no property change, so the combo binding is not told that the list was replaced.
     */
    public void setListaEstados(List<String> listaEstados) {
        this.listaEstados = listaEstados;
    }    

    public void setTraspasoController(TraspasoController traspasoController) {
        this.traspasoController = traspasoController;
    }
    
    /**
     * Has no body.
     */
    @Action
    public void precio() {        
    }

    /**
     * Re-reads configuration row 1 before searching, so a changed branch id applies to the reload.
     * It does the same as onSelected and assumes that row exists.
     */
    @Action
    public void recargar() {
        sucInfo = (NubeCfg) nubeCfgController.find(1);
        traspasoController.setSucursa_ID(sucInfo.getSucId());
        traspasoController.actualizarResultados();
    }

    @Action
    public void imprimir() {
        try {
            // Opens the report viewer over the frame the panel stands in. Any failure here is only
            // logged and the user sees no message.
            imprimir(getMainFrame());
        } catch (Exception ex) {
            // The stack trace goes to the log with no message text.
            Logger.getLogger(PTraspasosEntC.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Checks, before stock is taken back, that every lot a transfer filled can still give up the
     * quantity it received. Each lot on each line, and each lot on each package component of a
     * line, is re-read from the database. Only lots of articles with lot tracking on are checked.
     * A lot with status -1 fails as eliminated, and a lot holding less than the transferred
     * quantity fails with a message naming the lot and article. The first failure shows its
     * message and returns false. It returns true when nothing fails, including when there are no
     * lots at all.
     */
    public boolean verificaLotes() {
        //Verificar que los lotes no estén eliminados y su existencia.
        for (DetalleT dt : traspaso.getDetalleTList()) {
            if (!dt.getDetalleTLoteList().isEmpty()) {
                // Console trace only; it prints once for each line that has lots.
                System.out.println("LotesDT");
                for (DetalleTLote dtl : dt.getDetalleTLoteList()) {
                    // The lot is looked up again by id so its current stock is compared, not the
                    // value loaded with the transfer.
                    Lote l = (Lote) loteController.find(dtl.getLote().getLotId());
                    // Lots of articles with lot tracking off are skipped entirely, whatever their
                    // status or stock.
                    if (l.getArticulo().getLote()) {
                        if (l.getStatus() != -1) {
                            // compareTo ignores scale. A lot holding 3 against a transferred 5
                            // gives -1 and blocks the cancellation, while 5.00 against 5 gives 0
                            // and passes.
                            if (l.getExisActual().compareTo(dtl.getCantidad()) < 0) {
                                JOptionPane.showMessageDialog(getMainFrame(), "No se puede cancelar este traspaso ya que el lote " + dtl.getLote().getNumLote() + "\n"
                                        + "del artículo " + dtl.getLote().getArticulo().getClave() + " | " + dtl.getLote().getArticulo().getDescripcion() + "\n"
                                        + "no tiene suficientes existencias. Ajústelo manualmente para poder continuar.", "ALTO", JOptionPane.WARNING_MESSAGE);                                
                                return false;
                            }
                        } else {
                            JOptionPane.showMessageDialog(getMainFrame(), "No se puede cancelar este traspaso ya que el lote ya se encuentra eliminado.");
                            return false;
                        }
                    }
                }
            }
            // Package lines carry their own lots one level down, in DetallePaqTLote, and these get
            // the same two checks.
            if (!dt.getDetallePaqTList().isEmpty()) {
                System.out.println("LotesDPaqT");
                for (DetallePaqT dpt : dt.getDetallePaqTList()) {
                    if (!dpt.getDetallePaqTLoteList().isEmpty()) {
                        for (DetallePaqTLote dptl : dpt.getDetallePaqTLoteList()) {
                            // As above, the component lot is read fresh by id rather than taken
                            // from the loaded object.
                            Lote l = (Lote) loteController.find(dptl.getLote().getLotId());
                            if (l.getArticulo().getLote()) {
                                if (l.getStatus() != -1) {
                                    if (l.getExisActual().compareTo(dptl.getCantidad()) < 0) {
                                        JOptionPane.showMessageDialog(getMainFrame(), "No se puede cancelar este traspaso ya que el lote " + dptl.getLote().getNumLote() + "\n"
                                                + "del artículo " + dptl.getLote().getArticulo().getClave() + " | " + dptl.getLote().getArticulo().getDescripcion() + "\n"
                                                + "no tiene suficientes existencias. Ajústelo manualmente para poder continuar.", "ALTO", JOptionPane.WARNING_MESSAGE);                                        
                                        return false;
                                    }
                                } else {
                                    JOptionPane.showMessageDialog(getMainFrame(), "No se puede cancelar este traspaso ya que el lote ya se encuentra eliminado.");
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when every tracked lot exists and covers its quantity.
        return true;
    }    

    /**
     * Does nothing without a selection. A transfer already cancelled (status -1) is refused both
     * before and after confirmation. Stock is touched only for applied transfers (status 2); for
     * any other status only the cancellation fields are written.
     */
    @Action
    public void cancelar() {
        if (traspaso != null) {
            // Cheap first check on the table's copy, which spares the confirmation dialog when the
            // row already shows cancelled.
            if (traspaso.getStatus() == -1) {
                JOptionPane.showMessageDialog(getMainFrame(), "Este traspaso ya está cancelado.", "Mensaje", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // 0 is JOptionPane.YES_OPTION; No or closing the dialog leaves everything untouched.
            if (JOptionPane.showConfirmDialog(getMainFrame(), "¿Realmente desea cancelar este traspaso?", "Mensaje", JOptionPane.YES_NO_OPTION) == 0) {
                // Re-reads the transfer from the database after confirmation, because the row the
                // table holds can be stale and another session may have cancelled it while the
                // dialog was open, or applied it. The cancellation below works on this fresh copy;
                // the table's row is put back in traspaso if it fails.
                Traspaso est = (Traspaso) traspasoController.find(traspaso.getTraId());
                // Second check on the fresh copy, which catches a cancellation made elsewhere
                // since the table was loaded.
                if (est.getStatus() == -1) {
                    JOptionPane.showMessageDialog(getMainFrame(), "Este traspaso ya está cancelado.", "Mensaje", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // Keeps the table's object so it can be restored in the catch block. From here on
                // every step works on the fresh copy.
                Traspaso fila = traspaso;
                traspaso = est;
                // Status 2 is the value the renderer shows as "Aplicado".
                boolean editExist = false;
                //Si el traspaso ya fue recibido se regresan las existencias
                if (traspaso.getStatus() == 2) {
                    editExist = true;
                }
                //Verificar que los lotes no estén eliminados y su existencia.
                if (editExist) {
                    // A failed check returns before any field is changed or any transaction
                    // opened. verificaLotes has already shown its own message.
                    if (!verificaLotes()) {
                        return;
                    }
                }                
                // These fields are set on the object before the transaction starts, and they are
                // written to the database by editarNubeConHisSyn below.
                traspaso.setStatus(-1);
                traspaso.setFechaCan(traspasoController.getSystemDate());
                // Needs sucInfo loaded by initEntityManagerFactory, recargar or onSelected, or
                // this line fails.
                traspaso.setSucCan(sucInfo.getSucId());                
                // A private EntityManager, so all the writes below share one transaction. The
                // finally block closes it on every path.
                EntityManager em = getEntityManagerFactory().createEntityManager();
                try {
                    em.getTransaction().begin();
                    // Writes the cancelled transfer through em. The Historial it returns is later
                    // passed to updateExistenciaCancelarTras for each line.
                    Historial his = traspasoController.editarNubeConHisSyn(traspaso, em);
                    if (editExist) {
                        //Editar lotes si es necesario                        
                        for (DetalleT dt : traspaso.getDetalleTList()) {
                            for (DetalleTLote dtl : dt.getDetalleTLoteList()) {
                                Lote l = dtl.getLote();                                
                                // The transferred quantity is taken out of the received lot; a lot
                                // left empty is marked with status -1, the value verificaLotes
                                // treats as eliminated. verificaLotes already made sure it still
                                // held at least the transferred quantity.
                                l.setExisActual(l.getExisActual().subtract(dtl.getCantidad()));
                                // signum is used rather than equals(BigDecimal.ZERO), so a lot at
                                // 5.00 minus 5 counts as empty even though its scale is 2.
                                if (l.getExisActual().signum() == 0) {
                                    l.setStatus(-1);
                                }
                                // Saved through the same em, so a later failure rolls this lot
                                // back along with everything else.
                                loteController.editarConHis(l, em);
                            }
                            //Agregar MovC para dt y Paq
                            dt.setMovTraC(dt.getArticulo().getServicio() ? 0 : 1);
                            em.merge(dt);
                            // Component lots are handled only when the line's article has entries
                            // in getPaqueteList1. Other lines skip this block even if they have
                            // DetallePaqT rows.
                            if(!dt.getArticulo().getPaqueteList1().isEmpty()){
                                for (DetallePaqT paq : dt.getDetallePaqTList()) {
                                    for (DetallePaqTLote dptl : paq.getDetallePaqTLoteList()) {
                                        Lote l = dptl.getLote();                                
                                        // The same subtraction and zero check as for the line's
                                        // own lots, applied to each component lot.
                                        l.setExisActual(l.getExisActual().subtract(dptl.getCantidad()));
                                        if (l.getExisActual().signum() == 0) {
                                            l.setStatus(-1);
                                        }
                                        loteController.editarConHis(l, em);                                
                                    }
                                    //Agregar MovC para dt y Paq                                    
                                    paq.setPaqTraC(paq.getArticulo1().getServicio() ? 0 : 1);
                                    em.merge(paq);
                                }
                            }                            
                            // Runs once per line, after all of that line's lots, with the same em
                            // and Historial so the stock change commits or rolls back together
                            // with them.
                            articuloController.updateExistenciaCancelarTras(dt, his, em);
                        }
                    }
                    // Nothing reaches the database for good until this commit, so any exception
                    // above leaves lots, stock and status as they were.
                    em.getTransaction().commit();                    
                    JOptionPane.showMessageDialog(getMainFrame(), "Traspaso cancelado correctamente.", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
                    // Reloads the current page so the row shows its new status.
                    traspasoController.actualizarPagina();
                } catch (Exception ex) {
                    // Rollback sits in its own try so an error there is only logged and the user
                    // still sees the cancel failure below.
                    try {
                        em.getTransaction().rollback();
                    } catch (Exception e) {
                        Logger.getLogger(PTraspasosEntC.class.getName()).log(Level.SEVERE, null, e);
                    }
                    // Puts back the table's object. The fresh copy, which already has status -1
                    // set in memory, is dropped.
                    traspaso = fila;
                    JOptionPane.showMessageDialog(getMainFrame(), "No se pudo cancelar el traspaso.", "ERROR", JOptionPane.ERROR_MESSAGE);
                    Logger.getLogger(PTraspasosEntC.class.getName()).log(Level.SEVERE, null, ex);
                } finally {
                    // Runs after commit, rollback or any exception, so the manager is never left
                    // open.
                    em.close();
                }
            }
        }
    }    

    /**
     * Opens the detail dialog for the selected transfer, creating the dialog only on first use.
     * The table's Enter key and double-click both lead here.
     */
    @Action
    public void mostrar() {
        if (traspaso != null) {
            if (dDetalle == null) {
                dDetalle = new DDetalleT(getMainFrame(), true, getEntityManagerFactory());
            }            
            dDetalle.abrir(traspaso);
        }
    }

    /**
     * Builds the transfer's PDF attachment and its parameters, then either opens the shared mail
     * form or adds the file to a form already open. Without a selection it only tells the user to
     * pick a transfer.
     */
    @Action
    public void email() {
        if (getTraspaso() != null) {
            // Looks up a history entry for this transfer's class and id with the code 1. Its date
            // becomes "f_aplicado", which is null when no entry is found.
            Historial h = historialController.getHistorial(getTraspaso().getClass().getName(), getTraspaso().getTraId(), 1);
            // The main report, its detail subreport and the image are passed as unopened streams,
            // to be read when the attachment is produced.
            InputStream rep = getClass().getResourceAsStream("/jalralio/setraspasosentc/rep/traspasoRep.jasper");
            InputStream subRep = getClass().getResourceAsStream("/jalralio/setraspasosentc/rep/detalleP.jasper");
            InputStream cancelado = getClass().getResourceAsStream("/jalralio/setraspasosentc/resources/cancelado.png");                        
            HashMap parameters = new HashMap();
            parameters.put("id", getTraspaso().getTraId());
            parameters.put("detalle", subRep);
            // Whether detail is printed follows the shared printer settings for transfers, not
            // anything on this panel.
            parameters.put("imp_det", PImpresoras.traspaso.isImprimirDetalle());
            parameters.put("cancelado", cancelado);
            parameters.put("f_aplicado", h != null ? h.getFecha() : null);            
            // With the form closed, a new message starts with one attachment. With it open, each
            // click appends another file, so several transfers can go in one e-mail.
            if (!PUsuarios.fEMail.isVisible()) {
                List<ArchivoAdjunto> lAdj = new ArrayList<ArchivoAdjunto>();                
                // The file is named after the folio, so folio 120 gives "Tras_120.pdf".
                lAdj.add(new ArchivoAdjunto("Tras_" + getTraspaso().getFolio() + ".pdf", rep, parameters));                
                PUsuarios.fEMail.abrir(HistorialAuxiliar.getUsuario(), "", lAdj, "Traspaso de Entrada", "Traspaso de Entrada");                
            } else {
                ArchivoAdjunto aa = new ArchivoAdjunto("Tras_" + getTraspaso().getFolio() + ".pdf", rep, parameters);
                PUsuarios.fEMail.agregarArchivoAdjunto(aa);
            }
        } else {
            JOptionPane.showMessageDialog(getMainFrame(), "Debe seleccionar un traspaso para poder enviarlo por e-mail.", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Collects every binding made below. Nothing is live until bindingGroup.bind() at the end.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        jScrollPane1 = new javax.swing.JScrollPane();
        tTraspasos = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        // The paging panel works on the same controller and is given the table and its scroll
        // pane.
        jPagePanel1 = new jalralio.smodulos.comp.JPagePanel(traspasoController,new javax.swing.JComponent[] {tTraspasos,jScrollPane1});
        tfBuscar = new javax.swing.JTextField();
        tfArticulo = new javax.swing.JTextField();
        lBuscar = new javax.swing.JLabel();
        chbArt = new javax.swing.JCheckBox();
        lBuscar1 = new javax.swing.JLabel();
        dpFechaIni = new org.jdesktop.swingx.JXDatePicker();
        lBuscar2 = new javax.swing.JLabel();
        dpFechaFin = new org.jdesktop.swingx.JXDatePicker();
        lBuscar5 = new javax.swing.JLabel();
        cbEst = new javax.swing.JComboBox<>();
        jSeparator2 = new javax.swing.JSeparator();
        jSeparator3 = new javax.swing.JSeparator();

        setOpaque(false);

        tTraspasos.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tTraspasos.setRowHeight(32);
        tTraspasos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tTraspasos.getTableHeader().setReorderingAllowed(false);

        // Rows are the controller's listaElementos. The table sees a new page whenever the
        // controller fires a change for that property.
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${traspasoController.listaElementos}");
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, tTraspasos);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${folio}"));
        columnBinding.setColumnName("Folio");
        columnBinding.setColumnClass(Long.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${aliasOri}"));
        columnBinding.setColumnName("Origen");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${fecha}"));
        columnBinding.setColumnName("Envio");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${fechaApl}"));
        columnBinding.setColumnName("Aplicación");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${comentario}"));
        columnBinding.setColumnName("Comentario");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${total}"));
        columnBinding.setColumnName("Total");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding.setEditable(false);
        // Shows the id of the request the transfer came from. The renderer replaces it with that
        // request's folio.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${solicitudTraspaso.strId}"));
        columnBinding.setColumnName("S");
        columnBinding.setColumnClass(Long.class);
        columnBinding.setEditable(false);
        // Integer is the only Integer column, which lets the renderer pick it out by value type.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // Two-way link between the selected row and traspaso, so the actions always act on the row
        // the user picked.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${traspaso}"), tTraspasos, org.jdesktop.beansbinding.BeanProperty.create("selectedElement"));
        bindingGroup.addBinding(binding);

        tTraspasos.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                tTraspasosMouseMoved(evt);
            }
        });
        tTraspasos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tTraspasosMouseClicked(evt);
            }
        });
        tTraspasos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tTraspasosKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tTraspasos);
        // Every column except 4 (Comentario) is fixed in width, so Comentario takes up all the
        // space left over.
        if (tTraspasos.getColumnModel().getColumnCount() > 0) {
            tTraspasos.getColumnModel().getColumn(0).setMinWidth(90);
            tTraspasos.getColumnModel().getColumn(0).setPreferredWidth(90);
            tTraspasos.getColumnModel().getColumn(0).setMaxWidth(90);
            tTraspasos.getColumnModel().getColumn(1).setMinWidth(150);
            tTraspasos.getColumnModel().getColumn(1).setPreferredWidth(150);
            tTraspasos.getColumnModel().getColumn(1).setMaxWidth(150);
            tTraspasos.getColumnModel().getColumn(2).setMinWidth(90);
            tTraspasos.getColumnModel().getColumn(2).setPreferredWidth(90);
            tTraspasos.getColumnModel().getColumn(2).setMaxWidth(90);
            tTraspasos.getColumnModel().getColumn(3).setMinWidth(90);
            tTraspasos.getColumnModel().getColumn(3).setPreferredWidth(90);
            tTraspasos.getColumnModel().getColumn(3).setMaxWidth(90);
            tTraspasos.getColumnModel().getColumn(5).setMinWidth(100);
            tTraspasos.getColumnModel().getColumn(5).setPreferredWidth(100);
            tTraspasos.getColumnModel().getColumn(5).setMaxWidth(100);
            tTraspasos.getColumnModel().getColumn(6).setMinWidth(26);
            tTraspasos.getColumnModel().getColumn(6).setPreferredWidth(26);
            tTraspasos.getColumnModel().getColumn(6).setMaxWidth(26);
            tTraspasos.getColumnModel().getColumn(7).setMinWidth(80);
            tTraspasos.getColumnModel().getColumn(7).setPreferredWidth(80);
            tTraspasos.getColumnModel().getColumn(7).setMaxWidth(80);
        }

        jPanel2.setBackground(new java.awt.Color(235, 235, 235));
        jPanel2.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        jPanel2.setOpaque(false);
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 0));
        jPanel2.add(jPagePanel1);

        tfBuscar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // Search text goes straight into the controller's busquedaSal.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${traspasoController.busquedaSal}"), tfBuscar, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        tfBuscar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                tfBuscarFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                tfBuscarFocusLost(evt);
            }
        });
        tfBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfBuscarActionPerformed(evt);
            }
        });

        // The article name is read-only text. It is filled from the controller's article, and an
        // article is picked through the dialog.
        tfArticulo.setEditable(false);
        tfArticulo.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${traspasoController.articulo.descripcion}"), tfArticulo, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        // Enabled and focusable both follow the "Buscar Artículo" checkbox, so with the box clear
        // the field ignores clicks and the Tab key.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbArt, org.jdesktop.beansbinding.ELProperty.create("${selected}"), tfArticulo, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbArt, org.jdesktop.beansbinding.ELProperty.create("${selected}"), tfArticulo, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        tfArticulo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tfArticuloMouseClicked(evt);
            }
        });
        tfArticulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfArticuloActionPerformed(evt);
            }
        });

        lBuscar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/setraspasosentc/resources/search16.png"))); // NOI18N
        lBuscar.setText("Buscar:");

        chbArt.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        chbArt.setText("Buscar Artículo:");
        // The checkbox also sets busArt, which decides whether the article filter applies.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${traspasoController.busArt}"), chbArt, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        lBuscar1.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/setraspasosentc/resources/fecha16.png"))); // NOI18N
        lBuscar1.setText("Fecha Inicial:");

        dpFechaIni.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        dpFechaIni.setMaximumSize(new java.awt.Dimension(135, 27));
        dpFechaIni.setMinimumSize(new java.awt.Dimension(135, 27));
        dpFechaIni.setPreferredSize(new java.awt.Dimension(135, 27));
        // Both dates go straight into the controller's fechaIni and fechaFin.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${traspasoController.fechaIni}"), dpFechaIni, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lBuscar2.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/setraspasosentc/resources/fecha16.png"))); // NOI18N
        lBuscar2.setText("Fecha Final:");

        dpFechaFin.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        dpFechaFin.setMaximumSize(new java.awt.Dimension(135, 27));
        dpFechaFin.setMinimumSize(new java.awt.Dimension(135, 27));
        dpFechaFin.setPreferredSize(new java.awt.Dimension(135, 27));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${traspasoController.fechaFin}"), dpFechaFin, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lBuscar5.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/setraspasosentc/resources/status16.png"))); // NOI18N
        lBuscar5.setText("Estado:");

        cbEst.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // Placeholder items. The listaEstados binding below supplies the real ones.
        cbEst.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Vigente", "Cancelado", "Ambos" }));
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${listaEstados}");
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, cbEst);
        bindingGroup.addBinding(jComboBoxBinding);
        // The chosen string, for example "Vigente", is set as the controller's estado.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${traspasoController.estado}"), cbEst, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(lBuscar1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dpFechaIni, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lBuscar2, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dpFechaFin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 139, Short.MAX_VALUE)
                        .addComponent(lBuscar5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbEst, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jSeparator2)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lBuscar, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(chbArt, javax.swing.GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(tfArticulo)
                            .addComponent(tfBuscar)))
                    .addComponent(jSeparator3)
                    .addComponent(jScrollPane1))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cbEst, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lBuscar5)
                    .addComponent(dpFechaFin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lBuscar2)
                    .addComponent(dpFechaIni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lBuscar1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(chbArt)
                    .addComponent(tfArticulo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tfBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lBuscar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Activates every binding at once, which also pushes the controller's current values into
        // the fields.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A double-click anywhere except the "S" column opens the transfer. Any click in the "S"
     * column opens the request under the pointer, and a single click elsewhere does nothing.
     */
    private void tTraspasosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tTraspasosMouseClicked
        //Mostrar traspaso
        int selColumn = tTraspasos.getColumnModel().getColumnIndexAtX(evt.getX());
        // Finds the column by its identifier "S" rather than a fixed index.
        int col = tTraspasos.getTableHeader().getColumnModel().getColumnIndex("S");
        int row = tTraspasos.rowAtPoint(evt.getPoint());
        if (evt.getClickCount() == 2 && tTraspasos.getSelectedRow() != -1 && selColumn != col) {
            mostrar();
        } else {
            //Mostrar detalle de solicitud de traspaso.
            if (selColumn == col) {
                if (detalleSol == null) {
                    detalleSol = new DDetalleST(getMainFrame(), true, getEntityManagerFactory());
                }
                // Clicking below the last row gives -1, and then no request is opened.
                if (row != -1) {
                    // The table row is used as an index into the controller's list, so both must
                    // stay in the same order.
                    SolicitudTraspaso st = traspasoController.getListaElementos().get(row).getSolicitudTraspaso();
                    detalleSol.abrir(st);
                }
            }
        }
    }//GEN-LAST:event_tTraspasosMouseClicked

    private void tTraspasosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tTraspasosKeyPressed
        // Enter opens the selected transfer. Backspace drops the selection and sends the user back
        // to the search field.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && tTraspasos.getSelectedRow() != -1) {
            mostrar();
        } else if (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            tTraspasos.clearSelection();
            tfBuscar.requestFocus();
        }
    }//GEN-LAST:event_tTraspasosKeyPressed

    /**
     * Enter in the search field moves focus to the first result. If the page is empty, focus stays
     * in the field.
     */
    private void tfBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfBuscarActionPerformed
        if (tTraspasos.getRowCount() > 0) {
            tTraspasos.requestFocusInWindow();
            tTraspasos.getSelectionModel().setSelectionInterval(0, 0);
        } else {
            tfBuscar.requestFocus();
        }
    }//GEN-LAST:event_tfBuscarActionPerformed

    private void tfBuscarFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tfBuscarFocusGained
        Focus.gainFocus(evt);
    }//GEN-LAST:event_tfBuscarFocusGained

    private void tfBuscarFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tfBuscarFocusLost
        Focus.looseFocus(evt);
    }//GEN-LAST:event_tfBuscarFocusLost

    private void tfArticuloMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tfArticuloMouseClicked
        // The click is ignored while the checkbox keeps the field disabled.
        if (tfArticulo.isEnabled() && evt.getClickCount() == 2) {
            seleccionarArticulo();
        }
    }//GEN-LAST:event_tfArticuloMouseClicked

    private void tfArticuloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfArticuloActionPerformed
        seleccionarArticulo();
    }//GEN-LAST:event_tfArticuloActionPerformed

    /**
     * Switches to the hand cursor over any row of the "S" column and back to the default cursor
     * elsewhere.
     */
    private void tTraspasosMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tTraspasosMouseMoved
        int selColumn = tTraspasos.getColumnModel().getColumnIndexAtX(evt.getX());
        int col = tTraspasos.getTableHeader().getColumnModel().getColumnIndex("S");

        if (selColumn == col) {
            tTraspasos.setCursor(cHanCur);
        } else {
            tTraspasos.setCursor(cDefCur);
        }
    }//GEN-LAST:event_tTraspasosMouseMoved

    //Clase que pinta la osciosidad de la tabla dependiendo si
    //esta de renglon par o non.

    class MiRenderer extends DefaultTableCellRenderer {

        /**
         * Shared by every cell this renderer paints, so dates and totals look the same throughout.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        /**
         * Two decimals with thousands grouping, so 1234.5 shows as "1,234.50".
         */
        private DecimalFormat df = new DecimalFormat("#,##0.00");
        /**
         * Fill used for selected rows, overriding the striping.
         */
        private Color cBgr = new Color(159, 190, 232);
        /**
         * Green text used only for the status cell of an applied transfer.
         */
        private Color cVer = new Color(0, 150, 25);

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The superclass sets the default text and colours and returns this same renderer, so
            // c and this are one object.
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Reads the whole transfer for the row, so colouring can depend on its status
            // whichever column is being painted.
            Traspaso t = traspasoController.getListaElementos().get(row);
            // Cleared on every call because the instance is shared; otherwise the "S" column's
            // tooltip would stay on cells painted after it.
            setToolTipText(null);
            //verifica si es necesario poner en color rojo
            if (t.getStatus() == -1) {
                c.setForeground(Color.RED);
            } else {
                c.setForeground(Color.BLACK);
            }

            //Si es tipo BigDecimal alinearlo a la derecha
            if (value instanceof BigDecimal) {
                ((JLabel) c).setHorizontalAlignment(JLabel.RIGHT);
            } else {
                ((JLabel) c).setHorizontalAlignment(JLabel.LEFT);
            }

            //verifica el tipo Date
            if (value instanceof Date) {
                ((JLabel) c).setText(sdf.format((Date) value));
            }

            //Preparar celda para columna de S
            if(table.getColumnModel().getColumn(column).getHeaderValue().equals("S") && value != null){
                ((JLabel) c).setText(t.getSolicitudTraspaso().getFolio()+"");
                ((JLabel) c).setHorizontalAlignment(SwingConstants.CENTER);
                setForeground(Color.BLUE);
                setToolTipText("Solicitud de Referencia.");
            }
            //Permisos para el campo de precio.
            if (table.getColumnModel().getColumn(column).getHeaderValue().equals("Total")) {
                if (LazyElement.tienePermiso(PTraspasosEntC.class.getName(), "precio")) {
                    setText(df.format((BigDecimal) value));
                } else {
                    setText("-");
                }
            }

            // Only the Status column holds Integer values. -1 reads "Cancelado", 2 reads
            // "Aplicado" in green, and any other value reads "Vigente".
            if (value instanceof Integer) {
                if ((Integer) value == -1) {
                    ((JLabel) c).setText("Cancelado");
                } else if ((Integer) value == 2) {
                    ((JLabel) c).setText("Aplicado");
                    ((JLabel) c).setForeground(cVer);
                } else {
                    ((JLabel) c).setText("Vigente");
                }
            }
            //Colores de las Filas de las Tablas
            Color alternate = UIManager.getColor("Table.alternateRowColor");
            if (row % 2 == 0) {
                c.setBackground(alternate);
            } else {
                c.setBackground(Color.WHITE);
            }

            //Seleccionando y asignándole el Color Azul al fondo
            if (isSelected) {
                c.setBackground(cBgr);
            }
            return c;
        }
    }

    /**
     * Opens the article picker, creating it once with this panel as the receiver of the chosen
     * article.
     */
    public void seleccionarArticulo() {
        if (dSArt == null) {
            dSArt = new DSelArticulo(this.getMainFrame(), true, this.getEntityManagerFactory(), this, true);
        }        
        dSArt.abrir(1, 3, 2, "");        
    }

    public void recuperarFocus() {        
    }    

    /**
     * Reloads the branch id and the results each time the panel is selected, the same steps as
     * recargar.
     */
    public void onSelected() {
        sucInfo = (NubeCfg) nubeCfgController.find(1);
        traspasoController.setSucursa_ID(sucInfo.getSucId());
        traspasoController.actualizarResultados();
    }

    /**
     * Must run before the panel is used. It gives each controller its factory, loads configuration
     * row 1 and sets the starting filters.
     */
    public void initEntityManagerFactory(EntityManagerFactory emf) {
        traspasoController.setEntityManagerFactory(emf);
        articuloController.setEntityManagerFactory(emf);
        historialController.setEntityManagerFactory(emf);
        // Limits the controller to received transfers.
        traspasoController.setType("Recibido");
        nubeCfgController.setEntityManagerFactory(emf);        
        sucInfo = (NubeCfg) nubeCfgController.find(1);
        traspasoController.setSucursa_ID(sucInfo.getSucId());
        //Seteando por primera vez los datos del controlador.
        traspasoController.setBusquedaSal(null);
        traspasoController.setBusquedaSal("");
        traspasoController.setEstado("");
        traspasoController.setEstado("Vigente");
        // The lot controller gets its factory last. It is needed by cancelar and verificaLotes
        // only.
        loteController.setEntityManagerFactory(emf);
    }

    public ArticuloAuxiliar getArticuloAuxiliar() {
        return articuloAuxiliar;
    }

    /**
     * A null article changes only the field. The controller keeps whatever article it had before.
     */
    public void setArticuloAuxiliar(ArticuloAuxiliar articuloAuxiliar) {
        ArticuloAuxiliar oldArticuloAuxiliar = this.articuloAuxiliar;
        this.articuloAuxiliar = articuloAuxiliar;
        firePropertyChange(PROP_ARTICULOAUXILIAR, oldArticuloAuxiliar, articuloAuxiliar);
        if (this.articuloAuxiliar != null) {
            traspasoController.setArticulo(this.articuloAuxiliar.getArticulo());
        }
    }
    
    /**
     * Builds the listing report from the controller's listaTraspasoRep and the filters in force.
     */
    public Reporte generarReporte() {
        InputStream rep = getClass().getResourceAsStream("/jalralio/setraspasosentc/rep/consultaTraspasos.jasper");
        //Llenar el jRDataSource.        
        List<Traspaso> listaTrasp = traspasoController.listaTraspasoRep();        
        JRBeanCollectionDataSource jRDataSource = new JRBeanCollectionDataSource(listaTrasp);
        //Generar el mapa de parametros.
        HashMap parameters = new HashMap();
        parameters.put("ini", traspasoController.getFechaIni());
        parameters.put("fin", traspasoController.getFechaFin());
        parameters.put("articulo", traspasoController.getArticulo() != null && traspasoController.isBusArt() ? traspasoController.getArticulo().getDescripcion() : "Todos");        
        // Takes the text shown in the combo, not the controller's estado.
        parameters.put("status", cbEst.getSelectedItem().toString());
        // Passes the same "precio" permission the renderer uses, so the report shows totals only
        // to the same users.
        parameters.put("mosTot", LazyElement.tienePermiso(PTraspasosEntC.class.getName(), "precio"));
        return new Reporte(rep, parameters, jRDataSource);
    }

    /**
     * Title used for the report produced by generarReporte.
     */
    public String nombreReporte() {
        return "Trepasos Entrada";
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables    
    private javax.swing.JComboBox cbEst;
    private javax.swing.JCheckBox chbArt;
    private org.jdesktop.swingx.JXDatePicker dpFechaFin;
    private org.jdesktop.swingx.JXDatePicker dpFechaIni;
    private jalralio.smodulos.comp.JPagePanel jPagePanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel lBuscar;
    private javax.swing.JLabel lBuscar1;
    private javax.swing.JLabel lBuscar2;
    private javax.swing.JLabel lBuscar5;
    private javax.swing.JTable tTraspasos;
    private javax.swing.JTextField tfArticulo;
    private javax.swing.JTextField tfBuscar;
    /**
     * Holds every binding made in initComponents, bound once at the end of it.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

}
