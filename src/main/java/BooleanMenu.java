/*
 * Popup menu offering WAHR and FALSCH as the truth-value argument of a command typed in the
 * owner's method text field. Picking an item rewrites the field's text and then re-runs its
 * validation.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class BooleanMenu extends JPopupMenu {

        ObjectWriterUI parent;

        public BooleanMenu(ObjectWriterUI parent) {
            this.parent = parent;
            JMenuItem trueItem = new JMenuItem("<html><body><font color=\"green\">WAHR</font></body></html>");
            JMenuItem falseItem = new JMenuItem("<html><body><font color=\"red\">FALSCH</font></body></html>");
            trueItem.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    trueItemActionPerformed(evt);
                }
            });
            falseItem.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    falseItemActionPerformed(evt);
                }
            });
            add(trueItem);
            add(falseItem);
        }

        /**
         * Keeps everything up to and including the first '(' and appends WAHR, so
         * "z2.FettSetzen(fa" becomes "z2.FettSetzen(WAHR". Without a '(' indexOf gives -1 and the
         * text becomes just "WAHR". No ')' is added, so the re-validation with a null event
         * reports ") erwartet!".
         */
        private void trueItemActionPerformed(ActionEvent evt) {
            String oldText = parent.getMethodTextField().getText();
            String newText = oldText.substring(0, oldText.indexOf('(') + 1) + "WAHR";
            parent.getMethodTextField().setText(newText);
            setVisible(false);
            parent.getMethodTextField().methodTextFieldKeyReleased(null);
        }

        private void falseItemActionPerformed(ActionEvent evt) {
            String oldText = parent.getMethodTextField().getText();
            String newText = oldText.substring(0, oldText.indexOf('(') + 1) + "FALSCH";
            parent.getMethodTextField().setText(newText);
            setVisible(false);
            parent.getMethodTextField().methodTextFieldKeyReleased(null);
        }
    }
