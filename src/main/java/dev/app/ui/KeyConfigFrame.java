package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Key configuration frame.
 */
public final class KeyConfigFrame extends JFrame
{
	/**
	 * Package-private so that SaveKeyConfigListener can reach the editor's entity draggers.
	 */
	final EditorWindow editor;

	/** Panel for all entity draggers. */
	private final JPanel panel = new JPanel();

	/** Button 'Close'. */
	private final JButton closeButton = new JButton("Close");

	public KeyConfigFrame(EditorWindow editor)
	{
		this.editor = editor;

		// Set window properties.
		setPreferredSize(new Dimension(590, 600));
		setResizable(false);
		setFocusable(true);
		setTitle("Key configuration");

		// Filled through getPanel(). The scroll pane lets the content grow past the window height.
		panel.setLayout(new GridBagLayout());

		// Create a 'ScrollPane'.
		JScrollPane scrollPane = new JScrollPane(panel);

		// Create a new panel for the buttons.
		JPanel buttonPane = new JPanel();
		// The line axis plus the leading glue push Apply and Close to the right edge. The border
		// pads left, bottom and right by 10.
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.LINE_AXIS));
		buttonPane.setBorder(BorderFactory.createEmptyBorder(0,
				10,
				10,
				10));

		// Add glue to the button pane.
		buttonPane.add(Box.createHorizontalGlue());

		// Create 'save' button.
		JButton saveButton = new JButton("Apply");
		saveButton.addActionListener(
				new SaveKeyConfigListener(this));

		// Create 'close' button.
		closeButton.addActionListener(
				new CloseKeyConfigListener(this));

		// Add buttons to the button pane.
		buttonPane.add(saveButton);
		buttonPane.add(closeButton);

		// Add panels to top element.
		Container contentPane = getContentPane();

		// The centre region takes all the height left above the button row.
		contentPane.add(scrollPane,
				BorderLayout.CENTER);

		contentPane.add(buttonPane,
				BorderLayout.PAGE_END);

		// Packed before centring, so setLocationRelativeTo uses the final size.
		pack();
		this.setLocationRelativeTo(null);
		setVisible(false);
	}

	/** Returns the panel 'panel'. */
	public final JPanel getPanel()
	{
		return panel;
	}

	/** Returns the 'Close' button. */
	public final JButton getCloseButton()
	{
		return closeButton;
	}
}
