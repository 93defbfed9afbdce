/*
 * Builds and holds the editor's level view: setUpPanels stacks an overview strip, a 3-pixel margin
 * and the level panel, adds them to the given container, then creates the zoom window and enables
 * file dropping on the level panel. The public fields stay null until setUpPanels runs.
 */
package dev.levelview;

import dev.Helpers.Tools.FileDropTarget;
import dev.app.ui.EditorWindow;
import dev.common.LayoutOrientation;
import dev.editor.actions.UndoRedoHistory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public final class ZoomPanelHolder
{
	public JPanel panel = new JPanel();
	public OverviewPanel overview;
	public LevelPanel levelPanel;
	public ZoomFrame  zoomFrame;
		
	public ZoomPanelHolder(UndoRedoHistory undoRedoHistory) {
		
	}
	
	public final void setUpPanels(EditorWindow game, Container container,
							int maxWidth, int maxHeight, int levelWidth, int levelHeight, LayoutOrientation layoutOrientation) 
	{
		levelPanel = new LevelPanel(game, maxWidth, levelWidth, levelHeight);
		
		JPanel marginPanel = new JPanel();
		marginPanel.setPreferredSize(new Dimension(levelPanel.getMinimumSize().width, 3)); //3 px margin
		marginPanel.setMinimumSize(marginPanel.getPreferredSize());
		
		// The overview height is width*320/3200/2, a twentieth of the width in integer steps: 1603
		// gives 512960/3200=160, then 80.
		overview = new OverviewPanel(game, levelPanel.getMinimumSize().width, levelPanel.getMinimumSize().width*320/3200/2);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(overview);
		panel.add(marginPanel);
		panel.add(levelPanel);
		container.add(panel, (layoutOrientation == LayoutOrientation.VERTICAL_LAYOUT) ? BorderLayout.CENTER : BorderLayout.PAGE_START);
		// Must follow levelPanel creation, since ZoomFrame takes its image from the level panel
		// reached through the editor.
		zoomFrame = new ZoomFrame(game);
		new FileDropTarget(levelPanel, new FileDropHandler(this, game));
	}
}
