/*
 * Draws a small UML-style object diagram of the paragraph and the character at the text pane's
 * cursor. A green rounded box shows the paragraph's header and seven formatting lines, a blue box
 * shows the character's header and eleven attribute lines, and a labelled line joins the two
 * boxes. Each repaint asks the owning window's text pane afresh for the current paragraph and
 * character, so the panel keeps no copy of their state. All text drawn inside the boxes comes from
 * the to-string methods of those two objects.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class ObjectDiagram extends JPanel {
    final Color characterColor = new Color(0,0,153);
    final Color paragraphColor = new Color(0,153,0);
    /* die Methode paintComponent in JPanel überschreiben und folgende
     * Eigenschaften ausgeben:
     * aktuelle Eigenschaften des Zeichens,
     * an dessen Cursor-Position (Selektion) wir uns gerade befinden*/
    String characterHeader;
    String characterBody;
    String paragraphHeader;
    String paragraphBody;
    ObjectWriterUI parent;
    final Font standardFont = new Font("Arial",Font.PLAIN,16);
   
    /**
     * The parent is kept only to reach its text pane, which paintComponent queries on every
     * repaint, so the parent must be able to supply a text pane before the panel is first painted.
     */
    public ObjectDiagram(ObjectWriterUI parent){
        super();
        this.parent = parent;
        characterHeader = "";
        characterBody = "";
        paragraphHeader = "";
        paragraphBody = "";
    }
    
    @Override
    protected void paintComponent(Graphics g){
        // Lets JPanel fill the background first, so text from the previous cursor position does
        // not remain under the new lines.
        super.paintComponent(g);
        
        // Swing hands components a Graphics2D, so this cast succeeds during normal painting.
        Graphics2D g2d = (Graphics2D)g;
        g2d.setFont(standardFont);
        
        /* Absatzkasten */
        g2d.setColor(paragraphColor);
        // The box spans x 10 to 210 and y 46 to 214; its right edge is where the relationship line
        // starts.
        g2d.drawRoundRect(10, 46, 200, 168, 20, 20);
        Absatz currentParagraph = parent.getTextPane().getCurrentParagraph();
        
        // The header sits at y 66, above the separator at y 76, which splits the box like a UML
        // object's name compartment.
        g2d.drawString(currentParagraph.headerToString(), 15, 66);
        g2d.drawLine(10, 76, 210, 76);
        
        // Attribute rows step down by 18 pixels from y 96 to y 204, so the seventh row still lies
        // inside the box bottom at 214.
        g2d.drawString(currentParagraph.alignmentToString(),15,96);
        g2d.drawString(currentParagraph.spacingToString(),15,114);
        g2d.drawString(currentParagraph.firstLineIndentToString(),15,132);
        g2d.drawString(currentParagraph.leftIndentToString(),15,150);
        g2d.drawString(currentParagraph.rightIndentToString(),15,168);
        g2d.drawString(currentParagraph.spaceAboveToString(),15,186);
        g2d.drawString(currentParagraph.spaceBelowToString(),15,204);
       
        /* Beziehung zwischen Absatz und Zeichen */
        g2d.setColor(Color.BLACK);
        // The line runs at y 130 from the paragraph box's right edge (x 210) to the character
        // box's left edge (x 310), with one reading direction written above it and the other
        // below.
        g2d.drawLine(210, 130, 310, 130);
        g2d.drawString("enthält >", 235, 126);
        g2d.drawString("< ist Teil von", 216, 150);
        
        /* Zeichenkasten */
        g2d.setColor(characterColor);
        // This box is taller (y 10 to 250) than the paragraph box because it holds eleven rows,
        // from y 60 to y 240.
        g2d.drawRoundRect(310, 10, 200, 240, 20, 20);
        Zeichen currentCharacter = parent.getTextPane().getCurrentCharacter();
        
        g2d.drawString(currentCharacter.headerToString(), 315, 30);
        g2d.drawLine(310, 40, 510, 40);
        
        g2d.drawString(currentCharacter.inhaltToString(),315,60);
        g2d.drawString(currentCharacter.fontFamilyToString(),315,78);
        g2d.drawString(currentCharacter.fontSizeToString(),315,96);
        g2d.drawString(currentCharacter.boldToString(),315,114);
        g2d.drawString(currentCharacter.italicToString(),315,132);
        g2d.drawString(currentCharacter.underlineToString(),315,150);
        g2d.drawString(currentCharacter.strikeThroughToString(),315,168);
        g2d.drawString(currentCharacter.superscriptToString(),315,186);
        g2d.drawString(currentCharacter.subscriptToString(),315,204);
        g2d.drawString(currentCharacter.foregroundToString(),315,222);
        g2d.drawString(currentCharacter.backgroundToString(),315,240);
             
    }
    
    /**
     * Fetches the current character anew on each call, so the result follows the cursor instead of
     * a cached value.
     */
    public String getCharacterDiagramHeader(){
        Zeichen z = parent.getTextPane().getCurrentCharacter();
        return z.headerToString();
    }
    
    public String getCharacterDiagramBody(){
        Zeichen z = parent.getTextPane().getCurrentCharacter();
        return z.toString();
    }
}
