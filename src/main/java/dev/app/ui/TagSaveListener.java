/*
 * Handles the tag dialog's save button by reading all eight fields, upper-cased and trimmed. It
 * then either stores them with a new Favorite (mode 1) or writes them into the model's level-tag
 * array (any other mode), and finally disposes the dialog.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import dev.editor.actions.SaveFavoriteAction;

final class TagSaveListener implements ActionListener
	{

		private int 		mode;
		private EditorWindow  source;
		private TagEditDialog dialog;

		TagSaveListener(TagEditDialog dialog, int mode, EditorWindow source2) 
		{
			this.dialog = dialog;
			this.mode = mode;
			this.source = source2;
		}

		@Override
		public final void actionPerformed(ActionEvent e)
		{
			// An empty field yields an empty string rather than null, so blank tags are passed on
			// as empty strings.
			String tag1 = dialog.tag1Field.getText().toUpperCase().trim();
			String tag2 = dialog.tag2Field.getText().toUpperCase().trim();
			String tag3 = dialog.tag3Field.getText().toUpperCase().trim();
			String tag4 = dialog.tag4Field.getText().toUpperCase().trim();
			String tag5 = dialog.tag5Field.getText().toUpperCase().trim();
			String tag6 = dialog.tag6Field.getText().toUpperCase().trim();
			String tag7 = dialog.tag7Field.getText().toUpperCase().trim();
			String tag8 = dialog.tag8Field.getText().toUpperCase().trim();
			
			if(mode == 1) 	//To save a Favorite
			{
			 SaveFavoriteAction saver = new SaveFavoriteAction(this.source);
			 // A selection image is built first and handed to insertFavoriteFromImage with the
			 // eight tags in field order.
			 BufferedImage favoriteImage = saver.createSelectionImage(false, false, false);
			 saver.insertFavoriteFromImage(favoriteImage, (new String[]
																 {tag1, tag2, tag3, tag4, tag5, tag6, tag7, tag8} ) );											
			}		
			else         	 //To save the level
			{
			 	// A null array saves nothing, and only indices below its length are assigned; with
			 	// length 5, tag1 to tag5 are stored and tag6 to tag8 are dropped.
			 	if(source.getEditorContext().getModel().getLevelTags() != null)
				{
					if(source.getEditorContext().getModel().getLevelTags().length>0) {source.getEditorContext().getModel().getLevelTags()[0] = tag1;}
					if(source.getEditorContext().getModel().getLevelTags().length>=2){source.getEditorContext().getModel().getLevelTags()[1] = tag2;}
					if(source.getEditorContext().getModel().getLevelTags().length>=3){source.getEditorContext().getModel().getLevelTags()[2] = tag3;}
					if(source.getEditorContext().getModel().getLevelTags().length>=4){source.getEditorContext().getModel().getLevelTags()[3] = tag4;}
					if(source.getEditorContext().getModel().getLevelTags().length>=5){source.getEditorContext().getModel().getLevelTags()[4] = tag5;}
					if(source.getEditorContext().getModel().getLevelTags().length>=6){source.getEditorContext().getModel().getLevelTags()[5] = tag6;}
					if(source.getEditorContext().getModel().getLevelTags().length>=7){source.getEditorContext().getModel().getLevelTags()[6] = tag7;}
					if(source.getEditorContext().getModel().getLevelTags().length==8){source.getEditorContext().getModel().getLevelTags()[7] = tag8;}				
				}				
			}
						
			// Runs on both paths; closing the modal dialog lets the TagEditDialog constructor
			// return.
			dialog.dispose();	
		}

	}
