/*
 * Paints a fixed diagram of two classes, ABSATZ in green on the left and ZEICHEN in blue on the
 * right. Each class is a box with a header, an attribute section and a method section, and a black
 * association line joins the two boxes. All positions are hard-coded pixel values with text rows
 * 18 pixels apart, so the layout does not adapt to the panel size or the font metrics.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class ClassDiagram extends JPanel {

    final Color characterColor = new Color(0, 0, 153);
    final Color paragraphColor = new Color(0, 153, 0);
    String characterHeader, characterBody, paragraphHeader, paragraphBody;
    ObjectWriterUI parent;
    final Font standardFont = new Font("Arial", Font.PLAIN, 16);

    @Override
    protected void paintComponent(Graphics g) {
        // Calling super first clears the background, so the diagram is not drawn over stale
        // pixels.
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setFont(standardFont);
        // RECTANGLE
        g2d.setColor(paragraphColor);
        // The box spans x 10 to 185 and y 62 to 368. The divider lines at y 92 and 230 must stay
        // inside it and between the text rows, so moving a row means moving the lines too.
        g2d.drawRect(10, 62, 175, 306);
        g2d.drawString("ABSATZ", 15, 82);    // HEADER
        g2d.drawLine(10, 92, 185, 92);
        g2d.drawString("Ausrichtung", 15, 112);
        g2d.drawString("Zeilenabstand", 15, 130);
        g2d.drawString("EinzugErsteZeile", 15, 148);
        g2d.drawString("EinzugLinks", 15, 166);
        g2d.drawString("EinzugRechts", 15, 184);
        g2d.drawString("AbstandVor", 15, 202);
        g2d.drawString("AbstandNach", 15, 220);
        // BODY
        g2d.drawLine(10, 230, 185, 230);
        g2d.drawString("AusrichtungSetzen", 15, 250);
        g2d.drawString("ZeilenabstandSetzen", 15, 268);
        g2d.drawString("EinzugErsteZeileSetzen", 15, 286);
        g2d.drawString("EinzugLinksSetzen", 15, 304);
        g2d.drawString("EinzugRechtsSetzen", 15, 322);
        g2d.drawString("AbstandVorSetzen", 15, 340);
        g2d.drawString("AbstandNachSetzen", 15, 358);


        // RELATIONSHIP
        g2d.setColor(Color.BLACK);
        // The line runs from the right edge of the ABSATZ box (x 185) to the left edge of the
        // ZEICHEN box (x 285). The 10-pixel dot at x 275 to 285 ends it against the ZEICHEN box.
        g2d.drawLine(185, 215, 285, 215);
        g2d.drawString("enthält >", 210, 211);
        g2d.drawString("< ist Teil von", 192, 235);

        g2d.fillOval(275, 210, 10, 10);
        // RECTANGLE
        g2d.setColor(characterColor);
        // The box spans y 10 to 440, which is tall enough for the last method row at baseline 430.
        g2d.drawRect(285, 10, 200, 430);
        // HEADER
        g2d.drawString("ZEICHEN", 300, 28);
        g2d.drawLine(285, 40, 485, 40);
        // BODY
        g2d.drawString("Inhalt", 300, 58);
        g2d.drawString("Schriftart", 300, 76);
        g2d.drawString("Schriftgrad", 300, 94);
        g2d.drawString("Fett", 300, 112);
        g2d.drawString("Kursiv", 300, 130);
        g2d.drawString("Unterstrichen", 300, 148);
        g2d.drawString("Durchgestrichen", 300, 166);
        g2d.drawString("Hochgestellt", 300, 184);
        g2d.drawString("Tiefgestellt", 300, 202);
        g2d.drawString("Schriftfarbe", 300, 220);
        g2d.drawString("Hintergrund", 300, 238);
        g2d.drawLine(285, 248, 485, 248);
        g2d.drawString("SchriftartSetzen()", 300, 268);
        g2d.drawString("SchriftgradSetzen()", 300, 286);
        g2d.drawString("FettSetzen()", 300, 304);
        g2d.drawString("KursivSetzen()", 300, 322);
        g2d.drawString("UnterstrichenSetzen()", 300, 340);
        g2d.drawString("DurchgestrichenSetzen()", 300, 358);
        g2d.drawString("HochgestelltSetzen()", 300, 376);
        g2d.drawString("TiefgestelltSetzen()", 300, 394);
        g2d.drawString("SchriftfarbeSetzen()", 300, 412);
        g2d.drawString("HintergrundSetzen()", 300, 430);
    }
}
