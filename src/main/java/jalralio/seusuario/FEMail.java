/*
 * Composes and sends a mail with report attachments. abrir resets the window for one message: it
 * stores the sender user, fills the fields and rebuilds the attachment list, and
 * agregarArchivoAdjunto keeps adjuntos and the visible names in step. enviar builds a multipart
 * message with the text first and then one PDF part per attachment, generating each PDF at send
 * time from the factory. The window hides only when the send succeeds; on any exception it stays
 * open with its contents and shows the error.
 */
package jalralio.seusuario;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.persistence.EntityManagerFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jalralio.seusuario.mail.ArchivoAdjunto;
import jalralio.smodulos.jpa.Usuario;

/**
 * Mail window: sends its attachments as PDF from the user's address through the SMTP server of
 * the system properties mail.smtp.host and mail.smtp.port.
 */
public class FEMail extends JFrame {

    private final EntityManagerFactory emf;
    private final JTextField tfPara = new JTextField(30);
    private final JTextField tfAsunto = new JTextField(30);
    private final JTextArea taMensaje = new JTextArea(6, 30);
    private final DefaultListModel<String> nombresAdjuntos = new DefaultListModel<String>();
    /**
     * Parallel to nombresAdjuntos: entry i here has its name at index i there.
     */
    private List<ArchivoAdjunto> adjuntos = new ArrayList<ArchivoAdjunto>();
    private Usuario usuario;

    public FEMail(EntityManagerFactory emf) {
        super("Enviar E-Mail");
        this.emf = emf;
        // Two rows of label and field: Para and Asunto.
        JPanel campos = new JPanel(new GridLayout(2, 2));
        campos.add(new JLabel("Para:"));
        campos.add(tfPara);
        campos.add(new JLabel("Asunto:"));
        campos.add(tfAsunto);
        add(campos, BorderLayout.NORTH);
        add(new JScrollPane(taMensaje), BorderLayout.CENTER);
        JPanel pie = new JPanel(new BorderLayout());
        pie.add(new JScrollPane(new JList<String>(nombresAdjuntos)), BorderLayout.CENTER);
        JButton bEnviar = new JButton("Enviar");
        bEnviar.addActionListener(evt -> enviar());
        pie.add(bEnviar, BorderLayout.EAST);
        add(pie, BorderLayout.SOUTH);
        pack();
    }

    public void abrir(Usuario usuario, String para, List<ArchivoAdjunto> adjuntos, String asunto, String mensaje) {
        this.usuario = usuario;
        tfPara.setText(para);
        tfAsunto.setText(asunto);
        taMensaje.setText(mensaje);
        // A new list drops the attachments of a previous opening, and the loop below only reads
        // the caller's list, so it is never added to even if the caller passes the same list
        // again.
        this.adjuntos = new ArrayList<ArchivoAdjunto>();
        nombresAdjuntos.clear();
        for (ArchivoAdjunto aa : adjuntos) {
            agregarArchivoAdjunto(aa);
        }
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Can also be called while the window is open to add more attachments to the same message.
     */
    public void agregarArchivoAdjunto(ArchivoAdjunto aa) {
        adjuntos.add(aa);
        nombresAdjuntos.addElement(aa.getNombre());
    }

    private void enviar() {
        try {
            // The session reads mail settings from the system properties and has no authenticator.
            MimeMessage mensaje = new MimeMessage(Session.getInstance(System.getProperties()));
            // If abrir has not been called, usuario is null; the resulting exception is caught
            // below and shown as an error.
            mensaje.setFrom(new InternetAddress(usuario.getEmail()));
            // The Para field may hold several addresses separated by commas.
            mensaje.setRecipients(Message.RecipientType.TO, InternetAddress.parse(tfPara.getText()));
            mensaje.setSubject(tfAsunto.getText());
            MimeMultipart partes = new MimeMultipart();
            MimeBodyPart texto = new MimeBodyPart();
            texto.setText(taMensaje.getText());
            partes.addBodyPart(texto);
            for (ArchivoAdjunto aa : adjuntos) {
                MimeBodyPart pdf = new MimeBodyPart();
                // Each PDF is filled when sending, so a failing report aborts the whole message
                // and nothing is sent.
                pdf.setDataHandler(new DataHandler(new ByteArrayDataSource(aa.generarPdf(emf), "application/pdf")));
                pdf.setFileName(aa.getNombre());
                partes.addBodyPart(pdf);
            }
            mensaje.setContent(partes);
            Transport.send(mensaje);
            setVisible(false);
        } catch (Exception ex) {
            // Any failure, including an invalid address or SMTP error, shows its message and
            // leaves the window open for another try.
            JOptionPane.showMessageDialog(this, "No se pudo enviar el correo:\n" + ex.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }
}
