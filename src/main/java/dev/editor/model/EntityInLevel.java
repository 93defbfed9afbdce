/*
 * Models one entity placed in an editor level, holding its position, drawing flags, shrink and
 * rotation, object-animation values, passthru quantity and teleporter settings on top of the tile
 * data it inherits. The constructors take a spawning ID from the level model's counter; the main
 * one also records the source's ID in the editor context's parent list and then places the entity
 * through adjustPosition. adjustPosition clamps a requested point to level edges and fixed bounds,
 * then snaps it to a grid chosen from the category and the editor window's settings. Most flag
 * setters ignore categories they do not apply to and do nothing while the entity is locked. They
 * also keep eraser, no-overwrite, only-on-terrain and drawn-after-erasers mutually exclusive.
 */
package dev.editor.model;

import dev.common.ItemCategory;
import dev.common.TripleModeConstants;
import dev.app.ui.EditorWindow;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * An entity (terrain, object, steel, helper or group) placed in a level.
 */
public final class EntityInLevel extends TileEntity implements Serializable
{
	/**
	 * Taken from the level model's next-spawn counter, which the taking constructor then
	 * increments; in the main constructor this value is also the index written in the editor
	 * context's parent list. No setter exists, so it is fixed after construction.
	 */
	private int spawningId; // Slot in the level's list of parent entities; kept when undoing a deletion.
	private int insertIndex; // Insertion index of the entity in the level.
	/**
	 * Only the constructors and adjustPosition assign it, and adjustPosition stores the very Point
	 * it was given, so changing that Point later also moves this entity.
	 */
	private Point position;
	/**
	 * Both constructors set this to the position Point itself, not to a copy; the copy constructor
	 * uses the source's position, not the source's anchor.
	 */
	private Point anchor;
	/**
	 * setSelected stores false whenever visible is false, so an entity that is not visible can
	 * never become selected through the setter.
	 */
	private boolean selected;
	/**
	 * While true, adjustPosition returns at once and most flag, shrink, rotation and drag setters
	 * leave their fields unchanged.
	 */
	private boolean locked;

	/**
	 * Setting any one of eraser, objectDrawnAfterErasers, noOverwrite or onlyOnTerrain to true
	 * clears the other three, so at most one of them is true after any setter call.
	 */
	private boolean eraser;
	private boolean objectDrawnAfterErasers;
	private boolean noOverwrite;
	/**
	 * Inversion and rotation exclude each other: an inversion is refused while the angle is
	 * non-zero, and a non-zero angle or a shrink other than 1 clears both inversions.
	 */
	private boolean upDownInverted;
	private boolean leftRightInverted;
	private boolean onlyOnTerrain;
	/**
	 * This flag and steelEnabledTerrain can only change while the category is Terrain or still
	 * unset.
	 */
	private boolean oneWayEnabledTerrain;
	private boolean steelEnabledTerrain;
	private boolean background;
	private boolean foreground;
	/**
	 * setShrink clamps the value, so 0 becomes 1 and 9 becomes 5; for Object, Steel and Helper the
	 * setter returns early, so the field keeps its Java default of 0.
	 */
	private int shrink; // 1 to 5 (1 = no shrink)
	/**
	 * Stored in [0, 360): setRotationAngle turns a negative angle into 0 and reduces others modulo
	 * 360, so 370 is stored as 10.
	 */
	private int rotationAngle;
	/**
	 * Transient, so it is not written when the entity is serialized; the copy constructor reuses
	 * the source's image reference.
	 */
	private transient BufferedImage rotatedImage;
	private int dragFromX;
	private int dragFromY;
	private boolean visible;
	/**
	 * Both constructors copy this directly instead of calling setConfirmed.
	 */
	private boolean confirmed;

	// Objects animations
	private Point minMaxX;
	/**
	 * The main constructor defaults both ranges to (0, 0), the directions to (1, 1), start delay
	 * to 1, speed to 25 and loop to true.
	 */
	private Point minMaxY;
	private Point initialMoveDirections;
	private int startDelay; // In frames.
	private int speed; // In frames.
	private boolean loopMoves;
	private int startFrameIndex;

	// Objects
	private int passthruQuantity;

	// Helpers - teleporter
	private int teleporterIndex;
	/**
	 * The main constructor defaults this to 1 and the teleporter index to -1.
	 */
	private int teleporterFacingDirection;

	// Entities
	private String text2;
	/**
	 * No constructor sets these four flags, so they start as false; autoSteelEnabled is separate
	 * from the inherited isEnabled() value.
	 */
	private boolean passable;
	private boolean selectable;
	private boolean movable;
	private boolean autoSteelEnabled;

	/**
	 * Empty constructor.
	 */
	public EntityInLevel()
	{

	}

	/**
	 * Constructor to clone/copy entity already placed in Level.<br>
	 * @param srcEntityInLvl Source (original) entity to inherit from.
	 * @param levelModel Level Model's object.
	 * @param srcEntityInLvl_isUndoingDeleteEntityAction true to keep the source's spawning ID instead of taking a new one.
	 */
	public EntityInLevel(EntityInLevel srcEntityInLvl, Level levelModel, boolean srcEntityInLvl_isUndoingDeleteEntityAction)
	{
		// In the copy constructor, every setter below runs while this object's category is still
		// unset. The category is copied in only at the setTerrain call further down. So setters
		// that gate on category see no category yet. locked is copied only after them, so a
		// locked source still passes these fields on.
		super();

		// Visibility is copied first because setSelected, called further down, keeps a selection
		// only when the entity is visible.
		this.setVisible(srcEntityInLvl.isVisible());
		if (srcEntityInLvl_isUndoingDeleteEntityAction == true)
		{
			// Keep the source's spawning ID instead of taking a new one
			this.spawningId = srcEntityInLvl.spawningId;
		}
		else
		{
			// A copy takes the next counter value and moves the counter on, but unlike the main
			// constructor it writes nothing into the editor context's parent list.
			this.spawningId = levelModel.getIndexOfNextSpawnedEntity();
			levelModel.setIndexOfNextSpawnedEntity(this.spawningId + 1);
		}
		insertIndex = srcEntityInLvl.insertIndex; // Same index for the cloned entity
		// Position and anchor both refer to the source's own Point object, so the copy and the
		// source share it until one is given a new Point.
		position = srcEntityInLvl.position;
		anchor = srcEntityInLvl.position;
		setSelected(srcEntityInLvl.selected);

		setEraser(srcEntityInLvl.eraser);
		setObjectDrawnAfterErasers(srcEntityInLvl.objectDrawnAfterErasers);
		setNoOverwrite(srcEntityInLvl.noOverwrite);
		setUpDownInverted(srcEntityInLvl.upDownInverted);
		setLeftRightInverted(srcEntityInLvl.leftRightInverted);
		setOnlyOnTerrain(srcEntityInLvl.onlyOnTerrain);
		setOneWayEnabledTerrain(srcEntityInLvl.oneWayEnabledTerrain);
		setSteelEnabledTerrain(srcEntityInLvl.steelEnabledTerrain);
		setBackground(srcEntityInLvl.background);
		setForeground(srcEntityInLvl.foreground);
		// Shrink and rotation are copied after the inversion flags; since a shrink other than 1 or
		// a non-zero angle clears both inversions, an inversion survives only when the source had
		// shrink 1 and angle 0.
		setShrink(srcEntityInLvl.shrink);
		setRotationAngle(srcEntityInLvl.rotationAngle);

		setDragFromX(srcEntityInLvl.dragFromX);
		setDragFromY(srcEntityInLvl.dragFromY);
		locked = srcEntityInLvl.locked;

		// These three Points are shared with the source, not copied, so changing one of them in
		// place affects both entities.
		minMaxX = srcEntityInLvl.minMaxX;
		minMaxY = srcEntityInLvl.minMaxY;
		initialMoveDirections = srcEntityInLvl.initialMoveDirections;
		startDelay = srcEntityInLvl.startDelay;
		speed = srcEntityInLvl.speed;
		loopMoves = srcEntityInLvl.loopMoves;
		startFrameIndex = srcEntityInLvl.startFrameIndex;

		passthruQuantity = srcEntityInLvl.passthruQuantity;

		teleporterIndex = srcEntityInLvl.teleporterIndex;
		teleporterFacingDirection = srcEntityInLvl.teleporterFacingDirection;

		text2 = ""; // Empty by default

		this.setKind(srcEntityInLvl.kind);
		this.setVariant(srcEntityInLvl.variant);
		this.setFrame(srcEntityInLvl.frame);
		this.setName(srcEntityInLvl.name);
		// From this call on, getTerrain() returns the source's category and the category checks in
		// the setters apply.
		this.setTerrain(srcEntityInLvl.terrain);
		this.setImage(srcEntityInLvl.image);
		this.rotatedImage = srcEntityInLvl.rotatedImage;
		this.setIcon(srcEntityInLvl.icon);
		this.setSize(srcEntityInLvl.size);
		// The display size is taken from the source's size, not from the source's display size.
		this.setDisplaySize(srcEntityInLvl.size);
		// The copy always calls setEnabled2(false), whatever the source's value was.
		this.setEnabled2(false);
		// Runs after the category is known, so setOnlyOnTerrain now returns early for Terrain,
		// Steel and Helper entities.
		if (noOverwrite == true)
		{
			setOnlyOnTerrain(false);
		}
		this.confirmed = srcEntityInLvl.confirmed;
	}

	/**
	 * Constructor that also sets the object animation, passthru quantity and teleporter values.
	 */
	public EntityInLevel(EditorWindow editorWindow, int srcEntityInLvl_spawningID, boolean srcEntityInLvl_isUndoingDeleteEntityAction, int kind, int variant, String name, ItemCategory type, BufferedImage image, Icon icon, Dimension size, boolean enabled, int insertIndex, Point position, int animationStartIndex, int flags1, int item01Code, int item02Code, String item02Name, int item03Index, int item04Index, int item0506Code, int hexOffset, TileSlot tileSlot1, TileSlot tileSlot2, TileSlot tileSlot3, TileSlot tileSlot4, TileSlot tileSlot5, TileSlot tileSlot6, TileSlot tileSlot7, TileSlot tileSlot8, boolean confirmed,
		Point minMaxX, Point minMaxY, Point initialMoveDirections, int startDelay, int speed, boolean loopMoves, int startFrameIndex, int passthruQuantity, int teleporterIndex, int teleporterFacingDirection) // For objects animations
	{
		// The main constructor runs first and sets every default; the lines below then overwrite
		// the animation, passthru and teleporter values.
		this(editorWindow, srcEntityInLvl_spawningID, srcEntityInLvl_isUndoingDeleteEntityAction, kind, variant, name, type, image, icon, size, enabled, insertIndex, position, animationStartIndex, flags1, item01Code, item02Code, item02Name, item03Index, item04Index, item0506Code, hexOffset, tileSlot1, tileSlot2, tileSlot3, tileSlot4, tileSlot5, tileSlot6, tileSlot7, tileSlot8, confirmed);
		this.minMaxX = minMaxX;
		this.minMaxY = minMaxY;
		this.initialMoveDirections = initialMoveDirections;
		this.startDelay = startDelay;
		this.speed = speed;
		this.loopMoves = loopMoves;
		this.startFrameIndex = startFrameIndex;

		// Goes through the setter, so the given quantity is kept only for the four object step
		// values and becomes -1 otherwise.
		this.setPassthruQuantity(passthruQuantity);

		this.teleporterIndex = teleporterIndex;
		this.teleporterFacingDirection = teleporterFacingDirection;

		text2 = ""; // Empty by default
	}

	/**
	 * Main constructor.
	 *
	 * @param srcEntityInLvl_spawningID Spawning ID of the source entity.
	 * @param type Category of the entity.
	 * @param insertIndex Insertion index of the entity in the level.
	 * @param position Requested position; adjusted to the grids and bounds.
	 */
	public EntityInLevel(EditorWindow editorWindow, int srcEntityInLvl_spawningID, boolean srcEntityInLvl_isUndoingDeleteEntityAction, int kind, int variant, String name, ItemCategory type, BufferedImage image, Icon icon, Dimension size, boolean enabled, int insertIndex, Point position, int animationStartIndex, int flags1, int item01Code, int item02Code, String item02Name, int item03Index, int item04Index, int item0506Code, int hexOffset, TileSlot tileSlot1, TileSlot tileSlot2, TileSlot tileSlot3, TileSlot tileSlot4, TileSlot tileSlot5, TileSlot tileSlot6, TileSlot tileSlot7, TileSlot tileSlot8, boolean confirmed)
	{
		// super receives the category, so from here the category-gated setters below apply their
		// checks; for example setShrink(1) leaves an Object's shrink at 0.
		super(kind, variant, name, type, image, icon, size, enabled, animationStartIndex, flags1, item01Code, item02Code, item02Name, item03Index, item04Index, item0506Code, hexOffset, tileSlot1, tileSlot2, tileSlot3, tileSlot4, tileSlot5, tileSlot6, tileSlot7, tileSlot8);

		this.insertIndex = insertIndex;

		System.out.println("\n\n !!!!!!! DEBUG_EntityInLevel_constructor() !!!!!!!");
		System.out.println("EntityInLevel: this.getEntitySpawningId()=" + this.spawningId + " vs srcEntityInLevel_spawningID=" + srcEntityInLvl_spawningID + "");

		// When undoing a deletion, the parent list is left untouched and the given ID is reused as
		// it is.
		if (srcEntityInLvl_isUndoingDeleteEntityAction == true)
		{
			this.spawningId = srcEntityInLvl_spawningID; // Keep the source's spawning ID instead of taking a new one
		}
		else
		{
			// Reads the shared counter, then stores the next value so the following entity gets a
			// different ID.
			this.spawningId = editorWindow.getEditorContext().getModel().getIndexOfNextSpawnedEntity();
			editorWindow.getEditorContext().getModel().setIndexOfNextSpawnedEntity(spawningId + 1); // Auto-increment the counter for the next spawned entity
			// The list must reach index spawningId before set() is called, or set() would throw
			// IndexOutOfBoundsException.
			if (this.spawningId >= editorWindow.getEditorContext().getListOfParentEntities().size())
			{
				// Example: size 2 and ID 4, so i runs 0 to 4; at i = 2, 3 and 4 the size is
				// reached, and each appends -1, growing the list to 5 so index 4 is valid. An
				// index below the size that holds null also triggers an append at the end.
				for (int i = 0; i <= this.spawningId; i++) // Pad the list so that the new spawning ID is a valid index
				{
					if (
							(i >= editorWindow.getEditorContext().getListOfParentEntities().size())
							||
							(editorWindow.getEditorContext().getListOfParentEntities().get(i) == null)
					)
					{
						System.out.println("DEBUG_EntityInLevel_constructor() #1: i=" + i + " vs getEntitySpawningId()=" + this.spawningId);
						editorWindow.getEditorContext().getListOfParentEntities().add(-1);
						System.out.println("DEBUG_EntityInLevel_constructor() #2: MVCController.getEditorContext().getListOfParentEntities().size()=" + editorWindow.getEditorContext().getListOfParentEntities().size());
					}
				}
			}
			// Records the source's spawning ID under this entity's new ID in the parent list.
			editorWindow.getEditorContext().getListOfParentEntities().set(this.spawningId, srcEntityInLvl_spawningID);
			System.out.println("DEBUG_EntityInLevel_constructor() #3: MVCController.getEditorContext().getListOfParentEntities().size()=" + editorWindow.getEditorContext().getListOfParentEntities().size());
		}

		System.out.println("DEBUG_EntityInLevel_constructor(): insertIndex=" + this.insertIndex + ", newEntity_getEntitySpawningId()=" + this.spawningId);

		// Runs while locked still has its default false, so the early return in adjustPosition
		// cannot fire here; it also needs the size and enabled flag that super has already set.
		adjustPosition(editorWindow, type, position);
		// The anchor is the same Point that adjustPosition just adjusted and stored as the
		// position.
		this.anchor = position;
		// visible is still false at this point, so this stores false either way.
		this.setSelected(false);
		this.locked = false;

		this.setEraser(false);
		this.setObjectDrawnAfterErasers(false);
		this.setNoOverwrite(false);
		this.setUpDownInverted(false);
		this.setLeftRightInverted(false);
		this.setOnlyOnTerrain(false);
		this.setSteelEnabledTerrain(false);
		// An enabled entity starts steel-enabled, but the setter only accepts this for Terrain, so
		// other categories stay false.
		if (enabled)
		{
			this.setSteelEnabledTerrain(true);
		}
		this.setBackground(false);
		this.setForeground(false);
		this.setShrink(1);
		this.setRotationAngle(0);

		this.setDragFromX(0);
		this.setDragFromY(0);

		// Object animation defaults
		minMaxX = new Point(0, 0);
		minMaxY = new Point(0, 0);
		initialMoveDirections = new Point(1, 1);
		startDelay = 1;
		speed = 25; // In frames.
		loopMoves = true;
		startFrameIndex = 0;

		// -1 asks for the "no quantity" value; the setter would turn any other value into -1 as
		// well for entities outside the four object step values.
		this.setPassthruQuantity(-1);

		teleporterIndex = -1;
		teleporterFacingDirection = 1;
		text2 = ""; // Empty by default

		this.setOneWayEnabledTerrain(false);
		// One-way starts on only for Terrain, and only when the editor window's one-way item is
		// selected at creation.
		if ((getTerrain() == ItemCategory.Terrain) && (editorWindow.getOneWayItem().isSelected()))
		{
			this.setOneWayEnabledTerrain(true);
		}
		this.setNoOverwrite(false);
		// For an Object, the window's no-overwrite item decides the starting value;
		// setNoOverwrite(true) also clears the other exclusive drawing flags.
		if ((getTerrain() == ItemCategory.Object) && (editorWindow.getNoOverwriteItem().isSelected()))
		{
			this.setNoOverwrite(true);
			this.setOnlyOnTerrain(false);
		}

		this.confirmed = confirmed;

		// Visibility is switched on last, after the selection has already been forced to false.
		this.setVisible(true);
		editorWindow.getEntityMenuItem().setEnabled(false);
	}

	/**
	 * Equal only when the tile data match, the positions match and eleven drawing flags match;
	 * objectDrawnAfterErasers, one-way, steel, selection, lock, animation and teleporter values
	 * are not compared. Both positions must be non-null, since their x and y are read directly.
	 */
	public static boolean isSameEntity(EntityInLevel e1, EntityInLevel e2)
	{
		if (TileEntity.isSameTile(e1, e2) == false)
		{
			return false;
		}
		else
		{
			if (e1.position.x != e2.position.x)
			{
				return false;
			}
			if (e1.position.y != e2.position.y)
			{
				return false;
			}
			if (e1.eraser != e2.eraser)
			{
				return false;
			}
			if (e1.noOverwrite != e2.noOverwrite)
			{
				return false;
			}
			if (e1.upDownInverted != e2.upDownInverted)
			{
				return false;
			}
			if (e1.leftRightInverted != e2.leftRightInverted)
			{
				return false;
			}
			if (e1.onlyOnTerrain != e2.onlyOnTerrain)
			{
				return false;
			}
			if (e1.background != e2.background)
			{
				return false;
			}
			if (e1.foreground != e2.foreground)
			{
				return false;
			}
			if (e1.shrink != e2.shrink)
			{
				return false;
			}
			if (e1.rotationAngle != e2.rotationAngle)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns a multi-line dump of the entity; the line labelled isAutoSteelEnabled prints
	 * isEnabled(), not the autoSteelEnabled field.
	 */
	@Override
	public final String toString()
	{
		return "EntityInLevel:" + "\n"
				+ "- entityInsertIndexInLevel\t= " + this.insertIndex + "\n"
				+ "- entityIndexInTileset\t\t= " + this.getKind() + "\n"
				+ "- entityIndexInJList\t\t= " + this.getVariant() + "\n"
				+ "- entityName\t\t\t= " + this.getName() + "\n"
				+ "- entityType\t\t\t= " + this.getTerrain() + "\n"
				+ "- entityImage\t\t\t= " + this.getImage2() + "\n"
				+ "- entityImage_rotated\t= " + this.rotatedImage + "\n"
				+ "- entityIcon\t\t\t= " + this.getIcon() + "\n"
				+ "- entityDimension\t\t= " + this.getSize() + "\n"
				+ "- entityDimension_originalDimension = " + this.getDisplaySize() + "\n"
				+ "- entityPositionInLevel\t\t= " + this.position + "\n"
				+ "- isEntitySelected\t\t= " + this.selected + "\n"
				+ "- isEntityEraser\t\t= " + this.eraser + "\n"
				+ "- isObjectDrawnAfterErasers = " + this.isObjectDrawnAfterErasers() + "\n"
				+ "- isEntityNoOverwrite\t\t= " + this.noOverwrite + "\n"
				+ "- isEntityUpDownInverted\t= " + this.upDownInverted + "\n"
				+ "- isEntityLeftRightInverted\t= " + this.leftRightInverted + "\n"
				+ "- isEntityOnlyOnTerrain\t\t= " + this.onlyOnTerrain + "\n"
				+ "- isEntityOnlyOnTerrain_oneWayEnabledTerrain = " + this.oneWayEnabledTerrain + "\n"
				+ "- isEntitySteelEnabledTerrain = " + this.steelEnabledTerrain + "\n"
				+ "- isEntityBackground\t\t= " + this.background + "\n"
				+ "- isEntityForeground\t\t= " + this.foreground + "\n"
				+ "- entityShrink\t\t= " + this.shrink + "\n"
				+ "- entityRotationAngle= " + this.rotationAngle + "\n"
				+ "- dragFromX\t\t\t= " + this.dragFromX + "\n"
				+ "- dragFromY\t\t\t= " + this.dragFromY + "\n"
				+ "- isEntityVisible\t\t= " + this.visible + "\n"
				+ "- isAutoSteelEnabled=" + isEnabled() + "\n"
				+ "- objAnimation_minMaxPositions_x=" + minMaxX + "\n"
				+ "- objAnimation_minMaxPositions_y=" + minMaxY + "\n"
				+ "- objAnimation_initialMoveDirections=" + initialMoveDirections + "\n"
				+ "- objAnimation_startDelayInNbFrames=" + startDelay + "\n"
				+ "- objAnimation_speedInNbFrames=" + speed + "\n"
				+ "- objAnimation_loopMoves=" + loopMoves + "\n"
				+ "- objAnimation_startFrameIndex=" + startFrameIndex + "\n"
				+ "- obj_passthruQuantity=" + passthruQuantity + "\n"
				+ "- obj_teleporterIndex=" + teleporterIndex + "\n"
				+ "- obj_teleporterFacingDirection=" + teleporterFacingDirection;
	}

	/**
	 * ============== Getters & Setters ==============
	 */

	public final int getSpawningId()
	{
		return spawningId;
	}

	public final void setInsertIndex(int insertIndex)
	{
		this.insertIndex = insertIndex;
	}
	public final int getInsertIndex()
	{
		return insertIndex;
	}

	/**
	 * Returns the stored Point itself, so a caller changing it moves the entity without going
	 * through adjustPosition.
	 */
	public final Point getPosition()
	{
		return position;
	}
	/**
	 * Clamps the given position to the level edges and bounds, snaps it to the grid that applies to the category, then stores it.
	 * The given point is modified in place.
	 */
	public final void adjustPosition(EditorWindow editorWindow, ItemCategory categoryTerrainOrObject, Point someEntity_position)
	{
		// A locked entity keeps its position; the given point is neither changed nor stored.
		if (locked == true)
		{
			return;
		}

		Level levelModel;
		levelModel = editorWindow.getEditorContext().getModel();
		int levelWidth = levelModel.getLevelWidth();
		int levelHeight = levelModel.getLevelHeight();

		// Edge clamping keeps the whole entity inside the level: with width 1000, entity width 50
		// and x = 960, 960 + 50 >= 1000, so x becomes 1000 - 50 - 1 = 949.
		boolean snapToEdgeX = editorWindow.sidePanel.getBordersOnXCheck().isSelected();
		boolean snapToEdgeY = editorWindow.sidePanel.getBordersOnYCheck().isSelected();
		if (snapToEdgeX == true)
		{
			if (someEntity_position.x < 0)
			{
				someEntity_position.x = 0;
			}
			else
			{
				if (someEntity_position.x + this.getSize().width >= levelWidth)
				{
					someEntity_position.x = levelWidth - this.getSize().width - 1;
				}
			}
		}
		if (snapToEdgeY == true)
		{
			if (someEntity_position.y < 0)
			{
				someEntity_position.y = 0;
			}
			else
			{
				if (someEntity_position.y + this.getSize().height >= levelHeight)
				{
					someEntity_position.y = levelHeight - this.getSize().height - 1;
				}
			}
		}

		// In the second color mode x is held between getClampedX() + 1 and getClampedWidth() minus
		// the entity width, so x = 100 with getClampedX() = 100 becomes 101; the third mode does
		// the same for y.
		if (editorWindow.getColorMode() == TripleModeConstants.SECOND)
		{
			if (someEntity_position.x <= editorWindow.getClampedX())
			{
				someEntity_position.x = editorWindow.getClampedX() + 1;
			}
			else if (someEntity_position.x + this.getSize().width >= editorWindow.getClampedWidth())
			{
				someEntity_position.x = editorWindow.getClampedWidth() - this.getSize().width;
			}
		}
		else if (editorWindow.getColorMode() == TripleModeConstants.THIRD)
		{
			if (someEntity_position.y <= editorWindow.getClampedY())
			{
				someEntity_position.y = editorWindow.getClampedY() + 1;
			}
			else if (someEntity_position.y + this.getSize().height >= editorWindow.getClampedHeight())
			{
				someEntity_position.y = editorWindow.getClampedHeight() - this.getSize().height;
			}
		}

		// Outside advanced mode, keep the entity within fixed bounds that depend on its category
		if (levelModel.isAdvancedMode() == false)
		{
			// These bounds apply to the top-left corner only. A category other than the four below
			// keeps all four edges at 0, so its position becomes (0, 0).
			int entityPositionEdge_X = 0;
			int entityPositionEdge_X2 = 0;
			int entityPositionEdge_Y = 0;
			int entityPositionEdge_Y2 = 0;

			if (categoryTerrainOrObject == ItemCategory.Terrain)
			{
				entityPositionEdge_X = -32;
				entityPositionEdge_X2 = 3166;
				entityPositionEdge_Y = -260;
				entityPositionEdge_Y2 = 318;
			}
			else if (categoryTerrainOrObject == ItemCategory.Object)
			{
				entityPositionEdge_X = -48;
				entityPositionEdge_X2 = 3152;
				entityPositionEdge_Y = -82;
				entityPositionEdge_Y2 = 318;
			}
			else if ((categoryTerrainOrObject == ItemCategory.Steel) || (categoryTerrainOrObject == ItemCategory.Helper))
			{
				entityPositionEdge_X = -32;
				entityPositionEdge_X2 = 3160;
				entityPositionEdge_Y = 0;
				entityPositionEdge_Y2 = 312;
			}
			// Example for an Object: x = -60 is below -48 and becomes -48, and y = 400 is above
			// 318 and becomes 318.
			if (someEntity_position.x < entityPositionEdge_X)
			{
				someEntity_position.x = entityPositionEdge_X;
			}
			else if (someEntity_position.x > entityPositionEdge_X2)
			{
				someEntity_position.x = entityPositionEdge_X2;
			}
			if (someEntity_position.y < entityPositionEdge_Y)
			{
				someEntity_position.y = entityPositionEdge_Y;
			}
			else if (someEntity_position.y > entityPositionEdge_Y2)
			{
				someEntity_position.y = entityPositionEdge_Y2;
			}
		}

		// Only the local category changes, so an enabled entity of any category takes the steel
		// grid branch below.
		if (this.enabled) // Enabled entities snap like steel
		{
			categoryTerrainOrObject = ItemCategory.Steel;
		}

		// Every snap below is integer division, which truncates toward zero: with a grid of 16, x
		// = 37 becomes 32 and x = -37 becomes -32.
		if (categoryTerrainOrObject == ItemCategory.Terrain)
		{
			if (editorWindow.isSnapEnabled() == true)
			{
				int horizontalTileGrid;
				horizontalTileGrid = editorWindow.getRecentClickX();
				// A zero or negative grid is raised to 1, which leaves the coordinate unchanged
				// instead of dividing by zero.
				if (horizontalTileGrid <= 0)
				{
					horizontalTileGrid = 1;
				}
				someEntity_position.x = (someEntity_position.x / horizontalTileGrid) * horizontalTileGrid;
			}
			else
			{
				// Category grid first, then the custom grid, then the default grid
				if ((editorWindow.getSnapDisableItemSynced().isSelected() == false) && (editorWindow.sidePanel.getSnapOnXCheck().isSelected() == true))
				{
					// Integer.valueOf throws NumberFormatException when the field text is not an
					// integer, and that exception leaves this method before the position is
					// stored.
					int customLsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapWidthField().getText());
					if (customLsbOffset != 1)
					{
						if (customLsbOffset <= 0)
						{
							customLsbOffset = 1;
						}
						someEntity_position.x = (someEntity_position.x / customLsbOffset) * customLsbOffset;
					}
				}
				else if (editorWindow.sidePanel.getSnapOnXCheck().isSelected() == false)
				{
					int groupGridX;
					groupGridX = editorWindow.getSnapGridX();
					if (groupGridX != 1)
					{
						if (groupGridX <= 0)
						{
							groupGridX = 1;
						}
						someEntity_position.x = (someEntity_position.x / groupGridX) * groupGridX;
					}
				}
			}
			// The vertical snap works like the horizontal one, with getRecentClickY() as the grid
			// when guides are enabled.
			if (editorWindow.isGuidesEnabled() == true)
			{
				int verticalTileGrid;
				verticalTileGrid = editorWindow.getRecentClickY();
				if (verticalTileGrid <= 0)
				{
					verticalTileGrid = 1;
				}
				someEntity_position.y = (someEntity_position.y / verticalTileGrid) * verticalTileGrid;
			}
			else
			{
				if ((editorWindow.getSnapDisableItemSynced().isSelected() == false) && (editorWindow.sidePanel.getSnapOnYCheck().isSelected() == true))
				{
					int customMsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapHeightField().getText());
					if (customMsbOffset != 1)
					{
						if (customMsbOffset <= 0)
						{
							customMsbOffset = 1;
						}
						someEntity_position.y = (someEntity_position.y / customMsbOffset) * customMsbOffset;
					}
				}
				else if (editorWindow.sidePanel.getSnapOnYCheck().isSelected() == false)
				{
					int offsetY;
					offsetY = editorWindow.getSnapGridY();
					if (offsetY != 1)
					{
						if (offsetY <= 0)
						{
							offsetY = 1;
						}
						someEntity_position.y = (someEntity_position.y / offsetY) * offsetY;
					}
				}
			}
		}
		else if (categoryTerrainOrObject == ItemCategory.Object)
		{
			// Unlike the Terrain branch, these grid values are not raised to 1, so a grid of 0
			// throws ArithmeticException.
			if (editorWindow.isRectangularSelectEnabled() == true)
			{
				int horizontalObjectGrid;
				horizontalObjectGrid = editorWindow.getLastTileX();
				someEntity_position.x = (someEntity_position.x / horizontalObjectGrid) * horizontalObjectGrid;
			}
			else
			{
				// Category grid first, then the custom grid, then the default grid
				if ((editorWindow.getSnapDisableItemSynced().isSelected() == false) && (editorWindow.sidePanel.getSnapOnXCheck().isSelected() == true))
				{
					int customLsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapWidthField().getText());
					if (customLsbOffset != 1)
					{
						someEntity_position.x = (someEntity_position.x / customLsbOffset) * customLsbOffset;
					}
				}
				else if (editorWindow.sidePanel.getSnapOnXCheck().isSelected() == false)
				{
					int groupGridX;
					groupGridX = editorWindow.getSnapGridX();
					if (groupGridX != 1)
					{
						someEntity_position.x = (someEntity_position.x / groupGridX) * groupGridX;
					}
				}
			}
			// Vertical object snapping uses getLastTileY() when steel-only mode is on, otherwise
			// the same custom or default grid rules as x.
			if (editorWindow.isSteelOnlyMode() == true)
			{
				int verticalObjectGrid;
				verticalObjectGrid = editorWindow.getLastTileY();
				someEntity_position.y = (someEntity_position.y / verticalObjectGrid) * verticalObjectGrid;
			}
			else
			{
				if ((editorWindow.getSnapDisableItemSynced().isSelected() == false) && (editorWindow.sidePanel.getSnapOnYCheck().isSelected() == true))
				{
					int customMsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapHeightField().getText());
					if (customMsbOffset != 1)
					{
						someEntity_position.y = (someEntity_position.y / customMsbOffset) * customMsbOffset;
					}
				}
				else if (editorWindow.sidePanel.getSnapOnYCheck().isSelected() == false)
				{
					int offsetY;
					offsetY = editorWindow.getSnapGridY();
					if (offsetY != 1)
					{
						someEntity_position.y = (someEntity_position.y / offsetY) * offsetY;
					}
				}
			}
		}
		else if (categoryTerrainOrObject == ItemCategory.Steel)
		{
			// Steel entities, and every enabled entity, use getTileCountX() as the x grid while
			// tiles are visible.
			if (editorWindow.isTileVisible() == true)
			{
				int horizontalSteelGrid;
				horizontalSteelGrid = editorWindow.getTileCountX();
				someEntity_position.x = (someEntity_position.x / horizontalSteelGrid) * horizontalSteelGrid;
			}
			else
			{
				// Category grid first, then the custom grid, then the default grid
				if ((editorWindow.getSnapDisableItemSynced().isSelected() == false) && (editorWindow.sidePanel.getSnapOnXCheck().isSelected() == true))
				{
					int customLsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapWidthField().getText());
					if (customLsbOffset != 1)
					{
						someEntity_position.x = (someEntity_position.x / customLsbOffset) * customLsbOffset;
					}
				}
				else if (editorWindow.sidePanel.getSnapOnXCheck().isSelected() == false)
				{
					int groupGridX;
					groupGridX = editorWindow.getSnapGridX();
					if (groupGridX != 1)
					{
						someEntity_position.x = (someEntity_position.x / groupGridX) * groupGridX;
					}
				}
			}
			// The steel y grid is getTileCountY() while the overlay is visible.
			if (editorWindow.isOverlayVisible() == true)
			{
				int verticalSteelGrid;
				verticalSteelGrid = editorWindow.getTileCountY();
				someEntity_position.y = (someEntity_position.y / verticalSteelGrid) * verticalSteelGrid;
			}
			else
			{
				if ((editorWindow.getSnapDisableItemSynced().isSelected() == false) && (editorWindow.sidePanel.getSnapOnYCheck().isSelected() == true))
				{
					int customMsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapHeightField().getText());
					if (customMsbOffset != 1)
					{
						someEntity_position.y = (someEntity_position.y / customMsbOffset) * customMsbOffset;
					}
				}
				else if (editorWindow.sidePanel.getSnapOnYCheck().isSelected() == false)
				{
					int offsetY;
					offsetY = editorWindow.getSnapGridY();
					if (offsetY != 1)
					{
						someEntity_position.y = (someEntity_position.y / offsetY) * offsetY;
					}
				}
			}
		}
		else if (categoryTerrainOrObject == ItemCategory.Helper)
		{
			// For Helper and Group the custom grid is used whenever the x check is on, without
			// looking at the snap-disable item, and the default grid whenever it is off.
			if (editorWindow.isLevelEdited() == true)
			{
				int horizontalHelperGrid;
				horizontalHelperGrid = editorWindow.getRowCount();
				someEntity_position.x = (someEntity_position.x / horizontalHelperGrid) * horizontalHelperGrid;
			}
			else
			{
				// Category grid first, then the custom grid, then the default grid
				if (editorWindow.sidePanel.getSnapOnXCheck().isSelected() == true)
				{
					int customLsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapWidthField().getText());
					if (customLsbOffset != 1)
					{
						someEntity_position.x = (someEntity_position.x / customLsbOffset) * customLsbOffset;
					}
				}
				else
				{
					int groupGridX;
					groupGridX = editorWindow.getSnapGridX();
					if (groupGridX != 1)
					{
						someEntity_position.x = (someEntity_position.x / groupGridX) * groupGridX;
					}
				}
			}
			// Helper y uses getColumnCount() as the grid while the preview is pinned.
			if (editorWindow.isPreviewPinned() == true)
			{
				int verticalHelperGrid;
				verticalHelperGrid = editorWindow.getColumnCount();
				someEntity_position.y = (someEntity_position.y / verticalHelperGrid) * verticalHelperGrid;
			}
			else
			{
				if (editorWindow.sidePanel.getSnapOnYCheck().isSelected() == true)
				{
					int customMsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapHeightField().getText());
					if (customMsbOffset != 1)
					{
						someEntity_position.y = (someEntity_position.y / customMsbOffset) * customMsbOffset;
					}
				}
				else
				{
					int offsetY;
					offsetY = editorWindow.getSnapGridY();
					if (offsetY != 1)
					{
						someEntity_position.y = (someEntity_position.y / offsetY) * offsetY;
					}
				}
			}
		}
		else if (categoryTerrainOrObject == ItemCategory.Group)
		{
			// Group x uses getColumnIndex() as the grid while the palette is visible.
			if (editorWindow.isPaletteVisible() == true)
			{
				int horizontalGroupGrid;
				horizontalGroupGrid = editorWindow.getColumnIndex();
				someEntity_position.x = (someEntity_position.x / horizontalGroupGrid) * horizontalGroupGrid;
			}
			else
			{
				// Category grid first, then the custom grid, then the default grid
				if (editorWindow.sidePanel.getSnapOnXCheck().isSelected() == true)
				{
					int customLsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapWidthField().getText());
					if (customLsbOffset != 1)
					{
						someEntity_position.x = (someEntity_position.x / customLsbOffset) * customLsbOffset;
					}
				}
				else
				{
					int groupGridX;
					groupGridX = editorWindow.getSnapGridX();
					if (groupGridX != 1)
					{
						someEntity_position.x = (someEntity_position.x / groupGridX) * groupGridX;
					}
				}
			}
			// Group y uses getFrameIndex() as the grid while the info view is visible.
			if (editorWindow.isInfoVisible() == true)
			{
				int verticalGroupGrid;
				verticalGroupGrid = editorWindow.getFrameIndex();
				someEntity_position.y = (someEntity_position.y / verticalGroupGrid) * verticalGroupGrid;
			}
			else
			{
				if (editorWindow.sidePanel.getSnapOnYCheck().isSelected() == true)
				{
					int customMsbOffset = Integer.valueOf(editorWindow.sidePanel.getSnapHeightField().getText());
					if (customMsbOffset != 1)
					{
						someEntity_position.y = (someEntity_position.y / customMsbOffset) * customMsbOffset;
					}
				}
				else
				{
					int offsetY;
					offsetY = editorWindow.getSnapGridY();
					if (offsetY != 1)
					{
						someEntity_position.y = (someEntity_position.y / offsetY) * offsetY;
					}
				}
			}
		}

		// Stores the caller's Point object, now adjusted, so the caller and this entity share it.
		this.position = someEntity_position;
	}

	public final Point getAnchor()
	{
		return anchor;
	}
	public final void setAnchor(Point anchor)
	{
		this.anchor = anchor;
	}

	public final boolean isSelected2()
	{
		return this.selected;
	}
		public final void setSelected(boolean selected)
		{
		// Selection depends on visibility, so setVisible must run before setSelected(true) for the
		// selection to stick.
		if (this.visible == true)
		{
			this.selected = selected;
		}
		else
		{
			this.selected = false;
		}
	}

	public final boolean isLocked()
	{
		return this.locked;
	}
		/**
		 * The lock does not block setVisible, setConfirmed, the animation, passthru or teleporter
		 * setters, or the entity setters further down.
		 */
		public final void setLocked(boolean locked)
		{
		this.locked = locked;
	}

	public final void setEraser(boolean eraser)
	{
		// Only Terrain, Group and entities with no category yet can change the eraser flag.
		if (getTerrain() == ItemCategory.Object)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Steel)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Helper)
		{
			return;
		}

		if (locked == false)
		{
			this.eraser = eraser;
			if (eraser == true)
			{
				noOverwrite = false;
				onlyOnTerrain = false;
				objectDrawnAfterErasers = false;
			}
		}
	}
		public final boolean isEraser()
		{
		return this.eraser;
	}

	public final void setNoOverwrite(boolean noOverwrite)
	{
		// setNoOverwrite and setSteelEnabledTerrain call each other, but only with false, and
		// passing false to either does not call the other, so the calls end after one step.
		if (getTerrain() == ItemCategory.Steel)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Helper)
		{
			return;
		}

		if (locked == false)
		{
			this.noOverwrite = noOverwrite;
			if (noOverwrite == true)
			{
				eraser = false;
				onlyOnTerrain = false;
				objectDrawnAfterErasers = false;
				// For non-Terrain categories this call returns at once, so only Terrain loses its
				// steel flag here.
				this.setSteelEnabledTerrain(false);
			}
		}
	}
		public final boolean isNoOverwrite()
		{
		return this.noOverwrite;
	}

	public final void setUpDownInverted(boolean upDownInverted)
	{
		if (getTerrain() == ItemCategory.Object)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Steel)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Helper)
		{
			return;
		}

		if (locked == false)
		{
			if (upDownInverted == true)
			{
				// Shows a modal error dialog with no parent window and returns, leaving the flag
				// unchanged.
				if (rotationAngle != 0) // A rotated entity cannot be inverted
				{
					JOptionPane.showMessageDialog(null, "Can't perform 'Invert Up<=>Down' because entity is rotated.\nTo proceed, then reset entity's rotation angle to zero, first.", "Error!", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			this.upDownInverted = upDownInverted;
			if (this.upDownInverted == true)
			{
				// setShrink(1) does not clear inversions, because it clears them only for a shrink
				// other than 1.
				this.setShrink(1);
			}
		}
	}
		public final boolean isUpDownInverted()
		{
		return this.upDownInverted;
	}

	public final void setLeftRightInverted(boolean leftRightInverted)
	{
		if (getTerrain() == ItemCategory.Object)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Steel)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Helper)
		{
			return;
		}

		if (locked == false)
		{
			if (leftRightInverted == true)
			{
				if (rotationAngle != 0) // A rotated entity cannot be inverted
				{
					JOptionPane.showMessageDialog(null, "Can't perform 'Invert Left<=>Right' because entity is rotated.\nTo proceed, then reset entity's rotation angle to zero, first.", "Error!", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			this.leftRightInverted = leftRightInverted;
			if (this.leftRightInverted == true)
			{
				this.setShrink(1);
			}
		}
	}
		public final boolean isLeftRightInverted()
		{
		return this.leftRightInverted;
	}

	public final void setOnlyOnTerrain(boolean onlyOnTerrain)
	{
		// Only Object, Group and entities with no category yet can change this flag.
		if (getTerrain() == ItemCategory.Terrain)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Steel)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Helper)
		{
			return;
		}

		if (locked == false)
		{
			this.onlyOnTerrain = onlyOnTerrain;
			if (onlyOnTerrain == true)
			{
				noOverwrite = false;
				eraser = false;
				objectDrawnAfterErasers = false;
			}
		}
	}
		public final boolean isOnlyOnTerrain()
		{
		return this.onlyOnTerrain;
	}

	public final void setOneWayEnabledTerrain(boolean oneWayEnabledTerrain)
	{
		// A null category passes this check, which lets the copy constructor copy the flag before
		// the category is set.
		if ((getTerrain() != null) && (getTerrain() != ItemCategory.Terrain))
		{
			return;
		}

		if (locked == false)
		{
			this.oneWayEnabledTerrain = oneWayEnabledTerrain;
		}
	}
		public final boolean isOneWayEnabledTerrain()
		{
		return this.oneWayEnabledTerrain;
	}

	public final void setSteelEnabledTerrain(boolean steelEnabledTerrain)
	{
		if ((getTerrain() != null) && (getTerrain() != ItemCategory.Terrain))
		{
			return;
		}

		if (locked == false)
		{
			this.steelEnabledTerrain = steelEnabledTerrain;
			if (steelEnabledTerrain == true) // Mutually exclusive with no-overwrite
			{
				this.setNoOverwrite(false);
			}
		}
	}
		public final boolean isSteelEnabledTerrain()
		{
		return this.steelEnabledTerrain;
	}

	public final void setBackground(boolean background)
	{
		if (locked == false)
		{
			this.background = background;
		}
	}
		public final boolean isBackground()
		{
		return this.background;
	}

	public final void setForeground(boolean foreground)
	{
		if (locked == false)
		{
			this.foreground = foreground;
		}
	}
		public final boolean isForeground()
		{
		return this.foreground;
	}

	public final int getShrink()
	{
		return this.shrink;
	}
		/**
		 * Clamping happens before the lock check, but a locked entity still keeps its old value.
		 */
		public final void setShrink(int shrink)
		{
		if (getTerrain() == ItemCategory.Object)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Steel)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Helper)
		{
			return;
		}

		if (shrink <= 0)
		{
			shrink = 1;
		}
		if (shrink > 5)
		{
			shrink = 5;
		}

		if (locked == false)
		{
			this.shrink = shrink;
			// Clearing the inversions passes false, so the rotation check and its dialog in those
			// setters never run from here.
			if (this.shrink != 1)
			{
				this.setUpDownInverted(false);
				this.setLeftRightInverted(false);
			}
		}
	}

	public final int getRotationAngle()
	{
		return this.rotationAngle;
	}
		public final void setRotationAngle(int rotationAngle)
		{
		if (getTerrain() == ItemCategory.Object)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Steel)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Helper)
		{
			return;
		}

		if (rotationAngle < 0)
		{
			rotationAngle = 0;
		}

		if (locked == false)
		{
			// Example: 720 is stored as 0, so it does not clear the inversions; 370 is stored as
			// 10 and clears them.
			this.rotationAngle = rotationAngle % 360; // Keep the angle within [0, 360)
			if (this.rotationAngle != 0)
			{
				this.setUpDownInverted(false);
				this.setLeftRightInverted(false);
			}
		}
	}

	/**
	 * Both drag coordinates are blocked while locked, like the flag setters.
	 */
	public final void setDragFromX(int dragFromX)
	{
		if (locked == false)
		{
			this.dragFromX = dragFromX;
		}
	}
		public final int getDragFromX()
		{
		return dragFromX;
	}

	public final void setDragFromY(int dragFromY)
	{
		if (locked == false)
		{
			this.dragFromY = dragFromY;
		}
	}
		public final int getDragFromY()
		{
		return dragFromY;
	}

	public final void setVisible(boolean visible)
	{
		this.visible = visible;
	}
		public final boolean isVisible()
		{
		return this.visible;
	}

	public final void setConfirmed(boolean confirmed)
	{
		this.confirmed = confirmed;
	}
		public final boolean isConfirmed()
		{
		return this.confirmed;
	}

	// Objects animations
	public final Point getMinMaxX()
	{
		return this.minMaxX;
	}
		public final void setMinMaxX(Point minMaxX)
		{
		this.minMaxX = minMaxX;
	}

	public final Point getMinMaxY()
	{
		return this.minMaxY;
	}
		public final void setMinMaxY(Point minMaxY)
		{
		this.minMaxY = minMaxY;
	}


	public final Point getInitialMoveDirections()
	{
		return this.initialMoveDirections;
	}
		public final void setInitialMoveDirections(Point initialMoveDirections)
		{
		this.initialMoveDirections = initialMoveDirections;
	}

	public final int getStartDelay()
	{
		return this.startDelay;
	}
		public final void setStartDelay(int startDelay)
		{
		this.startDelay = startDelay;
	}

	public final int getSpeed()
	{
		return this.speed;
	}
		public final void setSpeed(int speed)
		{
		this.speed = speed;
	}

	public final boolean isLoopMoves()
	{
		return this.loopMoves;
	}
		public final void setLoopMoves(boolean loopMoves)
		{
		this.loopMoves = loopMoves;
	}

	public final int getStartFrameIndex()
	{
		return this.startFrameIndex;
	}
		public final void setStartFrameIndex(int startFrameIndex)
		{
		this.startFrameIndex = startFrameIndex;
	}


	// Objects
	public final int getPassthruQuantity()
	{
		return this.passthruQuantity;
	}
		public final void setPassthruQuantity(int passthruQuantity)
		{
		// Only kept for a few specific objects; -1 otherwise
		if (
				(getTerrain() == ItemCategory.Object)
				&&
				(
					(this.getStepX() == 8)
					||
					(this.getStepX() == 1037)
					||
					(this.getStepX() == 1060)
					||
					(this.getStepX() == 1062)
				)
		)
		{
			this.passthruQuantity = passthruQuantity;
		}
		else
		{
			this.passthruQuantity = -1;
		}
	}

	// Helpers
	public final int getTeleporterIndex()
	{
		return this.teleporterIndex;
	}
		public final void setTeleporterIndex(int teleporterIndex)
		{
		this.teleporterIndex = teleporterIndex;
	}

	public final int getTeleporterFacingDirection()
	{
		return this.teleporterFacingDirection;
	}
		public final void setTeleporterFacingDirection(int teleporterFacingDirection)
		{
		this.teleporterFacingDirection = teleporterFacingDirection;
	}

	// Entities
	public final String getText2()
	{
		return this.text2;
	}
		public final void setText(String text)
		{
		this.text2 = text;
	}

	public final boolean isPassable()
	{
		return this.passable;
	}
		public final void setPassable(boolean passable)
		{
		this.passable = passable;
	}

	public final boolean isSelectable()
	{
		return this.selectable;
	}
		public final void setSelectable(boolean selectable)
		{
		this.selectable = selectable;
	}

	public final boolean isMovable()
	{
		return this.movable;
	}
		public final void setMovable(boolean movable)
		{
		this.movable = movable;
	}

	public final boolean isAutoSteelEnabled()
	{
		return this.autoSteelEnabled;
	}
	public final void setAutoSteelEnabled(boolean autoSteelEnabled)
	{
		this.autoSteelEnabled = autoSteelEnabled;
	}

	public final boolean isObjectDrawnAfterErasers()
	{
		// Reports false for any category other than Object, even when the field holds true, which
		// can happen for a Group or for an entity with no category yet.
		if (getTerrain() != ItemCategory.Object)
		{
			return false;
		}

		return this.objectDrawnAfterErasers;
	}
		public final void setObjectDrawnAfterErasers(boolean objectDrawnAfterErasers)
		{
		// Only Object, Group and entities with no category yet can change this flag.
		if (getTerrain() == ItemCategory.Terrain)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Steel)
		{
			return;
		}
		else if (getTerrain() == ItemCategory.Helper)
		{
			return;
		}

		if (locked == false)
		{
			this.objectDrawnAfterErasers = objectDrawnAfterErasers;
			if (this.objectDrawnAfterErasers == true)
			{
				noOverwrite = false;
				onlyOnTerrain = false;
				eraser = false;
			}
		}
	}
}
