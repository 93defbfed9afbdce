/*
 * Caps a text document's length. insertString drops any insertion that would push the total past
 * maxLength instead of truncating it. For example, with a maximum of 5 and 3 characters present,
 * inserting "abc" is ignored entirely.
 */
package dev.Helpers.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class MaxLengthDocument extends PlainDocument
{

    private int maxLength;


    public MaxLengthDocument( int maxLen )
    {
        this.maxLength = maxLen;
    }


    @Override
    public final void insertString( int off, String str, AttributeSet a )
    throws BadLocationException
    {
        if (str == null) return;

        if ((getLength() + str.length()) <= maxLength)
        {
            super.insertString( off, str, a );
        }
    }
}
