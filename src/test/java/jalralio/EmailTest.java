/*
 * Sends transfers by e-mail through a local GreenMail SMTP server. Each email call adds the
 * selected transfer as a PDF to the shared FEMail form, and a single send delivers all of them in
 * one message from the logged-in user's address. Without a selection the panel only asks for one.
 */
package jalralio;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.awt.Container;
import java.io.DataInputStream;
import java.util.List;
import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Test;

import static org.junit.Assert.*;

import jalralio.setraspasosentc.PTraspasosEntC;
import jalralio.seusuario.FEMail;
import jalralio.seusuario.PUsuarios;

public class EmailTest extends Prueba {

    @Test
    public void enviaLosTraspasosComoPdfDesdeLaDireccionDelUsuario() throws Exception {
        GreenMail smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        // The mail host and port must point at GreenMail before the send.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", "3025");
        try {
            sembrar();
            // A new form per test, bound to this test's database, so attachments from earlier
            // tests do not carry over.
            PUsuarios.fEMail = new FEMail(emf);
            PTraspasosEntC panel = panel();
            panel.getTraspasoController().setEstado("Todos");
            JTable tabla = buscar(panel, JTable.class);
            tabla.setRowSelectionInterval(2, 2);
            panel.email();
            tabla.setRowSelectionInterval(1, 1);
            panel.email();
            buscar(PUsuarios.fEMail.getContentPane(), JTextField.class).setText("destino@localhost");
            // The send button stands beside the attachments, in the bottom panel.
            ((JButton) ((Container) PUsuarios.fEMail.getContentPane().getComponent(2)).getComponent(1)).doClick();

            MimeMessage[] recibidos = smtp.getReceivedMessages();
            assertEquals(1, recibidos.length);
            // This is user 1's stored address, from the shipped rows.
            assertEquals("admin@localhost", recibidos[0].getFrom()[0].toString());
            MimeMultipart partes = (MimeMultipart) recibidos[0].getContent();
            // Body part 0 comes before the attachments, which keep the order of the email calls:
            // 101, then 102.
            assertEquals("Tras_101.pdf", partes.getBodyPart(1).getFileName());
            assertEquals("Tras_102.pdf", partes.getBodyPart(2).getFileName());
            for (BodyPart pdf : new BodyPart[]{partes.getBodyPart(1), partes.getBodyPart(2)}) {
                byte[] inicio = new byte[4];
                new DataInputStream(pdf.getInputStream()).readFully(inicio);
                // Every PDF file starts with the bytes %PDF.
                assertEquals("%PDF", new String(inicio, "US-ASCII"));
            }
            assertFalse(PUsuarios.fEMail.isVisible());
        } finally {
            smtp.stop();
        }
    }

    @Test
    public void sinSeleccionLoPide() throws Exception {
        PTraspasosEntC panel = panel();
        List<String> mensajes = responder(1);
        panel.email();
        assertEquals("Debe seleccionar un traspaso para poder enviarlo por e-mail.", mensajes.get(0));
    }
}
