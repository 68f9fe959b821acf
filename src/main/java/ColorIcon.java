/*
 * Swing icon that fills a solid rectangle in one fixed color, reporting its stored width and
 * height so the component can size it before painting.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/* Farbfeld fuer die Eintraege der Farbmenues: ein mit der Farbe gefuelltes Rechteck */
public class ColorIcon implements Icon {

    Color color;
    int width;
    int height;

    public ColorIcon(Color color, int width, int height) {
        this.color = color;
        this.width = width;
        this.height = height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(color);
        // The fill starts at the x and y the caller passes, so a 12 by 12 icon at (4, 2) covers
        // pixels 4 to 15 across and 2 to 13 down.
        g.fillRect(x, y, width, height);
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }
}
