/*
 * Builds the main level view: six level-sized ARGB images, a scrollable ImagePanel that shows the
 * first of them, and the mouse, wheel, scroll-bar and viewport listeners that feed user input back
 * to the editor window. Painting code elsewhere reads the images and the shared Graphics through
 * the getters, and resetZoom redraws the background, copies it into the map buffer and scrolls
 * back to the level start. The listeners reach the editor through the package-visible game field.
 */
package dev.levelview;

import dev.app.ui.EditorWindow;
import dev.common.DetailLevel;
import dev.common.MiscUtils;
import dev.common.ZoomLevel;
import dev.editor.actions.LevelPainter;
import dev.editor.model.Level;
import dev.Helpers.ui.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

public final class LevelPanel extends JPanel
{	
    /**
     * Read directly by the listeners in this package to reach the editor state.
     */
    final EditorWindow game;
	private final Level level;
		
	private BufferedImage zoomImage;
	private BufferedImage entityImage;
	private BufferedImage terrainImage;
	private BufferedImage steelImage;
	private BufferedImage mapImage;
	private BufferedImage mapBuffer;
	private boolean zoomed;
	/**
	 * Graphics of zoomImage, created once in the constructor and handed out by getBufferGraphics,
	 * so every draw through it lands in the displayed image.
	 */
	private Graphics graphics;
	private ImagePanel zoomView;
	private JScrollPane scrollPane;
	/**
	 * Four zeroed slots per axis, read and written by index; an index outside 0..3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] horizontalValues = {0,0,0,0};
	private int[] verticalValues   = {0,0,0,0};

    public LevelPanel(EditorWindow game, int maxWidth, int levelWidth, int levelHeight)
	{
		this.game = game;
		this.level = game.getEditorContext().getModel();
		// The images take their size from the constructor arguments, whereas zoomView below is
		// sized from the level model.
		zoomImage = new BufferedImage(levelWidth,levelHeight, BufferedImage.TYPE_INT_ARGB);
		entityImage = new BufferedImage(levelWidth,levelHeight, BufferedImage.TYPE_INT_ARGB);
		terrainImage = new BufferedImage(levelWidth,levelHeight, BufferedImage.TYPE_INT_ARGB);
		steelImage = new BufferedImage(levelWidth,levelHeight, BufferedImage.TYPE_INT_ARGB);
		mapImage = new BufferedImage(levelWidth,levelHeight, BufferedImage.TYPE_INT_ARGB);
		mapBuffer = new BufferedImage(levelWidth,levelHeight, BufferedImage.TYPE_INT_ARGB);
		zoomed = false;
		// Light grey shows through until the first redraw fills the image.
		graphics = zoomImage.getGraphics();
		graphics.setColor(Color.LIGHT_GRAY);
		graphics.fillRect(0, 0, levelWidth, levelHeight);

		zoomView = new ImagePanel(game, this.zoomImage, true);
		scrollPane = new JScrollPane(zoomView);
		
		int width = (levelWidth < maxWidth) ? levelWidth : maxWidth;
		if (width > 1600) width = 1600;
		
		int height = (levelHeight > 320) ? 320 : levelHeight;
		width  = width  + 3;
		height = height + 3;
		
	    // Worked example: a 3200x320 level with maxWidth 1000 gives width 1003 and height 323; the
	    // level is wider, so width2 is 15, but not taller, so height2 is 0, and the preferred size
	    // is 1003x338.
	    int width2  = (levelWidth  > width) ? 15 : 0;
	    int height2 = (levelHeight > height) ? 15 : 0;
	    	    	    	    		
		// room for the scroll bar of the other axis
		setPreferredSize(new Dimension(width+height2, height+width2));
		setMinimumSize(getPreferredSize());
		
		// debugMode is fixed to true, so the shared ToolTipManager is always retuned here, which
		// changes tooltip timing for the whole application: 100 ms to show, 20 s to stay, no
		// reshow delay.
		boolean debugMode = true;
		if (debugMode) { 
			ToolTipManager tmm = ToolTipManager.sharedInstance();
			System.out.println("DEBUG_gp.java:addJPanelComponents(): levelWidth=" + level.getLevelWidth() + ", levelHeight=" + level.getLevelHeight());
			tmm.setInitialDelay(100);
			tmm.setDismissDelay(20000);
			tmm.setReshowDelay(0);
		}

		setLayout(new BorderLayout());
		zoomView.setBorder(BorderFactory.createLineBorder(Color.red));
		Dimension panelSize = new Dimension(level.getLevelWidth(), level.getLevelHeight());
		zoomView.setFixedSize(panelSize);
		zoomView.addMouseListener(new LevelPanelMouseListener(this));
		zoomView.addMouseWheelListener(new LevelPanelWheelListener(this));
		zoomView.addMouseMotionListener(new LevelPanelMouseMotionListener(this));
		JScrollBar hScrollBar = scrollPane.getHorizontalScrollBar();
		hScrollBar.addAdjustmentListener(new HorizontalScrollListener(this));  
		JScrollBar vScrollBar = scrollPane.getVerticalScrollBar();
		vScrollBar.addAdjustmentListener(new VerticalScrollListener(this));  
		scrollPane.getViewport().addChangeListener(new ViewportChangeListener(this));
		add(scrollPane);
	}
		
	@Override
	public final void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}
	
	public final void resetZoom(int cameraX, int cameraY, boolean vertical)
	{
		System.out.println("\nDEBUG_gp: resetZoomPanel(): levelWidth=" + cameraX + ", levelHeight=" + cameraY);
		LevelPainter.fillBackground(game, this, graphics, cameraX, cameraY, vertical);
		// mapBuffer is copied from zoomImage right after the background fill and before
		// drawMiniMap2 runs.
		MiscUtils.copyImageData(zoomImage, mapBuffer, 0, 0);
		
		zoomed = true;
		
		if (game.getZoomMode() == ZoomLevel.NO_ZOOM || game.isZoomActive() == false)
		{			
			LevelPainter.drawMiniMap2(game, this, graphics, cameraX, cameraY, getWidth(), getHeight(), DetailLevel.NO_MAP);
		}
		
		zoomView.repaint();
		scrollPane.getHorizontalScrollBar().setValue(0); //defaults to level start
	}
		
	public final BufferedImage getZoomImage() 
	{
		return this.zoomImage;
	}
	  
	public final BufferedImage getEntityImage()
	{
		return this.entityImage;
	}

	public final BufferedImage getTerrainImage()
	{
		return this.terrainImage;
	}

	public final BufferedImage getSteelImage()
	{
		return this.steelImage;
	}

	public final BufferedImage getMapImage() {
		return this.mapImage;
	}
	
	public final BufferedImage getMapBuffer() {
		return this.mapBuffer;
	}

	public final boolean isZoomed() {
		return this.zoomed;
	}
	
	public final void setZoomed(boolean value) {
		this.zoomed = value;
	}

	public final Graphics getBufferGraphics() {
		return this.graphics;
	}

	public final ImagePanel getZoomView()
	{
		return this.zoomView;
	}

	public final JScrollPane getScrollPane()
	{
		return scrollPane;
	}

	/**
	 * The setters below take (value, index); the getters' single argument is the index.
	 */
	public final int getHorizontalValue(int value) {
		return horizontalValues[value];
	}
	
	public final void setHorizontalValue(int value, int index) {
		horizontalValues[index] = value;
	}
	
	public final int getVerticalValue(int value) {
		return verticalValues[value];
	}
	
	public final void setVerticalValue(int value, int index) {
		verticalValues[index] = value;
	}
}
