/*
 * Builds the window in which the user types a formula, picks which feature of the selected
 * entities it sets, and sets up the X, Y and rotation counters the formula can use.
 * ComputeListener, run by the 'Compute' button, reads the package-private components directly. The
 * preset combo box fills the formula area through KeywordSelectionListener and also collects the
 * formulas that ComputeListener stores back. 'Close' disposes the window through CloseListener.
 * The constructor lays everything out on one six-column GridBagLayout panel with a button strip
 * below, and does not make the window visible.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import dev.Helpers.ui.BoundedIntegerField;

/**
 * User form used to compute level entities with formulas.
 */
public final class FormulaDialog extends JFrame {
	
	/**
	 * Access to level editor.
	 */
	final EditorWindow editor;
	
	/**
	 * List of target features for formula.
	 */
	final JComboBox targetSelector = new JComboBox();
	
	// Components for incrementing position X
	final BoundedIntegerField incXField = new BoundedIntegerField(-3200, 3200);
	/**
	 * The start value seeds the INCX counter for the first counted entity; both X fields are built
	 * with -3200 and 3200.
	 */
	final BoundedIntegerField startXField = new BoundedIntegerField(-3200, 3200);
	/**
	 * When ticked, the X counter advances only after an entity whose X actually changed.
	 */
	final JCheckBox matchIncXCheck = new JCheckBox();
	
	// Components for incrementing position Y
	final BoundedIntegerField incYField = new BoundedIntegerField(-999, 999);
	/**
	 * The Y fields use the narrower -999 to 999 limits; ComputeListener parses their text with
	 * Integer.valueOf on each click.
	 */
	final BoundedIntegerField startYField = new BoundedIntegerField(-999, 999);
	final JCheckBox matchIncYCheck = new JCheckBox();
	
	// Components for incrementing rotation angle
	final BoundedIntegerField incRotField = new BoundedIntegerField(0, 360);
	/**
	 * Rotation start and step are built with 0 and 360, the range ComputeListener limits angles
	 * to.
	 */
	final BoundedIntegerField startRotField = new BoundedIntegerField(0, 360);
	/**
	 * Even with this box ticked, ComputeListener still advances the rotation counter when the new
	 * angle is 0.
	 */
	final JCheckBox matchRotCheck = new JCheckBox();
	
	/**
	 * Quick access to internal formula area.
	 */
	final JTextArea formulaArea = new JTextArea("type your formula here");
	
	/**
	 * List of preset and previously computed formulas for fast access.
	 */
	final JComboBox presetFormulas = new JComboBox();
	
	/**
	 * Computing button.
	 */
	private final JButton computeButton = new JButton("Compute");
	
	/**
	 * Closing button.
	 */
	private final JButton closeButton = new JButton("Close");
	
	
	/**
	 * Constructor of the formula window.
	 * @param editor
	 * Reference to {@link EditorWindow} object.
	 */
	public FormulaDialog(final EditorWindow editor) {
		
		// The listeners reach the level model, the selection count and the painter through this
		// field.
		this.editor = editor;
		
		// Configure current window
		this.setPreferredSize(new Dimension(500, 380));
		// Because the window can't be resized, it keeps the size that pack derives from the
		// preferred size above.
		this.setResizable(false);
		this.setFocusable(true);
		this.setTitle("Enter math formula");
		
		// Creates the GUI
		final FormulaDialog dialog = this;
		JComponent newContentPane = null;
		
	    // Create a Swing label section
	    newContentPane = new JPanel();
	    // The 10-pixel empty border keeps the grid away from the window edges.
	    newContentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    ((JPanel)newContentPane).setLayout(new GridBagLayout());
	    // One constraints object is reused for every cell. GridBagLayout copies it on add, so
	    // later changes leave earlier cells as placed, but any value not reset, such as weightx or
	    // gridwidth, carries over to the next add.
	    GridBagConstraints gridBagConstraint = new GridBagConstraints();
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    // Every cell gets 5 pixels of space above it.
	    gridBagConstraint.insets = new Insets(5, 0, 0, 0);
	    
	    /***********************************
	     *  ZONE 1 : Operation target
	     *  - select target
	     ***********************************/
	    final JLabel descriptionLabel = new JLabel();
	    descriptionLabel.setText("result: ");
	    gridBagConstraint.gridx = 0;
	    gridBagConstraint.gridy = 0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(descriptionLabel, gridBagConstraint);
	    
	    // ComputeListener matches these strings literally to choose the target, so renaming one
	    // here needs the same change there.
	    targetSelector.addItem("posX");
	    targetSelector.addItem("posY");
	    targetSelector.addItem("rotation angle");
	    targetSelector.addItem("ID selection");
	    
	    gridBagConstraint.gridx = 1;
	    gridBagConstraint.gridy = 0;
	    // The selector spans columns 1 to 5, the full width beside its label.
	    gridBagConstraint.gridwidth = 5;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(targetSelector, gridBagConstraint);
	    
	    /***********************************
	     *  ZONE 2 : Increment X
	     *  - define start X
	     *  - define step X
	     *  - apply to matching entities
	     ***********************************/
	    final JLabel incrementXLabel = new JLabel();
	    incrementXLabel.setText("incrementX:");
	    gridBagConstraint.gridx = 0;
	    gridBagConstraint.gridy = 1;
	    // Labels get weight 0.1 and fields 1.0, so most extra width goes to the fields.
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(incrementXLabel, gridBagConstraint);
	    
	    gridBagConstraint.gridx = 1;
	    gridBagConstraint.gridy = 1;
	    gridBagConstraint.weightx = 0.1;
	    // Only the second weightx assignment counts, so the step field gets 1.0; the same holds in
	    // the Y and rotation rows.
	    gridBagConstraint.weightx = 1.0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(incXField, gridBagConstraint);
	    // Step and start begin at 0, so an unedited run replaces INCX with 0 on every entity.
	    incXField.setText("0");
	    
	    final JLabel startAtXLabel = new JLabel();
	    startAtXLabel.setText("        start at:");
	    gridBagConstraint.gridx = 2;
	    gridBagConstraint.gridy = 1;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(startAtXLabel, gridBagConstraint);
	    
	    gridBagConstraint.gridx = 3;
	    gridBagConstraint.gridy = 1;
	    gridBagConstraint.weightx = 1.0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(startXField, gridBagConstraint);
	    startXField.setText("0");
	    
	    final JLabel matchIncXLabel = new JLabel();
	    // The leading spaces pad the label away from the field on its left.
	    matchIncXLabel.setText("        incX. only for matching entities:");
	    gridBagConstraint.gridx = 4;
	    gridBagConstraint.gridy = 1;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(matchIncXLabel, gridBagConstraint);
	    
	    gridBagConstraint.gridx = 5;
	    gridBagConstraint.gridy = 1;
	    gridBagConstraint.weightx = 1.0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    // The box starts unticked, so by default the X counter advances for every selected entity.
	    newContentPane.add(matchIncXCheck, gridBagConstraint);
	    
	    /***********************************
	     *  ZONE 3 : Increment Y
	     *  - define start Y
	     *  - define step Y
	     *  - apply to matching entities
	     ***********************************/
	    final JLabel incrementYLabel = new JLabel();
	    // The Y row repeats the X row's column layout on grid row 2.
	    incrementYLabel.setText("incrementY:");
	    gridBagConstraint.gridx = 0;
	    gridBagConstraint.gridy = 2;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(incrementYLabel, gridBagConstraint);
	    
	    gridBagConstraint.gridx = 1;
	    gridBagConstraint.gridy = 2;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.weightx = 1.0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(incYField, gridBagConstraint);
	    incYField.setText("0");
	    
	    final JLabel startAtYLabel = new JLabel();
	    startAtYLabel.setText("        start at:");
	    gridBagConstraint.gridx = 2;
	    gridBagConstraint.gridy = 2;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(startAtYLabel, gridBagConstraint);
	    
	    gridBagConstraint.gridx = 3;
	    gridBagConstraint.gridy = 2;
	    gridBagConstraint.weightx = 1.0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(startYField, gridBagConstraint);
	    startYField.setText("0");
	    
	    final JLabel matchIncYLabel = new JLabel();
	    matchIncYLabel.setText("        incY. only for matching entities:");
	    gridBagConstraint.gridx = 4;
	    gridBagConstraint.gridy = 2;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(matchIncYLabel, gridBagConstraint);
	    
	    gridBagConstraint.gridx = 5;
	    gridBagConstraint.gridy = 2;
	    gridBagConstraint.weightx = 1.0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(matchIncYCheck, gridBagConstraint);
	    
	    /***********************************
	     *  ZONE 4 : Increment rotation
	     *  - define start rotation
	     *  - define step rotation
	     *  - apply to matching entities
	     ***********************************/
	    final JLabel incrementRotLabel = new JLabel();
	    // The rotation row repeats the same layout on grid row 3.
	    incrementRotLabel.setText("incrementRot:");
	    gridBagConstraint.gridx = 0;
	    gridBagConstraint.gridy = 3;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(incrementRotLabel, gridBagConstraint);
	    
	    gridBagConstraint.gridx = 1;
	    gridBagConstraint.gridy = 3;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.weightx = 1.0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(incRotField, gridBagConstraint);
	    incRotField.setText("0");
	    
	    final JLabel startAtRotLabel = new JLabel();
	    startAtRotLabel.setText("        start at:");
	    gridBagConstraint.gridx = 2;
	    gridBagConstraint.gridy = 3;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(startAtRotLabel, gridBagConstraint);
	    
	    gridBagConstraint.gridx = 3;
	    gridBagConstraint.gridy = 3;
	    gridBagConstraint.weightx = 1.0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(startRotField, gridBagConstraint);
	    startRotField.setText("0");
	    
	    final JLabel matchRotLabel = new JLabel();
	    matchRotLabel.setText("        rotate only for matching entities:");
	    gridBagConstraint.gridx = 4;
	    gridBagConstraint.gridy = 3;
	    gridBagConstraint.weightx = 0.1;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(matchRotLabel, gridBagConstraint);
	    
	    gridBagConstraint.gridx = 5;
	    gridBagConstraint.gridy = 3;
	    gridBagConstraint.weightx = 1.0;
	    gridBagConstraint.gridwidth = 1;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(matchRotCheck, gridBagConstraint);
	    
	    /***********************************
	     *  ZONE 5 : Compute area
	     *  - write the formula
	     ***********************************/
	    gridBagConstraint.gridx = 0;
	    // The formula area spans all six columns on row 4.
	    gridBagConstraint.gridy = 4;
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraint.gridwidth = 6;
	    // ipady adds 40 pixels to the area's height and is reset right after, so later rows don't
	    // inherit the extra height.
	    gridBagConstraint.ipady = 40;
	    newContentPane.add(formulaArea, gridBagConstraint);
	    gridBagConstraint.ipady = 0;
	    
	    /***********************************
	     *  ZONE 6 : Preset formulas
	     *  - select an existing formula
	     ***********************************/
	    presetFormulas.addItem("posX + incX");
	    // ComputeListener compares the computed formula with the first four entries and inserts
	    // new formulas at index 0. Keywords here are in mixed case; ComputeListener upper-cases
	    // the text before substitution, so Math.cos is also reached as MATH.COS.
	    presetFormulas.addItem("posY + incY");
	    presetFormulas.addItem("incRot");
	    presetFormulas.addItem("Math.cos(posX) * +");
	    presetFormulas.addItem("Math.sin(posX) * +");
	    presetFormulas.addItem("Math.tan(posX) * +");
	    presetFormulas.addItem("Math.log(posX) * +");
	    presetFormulas.addItem("Math.pow(posX, 2) * +");
	    presetFormulas.addItem("Math.random() * +");
	    // These entries give only the condition and '?' of a ternary; the formula evaluates only
	    // once both results follow it.
	    presetFormulas.addItem("(posX % 2 == 0)?");
	    presetFormulas.addItem("(posY % 2 == 0)?");
	    presetFormulas.addItem("(tilesetId >= 0)?");
	    presetFormulas.addItem("(insertId % 2 == 0)?");
	    presetFormulas.addItem("(width >= 0)?");
	    presetFormulas.addItem("(height >= 0)?");
	    presetFormulas.addItem("(isTerrain)?");
	    presetFormulas.addItem("(isObject)?");
	    presetFormulas.addItem("(isSteel)?");
	    presetFormulas.addItem("(isGroup)?");
	    presetFormulas.addItem("(isHelper)?");
	    presetFormulas.addItem("(isEraser)?");
	    presetFormulas.addItem("(isNoOverwrite)?");
	    presetFormulas.addItem("(isOnlyOnTerrain)?");
	    presetFormulas.addItem("(isUpDownInverted)?");
	    presetFormulas.addItem("(isLeftRightInverted)?");
	    presetFormulas.addItem("(isRotated)?");
	    presetFormulas.addItem("(isShrunk)?");
	    presetFormulas.addItem("(isBackground)?");
	    presetFormulas.addItem("(isMiddleground)?");
	    presetFormulas.addItem("(isForeground)?");
	    presetFormulas.addItem("(isVisible)?");
	    
	    gridBagConstraint.gridx = 0;
	    gridBagConstraint.gridy = 5;
	    gridBagConstraint.gridwidth = 6;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(presetFormulas, gridBagConstraint);
	    // The listener is attached after the items are added, because adding the first item
	    // selects it and fires an action event, which would otherwise replace the default area
	    // text with 'posX + incX'.
	    presetFormulas.addActionListener(new KeywordSelectionListener(dialog));
	    
	    /***********************************
	     *  ZONE 7 : Variables list
	     *  - displays the list of keywords
	     ***********************************/
	    final JTextArea variablesText = new JTextArea(" - available keywords for formulas are :\r\n" + 
		                                  "posX, posY, incX, incY, rotation, incRot, (nbSelected = selection = selectedItems = nbItems), " + 
	    		                          "insertId, width, height, isTerrain, isObject, isSteel, isGroup, isHelper, isVisible, " + 
		                                  "isEraser, isNoOverwrite, isOnlyOnTerrain, isUpDownInverted, isLeftRightInverted, isRotated\r\n" + 
		                                  " - example : (incRot + 360 / nbSelected) * isTerrain");
	    // Word wrapping lets the long keyword list fit across the six columns.
	    variablesText.setLineWrap(true);
	    variablesText.setWrapStyleWord(true);
	    // The area is disabled so it can't be edited, and its disabled text colour is set to black
	    // so it still reads as normal text.
	    variablesText.setEnabled(false);
	    variablesText.setDisabledTextColor(Color.BLACK);
	    gridBagConstraint.gridx = 0;
	    gridBagConstraint.gridy = 6;
	    gridBagConstraint.gridwidth = 6;   // column span
	    gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
	    newContentPane.add(variablesText, gridBagConstraint);
	    
	    /***********************************
	     *  ZONE 8 : Buttons area
	     *  - displays the 'Compute' and 'Close' buttons
	     ***********************************/
	    final JPanel buttonPane = new JPanel();
	    // The glue before the buttons pushes 'Compute' and 'Close' to the right end of the strip.
	    buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.LINE_AXIS));
	    buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
	    buttonPane.add(Box.createHorizontalGlue());
	    
		// Each listener receives the window and reads its fields on every click.
		computeButton.addActionListener(new ComputeListener(dialog));
	    closeButton.addActionListener(new CloseListener(dialog));
	    
	    buttonPane.add(computeButton);
	    buttonPane.add(closeButton);
	    Container content = dialog.getContentPane();
	    // The grid panel fills the centre of the window and the button strip sits below it.
	    content.add(newContentPane, BorderLayout.CENTER);
	    content.add(buttonPane, BorderLayout.PAGE_END);
	    
	    // pack sizes the window from the preferred size set above; the window stays hidden until a
	    // caller makes it visible.
	    pack();
	    
		// Display the window centered on the screen around its components 
	    setLocationRelativeTo(null);
	}
	
	/**
	 * Returns the main formula area.
	 * @return
	 * {@link #formulaArea} field.
	 */
	public JTextArea getFormulaArea() {
		// ComputeListener reads the area both through this getter and through the field; both give
		// the same component.
		return formulaArea;
	}
	
	/**
	 * Returns the 'Compute' button.
	 * @return
	 * {@link #computeButton} field.
	 */
	public JButton getComputeButton() {
		// Returned so that code outside the package can reach the buttons, whose listeners the
		// constructor has already attached.
		return computeButton;
	}
	
	/**
	 * Returns the 'Close' button.
	 * @return
	 * {@link #closeButton} field.
	 */
	public JButton getCloseButton() {
		return closeButton;
	}
}
