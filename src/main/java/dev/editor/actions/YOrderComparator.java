/*
 * Orders vertical placements by ascending row offset for sorting the level's Y list.
 */
package dev.editor.actions;

import dev.editor.model.VerticalPlacement;

import java.util.Comparator;

final class YOrderComparator implements Comparator {
    @Override
	public final int compare(Object arg0, Object arg1)
    {
        VerticalPlacement eily1, eily2;
        eily1 = (VerticalPlacement) arg0;
        eily2 = (VerticalPlacement) arg1;
        // A larger first offset gives a positive result: 30 against 10 gives 20.
        return eily1.getRowOffset() - eily2.getRowOffset();
    }
}
