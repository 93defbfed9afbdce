/*
 * Builds a borderless, fixed-size window holding thirty buttons in a ten-row, three-column grid,
 * all of them hidden at first. The constructor adds each button and hides it in turn, then packs
 * and centres the window without showing it. The getters return the individual buttons, and their
 * text, listeners and visibility can be changed through them.
 */
package dev.app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Tool panel.
 */
public final class ToolPanel extends JFrame
{
	/** Panel for buttons. */
	private final JPanel buttonPanel = new JPanel();

	/** Customized buttons for the tool panel. */
	private final JButton button0 = new JButton("Button0");
	private final JButton button1 = new JButton("Button1");
	private final JButton button2 = new JButton("Button2");
	private final JButton button3 = new JButton("Button3");
	private final JButton button4 = new JButton("Button4");
	private final JButton button5 = new JButton("Button5");
	private final JButton button6 = new JButton("Button6");
	private final JButton button7 = new JButton("Button7");
	private final JButton button8 = new JButton("Button8");
	private final JButton button9 = new JButton("Button9");
	private final JButton button10 = new JButton("Button10");
	private final JButton button11 = new JButton("Button11");
	private final JButton button12 = new JButton("Button12");
	private final JButton button13 = new JButton("Button13");
	private final JButton button14 = new JButton("Button14");
	private final JButton button15 = new JButton("Button15");
	private final JButton button16 = new JButton("Button16");
	private final JButton button17 = new JButton("Button17");
	private final JButton button18 = new JButton("Button18");
	private final JButton button19 = new JButton("Button19");
	private final JButton button20 = new JButton("Button20");
	private final JButton button21 = new JButton("Button21");
	private final JButton button22 = new JButton("Button22");
	private final JButton button23 = new JButton("Button23");
	private final JButton button24 = new JButton("Button24");
	private final JButton button25 = new JButton("Button25");
	private final JButton button26 = new JButton("Button26");
	private final JButton button27 = new JButton("Button27");
	private final JButton button28 = new JButton("Button28");
	/**
	 * There are thirty buttons, index 0 to 29, which exactly fill the 10 by 3 grid.
	 */
	private final JButton button29 = new JButton("Button29");

	/**
	 * Creates the undecorated tool panel with all buttons hidden.
	 *
	 * @param editorWindow
	 */
	public ToolPanel(EditorWindow editorWindow)
	{
		// The frame's own preferred size, not the panel's, decides what pack gives, so the window
		// opens at 750x350.
		setPreferredSize(new Dimension(750, 350));
		setResizable(false);
		setFocusable(false);
		setTitle("Control Menu");

		// The row count is fixed at 10, and GridLayout derives the columns as (components + 9) /
		// 10. With 30 buttons that gives (30 + 9) / 10 = 3, so the buttons fill the grid row by
		// row, three to a row.
		GridLayout layout = new GridLayout(10, 3);

		layout.setHgap(4);
		layout.setVgap(4);
		layout.layoutContainer(buttonPanel);
		buttonPanel.setLayout(layout);
		// This 1x1 size does not shrink the window, because the content pane's BorderLayout
		// stretches the panel to the frame.
		buttonPanel.setPreferredSize(new Dimension(1, 1));
		buttonPanel.setBorder(BorderFactory.createLineBorder(Color.red));
		// Add customized buttons to the button panel.

		buttonPanel.add(button0);
		// A hidden button still holds its grid cell, because GridLayout places every child whether
		// it is shown or not. Showing button k later fills row k/3, column k%3 without moving the
		// others.
		button0.setVisible(false);
		buttonPanel.add(button1);
		button1.setVisible(false);
		buttonPanel.add(button2);
		button2.setVisible(false);
		buttonPanel.add(button3);
		button3.setVisible(false);
		buttonPanel.add(button4);
		button4.setVisible(false);
		buttonPanel.add(button5);
		button5.setVisible(false);
		buttonPanel.add(button6);
		button6.setVisible(false);
		buttonPanel.add(button7);
		button7.setVisible(false);
		buttonPanel.add(button8);
		button8.setVisible(false);
		buttonPanel.add(button9);
		button9.setVisible(false);
		buttonPanel.add(button10);
		button10.setVisible(false);
		buttonPanel.add(button11);
		button11.setVisible(false);
		buttonPanel.add(button12);
		button12.setVisible(false);
		buttonPanel.add(button13);
		button13.setVisible(false);
		buttonPanel.add(button14);
		button14.setVisible(false);
		buttonPanel.add(button15);
		button15.setVisible(false);
		buttonPanel.add(button16);
		button16.setVisible(false);
		buttonPanel.add(button17);
		button17.setVisible(false);
		buttonPanel.add(button18);
		button18.setVisible(false);
		buttonPanel.add(button19);
		button19.setVisible(false);
		buttonPanel.add(button20);
		button20.setVisible(false);
		buttonPanel.add(button21);
		button21.setVisible(false);
		buttonPanel.add(button22);
		button22.setVisible(false);
		buttonPanel.add(button23);
		button23.setVisible(false);
		buttonPanel.add(button24);
		button24.setVisible(false);
		buttonPanel.add(button25);
		button25.setVisible(false);
		buttonPanel.add(button26);
		button26.setVisible(false);
		buttonPanel.add(button27);
		button27.setVisible(false);
		buttonPanel.add(button28);
		button28.setVisible(false);
		buttonPanel.add(button29);
		button29.setVisible(false);

		// Added without a constraint, the panel goes to the centre of the content pane's
		// BorderLayout and fills the frame.
		getContentPane().add(buttonPanel);

		// This must come before pack, which makes the frame displayable; Swing refuses to change
		// decoration after that. With no title bar, the title set above is never shown.
		setUndecorated(true);
		pack();
		// This centres the window on screen and runs after pack so the final size is used; the
		// window is still left hidden.
		this.setLocationRelativeTo(null);
	}

	/** Returns the button0. */
	public final JButton getButton0()
	{
		// Each getter returns the live button held in the grid, so changes appear in its fixed
		// cell; button0 sits at row 0, column 0.
		return button0;
	}

	/** Returns the button1. */
	public final JButton getButton1()
	{
		return button1;
	}

	/** Returns the button2. */
	public final JButton getButton2()
	{
		return button2;
	}

	/** Returns the button3. */
	public final JButton getButton3()
	{
		// Button3 starts the second row, at row 1, column 0.
		return button3;
	}

	/** Returns the button4. */
	public final JButton getButton4()
	{
		return button4;
	}

	/** Returns the button5. */
	public final JButton getButton5()
	{
		return button5;
	}

	/** Returns the button6. */
	public final JButton getButton6()
	{
		return button6;
	}

	/** Returns the button7. */
	public final JButton getButton7()
	{
		return button7;
	}

	/** Returns the button8. */
	public final JButton getButton8()
	{
		return button8;
	}

	/** Returns the button9. */
	public final JButton getButton9()
	{
		// Button9 is at row 3, column 0, from 9/3 = 3 and 9%3 = 0.
		return button9;
	}

	/** Returns the button10. */
	public final JButton getButton10()
	{
		return button10;
	}

	/** Returns the button11. */
	public final JButton getButton11()
	{
		return button11;
	}

	/** Returns the button12. */
	public final JButton getButton12()
	{
		return button12;
	}

	/** Returns the button13. */
	public final JButton getButton13()
	{
		return button13;
	}

	/** Returns the button14. */
	public final JButton getButton14()
	{
		// Button14 is at row 4, column 2, from 14/3 = 4 and 14%3 = 2.
		return button14;
	}

	/** Returns the button15. */
	public final JButton getButton15()
	{
		return button15;
	}

	/** Returns the button16. */
	public final JButton getButton16()
	{
		return button16;
	}

	/** Returns the button17. */
	public final JButton getButton17()
	{
		return button17;
	}

	/** Returns the button18. */
	public final JButton getButton18()
	{
		return button18;
	}

	/** Returns the button19. */
	public final JButton getButton19()
	{
		return button19;
	}

	/** Returns the button20. */
	public final JButton getButton20()
	{
		// Button20 is at row 6, column 2.
		return button20;
	}

	/** Returns the button21. */
	public final JButton getButton21()
	{
		return button21;
	}

	/** Returns the button22. */
	public final JButton getButton22()
	{
		return button22;
	}

	/** Returns the button23. */
	public final JButton getButton23()
	{
		return button23;
	}

	/** Returns the button24. */
	public final JButton getButton24()
	{
		return button24;
	}

	/** Returns the button25. */
	public final JButton getButton25()
	{
		return button25;
	}

	/** Returns the button26. */
	public final JButton getButton26()
	{
		return button26;
	}

	/** Returns the button27. */
	public final JButton getButton27()
	{
		return button27;
	}

	/** Returns the button28. */
	public final JButton getButton28()
	{
		return button28;
	}

	/** Returns the button29. */
	public final JButton getButton29()
	{
		// Button29 fills the last cell, at row 9, column 2.
		return button29;
	}
}
