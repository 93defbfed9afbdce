/*
 * Top strip of the browser, holding a browse button, a "Level Dir:" label and the directory field
 * in one GridBag row. Its static scan method is the entry point for both chooser actions. It
 * validates the directory, clears old previews and runs a batch dump behind a wait window. It then
 * creates one LevelScanThread per regular file and starts them all, and scannedCount is the shared
 * turn counter those threads poll and increment so previews arrive in order.
 */
package dev.app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dev.editor.actions.BatchDumpAction;

public final class PathPanel extends JPanel
{



	final BrowserFrame owner;

	private final JLabel dirLabel;
	final JTextField dirField;
	private final JButton browseButton = new JButton();

	/**
	 * Passed as the parent window of the directory chooser dialogs.
	 */
	final JFrame chooserFrame = new JFrame("File Chooser");


	/**
	 * Package-visible turn counter: reset to 0 before the scan threads start, then read and
	 * increased by them.
	 */
	int scannedCount = 0;
	BrowserFrame browserFrame;



	//-----------------------------------------------------------------------------------------
	// this is the method responsible with the initialization of the window components.
	//-----------------------------------------------------------------------------------------
	public PathPanel(BrowserFrame browserFrame, BrowserFrame owner)
	{

		// setup the sizing for panel
		super();
		this.browserFrame = browserFrame;
		this.setMinimumSize(new Dimension(1015,25));
		this.setPreferredSize(new Dimension(1015,25));

		this.owner = owner;


		// GUI current level path + browse button
		this.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();




		// first line
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.gridwidth = 1;
		constraints.gridy = 0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;

		constraints.weightx = 0.1;
		this.browseButton.setMargin(new Insets(0,0,0,0));
		// The folder icon is looked up at the classpath root through the system class loader.
		URL urlImageLocation = ClassLoader.getSystemClassLoader().getResource("Folder-icon.png");
		ImageIcon imgIcon = new ImageIcon(urlImageLocation);

		this.browseButton.setIcon(imgIcon);

		this.add(this.browseButton, constraints);
		constraints.weightx = 0.1;
		dirLabel = new JLabel("Level Dir:");
		this.add(dirLabel, constraints);
		// The field takes a weight of 0.9 of the extra width, against 0.1 each for the button and
		// the label.
		constraints.weightx = 0.9;
		dirField = new JTextField();
		this.add(dirField, constraints);



		// build listeners used
		BrowseButtonListener browseListener = new BrowseButtonListener(this, this.browserFrame);
		browseButton.addActionListener(browseListener);

		this.browseButton.setToolTipText("select the directory that contains the levels to browse (eg: .../Levels/)");
		// Adding the button again moves it, because AWT removes a child from its parent before
		// re-adding it. The button therefore ends up last, after the field, with default GridBag
		// constraints.
		this.add(this.browseButton);




	}








	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	protected final void paintComponent(Graphics g)
	{

		super.paintComponent(g);


	}






	public final JLabel getDirLabel()
	{
		return dirLabel;
	}



	public final JTextField getDirField()
	{
		return dirField;
	}



	public final JFrame getChooserFrame()
	{
		return chooserFrame;
	}





	//-----------------------------------------------------------------------------------------
	// scans the selected directory and starts one preview thread per file
	//-----------------------------------------------------------------------------------------
	static boolean scanLevelsThreadExecute(PathPanel pathPanel)
	{
		// Returns false without scanning for a blank path or one that is not a directory; busy is
		// set only after both checks pass.
		if (pathPanel.dirField.getText().trim().length() <= 0)
		{
			return false;
		}
		File levelsDir = new File(pathPanel.dirField.getText().trim());
		if (!levelsDir.isDirectory())
		{
			return false;
		}

		// Busy is set only after both checks pass, and it is cleared later by the scan thread with
		// the last index.
		pathPanel.browserFrame.config.setBusy(true);

		// remove the previous preview panels
		Component[] components = pathPanel.owner.getPreviewPanel().getComponents();
		// Every JPanel child is removed, including the black spacer panels the scan threads add.
		for (int i = 0; i < components.length; i++)
		{
			Component component = components[i];
			if (component != null && component instanceof JPanel)
			{
				pathPanel.owner.getPreviewPanel().remove(component);
			}
		}

		// generate the previews while showing a wait message
		InfoFrame waitWindow = new InfoFrame("<html>Please wait while generating all the level previews (images) ...<br/>This may take few minutes depending on your computer's CPU and <br/>the number of levels in your directory.<br/><br/>(note: this operation occurs only once, when browsing a new directory)</html>",
				440, 96);
		waitWindow.paint(pathPanel.browserFrame.config.getLayoutHelper().levelPanel.getGraphics());
		// The batch dump runs synchronously on the calling thread before any scan thread is
		// created, and the wait window is disposed once it returns.
		BatchDumpAction.performBatchDump2(pathPanel.browserFrame.config, levelsDir.getAbsolutePath());
		waitWindow.dispose();

		File[] files = levelsDir.listFiles();
		pathPanel.browserFrame.setSelectedIndex(0);
		ArrayList<Thread> threads = new ArrayList<>();
		int threadIndex = 0;
		Thread previousThread = null;
		// Only regular files get a thread and an index, but files.length, which also counts
		// subdirectories, is passed as the total. For example, 3 files plus 1 folder give indices
		// 0 to 2 with a total of 4.
		for (int i = 0; i < files.length; i++)
		{
			files[i].getAbsolutePath();
			files[i].getAbsolutePath();
			if (files[i].isFile())
			{
				if (threads.size() > 0)
				{
					previousThread = threads.get(threadIndex - 1);
				}
				String path = levelsDir.getAbsolutePath() + File.separator + files[i].getName();
				threads.add(new LevelScanThread(pathPanel.browserFrame, pathPanel.owner, threadIndex, path, pathPanel.scannedCount, previousThread, files.length));
				threadIndex++;
			}
			else
			{
				files[i].isDirectory();
			}
		}
		// The threads were built with the previous counter value, but each rereads scannedCount on
		// every pass, so resetting it here before starting makes index 0 go first.
		pathPanel.scannedCount = 0;
		for (Thread thread : threads)
		{
			thread.start();
		}
		// Returns as soon as the threads are started, without waiting for any preview.
		return true;
	}



}
