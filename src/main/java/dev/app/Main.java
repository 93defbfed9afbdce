/*
 * Entry point: creates one undo/redo history, gives that same instance to both the zoom panel
 * holder and the editor window, then starts the editor.
 */
package dev.app;

import dev.app.ui.EditorWindow;
import dev.editor.actions.UndoRedoHistory;
import dev.levelview.ZoomPanelHolder;

/**
 * Starts the level editor.
 */
public final class Main {

    public static void main(String[] args) {
        UndoRedoHistory history = new UndoRedoHistory();
        new EditorWindow(history, new ZoomPanelHolder(history)).startLevelEditor();
    }
}
