/*
 * A separate resizable window showing the level panel's zoom image in its own scroll pane. It
 * holds the very BufferedImage object returned by LevelPanel.getZoomImage, so whatever is drawn
 * there shows here on repaint, and a level panel must be reachable through game.getLayoutHelper()
 * before it is built.
 */
package dev.levelview;

import dev.app.ui.EditorWindow;
import dev.editor.model.Level;
import dev.Helpers.ui.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public final class ZoomFrame extends JFrame
{	
	private BufferedImage image;
	private ImagePanel zoomView;
	private JScrollPane scrollPane;
	/**
	 * Three slots per axis here, unlike four in LevelPanel; index 3 throws.
	 */
	private int[] horizontalValues = new int[3];
	private int[] verticalValues   = new int[3];

    public ZoomFrame(EditorWindow game)
	{	
		image = game.getLayoutHelper().levelPanel.getZoomImage();
		image.getGraphics(); 
		zoomView = new ImagePanel(game, this.image, false);
		Level level = game.getEditorContext().getModel();
		// The view gets the level model's size, so the scroll pane scrolls over the whole level.
		zoomView.setFixedSize(new Dimension(level.getLevelWidth(), level.getLevelHeight()));
		scrollPane = new JScrollPane(zoomView);
	    	    	    	    		
		setPreferredSize(new Dimension(800,400));
		setMinimumSize(getPreferredSize());
		setResizable(true);
		setFocusable(true);	
        setTitle("Zoom x1");
		setLayout(new BorderLayout());
		zoomView.addMouseListener(new ZoomFrameMouseListener(this));
		zoomView.addMouseMotionListener(new ZoomFrameMouseMotionListener(this));
		this.getContentPane().add(scrollPane);
		// pack sizes the window from the 800x400 preferred size.
		pack(); 
	}
		
	public final ImagePanel getZoomView()
	{
		return zoomView;
	}

	public final JScrollPane getScrollPane()
	{
		return scrollPane;
	}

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
