/*
 * Orders Favorite objects by ascending dimension height; heights 10 and 25 give -15, so the first
 * sorts first.
 */
package dev.editor.actions;

import dev.editor.model.Favorite;

import java.util.Comparator;

final class ByHeightComparator implements Comparator<Object>
{

	@Override
	public final int compare(final Object obj1, final Object obj2)
	{

		final Favorite ei1 = (Favorite) obj1;
		final Favorite ei2 = (Favorite) obj2;

		return ei1.getDimension().height - ei2.getDimension().height;

	}

}
