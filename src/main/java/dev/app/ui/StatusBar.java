/*
 * A sunken one-line bar with a single label, left-aligned and empty at first, which callers reach
 * through getLabel to show text.
 */
package dev.app.ui;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public final class StatusBar extends JPanel {

	private final JLabel label;

	public StatusBar(BrowserFrame editor, BrowserFrame actionListener) {
		setBorder(new BevelBorder(BevelBorder.LOWERED));
		setPreferredSize(new Dimension(1, 20));

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		label = new JLabel("");
		label.setHorizontalAlignment(SwingConstants.LEFT);
		add(label);
	}

	public final JLabel getLabel() {
		return label;
	}
}
