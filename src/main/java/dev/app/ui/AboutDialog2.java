/*
 * Builds, sizes and shows a fixed-size about window inside its constructor, so creating an
 * instance is enough to display it. An HTML label fills the center, and a bottom row holds a
 * right-aligned Close button whose AboutCloseListener disposes the window.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class AboutDialog2 extends JFrame {

	private JButton closeButton = new JButton("Close");

	public AboutDialog2(final BrowserFrame frame) {
		setPreferredSize(new Dimension(520, 300));
		setResizable(false);
		setFocusable(true);
		setTitle("About...");

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		String text = "<html>";
		text += "<br>";
		text += "<table>";
		text += "<tr><td><font color=red>jLevelBrowser for jLevelBuilder</font></td></tr>";
		text += "<tr><td>version :</td><td>0.1</td></tr>";
		text += "<tr><td>credits :</td><td>Demo Studio</td></tr>";
		text += "<tr><td>website :</td><td>www.demo-studio.example</td></tr>";
		text += "<tr><td></td><td><br><font color=red>jLevelBrowser</font> comes with absolutely no warranty.";
		text += "</table>";
		text += "</html>";

		JLabel about = new JLabel();
		about.setText(text);

		panel.add(about);

		JPanel pan = new JPanel();
		pan.setLayout(new BoxLayout(pan, BoxLayout.LINE_AXIS));
		pan.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		// The glue takes up the free width on the left, which pushes the Close button to the right
		// edge.
		pan.add(Box.createHorizontalGlue());

		closeButton.addActionListener(new AboutCloseListener(AboutDialog2.this));
		pan.add(closeButton);

		Container contentPane = getContentPane();
		contentPane.add(panel, BorderLayout.CENTER);
		contentPane.add(pan, BorderLayout.PAGE_END);

		// pack sizes the window to its 520 by 300 preferred size, and locating it relative to null
		// then centers it on the screen.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);

		// Focus is requested only after the window is visible, because a component that is not
		// showing cannot take it.
		closeButton.requestFocus();
	}
}
