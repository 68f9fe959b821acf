/*
 * Builds the main Swing window of a text editor in which every formatting action is also written
 * as a method-call line into a history pane. Each toolbar control calls a setter on the TextPanel
 * returned by getTextPane. The handler then reads the resulting value back from the current
 * character or paragraph object and builds a line such as "name.FettSetzen(true)" for
 * updateHistory. updateHistory appends only while historyListening is true, and the focus handlers
 * of the text panel and the method field clear that flag while either holds focus. The constructor
 * builds everything in initComponents and then greys out the formatting controls, so the teacher
 * panel's mouse toggle must be used to enable them. Other classes reach the controls through the
 * public getters at the end.
 */
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.tree.DefaultMutableTreeNode;

public class ObjectWriterUI extends javax.swing.JFrame {
    
    /**
     * Index shown in fontBox when its popup opened; the close handler compares against it so the
     * text and history change only when the user actually picked a different entry.
     */
    int oldFontIndex;
    /**
     * Same role as oldFontIndex, but for sizeBox; written when the popup opens and read when it
     * closes.
     */
    int oldSizeIndex;
    /**
     * Same role as oldFontIndex, but for spacingBox, guarding setSpacing and its history line.
     */
    int oldSpacingIndex;
    /**
     * Gate for updateHistory: while false, history lines are dropped rather than queued. The focus
     * handlers of textPanel and methodTextField set it to false on focus gained and back to true
     * on focus lost, and setHistoryListening lets other classes change it.
     */
    boolean historyListening = true;
    /**
     * Set and cleared only by key events delivered to historyPanel, so it reflects the Control key
     * only while the history pane has keyboard focus; the wheel handler needs it to be true before
     * it zooms.
     */
    boolean ctrlPressed = false;
    /**
     * Queried once when the frame is created; fonts below is derived from it in the next
     * initializer, so this declaration must stay above fonts.
     */
    private GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
    /**
     * Field initializers run before the constructor body, so this list of installed font family
     * names is filled before initComponents runs; getFonts hands out this same array, not a copy.
     */
    private String[] fonts = env.getAvailableFontFamilyNames();
    boolean keyboardEnabled = true;
    boolean mouseEnabled = false;

    public ObjectWriterUI() {
        
        // The look and feel is installed before any component exists so that every component
        // created in initComponents gets the system UI delegates; if installation throws, the
        // catch blocks leave the default look and feel in place and startup continues.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (UnsupportedLookAndFeelException ex) {

        } catch (ClassNotFoundException ex) {

        } catch (InstantiationException ex) {

        } catch (IllegalAccessException ex) {

        }
        
        // Creates, wires and lays out every component; it must run before disableMouse, which
        // dereferences the buttons, combo boxes and spinners built here.
        initComponents();
        // Formatting controls start disabled, which matches mouseButton being created in its
        // selected state; pressing that toggle once calls enableMouse.
        disableMouse();
    }

    /**
     * Builds all dialogs, panels, menus and the main frame layout. Suppressing unchecked warnings
     * is needed because JList, JComboBox and DefaultComboBoxModel are used as raw types. Every
     * component is created first, and only afterwards configured and placed, because listener
     * wiring and GroupLayout groups refer to several components at once and would meet null fields
     * otherwise.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        ausrichtungButtonGroup = new javax.swing.ButtonGroup();
        // The two colour menus differ only in the integer passed with the frame;
        // foregroundColorButton opens colorMenu and backgroundColorButton opens
        // backgroundColorMenu.
        colorMenu = new ColorMenu(this,1);
        backgroundColorMenu = new ColorMenu(this,2);
        allignmentMenu = new javax.swing.JPopupMenu();
        // Later attached to methodTextField as its component popup menu, so it appears on the
        // platform's popup trigger inside that field.
        booleanMenu = new BooleanMenu(this);
        methodColorMenu = new MethodColorMenu(this);
        // Suggestion popup for method parameters; it is kept above other windows and, further
        // down, made undecorated and unfocusable so that showing it does not take keyboard focus
        // away from methodTextField.
        paramDialog = new javax.swing.JDialog();
        paramDialog.setAlwaysOnTop(true);
        paramScroller = new javax.swing.JScrollPane();
        // Entries come from other code through getParamList; clicking one completes the parameter
        // part of the method field in paramListMouseClicked.
        paramList = new javax.swing.JList();
        // Modal chooser opened by the "Text öffnen" menu item; openItemActionPerformed blocks on
        // setVisible until OK or Cancel disposes it.
        textChooserDialog = new javax.swing.JDialog();
        textChooserLabel = new javax.swing.JLabel();
        textListScroller = new javax.swing.JScrollPane();
        textList = new javax.swing.JList();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        aboutDialog = new javax.swing.JDialog();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jButton1 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        // Declared as a plain JTextPane but always created as TextPanel; getTextPane casts it
        // back, so replacing this construction with another type would make every handler fail
        // with a ClassCastException.
        textPanel = new TextPanel(this);
        // Like textPanel, stored under a JTextField type and cast back to MethodTextField in
        // getMethodTextField and paramListMouseClicked.
        methodTextField = new MethodTextField(this);
        statusLabel = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        charPanel = new javax.swing.JPanel();
        charBar2 = new javax.swing.JToolBar();
        fontLabel = new javax.swing.JLabel();
        charBar3 = new javax.swing.JToolBar();
        charBar4 = new javax.swing.JToolBar();
        sizeLabel = new javax.swing.JLabel();
        charBar5 = new javax.swing.JToolBar();
        fontBox = new javax.swing.JComboBox();
        sizeBox = new javax.swing.JComboBox();
        charBar1 = new javax.swing.JToolBar();
        boldButton = new javax.swing.JToggleButton();
        italicButton = new javax.swing.JToggleButton();
        underlineButton = new javax.swing.JToggleButton();
        strikeButton = new javax.swing.JToggleButton();
        superscriptButton = new javax.swing.JToggleButton();
        subscriptButton = new javax.swing.JToggleButton();
        foregroundColorButton = new javax.swing.JButton();
        backgroundColorButton = new javax.swing.JButton();
        parPanel = new javax.swing.JPanel();
        parBar1 = new javax.swing.JToolBar();
        leftAllignButton = new javax.swing.JToggleButton();
        centerAllignButton = new javax.swing.JToggleButton();
        rightAllignButton = new javax.swing.JToggleButton();
        blockAllignButton = new javax.swing.JToggleButton();
        parBar2 = new javax.swing.JToolBar();
        spacingLabel = new javax.swing.JLabel();
        parBar3 = new javax.swing.JToolBar();
        spacingBox = new javax.swing.JComboBox();
        parBar4 = new javax.swing.JToolBar();
        fLILabel = new javax.swing.JLabel();
        parBar5 = new javax.swing.JToolBar();
        fLISpinner = new javax.swing.JSpinner();
        parBar6 = new javax.swing.JToolBar();
        lILabel = new javax.swing.JLabel();
        parBar7 = new javax.swing.JToolBar();
        lISpinner = new javax.swing.JSpinner();
        parBar8 = new javax.swing.JToolBar();
        rILabel = new javax.swing.JLabel();
        parBar9 = new javax.swing.JToolBar();
        rISpinner = new javax.swing.JSpinner();
        parBar10 = new javax.swing.JToolBar();
        spaceAboveLabel = new javax.swing.JLabel();
        parBar11 = new javax.swing.JToolBar();
        spaceAboveSpinner = new javax.swing.JSpinner();
        parBar12 = new javax.swing.JToolBar();
        spaceBelowLabel = new javax.swing.JLabel();
        parBar13 = new javax.swing.JToolBar();
        spaceBelowSpinner = new javax.swing.JSpinner();
        jToolBar1 = new javax.swing.JToolBar();
        allignmentLabel = new javax.swing.JLabel();
        diagramPanel = new javax.swing.JTabbedPane();
        cdScroller = new javax.swing.JScrollPane();
        // Placed inside cdScroller and shown as the first diagram tab.
        classDiagram = new ClassDiagram();
        odScroller = new javax.swing.JScrollPane();
        // Receives the frame so it can reach the shared controls; getObjectDiagram casts the field
        // back to ObjectDiagram.
        objectDiagram = new ObjectDiagram(this);
        infoPanel = new javax.swing.JTabbedPane();
        historyScroller = new javax.swing.JScrollPane();
        historyPanel = new javax.swing.JTextPane();
        treeScroller = new javax.swing.JScrollPane();
        // Tree rooted at a node labelled "Dokument"; okButtonActionPerformed builds a fresh
        // instance and swaps it into treeScroller each time a text is loaded.
        objectTree = new ObjectTree(new DefaultMutableTreeNode("Dokument"),this
        );
        emptyLabel = new javax.swing.JLabel();
        teacherPanel = new javax.swing.JPanel();
        // Hidden from the start; teacherItemActionPerformed shows it only while the "Lehrermodus"
        // menu item is checked.
        teacherPanel.setVisible(false);
        keyboardButton = new javax.swing.JToggleButton();
        mouseButton = new javax.swing.JToggleButton();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        openItem = new javax.swing.JMenuItem();
        exitItem = new javax.swing.JMenuItem();
        extrasMenu = new javax.swing.JMenu();
        teacherItem = new javax.swing.JCheckBoxMenuItem();
        helpMenu = new javax.swing.JMenu();
        aboutItem = new javax.swing.JMenuItem();

        // With the dialog unfocusable and without a title bar, it behaves as a floating list under
        // the method field rather than a normal window.
        paramDialog.setFocusable(false);
        paramDialog.setUndecorated(true);

        // Pale yellow background distinguishes the suggestion list from regular lists.
        paramList.setBackground(new java.awt.Color(255, 255, 153));
        paramList.setFocusable(false);
        // A mouse click, not a selection change, triggers completion, so keyboard navigation in
        // the list alone does not alter the method field.
        paramList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                paramListMouseClicked(evt);
            }
        });
        paramScroller.setViewportView(paramList);

        // Reserves a 400 by 300 area and centres the scroll pane at its preferred size inside it,
        // both horizontally and vertically.
        javax.swing.GroupLayout paramDialogLayout = new javax.swing.GroupLayout(paramDialog.getContentPane());
        paramDialog.getContentPane().setLayout(paramDialogLayout);
        paramDialogLayout.setHorizontalGroup(
            paramDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(paramDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(paramDialogLayout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(paramScroller, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        paramDialogLayout.setVerticalGroup(
            paramDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
            .addGroup(paramDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(paramDialogLayout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(paramScroller, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        // Modal, so the frame is blocked until the user closes the chooser.
        textChooserDialog.setModal(true);

        textChooserLabel.setText("Bitte wähle einen Text aus:");

        // The five titles are a fixed model; okButtonActionPerformed compares the selection
        // against exactly these strings, so renaming one here without changing the matching branch
        // leaves that entry loading no text while still resetting history and tree.
        textList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Schneewittchen", "Rumpelstilzchen", "Alice im Wunderland", "Lügengedicht", "Katze und Maus" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        textListScroller.setViewportView(textList);

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Abbruch");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // Title label above the list, Cancel then OK right-aligned below; the list scroller gets a
        // preferred height of 88 here, which openItemActionPerformed overrides before showing the
        // dialog.
        javax.swing.GroupLayout textChooserDialogLayout = new javax.swing.GroupLayout(textChooserDialog.getContentPane());
        textChooserDialog.getContentPane().setLayout(textChooserDialogLayout);
        textChooserDialogLayout.setHorizontalGroup(
            textChooserDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(textChooserDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(textChooserDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(textListScroller, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, textChooserDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, textChooserDialogLayout.createSequentialGroup()
                            .addComponent(cancelButton)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(okButton))
                        .addComponent(textChooserLabel)))
                .addContainerGap())
        );
        textChooserDialogLayout.setVerticalGroup(
            textChooserDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(textChooserDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(textChooserLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textListScroller, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                .addGroup(textChooserDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        // Placed at screen position 50,50 with zero size; aboutItemActionPerformed calls pack,
        // which supplies the real size each time it opens.
        aboutDialog.setTitle("Über ObjectWriter");
        aboutDialog.setBounds(new java.awt.Rectangle(50, 50, 0, 0));

        // In this Font constructor the style argument 1 is Font.BOLD; the logo and the further
        // icons below are loaded from the classpath root, so these image files must be packaged
        // alongside the classes.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Logo.png")));
        jLabel1.setText("ObjectWriter");

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Version 0.3 (22.02.2011)");

        // Style 0 is Font.PLAIN.
        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 14));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Copyright: Erika Mustermann");

        jLabel5.setText("Quellenangaben:");

        // Twenty columns by five rows set the preferred size of the sources text area; the scroll
        // pane shows any overflow.
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jTextArea1.setText("Brüder Grimm, \"Schneewittchen\"(1857); in: Projekt GUTENBERG-DE\nBrüder Grimm, \"Rumpelstilzchen\"(1812); in: Projekt GUTENBERG-DE\nLewis Carroll, \"Alice im Wunderland\"(1865); in Projekt GUTENBERG-DE\nVolksgut, \"Lügengedicht\";\n");
        jScrollPane2.setViewportView(jTextArea1);

        // "Schließen" closes the about dialog through jButton1ActionPerformed, which disposes it.
        jButton1.setText("Schließen");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // All about-dialog rows stretch horizontally; the close button is centred by fixed gaps of
        // 181 on the left and 179 on the right.
        javax.swing.GroupLayout aboutDialogLayout = new javax.swing.GroupLayout(aboutDialog.getContentPane());
        aboutDialog.getContentPane().setLayout(aboutDialogLayout);
        aboutDialogLayout.setHorizontalGroup(
            aboutDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(aboutDialogLayout.createSequentialGroup()
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
            .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
            .addGroup(aboutDialogLayout.createSequentialGroup()
                .addComponent(jLabel5)
                .addContainerGap())
            .addGroup(aboutDialogLayout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, aboutDialogLayout.createSequentialGroup()
                .addContainerGap(181, Short.MAX_VALUE)
                .addComponent(jButton1)
                .addGap(179, 179, 179))
        );
        aboutDialogLayout.setVerticalGroup(
            aboutDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(aboutDialogLayout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addGap(32, 32, 32)
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Closing the window ends the whole program, the same result as the "Beenden" menu item.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("ObjectWriter");
        // The frame opens maximized; pack at the end of initComponents still computes preferred
        // sizes for the unmaximized state.
        setExtendedState(javax.swing.JFrame.MAXIMIZED_BOTH);

        textPanel.setToolTipText("");
        // While the document pane holds focus, history recording is switched off, and it is
        // switched back on when focus leaves.
        textPanel.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                textPanelFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                textPanelFocusLost(evt);
            }
        });
        jScrollPane1.setViewportView(textPanel);

        // Large font for the method-call input line; right-clicking it opens booleanMenu.
        methodTextField.setFont(new java.awt.Font("Tahoma", 0, 18));
        methodTextField.setComponentPopupMenu(booleanMenu);
        methodTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                methodTextFieldActionPerformed(evt);
            }
        });
        // Same focus gating as the text panel: history recording is off while the method field has
        // focus.
        methodTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                methodTextFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                methodTextFieldFocusLost(evt);
            }
        });

        // The background colour shows only because the label is made opaque below; the single
        // space keeps the label at text height while it has no message, and the disabled state
        // renders its text greyed.
        statusLabel.setBackground(new java.awt.Color(255, 255, 204));
        statusLabel.setText(" ");
        statusLabel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        statusLabel.setEnabled(false);
        statusLabel.setOpaque(true);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel2.setText("Methodenaufruf:");

        // A titled border wrapped around another titled border; the outer one carries the
        // "Zeichen" caption in dark blue.
        charPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 0, 204)), "Zeichen", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 0, 153)));

        // Each label and widget sits in its own non-floatable toolbar so the panel rows share
        // toolbar spacing and cannot be dragged out of the window.
        charBar2.setFloatable(false);
        charBar2.setRollover(true);

        fontLabel.setText("Schriftart:");
        charBar2.add(fontLabel);

        charBar3.setFloatable(false);
        charBar3.setRollover(true);

        charBar4.setFloatable(false);
        charBar4.setRollover(true);

        sizeLabel.setText("Schriftgrad: ");
        charBar4.add(sizeLabel);

        charBar5.setFloatable(false);
        charBar5.setRollover(true);

        // Unlike getFonts on this frame, the combo model comes from the text pane; since the box
        // is not editable, selecting "Arial" has an effect only if that name is in the model,
        // otherwise the initial selection stays.
        fontBox.setModel(new javax.swing.DefaultComboBoxModel(getTextPane().getFonts())
        );
        fontBox.setSelectedItem("Arial");
        // Opening the popup records the current index and closing it applies a change; cancelling
        // with Escape also fires willBecomeInvisible, but the index is then unchanged, so nothing
        // is applied.
        fontBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                fontBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                fontBoxPopupMenuWillBecomeVisible(evt);
            }
        });

        // Editable so a size can be typed; the model comes from the text pane and "16" is
        // preselected.
        sizeBox.setEditable(true);
        sizeBox.setModel(new javax.swing.DefaultComboBoxModel(getTextPane().getSizes()));
        sizeBox.setSelectedItem("16");
        // Explicit maximum, minimum and preferred sizes keep the editable box narrow inside the
        // character panel's GroupLayout.
        sizeBox.setMaximumSize(new java.awt.Dimension(60, 30));
        sizeBox.setMinimumSize(new java.awt.Dimension(40, 20));
        sizeBox.setPreferredSize(new java.awt.Dimension(60, 20));
        sizeBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                sizeBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                sizeBoxPopupMenuWillBecomeVisible(evt);
            }
        });

        // Row of the eight character toggle and colour buttons.
        charBar1.setFloatable(false);
        charBar1.setRollover(true);

        // HTML label showing the letter of the tooltip word; disableMouse, which runs in the
        // constructor, replaces this markup with a coloured version, so changes here are
        // overwritten at start-up.
        boldButton.setText("<html><b><font size=4>F</font></b></html>");
        boldButton.setToolTipText("Fett");
        boldButton.setFocusPainted(false);
        boldButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // A minimum size of 17 by 17 is set only on this button; the others rely on their
        // preferred size alone.
        boldButton.setMinimumSize(new java.awt.Dimension(17, 17));
        boldButton.setPreferredSize(new java.awt.Dimension(23, 23));
        boldButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each character toggle passes its own selected state to the text pane and then logs the
        // value read back from the current character.
        boldButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                boldButtonActionPerformed(evt);
            }
        });
        charBar1.add(boldButton);

        // K is the initial of the "Kursiv" tooltip; like the bold label, this text is replaced by
        // disableMouse and enableMouse.
        italicButton.setText("<html><i><font size=4>K</font></i></html>");
        italicButton.setToolTipText("Kursiv");
        italicButton.setFocusPainted(false);
        italicButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        italicButton.setPreferredSize(new java.awt.Dimension(23, 23));
        italicButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        italicButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                italicButtonActionPerformed(evt);
            }
        });
        charBar1.add(italicButton);

        // U for "Unterstrichen"; replaced at start-up like the other character labels.
        underlineButton.setText("<html><u><font size=4>U</font></u></html>");
        underlineButton.setToolTipText("Unterstrichen");
        underlineButton.setFocusPainted(false);
        underlineButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        underlineButton.setPreferredSize(new java.awt.Dimension(23, 23));
        underlineButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        underlineButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                underlineButtonActionPerformed(evt);
            }
        });
        charBar1.add(underlineButton);

        // D for "Durchgestrichen"; the s tag draws the letter struck through.
        strikeButton.setText("<html><s><font size =4>D</font></s></html>");
        strikeButton.setToolTipText("Durchgestrichen");
        strikeButton.setFocusPainted(false);
        strikeButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        strikeButton.setPreferredSize(new java.awt.Dimension(23, 23));
        strikeButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        strikeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                strikeButtonActionPerformed(evt);
            }
        });
        charBar1.add(strikeButton);

        // Shows x with a small raised 2; the superscript and subscript handlers also hand this
        // frame to the text pane.
        superscriptButton.setText("<html><font size =4>x<sup><font size=2>2</font></sup></font></html>");
        superscriptButton.setToolTipText("Hochgestellt");
        superscriptButton.setFocusPainted(false);
        superscriptButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        superscriptButton.setPreferredSize(new java.awt.Dimension(23, 23));
        superscriptButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        superscriptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                superscriptButtonActionPerformed(evt);
            }
        });
        charBar1.add(superscriptButton);

        // Shows x with a small lowered 2; its preferred height is 27 rather than 23.
        subscriptButton.setText("<html><font size =4>x<sub><font size=2>2</font></sub></font></html>");
        subscriptButton.setToolTipText("Tiefgestellt");
        subscriptButton.setFocusPainted(false);
        subscriptButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        subscriptButton.setPreferredSize(new java.awt.Dimension(23, 27));
        subscriptButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        subscriptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                subscriptButtonActionPerformed(evt);
            }
        });
        charBar1.add(subscriptButton);

        // This is the one character button whose label disableMouse and enableMouse do not
        // rewrite, so it keeps this markup in both states.
        foregroundColorButton.setText("<html><b><font size=4>A</font></b></html>");
        foregroundColorButton.setToolTipText("Schriftfarbe");

        foregroundColorButton.setFocusPainted(false);
        foregroundColorButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        foregroundColorButton.setPreferredSize(new java.awt.Dimension(23, 23));
        foregroundColorButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Opens the font colour popup rather than changing text directly; the colour menu itself
        // performs the change.
        foregroundColorButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                foregroundColorButtonActionPerformed(evt);
            }
        });
        charBar1.add(foregroundColorButton);

        // White background and dark grey foreground mark this as the background-colour button.
        backgroundColorButton.setBackground(new java.awt.Color(255, 255, 255));
        backgroundColorButton.setForeground(new java.awt.Color(51, 51, 51));
        backgroundColorButton.setText("<html><b><font size=4>A</font></b></html>");
        backgroundColorButton.setToolTipText("Hintergrundfarbe");
        backgroundColorButton.setFocusPainted(false);

        backgroundColorButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        backgroundColorButton.setPreferredSize(new java.awt.Dimension(23, 23));
        backgroundColorButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Opens the background colour popup under the button.
        backgroundColorButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backgroundColorButtonActionPerformed(evt);
            }
        });
        charBar1.add(backgroundColorButton);

        // charBar3 and charBar5 receive no children; they act as fixed-height spacers in the right
        // column of the character panel.
        javax.swing.GroupLayout charPanelLayout = new javax.swing.GroupLayout(charPanel);
        charPanel.setLayout(charPanelLayout);
        charPanelLayout.setHorizontalGroup(
            charPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(charPanelLayout.createSequentialGroup()
                .addGroup(charPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(charBar1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(charPanelLayout.createSequentialGroup()
                        .addGroup(charPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(charBar2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(charBar4, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(charPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(fontBox, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(sizeBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(56, 56, 56)
                .addGroup(charPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(charBar5, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE)
                    .addComponent(charBar3, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                .addContainerGap())
        );
        charPanelLayout.setVerticalGroup(
            charPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(charPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(charPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(charBar2, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fontBox, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(charPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(charPanelLayout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addComponent(charBar3, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(charBar5, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(charPanelLayout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(charPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(charBar4, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(sizeBox, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                        .addComponent(charBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Green "Absatz" caption for the paragraph controls.
        parPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Absatz", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 153, 0)));

        parBar1.setFloatable(false);
        parBar1.setRollover(true);

        // Putting the four alignment toggles in one ButtonGroup keeps at most one selected at a
        // time; left alignment starts selected.
        ausrichtungButtonGroup.add(leftAllignButton);
        // The disabled icon is the image shown while disableMouse has the alignment buttons
        // switched off.
        leftAllignButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/left.png")));
        leftAllignButton.setSelected(true);
        leftAllignButton.setToolTipText("Ausrichtung Links");
        leftAllignButton.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/leftDisabled.png")));
        leftAllignButton.setFocusPainted(false);
        leftAllignButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        leftAllignButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Every alignment button calls setAllignment without arguments, so the pressed button is
        // not passed on; each then logs the alignment read back from the current paragraph.
        leftAllignButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                leftAllignButtonActionPerformed(evt);
            }
        });
        parBar1.add(leftAllignButton);

        ausrichtungButtonGroup.add(centerAllignButton);
        centerAllignButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/center.png")));
        centerAllignButton.setToolTipText("Ausrichtung Zentriert");
        centerAllignButton.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/centerDisabled.png")));
        centerAllignButton.setFocusPainted(false);
        centerAllignButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        centerAllignButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        centerAllignButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                centerAllignButtonActionPerformed(evt);
            }
        });
        parBar1.add(centerAllignButton);

        ausrichtungButtonGroup.add(rightAllignButton);
        rightAllignButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/right.png")));
        rightAllignButton.setToolTipText("Ausrichtung Rechts");
        rightAllignButton.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/rightDisabled.png")));
        rightAllignButton.setFocusPainted(false);
        rightAllignButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        rightAllignButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rightAllignButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rightAllignButtonActionPerformed(evt);
            }
        });
        parBar1.add(rightAllignButton);

        ausrichtungButtonGroup.add(blockAllignButton);
        blockAllignButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/block.png")));
        blockAllignButton.setToolTipText("Ausrichtung Blocksatz");
        blockAllignButton.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/blockDisabled.png")));
        blockAllignButton.setFocusPainted(false);
        blockAllignButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        blockAllignButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        blockAllignButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                blockAllignButtonActionPerformed(evt);
            }
        });
        parBar1.add(blockAllignButton);

        parBar2.setFloatable(false);
        parBar2.setRollover(true);

        spacingLabel.setText("Zeilenabstand:   ");
        parBar2.add(spacingLabel);

        parBar3.setFloatable(false);
        parBar3.setRollover(true);

        // Line spacing entries come from the text pane, with "1.0" preselected; if "1.0" is absent
        // from the model, the non-editable box keeps its default selection.
        spacingBox.setModel(new javax.swing.DefaultComboBoxModel(getTextPane().getSpacings()));
        spacingBox.setSelectedItem("1.0");
        // Same open/close index comparison as fontBox, applied to paragraph line spacing.
        spacingBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                spacingBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                spacingBoxPopupMenuWillBecomeVisible(evt);
            }
        });
        parBar3.add(spacingBox);

        parBar4.setFloatable(false);
        parBar4.setRollover(true);

        // The four spinners below share one model shape: start at 0, range −180 to 180 points,
        // step 6.
        fLILabel.setText("Einzug erste Zeile (pt):");
        parBar4.add(fLILabel);

        parBar5.setFloatable(false);
        parBar5.setRollover(true);

        // Range −180 to 180 in 6-point steps allows a negative first-line indent; a setValue call
        // on this spinner from other code through getfLISpinner also fires the change listener,
        // and so reaches the text pane and history.
        fLISpinner.setModel(new javax.swing.SpinnerNumberModel(0, -180, 180, 6));
        fLISpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                fLISpinnerStateChanged(evt);
            }
        });
        parBar5.add(fLISpinner);

        parBar6.setFloatable(false);
        parBar6.setRollover(true);

        lILabel.setText("Einzug Links (pt):");
        parBar6.add(lILabel);

        parBar7.setFloatable(false);
        parBar7.setRollover(true);

        // Left indent spinner with the same −180 to 180 range and 6-point step.
        lISpinner.setModel(new javax.swing.SpinnerNumberModel(0, -180, 180, 6));
        lISpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                lISpinnerStateChanged(evt);
            }
        });
        parBar7.add(lISpinner);

        parBar8.setFloatable(false);
        parBar8.setRollover(true);

        rILabel.setText("Einzug Rechts (pt):");
        parBar8.add(rILabel);

        parBar9.setFloatable(false);
        parBar9.setRollover(true);

        // Right indent spinner with the same −180 to 180 range and 6-point step.
        rISpinner.setModel(new javax.swing.SpinnerNumberModel(0, -180, 180, 6));
        rISpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                rISpinnerStateChanged(evt);
            }
        });
        parBar9.add(rISpinner);

        parBar10.setFloatable(false);
        parBar10.setRollover(true);

        spaceAboveLabel.setText("Abstand Vor (pt):");
        parBar10.add(spaceAboveLabel);

        parBar11.setFloatable(false);
        parBar11.setRollover(true);

        // Space before a paragraph is limited to 0 to 60 points in 6-point steps, so it cannot go
        // negative.
        spaceAboveSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 60, 6));
        spaceAboveSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spaceAboveSpinnerStateChanged(evt);
            }
        });
        parBar11.add(spaceAboveSpinner);

        parBar12.setFloatable(false);
        parBar12.setRollover(true);

        spaceBelowLabel.setText("Abstand Nach (pt):");
        parBar12.add(spaceBelowLabel);

        parBar13.setFloatable(false);
        parBar13.setRollover(true);

        // Space after a paragraph, also 0 to 60 points in 6-point steps.
        spaceBelowSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 60, 6));
        spaceBelowSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spaceBelowSpinnerStateChanged(evt);
            }
        });
        parBar13.add(spaceBelowSpinner);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        allignmentLabel.setText("Ausrichtung:");
        jToolBar1.add(allignmentLabel);

        javax.swing.GroupLayout parPanelLayout = new javax.swing.GroupLayout(parPanel);
        parPanel.setLayout(parPanelLayout);
        // Two columns: labels on the left, the alignment buttons and input widgets on the right,
        // with each label row paired with its widget row in the vertical group below.
        parPanelLayout.setHorizontalGroup(
            parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parPanelLayout.createSequentialGroup()
                .addGroup(parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jToolBar1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(parBar12, 0, 0, Short.MAX_VALUE)
                    .addComponent(parBar10, 0, 0, Short.MAX_VALUE)
                    .addComponent(parBar8, 0, 0, Short.MAX_VALUE)
                    .addComponent(parBar6, 0, 0, Short.MAX_VALUE)
                    .addComponent(parBar2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(parBar4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(parBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(parBar13, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addComponent(parBar11, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addComponent(parBar3, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addComponent(parBar7, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addComponent(parBar9, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addComponent(parBar5, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
                .addContainerGap())
        );
        parPanelLayout.setVerticalGroup(
            parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(parBar1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(parBar3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(parBar2, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(parBar5, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                    .addComponent(parBar4, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(parBar7, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                    .addComponent(parBar6, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(parBar9, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                    .addComponent(parBar8, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(parBar11, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(parBar10, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(parPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(parBar13, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(parBar12, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)))
        );

        // The empty layout only asks for 883 by 849 pixels, giving the scroll pane a content size
        // to scroll over.
        javax.swing.GroupLayout classDiagramLayout = new javax.swing.GroupLayout(classDiagram);
        classDiagram.setLayout(classDiagramLayout);
        classDiagramLayout.setHorizontalGroup(
            classDiagramLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 883, Short.MAX_VALUE)
        );
        classDiagramLayout.setVerticalGroup(
            classDiagramLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 849, Short.MAX_VALUE)
        );

        cdScroller.setViewportView(classDiagram);

        diagramPanel.addTab("Klassenkarten", cdScroller);

        // Same 883 by 849 minimum as the class diagram, for the second tab.
        javax.swing.GroupLayout objectDiagramLayout = new javax.swing.GroupLayout(objectDiagram);
        objectDiagram.setLayout(objectDiagramLayout);
        objectDiagramLayout.setHorizontalGroup(
            objectDiagramLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 883, Short.MAX_VALUE)
        );
        objectDiagramLayout.setVerticalGroup(
            objectDiagramLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 849, Short.MAX_VALUE)
        );

        odScroller.setViewportView(objectDiagram);

        diagramPanel.addTab("Objektkarten", odScroller);

        // Read-only; the initial line is the same one okButtonActionPerformed writes back when a
        // new text is loaded.
        historyPanel.setEditable(false);
        historyPanel.setText("Dokument.initialisieren()\n");
        // Mouse wheel events drive font zoom of the history, but only while ctrlPressed is set by
        // the key listener below.
        historyPanel.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                historyPanelMouseWheelMoved(evt);
            }
        });
        // Press and release of Control are tracked here to set and clear ctrlPressed.
        historyPanel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                historyPanelKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                historyPanelKeyReleased(evt);
            }
        });
        historyScroller.setViewportView(historyPanel);

        infoPanel.addTab("Verlauf", historyScroller);

        treeScroller.setViewportView(objectTree);

        infoPanel.addTab("Objektbaum", treeScroller);

        emptyLabel.setText(" ");

        // Red "Für Lehrer" border for the hidden teacher panel.
        teacherPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Für Lehrer", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(255, 0, 0)));

        // When the toggle is selected it shows the "off" image and disables the method field;
        // deselected, the field is enabled again.
        keyboardButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/keybOn.jpg")));
        keyboardButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/keybOff.jpg")));
        keyboardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                keyboardButtonActionPerformed(evt);
            }
        });

        // Created selected, matching the disabled controls set by disableMouse in the constructor;
        // deselecting it calls enableMouse.
        mouseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/mouseOn.jpg")));
        mouseButton.setSelected(true);
        mouseButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/mouseOff.jpg")));
        mouseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mouseButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout teacherPanelLayout = new javax.swing.GroupLayout(teacherPanel);
        teacherPanel.setLayout(teacherPanelLayout);
        teacherPanelLayout.setHorizontalGroup(
            teacherPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(teacherPanelLayout.createSequentialGroup()
                .addComponent(keyboardButton, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mouseButton, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        teacherPanelLayout.setVerticalGroup(
            teacherPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(keyboardButton)
            .addComponent(mouseButton)
        );

        fileMenu.setText("Datei");
        fileMenu.setContentAreaFilled(false);

        openItem.setText("Text öffnen");
        openItem.setContentAreaFilled(false);
        openItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openItemActionPerformed(evt);
            }
        });
        fileMenu.add(openItem);

        exitItem.setText("Beenden");
        exitItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        extrasMenu.setText("Extras");

        // A check-box item: its checked state, not a separate flag, decides whether the teacher
        // panel is shown.
        teacherItem.setText("Lehrermodus");
        teacherItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                teacherItemActionPerformed(evt);
            }
        });
        extrasMenu.add(teacherItem);

        menuBar.add(extrasMenu);

        helpMenu.setText("?");

        aboutItem.setText("Über...");
        aboutItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // Main layout: left column with teacher, character and paragraph panels; the document
        // scroller at 427 pixels wide in the middle; diagrams above the history/tree tabs on the
        // right; method field and status label across the bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(teacherPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(charPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(parPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 427, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(infoPanel)
                            .addComponent(diagramPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(emptyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 11, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(statusLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 1149, Short.MAX_VALUE)
                            .addComponent(methodTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 1149, Short.MAX_VALUE))))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 762, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(diagramPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 501, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(infoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 255, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(teacherPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(charPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(parPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(methodTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(emptyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusLabel))
                .addContainerGap())
        );

        // Computes preferred sizes for the frame and every component just laid out.
        pack();
    }

    /**
     * The button's selected state is sent to the text pane, but the logged value is read back from
     * the current character afterwards, so the history reports what the character actually holds.
     * Example: selecting the button for a character whose object name is "z1" appends
     * "z1.FettSetzen(true)" if listening is on.
     */
    private void boldButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setBold(boldButton.isSelected());
        updateHistory(getTextPane().getCurrentCharacter().getObjectname() + "." + "FettSetzen(" + getTextPane().getCurrentCharacter().isBold() + ")");
    }

    /**
     * Same pattern as bold: set from the toggle, then log isItalic of the current character.
     */
    private void italicButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setItalic(italicButton.isSelected());
        updateHistory(getTextPane().getCurrentCharacter().getObjectname() + "." + "KursivSetzen(" + getTextPane().getCurrentCharacter().isItalic() + ")");
    }

    /**
     * Same pattern: the logged value is isUnderline of the current character after the change.
     */
    private void underlineButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setUnderline(underlineButton.isSelected());
        updateHistory(getTextPane().getCurrentCharacter().getObjectname() + "." + "UnterstrichenSetzen(" + getTextPane().getCurrentCharacter().isUnderline() + ")");
    }

    /**
     * Shows the colour popup with its top left corner at the button's lower edge, so it opens
     * directly below the button.
     */
    private void foregroundColorButtonActionPerformed(java.awt.event.ActionEvent evt) {
        colorMenu.show(foregroundColorButton, 0, foregroundColorButton.getHeight());
    }

    /**
     * Same pattern as the other character toggles, with the logged value taken from
     * isStrikeThrough.
     */
    private void strikeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setStrikeThrough(strikeButton.isSelected());
        System.out.println("\n\nHistory listening? " + historyListening);
        updateHistory(getTextPane().getCurrentCharacter().getObjectname() + "." + "DurchgestrichenSetzen(" + getTextPane().getCurrentCharacter().isStrikeThrough() + ")");
    }

    /**
     * Unlike bold or italic, the text pane also receives this frame for the superscript change;
     * the history line reports isSuperscript read back afterwards.
     */
    private void superscriptButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setSuperscript(this, superscriptButton.isSelected());
        updateHistory(getTextPane().getCurrentCharacter().getObjectname() + "." + "HochgestelltSetzen(" + getTextPane().getCurrentCharacter().isSuperscript() + ")");
    }

    /**
     * Mirror of the superscript handler, passing the frame and logging isSubscript.
     */
    private void subscriptButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setSubscript(this, subscriptButton.isSelected());
        updateHistory(getTextPane().getCurrentCharacter().getObjectname() + "." + "TiefgestelltSetzen(" + getTextPane().getCurrentCharacter().isSubscript() + ")");
    }

    /**
     * The four alignment handlers are identical; the text pane decides the alignment itself, and
     * the history shows getAlignment of the current paragraph after the call.
     */
    private void centerAllignButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setAllignment();
        updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "AusrichtungSetzen(" + getTextPane().getCurrentParagraph().getAlignment() + ")");
    }

    private void leftAllignButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setAllignment();
        updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "AusrichtungSetzen(" + getTextPane().getCurrentParagraph().getAlignment() + ")");
    }

    private void rightAllignButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setAllignment();
        updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "AusrichtungSetzen(" + getTextPane().getCurrentParagraph().getAlignment() + ")");
    }

    private void blockAllignButtonActionPerformed(java.awt.event.ActionEvent evt) {
        getTextPane().setAllignment();
        updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "AusrichtungSetzen(" + getTextPane().getCurrentParagraph().getAlignment() + ")");
    }

    /**
     * Opens the background colour popup just below the button, shifted one pixel to the right.
     */
    private void backgroundColorButtonActionPerformed(java.awt.event.ActionEvent evt) {
        backgroundColorMenu.show(backgroundColorButton, 1, backgroundColorButton.getHeight());
    }

    /**
     * Runs when the popup closes, by choice or by cancel. The index is compared with the value
     * saved on opening: opened at 3 and closed at 3 does nothing, closed at 5 calls setFont(5) and
     * logs the font family the current character then reports.
     */
    private void fontBoxPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        if(oldFontIndex != fontBox.getSelectedIndex()) {
            getTextPane().setFont(fontBox.getSelectedIndex());
            updateHistory(getTextPane().getCurrentCharacter().getObjectname() + "." + "SchriftartSetzen(" + getTextPane().getCurrentCharacter().getFontFamily() + ")");
        }
    }

    /**
     * Saves the index before the user can change it, for the comparison on close.
     */
    private void fontBoxPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        oldFontIndex = fontBox.getSelectedIndex();
    }

    /**
     * Same compare-on-close rule as fontBox; the font size is set by list index and the history
     * logs getFontSize of the current character.
     */
    private void sizeBoxPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        if(oldSizeIndex != sizeBox.getSelectedIndex()) {
            getTextPane().setFontsize(sizeBox.getSelectedIndex());
            updateHistory(getTextPane().getCurrentCharacter().getObjectname() + "." + "SchriftgradSetzen(" + getTextPane().getCurrentCharacter().getFontSize() + ")");
        }
    }

    /**
     * Saves the size index at popup opening.
     */
    private void sizeBoxPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        oldSizeIndex = sizeBox.getSelectedIndex();
    }

    /**
     * Saves the spacing index at popup opening.
     */
    private void spacingBoxPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        oldSpacingIndex = spacingBox.getSelectedIndex();
    }

    /**
     * Applies a new spacing only if the index differs from the one saved on opening, then logs
     * getSpacing of the current paragraph.
     */
    private void spacingBoxPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        if(oldSpacingIndex != spacingBox.getSelectedIndex()) {
            getTextPane().setSpacing(spacingBox.getSelectedIndex());
            updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "ZeilenabstandSetzen(" + getTextPane().getCurrentParagraph().getSpacing() + ")");
        }
    }

    /**
     * The model value is turned into a string and parsed as float so that integer and decimal
     * spinner values go through the same path; Math.round then gives an int. Example: 12 becomes
     * "12", 12.0 and then 12; a value of 7.5 would become 8.
     */
    private void fLISpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        String valueString = fLISpinner.getModel().getValue().toString();
        int valueInt = Math.round(Float.parseFloat(valueString));
        getTextPane().setFirstLineIndent(valueInt);
        // The logged indent is read back from the paragraph, with " pt" appended to mark the unit.
        updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "EinzugErsteZeileSetzen(" + getTextPane().getCurrentParagraph().getFirstLineIndent() + " pt)");
    }

    /**
     * Same string-parse-round conversion as the first-line indent, applied to the left indent.
     */
    private void lISpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        String valueString = lISpinner.getModel().getValue().toString();
        int valueInt = Math.round(Float.parseFloat(valueString));
        getTextPane().setLeftIndent(valueInt);
        updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "EinzugLinksSetzen(" + getTextPane().getCurrentParagraph().getLeftIndent() + " pt)");
    }

    /**
     * Same conversion, applied to the right indent.
     */
    private void rISpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        String valueString = rISpinner.getModel().getValue().toString();
        int valueInt = Math.round(Float.parseFloat(valueString));
        getTextPane().setRightIndent(valueInt);
        updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "EinzugRechtsSetzen(" + getTextPane().getCurrentParagraph().getRightIndent() + " pt)");
    }

    /**
     * Same conversion; the spinner model keeps this value between 0 and 60.
     */
    private void spaceAboveSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        String valueString = spaceAboveSpinner.getModel().getValue().toString();
        int valueInt = Math.round(Float.parseFloat(valueString));
        getTextPane().setSpaceAbove(valueInt);
        updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "AbstandVorSetzen(" + getTextPane().getCurrentParagraph().getSpaceAbove() + " pt)");
    }

    /**
     * Same conversion for the space below a paragraph, also limited to 0 to 60 by its model.
     */
    private void spaceBelowSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        String valueString = spaceBelowSpinner.getModel().getValue().toString();
        int valueInt = Math.round(Float.parseFloat(valueString));
        getTextPane().setSpaceBelow(valueInt);
        updateHistory(getTextPane().getCurrentParagraph().getObjectname() + "." + "AbstandNachSetzen(" + getTextPane().getCurrentParagraph().getSpaceBelow() + " pt)");
    }

    private void textPanelFocusGained(java.awt.event.FocusEvent evt) {
        System.out.println("FOCUS GAINED");
        // Formatting caused while the user is working in the document pane is not logged until
        // focus leaves it.
        historyListening = false;
    }

    private void textPanelFocusLost(java.awt.event.FocusEvent evt) {
        System.out.println("FOCUS LOST");
        // Leaving the document pane turns logging back on for toolbar actions.
        historyListening = true;
    }

    private void methodTextFieldFocusGained(java.awt.event.FocusEvent evt) {
        // While a method call is being typed, history recording is off.
        historyListening = false;
    }

    private void methodTextFieldFocusLost(java.awt.event.FocusEvent evt) {
        // Logging resumes once the method field loses focus.
        historyListening = true;
    }

    /**
     * Only a rotation of exactly −1 (wheel away from the user) or +1 counts, and only while
     * Control is held. Sizes change by 2: growth happens only below 70, so 68 goes to 70 and 69 to
     * 71; shrinking happens only above 4, so 6 goes to 4 and 5 to 3. The new font is always plain.
     */
    private void historyPanelMouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        int currentFontSize = historyPanel.getFont().getSize();
        if((evt.getWheelRotation() == -1) && ctrlPressed && currentFontSize < 70) {
            Font newFont = new Font(historyPanel.getFont().getFamily(), Font.PLAIN, currentFontSize + 2);
            historyPanel.setFont(newFont);
        }
        else if((evt.getWheelRotation() == 1) && ctrlPressed && currentFontSize > 4) {
            Font newFont = new Font(historyPanel.getFont().getFamily(), Font.PLAIN, currentFontSize - 2);
            historyPanel.setFont(newFont);
        }
    }

    /**
     * Only the Control key code changes the flag; other keys are ignored.
     */
    private void historyPanelKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_CONTROL)
            ctrlPressed = true;
    }

    private void historyPanelKeyReleased(java.awt.event.KeyEvent evt) {
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_CONTROL)
            ctrlPressed = false;
    }

    /**
     * The list and dialog are resized to 200 by 200 before packing each time; since the dialog is
     * modal, setVisible returns only after OK or Cancel disposes it.
     */
    private void openItemActionPerformed(java.awt.event.ActionEvent evt) {
        textListScroller.setPreferredSize(new Dimension(200, 200));
        textChooserDialog.setPreferredSize(new Dimension(200, 200));
        textChooserDialog.pack();
        textChooserDialog.setVisible(true);
    }

    private void exitItemActionPerformed(java.awt.event.ActionEvent evt) {
        // Ends the JVM directly with status 0.
        System.exit(0);
    }

    private void teacherItemActionPerformed(java.awt.event.ActionEvent evt) {
        // The teacher panel's visibility follows the checked state of the menu item.
        if(teacherItem.isSelected()) {
            teacherPanel.setVisible(true);
        } else {
            teacherPanel.setVisible(false);
        }
    }

    private void aboutItemActionPerformed(java.awt.event.ActionEvent evt) {
        // Packing on every open gives the dialog its size, as its bounds were set with zero width
        // and height.
        aboutDialog.pack();
        aboutDialog.setVisible(true);
    }

    private void keyboardButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Selected means keyboard input is switched off: the method field is disabled; deselecting
        // enables it again.
        if(keyboardButton.isSelected()) {
            methodTextField.setEnabled(false);
        }
        else
            methodTextField.setEnabled(true);
    }

    private void mouseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Selected means mouse input is switched off: the formatting controls are disabled;
        // deselected turns them back on.
        if(mouseButton.isSelected()) {
            disableMouse();
        }
        else
            enableMouse();
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // getSelectedValue returns null when no list entry is selected.
        String selText = (String)textList.getSelectedValue();

        // nothing chosen yet: keep the dialog open
        if(selText == null) {
            // Returning before dispose leaves the modal dialog open so the user can still pick a
            // title.
            return;
        }

        // Each branch replaces the whole document text; the title strings must match the list
        // model entries exactly, and the first line of each text is its heading.
        if(selText.equals("Schneewittchen")) {
            getTextPane().setText("Schneewittchen\n" +
                "Ein Jahr nachdem Schneewittchen geboren war und die Königin gestorben war, nahm sich der König eine andere Gemahlin. " +
                "Es war eine schöne Frau, aber sie war stolz und übermütig, und konnte nicht leiden, dass sie an Schönheit von jemand " +
                "sollte übertroffen werden. Sie hatte einen wunderbaren Spiegel, wenn sie vor den trat und sich darin beschaute, " +
                "sprach sie\n" +
                "\"Spieglein, Spieglein an der Wand,\n" +
                "wer ist die Schönste im ganzen Land?\"\n" +
                "so antwortete der Spiegel \n" +
                "\"Frau Königin, Ihr seid die Schönste im Land.\"\n" +
                "Da war sie zufrieden, denn sie wusste, daß der Spiegel die Wahrheit sagte. \n" +

                "Schneewittchen aber wuchs heran und wurde immer schöner, und als es sieben Jahre alt war, war es so schön " +
                "wie der klare Tag, und schöner als die Königin selbst. " +
                "Als diese einmal ihren Spiegel fragte\n" +
                "\"Spieglein, Spieglein an der Wand,\n" +
                "wer ist die Schönste im ganzen Land?\"\n" +
                "so antwortete er\n" +
                "\"Frau Königin, Ihr seid die Schönste hier,\n" +
                "aber Schneewittchen ist tausendmal schöner als Ihr.\"\n" +
                "Da erschrak die Königin und ward gelb und grün vor Neid. " +
                "Von Stund an, wenn sie Schneewittchen erblickte, kehrte sich ihr das Herz im Leibe herum, " +
                "so hasste sie das Mädchen. Und der Neid und Hochmut wuchsen wie ein Unkraut in ihrem Herzen immer höher, " +
                "dass sie Tag und Nacht keine Ruhe mehr hatte.\n" +
                "Da rief sie einen Jäger und sprach: \"Bring das Kind hinaus in den Wald, " +
                "ich will's nicht mehr vor meinen Augen sehen.\"");
        }
        else if(selText.equals("Rumpelstilzchen")) {
            getTextPane().setText("Rumpelstilzchen\n" +
                "Es war einmal ein Müller, der war sehr arm. Er hatte aber eine sehr schöne Tochter. Und so kam es, dass er eines Tages vor den " +
                "König trat und ihm sagte:\n" +
                "\"Werter König, ich habe eine Tochter, die kann Stroh zu Gold spinnen!\"\n" +
                "Der König liebte Gold, also führte er die Müllerstochter in eine Kammer, die voll war mit Stroh. " +
                "Er gab ihr Rad und Haspel, und sprach:\n" +
                "\"Spinne dieses Gold bis morgen früh zu Gold. Schaffst du es nicht, sollst du sterben! Schaffst Du es aber, nehme ich Dich zur Frau.\"\n" +
                "Darauf wurde die Kammer verschlossen und sie war allein.\n" +
                "Da saß die arme Müllerstochter nun und wusste sich keinen Rat. " +
                "Sie wusste ja gar nicht, wie man Stroh zu Gold spinnen konnte. " +
                "Ihre Angst wurde immer größer und schließlich fing sie an zu weinen.\n" +
                "Da ging auf einmal die Türe auf und ein kleines Männlein trat herein. " +
                "Es blickte die Müllerstochter an und sprach:\n" +
                "\"Guten Abend, werte Müllerin. Warum weint Ihr so sehr?\"\n" +
                "\"Ach\", antwortete das Mädchen, \"ich soll das ganze Stroh bis morgen zu Gold spinnen, " +
                "aber ich weiß nicht wie.\"\n" +
                "Da sprach das Männlein: \"Was gibst du mir, wenn ich dir\u2019s spinne?\"\n" +
                "Die Müllerin sprach: \"Wenn ich Königin werde, gebe ich Dir mein erstes Kind.\"\n" +
                "Als am Morgen der König kam und alles so vorfand wie er es gewünscht hatte, hielt er Hochzeit mit ihr und die schöne " +
                "Müllerstochter wurde eine Königin.\n" +
                "Ein Jahr später brachte sie ein schönes Kind zur Welt. " +
                "Da trat das Männlein in ihre Kammer und sprach:\n" +
                "\"Nun gib mir, was du versprochen hast.\"\n" +
                "Da fing die Königin so zu jammern und zu weinen an, dass das Männchen Mitleid mit ihr hatte. " +
                "Da sprach es: \"Drei Tage sollst du haben. Wenn du bis dahin meinen Namen weißt, so sollst du dein Kind behalten\".\n" +
                "Nun sann die Königin die ganze Nacht über und dachte an alle Namen, die sie jemals gehört hatte. " +
                "Auch schickte sie einen Boten über das Land. " +
                "Der sollte sich weit und breit nach neuen Namen erkundigen.\n" +
                "Als am andern Tag das Männlein kam, fing sie an mit Caspar, Melchor, Balzer. " +
                "Sie sagte alle Namen, die sie wusste. Aber bei jedem sprach das Männlein: \"Nein, so heiße ich nicht!\"\n" +
                "Den zweiten Tag ließ sie bei allen Leuten herumfragen und sagte dem Männlein die ungewöhnlichsten und " +
                "seltsamsten Namen vor: Rippenbiest, Hammelswade oder Schnürbein. Aber es blieb dabei: \"Nein, so heiß ich nicht!\"\n" +
                "Am dritten Tag kam der Bote wieder zurück und erzählte:\n" +
                "\"Neue Namen habe ich nicht finden können meine Königin. Aber wie ich an einen hohen Berg um die Waldecke kam, " +
                "dort, wo Fuchs und Has sich gute Nacht sagen, da sah ich ein kleines Häuschen. " +
                "Vor dem Häuschen brannte ein Feuer und um das Feuer sprang ein kleines Männlein. " +
                "Es hüpfte immerfort auf einem Bein und schrie:\n" +
                "\"Heute back ich,\n" +
                "morgen brau ich,\n" +
                "übermorgen hol ich mir das Kind der Königin -\n" +
                "ach, wie gut, dass niemand weiß,\n" +
                "dass ich Rumpelstilzchen heiß!\"\n" +
                "Da war die Königin übergl\u00fccklich, da sie den Namen wusste." +
                "Als bald darauf das Männlein kam und sprach:" +
                "\"Nun, Frau Königin, wie heiße ich?\" fragte sie zuerst:\n" +
                "\"Heißest du Kunz?\"\n" +
                "\"Nein.\"\n" +
                "\"Heißest du Heinz?\"\n" +
                "\"Nein.\"\n" +
                "\"Heißt du etwa Rumpelstilzchen?\"\n" +
                "Da schrie das Männlein: \"Das hat dir der Teufel gesagt, das hat dir der Teufel gesagt\", " +
                "und stieß vor Zorn mit dem rechten Fuß so tief in die Erde dass es bis an den Leib hineinfuhr. " +
                "Dann packte es in seiner Wut den linken Fuß mit beiden Händen und riss sich selbst mitten durch. Und damit ist das Märchen aus.");
        }
        else if(selText.equals("Alice im Wunderland")) {
            getTextPane().setText("1.Kapitel, Hinunter in den Kaninchenbau.\n" +
                "Alice fand es langweilig, auf der Bank zu sitzen und nichts zu tun zu haben. [...]. " +
                "Sie überlegte gerade, ob der Spaß, einen Kranz aus Gänseblümchen zu winden, wohl die Mühe " +
                "des Aufstehens und Blumenpflückens wert sei, als plötzlich ein weißes Kaninchen mit " +
                "rosaroten Augen an ihr vorbei rannte.\n" +
                "Das war eigentlich nichts so besonders Bemerkenswertes, noch hielt Alice es für außergewöhnlich, das Kaninchen zu sich " +
                "selbst sagen zu hören:\n" +
                "\"O je, o je! Ich werde zu spät kommen!\"\n" +
                "(Als sie es später überdachte, wurde ihr klar, dass sie sich natürlich darüber hätte wundern müssen, " +
                "aber zu dieser Zeit war ihr das alles ganz natürlich vorgekommen.)\n" +
                "Aber als das Kaninchen auch noch eine Uhr aus der Westentasche zog, auf diese sah, und dann weiter rannte, sprang Alice auf, weil ihr plötzlich " +
                "in den Sinn kam, dass sie niemals zuvor ein Kaninchen weder mit einer Westentasche noch mit einer Uhr gesehen hatte.");
        }

        else if(selText.equals("Lügengedicht")) {
            getTextPane().setText("Lügengedicht\n" +
                "Finster war's, der Mond schien helle,\n" +
                "schneebedeckt die grüne Flur,\n" +
                "als ein Wagen blitzeschnelle\n" +
                "langsam um die Ecke fuhr.\n" +
                "\n" +
                "Drinnen saßen stehend Leute,\n" +
                "schweigend ins Gespräch vertieft,\n" +
                "als ein totgeschoss\u2019ner Hase\n" +
                "auf der Sandbank Schlittschuh lief.\n" +
                "\n" +
                "Und auf einer grünen Bank,\n" +
                "die gelb angestrichen war,\n" +
                "saß ein blondgelockter Knabe\n" +
                "mit kohlrabenschwarzem Haar.\n" +
                "\n" +
                "Neben ihm 'ne alte Schrulle,\n" +
                "zählte kaum erst sechzehn Jahr,\n" +
                "in der Hand 'ne Butterstulle,\n" +
                "die mit Schmalz bestrichen war.\n" +
                "\n");
        }
        else if(selText.equals("Katze und Maus")) {
            getTextPane().setText("Katze und Maus\n" +
                "Katze\n" +
                "Katze\n" +
                "Katze\n" +
                "Die Katze jagt die Maus.\n" +
                "Die Katze jagt die Maus.\n" +
                "Die Katze jagt die Maus.\n" +
                "Die Katze jagt die Maus.\n" +
                "Die Katze jagt die Maus.\n" +
                "Die Katze jagt die Maus.\n" +
                "Die Katze jagt die Maus.\n" +
                "Die Katze jagt die Maus.\n" +
                "Die Katze jagt die Maus.\n" +
                "Die Katze jagt die Maus.\n" +
                "Katze");
        }
        // From here every load resets state, whichever branch ran: the history goes back to its
        // single initial line, written directly so historyListening does not affect it.
        historyPanel.setText("Dokument.initialisieren()\n");
        // A new tree replaces the old one in the field; it must also be set as the scroller's
        // view, otherwise the previous tree would stay on screen.
        objectTree = new ObjectTree(new DefaultMutableTreeNode("Dokument"),this);
        treeScroller.setViewportView(objectTree);
        // Selects the range from offset 0 to 1, which is the first character of the loaded text.
        getTextPane().setSelectionStart(0);
        getTextPane().setSelectionEnd(1);
        // Applies the text pane's main style over the full text length; passing false merges these
        // attributes into the existing ones instead of replacing them.
        getTextPane().getStyledDocument().setCharacterAttributes(0, getTextPane().getText().length(), getTextPane().getMainStyle(),false);
        getTextPane().applyView();
        // Disposing the modal dialog also returns control from setVisible in
        // openItemActionPerformed.
        textChooserDialog.dispose();    
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Closing without a choice leaves the document, history and tree as they were.
        textChooserDialog.dispose();
    }

    /**
     * Keeps the method text up to and including the first '(' and appends the clicked value.
     * Example: "t.FettSetzen(tr" plus "true" gives "t.FettSetzen(true". With no '(' in the text,
     * indexOf returns −1, so substring(0, 0) is empty and the new text is just the value.
     */
    private void paramListMouseClicked(java.awt.event.MouseEvent evt) {
        String oldText = methodTextField.getText();
        String selValue = paramList.getSelectedValue().toString();
        String newText = oldText.substring(0,oldText.indexOf('(')+1) + selValue;
        methodTextField.setText(newText);
        // After hiding the list, the field's key-release handler is called directly so the new
        // text goes through the same processing as after a keystroke.
        paramDialog.setVisible(false);
        ((MethodTextField)methodTextField).methodTextFieldKeyReleased(null);
    }

    private void methodTextFieldActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Disposes the about dialog; aboutItemActionPerformed packs and shows it again on the next
     * request.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        aboutDialog.dispose();
    }

    public static void main(String args[]) {
        // The frame is created and shown on the event dispatch thread, where Swing expects
        // component construction to happen.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new ObjectWriterUI().setVisible(true);
            }
        });
    }

    private javax.swing.JDialog aboutDialog;
    private javax.swing.JMenuItem aboutItem;
    private javax.swing.JLabel allignmentLabel;
    private javax.swing.JPopupMenu allignmentMenu;
    private javax.swing.ButtonGroup ausrichtungButtonGroup;
    private javax.swing.JButton backgroundColorButton;
    private javax.swing.JPopupMenu backgroundColorMenu;
    private javax.swing.JToggleButton blockAllignButton;
    private javax.swing.JToggleButton boldButton;
    private javax.swing.JPopupMenu booleanMenu;
    private javax.swing.JButton cancelButton;
    private javax.swing.JScrollPane cdScroller;
    private javax.swing.JToggleButton centerAllignButton;
    private javax.swing.JToolBar charBar1;
    private javax.swing.JToolBar charBar2;
    private javax.swing.JToolBar charBar3;
    private javax.swing.JToolBar charBar4;
    private javax.swing.JToolBar charBar5;
    private javax.swing.JPanel charPanel;
    /**
     * Holds a ClassDiagram, though declared under the JPanel type.
     */
    private javax.swing.JPanel classDiagram;
    private javax.swing.JPopupMenu colorMenu;
    private javax.swing.JTabbedPane diagramPanel;
    private javax.swing.JLabel emptyLabel;
    private javax.swing.JMenuItem exitItem;
    private javax.swing.JMenu extrasMenu;
    private javax.swing.JLabel fLILabel;
    private javax.swing.JSpinner fLISpinner;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JComboBox fontBox;
    private javax.swing.JLabel fontLabel;
    private javax.swing.JButton foregroundColorButton;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JTextPane historyPanel;
    private javax.swing.JScrollPane historyScroller;
    private javax.swing.JTabbedPane infoPanel;
    private javax.swing.JToggleButton italicButton;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToggleButton keyboardButton;
    private javax.swing.JLabel lILabel;
    private javax.swing.JSpinner lISpinner;
    private javax.swing.JToggleButton leftAllignButton;
    private javax.swing.JMenuBar menuBar;
    /**
     * Created as MethodColorMenu; getMethodColorMenu casts it back to that type.
     */
    private javax.swing.JPopupMenu methodColorMenu;
    /**
     * Always a MethodTextField; the field type is only the Swing supertype.
     */
    private javax.swing.JTextField methodTextField;
    private javax.swing.JToggleButton mouseButton;
    /**
     * Always an ObjectDiagram; getObjectDiagram casts it back.
     */
    private javax.swing.JPanel objectDiagram;
    /**
     * Reassigned on every text load in okButtonActionPerformed, so a reference taken earlier still
     * points at the previous tree.
     */
    private javax.swing.JTree objectTree;
    private javax.swing.JScrollPane odScroller;
    private javax.swing.JButton okButton;
    private javax.swing.JMenuItem openItem;
    private javax.swing.JToolBar parBar1;
    private javax.swing.JToolBar parBar10;
    private javax.swing.JToolBar parBar11;
    private javax.swing.JToolBar parBar12;
    private javax.swing.JToolBar parBar13;
    private javax.swing.JToolBar parBar2;
    private javax.swing.JToolBar parBar3;
    private javax.swing.JToolBar parBar4;
    private javax.swing.JToolBar parBar5;
    private javax.swing.JToolBar parBar6;
    private javax.swing.JToolBar parBar7;
    private javax.swing.JToolBar parBar8;
    private javax.swing.JToolBar parBar9;
    private javax.swing.JPanel parPanel;
    private javax.swing.JDialog paramDialog;
    private javax.swing.JList paramList;
    private javax.swing.JScrollPane paramScroller;
    private javax.swing.JLabel rILabel;
    private javax.swing.JSpinner rISpinner;
    private javax.swing.JToggleButton rightAllignButton;
    private javax.swing.JComboBox sizeBox;
    private javax.swing.JLabel sizeLabel;
    private javax.swing.JLabel spaceAboveLabel;
    private javax.swing.JSpinner spaceAboveSpinner;
    private javax.swing.JLabel spaceBelowLabel;
    private javax.swing.JSpinner spaceBelowSpinner;
    private javax.swing.JComboBox spacingBox;
    private javax.swing.JLabel spacingLabel;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JToggleButton strikeButton;
    private javax.swing.JToggleButton subscriptButton;
    private javax.swing.JToggleButton superscriptButton;
    private javax.swing.JCheckBoxMenuItem teacherItem;
    private javax.swing.JPanel teacherPanel;
    private javax.swing.JDialog textChooserDialog;
    private javax.swing.JLabel textChooserLabel;
    private javax.swing.JList textList;
    private javax.swing.JScrollPane textListScroller;
    /**
     * Always a TextPanel; getTextPane is the typed access used by every handler.
     */
    private javax.swing.JTextPane textPanel;
    private javax.swing.JScrollPane treeScroller;
    private javax.swing.JToggleButton underlineButton;

    /**
     * The getters below hand the live components to other classes, so those classes can read or
     * change control states directly; any setValue or setSelected they make fires the listeners
     * wired in initComponents where Swing fires them.
     */
    public JButton getForegroundColorButton() {
        return foregroundColorButton;
    }

    public JButton getBackgroundColorButton() {
        return backgroundColorButton;
    }

    /**
     * The cast succeeds only because initComponents creates textPanel as TextPanel.
     */
    public TextPanel getTextPane() {
        return (TextPanel)textPanel;
    }

    public JToggleButton getBlockAllignButton() {
        return blockAllignButton;
    }

    public JToggleButton getBoldButton() {
        return boldButton;
    }

    public JToggleButton getCenterAllignButton() {
        return centerAllignButton;
    }

    public JComboBox getFontBox() {
        return fontBox;
    }

    public JToggleButton getItalicButton() {
        return italicButton;
    }

    public JToggleButton getLeftAllignButton() {
        return leftAllignButton;
    }

    public JToggleButton getRightAllignButton() {
        return rightAllignButton;
    }

    public JComboBox getSizeBox() {
        return sizeBox;
    }

    public JToggleButton getStrikeButton() {
        return strikeButton;
    }

    public JToggleButton getSubscriptButton() {
        return subscriptButton;
    }

    public JToggleButton getSuperscriptButton() {
        return superscriptButton;
    }

    public JToggleButton getUnderlineButton() {
        return underlineButton;
    }

    public JComboBox getSpacingBox() {
        return spacingBox;
    }

    public JSpinner getfLISpinner() {
        return fLISpinner;
    }

    public JSpinner getlISpinner() {
        return lISpinner;
    }

    public JSpinner getrISpinner() {
        return rISpinner;
    }

    public JSpinner getSpaceAboveSpinner() {
        return spaceAboveSpinner;
    }

    public JSpinner getSpaceBelowSpinner() {
        return spaceBelowSpinner;
    }

    /**
     * Cast back to the type created in initComponents.
     */
    public ObjectDiagram getObjectDiagram() {
        return (ObjectDiagram)objectDiagram;
    }

    public JLabel getStatusLabel() {
        return statusLabel;
    }

    public JPopupMenu getBooleanMenu() {
        return booleanMenu;
    }

    /**
     * Cast back to the MethodTextField created in initComponents.
     */
    public MethodTextField getMethodTextField() {
        return (MethodTextField)methodTextField;
    }

    /**
     * Cast back to the MethodColorMenu created in initComponents.
     */
    public MethodColorMenu getMethodColorMenu() {
        return (MethodColorMenu)methodColorMenu;
    }

    public JDialog getParamDialog() {
        return paramDialog;
    }

    public JScrollPane getParamScroller() {
        return paramScroller;
    }

    public JList getParamList() {
        return paramList;
    }

    /**
     * Returns the array itself, so callers share the frame's font name list.
     */
    public String[] getFonts() {
        return fonts;
    }

    /**
     * Lets other classes check whether their updateHistory calls will currently be recorded.
     */
    public boolean isHistoryListening() {
        return historyListening;
    }

    /**
     * Lets other classes suspend or resume recording; the focus handlers also overwrite this flag
     * on every focus change of the text panel and method field.
     */
    public void setHistoryListening(boolean historyListening) {
        this.historyListening = historyListening;
    }

    /* Fügt den übergebenen String h als neue Zeile in der Verlaufsanzeige an. */
    public void updateHistory(String h) {
        // When listening is off the line is discarded, not buffered. The whole history text is
        // read, extended and written back on each call, so "Dokument.initialisieren()\n" plus
        // "z.FettSetzen(true)" becomes those two lines, each ending in a newline.
        if(historyListening) {
            String oldHistory = historyPanel.getText();
            String newHistory = oldHistory.concat(h+"\n");
            historyPanel.setText(newHistory);
        }
    }

    /**
     * Disables twenty controls: the eight character buttons, the font and size boxes, the four
     * alignment toggles, the spacing box and the five spinners. The method field and menus stay
     * usable.
     */
    private void disableMouse(){
        backgroundColorButton.setEnabled(false);
        foregroundColorButton.setEnabled(false);
        boldButton.setEnabled(false);
        italicButton.setEnabled(false);
        underlineButton.setEnabled(false);
        strikeButton.setEnabled(false);
        superscriptButton.setEnabled(false);
        subscriptButton.setEnabled(false);
        fontBox.setEnabled(false);
        sizeBox.setEnabled(false);
        leftAllignButton.setEnabled(false);
        centerAllignButton.setEnabled(false);
        rightAllignButton.setEnabled(false);
        blockAllignButton.setEnabled(false);
        spacingBox.setEnabled(false);
        fLISpinner.setEnabled(false);
        lISpinner.setEnabled(false);
        rISpinner.setEnabled(false);
        spaceAboveSpinner.setEnabled(false);
        spaceBelowSpinner.setEnabled(false);
        // Seven character buttons get grey letter markup; foregroundColorButton keeps its original
        // label.
        backgroundColorButton.setText("<html><b><font size=4 color=5B5B5B>A</font></b></html>");
        boldButton.setText("<html><b><font size=4 color=5B5B5B>F</font></b></html>");
        italicButton.setText("<html><i><font size=4 color=5B5B5B>K</font></i></html>");
        underlineButton.setText("<html><u><font size=4 color=5B5B5B>U</font></u></html>");
        strikeButton.setText("<html><s><font size=4 color=5B5B5B>D</font></s></html>");
        superscriptButton.setText("<html><font size =4 color=5B5B5B>x<sup><font size=2>2</font></sup></font></html>");
        subscriptButton.setText("<html><font size =4 color=5B5B5B>x<sub><font size=2>2</font></sub></font></html>");
    }

    /**
     * Exact counterpart of disableMouse: the same twenty controls are enabled and the same seven
     * labels get black letter markup, so adding a control to one method needs the same change in
     * the other.
     */
    private void enableMouse() {
        backgroundColorButton.setEnabled(true);
        foregroundColorButton.setEnabled(true);
        boldButton.setEnabled(true);
        italicButton.setEnabled(true);
        underlineButton.setEnabled(true);
        strikeButton.setEnabled(true);
        superscriptButton.setEnabled(true);
        subscriptButton.setEnabled(true);
        fontBox.setEnabled(true);
        sizeBox.setEnabled(true);
        leftAllignButton.setEnabled(true);
        centerAllignButton.setEnabled(true);
        rightAllignButton.setEnabled(true);
        blockAllignButton.setEnabled(true);
        spacingBox.setEnabled(true);
        fLISpinner.setEnabled(true);
        lISpinner.setEnabled(true);
        rISpinner.setEnabled(true);
        spaceAboveSpinner.setEnabled(true);
        spaceBelowSpinner.setEnabled(true);
        // Black letters replace the grey ones set by disableMouse; the superscript and subscript
        // digits inherit the outer font colour.
        backgroundColorButton.setText("<html><b><font size=4 color=000000>A</font></b></html>");
        boldButton.setText("<html><b><font size=4 color=000000>F</font></b></html>");
        italicButton.setText("<html><i><font size=4 color=000000>K</font></i></html>");
        underlineButton.setText("<html><u><font size=4 color=000000>U</font></u></html>");
        strikeButton.setText("<html><s><font size=4 color=000000>D</font></s></html>");
        superscriptButton.setText("<html><font size =4 color=000000>x<sup><font size=2>2</font></sup></font></html>");
        subscriptButton.setText("<html><font size =4 color=000000>x<sub><font size=2>2</font></sub></font></html>");
        
    }

}
