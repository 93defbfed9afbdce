/*
 * Item listener that keeps the entity panel's apply button enabled while any of the X, Y, width
 * and height checks is selected. It also tints the width field green while the width check is on.
 */
package dev.app.ui;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RadioEnableListenerTwo implements ItemListener 	{



	private EntityListPanel owner;


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	RadioEnableListenerTwo(EntityListPanel p)
	{
		this.owner = p;
	}




	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		// check the flags
		this.owner.applyButton.setEnabled(
				this.owner.posXCheck.isSelected() ||
				this.owner.posYCheck.isSelected() ||
				this.owner.widthCheck.isSelected() ||
				this.owner.heightCheck.isSelected());

		// The button state above is recomputed from all four checks on every event, whereas here
		// only the width field's colour follows, going back to white when unchecked.
		if (this.owner.widthCheck.isSelected())
		{
			this.owner.widthField.setBackground(Color.green);
		}
		else
		{
			this.owner.widthField.setBackground(Color.white);
		}

	}

}
