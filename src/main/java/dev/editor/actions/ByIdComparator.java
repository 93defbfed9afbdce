/*
 * Orders TileEntity objects by ascending kind; kinds 7 and 3 give 4, so the second sorts first.
 */
package dev.editor.actions;

import dev.editor.model.TileEntity;

import java.util.Comparator;

final class ByIdComparator implements Comparator<Object>
{

	@Override
	public final int compare(final Object obj1, final Object obj2)
	{

		final TileEntity ei1 = (TileEntity) obj1;
		final TileEntity ei2 = (TileEntity) obj2;

		return ei1.getKind() - ei2.getKind();

	}

}
