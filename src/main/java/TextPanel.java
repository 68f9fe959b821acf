import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.plaf.TextUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Diese Klasse realisiert das TextPanel als zentrale Komponente des <ObjectWriter>. Im Gegensatz zu <ObjectWriterUI> 
 * hebt das TextPanel auch Zeichen, Absaetze sowie die Selektion hervor. Beim Klick auf die Symbolschaltflaechen
 * erscheinen so z.B. die entsprechenden Buchstaben in fettem Schriftschnitt.
 */
public class TextPanel extends JTextPane {
    ObjectWriterUI parent;
    
    /* Farben zur Hervorhebung einzelner Zeichen und Absaetze */
    private final Color paragraphColor = new Color(0, 153, 0);
    private final Color characterColor = new Color(0, 0, 153);
    
    private StyleContext sc;
    private DefaultStyledDocument doc;
    
    private Style mainStyle;
    /* Stile für die Symbolschaltflaechen */
    private Style boldStyle;
    private Style nonBoldStyle;
    private Style italicStyle;
    private Style nonItalicStyle;
    private Style underlineStyle;
    private Style nonUnderlineStyle;
    private Style superScriptStyle;
    private Style nonSuperScriptStyle;
    private Style subScriptStyle;
    private Style nonSubScriptStyle;
	private Style strikeStyle;
	private Style nonStrikeStyle;
    
    /* Environment sowie Stilschnitte fuer Schriftart und Schriftgrad */
    private GraphicsEnvironment env;
    private String[] fonts;
    private Style[] fontStyles;
    private String[] sizes;
    private Style[] sizeStyles;
    private Schriftfarbe[] colors;
    
    /* Absatzstile */
    private Style leftStyle;
    private Style centerStyle;
    private Style rightStyle;
    private Style blockStyle;
    
    /* Zeilenabstaende (halb bis dreifach) */
    private String[] lineSpaces = {"0.5", "1.0", "1.5", "2.0", "2.5", "3.0"};
    /**
     * Swing stores line spacing as extra space on top of single spacing, so each entry is the
     * matching lineSpaces entry minus 1.0. Both arrays must stay the same length and order,
     * because the combo box index selects lineSpaceStyles[index].
     */
    private String[] lineSpacesNormiert = {"-0.5", "0.0", "0.5", "1.0", "1.5", "2.0"};
    private Style[] lineSpaceStyles = new Style[lineSpaces.length];

    /* Objekte fuer die Hervorhebung von Zeichen, Absaetzen und Selektion */
    Rectangle paragraphStartRect;
    Rectangle paragraphEndRect;
    Rectangle selectionStartRect;
    Rectangle selectionEndRect;
    
    private Zeichen currentCharacter;
    private Absatz currentParagraph;
    private int characterCounter;
    private int paragraphCounter;
    
    Vector paragraphStarts;
    Vector paragraphEnds;
    
    /* TextNavigator, nicht gewollten Repaint-Calls vorbeugen */
    TextUI mapper;
    boolean mousePressed;
    
    
    /**
     * Konstruktor
     */
    public TextPanel(ObjectWriterUI parent) {
        this.parent = parent;
        
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                textPanelMouseClicked(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                textPanelMouseReleased(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                textPanelMousePressed(evt);
            }
        });
        
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                textPanelMouseMoved(evt);
            }
        });
        
        
        env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        fonts = env.getAvailableFontFamilyNames();
        fontStyles = new Style[fonts.length];
        sizes = new String[] {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72"};
        sizeStyles = new Style[sizes.length];
        colors = Schriftfarbe.values();
        
        characterCounter = 0;
        
        sc = new StyleContext();
        doc = new DefaultStyledDocument(sc);
        setStyledDocument(doc);
        setFont(new Font("Arial", Font.PLAIN, 16));
        
        setEditable(false);
        // With no highlighter the selection gets no background fill; the boxes drawn in
        // paintComponent mark the character and paragraph instead.
        setHighlighter(null);
        mapper = getUI();
        mousePressed = false;
        
        String text = "Schneewittchen\nEin Jahr nachdem Schneewittchen geboren war und die Königin gestorben war, nahm sich der König eine andere Gemahlin. Es war eine schöne Frau, aber sie war stolz und übermütig, und konnte nicht leiden, dass sie an Schönheit von jemand sollte übertroffen werden. Sie hatte einen wunderbaren Spiegel, wenn sie vor den trat und sich darin beschaute, sprach sie\n\"Spieglein, Spieglein an der Wand,\nwer ist die Schönste im ganzen Land?\"\nso antwortete der Spiegel \n\"Frau Königin, Ihr seid die Schönste im Land.\"\nDa war sie zufrieden, denn sie wusste, daß der Spiegel die Wahrheit sagte. \nSchneewittchen aber wuchs heran und wurde immer schöner, und als es sieben Jahre alt war, war es so schön wie der klare Tag, und schöner als die Königin selbst. Als diese einmal ihren Spiegel fragte\n\"Spieglein, Spieglein an der Wand,\nwer ist die Schönste im ganzen Land?\"\nso antwortete er\n\"Frau Königin, Ihr seid die Schönste hier,\naber Schneewittchen ist tausendmal schöner als Ihr.\"\nDa erschrak die Königin und ward gelb und grün vor Neid. Von Stund an, wenn sie Schneewittchen erblickte, kehrte sich ihr das Herz im Leibe herum, so hasste sie das Mädchen. Und der Neid und Hochmut wuchsen wie ein Unkraut in ihrem Herzen immer höher, dass sie Tag und Nacht keine Ruhe mehr hatte.\nDa rief sie einen Jäger und sprach: \"Bring das Kind hinaus in den Wald, ich will's nicht mehr vor meinen Augen sehen.\"";
        
        this.setText(text);
        // The shared ToolTipManager affects tooltips of every component, not only this panel.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The first character is selected so that getSelectedText() below returns text and
        // charAt(0) works.
        this.setSelectionStart(0);
        this.setSelectionEnd(1);
        int offs0 = getStartposition(0);
        int offs1 = getEndposition(0);

        
        try {
            paragraphStartRect = mapper.modelToView(this, offs0);
            paragraphEndRect = mapper.modelToView(this, offs1);
            selectionStartRect = mapper.modelToView(this, 0);
            selectionEndRect = mapper.modelToView(this, 1);
        } catch (BadLocationException e) {
            System.out.println("Bad Location Exception!");
        }
        
        // Read before addStylesToDocument, so the first Zeichen and Absatz carry the attributes
        // from before mainStyle is applied.
        AttributeSet as = getStyledDocument().getCharacterElement(getSelectionStart()).getAttributes();
        
        characterCounter = this.getSelectionStart();
        paragraphCounter = this.getParagraphIndex(this.getSelectionStart());
        int pStart = getStartposition(characterCounter);
        int pEnd = getEndposition(characterCounter);
        
        currentCharacter = new Zeichen("z"+characterCounter, this.getSelectedText().charAt(0), characterCounter, as);
        currentParagraph = new Absatz("a"+paragraphCounter, pStart, pEnd, as);
        
        this.addStylesToDocument();
        parent.repaint();
    }
    
    
    
    
    
    /**
     * Nach dem Loslassen der Maustaste koennen nun durch den Benutzer gewollte Repaints vollzogen werden.
     */
    private void textPanelMouseReleased(java.awt.event.MouseEvent evt) {
        mousePressed = false;
        
        // AWT may fire no mouseClicked if the pointer moved between press and release, so the
        // release does the selection itself. mousePressed is cleared first, because the repaint()
        // override would otherwise drop the repaints this triggers.
        textPanelMouseClicked(evt);
        
        this.setIgnoreRepaint(false);
    }
    
    
    
    
   
    private void textPanelMousePressed(java.awt.event.MouseEvent evt) {
        // The flag stops repaint() and freezes the mark positions until mouseReleased.
        mousePressed = true;
        this.setIgnoreRepaint(true);
    }

    
    /**
     * Setzt die Startposition sowie die Endposition der Selektion neu, um das angeklickte Zeichen farblich hervorzuheben.
     */
    public void textPanelMouseClicked(java.awt.event.MouseEvent evt) {
        try {
            // getMousePosition is null once the pointer has left the component; the catch covers
            // that case, and the selection stays as it was.
            int newPos = mapper.viewToModel(this, this.getMousePosition());
            this.setSelectionStart(newPos);
            this.setSelectionEnd(newPos+1);
        } catch (NullPointerException e) {
            System.out.println("NullPointerException!");
        }
        
        applyView();
    }
    
    
    
    
    /**
     * Methode zum Anzeigen des ToolTips im TextPanel.
     */
    private void textPanelMouseMoved(java.awt.event.MouseEvent evt) {
        try {
            int zeichen = mapper.viewToModel(this, this.getMousePosition());
            int absatz = getParagraphIndex(zeichen);
            // 000099 and 009900 are characterColor (0,0,153) and paragraphColor (0,153,0), so each
            // tooltip line has the color of its box. The "z" and "a" prefixes match the names
            // given to Zeichen and Absatz.
            String tttZeichen = "<html><body><font color=000099>Zeichen: z"+zeichen;
            String tttAbsatz = "<br><font color=009900>Absatz: a"+absatz+"</body></html>";
            
            setToolTipText(tttZeichen+tttAbsatz);
        } catch (NullPointerException e) {
            setToolTipText("");
        }
    }
    
    
    
    
    /**
     * Methode zum Aktualisieren aller relevanten Bereiche nach einer Ansichtsaenderung.
     */
    public void applyView() {
        try {
            // A missing selection makes getSelectedText() null, and the resulting exception ends
            // the update before the buttons are synchronized.
            AttributeSet as = getStyledDocument().getCharacterElement(getSelectionStart()).getAttributes();
           
            characterCounter = this.getSelectionStart();
            paragraphCounter = this.getParagraphIndex(this.getSelectionStart());

            int pStart = getStartposition(characterCounter);
            int pEnd = getEndposition(characterCounter);

            currentCharacter = new Zeichen("z"+characterCounter, this.getSelectedText().charAt(0), characterCounter, as);
            currentParagraph = new Absatz("a"+paragraphCounter, pStart, pEnd, as);
            
            parent.getObjectDiagram().repaint();
               
            this.applyButtons(as);
            this.applySelection(as);
            this.repaint();
        } catch (NullPointerException e) {
           System.out.println("In der Methode applyView ist eine NullPointerException aufgetreten.");
        }
        
    }
    
    
    
    /**
     * Methode zum Hinzufuegen aller notwendigen Stile fuer die peripheren Komponenten.
     */
    private void addStylesToDocument() {
        Style defaultStyle = sc.getStyle(StyleContext.DEFAULT_STYLE);
        
        mainStyle = sc.addStyle("MainStyle", defaultStyle);
        StyleConstants.setBold(mainStyle, false);
        StyleConstants.setItalic(mainStyle, false);
        StyleConstants.setUnderline(mainStyle, false);
        StyleConstants.setFontFamily(mainStyle, "Arial");
        StyleConstants.setFontSize(mainStyle, 16);
        StyleConstants.setForeground(mainStyle, Color.BLACK);
        StyleConstants.setBackground(mainStyle, Color.WHITE);
        // Applied to the whole text with replace=false, so only the attributes set above are
        // overwritten.
        doc.setCharacterAttributes(0, this.getText().length(), mainStyle, false);
        
        // Stile fuer die Symbolschaltflaechen
        boldStyle = sc.addStyle("bold", null);
        StyleConstants.setBold(boldStyle, true);
        nonBoldStyle = sc.addStyle("nonBold", null);
        StyleConstants.setBold(nonBoldStyle, false);
        
        italicStyle = sc.addStyle("italic", null);
        StyleConstants.setItalic(italicStyle, true);
        nonItalicStyle = sc.addStyle("nonItalic", null);
        StyleConstants.setItalic(nonItalicStyle, false);
        
        underlineStyle = sc.addStyle("underline", null);
        StyleConstants.setUnderline(underlineStyle, true);
        nonUnderlineStyle = sc.addStyle("nonUnderline", null);
        StyleConstants.setUnderline(nonUnderlineStyle, false);
        
        strikeStyle = sc.addStyle("strike", null);
        StyleConstants.setStrikeThrough(strikeStyle, true);
        nonStrikeStyle = sc.addStyle("nonStrike", null);
        StyleConstants.setStrikeThrough(nonStrikeStyle, false);
        
        superScriptStyle = sc.addStyle("superScript", null);
        StyleConstants.setSuperscript(superScriptStyle, true);
        nonSuperScriptStyle = sc.addStyle("nonSuperScript", null);
        StyleConstants.setSuperscript(nonSuperScriptStyle, false);
        
        subScriptStyle = sc.addStyle("subScript", null);
        StyleConstants.setSubscript(subScriptStyle, true);
        nonSubScriptStyle = sc.addStyle("nonSubScript", null);
        StyleConstants.setSubscript(nonSubScriptStyle, false);
        
        // Stile fuer Schriftart, Schriftgrad und Zeilenabstand
        for(int i=0; i<fontStyles.length; i++) {
            fontStyles[i] = sc.addStyle(fonts[i], null);
            StyleConstants.setFontFamily(fontStyles[i], fonts[i]);
        }
        
        for(int i=0; i<sizeStyles.length; i++) {
            sizeStyles[i] = sc.addStyle(sizes[i], null);
            StyleConstants.setFontSize(sizeStyles[i], Integer.parseInt(sizes[i]));
        }
        
        for(int i=0; i<lineSpaceStyles.length; i++) {
            lineSpaceStyles[i] = sc.addStyle(lineSpacesNormiert[i], null);
            StyleConstants.setLineSpacing(lineSpaceStyles[i], Float.parseFloat(lineSpacesNormiert[i]));
        }
        
        // Stile fuer die Ausrichtung eines Absatzes
        leftStyle = sc.addStyle("leftStyle", null);
        StyleConstants.setAlignment(leftStyle, StyleConstants.ALIGN_LEFT);
        
        centerStyle = sc.addStyle("centerStyle", null);
        StyleConstants.setAlignment(centerStyle, StyleConstants.ALIGN_CENTER);
        
        rightStyle = sc.addStyle("rightStyle", null);
        StyleConstants.setAlignment(rightStyle, StyleConstants.ALIGN_RIGHT);
        
        blockStyle = sc.addStyle("blockStyle", null);
        StyleConstants.setAlignment(blockStyle, StyleConstants.ALIGN_JUSTIFIED);
    }
    
    
    /**
     * Methode zum Holen des allgemein gueltigen Textstils
     * @return Liefert den Stil des Textes zurueck.
     */
    public Style getMainStyle() {
        return mainStyle;
    }
    
    
    /**
     * Methode zum Aendern eines Zeichens.
     * @param st Der zu aendernde Stil.
     */
    void changeCharacterAttributes(Style st) {
        // An empty selection gives length 0 and changes nothing, but still refreshes the view.
        int offset = this.getSelectionStart();
        int length = this.getSelectionEnd()-offset;
        doc.setCharacterAttributes(offset, length, st, false);
        this.applyView();
        
        parent.getObjectDiagram().repaint();
    }
    
    
    /**
     * Methode zum Aendern eines Absatzes.
     * @param st Der zu aendernde Stil.
     */
    void changeParagraphAttributes(Style st) {
        int offset = this.getSelectionStart();
        int length = this.getSelectionEnd()-offset;
        doc.setParagraphAttributes(offset, length, st, false);
        this.applyView();
        
        parent.getObjectDiagram().repaint();
    }
    
    
    /**
     * Methode zum Festlegen der Schriftfarbe
     * @param caller Die Benutzeroberflaeche, von der aus die Foreground-Farbe geaendert werden soll.
     * @param c Diese Farbe wird fuer den Vordergrund verwendet.
     */
    public void setForegroundColor(ObjectWriterUI caller, Color c) {
        Style colorStyle = sc.addStyle("foregroundColor", null);
        StyleConstants.setForeground(colorStyle, c);
        this.changeCharacterAttributes(colorStyle);
        caller.getForegroundColorButton().setForeground(c);
        this.applySelection(colorStyle);
    }
    
    
    /**
     * Methode zum Festlegen der Hintergrundfarbe
     * @param caller Die Benutzeroberflaeche, von der aus die Background-Farbe geaendert werden soll.
     * @param c Diese Farbe wird fuer den Hintergrund verwendet.
     */
    public void setBackgroundColor(ObjectWriterUI caller, Color c) {
        Style colorStyle = sc.addStyle("backgroundColor", null);
        StyleConstants.setBackground(colorStyle, c);
        this.changeCharacterAttributes(colorStyle);
        caller.getBackgroundColorButton().setBackground(c);
        this.applySelection(colorStyle);
    }
    
    
    /**
     * Methode zum Festlegen des fetten Schriftschnitts.
     * @param b Falls hier wahr uebergeben wird, wird die Schriftart fett dargestellt.
     */
    public void setBold(boolean b) {
        if (b) {
            this.changeCharacterAttributes(boldStyle);
        } else {
            this.changeCharacterAttributes(nonBoldStyle);
        }
    }
    
    
    /**
     * Methode zum Festlegen des kursiven Schriftschnitts.
     * @param b Falls hier wahr uebergeben wird, wird die Schriftart kursiv dargestellt.
     */
    public void setItalic(boolean b) {
        if (b) {
            this.changeCharacterAttributes(italicStyle);
        } else {
            this.changeCharacterAttributes(nonItalicStyle);
        }
    }
    
    
    /**
     * Methode zum Festlegen des Schriftschnitts, um diese Schriftart zu unterstreichen.
     * @param b Falls hier wahr uebergeben wird, wird die Schriftart unterstrichen dargestellt.
     */
    public void setUnderline(boolean b) {
        if (b) {
            this.changeCharacterAttributes(underlineStyle);
        } else {
            this.changeCharacterAttributes(nonUnderlineStyle);
        }
    }
    
    
    /**
     * Methode zum Durchstreichen der Schrift.
     * @param b Falls hier wahr uebergeben wird, wird die Schrift durchgestrichen dargestellt.
     */
    public void setStrikeThrough(boolean b) {
        if (b) {
            this.changeCharacterAttributes(strikeStyle);
        } else {
            this.changeCharacterAttributes(nonStrikeStyle);
        }
    }
    
    
    /**
     * Methode zum Festlegen der hochgestellten Schriftdarstellung.
     * @param caller Der Aufrufer, z.B. ObjectWriterUI.
     * @param b Falls hier wahr uebergeben wird, wird der Text hochgestellt.
     */
    public void setSuperscript(ObjectWriterUI caller, boolean b) {
        // Superscript and subscript exclude each other: setting one clears the other, in the text
        // and on its button.
        if (b) {
            this.changeCharacterAttributes(superScriptStyle);
            this.changeCharacterAttributes(nonSubScriptStyle);
            caller.getSubscriptButton().setSelected(false);
        } else {
            this.changeCharacterAttributes(nonSuperScriptStyle);
        }
    }
    
    
    /**
     * Methode zum Festlegen der tiefgestellten Schriftdarstellung.
     * @param caller Der Aufrufer, z.B. ObjectWriterUI.
     * @param b Falls hier wahr uebergeben wird, wird der Text tiefgestellt.
     */
    public void setSubscript(ObjectWriterUI caller, boolean b) {
        if (b) {
            this.changeCharacterAttributes(subScriptStyle);
            this.changeCharacterAttributes(nonSuperScriptStyle);
            caller.getSuperscriptButton().setSelected(false);
        } else {
            this.changeCharacterAttributes(nonSubScriptStyle);
        }
    }
    
    
    /**
     * Methode zum Festlegen einer neuen Schriftart.
     * @param index Diese Schriftart wird gemaess des Indexes gewaehlt.
     */
    public void setFont(int index) {
        // index must be a position in getFonts(), because fontStyles is filled in the same order
        // as fonts.
        this.changeCharacterAttributes(fontStyles[index]);
    }
    
    
    /**
     * Methode zum Festlegen eines neuen Schriftgrades.
     * @param index Diese Schriftgroesse wird gemaess des Indexes gesetzt.
     */
    public void setFontsize(int index) {
        // An index outside sizes, for example for a size typed into the box, falls back to parsing
        // the box's text as a point size.
        try {
            this.changeCharacterAttributes(sizeStyles[index]);
        } catch (ArrayIndexOutOfBoundsException e) {
            String sizeString = (String) parent.getSizeBox().getSelectedItem();
            try {
                int sizeInt = Integer.parseInt(sizeString);
                Style dummyStyle = sc.addStyle("dummy", null);
                StyleConstants.setFontSize(dummyStyle, sizeInt);
                this.changeCharacterAttributes(dummyStyle);
            } catch (NumberFormatException ex) {
                // Text that is not a number resets the box to the default size of 16.
                parent.getSizeBox().setSelectedItem("16");
            }   
        }     
    }
    
    
    public void setAllignment() {
        // The buttons are checked in this order and the first selected one wins. If none is
        // selected, nothing changes.
        if (parent.getLeftAllignButton().isSelected())
            this.changeParagraphAttributes(leftStyle);
            
        else if (parent.getCenterAllignButton().isSelected())
            this.changeParagraphAttributes(centerStyle);
        
        else if (parent.getRightAllignButton().isSelected())
            this.changeParagraphAttributes(rightStyle);
        
        else if (parent.getBlockAllignButton().isSelected())
            this.changeParagraphAttributes(blockStyle);
    }
    
    
    /**
     * Methode zum Festlegen des Zeilenabstandes.
     * @param index Der neue Zeilenabstand wird gemaess des Indexes gesetzt.
     */
    public void setSpacing(int index) {
        this.changeParagraphAttributes(lineSpaceStyles[index]);
    }
    
    
    /**
     * Methode zum Festlegen des Einzugs links in der ersten Zeile.
     * @param indent Der neue Einzug wird gemaess des uebergebenen Indents gesetzt.
     */
    public void setFirstLineIndent(int indent) {
        // addStyle under the name "dummy" registers a fresh style each time, so only the attribute
        // set here is merged, not leftovers from earlier calls.
        Style dummyStyle = sc.addStyle("dummy", null);
        StyleConstants.setFirstLineIndent(dummyStyle, indent);
        this.changeParagraphAttributes(dummyStyle);
    }
    
    
    /**
     * Methode zum Festlegen des linksseitigen Absatzeinzugs.
     * @param indent Der neue Einzug wird gemaess des uebergebenen Indents gesetzt.
     */
    public void setLeftIndent(int indent) {
        Style dummyStyle = sc.addStyle("dummy", null);
        StyleConstants.setLeftIndent(dummyStyle, indent);
        this.changeParagraphAttributes(dummyStyle);
    }
    
    
    /**
     * Methode zum Festlegen des rechtsseitigen Absatzeinzugs.
     * @param indent Der neue Einzug wird gemaess des uebergebenen Indents gesetzt.
     */
    public void setRightIndent(int indent) {
        Style dummyStyle = sc.addStyle("dummy", null);
        StyleConstants.setRightIndent(dummyStyle, indent);
        this.changeParagraphAttributes(dummyStyle);
    }
    
    
    /**
     * Methode zum Festlegen des Absatzabstands nach oben.
     * @param space Der neue Abstand wird gemaess des uebergebenen Wertes gesetzt.
     */
    public void setSpaceAbove(int space) {
        Style dummyStyle = sc.addStyle("dummy", null);
        StyleConstants.setSpaceAbove(dummyStyle, space);
        this.changeParagraphAttributes(dummyStyle);
    }
    
    
    /**
     * Methode zum Festlegen des Absatzabstands nach unten.
     * @param space Der neue Abstand wird gemaess des uebergebenen Wertes gesetzt.
     */
    public void setSpaceBelow(int space) {
        Style dummyStyle = sc.addStyle("dummy", null);
        StyleConstants.setSpaceBelow(dummyStyle, space);
        this.changeParagraphAttributes(dummyStyle);
    }
    
    
    /**
     * Methode zum Ausfuehren von Zeichenmethoden. Speziell fuer das Event-Handling vorgesehen.
     * @param method Die auszufuehrende Methode.
     * @param value Der Wert aus der Methodensignatur
     * @param offset Der Index des Zeichens
     */
    public void executeCharacterMethod(String method, String value, int offset) {
        // An unknown method name leaves the style without any formatting attribute, so no
        // formatting changes. A value that is not a number throws NumberFormatException from the
        // parse calls.
        Style dummyStyle = sc.addStyle("dummy", null);
        
        if (method.equalsIgnoreCase("SchriftartSetzen")) {
            StyleConstants.setFontFamily(dummyStyle, value);
        } else if (method.equalsIgnoreCase("SchriftgradSetzen")) {
            int fs = Integer.parseInt(value);
           StyleConstants.setFontSize(dummyStyle, fs);
        } else if (method.equalsIgnoreCase("SchriftfarbeSetzen")) {
            Color c = Schriftfarbe.translateToColor(value);
            StyleConstants.setForeground(dummyStyle, c);
        } else if (method.equalsIgnoreCase("HintergrundSetzen")) {
            Color c = Schriftfarbe.translateToColor(value);
            StyleConstants.setBackground(dummyStyle, c);
        } else if (method.equalsIgnoreCase("FettSetzen")) {
            StyleConstants.setBold(dummyStyle, this.translateToBoolean(value));
        } else if (method.equalsIgnoreCase("KursivSetzen")) {
            StyleConstants.setItalic(dummyStyle, this.translateToBoolean(value));
        } else if (method.equalsIgnoreCase("UnterstrichenSetzen")) {
            StyleConstants.setUnderline(dummyStyle, this.translateToBoolean(value));
        } else if (method.equalsIgnoreCase("DurchgestrichenSetzen")) {
            StyleConstants.setStrikeThrough(dummyStyle, this.translateToBoolean(value));
        } else if (method.equalsIgnoreCase("HochgestelltSetzen")) {
            StyleConstants.setSuperscript(dummyStyle, this.translateToBoolean(value));
        } else if (method.equalsIgnoreCase("TiefgestelltSetzen")) {
            StyleConstants.setSubscript(dummyStyle, this.translateToBoolean(value));
        }
        
        // offset is a character index; exactly one character is changed.
        doc.setCharacterAttributes(offset, 1, dummyStyle, false);
        this.applyView();
        parent.getObjectDiagram().repaint();
    }
    
    
    /**
     * Methode zum Ausfuehren von Absatzmethoden. Speziell fuer das Event-Handling vorgesehen.
     * @param method Die auszufuehrende Methode.
     * @param value Der Wert aus der Methodensignatur
     * @param offset Der Index des Absatzes
     */
    public void executeParagraphMethod(String method, String value, int offset) {
        Style dummyStyle = sc.addStyle("dummy", null);
        
        if (method.equalsIgnoreCase("ZeilenabstandSetzen")) {
            // Same offset as lineSpacesNormiert: a script value of "1.5" becomes 0.5.
            float ls = Float.parseFloat(value)-1.0f;
            StyleConstants.setLineSpacing(dummyStyle, ls);
        } else if (method.equalsIgnoreCase("AusrichtungSetzen")) {
            StyleConstants.setAlignment(dummyStyle, this.translateAlignment(value));
        } else if (method.equalsIgnoreCase("EinzugErsteZeileSetzen")) {
            StyleConstants.setFirstLineIndent(dummyStyle, Float.parseFloat(value));
        } else if (method.equalsIgnoreCase("EinzugLinksSetzen")) {
            StyleConstants.setLeftIndent(dummyStyle, Float.parseFloat(value));
        } else if (method.equalsIgnoreCase("EinzugRechtsSetzen")) {
            StyleConstants.setRightIndent(dummyStyle, Float.parseFloat(value));
        } else if (method.equalsIgnoreCase("AbstandVorSetzen")) {
            StyleConstants.setSpaceAbove(dummyStyle, Float.parseFloat(value));
        } else if (method.equalsIgnoreCase("AbstandNachSetzen")) {
            StyleConstants.setSpaceBelow(dummyStyle, Float.parseFloat(value));
        }
        
        // offset is a paragraph index and is turned into that paragraph's first character. Length
        // 1 is enough, because paragraph attributes apply to every paragraph the range touches.
        doc.setParagraphAttributes(this.getCharInPar(offset), 1, dummyStyle, false);
        this.applyView();
        parent.getObjectDiagram().repaint();
    }
    
    
    /**
     * Methode zum Holen aller vorhandenen Schriftarten.
     * @return Ein String-Array mit allen vorhandenen Schriftarten (z.B. fuer ein ComboBox-Listenmodel).
     */
    public String[] getFonts() {
        return fonts;
    }
    
    
    /**
     * Methode zum Holen aller vorhandenen Schriftgrade.
     * @return Ein String-Array mit allen vorhandenen Schriftgraden.
     */
    public String[] getSizes() {
        return sizes;
    }
    
    
    /**
     * Methode zum Holen aller vorhandenen Zeilenabstaende.
     * @return Ein String-Array mit allen vorhandenen Zeilenabstaenden.
     */
    public String[] getSpacings() {
        return lineSpaces;
    }
    
    
    /**
     * Methode zum Zurueckliefern der Komplementaerfarbe zu <code>c</code>.
     * @param c Die Mutterfarbe
     * @return Die Farbe, deren RGB-Anteile jeweils 255 minus die Anteile von <code>c</code> sind.
     */
    public Color computeComplementColor(Color c) {
        // Example: paragraphColor (0,153,0) gives (255,102,255). The result is always opaque.
        int rvalue = 255-c.getRed();
        int gvalue = 255-c.getGreen();
        int bvalue = 255-c.getBlue();
        return new Color(rvalue, gvalue, bvalue);
    }
    
    
    /**
     * Hilfsmethode, um das deutsche "wahr" in einen booleschen Wert zu uebersetzen.
     * @param b Ein Boolean-String
     * @return true, falls <code>b</code> "wahr" lautet (ohne Beachtung der Gross-/Kleinschreibung).
     */
    private boolean translateToBoolean(String b) {
        // Any text other than "wahr", including "falsch", yields false.
        return b.equalsIgnoreCase("wahr");
    }
    
    
    /**
     * Hilfsmethode zum Uebersetzen des textuellen Ausdrucks der Ausrichtung in ein Ganzzahl-Konstrukt.
     * @param a Der textuelle Ausdruck.
     * @return Eine Ganzzahl, gemaess des aktuellen StyleConstants-Standards.
     */
    private int translateAlignment(String a) {
        if (a.equalsIgnoreCase("Links")) {
            return StyleConstants.ALIGN_LEFT;
        } else if (a.equalsIgnoreCase("Zentriert")) {
            return StyleConstants.ALIGN_CENTER;
        } else if (a.equalsIgnoreCase("Rechts")) {
            return StyleConstants.ALIGN_RIGHT;
        }else {
            // Any text that is not "Links", "Zentriert" or "Rechts" yields justified alignment.
            return StyleConstants.ALIGN_JUSTIFIED;
        }
    }
    
    
    /**
     * Methode um die Auswirkung bezueglich der Buttons auf der Oberflaeche <ObjectWriterUI> zu handeln. Zum Synchronisieren.
     * @param as Das Attributeset, womit synchronisiert werden soll.
     */
    private void applyButtons(AttributeSet as) {
        parent.getBoldButton().setSelected(StyleConstants.isBold(as));
        parent.getItalicButton().setSelected(StyleConstants.isItalic(as));
        parent.getUnderlineButton().setSelected(StyleConstants.isUnderline(as));
        parent.getStrikeButton().setSelected(StyleConstants.isStrikeThrough(as));
        parent.getSuperscriptButton().setSelected(StyleConstants.isSuperscript(as));
        parent.getSubscriptButton().setSelected(StyleConstants.isSubscript(as));
        parent.getForegroundColorButton().setForeground(StyleConstants.getForeground(as));
        parent.getBackgroundColorButton().setBackground(StyleConstants.getBackground(as));
        
        // Groessen und Schriftarten
        parent.getFontBox().setSelectedItem(StyleConstants.getFontFamily(as));
        // getFontSize returns an int, so 16 becomes "16", which is the exact form of the entries
        // in sizes.
        parent.getSizeBox().setSelectedItem(String.valueOf(StyleConstants.getFontSize(as)));
        
        // Ausrichtung eines Absatzes
        parent.getLeftAllignButton().setSelected(StyleConstants.getAlignment(as)==StyleConstants.ALIGN_LEFT);
        parent.getCenterAllignButton().setSelected(StyleConstants.getAlignment(as)==StyleConstants.ALIGN_CENTER);
        parent.getRightAllignButton().setSelected(StyleConstants.getAlignment(as)==StyleConstants.ALIGN_RIGHT);
        parent.getBlockAllignButton().setSelected(StyleConstants.getAlignment(as)==StyleConstants.ALIGN_JUSTIFIED);
        
        // Zeilenabstand
        parent.getSpacingBox().setSelectedItem(String.valueOf(StyleConstants.getLineSpacing(as)+1.0));
        
        // Einzuege
        parent.getfLISpinner().getModel().setValue(Math.round(StyleConstants.getFirstLineIndent(as)));
        parent.getlISpinner().getModel().setValue(Math.round(StyleConstants.getLeftIndent(as)));
        parent.getrISpinner().getModel().setValue(Math.round(StyleConstants.getRightIndent(as)));
        
        // Abstaende oben und unten
        parent.getSpaceAboveSpinner().getModel().setValue(Math.round(StyleConstants.getSpaceAbove(as)));
        parent.getSpaceBelowSpinner().getModel().setValue(Math.round(StyleConstants.getSpaceBelow(as)));
    }
    
    
    /**
     * Methode um die Auswirkung bezueglich der Selektion auf der Oberflaeche <TextPanel>. Zum Synchronisieren.
     * @param as Das Attributeset, womit synchronisiert werden soll.
     */
    private void applySelection(AttributeSet as) {
        // The selected text and the selection color use the complements of the character's own
        // colors, so they differ from the unselected look.
        this.setSelectedTextColor(this.computeComplementColor(StyleConstants.getForeground(as)));
        this.setSelectionColor(this.computeComplementColor(StyleConstants.getBackground(as)));
    }
    
    
    
    
    // Getter-Methoden
    public Zeichen getCurrentCharacter() {
        return currentCharacter;
    }
    
    public Absatz getCurrentParagraph() {
        return currentParagraph;
    }
    
    
    
    
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        
        if (this.getText() != null) { // Markiere auch Zeichen und Absaetze
            Graphics2D g2d = (Graphics2D) g;
            
            int offs0 = this.getStartposition(this.getSelectionStart());
            int offs1 = this.getEndposition(this.getSelectionStart());
            int selectedStart = this.getSelectionStart();
            int selectedEnd = this.getSelectionEnd();
            
            Rectangle alloc = this.getBounds();
            Insets ins = this.getInsets();
            
            int insetsLeft = ins.left;
            int insetsRight = ins.right;
            int insetsTop = ins.top;
            int insetsBottom = ins.bottom;
            
            try {
                // While a button is held, the rectangles from the last paint are reused, so the
                // marks stay where they were until the release.
                if (!mousePressed) {
                    paragraphStartRect = mapper.modelToView(this, offs0);
                    paragraphEndRect = mapper.modelToView(this, offs1);
                    selectionStartRect = mapper.modelToView(this, selectedStart);
                    selectionEndRect = mapper.modelToView(this, selectedEnd);
                }
                
                g2d.setColor(paragraphColor);
                g2d.setStroke(new BasicStroke(2f));
                // The paragraph box spans the full inner width and reaches from the top of the
                // paragraph's first line to the bottom of the line holding its closing newline.
                // The 2-pixel stroke is offset by 1 pixel on each side.
                g2d.drawRect(alloc.x+insetsLeft-1, 
                             paragraphStartRect.y+insetsTop-1, 
                             alloc.width-(insetsLeft+insetsRight-2), 
                             paragraphEndRect.y-paragraphStartRect.y+paragraphEndRect.height-(insetsTop+insetsBottom-2));
                
                Rectangle r = selectionStartRect.union(selectionEndRect);
                
                g2d.setColor(characterColor);
                g2d.setStroke(new BasicStroke(1f));
               
                // This throws when the selection starts at the end of the text; the catch below
                // ends painting of the marks.
                String sel = getText().substring(getSelectionStart(), getSelectionStart()+1);
                
                // For a newline the selection end lies at the start of the next line, so the union
                // would span two lines. A 10-pixel box at the newline's position is drawn instead.
                if (sel.startsWith("\n")) {
                    g2d.drawRect(selectionStartRect.x, selectionStartRect.y, 10, selectionStartRect.height);
                } else {
                    g2d.drawRect(r.x, r.y, r.width, r.height);
                }
            } catch (BadLocationException e) {
                System.out.println(e);
            } catch (StringIndexOutOfBoundsException e) {
                System.out.println("Puh! String INdex Out Of Bounds!");
            }
        }   
    }
    
    
    
    @Override
    public void repaint() {
        // Repaints requested while a button is held are dropped, not queued; mouseReleased leads
        // to the next one.
        if (!mousePressed)
            super.repaint();
    }
    
 
    /**
     * Hilfsmethode zum Holen des Startindexes des Absatzes, in dem sich das Zeichen an Position <code>pos</code> befindet.
     * 
     * Wird fuer das Anzeigen des Absatzes auf dem TextPanel benoetigt.
     * 
     * @param pos Zeichen, dessen Absatzbeginn gesucht wird.
     * @return Der Startindex des Absatzes
     */
    private int getStartposition(int pos) {
        int textlaenge = this.getText().length();
        // The reversed text from textlaenge-pos onward is the prefix before pos, read backwards,
        // so the first '\n' found lies nearest before pos. Example: "ab\ncd" with pos 4 gives
        // "c\nba", nlIndex 1 and a start of 3. Without a newline before pos, or with pos 0, the
        // paragraph starts at 0.
        String searchString = this.reverseText(this.getText()).substring(textlaenge-pos);
        int nlIndex = searchString.indexOf('\n');
        if (nlIndex == -1) {
            return 0;
        }
        return pos-nlIndex;
    }
    
    
    
    /**
     * Hilfsmethode zum Holen des Endindexes des Absatzes, in dem sich das Zeichen an Position <code>pos</code> befindet.
     * 
     * Wird fuer das Anzeigen des Absatzes auf dem TextPanel benoetigt.
     * 
     * @param pos Zeichen, dessen Absatzende gesucht wird.
     * @return Der Endindex des Absatzes
     */
    private int getEndposition(int pos) {
        // The returned end is the index of the newline that closes the paragraph, so the newline
        // counts as part of its paragraph. Example: "ab\ncd" with pos 0 gives 2. In the last
        // paragraph it is the last index, 4 here. pos must not exceed the text length, or
        // substring throws.
        String searchString = this.getText().substring(pos);
        int nlIndex = searchString.indexOf('\n');
        if (nlIndex == -1) {
            return this.getText().length()-1;
        } else {
            return pos+nlIndex;
        }   
    }
    
    
    
    /**
     * Indexberechnung eines Absatzes auf Grundlage des Textes der Textbox.
     * 
     * @param pos Zeichen, dessen Absatz-Index gesucht wird.
     * @return Der Absatz-Index
     */
    private int getParagraphIndex(int pos) {
        int result = 0;
        String searchString = this.getText();
        
        // A newline at exactly pos is not < pos and so belongs to the paragraph it closes,
        // matching getEndposition. Example: "ab\ncd" gives 0 for pos 2 and 1 for pos 4. Each pass
        // drops one line and shifts pos to be relative to the rest.
        while (searchString.indexOf('\n') < pos) {
            result++;
            pos = pos-searchString.indexOf('\n')-1;
            searchString = searchString.substring(searchString.indexOf('\n')+1);
            // Once no newline is left, pos lies in the last paragraph and the count is final.
            if (searchString.indexOf('\n') == -1) {
                return result;
            }
        }
        
        return result;
    }
    
    
    
    /**
     * Umgekehrt zum letzt implementierten: Einem Absatz-Index wird das an erster Stelle stehende Zeichen zugeordnet.
     * 
     * @param pos Absatz-Index, dessen erstes Zeichen gebraucht wird.
     * @return Position des ersten Zeichens von Absatz <pos> im Text.
     */
    private int getCharInPar(int pos) {
        int result = 0;
        String searchString = this.getText();
        
        // Each pass skips one line including its newline. Example: "ab\ncd" with pos 1 gives 3.
        // Past the last newline indexOf yields -1, which adds 0, so indices beyond the last
        // paragraph stay at its start.
        for (int i=0; i<pos; i++) {
            result += searchString.indexOf('\n') + 1;
            searchString = searchString.substring(searchString.indexOf('\n')+1);
        }
        return result;
    }

    
    
    /**
     * Kleine Hilfsmethode zum Umdrehen des uebergebenen Strings.
     * @param t Ein gewoehnlicher, normal lesbarer String.
     * @return Der zum uebergebenen String <code>t</code> spiegelbildliche String.
     */
    private String reverseText(String t) {
        // Reverses char by char, so the reversed string has the same length and getStartposition
        // can index it with textlaenge-pos.
        if (t.equals("")) return "";
        
        String result = "";
        
        for(int i=t.length(); i>0; i--) {
            result = result.concat(t.substring(i-1, i));
        }
        return result;
    }   
}
