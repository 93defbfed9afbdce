/*
 * Base class for the level loaders: it holds the LevelStats and the label tables that a subclass
 * fills, and renderImage turns them into a 1000 by 100 preview. The constructor prepares a 3200 by
 * 320 black canvas and advances the parent's selected index. A subclass's getConfig then parses
 * its file and calls renderImage.
 */
package dev.app.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class ResultImageRenderer {

	private BrowserFrame session;

	protected final LevelStats stats;
	protected final String levelPath;

	private BufferedImage baseImage = null;
	private Graphics graphics = null;

	/**
	 * There are ten slots shared with subclasses, and renderImage draws all ten, so a slot a
	 * loader never sets draws as "null: 0".
	 */
	protected String[] labels = new String[10];
	protected int[] counts = new int[10];
	protected int labelCount = 0;

	protected String errorMessage = "";

	public ResultImageRenderer(BrowserFrame session, BrowserFrame parent, LevelStats stats, String levelPath, int id) {
		new ArrayList<>();
		this.session = parent;
		this.stats = stats;
		this.levelPath = levelPath;

		baseImage = new BufferedImage(3200, 320, BufferedImage.TYPE_INT_ARGB);
		graphics = baseImage.createGraphics();

		// With no stats or no path, the canvas is left unfilled and the selected index is not
		// advanced.
		if (this.stats == null || this.levelPath == null) {
			return;
		}

		parent.setSelectedIndex(parent.getSelectedIndex() + 1);

		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, baseImage.getWidth(), baseImage.getHeight());
	}

	protected final BufferedImage renderImage(String filename) {
		BufferedImage dummy = baseImage;

		BufferedImage resized = new BufferedImage(1000, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = resized.createGraphics();
		// Scales the 3200 by 320 canvas down by ten on each axis into the output image.
		g2.drawImage(dummy, 0, 0, 1000, 100, null);
		g2.dispose();
		dummy = resized;

		graphics = dummy.getGraphics();

		graphics.setColor(Color.WHITE);

		String path = filename + ".png";
		ImageIcon icon = new ImageIcon(path);
		Image image = icon.getImage();
		int imageWidth = image.getWidth(null);
		int imageHeight = image.getHeight(null);

		// A PNG that fails to load reports no positive size, so the overlay is skipped and the
		// text is drawn on the scaled canvas alone.
		if ((imageWidth > 0) && (imageHeight > 0)) {
			BufferedImage buffedImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);
			Graphics g = buffedImage.createGraphics();
			g.drawImage(image, 0, 0, 1000, 100, null);
			g.dispose();

			graphics.drawImage(buffedImage, 0, 0, null);
		}

		graphics.drawString("#" + session.getSelectedIndex() + ": " + stats.getName() + "  (" + filename.substring(1 + filename.lastIndexOf(File.separator))
				+ ")", 2, 15);

		if (errorMessage.trim().length() > 0) {
			graphics.drawString(" error: " + errorMessage, 2, 35);
		} else {
			graphics.drawString(" out: " + stats.getNumLemmings(), 2, 35);
			// Uses integer division: 40 to rescue out of 50 prints 80%.
			graphics.drawString(" save: " + (stats.getNumToRescue() * 100 / stats.getNumLemmings()) + "%", 2, 50);
			graphics.drawString(" rate: " + stats.getReleaseRate(), 2, 65);
			graphics.drawString(" time: " + (stats.getTimeLimit() / 60) + "mn", 2, 80);

			for (int i = 0; i < 4; i++) {
				graphics.drawString(labels[i] + ": " + counts[i], 80, 35 + (i * 15));
			}

			for (int i = 4; i < 10; i++) {
				graphics.drawString(labels[i] + ": " + counts[i], 170, 35 + ((i - 4) * 15));
			}
		}

		return dummy;
	}
}
