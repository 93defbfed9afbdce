/*
 * Puts the editor window back into a known state, with the scope fixed at construction by
 * fullReset and useDefaultLayout. actionPerformed always resets the autosave clock and the
 * counters, resets the tileset panel, applies one of two overlay layouts and clears the zoom
 * overlay. With fullReset it also restores view options, empties the selection and slot lists,
 * resets the level model and the panels, re-centres the camera and recomputes the snap steps;
 * otherwise it only rebuilds the object table. The static helpers zero lists, counters, drag and
 * scroll values and need no instance.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.app.ui.EventHistoryDialog;
import dev.common.EditMode;
import dev.common.FiveStateConstants;
import dev.common.PairFlagConstants;
import dev.common.PairSortConstants;
import dev.common.SelectionFilter;
import dev.common.SelectionScope;
import dev.common.TripleModeConstants;
import dev.editor.model.Level;
import dev.levelview.LevelPanel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.List;

public final class ResetEditorAction extends BaseAction {

    private final boolean fullReset;
    private final boolean useDefaultLayout;
    /**
     * When false, a full reset cancels and drops the grid configuration window if one exists.
     */
    private final boolean keepTilesetConfigWindowOpen;

    public ResetEditorAction(final EditorWindow editorWindow, final boolean fullReset, final boolean useDefaultLayout) {

        super(editorWindow);

        this.fullReset = fullReset;

        this.useDefaultLayout = useDefaultLayout;

        // The three-argument constructor always closes that window on a full reset.
        keepTilesetConfigWindowOpen = false;
    }

    public ResetEditorAction(final EditorWindow editorWindow, final boolean fullReset, final boolean useDefaultLayout,
                             final boolean keepTilesetConfigWindowOpen) {

        super(editorWindow);

        this.fullReset = fullReset;

        this.useDefaultLayout = useDefaultLayout;

        this.keepTilesetConfigWindowOpen = keepTilesetConfigWindowOpen;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {

        System.out.println("\nDEBUG_resetLevelEditor(): fullReset=" + fullReset
            + ", keepTilesetConfigWindowOpen=" + keepTilesetConfigWindowOpen
        );

        // Set here and again at the end, so a timed autosave cannot run within a minute of the
        // reset finishing.
        context.setLastAutosaveNanos(System.nanoTime());

        entityModel.resetCounters();

        if (fullReset) {

            // Toggle shape size:
            //
            context.setSelectionScope(SelectionScope.ALL);
            context.getSelectionFilterItem().setSelected(true);

            // Toggle shape filter:
            //
            context.setSelectionFilter(SelectionFilter.ALL);
            context.getLayerModeItem().setSelected(true);

            // The toggle action runs only while entities are hidden, and it receives a null event,
            // so it must not read its event.
            if (!context.isEntitiesVisible()) {

                (new TogglePanelAction2(context)).actionPerformed(null);
            }

            // Toggle edit mode:
            //
            context.setViewModeIndex(EditMode.DEFAULT);

            context.setCursorSize(FiveStateConstants.FIRST);

            context.setGridSize(PairFlagConstants.SECOND);

            context.setColorMode(TripleModeConstants.FIRST);

            context.getAutoScrollItem().setSelected(true);

            context.getShowGridItem().setSelected(true);

            context.getShowHiddenItem().setSelected(false);
            context.getShowLabelsItem().setSelected(true);
            context.getParentChildIndexItem().setSelected(false);

            context.setTerrainHighlighted(false);
            context.getHighlightTerrainItem().setSelected(false);
            context.sidePanel.getHighlightTerrainCheckBox().setSelected(false);

            context.setObjectsHighlighted(false);
            context.getHighlightObjectsItem().setSelected(false);
            context.sidePanel.getHighlightObjectsCheckBox().setSelected(false);

            context.setSteelHighlighted(false);
            context.getHighlightSteelItem().setSelected(false);
            context.sidePanel.getHighlightSteelCheckBox().setSelected(false);

            context.sidePanel.getHighlightAllCheckBox().setSelected(false);

            context.setBrushSize(PairSortConstants.FIRST);

            context.getSortByNameItem().setSelected(false);

            context.getSortBySizeItem().setSelected(false);

            context.getReverseSortItem().setSelected(false);

            context.getShowTooltipsItem().setSelected(true);

            context.getShowStatusBarItem().setSelected(true);

            // Clears slots 0 to 3, so getSelectionSlots() must hold at least four lists or get(i)
            // throws.
            for (int i = 0; i < 4; i++) {

                final List<?> list = document.getSelectionSlots().get(i);

                list.clear();
            }

            context.setPlayerOneTileset("");
            context.setPlayerTwoTileset("");
            context.setPlayerThreeTileset("");
            context.setPlayerFourTileset("");

            // The same four-entry requirement applies to getSlots().
            for (int i = 0; i < 4; i++) {

                final List<String> list = document.getSlots().get(i);

                list.clear();
            }

            entityModel.resetLevel();

            // clearLists empties every selection slot, not just the first four, and replaces the
            // event history dialog.
            clearLists();
        }

        // Runs in both modes. A full reset calls it again further down, after the level model has
        // been reset.
        context.tilesetController.resetPanel(false);

        if (fullReset) {

            System.out.println("\nDEBUG_resetLevelEditor(): reset gp+lpp+alp+eitgp+tp+mp+mf");

            final LevelPanel levelPanel = workspace.levelPanel;

            // The size is read after resetLevel above, so the zoom reset uses the dimensions of
            // the reset level.
            final int levelWidth = entityModel.getLevelWidth(), levelHeight = entityModel.getLevelHeight();

            context.setLevelDirty(false);

            levelPanel.resetZoom(levelWidth, levelHeight, entityModel.isAdvancedMode());

            // The second argument is the inverse of keepTilesetConfigWindowOpen.
            context.entityController.resetPanel(false, !keepTilesetConfigWindowOpen);

            context.toolController.resetPanel(false, entityModel.isAdvancedMode());

            context.sidePanel.resetPanel(false);

            context.tilesetController.resetPanel(false);

            context.statusRenderer.resetPanel(false);

            context.overlayRenderer.resetPanel(false);

            workspace.zoomFrame.setVisible(false);

            // doClick fires each lock button's listeners just as a user press would, so the result
            // depends on each button's state before the click.
            context.entityController.getLockDecorationsButton().doClick();

            context.entityController.getLockSteelsButton().doClick();

            context.entityController.getLockBonusesButton().doClick();

            System.out.println("\nDEBUG_resetLevelEditor() #1: keepTilesetConfigWindowOpen=" + keepTilesetConfigWindowOpen);

            // The null check allows a missing window. Setting the reference to null afterwards
            // means a later full reset skips this step.
            if (!keepTilesetConfigWindowOpen && context.gridController != null) {

                System.out.println("\nDEBUG_resetLevelEditor() #2: keepTilesetConfigWindowOpen=" + keepTilesetConfigWindowOpen);

                context.gridController.getCancelButton().doClick();

                context.gridController = null;
            }

            context.keyHandler.dispose();

            context.getFitToWindowItem().setSelected(true);
            context.getShowBackgroundItem().setSelected(true);
            context.getShowForegroundItem().setSelected(true);

            (new CenterViewAction(context)).centerView();

            // Integer division, so a width of 1001 puts the camera at 500.
            context.setCameraX(entityModel.getLevelWidth() / 2);
            context.setCameraY(entityModel.getLevelHeight() / 2);

            {

                // Snap step is 20% of the level size, capped at 320 x 160:
                //
                int snap_x = (int) (context.getEditorContext().getModel().getLevelWidth() * 0.20);

                // The cast truncates: a width of 1999 gives 399, which is then capped to 320,
                // while a width of 800 gives 160.
                if (snap_x > 320) {
                    snap_x = 320;
                }

                context.setSnapStepX(snap_x);

                // A height of 600 gives 120, under the cap, while 1000 gives 200, which is capped
                // to 160.
                int snap_y = (int) (context.getEditorContext().getModel().getLevelHeight() * 0.20);

                if (snap_y > 160) {
                    snap_y = 160;
                }

                context.setSnapStepY(snap_y);
            }

            context.getMouseWheelCombo().setSelectedIndex(0);

            context.getAmplitudeSlider().setValue(1);

            context.getSelectMoveItem().setSelected(true);

            context.setPreviewMode(false);
            context.getPreviewModeItem().setSelected(false);
            context.getPreviewModeButton().setSelected(false);

            context.getShowTerrainItem().setSelected(true);
            context.getShowObjectsItem().setSelected(true);
            context.getShowSteelItem().setSelected(true);

            context.getEditTerrainButton().setEnabled(false);
            context.getEditObjectsButton().setEnabled(false);
            context.getEditSteelButton().setEnabled(false);

            // The buttons end up enabled only when the level is not in advanced mode.
            if (entityModel.isAdvancedMode()) {

                context.getEditTerrainButton().setEnabled(false);
                context.getEditObjectsButton().setEnabled(false);
                context.getEditSteelButton().setEnabled(false);

            } else {

                context.getEditTerrainButton().setEnabled(true);
                context.getEditObjectsButton().setEnabled(true);
                context.getEditSteelButton().setEnabled(true);
            }

        } else {

            // A partial reset keeps the level and the lists and only rebuilds the object table
            // from them.
            ObjectActions.rebuildObjectTable(context);
        }

        // A custom layout uses offsets of "2" with spacing and alignment ticked, and the default
        // layout uses "0" with all four boxes cleared.
        if (!useDefaultLayout) {

            context.overlayRenderer.getOffsetXField().setText("2");
            context.overlayRenderer.getSpacingXCheckBox().setSelected(true);

            context.overlayRenderer.getAlignXCheckBox().setSelected(true);

            context.overlayRenderer.getOffsetYField().setText("2");
            context.overlayRenderer.getSpacingYCheckBox().setSelected(true);

            context.overlayRenderer.getAlignYCheckBox().setSelected(true);

            context.getCustomLayoutItem().setSelected(true);

        } else {

            context.overlayRenderer.getOffsetXField().setText("0");
            context.overlayRenderer.getSpacingXCheckBox().setSelected(false);

            context.overlayRenderer.getAlignXCheckBox().setSelected(false);

            context.overlayRenderer.getOffsetYField().setText("0");
            context.overlayRenderer.getSpacingYCheckBox().setSelected(false);

            context.overlayRenderer.getAlignYCheckBox().setSelected(false);

            context.getDefaultLayoutItem().setSelected(true);
        }

        try {

            // The cast decides which setOverlay overload receives null. Any exception here is
            // ignored so the reset can finish.
            entityTable.getZoomView().setOverlay((BufferedImage) null);

        } catch (Exception e) {
            ;
        }

        System.gc();

        // Update usage clock:
        //
        context.setLastAutosaveNanos(System.nanoTime());

        System.out.println("DEBUG_resetLevelEditor(): end");
    }

    /**
     * Empties every selection slot list and the pending list, clears the tile selection and the
     * last group number, and swaps the event history dialog for a new one, disposing the old
     * dialog if there is one.
     */
    public final void clearLists() {

        final List<? extends List<?>> rowsAllGroups = document.getSelectionSlots();

        for (int i = 0; i < rowsAllGroups.size(); i++) {

            final List<?> tableRows = rowsAllGroups.get(i);

            tableRows.clear();
        }

        context.setSelectedTileIndex(-1);

        if (context.scrollController != null) {
            context.scrollController.dispose();
        }

        context.scrollController = new EventHistoryDialog();

        // Forget the last group number:
        //
        context.setLastGroupNumber(-1);

        // Reset last selected object list:
        //
        context.setLastSelectedList(context.getSelectionList());

        // Removes the group buttons from the panel, which matches the selection slots that were
        // emptied above.
        context.getObjectGroupButtonsPanel().removeAll();

        document.getPending().clear();
    }

    public static void clearTable(final EditorWindow editorWindow) {

        // Setting the row count to 0 drops every row from the tileset table model.
        editorWindow.tilesetController.getTableModel().setRowCount(0);
    }

    /**
     * Zeroes the selection rectangle and both drag endpoints on the window.
     */
    public static void resetCounters(final EditorWindow editorWindow) {

        editorWindow.setRectX(0);
        editorWindow.setRectY(0);
        editorWindow.setRectWidth(0);

        editorWindow.setRectHeight(0);
        editorWindow.setDragStartX(0);

        editorWindow.setDragStartY(0);
        editorWindow.setDragEndX(0);
        editorWindow.setDragEndY(0);
    }

    /**
     * Empties both the shown list data and the backing item list of three views, then clears the
     * selection count and the tileset-modified flag. A full reset also zeroes the six tileset
     * counts and disposes viewController when it exists.
     */
    public static void resetEditor(final EditorWindow editorWindow, final boolean fullReset) {

        editorWindow.entityView.getEntityList().setListData(new Object[]{});
        editorWindow.entityView.getEntityItems().clear();

        editorWindow.levelController.getEntityList().setListData(new Object[]{});
        editorWindow.levelController.getEntityItems().clear();

        editorWindow.mapView.getEntityList().setListData(new Object[]{});
        editorWindow.mapView.getEntityItems().clear();

        editorWindow.setSelectedCount(0);

        editorWindow.setTilesetModified(false);

        if (fullReset) {

            final Level lvl = editorWindow.getEditorContext().getModel();

            lvl.setNbTerrainsInTileset(0);
            lvl.setNbObjectsInTileset(0);
            lvl.setNbSteelInTileset(0);

            lvl.setNbGroupsInTileset(0);
            lvl.setNbFavoritesInTileset(0);
            lvl.setNbHelpersInTileset(0);

            if (editorWindow.viewController != null) {
                editorWindow.viewController.dispose();
            }
        }
    }

    /**
     * Package-private, so it can be called only from this package. It zeroes the drag points, the
     * drag distance, the mouse start point and both scroll offsets.
     */
    static void resetViewState(final EditorWindow editorWindow) {

        editorWindow.setDragStartX(0);

        editorWindow.setDragStartY(0);

        editorWindow.setDragEndX(0);

        editorWindow.setDragEndY(0);

        editorWindow.setDragDistance(0);

        editorWindow.setMouseStartPoint(new Point(0, 0));

        editorWindow.setScrollOffsetX(0);

        editorWindow.setScrollOffsetY(0);
    }
}
