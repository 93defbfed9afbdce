/*
 * Paints a stored image at the top-left corner of a panel fixed at 1000 by 100, which is the size
 * of the previews renderImage returns.
 */
package dev.app.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public final class ImagePanel extends JPanel {

	private BufferedImage image;

	public ImagePanel(BrowserFrame editor) {
		setMinimumSize(new Dimension(1000, 100));
		setPreferredSize(new Dimension(1000, 100));
	}

	@Override
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);

		g.drawImage(image, 0, 0, null);
	}

	public final void setImage(BufferedImage image) {
		// This only stores the image; the caller must trigger a repaint before the new image
		// shows.
		this.image = image;
	}
}
