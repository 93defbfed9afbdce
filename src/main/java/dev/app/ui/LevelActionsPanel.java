/*
 * Lays out ten rows, each pairing a skill combo box in column 0 with a quantity field in column 1,
 * and hands the components out through getters. resetPanel puts the combo in row n on the nth
 * skill name, sets every field to "0", then disables the rows through setEnabledState.
 * setEnabledState always toggles rows 1 to 8 and touches rows 9 and 10 only when applyChanges is
 * true.
 */
package dev.app.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import dev.Helpers.ui.PositiveIntegerTextField;
import dev.editor.model.Level;

/**
* JPanel for the grid with level-scoped action widgets (action combo boxes, quantity text fields).
*/
public final class LevelActionsPanel extends JPanel {
  public final void resetPanel(final boolean enabled, final boolean applyChanges) {
    System.out.println("\nDEBUG_lap: resetPanel_levelActions()");
    // Each combo is set to its own row's position in Level.skillButtonNames; for example, combo 3
    // shows entry index 2. setSelectedIndex throws IllegalArgumentException if that array has
    // fewer than ten names.
    this.actionCombo1.setSelectedIndex(0);
    this.actionCombo2.setSelectedIndex(1);
    this.actionCombo3.setSelectedIndex(2);
    this.actionCombo4.setSelectedIndex(3);
    this.actionCombo5.setSelectedIndex(4);
    this.actionCombo6.setSelectedIndex(5);
    this.actionCombo7.setSelectedIndex(6);
    this.actionCombo8.setSelectedIndex(7);
    this.actionCombo9.setSelectedIndex(8);
    this.actionCombo10.setSelectedIndex(9);
    this.quantityField1.setText("0");
    this.quantityField2.setText("0");
    this.quantityField3.setText("0");
    this.quantityField4.setText("0");
    this.quantityField5.setText("0");
    this.quantityField6.setText("0");
    this.quantityField7.setText("0");
    this.quantityField8.setText("0");
    this.quantityField9.setText("0");
    this.quantityField10.setText("0");

    // Passes applyChanges through, so when it is false, rows 9 and 10 keep whatever enabled state
    // they had.
    this.setEnabledState(false, applyChanges);
  }

  /**
   * For example, setEnabledState(true, false) enables rows 1 to 8 while rows 9 and 10 stay as they
   * were, and setEnabledState(false, true) disables all ten rows.
   */
  public final void setEnabledState(final boolean enabled, final boolean applyChanges) {
    this.actionCombo1.setEnabled(enabled);
    this.actionCombo2.setEnabled(enabled);
    this.actionCombo3.setEnabled(enabled);
    this.actionCombo4.setEnabled(enabled);
    this.actionCombo5.setEnabled(enabled);
    this.actionCombo6.setEnabled(enabled);
    this.actionCombo7.setEnabled(enabled);
    this.actionCombo8.setEnabled(enabled);
    // The combo guard and the field guard below use the same flag, so within this method a row's
    // combo and field change together.
    if (applyChanges) {
      this.actionCombo9.setEnabled(enabled);
      this.actionCombo10.setEnabled(enabled);
    }
    // Field toggling follows the combo toggling above it row by row, with the same applyChanges
    // gate on rows 9 and 10.
    this.quantityField1.setEnabled(enabled);
    this.quantityField2.setEnabled(enabled);
    this.quantityField3.setEnabled(enabled);
    this.quantityField4.setEnabled(enabled);
    this.quantityField5.setEnabled(enabled);
    this.quantityField6.setEnabled(enabled);
    this.quantityField7.setEnabled(enabled);
    this.quantityField8.setEnabled(enabled);
    if (applyChanges) {
      this.quantityField9.setEnabled(enabled);
      this.quantityField10.setEnabled(enabled);
    }
  }

  /**
   * Getters return the live components, so callers read selections and text straight from them and
   * can change them in place.
   */
  public final JComboBox getActionCombo1() {
    return this.actionCombo1;
  }

  public final JComboBox getActionCombo2() {
    return this.actionCombo2;
  }

  public final JComboBox getActionCombo3() {
    return this.actionCombo3;
  }

  public final JComboBox getActionCombo4() {
    return this.actionCombo4;
  }

  public final JComboBox getActionCombo5() {
    return this.actionCombo5;
  }

  public final JComboBox getActionCombo6() {
    return this.actionCombo6;
  }

  public final JComboBox getActionCombo7() {
    return this.actionCombo7;
  }

  public final JComboBox getActionCombo8() {
    return this.actionCombo8;
  }

  public final JComboBox getActionCombo9() {
    return this.actionCombo9;
  }

  public final JComboBox getActionCombo10() {
    return this.actionCombo10;
  }

  /**
   * The quantity getters are typed as JTextField, although each field is built as a
   * PositiveIntegerTextField.
   */
  public final JTextField getQuantityField1() {
    return this.quantityField1;
  }

  public final JTextField getQuantityField2() {
    return this.quantityField2;
  }

  public final JTextField getQuantityField3() {
    return this.quantityField3;
  }

  public final JTextField getQuantityField4() {
    return this.quantityField4;
  }

  public final JTextField getQuantityField5() {
    return this.quantityField5;
  }

  public final JTextField getQuantityField6() {
    return this.quantityField6;
  }

  public final JTextField getQuantityField7() {
    return this.quantityField7;
  }

  public final JTextField getQuantityField8() {
    return this.quantityField8;
  }

  public final JTextField getQuantityField9() {
    return this.quantityField9;
  }

  public final JTextField getQuantityField10() {
    return this.quantityField10;
  }

  /**
   * Assigned once in the constructor; the combo and the field with the same number make up the
   * grid row of that number.
   */
  private JComboBox actionCombo1;
  private JComboBox actionCombo2;
  private JComboBox actionCombo3;
  private JComboBox actionCombo4;
  private JComboBox actionCombo5;
  private JComboBox actionCombo6;
  private JComboBox actionCombo7;
  private JComboBox actionCombo8;
  private JComboBox actionCombo9;
  private JComboBox actionCombo10;
  private JTextField quantityField1;
  private JTextField quantityField2;
  private JTextField quantityField3;
  private JTextField quantityField4;
  private JTextField quantityField5;
  private JTextField quantityField6;
  private JTextField quantityField7;
  private JTextField quantityField8;
  private JTextField quantityField9;
  private JTextField quantityField10;

  /**
   * Components are created and placed in row order, and all twenty are assigned here, so the
   * getters do not return null once construction finishes.
   */
  public LevelActionsPanel() {
    System.out.println("\n ----- DEBUG_GUI_JPanel_levelActions()");
    // Initialize tooltips
    final ToolTipManager ttm = ToolTipManager.sharedInstance();
    ttm.setInitialDelay(100);
    ttm.setDismissDelay(20000); // show tooltip for 20 seconds
    ttm.setReshowDelay(0);

    this.setLayout(new GridBagLayout());
    // One constraints object is reused for every add; GridBagLayout copies the constraints when a
    // component is added, so later changes do not move cells already placed.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // Horizontal fill stretches each combo and field to its column's width, and the 2-pixel top
    // inset spaces the rows apart.
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 0, 0, 0);

    final JLabel skills = new JLabel("Skills: ");
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;

    // Every combo is built from the same Level.skillButtonNames array, so all ten offer identical
    // choices.
    this.actionCombo1 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo1, gridBagConstraints);
    // The tooltip carries the row number, matching the "quantity #n" tip of the field beside it.
    this.actionCombo1.setToolTipText("action/property #1");

    // Built with the arguments 0 and 250, the same as every other quantity field.
    this.quantityField1 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 1;
    // Only this field gets an explicit size. GridBagLayout sizes column 1 by its widest preferred
    // width, so this 30-pixel width sets a minimum for the whole column.
    this.quantityField1.setPreferredSize(new Dimension(30, 20));
    this.quantityField1.setMinimumSize(this.quantityField1.getPreferredSize());
    this.add(this.quantityField1, gridBagConstraints);
    this.quantityField1.setToolTipText("quantity #1");

    // Row 2 repeats the pattern of row 1: combo in column 0, field in column 1, tooltip numbered
    // by row.
    this.actionCombo2 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo2, gridBagConstraints);
    this.actionCombo2.setToolTipText("action/property #2");

    this.quantityField2 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 1;
    this.add(this.quantityField2, gridBagConstraints);
    this.quantityField2.setToolTipText("quantity #2");

    this.actionCombo3 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo3, gridBagConstraints);
    this.actionCombo3.setToolTipText("action/property #3");

    // Rows 3 to 8 follow the same pattern and leave each field at its own preferred size.
    this.quantityField3 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 1;
    this.add(this.quantityField3, gridBagConstraints);
    this.quantityField3.setToolTipText("quantity #3");

    this.actionCombo4 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo4, gridBagConstraints);
    this.actionCombo4.setToolTipText("action/property #4");

    this.quantityField4 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 1;
    this.add(this.quantityField4, gridBagConstraints);
    this.quantityField4.setToolTipText("quantity #4");

    this.actionCombo5 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo5, gridBagConstraints);
    this.actionCombo5.setToolTipText("action/property #5");

    this.quantityField5 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 1;
    this.add(this.quantityField5, gridBagConstraints);
    this.quantityField5.setToolTipText("quantity #5");

    this.actionCombo6 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo6, gridBagConstraints);
    this.actionCombo6.setToolTipText("action/property #6");

    this.quantityField6 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 1;
    this.add(this.quantityField6, gridBagConstraints);
    this.quantityField6.setToolTipText("quantity #6");

    this.actionCombo7 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo7, gridBagConstraints);
    this.actionCombo7.setToolTipText("action/property #7");

    this.quantityField7 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 1;
    this.add(this.quantityField7, gridBagConstraints);
    this.quantityField7.setToolTipText("quantity #7");

    this.actionCombo8 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo8, gridBagConstraints);
    this.actionCombo8.setToolTipText("action/property #8");

    this.quantityField8 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.gridwidth = 1;
    this.add(this.quantityField8, gridBagConstraints);
    this.quantityField8.setToolTipText("quantity #8");

    // Row 9 is the first of the two rows that setEnabledState changes only when applyChanges is
    // true.
    this.actionCombo9 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo9, gridBagConstraints);
    this.actionCombo9.setToolTipText("action/property #9");

    this.quantityField9 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 1;
    this.add(this.quantityField9, gridBagConstraints);
    this.quantityField9.setToolTipText("quantity #9");

    // Row 10 is the last row and the other one gated by applyChanges.
    this.actionCombo10 = new JComboBox(Level.skillButtonNames);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridwidth = 1;
    this.add(this.actionCombo10, gridBagConstraints);
    this.actionCombo10.setToolTipText("action/property #10");

    this.quantityField10 = new PositiveIntegerTextField(0, 250);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridwidth = 1;
    this.add(this.quantityField10, gridBagConstraints);
    this.quantityField10.setToolTipText("quantity #10");

    gridBagConstraints.insets = new Insets(12, 0, 12, 0);
    final JSeparator levelActionsPanelSeparator = new JSeparator(SwingConstants.HORIZONTAL);

    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 2;

    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
  }
}
