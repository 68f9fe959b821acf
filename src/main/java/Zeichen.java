/*
 * Holds a snapshot of one character of styled text: its content, position, object name and the
 * font attributes read from a Swing AttributeSet. It renders these as German "label = value" lines
 * for the object diagram. Booleans become wahr or falsch, only the eleven standard AWT colours get
 * names, and long font family names are shortened. An empty object name marks a placeholder whose
 * diagram lines are all blank.
 */
import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

public class Zeichen {
    /**
     * Every *ToString method checks this first and returns an empty string while it is empty.
     */
    String objectname;
    int position;
    char inhalt;
    String fontFamily;
    int fontSize;
    Color foreground;
    Color background;
    boolean bold;
    boolean italic;
    boolean underline;
    boolean strikeThrough;
    boolean superscript;
    boolean subscript;
    
    
    /**
     * Creates a placeholder with an empty name, so the diagram draws an empty box; foreground and
     * background both start as black.
     */
    public Zeichen(){
        objectname = "";
        position = 0;
        inhalt = ' ';
        fontFamily = "";
        fontSize = 0;
        foreground = Color.BLACK;
        background = Color.BLACK;
        bold = false;
        italic = false;
        underline = false;
        strikeThrough = false;
        superscript = false;
        subscript = false;
    }
    
    /**
     * Attributes are copied once through StyleConstants, which supplies its own default when a key
     * is absent from the set; later style changes in the text are not reflected here.
     */
    public Zeichen(String objectname,char inhalt,int position,AttributeSet attributes){
        this.objectname = objectname;
        this.position = position;
        this.inhalt = inhalt;
        fontFamily = StyleConstants.getFontFamily(attributes);
        fontSize = StyleConstants.getFontSize(attributes);
        foreground = StyleConstants.getForeground(attributes);
        background = StyleConstants.getBackground(attributes);
        bold = StyleConstants.isBold(attributes);
        italic = StyleConstants.isItalic(attributes);
        underline = StyleConstants.isUnderline(attributes);
        strikeThrough = StyleConstants.isStrikeThrough(attributes);
        superscript = StyleConstants.isSuperscript(attributes);
        subscript = StyleConstants.isSubscript(attributes);
    }
    
    public String headerToString(){
        // With an empty name the whole line is blank, including the label, rather than showing a
        // value.
        if (objectname.equals("")){
            return "";
        }
        return objectname + " : ZEICHEN";
    }
    
    public String inhaltToString(){
        if (objectname.equals("")){
            return "";
        }
        // Appends the char directly, so a newline or space shows as whitespace after the equals
        // sign.
        return "Inhalt = " + inhalt;
    }
    
    public String fontFamilyToString(){
        if (objectname.equals("")){
            return "";
        }
        // Families longer than 12 characters are cut. For example, "Times New Roman" is shown as
        // "Times New Ro...".
        return "Schriftart = " + translate(fontFamily);
    }
    
    public String fontSizeToString(){
        if (objectname.equals("")){
            return "";
        }
        return "Schriftgröße = " + fontSize;
    }
    
    public String foregroundToString(){
        if (objectname.equals("")){
            return "";
        }
        // A colour outside the eleven named constants translates to an empty string, leaving only
        // "Schriftfarbe = ".
        return "Schriftfarbe = " + translate(foreground);
    }

    public String backgroundToString(){
        if (objectname.equals("")){
            return "";
        }
        return "Hintergrund = " + translate(background);
    }
    
    public String boldToString(){
        if (objectname.equals("")){
            return "";
        }
        return "Fett = " + translate(bold);
    }
    
    public String italicToString(){
        if (objectname.equals("")){
            return "";
        }
        return "Kursiv = " + translate(italic);
    }
    
    public String underlineToString(){
        if (objectname.equals("")){
            return "";
        }
        return "Unterstrichen = " + translate(underline);
    }
    
    public String strikeThroughToString(){
        if (objectname.equals("")){
            return "";
        }
        return "Durchgestrichen = " + translate(strikeThrough);
    }
    
    public String superscriptToString(){
        if (objectname.equals("")){
            return "";
        }
        return "Hochgestellt = " + translate(superscript);
    }
    
    public String subscriptToString(){
        if (objectname.equals("")){
            return "";
        }
        return "Tiefgestellt = " + translate(subscript);
    }
    
    /* getter Methoden */
    
    /* Hintergrund */
    public String getBackground(){
        // These getters return the same translated values as the diagram lines but without the
        // label and without the empty-name check.
        return translate(background);
    }
    
    /* Fett */
    public String isBold(){
        return translate(bold); 
    }
    
    /* Schriftart */
    public String getFontFamily(){
        return fontFamily; 
    }
    
    /* Schriftgröße */
    public int getFontSize(){
        return fontSize;
    }
    
    /* Schriftfarbe */
    public String getForeground(){
        return translate(foreground);
    }
    
    /* Kursiv */
    public String isItalic(){
        return translate(italic);
    } 
    
    /* Inhalt */
    public char getInhalt(){
        return inhalt;
    }
    
    /* Durchgestrichen */
    public String isStrikeThrough(){
        return translate(strikeThrough);
    }
    
    /* Tiefgestellt */
    public String isSubscript(){
        return translate(subscript);
    }
    
    /* Hochgestellt */
    public String isSuperscript(){
        return translate(superscript);
    } 
    
    /* Unterstrichen */
    public String isUnderline(){
        return translate(underline);
    }
    
    /**
     * Maps true to "wahr" and false to "falsch".
     */
    private String translate(boolean b){
        if (b){
            return "wahr";
        }
        return "falsch";
    }
    
    /**
     * Matching uses Color.equals, so the RGB and alpha values must be exactly equal to a constant.
     * For example, new Color(0,0,153) gives "". Color.PINK is named "rosa" here.
     */
    private String translate(Color c){
        if(c.equals(Color.BLACK)){
            return "schwarz";
        }
        else if(c.equals(Color.GRAY)){
            return "grau";
        }
        else if(c.equals(Color.RED)){
            return "rot";
        }
        else if(c.equals(Color.YELLOW)){
            return "gelb";
        }
        else if(c.equals(Color.ORANGE)){
            return "orange";
        }
        else if(c.equals(Color.BLUE)){
            return "blau";
        }
        else if(c.equals(Color.CYAN)){
            return "blaugrün";
        }
        else if(c.equals(Color.GREEN)){
            return "grün";
        }
        else if(c.equals(Color.PINK)){
            return "rosa";
        }
        else if(c.equals(Color.MAGENTA)){
            return "purpur";
        }
        else if(c.equals(Color.WHITE)){
            return "weiß";
        }
        return "";
    }
    
    private String translate(String f){
        // Keeps the first 12 characters and appends three dots; names of 12 characters or fewer
        // are returned unchanged.
        if(f.length()>12){
            return f.substring(0,12).concat("...");
        }
        return f;
    }

    public String getObjectname() {
        return objectname;
    }
}
