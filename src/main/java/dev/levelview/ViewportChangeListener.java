/*
 * Registered by LevelPanel on its scroll viewport; stateChanged takes no action on viewport
 * changes.
 */
package dev.levelview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ViewportChangeListener implements ChangeListener {
	
	ViewportChangeListener(LevelPanel levelPanel) 
	{
		
	}
	  
    //ChangeListener
	@Override
	public final void stateChanged(ChangeEvent e)
	{
	}
  }
