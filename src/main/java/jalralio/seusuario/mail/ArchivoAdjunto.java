package jalralio.seusuario.mail;

import java.io.InputStream;
import java.sql.Connection;
import java.util.Map;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;

/**
 * A mail attachment: a compiled report with its parameters, sent as PDF.
 */
public class ArchivoAdjunto {

    private final String nombre;
    private final InputStream jasper;
    private final Map parametros;

    public ArchivoAdjunto(String nombre, InputStream jasper, Map parametros) {
        this.nombre = nombre;
        this.jasper = jasper;
        this.parametros = parametros;
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Fills the report on a JDBC connection of the factory and exports it to PDF.
     */
    public byte[] generarPdf(EntityManagerFactory emf) throws JRException {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            return JasperExportManager.exportReportToPdf(JasperFillManager.fillReport(jasper, parametros, em.unwrap(Connection.class)));
        } finally {
            em.getTransaction().rollback();
            em.close();
        }
    }
}
