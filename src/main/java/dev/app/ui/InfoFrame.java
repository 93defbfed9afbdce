package dev.app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Frame displaying a message.
 */
public final class InfoFrame extends JFrame {
	
	/**
	 * Window constructor.
	 */
	public InfoFrame(final String msg, final int sx, final int sy) {
		
		// Configure current window
		this.setPreferredSize(new Dimension(sx, sy));
		// The caller decides the size through sx and sy; pack honours that preferred size.
		this.setResizable(false);
		this.setFocusable(true);
		this.setTitle("Information");
		// Always-on-top keeps the message in front of the editor window.
		this.setAlwaysOnTop(true);

		// Creates the GUI
		final JPanel p = new JPanel(new GridLayout(1,1));
		p.setOpaque(true);
		p.setBackground(Color.LIGHT_GRAY);
		p.add(new JLabel(msg, JLabel.CENTER));
		this.getContentPane().add(p);
		this.pack();

		// Display the window centered on the screen around its components 
		this.setLocationRelativeTo(null);
		// The constructor shows the window itself, so callers only need to create it.
		this.setVisible(true);
		// Painting right away shows the text even if the event thread is busy; getGraphics gives a
		// usable object only because the window is already visible at this point.
		this.paint(this.getGraphics());
	}
}
