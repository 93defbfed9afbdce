/*
 * Builds and shows a modal editor for eight tags, worded for a Favorite when mode is 1 and for the
 * level when mode is 0. Each text field gets its own 12-character TagDocument and is prefilled,
 * upper-cased and trimmed, from the matching index of the owner model's level-tag array. The save
 * button is wired to a TagSaveListener, which reads the fields back in the same order and disposes
 * the dialog. For modes 0 and 1, the dialog is shown last, so the constructor returns only after
 * the dialog is closed.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class TagEditDialog extends JDialog
	{				
		//GUI VARIABLES
		private JPanel 		mainPanel = new JPanel();	
		private JTextArea 	helpText  = new JTextArea();	
		/**
		 * These fields are package-private, unlike the other widgets, so TagSaveListener can read
		 * all eight directly when saving.
		 */
		JTextField 	tag1Field = new JTextField();
		JTextField 	tag2Field = new JTextField();
		JTextField 	tag3Field = new JTextField();
		JTextField 	tag4Field = new JTextField();
		JTextField 	tag5Field = new JTextField();
		JTextField 	tag6Field = new JTextField();
		JTextField 	tag7Field = new JTextField();
		JTextField 	tag8Field = new JTextField();
		private JButton 	    saveButton = new JButton();	
		
		/**
		 * Mode 1 labels the dialog for a Favorite and mode 0 for the level; any other value builds
		 * nothing, shows nothing and returns at once.
		 */
		public TagEditDialog(EditorWindow owner, int mode)	
		{						
			if(mode == 0 || mode == 1) 
			{
				if(mode==1) 
				{
				 this.setTitle("Favorite's tags");
				 helpText.setText(" Write your Favorite's tags here.\r\n"+
								  " You can write up to 8 tags. (12 chars max per tag)\r\n\r\n"+
								  " These tags will be used in the online database to\r\n"+
								  " search for saved Favorites, based on these keywords."
									  );
				 saveButton.setText("Save Favorite's tags");
				}	
				else
				{
				 this.setTitle("Level's tags");	
				  helpText.setText(" Write your level's tags here.\r\n"+
								  " You can write up to 8 tags. (12 chars max per tag)\r\n\r\n"+
								  " These tags will be used in the online database to\r\n"+
								  " search for specific levels, based on these keywords."
									  );
				  saveButton.setText("Save Level's tags");
				}
				
				// pack later replaces this size with the preferred layout size, so the screen
				// centring done next is computed from 320x200, not from the final size.
				this.setSize(320,200);			
				this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);				
				this.setLocationRelativeTo(null);	
				mainPanel.setBackground(Color.white);
				mainPanel.setLayout(new BorderLayout());
				
				JPanel helpPanel = new JPanel();
				helpText.setPreferredSize(new Dimension(300,90));
				// Disabled so the help cannot be edited; the disabled text colour set next keeps
				// it black instead of greyed out.
				helpText.setEnabled(false);
				helpText.setDisabledTextColor(Color.BLACK);
				helpPanel.add(helpText);                
			
				
				 //TAG FIELDS
				JPanel tagPanel = new JPanel();
				// Labels sit in column 0 and fields in column 1 on even rows 0 to 14; each odd row
				// from 1 to 15 holds an empty 10x10 label in column 0 as vertical spacing.
				tagPanel.setLayout(new GridBagLayout());
				// One constraints object is reused for every add; GridBagLayout copies the
				// constraints on each add, so later changes to gridx and gridy do not move
				// components already placed.
				GridBagConstraints c = new GridBagConstraints();
			
				//TAG 1
				c.gridx = 0;
				c.gridy = 0;
				tagPanel.add(new JLabel("Tag #1 : "), c);
				c.gridx = 1;
				c.gridy = 0;
				tag1Field.setPreferredSize(new Dimension(130,20));
				// The document is installed before setText so the prefilled tag passes through
				// TagDocument; a stored tag longer than 12 characters after trimming is rejected
				// whole and the field stays empty.
				tag1Field.setDocument(new TagDocument(this, 12));
				// Prefill happens only when the array exists, is long enough and the slot is
				// non-null; with a length-3 array holding null at index 2, only fields 1 and 2 are
				// filled. This level-tag array is read in Favorite mode too.
				if(owner.getEditorContext().getModel().getLevelTags()!=null && owner.getEditorContext().getModel().getLevelTags().length>0 && owner.getEditorContext().getModel().getLevelTags()[0]!=null) {
					tag1Field.setText(owner.getEditorContext().getModel().getLevelTags()[0].toUpperCase().trim());
				}
				tagPanel.add(tag1Field, c);
				//SPACE WIDGET
				c.gridx = 0;
				c.gridy = 1;
				JLabel spacer = new JLabel("");
				spacer.setPreferredSize(new Dimension(10,10));
				tagPanel.add(spacer, c);
			
				//TAG 2
				c.gridx = 0;
				c.gridy = 2;
				tagPanel.add(new JLabel("Tag #2 : "), c);
				c.gridx = 1;
				c.gridy = 2;
				tag2Field.setPreferredSize(new Dimension(130,20));
				tag2Field.setDocument(new TagDocument(this, 12));
				// Same guard as tag 1, written as length>=n for field n; each later field follows
				// this pattern.
				if(owner.getEditorContext().getModel().getLevelTags()!=null && owner.getEditorContext().getModel().getLevelTags().length>=2 && owner.getEditorContext().getModel().getLevelTags()[1]!=null) {
					tag2Field.setText(owner.getEditorContext().getModel().getLevelTags()[1].toUpperCase().trim());
				}
				tagPanel.add(tag2Field, c);
				//SPACE WIDGET
				c.gridx = 0;
				c.gridy = 3;
				spacer = new JLabel("");
				spacer.setPreferredSize(new Dimension(10,10));
				tagPanel.add(spacer, c);			
				
				//TAG 3
				c.gridx = 0;
				c.gridy = 4;
				tagPanel.add(new JLabel("Tag #3 : "), c);
				c.gridx = 1;
				c.gridy = 4;
				tag3Field.setPreferredSize(new Dimension(130,20));
				tag3Field.setDocument(new TagDocument(this, 12));
				if(owner.getEditorContext().getModel().getLevelTags()!=null && owner.getEditorContext().getModel().getLevelTags().length>=3 && owner.getEditorContext().getModel().getLevelTags()[2]!=null) {
					tag3Field.setText(owner.getEditorContext().getModel().getLevelTags()[2].toUpperCase().trim());
				}
				tagPanel.add(tag3Field, c);
				//SPACE WIDGET
				c.gridx = 0;
				c.gridy = 5;
				spacer = new JLabel("");
				spacer.setPreferredSize(new Dimension(10,10));
				tagPanel.add(spacer, c);
				
				//TAG 4
				c.gridx = 0;
				c.gridy = 6;
				tagPanel.add(new JLabel("Tag #4 : "), c);
				c.gridx = 1;
				c.gridy = 6;
				tag4Field.setPreferredSize(new Dimension(130,20));
				tag4Field.setDocument(new TagDocument(this, 12));
				if(owner.getEditorContext().getModel().getLevelTags()!=null && owner.getEditorContext().getModel().getLevelTags().length>=4 && owner.getEditorContext().getModel().getLevelTags()[3]!=null) {
					tag4Field.setText(owner.getEditorContext().getModel().getLevelTags()[3].toUpperCase().trim());
				}
				tagPanel.add(tag4Field, c);
				//SPACE WIDGET
				c.gridx = 0;
				c.gridy = 7;
				spacer = new JLabel("");
				spacer.setPreferredSize(new Dimension(10,10));
				tagPanel.add(spacer, c);
				
				//TAG 5
				c.gridx = 0;
				c.gridy = 8;
				tagPanel.add(new JLabel("Tag #5 : "), c);
				c.gridx = 1;
				c.gridy = 8;
				tag5Field.setPreferredSize(new Dimension(130,20));
				tag5Field.setDocument(new TagDocument(this, 12));
				if(owner.getEditorContext().getModel().getLevelTags()!=null && owner.getEditorContext().getModel().getLevelTags().length>=5 && owner.getEditorContext().getModel().getLevelTags()[4]!=null) {
					tag5Field.setText(owner.getEditorContext().getModel().getLevelTags()[4].toUpperCase().trim());
				}
				tagPanel.add(tag5Field, c);
				//SPACE WIDGET
				c.gridx = 0;
				c.gridy = 9;
				spacer = new JLabel("");
				spacer.setPreferredSize(new Dimension(10,10));
				tagPanel.add(spacer, c);			
				
				//TAG 6
				c.gridx = 0;
				c.gridy = 10;
				tagPanel.add(new JLabel("Tag #6 : "), c);
				c.gridx = 1;
				c.gridy = 10;
				tag6Field.setPreferredSize(new Dimension(130,20));
				tag6Field.setDocument(new TagDocument(this, 12));
				if(owner.getEditorContext().getModel().getLevelTags()!=null && owner.getEditorContext().getModel().getLevelTags().length>=6 && owner.getEditorContext().getModel().getLevelTags()[5]!=null) {
					tag6Field.setText(owner.getEditorContext().getModel().getLevelTags()[5].toUpperCase().trim());
				}
				tagPanel.add(tag6Field, c);
				//SPACE WIDGET
				c.gridx = 0;
				c.gridy = 11;
				spacer = new JLabel("");
				spacer.setPreferredSize(new Dimension(10,10));
				tagPanel.add(spacer, c);	
				
				//TAG 7
				c.gridx = 0;
				c.gridy = 12;
				tagPanel.add(new JLabel("Tag #7 : "), c);
				c.gridx = 1;
				c.gridy = 12;
				tag7Field.setPreferredSize(new Dimension(130,20));
				tag7Field.setDocument(new TagDocument(this, 12));
				if(owner.getEditorContext().getModel().getLevelTags()!=null && owner.getEditorContext().getModel().getLevelTags().length>=7 && owner.getEditorContext().getModel().getLevelTags()[6]!=null) {
					tag7Field.setText(owner.getEditorContext().getModel().getLevelTags()[6].toUpperCase().trim());
				}			
				tagPanel.add(tag7Field, c);
				//SPACE WIDGET
				c.gridx = 0;
				c.gridy = 13;
				spacer = new JLabel("");
				spacer.setPreferredSize(new Dimension(10,10));
				tagPanel.add(spacer, c);
				
				//TAG 8
				c.gridx = 0;
				c.gridy = 14;
				tagPanel.add(new JLabel("Tag #8 : "), c);
				c.gridx = 1;
				c.gridy = 14;
				tag8Field.setPreferredSize(new Dimension(130,20));
				tag8Field.setDocument(new TagDocument(this, 12));
				if(owner.getEditorContext().getModel().getLevelTags()!=null && owner.getEditorContext().getModel().getLevelTags().length>=8 && owner.getEditorContext().getModel().getLevelTags()[7]!=null) {
					tag8Field.setText(owner.getEditorContext().getModel().getLevelTags()[7].toUpperCase().trim());
				}
				tagPanel.add(tag8Field, c);
				//SPACE WIDGET
				c.gridx = 0;
				c.gridy = 15;
				spacer = new JLabel("");
				spacer.setPreferredSize(new Dimension(10,10));
				tagPanel.add(spacer, c);				
								
				JPanel buttonPanel = new JPanel();
				saveButton.setPreferredSize(new Dimension(250,20));
				// The listener gets the mode and owner so it can choose between storing a Favorite
				// and writing the level's tags, and knows which editor window to act on.
				saveButton.addActionListener(new TagSaveListener(this, mode, owner));
				buttonPanel.add(saveButton);
					
				mainPanel.add(helpPanel,BorderLayout.NORTH);
			
				mainPanel.add(tagPanel,BorderLayout.CENTER);
				mainPanel.add(buttonPanel, BorderLayout.SOUTH);
			
				// Modality is set before setVisible, so showing the dialog blocks this constructor
				// and input to other windows until the dialog is disposed.
				this.setContentPane(mainPanel);					
				this.setModal(true);				
				this.pack();	
				this.setVisible(true);			
			}
		}
	}
