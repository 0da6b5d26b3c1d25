/*
 * Fills a compiled Jasper report once, at construction, from an input stream, a parameter map and
 * a data source. It then hands the same JasperPrint to every caller, such as the DReporte viewer.
 */
package jalralio.sreporteslib;

import java.io.InputStream;
import java.util.Map;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * A compiled report filled with its parameters and data source.
 */
public class Reporte {

    private final JasperPrint jasperPrint;

    public Reporte(InputStream jasper, Map params, JRDataSource ds) {
        try {
            jasperPrint = JasperFillManager.fillReport(jasper, params, ds);
        } catch (JRException ex) {
            // A fill failure becomes unchecked, so callers need not declare JRException.
            throw new IllegalStateException(ex);
        }
    }

    public JasperPrint getJasperPrint() {
        return jasperPrint;
    }
}
