/*
 * Orders TileEntity objects by ascending size width; widths 40 and 16 give 24, so the second sorts
 * first.
 */
package dev.editor.actions;

import dev.editor.model.TileEntity;

import java.util.Comparator;

final class ByWidthComparator implements Comparator<Object>
{

	@Override
	public final int compare(final Object obj1, final Object obj2)
	{

		final TileEntity ei1 = (TileEntity) obj1;
		final TileEntity ei2 = (TileEntity) obj2;

		return ei1.getSize().width - ei2.getSize().width;

	}

}
