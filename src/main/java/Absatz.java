/*
 * Captures one paragraph's formatting from a Swing AttributeSet as plain values and renders each
 * value as a German "label = value" line for display. The four-argument constructor reads
 * alignment, line spacing, indents and spacing through StyleConstants, rounds the float point
 * sizes to whole points and maps the alignment code to a word via translate. The no-argument
 * constructor leaves an empty object whose header, alignment and spacing strings are all empty,
 * and the *ToString methods return "" in those cases so callers can skip blank lines.
 */
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

public class Absatz {

    String objectname;
    int startPosition, endPosition;
    String alignment;
    float spacing;
    int firstLineIndent, leftIndent, rightIndent, spaceAbove, spaceBelow;

    /**
     * Empty placeholder: objectname "" makes headerToString and every indent and space string
     * return "", and spacing 0 blanks spacingToString.
     */
    public Absatz() {
        objectname = "";
        startPosition = 0;
        endPosition = 0;
        alignment = "";
        spacing = 0f;
    }

    public Absatz(String objectname, int startpos,
            int endpos, AttributeSet as) {
        this.objectname = objectname;
        startPosition = startpos;
        endPosition = endpos;
        alignment = translate(StyleConstants.getAlignment(as));
        // Adds 1 to the value from StyleConstants, so a stored 0 becomes 1.0 and 0.5 becomes 1.5.
        spacing = StyleConstants.getLineSpacing(as) + 1;
        // Swing stores indents and spacing as float points, and Math.round turns them into whole
        // points, so 12.5 becomes 13 and 12.4 becomes 12.
        firstLineIndent = Math.round(StyleConstants.getFirstLineIndent(as));
        leftIndent = Math.round(StyleConstants.getLeftIndent(as));
        rightIndent = Math.round(StyleConstants.getRightIndent(as));
        spaceAbove = Math.round(StyleConstants.getSpaceAbove(as));
        spaceBelow = Math.round(StyleConstants.getSpaceBelow(as));
    }

    public String headerToString() {
        if (objectname.equals("")) {
            return "";
        } else {
            return objectname + " : ABSATZ";
        }
    }

    public String alignmentToString() {
        if (alignment.equals("")) {
            return "";
        } else {
            return "Ausrichtung = " + alignment;
        }
    }

    public String spacingToString() {
        if (spacing == 0) {
            return "";
        } else {
            return "Zeilenabstand = " + spacing;
        }
    }
    /**
     * The string is blank only when objectname is empty, so a named paragraph with a zero indent
     * still prints "EinzugErsteZeile = 0 pt". The four methods below follow the same rule.
     */
    public String firstLineIndentToString() {
        if (objectname.equals("")) {
            return "";
        } else {
            return "EinzugErsteZeile = " + firstLineIndent + " pt";
        }
    }
    public String leftIndentToString() {
        if (objectname.equals("")) {
            return "";
        } else {
            return "EinzugLinks = " + leftIndent + " pt";
        }
    }
    public String rightIndentToString() {
        if (objectname.equals("")) {
            return "";
        } else {
            return "EinzugRechts = " + rightIndent + " pt";
        }
    }
    public String spaceAboveToString() {
        if (objectname.equals("")) {
            return "";
        } else {
            return "AbstandVor = " + spaceAbove + " pt";
        }
    }
    public String spaceBelowToString() {
        if (objectname.equals("")) {
            return "";
        } else {
            return "AbstandNach = " + spaceBelow + " pt";
        }
    }

    public String getAlignment() {
        return alignment;
    }

    public float getSpacing() {
        return spacing;
    }

    public int getFirstLineIndent() {
        return firstLineIndent;
    }

    public int getLeftIndent() {
        return leftIndent;
    }
    public int getRightIndent() {
        return rightIndent;
    }
    public int getSpaceAbove() {
        return spaceAbove;
    }

    public int getSpaceBelow() {
        return spaceBelow;
    }

    /**
     * Maps a StyleConstants alignment code to the German word shown in the UI. Any other code
     * yields "", which makes alignmentToString blank.
     */
    private String translate(int a) {
        if (a == StyleConstants.ALIGN_LEFT) {
            return "Links";
        } else if (a == StyleConstants.ALIGN_CENTER) {
            return "Zentriert";
        } else if (a == StyleConstants.ALIGN_RIGHT) {
            return "Rechts";
        } else if (a == StyleConstants.ALIGN_JUSTIFIED) {
            return "Blocksatz";
        } else {
            return "";
        }
    }

    public String getObjectname() {
        return objectname;
    }
}
