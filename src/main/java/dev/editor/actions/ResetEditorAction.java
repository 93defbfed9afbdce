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
    private final boolean keepTilesetConfigWindowOpen;

    public ResetEditorAction(final EditorWindow editorWindow, final boolean fullReset, final boolean useDefaultLayout) {

        super(editorWindow);

        this.fullReset = fullReset;

        this.useDefaultLayout = useDefaultLayout;

        keepTilesetConfigWindowOpen = false;
    }

    public ResetEditorAction(final EditorWindow editorWindow, final boolean fullReset, final boolean useDefaultLayout,
                             final boolean keepTilesetConfigWindowOpen) {

        super(editorWindow);

        this.fullReset = true;  // hardcoded: always a full reset

        this.useDefaultLayout = true;  // hardcoded: always the default layout

        this.keepTilesetConfigWindowOpen = keepTilesetConfigWindowOpen;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {

        System.out.println("\nDEBUG_resetLevelEditor(): fullReset=" + fullReset
            + ", keepTilesetConfigWindowOpen=" + keepTilesetConfigWindowOpen
        );

        context.setLastActivityTime(System.nanoTime());

        entityModel.clearSelection();

        if (fullReset) {

            // Toggle shape size:
            //
            context.setSelectionScope(SelectionScope.ALL);
            context.getSelectionScopeAllItem().setSelected(true);

            // Toggle shape filter:
            //
            context.setSelectionFilter(SelectionFilter.ALL);
            context.getSelectionFilterAllItem().setSelected(true);

            if (!context.isPanelShown()) {

                (new TogglePanelAction2(context)).actionPerformed(null);
            }

            // Toggle edit mode:
            //
            context.setEditMode(EditMode.DEFAULT);

            context.setFiveStateMode(FiveStateConstants.FIRST);

            context.setPairFlag(PairFlagConstants.SECOND);

            context.setTripleMode(TripleModeConstants.FIRST);

            context.getAutoScrollItem().setSelected(true);

            context.getShowGridItem().setSelected(true);

            context.getShowHiddenItem().setSelected(false);
            context.getShowLabelsItem().setSelected(true);
            context.getShowIdsItem().setSelected(false);

            context.setTerrainHighlighted(false);
            context.getHighlightTerrainItem().setSelected(false);
            context.optionsPanel.getHighlightTerrainCheckBox().setSelected(false);

            context.setObjectsHighlighted(false);
            context.getHighlightObjectsItem().setSelected(false);
            context.optionsPanel.getHighlightObjectsCheckBox().setSelected(false);

            context.setSteelHighlighted(false);
            context.getHighlightSteelItem().setSelected(false);
            context.optionsPanel.getHighlightSteelCheckBox().setSelected(false);

            context.optionsPanel.getHighlightAllCheckBox().setSelected(false);

            context.setPairSort(PairSortConstants.FIRST);

            context.getSortByNameItem().setSelected(false);

            context.getSortBySizeItem().setSelected(false);

            context.getReverseSortItem().setSelected(false);

            context.getShowTooltipsItem().setSelected(true);

            context.getShowStatusBarItem().setSelected(true);

            for (int i = 0; i < 4; i++) {

                final List<?> list = document.getMovementLists().get(i);

                list.clear();
            }

            context.setPlayerOneTileset("");
            context.setPlayerTwoTileset("");
            context.setPlayerThreeTileset("");
            context.setPlayerFourTileset("");

            for (int i = 0; i < 4; i++) {

                final List<String> list = document.getTextLists().get(i);

                list.clear();
            }

            entityModel.clearEntities();

            clearLists();
        }

        context.tablePanel.reset(false);

        if (fullReset) {

            System.out.println("\nDEBUG_resetLevelEditor(): reset gp+lpp+alp+eitgp+tp+mp+mf");

            final LevelPanel levelPanel = workspace.levelPanel;

            final int levelWidth = entityModel.getWidth(), levelHeight = entityModel.getHeight();

            context.setLevelModified(false);

            levelPanel.resetZoom(levelWidth, levelHeight, entityModel.isReadOnly());

            context.levelPlayerPanel.reset(false, !keepTilesetConfigWindowOpen);

            context.actionListPanel.reset(false, entityModel.isReadOnly());

            context.optionsPanel.reset(false);

            context.tablePanel.reset(false);

            context.mapPanel.reset(false);

            context.mapFrame.reset(false);

            context.previewWindow.setVisible(false);

            context.decorationsPanel.getLockDecorationsButton().doClick();

            context.steelsPanel.getLockSteelsButton().doClick();

            context.bonusesPanel.getLockBonusesButton().doClick();

            System.out.println("\nDEBUG_resetLevelEditor() #1: keepTilesetConfigWindowOpen=" + keepTilesetConfigWindowOpen);

            if (!keepTilesetConfigWindowOpen && context.tilesetConfigWindow != null) {

                System.out.println("\nDEBUG_resetLevelEditor() #2: keepTilesetConfigWindowOpen=" + keepTilesetConfigWindowOpen);

                context.tilesetConfigWindow.getCloseButton().doClick();

                context.tilesetConfigWindow = null;
            }

            context.getConfigurationMenu().dialog.dispose();

            context.getFitToWindowItem().setSelected(true);
            context.getShowBackgroundItem().setSelected(true);
            context.getShowForegroundItem().setSelected(true);

            (new CenterViewAction(context)).centerView();

            context.setViewCenterX(entityModel.getWidth() / 2);
            context.setViewCenterY(entityModel.getHeight() / 2);

            {

                // Snap step is 20% of the level size, capped at 320 x 160:
                //
                int snap_x = (int) (context.getLevelHolder().getLevel().getWidth() * 0.20);

                if (snap_x > 320) {
                    snap_x = 320;
                }

                context.setSnapX(snap_x);

                int snap_y = (int) (context.getLevelHolder().getLevel().getHeight() * 0.20);

                if (snap_y > 160) {
                    snap_y = 160;
                }

                context.setSnapY(snap_y);
            }

            context.getBrushComboBox().setSelectedIndex(0);

            context.getBrushSizeSpinner().setValue(1);

            context.getBrushToolItem().setSelected(true);

            context.setPreviewMode(false);
            context.getPreviewModeItem().setSelected(false);
            context.getPreviewModeButton().setSelected(false);

            context.getShowTerrainItem().setSelected(true);
            context.getShowObjectsItem().setSelected(true);
            context.getShowSteelItem().setSelected(true);

            context.getEditTerrainButton().setEnabled(false);
            context.getEditObjectsButton().setEnabled(false);
            context.getEditSteelButton().setEnabled(false);

            if (entityModel.isReadOnly()) {

                context.getEditTerrainButton().setEnabled(false);
                context.getEditObjectsButton().setEnabled(false);
                context.getEditSteelButton().setEnabled(false);

            } else {

                context.getEditTerrainButton().setEnabled(true);
                context.getEditObjectsButton().setEnabled(true);
                context.getEditSteelButton().setEnabled(true);
            }

        } else {

            context.tablePanel.refresh(true);
        }

        if (!useDefaultLayout) {

            context.optionsPanel.getSpacingXField().setText("2");
            context.optionsPanel.getSpacingXCheckBox().setSelected(true);

            context.optionsPanel.getAlignXCheckBox().setSelected(true);

            context.optionsPanel.getSpacingYField().setText("2");
            context.optionsPanel.getSpacingYCheckBox().setSelected(true);

            context.optionsPanel.getAlignYCheckBox().setSelected(true);

            context.getCustomLayoutItem().setSelected(true);

        } else {

            context.optionsPanel.getSpacingXField().setText("0");
            context.optionsPanel.getSpacingXCheckBox().setSelected(false);

            context.optionsPanel.getAlignXCheckBox().setSelected(false);

            context.optionsPanel.getSpacingYField().setText("0");
            context.optionsPanel.getSpacingYCheckBox().setSelected(false);

            context.optionsPanel.getAlignYCheckBox().setSelected(false);

            context.getDefaultLayoutItem().setSelected(true);
        }

        try {

            entityTable.getInteractiveTileset().setImage((BufferedImage) null);

        } catch (Exception e) {
            ;
        }

        System.gc();

        // Update usage clock:
        //
        context.setLastActivityTime(System.nanoTime());

        System.out.println("DEBUG_resetLevelEditor(): end");
    }

    public final void clearLists() {

        final List<? extends List<?>> rowsAllGroups = document.getTableRowGroups();

        for (int i = 0; i < rowsAllGroups.size(); i++) {

            final List<?> tableRows = rowsAllGroups.get(i);

            tableRows.clear();
        }

        context.setSelectedRowIndex(-1);

        if (context.eventHistoryDialog != null) {
            context.eventHistoryDialog.dispose();
        }

        context.eventHistoryDialog = new EventHistoryDialog();

        // Forget the last group number:
        //
        context.setLastGroupNumber(-1);

        // Reset last selected object list:
        //
        context.setLastSelectedList(context.getDefaultSelectedList());

        context.getObjectGroupButtonsPanel().removeAll();

        document.getEvents().clear();
    }

    public static void clearTable(final EditorWindow editorWindow) {

        editorWindow.tablePanel.getTableModel().setRowCount(0);
    }

    public static void resetCounters(final EditorWindow editorWindow) {

        editorWindow.setNextTerrainId(0);
        editorWindow.setNextObjectId(0);
        editorWindow.setNextSteelId(0);

        editorWindow.setNextGroupId(0);
        editorWindow.setNextFavoriteId(0);

        editorWindow.setNextHelperId(0);
        editorWindow.setNextEventId(0);
        editorWindow.setNextElementId(0);
    }

    public static void resetEditor(final EditorWindow editorWindow, final boolean fullReset) {

        editorWindow.terrainListPanel.getList().setListData(new Object[]{});
        editorWindow.terrainListPanel.getItems().clear();

        editorWindow.objectListPanel.getList().setListData(new Object[]{});
        editorWindow.objectListPanel.getItems().clear();

        editorWindow.groupListPanel.getListView().setListData(new Object[]{});
        editorWindow.groupListPanel.getEntries().clear();

        editorWindow.setSelectedItemCount(0);

        editorWindow.setTilesetModified(false);

        if (fullReset) {

            final Level lvl = editorWindow.getLevelHolder().getLevel();

            lvl.setNbTerrainsInTileset(0);
            lvl.setNbObjectsInTileset(0);
            lvl.setNbSteelInTileset(0);

            lvl.setNbGroupsInTileset(0);
            lvl.setNbFavoritesInTileset(0);
            lvl.setNbHelpersInTileset(0);

            if (editorWindow.tilesetItemsWindow != null) {
                editorWindow.tilesetItemsWindow.dispose();
            }
        }
    }

    static void resetViewState(final EditorWindow editorWindow) {

        editorWindow.setDragStartX(0);

        editorWindow.setDragStartY(0);

        editorWindow.setDragEndX(0);

        editorWindow.setDragEndY(0);

        editorWindow.setDragDistance(0);

        editorWindow.setDragOrigin(new Point(0, 0));

        editorWindow.setScrollX(0);

        editorWindow.setScrollY(0);
    }
}
