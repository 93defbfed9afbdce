/*
 * Compares two TileEntity objects by subtracting their getSize() heights; objects of other types
 * throw ClassCastException.
 */
package dev.editor.actions;

import dev.editor.model.TileEntity;

import java.util.Comparator;

/** orders entities by ascending height */
final class HeightComparator implements Comparator {
	@Override
	public final int compare(Object A, Object B) {
		TileEntity a = (TileEntity) A;
		TileEntity b = (TileEntity) B;
		return a.getSize().height - b.getSize().height;
	}
}
