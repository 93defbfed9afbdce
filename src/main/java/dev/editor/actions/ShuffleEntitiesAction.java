/*
 * Moves the selected level entities to random positions within a radius read from a text field.
 * Radii up to 32 jitter each entity around its stored anchor. Larger radii scatter it over a
 * horizontal band around the camera and the full level height, and its anchor then follows it. The
 * lock-X and lock-Y grid boxes keep one coordinate fixed, and the whole move is recorded as one
 * edit before repainting.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public final class ShuffleEntitiesAction extends BaseAction
{

	public ShuffleEntitiesAction(final EditorWindow context)
	{
		super(context);
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{

		if (isEditAllowed(e))
		{

			if (System.getProperty("debugmode").equals("true"))
			{

				System.out.println("DEBUG_shuffleEntities()");

			}

			int lazyRadius = 0;

			{

				// Text that is not an integer aborts silently, an empty field shows an error, and
				// a value of zero or less aborts, so past this block the radius is at least 1.
				final String lazyRadiusText = this.listTargets.getRadiusField().getText();

				System.out.println("DEBUG_shuffleEntities(): lazyRadius=" + lazyRadiusText);

				if (lazyRadiusText.length() > 0)
				{

					try
					{

						lazyRadius = Integer.parseInt(lazyRadiusText);

					}
					catch (final Exception ex)
					{

						return;

					}

				}
				else
				{

					JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > missing data", "Error!", JOptionPane.ERROR_MESSAGE);
					return;

				}

				if (lazyRadius <= 0)
				{

					return;

				}

			}

			if (this.context.getSelectedCount() <= 0)
			{

				JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > no selection", "Error!", JOptionPane.ERROR_MESSAGE);
				return;

			}

			// Walks the whole level list and moves only the entries whose isSelected2 is true.
			for (final EntityInLevel curEntry : this.entityModel.getEntitiesInLevel())
			{

				if (curEntry.isSelected2())
				{

					int newX = 0;
					int newY = 0;

					// The lower bound always holds here, so this branch takes radii 1 to 32.
					// Example: r=5 and anchor x=100 give an x from 96 to 104.
					if (lazyRadius > 0 && lazyRadius <= 32)
					{

						/* ========================================= */
						/* produces any value in: (-(r-1)..r-1) around the anchor */
						final int sgnX = (Math.random() < 0.5) ? -1 : 1;
						final int sgnY = (Math.random() < 0.5) ? -1 : 1;
						newX = sgnX * (int) (Math.random() * lazyRadius) + (int) curEntry.getAnchor().getX();
						newY = sgnY * (int) (Math.random() * lazyRadius) + (int) curEntry.getAnchor().getY();

					}
					else
					{

						// Example: camera x 200 and r=100 give an x from 100 to 299, and y may be
						// anywhere from 0 to the level height minus 1.
						final int minX = this.context.getCameraX() - lazyRadius;
						final int maxX = this.context.getCameraX() + lazyRadius;
						final int maxY = this.entityModel.getLevelHeight();

						/* ===================================== */
						/* produces any value in: (minX..maxX-1) */
						newX = (int) (Math.random() * (maxX - minX)) + minX;
						/* ================================== */
						/* produces any value in: (0..maxY-1) */
						newY = (int) (Math.random() * maxY);

					}

					// With the X lock, only x changes and y is kept; the Y lock keeps x and
					// changes y. If both boxes are checked, the X lock wins.
					if (this.gridTargets.getLockMovesXCheck().isSelected())
					{

						curEntry.adjustPosition(this.context, curEntry.getTerrain(),
								new Point(newX, curEntry.getPosition().y));

					}
					else if (this.gridTargets.getLockMovesYCheck().isSelected())
					{

						curEntry.adjustPosition(this.context, curEntry.getTerrain(),
								new Point(curEntry.getPosition().x, newY));

					}
					else
					{

						curEntry.adjustPosition(this.context, curEntry.getTerrain(),
								new Point(newX, newY));

					}

					// True only for radii above 32 at this point. Because small radii keep the
					// anchor, repeated shuffles stay within r-1 of the same point instead of
					// drifting.
					if (lazyRadius <= 0 || lazyRadius > 32)
					{

						curEntry.setAnchor(curEntry.getPosition());

					}

				}

			}

			recordEdit("SHUFFLEENTITIES", true);
			LevelPainter.drawLevel(this.context, false, true, false);

		}

	}

}
