/*
 * Checks that the shared editor, started on first use by EditorFixture.editor(), shows one window
 * with a File menu first, a showing level view and overview strip, all six panel fields set, and
 * the side panel on screen.
 */
package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The start builds one window with its menus, level view, mini-map strip and side panels. */
class EditorStartTest {

    @Test
    void startOpensTheEditorWindow() throws Exception {
        // The same window is reused by every test of the run, so this passes whether or not an
        // earlier test started it.
        EditorWindow editor = EditorFixture.editor();
        assertTrue(editor.isShowing());
        assertEquals("File", editor.getJMenuBar().getMenu(0).getText());
        assertTrue(editor.getLayoutHelper().levelPanel.isShowing());
        assertTrue(editor.getLayoutHelper().overview.isShowing());
        // These fields are only checked for being set; only sidePanel is also checked for showing.
        for (Object panel : new Object[] {editor.entityController, editor.toolController, editor.sidePanel,
                editor.tilesetController, editor.overlayRenderer, editor.statusRenderer}) {
            assertNotNull(panel);
        }
        assertTrue(editor.sidePanel.isShowing());
    }
}
