/*
 * Text model for a tag field that drops any insertion which would take the content past maxLength
 * characters, rather than cutting it short.
 */
package dev.app.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class TagDocument extends PlainDocument
	{		
		private int maxLength = 12;
		TagDocument(TagEditDialog tagEditDialog, int maxLength2) {
		
		}

		@Override
		public final void insertString(int offset, String  s, AttributeSet attributeSet) throws BadLocationException {

				if (s == null) 
			  {
				 return;
			  }
			  // With 10 characters present, a 2-character insert reaches 12 and is kept, while a
			  // 3-character insert reaches 13 and is discarded whole.
			  if ((getLength() + s.length()) <= maxLength) 
			  {
				 super.insertString(offset, s, attributeSet);
			  }
		}		
	}
