package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleFlagAction extends BaseAction {
	private final int flagIndex;

	public ToggleFlagAction(EditorWindow context, int flagIndex) {
		super(context);
		this.flagIndex = flagIndex;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// Valid indices are 0 to 9; any other index toggles nothing but still repaints.
		switch (flagIndex) {
			case 0: context.setFlag0(!context.isFlag0()); break;
			case 1: context.setFlag1(!context.isFlag1()); break;
			case 2: context.setFlag2(!context.isFlag2()); break;
			case 3: context.setFlag3(!context.isFlag3()); break;
			case 4: context.setFlag4(!context.isFlag4()); break;
			case 5: context.setFlag5(!context.isFlag5()); break;
			case 6: context.setFlag6(!context.isFlag6()); break;
			case 7: context.setFlag7(!context.isFlag7()); break;
			case 8: context.setFlag8(!context.isFlag8()); break;
			case 9: context.setFlag9(!context.isFlag9()); break;
		}
		LevelPainter.drawLevel(context, true, false, false);
	}

}
