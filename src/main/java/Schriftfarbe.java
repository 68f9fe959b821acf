/*
 * Lists eleven font colours, each pairing a constant with an AWT Color and a German display name,
 * and converts between those names and colours. The names that valuesAsString supplies in
 * declaration order are exactly those translateToColor recognises, so a name taken from that list
 * maps back to its constant's colour.
 */
import java.awt.Color;
import java.util.Vector;

public enum Schriftfarbe {
    /* enum, aufgezählter Datentyp Schriftfarbe, 
     * Instanzen nur zur Compilierzeit -> Konstanten mit Objektfähigkeit */
    WEISS(Color.WHITE), GRAU(Color.GRAY), SCHWARZ(Color.BLACK), ROT(Color.RED), GELB(Color.YELLOW), 
    BLAU(Color.BLUE), ORANGE(Color.ORANGE), GRUEN(Color.GREEN), PINK(Color.PINK), BLAUGRUEN(Color.CYAN), 
    PURPUR(Color.MAGENTA);
    
    /**
     * Set once by the constructor and returned by getColor.
     */
    private Color farbe;
    
    /* Konstruktor privat, keine Instanzen außerhalb der Enumeration definierbar */
    Schriftfarbe(Color c){
        farbe = c;
    }

    @Override
    public String toString(){
        // The switch covers all eleven constants, so the default branch is never reached for a
        // declared value.
        switch (this) {
            case WEISS:
                return "weiß";
            case GRAU:
                return "grau";
            case SCHWARZ:
                return "schwarz";
            case ROT:
                return "rot";
            case GELB:
                return "gelb";
            case BLAU:
                return "blau";
            case ORANGE:
                return "orange";
            case GRUEN:
                return "grün";
            case PINK:
                return "pink";
            case BLAUGRUEN:
                return "blaugrün";
            case PURPUR:
                return "purpur";
            default:
                return "";
        }
    }
    
    /* liefert die Namen aller Schriftfarben in Aufzählungsreihenfolge */
    public static String[] valuesAsString(){
        // Collects the names in declaration order and then copies them into an array of the same
        // length, one entry per constant.
        Vector resultVector = new Vector();
        for(Schriftfarbe f : Schriftfarbe.values()){
            resultVector.add(f.toString());
        }
        String[] resultArray = new String[resultVector.size()];
        for(int i = 0;i<resultArray.length;i++){
            resultArray[i] = (String)resultVector.get(i);
        }
        return resultArray;
    }  
    
    /**
     * Comparison ignores case, and any unmatched name falls through to black. For example, "ROT"
     * gives Color.RED and "lila" gives Color.BLACK. A null argument is not handled.
     */
    public static Color translateToColor(String c){
        if(c.equalsIgnoreCase("weiß")){
            return Color.WHITE;
        }
        else if(c.equalsIgnoreCase("grau")){
            return Color.GRAY;
        }
        else if(c.equalsIgnoreCase("schwarz")){
            return Color.BLACK;
        }
        else if(c.equalsIgnoreCase("rot")){
            return Color.RED;
        }
        else if(c.equalsIgnoreCase("gelb")){
            return Color.YELLOW;
        }
        else if(c.equalsIgnoreCase("blau")){
            return Color.BLUE;
        }
        else if(c.equalsIgnoreCase("orange")){
            return Color.ORANGE;
        }
        else if(c.equalsIgnoreCase("grün")){
            return Color.GREEN;
        }
        else if(c.equalsIgnoreCase("pink")){
            return Color.PINK;
        }
        else if(c.equalsIgnoreCase("blaugrün")){
            return Color.CYAN;
        }
        else if(c.equalsIgnoreCase("purpur")){
            return Color.MAGENTA;
        }
        return Color.BLACK;
    }
    
    public Color getColor(){
        return farbe;
    }
}
