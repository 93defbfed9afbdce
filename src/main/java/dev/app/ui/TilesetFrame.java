/*
 * Builds a hidden, resizable window holding a FullEntityListPanel for the editor, which is reached
 * through getTilesetPanel. It implements MouseListener, but every mouse handler here does nothing.
 */
package dev.app.ui;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;

import dev.common.LayoutOrientation;

/**
 * Tileset frame.
 */
public final class TilesetFrame extends JFrame implements MouseListener{
    private final EditorWindow editor;

	private FullEntityListPanel tilesetPanel;

	public TilesetFrame(EditorWindow editor) {
        this.editor = editor;
        setPreferredSize(new Dimension(350, 800));
		setResizable(true);
		setFocusable(true);
		setTitle("Tileset");

		tilesetPanel = new FullEntityListPanel(this.editor, false);
		// The panel's preferred size is fixed at 250x645 only in vertical layout; otherwise the
		// panel's own preferred size stands.
		if(this.editor.getLayoutMode() == LayoutOrientation.VERTICAL_LAYOUT ) {
			tilesetPanel.setPreferredSize(new Dimension(250,645));
		}
        this.add(tilesetPanel);

        // Pack sizes the window from its 350x800 preferred size before it is hidden, so it stays
        // invisible until a caller shows it.
        pack();
        setVisible(false);
    }

	@Override
	public final void mouseClicked(final MouseEvent e)
	{
	}

	@Override
	public final void mouseEntered(final MouseEvent e)
	{
	}

	@Override
	public final void mouseExited(final MouseEvent e)
	{
	}

	@Override
	public final void mousePressed(final MouseEvent e)
	{
	}

	@Override
	public final void mouseReleased(final MouseEvent e)
	{
	}

	/** Returns the tile picker panel. */
	public final FullEntityListPanel getTilesetPanel()
	{
		return tilesetPanel;
	}
}
