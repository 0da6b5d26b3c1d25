package jalralio.sutil;

import java.awt.event.FocusEvent;
import javax.swing.text.JTextComponent;

/**
 * Text selection of fields as they gain and lose focus.
 */
public class Focus {

    public static void gainFocus(FocusEvent evt) {
        ((JTextComponent) evt.getComponent()).selectAll();
    }

    public static void looseFocus(FocusEvent evt) {
        JTextComponent c = (JTextComponent) evt.getComponent();
        c.select(c.getCaretPosition(), c.getCaretPosition());
    }
}
