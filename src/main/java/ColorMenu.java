/*
 * Popup menu holding one ColorMenuItem per Schriftfarbe value, each showing a swatch and a name.
 * The mode is passed to every item and decides what a click does.
 */
import java.awt.Color;

import javax.swing.JPopupMenu;

public class ColorMenu extends JPopupMenu {

    ObjectWriterUI caller;
    int mode;

    public ColorMenu(ObjectWriterUI caller, int mode) {
        super();
        this.caller = caller;
        this.mode = mode;
        for (Schriftfarbe f : Schriftfarbe.values()) {
            Color farbe = f.getColor();
            String farbeText = f.toString();
            ColorMenuItem it = new ColorMenuItem(caller, farbe, farbeText, mode);
            add(it);
        }
    }
}
