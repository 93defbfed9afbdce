/*
 * Caps a Swing text document at a fixed character count and keeps a counter label in step with it.
 * Insertions and replacements that would take the document past the limit are dropped with a beep.
 * Accepted edits and every removal call updateLabel, which picks the panel's intro or description
 * area by comparing the given label with the panel's two labels.
 */
package dev.app.ui;

import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

final class CharLimitFilter extends DocumentFilter {
    private JLabel label = null;
    private int limit;
    private boolean isSpoiler = false;
    private String prefix = "";
    private MessagePanel panel;

    public CharLimitFilter(MessagePanel panel, JLabel label, int limit, String prefix) {
        super();
        this.panel = panel;
        this.label = label;
        this.limit = limit;
        this.prefix = prefix;
    }

    @Override
    public final void insertString(FilterBypass fb, int offset, String str, AttributeSet attr) throws BadLocationException {

        // Checks the length after the insertion against the limit; with limit 512 and 510 chars
        // present, a 3-char paste gives 513 and is refused whole rather than truncated.
        if (fb.getDocument().getLength() + str.length() <= limit) { // PASS seulement si LENGTH <= LIMIT
            super.insertString(fb, offset, str, attr);
            updateLabel();
        } else {
            // Warning Sound
            Toolkit.getDefaultToolkit().beep();
        }
    }

    @Override
    public final void replace(FilterBypass fb, int offset, int length, String str, AttributeSet attrs) throws BadLocationException {

        // The replaced span is subtracted first, so at a full 512/512 swapping 5 chars for 5 gives
        // 512 and still passes.
        if ((fb.getDocument().getLength() + str.length()) - length <= limit) { // PASS seulement si LENGTH <= LIMIT
            super.replace(fb, offset, length, str, attrs);
            updateLabel();
        } else {
            // Warning Sound
            Toolkit.getDefaultToolkit().beep();
        }
    }

    @Override
    public final void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
        super.remove(fb, offset, length);
        updateLabel();
    }

    private void updateLabel() {
        // Matching is by reference; a label that is neither of the panel's two labels leaves every
        // label unchanged.
        if (label == panel.introLabel) {
            panel.introLabel.setText(prefix + ": (" + panel.introArea.getText().length() + "/" + limit + " chars)");
        } else if (label == panel.descriptionLabel) {
            panel.descriptionLabel.setText(prefix + ": (" + panel.descriptionArea.getText().length() + "/" + limit + " chars)");
        }
    }

}
