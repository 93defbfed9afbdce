/*
 * Orders horizontal placements by ascending column offset for sorting the level's X list.
 */
package dev.editor.actions;

import dev.editor.model.HorizontalPlacement;

import java.util.Comparator;

final class XOrderComparator implements Comparator {
    @Override
	public final int compare(Object arg0, Object arg1)
    {
        HorizontalPlacement eilx1, eilx2;
        eilx1 = (HorizontalPlacement) arg0;
        eilx2 = (HorizontalPlacement) arg1;
        // A smaller first offset gives a negative result: 10 against 30 gives -20.
        return eilx1.getColumnOffset() - eilx2.getColumnOffset();
    }
}
