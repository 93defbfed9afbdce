package dev.editor.actions;

import dev.common.ItemCategory;

/**
* Id and type pair used to find entities that share them.
*/
final class EntityKey
{
	/**
	 * Entity id half of the key.
	 */
	int id;

	ItemCategory type;

	/**
	 * The action argument is ignored.
	 */
	EntityKey(SelectEntitiesWithSameIdAction action)
	{
	}
}
