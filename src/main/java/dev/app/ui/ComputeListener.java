/*
 * Applies the formula typed in FormulaDialog to each selected entity of the editor's level when
 * 'Compute' is clicked. For each selected entity it upper-cases the formula text and replaces
 * keywords with the entity's values and the running counters. It evaluates the result with a
 * JavaScript ScriptEngine and writes the rounded number to the feature picked in the dialog's
 * target list: X or Y position, rotation, shrink, or selection by insert index. The X, Y and
 * rotation counters start at the dialog's start fields and grow by its step fields as entities are
 * processed, so later entities see larger incX, incY and incRot values. Afterwards the formula
 * joins the preset list and the level is redrawn.
 */
package dev.app.ui;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.swing.JOptionPane;

import dev.common.ItemCategory;
import dev.editor.actions.LevelPainter;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Level;

/**
 * Listener processing the user's formula upon clicking the 'Compute' button.
 */
final class ComputeListener implements ActionListener {
	
	/**
	 * Formula window holding the user's settings.
	 */
	private FormulaDialog dialog;
	
	/**
	 * Only the dialog is kept, and its fields are read again on every click, so changes made
	 * between clicks take effect.
	 */
	ComputeListener(final FormulaDialog dialog) {
		
		this.dialog = dialog;
	}
	
	/**
	 * Function called when the user clicks on 'Compute'.
	 * Compute the user's formula for selected items and place them to corresponding position.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		// Read constants
		final Level level = dialog.editor.getEditorContext().getModel();
		// The level size is read once per click and limits the positions computed below.
		final int levelWidth = level.getLevelWidth();
		final int levelHeight = level.getLevelHeight();
		
		// Initialize counters
		final int incX = Integer.valueOf(dialog.incXField.getText());
		int startX;
		// currentX begins at the start value and replaces INCX; e.g. start 10 and step 32 give 10,
		// 42 and 74 to the first three counted entities.
		int currentX = startX = Integer.valueOf(dialog.startXField.getText());
		
		final int incY = Integer.valueOf(dialog.incYField.getText());
		int startY;
		int currentY = startY = Integer.valueOf(dialog.startYField.getText());
		
		final int incRot = Integer.valueOf(dialog.incRotField.getText());
		int startRot;
		int currentRot = startRot = Integer.valueOf(dialog.startRotField.getText());
		
		// Create the script engine evaluating the formulas
		ScriptEngineManager manager = new ScriptEngineManager();
		// A new engine is built on each click, so variables defined by earlier evaluations do not
		// carry over.
		ScriptEngine engine = manager.getEngineByName("JavaScript");
		// The formula is upper-cased, and so are the true/false put in for the isXxx keywords and
		// the Math functions of the presets.
		try {
			// After upper-casing, 'Math.cos' reads MATH.COS, so each property of Math is copied
			// under its upper-case name; e.g. cos becomes COS, and MATH.COS(0) then yields 1.
			engine.eval("var TRUE = true, FALSE = false, MATH = {};"
					+ "Object.getOwnPropertyNames(Math).forEach(function (k) { MATH[k.toUpperCase()] = Math[k]; });");
		} catch (ScriptException ex) {
			ex.printStackTrace();
		}
		
		int newX, newY, newR, newS, newIns;
		
		// Iterate level entities
		final List<EntityInLevel> entities = level.getEntitiesInLevel();
		String f, rawF;
		boolean posXChanged, posYChanged, posRChanged;
		// Entities are handled in list order, and that order fixes which entity receives each
		// counter value.
		for(EntityInLevel entity : entities) {
			
			// Check selection
			if(entity.isSelected2()) {
				
				// Read properties
				final ItemCategory categ = entity.getTerrain();
				
				// Read the formula
				f = rawF = dialog.getFormulaArea().getText();
				// These strings are captured before this entity is changed, so the formula always
				// sees its old values.
				String strPosX = String.valueOf(entity.getPosition().x);
				String strPosY = String.valueOf(entity.getPosition().y);
				String strRot = String.valueOf(entity.getRotationAngle());
				// Each replace searches upper-cased text, so keywords match in any case; e.g.
				// 'posx + INCX' with X 100 and counter 32 becomes '100 + 32'. The four selection
				// keywords all become the editor's selected count.
				System.out.println("DEBUG_MathFormula(): formula (original)=[" + f + "]");
				
				/*
				 * Replace vars in formula
				 */
				// General
				f = f.toUpperCase()
						.replace("posX".toUpperCase(), strPosX)
						.toUpperCase().replace("incX".toUpperCase(), String.valueOf(currentX))
						.toUpperCase().replace("posY".toUpperCase(), strPosY)
						.toUpperCase().replace("incY".toUpperCase(), String.valueOf(currentY))
						.toUpperCase().replace("rotation".toUpperCase(), strRot)
						.toUpperCase().replace("incRot".toUpperCase(), String.valueOf(currentRot))
						.toUpperCase().replace("nbSelected".toUpperCase(), String.valueOf(dialog.editor.getSelectedCount()))
						.toUpperCase().replace("selection".toUpperCase(), String.valueOf(dialog.editor.getSelectedCount()))
						.toUpperCase().replace("selectedItems".toUpperCase(), String.valueOf(dialog.editor.getSelectedCount()))
						.toUpperCase().replace("nbItems".toUpperCase(), String.valueOf(dialog.editor.getSelectedCount()));
				
				// Entity data
				f = f.toUpperCase().replace("tilesetId".toUpperCase(), String.valueOf(entity.getKind()))
						.toUpperCase().replace("insertId".toUpperCase(), String.valueOf(entity.getInsertIndex()))
						.toUpperCase().replace("width".toUpperCase(), String.valueOf(entity.getSize().width))
						.toUpperCase().replace("height".toUpperCase(), String.valueOf(entity.getSize().height))
						.toUpperCase().replace("isTerrain".toUpperCase(), (categ == ItemCategory.Terrain)? "true" : "false")
						.toUpperCase().replace("isObject".toUpperCase(), (categ == ItemCategory.Object)? "true" : "false")
						.toUpperCase().replace("isSteel".toUpperCase(), (categ == ItemCategory.Steel)? "true" : "false")
						.toUpperCase().replace("isGroup".toUpperCase(), (categ == ItemCategory.Group)? "true" : "false")
						.toUpperCase().replace("isHelper".toUpperCase(), (categ == ItemCategory.Helper)? "true" : "false")
						.toUpperCase().replace("isVisible".toUpperCase(), entity.isVisible()? "true" : "false")
						.toUpperCase().replace("isEraser".toUpperCase(), entity.isEraser()? "true" : "false")
						.toUpperCase().replace("isNoOverwrite".toUpperCase(), entity.isNoOverwrite()? "true" : "false")
						.toUpperCase().replace("isOnlyOnTerrain".toUpperCase(), entity.isOnlyOnTerrain()? "true" : "false")
						.toUpperCase().replace("isUpDownInverted".toUpperCase(), entity.isUpDownInverted()? "true" : "false")
						.toUpperCase().replace("isLeftRightInverted".toUpperCase(), entity.isLeftRightInverted()? "true" : "false")
						.toUpperCase().replace("isRotated".toUpperCase(), (entity.getRotationAngle() > 0)? "true" : "false")
						.toUpperCase().replace("isShrunk".toUpperCase(), (entity.getShrink() > 1)? "true" : "false")
						.toUpperCase().replace("isBackground".toUpperCase(), entity.isBackground()? "true" : "false")
						.toUpperCase().replace("isForeground".toUpperCase(), entity.isForeground()? "true" : "false")
						.toUpperCase().replace("isMiddleground".toUpperCase(), (!entity.isBackground() && ! entity.isForeground())? "true" : "false");
				
				// Booleans put in before the last replace are upper-cased again into TRUE or
				// FALSE, which the engine defines; the final isMiddleground value stays
				// lower-case, which JavaScript reads directly. For example, '(ISTERRAIN)? 1 : 0'
				// becomes '(TRUE)? 1 : 0'.
				System.out.println("DEBUG_MathFormula(): formula (reformated)=[" + f + "]");
				
				// Position (X or Y)
				if(dialog.targetSelector.getSelectedItem().toString().equals("posX") ||
						dialog.targetSelector.getSelectedItem().toString().equals("posY")) {
					// Only the chosen axis is evaluated; the other axis keeps the entity's current
					// coordinate.
					try {
						// Retrieve current position
						newX = entity.getPosition().x;
						newY = entity.getPosition().y;
						
						if(dialog.targetSelector.getSelectedItem().toString().equals("posX"))
							newX = Math.round(Float.valueOf(engine.eval(f).toString()));  // Should be a float or int
						if(dialog.targetSelector.getSelectedItem().toString().equals("posY"))
							newY = Math.round(Float.valueOf(engine.eval(f).toString()));  // Should be a float or int
						
						// Check new position
						if(newX < 0)
							newX = 0;
						else if(newX >= levelWidth)
							newX = levelWidth - entity.getSize().width;
						
						// Like X, a value below 0 becomes 0, and a value at or past the level
						// height becomes levelHeight minus the entity height; e.g. 160 and 16 give
						// 144. For X, a width of 3200 and an entity width of 64 give 3136.
						if(newY < 0)
							newY = 0;
						else if(newY >= levelHeight)
							newY = levelHeight - entity.getSize().height;
						
						// Has it been modified ?
						posXChanged = entity.getPosition().x != newX;
						// Both flags compare with the position before the move and drive the
						// match-only increments below.
						posYChanged = entity.getPosition().y != newY;
						
						// Move it  
						entity.adjustPosition(dialog.editor, entity.getTerrain(), new Point(newX, newY));
					}
					catch(ScriptException ex) {
						// A syntax error stops the whole run: entities already handled keep their
						// new values, but the formula is not stored and the level is not redrawn.
						System.out.println("addJPanelComponents() #1");
						ex.printStackTrace();
						JOptionPane.showMessageDialog(null,
								"Syntax error in formula.",
								"Error!",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					
					// Increments
					if(!dialog.matchIncXCheck.isSelected() ||
							(dialog.matchIncXCheck.isSelected() && posXChanged))
						currentX += incX;
					// Like X, with the match box ticked the counter advances only when that axis
					// actually moved, so unmoved entities reuse the same value; unticked, it
					// advances for every selected entity.
					if(!dialog.matchIncYCheck.isSelected() ||
							(dialog.matchIncYCheck.isSelected() && posYChanged))
						currentY += incY;
				}
				
				// Rotation
				else if(dialog.targetSelector.getSelectedItem().toString().equals("rotation angle")) {
					// Rotation and shrink require the level's advanced mode; the check returns at
					// the first selected entity, before any change.
					if(!dialog.editor.getEditorContext().getModel().isAdvancedMode()) {
						JOptionPane.showMessageDialog(null,
								"'Rotate' and 'Shrink' features are only allowed in Advanced mode.",
								"Error!",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					// The float remainder keeps its sign, so -30 stays -30 and is clamped to 0,
					// while 370 gives 10; 359.6 rounds to 360 and the upper branch keeps 360.
					try {
						// Retrieve current rotation
						newR = entity.getRotationAngle();
						
						// Compute new angle value
						newR = Math.round(Float.valueOf(engine.eval(f).toString()) % 360);  // Should be a float or int, convert it to 0-360 range
						
						// Check new rotation angle
						if(newR < 0)
							newR = 0;
						else if(newR >= 360)
							newR = 360;
						
						// Has it been modified ?
						posRChanged = entity.getRotationAngle() != newR;
						
						// Rotate it
						entity.setRotationAngle(newR);
					}
					catch(ScriptException ex) {
						System.out.println("addJPanelComponents() #2");
						ex.printStackTrace();
						JOptionPane.showMessageDialog(null,
								"Syntax error in formula.",
								"Error!",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					
					// Increments (always when the new angle is zero)
					if(newR == 0 || !dialog.matchRotCheck.isSelected() ||
							(dialog.matchRotCheck.isSelected() && posRChanged))
						currentRot += incRot;
				}
				
				// Shrink
				else if(dialog.targetSelector.getSelectedItem().toString().equals("shrink factor")) {
					if(!dialog.editor.getEditorContext().getModel().isAdvancedMode()) {
						JOptionPane.showMessageDialog(null,
								"'Rotate' and 'Shrink' features are only allowed in Advanced mode.",
								"Error!",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					// The shrink factor is limited to 1 through 5; e.g. 0 or -2 become 1, and 7.6
					// rounds to 8 and becomes 5. No counter advances here.
					try {
						// Retrieve current shrink factor
						newS = entity.getShrink();
						
						// Compute new shrink factor
						newS = Math.round(Float.valueOf(engine.eval(f).toString()));  // Should be a float or int
						
						// Check new shrink factor
						if(newS <= 0)
							newS = 1;
						else if(newS > 5)
							newS = 5;
						
						// Shrink it
						entity.setShrink(newS);
					}
					catch(ScriptException ex) {
						System.out.println("addJPanelComponents() #3");
						ex.printStackTrace();
						JOptionPane.showMessageDialog(null,
								"Syntax error in formula.",
								"Error!",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
				
				// Selection
				else if(dialog.targetSelector.getSelectedItem().toString().equals("ID selection")) {
					// Each selected entity is deselected first and reselected only when its insert
					// index is a multiple of the result; e.g. 3 keeps indices 0, 3 and 6. A result
					// of 0 deselects it, and the zero test also keeps the remainder from dividing
					// by zero.
					try {
						// Compute new ID value
						newIns = Math.round(Float.valueOf(engine.eval(f).toString()));  // Should be a float or int
						
						// Clear previous selection
						entity.setSelected(false);
						
						// Restore selection if ID matches with formula
						if(newIns != 0 && (entity.getInsertIndex() % newIns) == 0) {
							entity.setSelected(true);
						}
					}
					catch(ScriptException ex) {
						System.out.println("addJPanelComponents() #4");
						ex.printStackTrace();
						JOptionPane.showMessageDialog(null,
								"Syntax error in formula.",
								"Error!",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
			}
		}
		
		// Store the formula
		rawF = dialog.formulaArea.getText().trim();
		// The trimmed text goes to the top of the preset list unless it equals one of the first
		// four entries, which after insertions are the latest stored formulas; e.g. computing
		// 'posX * 2' twice adds it once. This also runs when no entity was selected.
		if(!rawF.equals(dialog.presetFormulas.getItemAt(0).toString()) && 
				!rawF.equals(dialog.presetFormulas.getItemAt(1).toString()) && 
				!rawF.equals(dialog.presetFormulas.getItemAt(2).toString()) && 
				!rawF.equals(dialog.presetFormulas.getItemAt(3).toString())) {
			dialog.presetFormulas.insertItemAt(rawF, 0);
		}
		
		// Refresh the level
		LevelPainter.drawLevel(dialog.editor, false, true, false);
	}
}
