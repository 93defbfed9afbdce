package dev.app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import dev.editor.actions.EntityDragger;
import dev.editor.actions.ResetEditorAction;
import dev.editor.actions.UndoRedoHistory;
import dev.editor.model.Level;
import dev.levelview.ZoomPanelHolder;

/**
 * Starts the editor once per test run, as dev.app.Main does, and answers the modal option
 * dialogs the code shows (recording their messages), so that no test blocks on one.
 */
public final class EditorFixture {

    /** Messages of the option dialogs shown so far. */
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    /** The option the next dialogs are answered with. */
    public static volatile int answer = JOptionPane.YES_OPTION;

    /**
     * Shared by every test in the run and set only while holding the class lock in editor().
     */
    private static EditorWindow editor;

    private EditorFixture() {
    }

    /** The running editor, started on first use. */
    public static synchronized EditorWindow editor() throws Exception {
        if (editor == null) {
            // Started before the editor so that dialogs shown during start-up are answered too. As
            // a daemon, it does not keep the JVM alive.
            Thread closer = new Thread(EditorFixture::answerDialogs, "dialog-closer");
            closer.setDaemon(true);
            closer.start();
            editor = start();
        }
        // The empty task returns only after events already queued, such as those from an earlier
        // test, have run.
        onEdt(() -> { });
        return editor;
    }

    /** A new editor window, started as dev.app.Main starts it, once the start has bound its keys. */
    public static EditorWindow start() throws Exception {
        UndoRedoHistory history = new UndoRedoHistory();
        EditorWindow window = new EditorWindow(history, new ZoomPanelHolder(history));
        // startLevelEditor stays in its render loop, so it runs on its own daemon thread.
        Thread starter = new Thread(window::startLevelEditor, "editor-start");
        starter.setDaemon(true);
        starter.start();
        // The wait for the window to open is capped at 60 seconds.
        long end = System.currentTimeMillis() + 60000;
        List<EntityDragger> keys = window.getEditorContext().getEntityDraggers();
        // the start fills the key list (ZOOM_CANCEL is its last row), binds the keys, then sleeps in its render loop
        while (!(window.isShowing() && keys.size() > 0 && "ZOOM_CANCEL".equals(keys.get(keys.size() - 1).getActionName())
                && starter.getState() == Thread.State.TIMED_WAITING)) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the editor window did not open");
            }
            Thread.sleep(100);
        }
        onEdt(() -> { });
        return window;
    }

    /** A new empty level with the given tileset chosen, as File -> New level then the combo. */
    public static EditorWindow withTileset(String tileset) throws Exception {
        EditorWindow window = editor();
        onEdt(() -> {
            new ResetEditorAction(window, true, true).actionPerformed(null);
            window.entityController.getTilesetBox().setSelectedItem(tileset);
        });
        return window;
    }

    /** The level being edited. */
    public static Level level() throws Exception {
        return editor().getEditorContext().getModel();
    }

    /** Runs the code on the event thread and waits for it. */
    public static void onEdt(Runnable code) throws Exception {
        // invokeAndWait throws when called on the event thread, so the code runs directly there.
        if (SwingUtilities.isEventDispatchThread()) {
            code.run();
        } else {
            SwingUtilities.invokeAndWait(code);
        }
    }

    /** The item of the menu bar's menu whose text is the given one, or else the first that starts with it. */
    public static JMenuItem item(EditorWindow w, String menu, String text) {
        // An exact match wins even if a prefix match came earlier, in any menu with this title.
        JMenuItem prefixed = null;
        for (int i = 0; i < w.getJMenuBar().getMenuCount(); i++) {
            JMenu m = w.getJMenuBar().getMenu(i);
            if (m != null && menu.equals(m.getText())) {
                for (Component c : m.getMenuComponents()) {
                    // String.valueOf turns a null text into "null". Separators and other non-item
                    // components get "".
                    String label = c instanceof JMenuItem ? String.valueOf(((JMenuItem) c).getText()) : "";
                    if (label.equals(text)) {
                        return (JMenuItem) c;
                    }
                    if (prefixed == null && c instanceof JMenuItem && label.startsWith(text)) {
                        prefixed = (JMenuItem) c;
                    }
                }
            }
        }
        if (prefixed == null) {
            throw new AssertionError("no menu item " + menu + " > " + text);
        }
        return prefixed;
    }

    /** The first button inside the container whose text is the given one, or null. */
    public static AbstractButton button(Container root, String text) {
        // The search is depth-first, so "first" means first in pre-order.
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first component of the type inside the container, or null. */
    public static <T extends Component> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A showing window of the type, waited for up to ten seconds, or null. */
    public static <T extends Window> T window(Class<T> type) throws InterruptedException {
        // 100 tries at 100 ms each make up the ten seconds.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Sends a mouse event to the level view, as the mouse gives it: the left button is down while
     * pressing or dragging, unless the modifiers hold the right one.
     */
    public static void mouse(EditorWindow w, int id, int x, int y, int modifiers) {
        Component view = w.getLayoutHelper().levelPanel.getZoomView();
        boolean right = (modifiers & InputEvent.BUTTON3_DOWN_MASK) != 0;
        // For example, a release with no modifiers sets no button-down mask but still names
        // BUTTON1.
        int down = !right && (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED) ? InputEvent.BUTTON1_DOWN_MASK : 0;
        int button = right ? MouseEvent.BUTTON3 : id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
        view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), modifiers | down, x, y, 1, false, button));
    }

    /** Turns the mouse wheel over the level view. */
    public static void wheel(EditorWindow w, int rotation, int modifiers) {
        Component view = w.getLayoutHelper().levelPanel.getZoomView();
        // The wheel event always lands at 100,100 with a scroll amount of 1.
        view.dispatchEvent(new MouseWheelEvent(view, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), modifiers, 100, 100, 0,
                false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
    }

    private static void answerDialogs() {
        while (true) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()) {
                    JOptionPane pane = find(window, JOptionPane.class);
                    // Only unanswered panes are recorded. Once the queued setValue runs, the pane
                    // is no longer at UNINITIALIZED_VALUE and is skipped.
                    if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                        messages.add(String.valueOf(pane.getMessage()));
                        // The answer is read here, so a change to it before the queued task runs
                        // does not affect this dialog.
                        int value = answer;
                        SwingUtilities.invokeLater(() -> pane.setValue(value));
                    }
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
