/*
 * Tests the ObjectWriterUI window end to end. Each test starts the application through its main
 * method and finds the frame it shows. It then drives the window with set text, synthetic key,
 * mouse and wheel events, button clicks and menu clicks. It checks the styled document, the status
 * label, the history pane, the object tree and painted pixels. Every Swing access goes through run
 * or call, which run a block on the event thread and rethrow its failure on the test thread; stop
 * disposes all windows, so each test begins from a fresh main call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/* Drives the real ObjectWriterUI, started by main, on the Swing event thread. */
public class ObjectWriterUITest {

    /**
     * Set by start before each test and read by every test and most helpers; it holds the one
     * showing frame found after main returned.
     */
    ObjectWriterUI ui;

    @Before
    public void start() throws Exception {
        // main runs on the test thread; the frame search below goes through call, so it is queued
        // on the event thread behind whatever main put there before returning.
        ObjectWriterUI.main(new String[0]);
        ui = call(() -> {
            // Frame.getFrames also lists frames disposed by earlier tests, so only a showing
            // ObjectWriterUI is taken; if none shows, ui stays null and the assertion stops the
            // test.
            for (Frame f : Frame.getFrames()) {
                if (f instanceof ObjectWriterUI && f.isShowing()) {
                    return (ObjectWriterUI) f;
                }
            }
            return null;
        });
        assertNotNull(ui);
    }

    @After
    public void stop() throws Exception {
        // Disposes every window, dialogs and popup windows included, so no chooser, about box or
        // frame carries over into the next test.
        run(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    // ---- the jobs ----

    @Test
    public void startShowsTextTabsHistoryAndClassCards() throws Exception {
        run(() -> {
            assertTrue(ui.getTextPane().getText().startsWith("Schneewittchen\n"));
            JTabbedPane diagrams = tabs("Klassenkarten");
            assertEquals("Objektkarten", diagrams.getTitleAt(1));
            assertEquals("Objektbaum", tabs("Verlauf").getTitleAt(1));
            // A fresh start leaves exactly this one history line; later tests compare against it
            // to show that nothing was recorded or that the history restarted.
            assertEquals("Dokument.initialisieren()\n", history().getText());

            // class cards: the ABSATZ box in green, the ZEICHEN box in blue
            Component cards = ((JScrollPane) diagrams.getComponentAt(0)).getViewport().getView();
            // The image has the view's current size, and the two probes are fixed points on it:
            // (10, 150) must hit the ABSATZ box and (285, 150) the ZEICHEN box, so moving the
            // cards in the layout breaks these checks.
            BufferedImage img = paint(cards);
            assertEquals(new Color(0, 153, 0).getRGB(), img.getRGB(10, 150));
            assertEquals(new Color(0, 0, 153).getRGB(), img.getRGB(285, 150));
        });
    }

    @Test
    public void clickOnCharacterSelectsItAndItsParagraph() throws Exception {
        // Bolding z20 first lets the checks after the click see "Fett = wahr" and a selected bold
        // button for the clicked character.
        type("z20.FettSetzen(wahr)");
        pressEnter();
        // The screen point is the pane's screen origin plus the rectangle of offset 20, shifted 2
        // pixels right and to half the line height; with the pane at (100, 200) and a rectangle
        // x=40, y=30, height 20 this gives (142, 240), inside the glyph at offset 20.
        Point p = call(() -> {
            Rectangle r = ui.getTextPane().modelToView(20);
            Point s = ui.getTextPane().getLocationOnScreen();
            return new Point(s.x + r.x + 2, s.y + r.y + r.height / 2);
        });
        Robot robot = new Robot();
        // Each Robot call then waits until the event queue is idle, so the press and release are
        // handled before run reads the selection.
        robot.setAutoWaitForIdle(true);
        robot.mouseMove(p.x, p.y);
        // The second, one-pixel move produces a real motion event inside the pane at the target
        // before the press.
        robot.mouseMove(p.x + 1, p.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        run(() -> {
            TextPanel text = ui.getTextPane();
            // Offset 20 lies after "Schneewittchen\n", which takes offsets 0 to 14, so the clicked
            // character z20 belongs to paragraph a1.
            assertEquals(20, text.getSelectionStart());
            assertTrue(text.getToolTipText().contains("Zeichen: z20"));
            assertTrue(text.getToolTipText().contains("Absatz: a1"));
            assertEquals("z20", text.getCurrentCharacter().getObjectname());
            assertEquals("z20", ui.getObjectDiagram().getCharacterDiagramHeader().split(" ")[0]);
            assertEquals("Fett = wahr", text.getCurrentCharacter().boldToString());
            assertEquals("a1 : ABSATZ", text.getCurrentParagraph().headerToString());
            assertTrue(ui.getBoldButton().isSelected());

            // blue box around the character
            BufferedImage img = paint(text);
            Rectangle r = text.modelToView(20);
            assertEquals(new Color(0, 0, 153).getRGB(), img.getRGB(r.x, r.y + r.height / 2));

            // the line break ending a0: its green box starts at z0
            text.select(14, 15);
            // Offsets 14 to 15 hold the line break that ends a0; after applyView the pixel just
            // left of the left inset on the first line must be the green of the a0 box.
            text.applyView();
            img = paint(text);
            r = text.modelToView(0);
            assertEquals(new Color(0, 153, 0).getRGB(), img.getRGB(text.getInsets().left - 1, r.y + r.height / 2));
        });
    }

    @Test
    public void typedCharacterMethodChangesCharacterAndHistory() throws Exception {
        type("z5.FettSetzen(wahr)");
        pressEnter();
        run(() -> {
            // Only offset 5 turns bold; its neighbour at offset 4 stays plain, so the call reaches
            // exactly one character.
            assertTrue(StyleConstants.isBold(attributes(5)));
            assertFalse(StyleConstants.isBold(attributes(4)));
            assertTrue(history().getText().endsWith("z5.FettSetzen(wahr)\n"));
            // A successful Enter empties the method field.
            assertEquals("", ui.getMethodTextField().getText());
        });
    }

    @Test
    public void typedParagraphMethodChangesParagraphAndHistory() throws Exception {
        type("a1.AusrichtungSetzen(Zentriert)");
        pressEnter();
        run(() -> {
            // a1 starts after "Schneewittchen\n"
            assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(paragraph(15)));
            assertEquals(StyleConstants.ALIGN_LEFT, StyleConstants.getAlignment(paragraph(0)));
            assertTrue(history().getText().endsWith("a1.AusrichtungSetzen(Zentriert)\n"));
        });
    }

    @Test
    public void typingHelpShowsStatusAndParameterList() throws Exception {
        String[][] steps = {
            {"", "Objektbezeichner erwartet!"},
            {"q1", "q1 ist kein gültiger Objektbezeichner!"},
            {"z1", ". erwartet!"},
            {"z1.FettSetzen", "( erwartet!"},
            {"z1.Fett", "Fett ist kein gültiger Methodenbezeichner für die Klasse ZEICHEN!"},
            {"z1.FettSetzen(", "Wahrheitswert erwartet!"},
            {"z1.FettSetzen(ja", "ja ist kein gültiger Parameter!"},
            {"z1.FettSetzen(wahr", ") erwartet!"},
        };
        for (String[] step : steps) {
            setAndRelease(step[0]);
            // Each input is passed as the assertion message, so a failure names the text that
            // produced the wrong status.
            assertEquals(step[0], step[1], call(() -> ui.getStatusLabel().getText()));
        }
        // After an open parenthesis for a truth value the parameter dialog shows, and its entry at
        // index 1 is "FALSCH".
        setAndRelease("z1.FettSetzen(");
        run(() -> {
            assertTrue(ui.getParamDialog().isVisible());
            JList list = ui.getParamList();
            assertEquals("FALSCH", list.getModel().getElementAt(1));
            list.setSelectedIndex(1);
            // The synthetic click, not the selection alone, inserts the selected entry, closes the
            // dialog and moves the status on to the closing parenthesis.
            click(list);
            assertEquals("z1.FettSetzen(FALSCH", ui.getMethodTextField().getText());
            assertFalse(ui.getParamDialog().isVisible());
            assertEquals(") erwartet!", ui.getStatusLabel().getText());
        });
    }

    @Test
    public void popupOfMethodFieldPicksTruthValue() throws Exception {
        type("z1.FettSetzen(");
        run(() -> {
            JPopupMenu popup = ui.getMethodTextField().getComponentPopupMenu();
            // With "z1.FettSetzen(" in the field, the field's popup is the truth value menu, and
            // its first item inserts "WAHR".
            assertSame(ui.getBooleanMenu(), popup);
            ((JMenuItem) popup.getComponent(0)).doClick();
            assertEquals("z1.FettSetzen(WAHR", ui.getMethodTextField().getText());
            assertEquals(") erwartet!", ui.getStatusLabel().getText());
        });
    }

    @Test
    public void popupOfMethodFieldPicksColourWhereColourIsExpected() throws Exception {
        type("z3.SchriftfarbeSetzen(");
        run(() -> {
            JPopupMenu popup = ui.getMethodTextField().getComponentPopupMenu();
            // Where a colour is expected, the popup switches to the colour menu; "rot" is inserted
            // in lower case as typed.
            assertSame(ui.getMethodColorMenu(), popup);
            item(popup, "rot").doClick();
            assertEquals("z3.SchriftfarbeSetzen(rot", ui.getMethodTextField().getText());
        });
        // The full call is set in one step, and Enter then applies it, so offset 3 gets Color.RED
        // as foreground.
        setAndRelease("z3.SchriftfarbeSetzen(rot)");
        pressEnter();
        run(() -> assertEquals(Color.RED, StyleConstants.getForeground(attributes(3))));
    }

    @Test
    public void characterToolbarChangesSelectedCharacter() throws Exception {
        run(() -> {
            // Without a click in the text, the toolbar acts on z0, as the attribute checks at
            // offset 0 and the "z0." history lines show.
            teacherModeWithMouse();
            ui.getBoldButton().doClick();
            assertTrue(StyleConstants.isBold(attributes(0)));
            assertTrue(history().getText().endsWith("z0.FettSetzen(wahr)\n"));

            ui.getForegroundColorButton().doClick();
            // The colour button opens a popup menu that is looked up among all showing windows
            // before "rot" is picked.
            item(showingPopup(), "rot").doClick();
            assertEquals(Color.RED, StyleConstants.getForeground(attributes(0)));
            assertTrue(history().getText().endsWith("z0.SchriftfarbeSetzen(rot)\n"));
        });
    }

    @Test
    public void paragraphToolbarChangesSelectedParagraph() throws Exception {
        run(() -> {
            teacherModeWithMouse();
            ui.getCenterAllignButton().doClick();
            assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(paragraph(0)));
            assertTrue(history().getText().endsWith("a0.AusrichtungSetzen(Zentriert)\n"));

            // Setting the spinner value applies the indent at once: 24 pt for a0 at offset 0,
            // while a1 at offset 15 stays at 0; the history records the unit "pt".
            ui.getlISpinner().setValue(24);
            assertEquals(24f, StyleConstants.getLeftIndent(paragraph(0)), 0f);
            assertEquals(0f, StyleConstants.getLeftIndent(paragraph(15)), 0f);
            assertTrue(history().getText().endsWith("a0.EinzugLinksSetzen(24 pt)\n"));
        });
    }

    @Test
    public void openTextShowsItAndRestartsHistory() throws Exception {
        type("z5.FettSetzen(wahr)");
        pressEnter();
        JDialog chooser = openChooser();
        // OK with no text chosen leaves the chooser open; only Abbruch closes it, and the start
        // text stays in place.
        run(() -> button(chooser, "OK").doClick());
        assertTrue(call(chooser::isVisible));
        run(() -> button(chooser, "Abbruch").doClick());
        assertFalse(call(chooser::isVisible));
        assertTrue(call(() -> ui.getTextPane().getText().startsWith("Schneewittchen")));

        JDialog again = openChooser();
        run(() -> {
            // Picking "Lügengedicht" and OK replace the text, restart the history with its single
            // initial line, put the selection back at z0 and drop the earlier bold at offset 5.
            find(again, JList.class, l -> true).setSelectedValue("Lügengedicht", false);
            button(again, "OK").doClick();
            assertFalse(again.isVisible());
            assertTrue(ui.getTextPane().getText().startsWith("Lügengedicht\nFinster war's"));
            assertEquals("Dokument.initialisieren()\n", history().getText());
            assertEquals(0, ui.getTextPane().getSelectionStart());
            assertEquals("z0 : ZEICHEN", ui.getTextPane().getCurrentCharacter().headerToString());
            assertFalse(StyleConstants.isBold(attributes(5)));
        });
    }

    @Test
    public void openTextRebuildsObjectTree() throws Exception {
        JDialog chooser = openChooser();
        run(() -> {
            find(chooser, JList.class, l -> true).setSelectedValue("Lügengedicht", false);
            button(chooser, "OK").doClick();
            TreeNode root = (TreeNode) tree().getModel().getRoot();
            String text = ui.getTextPane().getText();
            // Splitting with limit -1 keeps a trailing empty piece, so "a\nb\n" gives 3; the tree
            // holds one paragraph node per piece, the empty one after a final line break included.
            assertEquals(text.split("\n", -1).length, root.getChildCount());
            // "Lügengedicht\n": z0 ... z12
            assertEquals(13, root.getChildAt(0).getChildCount());
            // "Lügengedicht\n" is 12 letters plus its line break, 13 characters z0 to z12, so the
            // second paragraph starts with z13.
            assertEquals("z13:ZEICHEN", root.getChildAt(1).getChildAt(0).toString());
        });
    }

    @Test
    public void teacherModeShowsPanelWhoseButtonsSwitchKeyboardAndMouse() throws Exception {
        run(() -> {
            JPanel teacher = teacherPanel();
            // The teacher panel is hidden at start and shown by the Extras menu item.
            assertFalse(teacher.isVisible());
            menuItem("Extras", "Lehrermodus").doClick();
            assertTrue(teacher.isVisible());

            // The panel's first component toggles keyboard input: one click disables the method
            // field and a second click enables it again.
            JToggleButton keyboard = (JToggleButton) teacher.getComponent(0);
            keyboard.doClick();
            assertFalse(ui.getMethodTextField().isEnabled());
            keyboard.doClick();
            assertTrue(ui.getMethodTextField().isEnabled());

            JToggleButton mouse = (JToggleButton) teacher.getComponent(1);
            // The second component toggles mouse input: the toolbar is disabled at start, enabled
            // after one click and disabled again after the next.
            assertFalse(ui.getBoldButton().isEnabled());
            mouse.doClick();
            assertTrue(ui.getBoldButton().isEnabled());
            assertTrue(ui.getlISpinner().isEnabled());
            mouse.doClick();
            assertFalse(ui.getCenterAllignButton().isEnabled());
        });
    }

    @Test
    public void objectTreeShowsParagraphsAndCharactersOfStartText() throws Exception {
        run(() -> {
            TreeNode root = (TreeNode) tree().getModel().getRoot();
            assertEquals("Dokument", root.toString());
            String text = ui.getTextPane().getText();
            assertEquals(text.split("\n", -1).length, root.getChildCount());
            TreeNode a0 = root.getChildAt(0);
            assertEquals("a0:ABSATZ", a0.toString());
            // "Schneewittchen\n": z0 ... z14
            assertEquals(15, a0.getChildCount());
            assertEquals("z0:ZEICHEN", a0.getChildAt(0).toString());
            assertEquals("a1:ABSATZ", root.getChildAt(1).toString());
            assertEquals("z15:ZEICHEN", root.getChildAt(1).getChildAt(0).toString());
        });
    }

    @Test
    public void ctrlAndMouseWheelZoomHistory() throws Exception {
        run(() -> {
            JTextPane history = history();
            int size = history.getFont().getSize();
            wheel(history, -1);
            assertEquals("no zoom without Ctrl", size, history.getFont().getSize());
            // The wheel events carry no modifiers, so the Ctrl state must come from this key press
            // sent to the same pane first.
            history.dispatchEvent(new KeyEvent(history, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK,
                    KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
            wheel(history, -1);
            // Each wheel step with Ctrl held changes the size by 2: one step of -1 gives size + 2,
            // two steps of +1 then give size - 2.
            assertEquals(size + 2, history.getFont().getSize());
            wheel(history, 1);
            wheel(history, 1);
            assertEquals(size - 2, history.getFont().getSize());
        });
    }

    @Test
    public void aboutShowsLogoVersionAndSourcesAndCloses() throws Exception {
        run(() -> {
            menuItem("?", "Über...").doClick();
            JDialog about = null;
            for (Window w : Window.getWindows()) {
                // The about box is found as a showing dialog with that exact title; the last match
                // in window order is kept.
                if (w instanceof JDialog && w.isShowing() && "Über ObjectWriter".equals(((JDialog) w).getTitle())) {
                    about = (JDialog) w;
                }
            }
            assertNotNull(about);
            JLabel logo = find(about, JLabel.class, l -> "ObjectWriter".equals(l.getText()));
            // A positive icon width shows that the logo image was actually loaded.
            assertTrue(logo.getIcon().getIconWidth() > 0);
            assertNotNull(find(about, JLabel.class, l -> l.getText().startsWith("Version 0.3")));
            assertNotNull(find(about, JLabel.class, l -> l.getText().startsWith("Copyright")));
            assertTrue(find(about, JTextArea.class, t -> true).getText().contains("Schneewittchen"));
            button(about, "Schließen").doClick();
            assertFalse(about.isVisible());
        });
    }

    // ---- the rules and error paths the jobs rest on ----

    @Test
    public void methodFieldRejectsWrongObjectsMethodsAndParameters() throws Exception {
        String[][] steps = {
            {".x", ".x ist kein gültiger Objektbezeichner!"},
            {"z99999", "z99999 ist kein gültiger Objektbezeichner!"},
            {"zx.", "zx ist kein gültiger Objektbezeichner!"},
            {"z1.", "Methodenbezeichner erwartet!"},
            {"a1.FettSetzen(", "FettSetzen ist kein gültiger Methodenbezeichner für die Klasse ABSATZ!"},
            {"z1.SchriftgradSetzen(", "Ganze Zahl erwartet!"},
            {"z1.SchriftgradSetzen(2.5", "2.5 ist kein gültiger Parameter!"},
            {"a1.ZeilenabstandSetzen(", "Zahl erwartet!"},
            {"a1.ZeilenabstandSetzen(1,5", "1,5 ist kein gültiger Parameter!"},
            {"a1.AusrichtungSetzen(", "Ausrichtung erwartet!"},
            {"a1.AusrichtungSetzen(Mitte", "Mitte ist kein gültiger Parameter!"},
            {"z1.HintergrundSetzen(", "Farbe erwartet!"},
            {"z1.HintergrundSetzen(lila", "lila ist kein gültiger Parameter!"},
            {"z1.HintergrundSetzen(lila)", "lila ist kein gültiger Parameter!"},
        };
        for (String[] step : steps) {
            // Status rules checked here: an object number past the text, an unknown class of
            // method, a decimal where a whole number is wanted, a comma in a number, and a colour
            // outside the list are each rejected by name.
            setAndRelease(step[0]);
            assertEquals(step[0], step[1], call(() -> ui.getStatusLabel().getText()));
        }
        // Enter on a call with a wrong parameter changes nothing
        pressEnter();
        run(() -> {
            assertEquals("z1.HintergrundSetzen(lila)", ui.getMethodTextField().getText());
            assertEquals("Dokument.initialisieren()\n", history().getText());
        });
    }

    @Test
    public void typedCallsReachTheRightCharacterAndParagraph() throws Exception {
        type("z2.SchriftgradSetzen(24)");
        pressEnter();
        type("a2.ZeilenabstandSetzen(2.0)");
        pressEnter();
        type("a2.EinzugLinksSetzen(24)");
        pressEnter();
        run(() -> {
            assertEquals(24, StyleConstants.getFontSize(attributes(2)));
            // z1 keeps size 16, so the size call reaches only z2.
            assertEquals(16, StyleConstants.getFontSize(attributes(1)));
            // Searching for the line break from offset 15, the start of a1, and adding 1 gives the
            // first offset of a2.
            int a2 = ui.getTextPane().getText().indexOf('\n', 15) + 1;
            assertEquals(1.0f, StyleConstants.getLineSpacing(paragraph(a2)), 0f);
            assertEquals(24f, StyleConstants.getLeftIndent(paragraph(a2)), 0f);
            // a1 keeps a zero indent, so the indent call reaches only a2.
            assertEquals(0f, StyleConstants.getLeftIndent(paragraph(15)), 0f);
        });
    }

    @Test
    public void toolbarKeepsSuperAndSubscriptApartAndFallsBackOnBadSize() throws Exception {
        run(() -> {
            teacherModeWithMouse();
            ui.getSubscriptButton().doClick();
            ui.getSuperscriptButton().doClick();
            // Superscript after subscript replaces it: offset 0 ends superscript only, and the
            // subscript button is no longer selected.
            assertTrue(StyleConstants.isSuperscript(attributes(0)));
            assertFalse(StyleConstants.isSubscript(attributes(0)));
            assertFalse(ui.getSubscriptButton().isSelected());

            // "groß" is no size; the box falls back to "16" and the character gets size 16.
            chooseSize("groß");
            assertEquals("16", ui.getSizeBox().getSelectedItem());
            assertEquals(16, StyleConstants.getFontSize(attributes(0)));
            chooseSize("30");
            assertEquals(30, StyleConstants.getFontSize(attributes(0)));
            assertTrue(history().getText().endsWith("z0.SchriftgradSetzen(30)\n"));
        });
    }

    // ---- helpers ----

    interface Body {
        /**
         * Like Runnable but allowed to throw checked exceptions, so test blocks can call helpers
         * that throw.
         */
        void run() throws Exception;
    }

    /**
     * Adapts a Body to call, returning null, so it gets the same event-thread run and rethrow.
     */
    static void run(Body body) throws Exception {
        call(() -> {
            body.run();
            return null;
        });
    }

    /**
     * invokeAndWait throws an Error when called on the event thread, so call and run must only be
     * used from the test thread.
     */
    static <T> T call(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(c.call());
            } catch (Throwable t) {
                // Catching every Throwable inside the task keeps invokeAndWait from wrapping it;
                // assertion failures thus reach JUnit unchanged.
                error.set(t);
            }
        });
        // Exceptions are rethrown as they are and anything else as an Error, so the test thread
        // sees the original failure.
        if (error.get() instanceof Exception) {
            throw (Exception) error.get();
        } else if (error.get() != null) {
            throw (Error) error.get();
        }
        return result.get();
    }

    /**
     * Depth-first search in component order: a matching component is returned before its children
     * are searched, and null means no match anywhere below c.
     */
    static <T extends Component> T find(Container c, Class<T> type, Predicate<T> match) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && match.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Tabbed panes are told apart by the title of their first tab: "Klassenkarten" for the
     * diagrams, "Verlauf" for history and object tree.
     */
    JTabbedPane tabs(String firstTitle) {
        return find(ui.getContentPane(), JTabbedPane.class, t -> firstTitle.equals(t.getTitleAt(0)));
    }

    JTextPane history() {
        // The first "Verlauf" tab is a scroll pane whose view is the history pane; a different tab
        // layout fails here with a ClassCastException.
        return (JTextPane) ((JScrollPane) tabs("Verlauf").getComponentAt(0)).getViewport().getView();
    }

    JTree tree() {
        // The second "Verlauf" tab holds the object tree in the same way.
        return (JTree) ((JScrollPane) tabs("Verlauf").getComponentAt(1)).getViewport().getView();
    }

    JPanel teacherPanel() {
        // The teacher panel is found only by its titled border "Für Lehrer".
        return find(ui.getContentPane(), JPanel.class, p -> p.getBorder() instanceof TitledBorder
                && "Für Lehrer".equals(((TitledBorder) p.getBorder()).getTitle()));
    }

    JMenuItem menuItem(String menu, String item) {
        for (int i = 0; i < ui.getJMenuBar().getMenuCount(); i++) {
            JMenu m = ui.getJMenuBar().getMenu(i);
            if (m.getText().equals(menu)) {
                for (Component c : m.getMenuComponents()) {
                    if (item.equals(((JMenuItem) c).getText())) {
                        return (JMenuItem) c;
                    }
                }
            }
        }
        // A missing menu or item fails the test with its path, such as "Extras > Lehrermodus".
        throw new AssertionError(menu + " > " + item);
    }

    void teacherModeWithMouse() {
        // Shows the teacher panel and clicks its second toggle, the mouse switch, so the toolbar
        // controls are enabled for the caller.
        menuItem("Extras", "Lehrermodus").doClick();
        ((JToggleButton) teacherPanel().getComponent(1)).doClick();
    }

    void chooseSize(String size) {
        // Selects a size with the popup open and closes it afterwards, as a user pick would; the
        // value need not be in the list, as "groß" shows.
        ui.getSizeBox().setPopupVisible(true);
        ui.getSizeBox().setSelectedItem(size);
        ui.getSizeBox().setPopupVisible(false);
    }

    static JButton button(Container c, String text) {
        // Returns the first button with exactly this text, or null; openChooser relies on the null
        // to skip dialogs without "Abbruch".
        return find(c, JButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Looks only at direct children of the popup and fails the test with the text if none matches.
     */
    static JMenuItem item(JPopupMenu menu, String text) {
        for (Component c : menu.getComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        throw new AssertionError(text);
    }

    static JPopupMenu showingPopup() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                // A popup may sit in its own window or inside a frame's layered pane, so every
                // showing window is searched.
                JPopupMenu p = find(w, JPopupMenu.class, m -> m.isShowing());
                if (p != null) {
                    return p;
                }
            }
        }
        throw new AssertionError("no popup menu shown");
    }

    /**
     * Must run on the test thread, because it waits with sleep and call.
     */
    JDialog openChooser() throws Exception {
        // The click is posted with invokeLater, not run, because a modal chooser opened by it
        // would keep invokeAndWait from returning until it closed.
        SwingUtilities.invokeLater(() -> menuItem("Datei", "Text öffnen").doClick());
        // Polls up to 100 times with 50 ms pauses, about 5 seconds, for a showing dialog that has
        // an "Abbruch" button.
        for (int i = 0; i < 100; i++) {
            JDialog d = call(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && button((JDialog) w, "Abbruch") != null) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            if (d != null) {
                return d;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("text chooser not shown");
    }

    AttributeSet attributes(int pos) {
        // Returns the attributes of the character run that contains pos, so a style set on one
        // character shows at its offset.
        return ui.getTextPane().getStyledDocument().getCharacterElement(pos).getAttributes();
    }

    AttributeSet paragraph(int pos) {
        // Returns the attributes of the paragraph containing pos, where alignment, indent and line
        // spacing are kept.
        return ui.getTextPane().getStyledDocument().getParagraphElement(pos).getAttributes();
    }

    static BufferedImage paint(Component c) {
        // The component must have a non-zero width and height, otherwise the image cannot be
        // created; the RGB type makes every pixel opaque, so getRGB compares directly with
        // Color.getRGB.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(img.getGraphics());
        return img;
    }

    static void click(Component c) {
        // A single left click at (5, 5) with no modifiers goes straight to the component's own
        // listeners, with no real mouse involved.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    static void wheel(Component c, int rotation) {
        // A unit scroll of 3 units with no modifiers; negative rotation means turning the wheel
        // away from the user.
        c.dispatchEvent(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation));
    }

    /* sets the text and lets the field check it, as after a key */
    void setAndRelease(String text) throws Exception {
        run(() -> {
            MethodTextField field = ui.getMethodTextField();
            field.setText(text);
            // The key char is the last character set, or CHAR_UNDEFINED for empty text, where
            // charAt would fail.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0,
                    KeyEvent.VK_UNDEFINED, text.isEmpty() ? KeyEvent.CHAR_UNDEFINED : text.charAt(text.length() - 1)));
        });
    }

    /* types the call key by key into the method field */
    void type(String call) throws Exception {
        // Sets every prefix from length 1 up to the whole call, so "z5" gives "z" and then "z5",
        // and the field checks each one as after a real key.
        for (int i = 1; i <= call.length(); i++) {
            setAndRelease(call.substring(0, i));
        }
    }

    void pressEnter() throws Exception {
        run(() -> {
            MethodTextField field = ui.getMethodTextField();
            // Only a KEY_PRESSED for VK_ENTER is sent; the field runs the call on it, or keeps its
            // text when the call is invalid.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
    }
}
