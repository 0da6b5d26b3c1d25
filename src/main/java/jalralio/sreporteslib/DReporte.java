package jalralio.sreporteslib;

import javax.swing.JDialog;
import javax.swing.JFrame;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Modal report viewer, from which the user prints or saves the report.
 */
public class DReporte extends JDialog {

    public DReporte(JFrame parent, String titulo, Reporte reporte) {
        super(parent, titulo, true);
        add(new JRViewer(reporte.getJasperPrint()));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(900, 700);
        setLocationRelativeTo(parent);
    }
}
