/*
 * Builds one level preview per file of a scanned directory, using one thread per file. Each
 * instance polls the path panel's shared scannedCount every 10 ms and acts only when it equals its
 * own index, so previews are appended in index order even though all threads start together. The
 * thread whose turn it is loads an image for an .ini or .lvl file and queues the panel and a
 * spacer onto the Swing event thread. It then increments the shared counter to release the next
 * index, updates the status text and stops, and the last index also clears the editor's busy flag.
 */
package dev.app.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class LevelScanThread extends Thread implements Runnable
{


	// current thread
	private Thread thread;


	/**
	 * Read by the click listener to know which file to open.
	 */
	final String path;
	private boolean running = true;
	private long tStart;
	/**
	 * Position of this file in the scan batch, counted from 0.
	 */
	private int index;
	final BrowserFrame owner;



	private BrowserFrame browser;



	/**
	 * Local copy of the shared counter, refreshed on every pass of the loop.
	 */
	private int scanCount = 0;
	/**
	 * Entry count passed in by the scanner; an index equal to this total minus one marks the last
	 * thread.
	 */
	private int filesCountTotal = 0;





	public LevelScanThread(
			BrowserFrame owner,
			BrowserFrame gui_jFrame_jLevelBrowserWindow,
			int scanCount,
			String path,
			int scannedCount,
			Thread threadToWaitFor,
			int filesCount)
	{
		super();

		this.owner = owner;
		this.browser = gui_jFrame_jLevelBrowserWindow;


		this.index = scanCount;
		this.path = path;

		this.scanCount  = scannedCount;
		this.filesCountTotal = filesCount;

	}




	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void run()
	{
    	this.tStart = System.currentTimeMillis();

		while (this.running)
		{


			// 300000 ms is 5 minutes. After that, the loop ends without building a preview, and
			// only the local counter, not the shared one, is increased.
			if ((System.currentTimeMillis() - this.tStart) > 300000) // timeout of 5 minutes
			{
				this.running = false;
				this.interrupt();
				this.scanCount++;
				continue;
			}
			else
			{
				PathPanel pathPanel = browser.getPathPanel();
				this.scanCount  = pathPanel.scannedCount;
			}



			if (this.index == this.scanCount)
			{
				ImagePanel levelPanel = null;

				// A clickable panel is made only for these exact-case extensions. Any other file
				// leaves levelPanel null and validLevel false, yet it still advances the shared
				// counter below.
				if (
						(this.path.endsWith(".ini")) ||
						(this.path.endsWith(".INI")) ||
						(this.path.endsWith(".lvl")) ||
						(this.path.endsWith(".LVL")))
				{

					levelPanel = new ImagePanel(this.owner);
					levelPanel.addMouseListener(new LevelClickListener(this));
				}

				// scan (and add) .ini levels
				boolean validLevel = false;
				if ((levelPanel != null) &&
					(this.path.contains(".ini") || this.path.contains(".INI")))
				{
					validLevel = true;
					TextLevelLoader reader = new TextLevelLoader(
							this.owner,
							this.browser,
							new LevelStats(owner),
							this.path,
							this.index);
					try
					{
						// A failure while building the image is only logged; validLevel is already
						// true, so the panel is still added.
						levelPanel.setImage(reader.getConfig());
					}
					catch (Exception ex)
					{
						System.out.println("run() #1");
					}
				}
				// scan (and add) .lvl levels
				else if ((levelPanel != null) && (this.path.contains(".lvl") || this.path.contains(".LVL")))
				{
					validLevel = true;
					BinaryLevelLoader reader = new BinaryLevelLoader(
							this.owner,
							this.browser,
							new LevelStats(owner),
							this.path,
							this.index);

					try
					{
						levelPanel.setImage(reader.getConfig());
					}
					catch (Exception ex)
					{
						System.out.println("run() #2");
					}
				}


				// add the level panel components to the browser previewPanel,
				// and refresh the gui
				if (validLevel)
				{
					final ImagePanel panelToAdd = levelPanel;
					// Components are added and the frame is packed on the event dispatch thread;
					// panelToAdd is the final copy the lambda needs.
					SwingUtilities.invokeLater(() -> {
					browser.getPreviewPanel().add(panelToAdd);
					// add separator
					JPanel spacing = new JPanel();
					spacing.setBackground(Color.BLACK);
					spacing.setMinimumSize(new Dimension(1000, 10));
					spacing.setPreferredSize(new Dimension(1000, 10));
					this.browser.getPreviewPanel().add(spacing);
					// refresh the preview panel
					this.browser.pack();
					});
				}


				// increase scan count
				PathPanel pathPanel = this.browser.getPathPanel();
				// This passes the turn on; for example, the thread with index 3 runs when the
				// counter is 3 and sets it to 4, which releases index 4.
				pathPanel.scannedCount  = pathPanel.scannedCount + 1;

				// update status message
				final String status = " " + owner.getSelectedIndex() + " level(s) found. (" + (this.index + 1) + " file(s) scanned in current dir) ";
				// The status text prints selectedIndex as levels found and index + 1 as files
				// scanned; for example, index 4 gives "5 file(s) scanned".
				SwingUtilities.invokeLater(() ->
				this.browser.getStatusPanel().getLabel().setText(status));

				// stop the thread (of scanning the current file of the scan batch)
				this.running = false;
				this.interrupt();


				if (this.index == (this.filesCountTotal - 1))
				{
					owner.config.setBusy(false);
				}



			}



			try
			{
				sleep(10);
			}
			catch (InterruptedException e)
			{
				System.out.println("run() #3");
				e.printStackTrace();
			}

		}
	}



	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public void start()
	{
		if (this.thread == null)
		{
			// Runs this object's run() on a new Thread named after the index; the null check makes
			// a second start() call do nothing.
			this.thread = new Thread (this , (new Integer(this.index)).toString());
			this.thread.start ();
		}
	}



}
