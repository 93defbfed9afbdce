/*
 * Base state for level loaders: the editor window, the level model taken from its editor context,
 * and a source file name or text buffer, with the file name stored as the level's path.
 */
package dev.level;

import dev.app.ui.EditorWindow;
import dev.editor.model.Level;

public class LevelFileLoader {
	protected final EditorWindow game;
	protected final Level level;
	protected final String fileName;
	protected final String buffer;
	
	public LevelFileLoader(final EditorWindow game, final String fileName, final String buffer) {
		this.game = game;
		this.level = game.getEditorContext().getModel();
		this.fileName = fileName;
		this.buffer = buffer;
		
		// With both sources null the level's path is left unchanged.
		if ((this.fileName == null) && (this.buffer == null)) {
			System.out.println("DEBUG_ReadFile(): 'inputLevelFile_fullFilename' null + 'inputBuffer' null!!! (ERROR!)");
			return;
		}
		
		this.level.setLevelFilesPath(this.fileName);
	}
}
