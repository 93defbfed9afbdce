/*
 * Fixed-size 1015×60 panel at the top of the browser frame whose only child is the path panel.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public final class ToolbarPanel extends JPanel
{


	//-----------------------------------------------------------------------------------------
	// this is the method responsible with the initialization of the window components.
	//-----------------------------------------------------------------------------------------
	public ToolbarPanel(BrowserFrame browserFrame, PathPanel pathPanel)
	{

		// setup the sizing for panel
		this.setMinimumSize(new Dimension(1015,60));
		this.setPreferredSize(new Dimension(1015,60));

		// JPanel's default layout is FlowLayout, which ignores the BorderLayout.CENTER constraint,
		// so the path panel is placed centred at its preferred size.
		this.add(pathPanel, BorderLayout.CENTER);

	}





	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	protected final void paintComponent(Graphics g)
	{

		super.paintComponent(g);


	}




}
