package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Edit -> 'Command menu': shows the command window, or hides it when it is already shown. On
 * showing, its buttons are given, in order, the commands that have a key chosen in the key
 * configuration window; each button runs its command through EditorActionListener.
 */
public final class ToggleDialogAction extends BaseAction {

	public ToggleDialogAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The buttons are only refilled when the window is about to be shown.
		if (!context.keyHandler.isVisible()) {
			Component[] buttons = ((Container) context.keyHandler.getContentPane().getComponent(0)).getComponents();
			int b = 0;
			for (EntityDragger ed : document.getEntityDraggers()) {
				// Commands whose key is NONE get no button. Once every button is used, further
				// bound commands are left out.
				if (b < buttons.length && !ed.getThirdComboBox().getSelectedItem().equals("NONE")) {
					JButton button = (JButton) buttons[b++];
					// Old listeners are removed so a reused button runs only its new command.
					for (ActionListener l : button.getActionListeners()) {
						button.removeActionListener(l);
					}
					button.setText(ed.getKeyName() + " : " + ed.getActionName());
					SelectionHelper.bindButtonAction(context, button, ed.getActionName());
					button.setVisible(true);
				}
			}
			// Buttons left over are hidden.
			for (; b < buttons.length; b++) {
				buttons[b].setVisible(false);
			}
		}
		// This is read after the refill, so a hidden window is shown and a shown one is hidden.
		context.keyHandler.setVisible(!context.keyHandler.isVisible());
	}
}
