/*
 * Menu entry for one colour, shown with a 20 by 10 swatch icon and the colour's name. Mode 1 sets
 * the text pane's foreground colour and mode 2 its background colour, each logging a command to
 * the history. Mode 3 writes the name as the argument in the method text field, and other modes do
 * nothing.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ColorMenuItem extends JMenuItem {

    Color color;
    ObjectWriterUI caller;
    int mode;

    ColorMenuItem(ObjectWriterUI caller, Color color, String text, int mode) {
        super();
        this.caller = caller;
        this.color = color;
        this.mode = mode;
        setIcon(new ColorIcon(color, 20, 10));
        setText(text);
        this.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                menuItemActionPerformed(evt);
            }
        });
    }

    private void menuItemActionPerformed(ActionEvent evt) {
        if (mode == 1) {
            caller.getTextPane().setForegroundColor(caller, color);
            // The history entry reads like a typed command: the current character's objectname,
            // then ".SchriftfarbeSetzen(", then this item's text, then ")".
            caller.updateHistory(caller.getTextPane().getCurrentCharacter().getObjectname()
                    + "." + "SchriftfarbeSetzen(" + getText() + ")");
        } else if (mode == 2) {
            caller.getTextPane().setBackgroundColor(caller, color);
            caller.updateHistory(caller.getTextPane().getCurrentCharacter().getObjectname()
                    + "." + "HintergrundSetzen(" + getText() + ")");
        } else if (mode == 3) {
            String oldText = caller.getMethodTextField().getText();
                    // Replaces everything after the first '(' with the colour name and hides the
                    // method colour menu. It then re-runs validation with a null event.
                    String newText = oldText.substring(0, oldText.indexOf('(') + 1) + getText();
                    caller.getMethodTextField().setText(newText);
                    caller.getMethodColorMenu().setVisible(false);
                    caller.getMethodTextField().methodTextFieldKeyReleased(null);
        }
    }
}
