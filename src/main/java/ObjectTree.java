/*
 * Builds a JTree whose root holds one node per paragraph of the text pane's content and, under
 * each paragraph node, one node per character. The text is read once in the constructor, so later
 * edits do not change the tree.
 */
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

public class ObjectTree extends JTree {
    TreeModel model;
    String text;
    DefaultMutableTreeNode root;
    DefaultMutableTreeNode paragraph;
    DefaultMutableTreeNode character;
    ImageIcon leafIcon;
    ImageIcon nodeIcon;
    
    public ObjectTree(DefaultMutableTreeNode root,ObjectWriterUI parent){
        super(root);  
        
        this.root = root;
        text = parent.getTextPane().getText();
        
        createNodes();
    }

    /**
     * Character numbers run across the whole text and are never reset per paragraph. For the text
     * "ab\nc", a0 gets z0, z1 and z2, then a1 gets z3.
     */
    private void createNodes() {

        int currentParagraph = 0;
        int currentCharacter = 0;
        
        // The first paragraph node is added before the loop, so empty text still yields a root
        // with one empty paragraph.
        paragraph = new DefaultMutableTreeNode("a"+0+":ABSATZ");
        root.add(paragraph);
        for(int i = 0;i<text.length();i++){
            // The newline itself becomes the last character of its paragraph before the next
            // paragraph node opens, so a trailing newline leaves an empty final paragraph.
            if(text.charAt(i)=='\n'){
                character = new DefaultMutableTreeNode("z"+currentCharacter+":ZEICHEN");
                paragraph.add(character);
                
                currentCharacter++;
                currentParagraph++;
                
                paragraph = new DefaultMutableTreeNode("a"+currentParagraph+":ABSATZ");
                root.add(paragraph);
            }
            else{
                character = new DefaultMutableTreeNode("z"+currentCharacter+":ZEICHEN");
                paragraph.add(character);
                currentCharacter++;
            }
        } 
    }
}
