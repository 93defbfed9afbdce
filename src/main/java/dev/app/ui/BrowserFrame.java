/*
 * Main window of the level browser. Its constructor builds the path panel first and hands it to
 * the toolbar, which adds it as a child. It then adds a black, vertically stacked preview panel
 * inside a scroll pane, plus a status bar, and sets up the File and About menus. The scan code
 * fills the preview panel and status text through the getters, and selectedIndex is a shared value
 * that the scan resets and then reads.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class BrowserFrame extends JFrame
{


	/**
	 * Package-visible so that the path panel, scan threads and click listener can reach the editor
	 * window directly.
	 */
	final EditorWindow config;
	private final ToolbarPanel toolbar;
	private final PathPanel pathPanel;
	private final JPanel previewPanel;
	private final JScrollPane previewScroll;
	private final StatusBar statusPanel;




	/**
	 * Reset to 0 when a new scan starts; scan threads print it in the status bar as the number of
	 * levels found.
	 */
	private int selectedIndex = 0;





	//-----------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------
	public BrowserFrame(EditorWindow config)
	{

		super();


		this.config = config;

		// build path panel
		this.pathPanel = new PathPanel(this, this);

		// build toolbar
		this.toolbar = new ToolbarPanel(this, this.pathPanel);

		// build preview panel
		this.previewPanel = new JPanel();
        this.previewPanel.setBackground(Color.BLACK);
		this.previewPanel.setLayout(new BoxLayout(this.previewPanel, BoxLayout.Y_AXIS));
        this.previewScroll = new JScrollPane(this.previewPanel);

        // build status bar
        this.statusPanel = new StatusBar(this, this);


		this.setTitle("jLevelBrowser");
		this.setMinimumSize(new Dimension(1035,800));
		this.setPreferredSize(new Dimension(1035,800));

		JMenuBar menuBar = new JMenuBar();
		this.setJMenuBar(menuBar);

		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		menuBar.add(fileMenu);
		// item - 1a
		JMenuItem item1a = new JMenuItem("Select directory...");
		item1a.setMnemonic(KeyEvent.VK_S);
		item1a.addActionListener(new DirectoryChooserAction(this));
		fileMenu.add(item1a);
		// item 1e
		JMenuItem item1e = new JMenuItem("Quit");
		item1e.setMnemonic(KeyEvent.VK_Q);
		item1e.addActionListener(new QuitAction(this));
		fileMenu.add(item1e);

		JMenu helpMenu = new JMenu("About");
		helpMenu.setMnemonic(KeyEvent.VK_A);
		menuBar.add(helpMenu);
		// item - 2a
		JMenuItem item2a = new JMenuItem("About ...");
		item2a.setMnemonic(KeyEvent.VK_T);
		item2a.addActionListener(new AboutAction(this));
		helpMenu.add(item2a);


		this.add(this.toolbar, BorderLayout.NORTH);
		// The directory label and field are disabled, so the level directory is changed through
		// the chooser actions rather than typed in.
		this.pathPanel.getDirLabel().setEnabled(false);
		this.pathPanel.getDirField().setEnabled(false);
		this.add(previewScroll, BorderLayout.CENTER);
		this.add(this.statusPanel, BorderLayout.PAGE_END);


		// The frame is packed here and made visible at the end of the constructor, so creating a
		// BrowserFrame also displays it.
		this.pack();

		// close window listener
		this.addWindowListener(new BrowserWindowCloser(this));


		// show the window
		this.setVisible(true);

	}








	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	public final EditorWindow getConfig()
	{
		return config;
	}









	public final PathPanel getPathPanel()
	{
		return pathPanel;
	}







	public final JPanel getPreviewPanel()
	{
		return previewPanel;
	}






	public final StatusBar getStatusPanel()
	{
		return statusPanel;
	}






	public final int getSelectedIndex()
	{
		return selectedIndex;
	}






	public final void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}



}
