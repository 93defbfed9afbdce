/*
 * Shared base for editor actions: the constructor caches the editor window's undo/redo history
 * object, layout helper, level panel, side panels and the level model's entity lists, so
 * subclasses can reach them as fields. The swap actions call isEditAllowed first. That method both
 * decides whether an edit may happen and, when it passes, marks the level dirty and runs an
 * auto-save. After changing the model, an action calls recordEdit to store an undo snapshot and
 * add a history row. commitEntityEdit keeps a most-recent-first list of up to 20 committed
 * entities in the history object's pending list.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.app.ui.EntityListPanel;
import dev.app.ui.EntityTilesetPanel;
import dev.app.ui.FullEntityListPanel;
import dev.app.ui.LevelActionsPanel;
import dev.app.ui.LevelPropertiesPanel;
import dev.app.ui.LevelToolsPanel;
import dev.app.ui.MessagePanel;
import dev.app.ui.ThumbnailEntityPanel;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Favorite;
import dev.editor.model.HorizontalPlacement;
import dev.editor.model.Level;
import dev.editor.model.TileEntity;
import dev.levelview.LevelPanel;
import dev.levelview.ZoomPanelHolder;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;

public class BaseAction extends AbstractAction {

	/**
	 * Base class for editor actions, holding references to the editor's panels and level model.
	 */

	protected final UndoRedoHistory document;
	
	protected final ZoomPanelHolder workspace;

	/**
	 * context and ctx hold the same window reference.
	 */
	protected final EditorWindow context;

	protected final EditorWindow ctx;

	protected final LevelPanel entityTable;

	private LevelPropertiesPanel focusTargets;

	private LevelActionsPanel textTargets;

	protected final EntityTilesetPanel gridTargets;
	
	protected final ThumbnailEntityPanel toolTargets;

	protected final FullEntityListPanel panelTargets;

	protected final FullEntityListPanel viewTargets;

	protected final EntityListPanel inputTargets;
	
	protected final LevelToolsPanel listTargets;

	private MessagePanel dialogTargets;
	
	protected final Level entityModel;
	
	protected final List<TileEntity> entities;
	
	protected final List<EntityInLevel> selectedEntities;
	
	protected final List<HorizontalPlacement> relations;
	
	protected final List<Favorite> history;
	

	/**
	 * The window's editor context, layout helper and panel fields must already be set, because
	 * each field here is read once and the final ones cannot be assigned again.
	 */
	public BaseAction(final EditorWindow context)
	{
		document = context.getEditorContext();
		workspace = context.getLayoutHelper();
		
		this.context = context;
		this.ctx = context;
		
		entityTable = workspace.levelPanel;
		
		this.focusTargets = context.entityController;
		this.textTargets = context.toolController;
		
		this.gridTargets = context.sidePanel;
		
		this.toolTargets = context.levelController;
		this.panelTargets = context.entityView;
		this.viewTargets = context.mapView;
		
		this.inputTargets = context.tilesetController;
		this.listTargets = context.overlayRenderer;
		
		this.dialogTargets = context.statusRenderer;
		
		entityModel = document.getModel();
		entities = entityModel.getEntitiesInTileset();
		selectedEntities = entityModel.getEntitiesInLevel();
		relations = entityModel.getEntitiesInLevelSortedOnX();
		entityModel.getEntitiesInLevelSortedOnY();
		history = entityModel.getFavorites();
	}

	/**
	 * No-op default; each concrete action overrides it with its own edit.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
	}

	/**
	 * Returns true only when the level has a tileset name, Alt is not held and keyboard focus is
	 * in none of the listed fields. On success it also marks the level dirty and auto-saves, so
	 * call it once, just before changing the model. A null event skips the Alt check.
	 */
	protected final boolean isEditAllowed(ActionEvent e)
	{
		int mode;
		// An empty tileset name gives mode 0, which the bit test below turns into a false result.
		if ( entityModel.getLevelTilesetName().length() > 0 )
		{
			mode = 1;
		}
		else
		{
			mode = 0;
		}
		if ( ( ( mode & 0x01 ) == 0x00 ) )
		{
			return false;
		}
		if ( e != null )
		{
			// Any event carrying the Alt modifier is rejected.
			if ( ( (e.getModifiers() & ActionEvent.ALT_MASK ) == ActionEvent.ALT_MASK ) )
			{
				return false;
			}
		}
		// no edit while one of the editor's input fields has the focus
		if ( context.getFocusOwner() == focusTargets.getLevelNameField() || context.getFocusOwner() == focusTargets.getPasswordField()
				|| context.getFocusOwner() == focusTargets.getAuthorField() || context.getFocusOwner() == focusTargets.getBgColorField()
				|| context.getFocusOwner() == dialogTargets.getIntroArea() )
		{
			return false;
		}
		// The checks below apply the same rule to the numeric fields of the other panels, so
		// typing in any of them never reaches an edit.
		if ( context.getFocusOwner() == focusTargets.getLevelIdField() || context.getFocusOwner() == focusTargets.getNbOutField()
				|| context.getFocusOwner() == focusTargets.getNbToSaveField()
				|| context.getFocusOwner() == focusTargets.getReleaseRateIniField()
				|| context.getFocusOwner() == focusTargets.getReleaseRateMaxField()
				|| context.getFocusOwner() == focusTargets.getTimeLimitField()
				|| context.getFocusOwner() == focusTargets.getStartXField() || context.getFocusOwner() == focusTargets.getStartYField()
				|| context.getFocusOwner() == focusTargets.getScreenWidthField()
				|| context.getFocusOwner() == focusTargets.getScreenHeightField() )
		{
			return false;
		}
		if ( context.getFocusOwner() == textTargets.getQuantityField1() || context.getFocusOwner() == textTargets.getQuantityField2()
				|| context.getFocusOwner() == textTargets.getQuantityField3()
				|| context.getFocusOwner() == textTargets.getQuantityField4()
				|| context.getFocusOwner() == textTargets.getQuantityField5()
				|| context.getFocusOwner() == textTargets.getQuantityField6()
				|| context.getFocusOwner() == textTargets.getQuantityField7()
				|| context.getFocusOwner() == textTargets.getQuantityField8()
				|| context.getFocusOwner() == textTargets.getQuantityField9()
				|| context.getFocusOwner() == textTargets.getQuantityField10() )
		{
			return false;
		}
		if ( context.getFocusOwner() == gridTargets.getRotationField() || context.getFocusOwner() == gridTargets.getSnapWidthField()
				|| context.getFocusOwner() == gridTargets.getSnapHeightField()
				|| context.getFocusOwner() == gridTargets.getKeyboardArrowsXField()
				|| context.getFocusOwner() == gridTargets.getKeyboardArrowsYField() )
		{
			return false;
		}
		if ( context.getFocusOwner() == inputTargets.getPosXField() || context.getFocusOwner() == inputTargets.getPosYField()
				|| context.getFocusOwner() == inputTargets.getWidthField()
				|| context.getFocusOwner() == inputTargets.getHeightField()
				|| context.getFocusOwner() == inputTargets.getSrcIdField()
				|| context.getFocusOwner() == inputTargets.getDestIdField()
				|| context.getFocusOwner() == inputTargets.getTerrainIdField()
				|| context.getFocusOwner() == inputTargets.getSafeWalkField() || context.getFocusOwner() == inputTargets.getSafeFallField() )
		{
			return false;
		}
		if ( context.getFocusOwner() == listTargets.getCloneCountField() || context.getFocusOwner() == listTargets.getOffsetXField()
				|| context.getFocusOwner() == listTargets.getOffsetYField()
				|| context.getFocusOwner() == listTargets.getRandomCountField()
				|| context.getFocusOwner() == listTargets.getMinEntIdField()
				|| context.getFocusOwner() == listTargets.getMaxEntIdField() || context.getFocusOwner() == listTargets.getRadiusField() )
		{
			return false;
		}
		// Reached only after every check passed, so the auto-save runs before the caller modifies
		// the model.
		context.setLevelDirty( true );
		AutoBackupAction.autoSave( context, false );
		return true;
	}

	/**
	 * Stores an undo snapshot and adds a history row. It does nothing unless the undo/redo menu
	 * item is selected and isVisible is true.
	 */
	protected final void recordEdit(String actionName, boolean isVisible)
	{
		Date date;
		SimpleDateFormat formatter;
		UndoRedoHistory entityModel;
		int cursor;
		int k;
		List entities1;
		List entities2;
		String entityCount;
		if ( context.getUndoRedoItem().isSelected() && isVisible )
		{
			// The first edit of a level is preceded by an INIT_LEVEL entry recorded through this
			// same method; the name check stops that inner call from recursing again.
			if ( context.getHistoryIndex() < (int) 0 && !actionName.equals( "INIT_LEVEL" ) )
			{
				recordEdit( "INIT_LEVEL", true );
			}
			date = new Date();
			String creationTime = ( formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ) ).format( date );
			cursor = context.getHistoryCursor();
			// The new snapshot goes one slot past the current cursor.
			cursor++;
			entityModel = context.getEditorContext();
			// history full: shift every snapshot down by one
			if ( cursor >= entityModel.getMaxOperations() )
			{
				// Each slot k is rebuilt into slot k-1 with new EntityInLevel(y, null, true) and
				// then emptied, which drops the oldest snapshot. For example, with a maximum of 20
				// and a cursor of 19, the cursor becomes 20, the slots shift, and the cursor is
				// set back to 19, the last slot.
				for ( k = 1; k < entityModel.getMaxOperations(); k++ )
				{
					entities1 = (List) entityModel.getHistory().get( k );
					entities2 = (List) entityModel.getHistory().get( k - 1 );
					entities2.clear();
					for ( EntityInLevel y : (List<EntityInLevel>) entities1 )
					{
						entities2.add( new EntityInLevel( y, null, true ) );
					}
					entities1.clear();
					cursor = entityModel.getMaxOperations() - 1;
				}
			}
			if ( cursor < entityModel.getMaxOperations() )
			{
				// The cursor and the mark are set together, then QuickSlotAction runs on the
				// history list at that slot.
				context.setHistoryCursor( cursor );
				context.setHistoryMark( context.getHistoryCursor() );
				( new QuickSlotAction( context, true, entityModel.getHistory(), cursor, false ) ).actionPerformed( null ); 
				// Clearing every slot after the new cursor discards the redo steps beyond this
				// edit.
				for ( k = cursor + 1; k < entityModel.getMaxOperations(); k++ )
				{
					( ( (List) entityModel.getHistory().get( k ) ) ).clear();
				}
				// Undo and redo store snapshots but neither advance the history index nor add a
				// row.
				if ( !actionName.contains( "UNDO" ) && !actionName.contains( "REDO" ) )
				{
					context.setHistoryIndex( context.getHistoryIndex() + 1 );
					// The row shows the level's entity count at this moment, or a dash placeholder
					// for INIT_LEVEL.
					entityCount = actionName.equals( "INIT_LEVEL" ) ? " - - - " : this.selectedEntities.size() + " entities";
					context.scrollController.getHistoryView().addStepRow( context.getHistoryIndex(), actionName, isVisible, context.getHistoryCursor(), creationTime, entityCount );
				}
			}
		}
	}
	
    /**
     * Sets the entity's selected state. Only if isSelected2 then reports true does it set the
     * anchor to the current position and push the entity to the front of the pending list.
     */
    protected final void commitEntityEdit(final EntityInLevel entity, final boolean doCommit)
    {
        boolean addToPdg;
        
        entity.setSelected( doCommit );
        if ( !entity.isSelected2() )
        {
            return;
        }
        entity.setAnchor( entity.getPosition() );
        final boolean pendingEmpty = ( document.getPending().size() == 0 );
        // An empty list always takes the entity. Otherwise it is skipped when the head already has
        // the same insert index: committing entity 3 twice in a row leaves one entry, while
        // committing 3, 5, 3 leaves three.
        addToPdg = pendingEmpty ? true : entity.getInsertIndex() != ( (EntityInLevel) ( document.getPending().getFirst() ) ).getInsertIndex();
        if ( addToPdg )
        {
            document.getPending().addFirst( entity );
            // keep at most 20 pending entries
            while ( document.getPending().size() > 20 )
            {
                document.getPending().removeLast();
            }
        }
    }


}
