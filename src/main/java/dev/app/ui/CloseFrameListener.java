/*
 * Disposes the auto-snap frame on an action event, then redraws the level through LevelPainter
 * from that frame's settings, so the view reflects the options chosen there.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LevelPainter;

/**
 * Listener for close button.
 */
final class CloseFrameListener implements ActionListener
{
	private AutoSnapFrame f;

	CloseFrameListener(AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.dispose();
		LevelPainter.drawLevel(f.settings, true, false, false);
	}
}
