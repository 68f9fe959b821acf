/*
 * Popup menu of all Schriftfarbe colours built with mode 3, so choosing one writes its name as the
 * argument into the method text field.
 */
import java.awt.Color;

import javax.swing.JPopupMenu;

public class MethodColorMenu extends JPopupMenu {

        ObjectWriterUI parent;

        public MethodColorMenu(ObjectWriterUI parent) {
            super();
            this.parent = parent;
            for (Schriftfarbe f : Schriftfarbe.values()) {
                Color farbe = f.getColor();
                String farbeText = f.toString();
                ColorMenuItem it = new ColorMenuItem(parent, farbe, farbeText, 3);
                add(it);
            }
        }
    }
