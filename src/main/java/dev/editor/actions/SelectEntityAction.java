/*
 * Handles entity selection on the level canvas in three ways: menu actions that select or deselect
 * all, a single mouse click, and a rectangular marquee drag. The shared work is done by
 * setEntitiesSelected, which both actionPerformed and the mouse handlers call. Selection state
 * changes go through commitEntityEdit, except the clear-selection pass at the start of a marquee,
 * which sets flags directly. The marquee keeps its anchor, end point and rectangle in ctx between
 * mouse events, so its calls must come in press-then-drag order. The lock-selection box blocks
 * every path except a setEntitiesSelected call made with includeAll.
 */
package dev.editor.actions;

import dev.common.EditMode;
import dev.common.PairModeConstants;
import dev.common.SelectionScope;
import dev.editor.model.EntityInLevel;
import dev.editor.model.HorizontalPlacement;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

public final class SelectEntityAction extends BaseAction
{
	/** Action identifier distinguishing the selection behaviour. */
	private final int mode;

	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 */
	public SelectEntityAction(EditorWindow window)
	{
		super(window);

		this.mode = 0;
	}

	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 * @param mode selection mode discriminator
	 */
	public SelectEntityAction(EditorWindow window, int mode)
	{
		super(window);

		this.mode = mode;
	}

	/**
	 * Invoked when the action is performed.
	 *
	 * @param event event payload
	 */
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (!super.isEditAllowed(event))
		{
			return;
		}

		// Only the two pair modes act: FIRST selects and SECOND deselects every in-scope entity in
		// the visible area, then records the edit and redraws.
		if ((mode == PairModeConstants.FIRST) || (mode == PairModeConstants.SECOND))
		{
			this.setEntitiesSelected(false, mode, 0, true, false);
		}
	}

	/**
	 * Executes the {@code selectEntity} operation.
	 *
	 * @param event mouse event payload
	 */
	public final void selectEntity(MouseEvent event)
	{
		if (System.getProperty("debugmode").equals("true"))
		{
			System.out.println("DEBUG_selectEntity(MouseEvent e)");
		}

		EntityInLevel clickedEntity = null;

		if (!ctx.sidePanel.getLockSelectionCheck().isSelected())
		{
			if (System.getProperty("debugmode").equals("true"))
			{
				System.out.println("DEBUG_selectEntity()");
			}

			// The view state is reset before hit-testing, and the select/move menu item is
			// switched on, so a click always leaves the editor in select mode.
			ResetEditorAction.resetViewState(ctx);

			SelectionScope scope = ctx.getSelectionScope();

			ctx.getSelectMoveItem().setSelected(true);

			// Without Ctrl or Alt a plain click starts a fresh selection. Everything in scope is
			// deselected first with commit false, so no separate edit is recorded and the redraw
			// at the end covers it.
			if (((event.isControlDown()) || (event.isAltDown())) == false)
			{
				if (System.getProperty("debugmode").equals("true"))
				{
					System.out.println("DEBUG_selectEntity().deselectAllEntities()");
				}

				this.setEntitiesSelected(false, PairModeConstants.SECOND, 0, false, false);

			}

			EntityInLevel entity;

			/** After checking for modifiers, do main click check */

			for (Iterator<EntityInLevel> it = selectedEntities.iterator(); it.hasNext();)
			{
				entity = it.next();

				/** Check to see if the entity is on the screen */

				if (SelectionHelper.matchesSelectionMode(entity, scope) && entity.isVisible() && SelectionHelper.isInsideVisibleArea(ctx, entity))
				{
					/** Check for click */

					int left = entity.getPosition().x;
					int right = entity.getPosition().x + entity.getSize().width;
					int top = entity.getPosition().y;
					int bottom = entity.getPosition().y + entity.getSize().height;

					// The hit test includes all four edges. For an entity at x 10 with width 16,
					// clicks at x 10 and x 26 both hit, and x 27 misses.
					if ((ctx.getLastMousePoint().x <= right) && (ctx.getLastMousePoint().x >= left) && (ctx.getLastMousePoint().y <= bottom) && (ctx.getLastMousePoint().y >= top))
					{
						// Shift adds a hit entity and switches to select mode, and Alt removes it.
						// A plain click only remembers the hit, so when entities overlap, the last
						// one hit in iteration order wins.
						if (event.isShiftDown())
						{
							/** Check to see if the entity IS NOT already selected */

							if (entity.isSelected2() == false)
							{
								this.commitEntityEdit(entity, true);

								ctx.setViewModeIndex(EditMode.SELECT);
							}
						}
						else if (event.isAltDown())
						{
							this.commitEntityEdit(entity, false);
						}
						else
						{
							clickedEntity = entity;
						}
					}
				}
			}

			// The clicked entity is resolved by insert index, so every entry sharing that index is
			// selected together, not just the one under the cursor.
			if (clickedEntity != null)
			{
				if (System.getProperty("debugmode").equals("true"))
				{
					System.out.println("DEBUG_LevelGraphicPanel(): selectedEntity!=null, isEntityVisible=" + clickedEntity.isVisible() + ", entityInsertID=" + clickedEntity.getInsertIndex() + ", entityType=" + clickedEntity.getTerrain());
				}

				boolean proceedFlag = !event.isAltDown();

				for (Iterator<EntityInLevel> it = selectedEntities.iterator(); it.hasNext();)
				{
					entity = it.next();

					if (entity.getInsertIndex() == clickedEntity.getInsertIndex())
					{
						this.commitEntityEdit(entity, proceedFlag);
					}
				}

			}

		}

		// Redraws even when the lock is on and nothing changed.
		LevelPainter.drawLevel(ctx, false, false, true);
	}

	/**
	 * Executes the {@code selectEntitiesWithMarquee} operation.
	 *
	 * @param event mouse event payload
	 */
	public final void selectEntitiesWithMarquee(MouseEvent event)
	{
		if (System.getProperty("debugmode").equals("true"))
		{
			System.out.println(" --------------------------------> DEBUG_selectEntitiesWithRectangularMarqueeSelectionTool()");
		}

		if (ctx.sidePanel.getLockSelectionCheck().isSelected())
		{
			return;
		}

		// With the clear-selection box ticked, every flag is cleared directly, with no edit
		// recorded, before the marquee is evaluated.
		if (ctx.sidePanel.getClearSelectionCheck().isSelected())
		{
			for (Iterator<EntityInLevel> it = selectedEntities.iterator(); it.hasNext();)
			{
				it.next().setSelected(false);
			}

		}

		SelectionScope scope = ctx.getSelectionScope();

		ctx.getSelectMoveItem().setSelected(true);

		// Two phases keyed on the drag start stored in ctx. While both start coordinates are at or
		// below 0, this event becomes the anchor and the method returns. Later events extend the
		// rectangle from that anchor.
		if ((ctx.getDragStartX() <= 0) && (ctx.getDragStartY() <= 0))
		{
			ctx.setDragStartX(event.getPoint().x);
			ctx.setDragStartY(event.getPoint().y);

			if (!event.isControlDown())
			{
				if (System.getProperty("debugmode").equals("true"))
				{
					System.out.println("DEBUG_selectEntitiesWithRectangularMarqueeSelectionTool(): deselectAllEntities()");
				}

				// Unless Ctrl is held, the anchor press deselects everything. Because includeAll
				// is true, this ignores the lock and the scope filters, and it records the edit
				// and redraws.
				this.setEntitiesSelected(true, PairModeConstants.SECOND, 0, true, false);

			}

			return;
		}
		else
		{
			ctx.setDragEndX(event.getPoint().x);
			ctx.setDragEndY(event.getPoint().y);

			// Normalises the rectangle so that rectX/rectY is the top-left and maxX/maxY the
			// bottom-right. For example, start (100,50) and end (40,80) give rectX 40, maxX 100,
			// rectY 50, maxY 80, and a width of 60 and height of 30.
			ctx.setRectX(ctx.getDragStartX());

			int maxX = ctx.getDragEndX();

			if (maxX < ctx.getDragStartX())
			{
				ctx.setRectX(maxX);
				maxX = ctx.getDragStartX();
			}

			ctx.setRectY(ctx.getDragStartY());

			int maxY = ctx.getDragEndY();

			if (maxY < ctx.getDragStartY())
			{
				ctx.setRectY(maxY);
				maxY = ctx.getDragStartY();
			}

			ctx.setRectWidth(maxX - ctx.getRectX());
			ctx.setRectHeight(maxY - ctx.getRectY());

			{
				// The marquee centre is used only by the grid-snap test. In the example above it
				// is (70,65).
				int centerX = (ctx.getRectX() + maxX) / 2;
				int centerY = (ctx.getRectY() + maxY) / 2;

				int halfHandleWidth = ctx.getSnapGridX() / 2;
				int halfHandleHeight = ctx.getSnapGridY() / 2;

				int rangeStart = 0;
				int rangeEnd = 0;

				// The candidate range is widened left by the widest entity. That way an entity
				// that starts left of the marquee but reaches into it is still tested.
				if (ctx.getDragStartX() <= ctx.getDragEndX())
				{
					rangeStart = ctx.getDragStartX() - entityModel.getMaxEntityWidth();
					rangeEnd = ctx.getDragEndX();

				}
				else
				{
					rangeStart = ctx.getDragEndX() - entityModel.getMaxEntityWidth();
					rangeEnd = ctx.getDragStartX();
				}

				/** If within rectangular marquee selection tool selection region...in other words
				 * once you start to actually drag the mouse after making a selection tool
				 * selection...
				 *
				 */

				boolean pastRangeEnd = false;

				// Once any placement's column offset passes rangeEnd, every later placement is
				// skipped, whatever its offset.
				for (Iterator<HorizontalPlacement> placementIt = relations.iterator(); placementIt.hasNext();)
				{
					HorizontalPlacement placement = placementIt.next();

					if (pastRangeEnd == false)
					{
						if (placement.getColumnOffset() >= rangeStart)
						{
							if (placement.getColumnOffset() > rangeEnd)
							{
								/** There is no need to continue iterating beyond the selection end x. */

								pastRangeEnd = true;
							}
							else
							{
								EntityInLevel entity;

								for (Iterator<EntityInLevel> it = selectedEntities.iterator(); it.hasNext();)
								{
									entity = it.next();

									// A placement's column is compared with each entity's insert
									// index to find the entities it places.
									if ((entity.getInsertIndex() == placement.getColumn()) && entity.isVisible() && SelectionHelper.matchesSelectionMode(entity, scope))
									{
										// Alt drags deselect and other drags select. Entities
										// already in the target state are skipped.
										final boolean selectState = !event.isAltDown();

										if (entity.isSelected2() != selectState)
										{
											// Without grid snap, an entity is taken when its
											// top-left corner is inside the rectangle and its
											// centre is not past the right or bottom edge. For
											// example, with rect 40..100, an entity at x 60 and
											// width 30 (centre 75) passes, while one at x 35
											// fails.
											if (ctx.getGridSnapItem().isSelected() == false)
											{
												int entityX = entity.getPosition().x;
												int entityY = entity.getPosition().y;
												int entityCenterX = entity.getPosition().x + entity.getSize().width / 2;
												int entityCenterY = entity.getPosition().y + entity.getSize().height / 2;

												if ((ctx.getRectX() <= entityX) && (maxX >= entityCenterX))
												{
													if ((ctx.getRectY() <= entityY) && (maxY >= entityCenterY))
													{
														this.commitEntityEdit(entity, selectState);
													}
												}
											}
											else
											{
												// With grid snap, the test checks overlap between a
												// snap-grid-sized box at the marquee centre and the
												// entity box. With a 16 grid (half 8) and an entity
												// 20 wide (half 10), the centres must be less than
												// 18 apart on x.
												double halfWidth = entity.getSize().getWidth() / 2;
												double halfHeight = entity.getSize().getHeight() / 2;
												double entityCenterX = entity.getPosition().x + halfWidth;
												double entityCenterY = entity.getPosition().y + halfHeight;

												if (Math.abs(centerX - entityCenterX) < (halfHandleWidth + halfWidth))
												{
													if (Math.abs(centerY - entityCenterY) < (halfHandleHeight + halfHeight))
													{
														this.commitEntityEdit(entity, selectState);
													}
												}
											}

										}
									}
								}

							}
						}
					}

				}

				EntityInLevel selected;

				// Stores each selected entity's offset from the cursor, so a following drag can
				// move the selection while keeping the grab point.
				for (Iterator<EntityInLevel> it = selectedEntities.iterator(); it.hasNext();)
				{
					selected = it.next();

					if (selected.isSelected2())
					{
						selected.setDragFromX(event.getPoint().x - selected.getPosition().x);
						selected.setDragFromY(event.getPoint().y - selected.getPosition().y);
					}
				}

			}
		}

		LevelPainter.drawLevel(ctx, false, false, false);
	}

	/**
	 * Selects or deselects the entities.
	 *
	 * @param includeAll whether to ignore the multi-select option and the scope and visibility filters
	 * @param pairMode {@link PairModeConstants#FIRST} selects, any other value deselects
	 * @param extra not used
	 * @param commit whether to record the edit and redraw the level
	 * @param invert whether to invert each entity's selection instead
	 * @return <code>true</code> if entities were processed;
	 * <code>false</code> otherwise
	 */
	public final boolean setEntitiesSelected(boolean includeAll, int pairMode, int extra, boolean commit, boolean invert)
	{
		// With includeAll the lock box is ignored, which lets callers clear a selection even when
		// the user has locked it.
		if (!includeAll)
		{
			if (ctx.sidePanel.getLockSelectionCheck().isSelected())
			{
				return false;
			}
		}

		ctx.setViewModeIndex(EditMode.NORMAL);

		SelectionScope scope = ctx.getSelectionScope();

		int limit = selectedEntities.size();

		int size = limit;

		// An empty entity list returns false before anything is touched; every other path returns
		// true, even when the filters skip every entity.
		if (limit <= 0)
		{
			return false;
		}

		// The clear-selection box also clears the tileset table's selection.
		if (ctx.sidePanel.getClearSelectionCheck().isSelected())
		{
			ctx.tilesetController.getTable().clearSelection();
		}

		boolean selectState = false;

		int processed = 0;

		if (limit > size)
		{
			limit = size;
		}

		EntityInLevel entity;

		for (Iterator<EntityInLevel> it = selectedEntities.iterator(); it.hasNext();)
		{
			entity = it.next();

			if (processed == limit)
			{
				break;
			}
			else
			{
				// Without includeAll, only entities in the current scope and inside the visible
				// area are changed.
				if (!includeAll)
				{
					if (SelectionHelper.matchesSelectionMode(entity, scope) && SelectionHelper.isInsideVisibleArea(ctx, entity))
					{
						/** continue processing */
					}
					else
					{
						continue;
					}
				}

				// For example, pairMode FIRST with invert false selects every matching entity, and
				// with invert true each entity flips instead, so a selected one is cleared.
				selectState = (pairMode == PairModeConstants.FIRST) ? true : false;

				if (invert)
				{
					selectState = !entity.isSelected2();
				}

				this.commitEntityEdit(entity, selectState);

				++processed;
			}
		}

		// Leaves the view mode as it is if a commit switched it to paint or erase, and otherwise
		// falls back to normal.
		if ((ctx.getViewModeIndex() != EditMode.PAINT) && (ctx.getViewModeIndex() != EditMode.ERASE))
		{
			ctx.setViewModeIndex(EditMode.NORMAL);
		}

		// Callers that are part of a larger operation pass commit false to avoid a separate undo
		// entry and redraw.
		if (commit)
		{
			this.recordEdit("SELECTDESELECTBUTN", true);

			LevelPainter.drawLevel(ctx, false, true, true);
		}

		return true;
	}
}
