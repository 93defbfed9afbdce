/*
 * A level-wide strip shown above the level panel: a black RGB image in a non-scrolling ImagePanel
 * with a red border.
 */
package dev.levelview;

import dev.app.ui.EditorWindow;
import dev.Helpers.ui.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public final class OverviewPanel extends JPanel
{
	private BufferedImage image;
	private Graphics graphics;
	private ImagePanel zoomView;
	
    public OverviewPanel(EditorWindow game, int levelWidth, int levelHeight)
	{	
		// The image size comes from the arguments; ZoomPanelHolder passes a twentieth of the width
		// as height.
		image = new BufferedImage(levelWidth,levelHeight, BufferedImage.TYPE_INT_RGB);		
		graphics = image.getGraphics();
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, levelWidth, levelHeight);
		zoomView = new ImagePanel(game, this.image, false);
    	    	    	    	    		
		// Only the width is requested; the preferred height is 0 whatever the image height.
		setPreferredSize(new Dimension(levelWidth, 0));
		setMinimumSize(getPreferredSize());

		setLayout(new BorderLayout());
		zoomView.setBorder( BorderFactory.createLineBorder( Color.red ) );
		add(zoomView);
	}
	  
	@Override
	public final void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}
}
