/*
 * Text field where the user types a command of the form object.method(parameter), such as
 * "a0.AusrichtungSetzen(Links)", which is checked on every key release. methodTextFieldKeyReleased
 * splits the text at the first '.', '(' and ')', validates each piece in turn and writes a German
 * hint to the status label. The shared fields object, method, parameter, klasse and paramGruppe
 * carry the parse results between the helpers. Pressing Enter while ready is true sends the parsed
 * command to the text pane as a character command ('z' prefix) or a paragraph command (any other
 * prefix), logs it and clears the field.
 */
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class MethodTextField extends JTextField {

    ObjectWriterUI parent;
    JLabel statusLabel;
    TextPanel textpanel;
    String object = "", method = "", parameter = "";
    int objectnumber = 0;
    String klasse;
    int status = 0;
    /**
     * Set only by getParam and read by isParameterValid, whose default case checks for a truth
     * value.
     */
    int paramGruppe = 0;
    final int SCHRIFTART = 1, GANZEZAHL = 2,
            FARBE = 3, AUSRICHTUNG = 4, ZAHL = 5,
            WAHRHEITSWERT = 6, EINZUG = 7, ABSTAND = 8;
    private GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
    /**
     * Font family names installed on this machine, used to match SCHRIFTART arguments.
     */
    private String[] fonts = env.getAvailableFontFamilyNames();
    Vector fontsvector;
    private String[] colors = Schriftfarbe.valuesAsString();
    Vector colorvector;
    /**
     * True only after the last key release parsed a complete, valid command. Otherwise Enter does
     * nothing.
     */
    boolean ready = false;

    public MethodTextField(ObjectWriterUI parent) {
        super();
        this.parent = parent;
        statusLabel = parent.getStatusLabel();
        textpanel = parent.getTextPane();
        colorvector = new Vector();
        colorvector.addAll(Arrays.asList(colors));
        this.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent evt) {
            }

            public void keyPressed(KeyEvent e) {
                methodTextFieldKeyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
                methodTextFieldKeyReleased(e);
            }
        });
    }

    /**
     * Enter runs the command parsed by the last key release. Because ready is true, object holds a
     * validated identifier like "z12" or "a3", and the digits after its first character give the
     * character or paragraph index.
     */
    private void methodTextFieldKeyPressed(KeyEvent evt) {
        if (ready && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (object.charAt(0) == 'z') {
                int cno = Integer.parseInt(object.substring(1));
                textpanel.executeCharacterMethod(method, parameter, cno);
            } else {
                int pno = Integer.parseInt(object.substring(1));
                textpanel.executeParagraphMethod(method, parameter, pno);
            }
            // The command is logged from the parsed pieces, so a font parameter appears in its
            // installed spelling. The status label and the field are then cleared before the pane
            // refreshes its view.
            parent.setHistoryListening(true);
            parent.updateHistory(object + "." + method + "(" + parameter + ")");
            statusLabel.setText(" ");
            setText("");
            parent.getTextPane().applyView();
        }
    }

    /**
     * The popup menus also call this with a null event after they rewrite the text, so evt must
     * not be used. ready is reset first and set again only when every piece checks out, and each
     * failure leaves a hint in the status label instead.
     */
    public void methodTextFieldKeyReleased(KeyEvent evt) {
        statusLabel = parent.getStatusLabel();
        String input = this.getText();
        ready = false;
        String parsedString = "";
        if (input.equals("")) {
            statusLabel.setText("Objektbezeichner erwartet!");
            return;
        } else if (input.indexOf(".") <= 0) {
            if (isObjectValid(input)) {
                statusLabel.setText(". erwartet!");
            } else {
                statusLabel.setText(input + " ist kein gültiger Objektbezeichner!");
            }
        } else {
            // For "z3.FettSetzen(wahr)", object becomes "z3" and "FettSetzen(wahr)" is left for
            // the method checks.
            object = input.substring(0, input.indexOf('.'));
            parsedString = input.substring(input.indexOf('.') + 1);
            if (!isObjectValid(object)) {
                statusLabel.setText(object + " ist kein gültiger Objektbezeichner!");
                object = "";
            } else if (parsedString.equals("")) {
                statusLabel.setText("Methodenbezeichner erwartet!");
            } else if (parsedString.indexOf("(") <= 0) {
                if (isMethodValid(parsedString)) {
                    statusLabel.setText("( erwartet!");
                    parent.getParamDialog().setVisible(false);
                } else {
                    statusLabel.setText(parsedString + " ist kein gültiger Methodenbezeichner für die Klasse " + klasse + "!");
                }
            } else {
                method = parsedString.substring(0, parsedString.indexOf('('));
                parsedString = parsedString.substring(parsedString.indexOf('(') + 1);
                if (!isMethodValid(method)) {
                    statusLabel.setText(method + " ist kein gültiger Methodenbezeichner für die Klasse " + klasse + "!");
                    method = "";
                } else if (parsedString.equals("")) {
                    statusLabel.setText(getParam() + " erwartet!");
                } else if (parsedString.indexOf(')') <= 0) {
                    if (isParameterValid(parsedString)) {
                        parent.getParamDialog().setVisible(false);
                        statusLabel.setText(") erwartet!");
                    } else {
                        showParamList();
                        statusLabel.setText(parsedString + " ist kein gültiger Parameter!");
                    }
                } else if (!isParameterValid(parsedString.substring(0, parsedString.indexOf(')')))) {
                    statusLabel.setText(parsedString.substring(0, parsedString.indexOf(')')) + " ist kein gültiger Parameter!");
                } else {
                    statusLabel.setText(" ");
                    ready = true;
                }
            }
        }
    }

    /**
     * Expects a non-empty string, because charAt(0) is read first. 'z' plus an index below the
     * text length names a character, and 'a' plus an index below the paragraph count names a
     * paragraph. klasse is set from the prefix even when the index check fails, and isMethodValid
     * relies on it.
     */
    private boolean isObjectValid(String input) {
        if (input.charAt(0) == 'z') {
            klasse = "ZEICHEN";
            int cno;
            try {
                cno = Integer.parseInt(input.substring(1));
            } catch (NumberFormatException e) {
                return false;
            }
            if (cno >= 0 && cno < parent.getTextPane().getText().length()) {
                return true;
            }
        } else if (input.charAt(0) == 'a') {
            // Paragraphs are counted as newlines plus one, so "ab\ncd" has two and accepts a0 and
            // a1. An empty text still counts as one paragraph.
            int numberOfParagraphs = 1;
            String hilfsString = parent.getTextPane().getText();
            while (hilfsString.indexOf('\n') != -1) {
                hilfsString = hilfsString.substring(hilfsString.indexOf('\n') + 1);
                numberOfParagraphs++;
            }
            klasse = "ABSATZ";
            try {
                int pno = Integer.parseInt(input.substring(1));
                if (pno >= 0 && pno < numberOfParagraphs) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Method names are matched, ignoring case, against the fixed list for klasse. Any klasse other
     * than ZEICHEN uses the ABSATZ list.
     */
    private boolean isMethodValid(String input) {
        if (klasse.equals("ZEICHEN")) {
            if (input.equalsIgnoreCase("SchriftartSetzen")
                    || input.equalsIgnoreCase("SchriftgradSetzen")
                    || input.equalsIgnoreCase("SchriftfarbeSetzen")
                    || input.equalsIgnoreCase("HintergrundSetzen")
                    || input.equalsIgnoreCase("FettSetzen")
                    || input.equalsIgnoreCase("KursivSetzen")
                    || input.equalsIgnoreCase("UnterstrichenSetzen")
                    || input.equalsIgnoreCase("DurchgestrichenSetzen")
                    || input.equalsIgnoreCase("HochgestelltSetzen")
                    || input.equalsIgnoreCase("TiefgestelltSetzen")) {
                return true;
            }
            return false;
        } else {
            if (input.equalsIgnoreCase("AusrichtungSetzen")
                    || input.equalsIgnoreCase("ZeilenabstandSetzen")
                    || input.equalsIgnoreCase("EinzugErsteZeileSetzen")
                    || input.equalsIgnoreCase("EinzugLinksSetzen")
                    || input.equalsIgnoreCase("EinzugRechtsSetzen")
                    || input.equalsIgnoreCase("AbstandVorSetzen")
                    || input.equalsIgnoreCase("AbstandNachSetzen")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores input in parameter as a side effect, so the last call decides what Enter sends.
     */
    private boolean isParameterValid(String input) {
        parameter = input;
        switch (paramGruppe) {
            case SCHRIFTART:
                for (int i = 0; i < fonts.length; i++) {
                    if (fonts[i].equalsIgnoreCase(input)) {
                        // Replaces the typed text with the installed family name, so an entry
                        // typed in another case is sent in the spelling the system reports.
                        parameter = fonts[i];
                        return true;
                    }
                }
                return false;
            case GANZEZAHL:
                try {
                    Integer.parseInt(input);
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            case FARBE:
                // Unlike the other groups, this comparison is case-sensitive, because
                // Vector.contains uses equals.
                return colorvector.contains(input);
            case AUSRICHTUNG:
                if (input.equalsIgnoreCase("Links")
                        || input.equalsIgnoreCase("Zentriert")
                        || input.equalsIgnoreCase("Rechts")
                        || input.equalsIgnoreCase("Blocksatz")) {
                    return true;
                }
                return false;
            case ZAHL:
                try {
                    Float.parseFloat(input);
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            // Covers WAHRHEITSWERT and any other group value. Only "wahr" or "falsch", in any
            // case, pass.
            default:
                if (input.equalsIgnoreCase("wahr")
                        || input.equalsIgnoreCase("falsch")) {
                    return true;
                }
                return false;
        }

    }

    /**
     * Sets paramGruppe from method and returns the German name of the expected argument type for
     * the status hint. For fonts, colours, alignments and truth values it also fills the shared
     * parameter list and shows it. For colours and truth values it also installs the matching
     * popup menu as this field's context menu.
     */
    private String getParam() {
        if (method.equalsIgnoreCase("SchriftartSetzen")) {
            paramGruppe = SCHRIFTART;
            parent.getParamList().setListData(parent.getFonts());
            showParamList();
            return "Schriftart";
        } else if (method.equalsIgnoreCase("SchriftgradSetzen")
                || (method.equalsIgnoreCase("EinzugErsteZeileSetzen")
                || method.equalsIgnoreCase("EinzugLinksSetzen")
                || method.equalsIgnoreCase("EinzugRechtsSetzen")
                || method.equalsIgnoreCase("AbstandVorSetzen")
                || method.equalsIgnoreCase("AbstandNachSetzen"))) {
            paramGruppe = GANZEZAHL;
            return "Ganze Zahl";
        } else if (method.equalsIgnoreCase("SchriftfarbeSetzen") || method.equalsIgnoreCase("HintergrundSetzen")) {
            paramGruppe = FARBE; 
            setComponentPopupMenu(parent.getMethodColorMenu());
            parent.getParamList().setListData(Schriftfarbe.valuesAsString());
            showParamList();
            return "Farbe";
        } else if (method.equalsIgnoreCase("AusrichtungSetzen")) {
            paramGruppe = AUSRICHTUNG;
            parent.getParamList().setListData(new String[]{
                        "Links", "Zentriert", "Rechts", "Blocksatz"});
            showParamList();
            return "Ausrichtung";
        } else if (method.equalsIgnoreCase("ZeilenabstandSetzen")) {
            paramGruppe = ZAHL;
            return "Zahl";
        } else {
            paramGruppe = WAHRHEITSWERT;
            setComponentPopupMenu(parent.getBooleanMenu());
            parent.getParamList().setListData(new String[]{"WAHR", "FALSCH"});
            showParamList();
            return "Wahrheitswert";
        }
    }

    void showParamList() {
        parent.getParamScroller().setPreferredSize(new Dimension(132, 130));
        parent.getParamDialog().setPreferredSize(new Dimension(132, 130));        
        parent.getParamDialog().pack();
        // place the list roughly above the caret
        int menuX = (int) (this.getLocation().getX() + this.getCaretPosition() * 7);
        // With the 130-pixel height set above, this puts the dialog's top 78 pixels above the
        // field (65 plus 13).
        int menuY = (int) (this.getLocation().getY() - parent.getParamDialog().getSize().getHeight() / 2 - 13);
        parent.getParamDialog().setLocation(menuX, menuY);
        parent.getParamDialog().setVisible(true);
        // Focus is handed back to the field, so typing continues while the list is visible.
        parent.getParamDialog().transferFocus();
        this.requestFocus();
    }
}
