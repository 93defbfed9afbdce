package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.EditMode;
import dev.common.ItemCategory;
import dev.common.SelectionScope;
import dev.common.TripleModeConstants;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Favorite;
import dev.editor.model.Level;
import dev.editor.model.TileEntity;
import dev.Helpers.ui.ImagePanel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Stateless static helpers that read and change the editor window's level model, side panel and
 * view state to hit-test, filter, look up and position entities, and to bind commands to buttons
 * and keys.
 */
public final class SelectionHelper {

    /**
     * Hit-tests the last recorded mouse point against only the entities whose isSelected2 flag is
     * set and stops at the first hit. Each box is half-open: an entity at (10, 20) sized 30 by 40
     * covers x 10 to 39 and y 20 to 59, so a point at x 40 misses it.
     */
    private static boolean isPointerOverObject(EditorWindow w) {
        List<EntityInLevel> list = w.getEditorContext().getModel().getEntitiesInLevel();
        for (int i = 0; i < list.size(); i++) {
            EntityInLevel entity = list.get(i);
            if (entity.isSelected2()
                    && w.getLastMousePoint().x >= entity.getPosition().x
                    && w.getLastMousePoint().x < entity.getPosition().x + entity.getSize().width
                    && w.getLastMousePoint().y >= entity.getPosition().y
                    && w.getLastMousePoint().y < entity.getPosition().y + entity.getSize().height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether an entity belongs to a selection scope by testing its category, its flags or
     * its geometry. Scopes that are not matched by any branch keep the initial true and so include
     * every entity.
     */
    static boolean matchesSelectionMode(EntityInLevel entity, SelectionScope mode) {
        if (mode == SelectionScope.NONE) {
            return false;
        }

        ItemCategory category = entity.getTerrain();
        boolean locked = entity.isLocked();
        boolean autoSteel = entity.isAutoSteelEnabled();
        boolean include = true;

        // Most scopes come in pairs, where the ALL_BUT form is the exact negation of its partner.
        // The combined steel-and-helpers scope excludes both categories.
        if (mode == SelectionScope.ALL) {
            include = true;
        } else if (mode == SelectionScope.TERRAINS) {
            include = category == ItemCategory.Terrain;
        } else if (mode == SelectionScope.OBJECTS) {
            include = category == ItemCategory.Object;
        } else if (mode == SelectionScope.STEEL) {
            include = category == ItemCategory.Steel;
        } else if (mode == SelectionScope.AUTO_STEEL) {
            include = autoSteel;
        } else if (mode == SelectionScope.ALL_BUT_AUTO_STEEL) {
            include = !autoSteel;
        } else if (mode == SelectionScope.ALL_BUT_STEEL) {
            include = category != ItemCategory.Steel;
        } else if (mode == SelectionScope.HELPERS) {
            include = category == ItemCategory.Helper;
        } else if (mode == SelectionScope.ALL_BUT_HELPERS) {
            include = category != ItemCategory.Helper;
        } else if (mode == SelectionScope.ALL_BUT_STEEL_AND_HELPERS) {
            include = category != ItemCategory.Steel;
            include &= category != ItemCategory.Helper;
        } else if (mode == SelectionScope.GROUPS) {
            include = category == ItemCategory.Group;
        } else if (mode == SelectionScope.ISOLATED) {
            include = entity.isConfirmed();
        } else if (mode == SelectionScope.NOT_ISOLATED) {
            include = !entity.isConfirmed();
        } else if (mode == SelectionScope.FROZEN) {
            include = locked;
        } else if (mode == SelectionScope.ALL_BUT_FROZEN) {
            include = !locked;
        } else if (mode == SelectionScope.ERASERS) {
            include = entity.isEraser();
        } else if (mode == SelectionScope.ALL_BUT_ERASERS) {
            include = !entity.isEraser();
        } else if (mode == SelectionScope.NO_OVERWRITE) {
            include = entity.isNoOverwrite();
        } else if (mode == SelectionScope.ALL_BUT_NO_OVERWRITE) {
            include = !entity.isNoOverwrite();
        } else if (mode == SelectionScope.ONLY_ON_TERRAIN) {
            include = entity.isOnlyOnTerrain();
        } else if (mode == SelectionScope.ALL_BUT_ONLY_ON_TERRAIN) {
            include = !entity.isOnlyOnTerrain();
        } else if (mode == SelectionScope.ONLY_ON_TERRAIN_1_WAY_ENABLED) {
            include = entity.isOneWayEnabledTerrain();
        } else if (mode == SelectionScope.ALL_BUT_ONLY_ON_TERRAIN_1_WAY_ENABLED) {
            include = !entity.isOneWayEnabledTerrain();
        } else if (mode == SelectionScope.STEEL_ENABLED) {
            include = entity.isSteelEnabledTerrain();
        } else if (mode == SelectionScope.ALL_BUT_STEEL_ENABLED) {
            include = !entity.isSteelEnabledTerrain();
        } else if (mode == SelectionScope.ROTATED) {
            // The remainder keeps the sign of the angle. So 720 counts as not rotated, while -90
            // and 450 count as rotated.
            include = entity.getRotationAngle() % 360 != 0;
        } else if (mode == SelectionScope.ALL_BUT_ROTATED) {
            include = entity.getRotationAngle() % 360 == 0;
        } else if (mode == SelectionScope.SHRUNK) {
            include = entity.getShrink() != 1;
        } else if (mode == SelectionScope.ALL_BUT_SHRUNK) {
            include = entity.getShrink() == 1;
        } else if (mode == SelectionScope.INVERT_LEFTRIGHT) {
            include = entity.isLeftRightInverted();
        } else if (mode == SelectionScope.ALL_BUT_INVERT_LEFTRIGHT) {
            include = !entity.isLeftRightInverted();
        } else if (mode == SelectionScope.INVERT_UPDOWN) {
            include = entity.isUpDownInverted();
        } else if (mode == SelectionScope.ALL_BUT_INVERT_UPDOWN) {
            include = !entity.isUpDownInverted();
        } else if (mode == SelectionScope.NOT_ALIGNED_ON_EVEN_X) {
            // Any odd coordinate, negative ones included, gives a non-zero remainder. For example,
            // -3 % 2 is -1, so an entity at x -3 is selected.
            include = entity.getPosition().getX() % 2 != 0;
        } else if (mode == SelectionScope.NOT_ALIGNED_ON_EVEN_Y) {
            include = entity.getPosition().getY() % 2 != 0;
        } else if (mode == SelectionScope.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y) {
            // The three branches clear include unless both coordinates are odd. So (3, 5) is kept,
            // while (3, 4), (2, 5) and (2, 4) are all dropped.
            if ((entity.getPosition().getX() % 2 == 0) && entity.getPosition().getY() % 2 == 0) {
                include = false;
            } else if (entity.getPosition().getX() % 2 == 0 && entity.getPosition().getY() % 2 != 0) {
                include = false;
            } else if (entity.getPosition().getX() % 2 != 0 && entity.getPosition().getY() % 2 == 0) {
                include = false;
            }
        } else if (mode == SelectionScope.NONE) {
            include = false;
        }

        return include;
    }

    /**
     * Returns the first tileset entry whose variant equals the given number and whose category
     * matches, or null when none does.
     */
    public static TileEntity findBlockByIndex(EditorWindow w, int roundedPosition, ItemCategory terrain) {
        Level level = w.getEditorContext().getModel();
        List<TileEntity> list = level.getEntitiesInTileset();
        for (int i = 0; i < list.size(); i++) {
            TileEntity tile = list.get(i);
            if (tile.getVariant() == roundedPosition && tile.getTerrain() == terrain) {
                return tile;
            }
        }
        return null;
    }

    /**
     * Converts a row index in the visible tile list into a per-category kind number, then finds
     * the first tileset entry with that kind and category, or returns null.
     */
    public static TileEntity findBlockByVisibleIndex(EditorWindow w, int index, ItemCategory category) {
        Level level = w.getEditorContext().getModel();
        String comboCategory = w.sidePanel.getEntityTypeBox().getSelectedItem().toString();
        // When the side panel shows a single category, the list rows are already numbered per
        // category, so the index needs no shift.
        boolean all = comboCategory.equals(ItemCategory.Terrain.toString()) || comboCategory.equals(ItemCategory.Object.toString())
                || comboCategory.equals(ItemCategory.Steel.toString()) || comboCategory.equals(ItemCategory.Favorite.toString())
                || comboCategory.equals(ItemCategory.Group.toString());

        // Otherwise the list is a concatenation of categories, and the counts of the categories
        // shown before this one are subtracted. For example, with 5 terrains and 3 objects,
        // visible row 6 of category Object becomes kind 1.
        if (!all) {
            if (category == ItemCategory.Object) {
                index -= level.getNbTerrainsInTileset();
            } else if (category == ItemCategory.Steel) {
                index -= level.getNbTerrainsInTileset() + level.getNbObjectsInTileset();
            } else if (category == ItemCategory.Favorite) {
                index -= level.getNbTerrainsInTileset() + level.getNbObjectsInTileset();
                // Steel rows come before favorites and groups only when the combo box shows All,
                // so the steel count is subtracted only then.
                if (comboCategory.equals(ItemCategory.All.toString())) {
                    index -= level.getNbSteelInTileset();
                }
            } else if (category == ItemCategory.Group) {
                index -= level.getNbTerrainsInTileset() + level.getNbObjectsInTileset() + level.getNbFavoritesInTileset();
                if (comboCategory.equals(ItemCategory.All.toString())) {
                    index -= level.getNbSteelInTileset();
                }
            }
        }

        List<TileEntity> list = level.getEntitiesInTileset();
        for (int i = 0; i < list.size(); i++) {
            TileEntity tile = list.get(i);
            // Matching here uses the kind rather than the variant that findBlockByIndex compares.
            if (tile.getKind() == index && tile.getTerrain() == category) {
                return tile;
            }
        }
        return null;
    }

    /**
     * Linear search for the first entity with the given spawning id, or null.
     */
    public static EntityInLevel findObjectById(List<EntityInLevel> list, int index) {
        for (EntityInLevel entity : list) {
            if (entity.getSpawningId() == index) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Returns null when no row is selected in the entity list. In the favorites view the row
     * indexes the favorites list directly.
     */
    public static BufferedImage getSelectedPreview(EditorWindow w) {
        int index = w.levelController.getEntityList().getSelectedIndex();
        if (index < 0) {
            return null;
        }

        String category = w.sidePanel.getEntityTypeBox().getSelectedItem().toString();
        if (category.equals(ItemCategory.Favorite.toString())) {
            List<Favorite> favorites = w.getEditorContext().getModel().getFavorites();
            Favorite favorite = favorites.get(index);
            return favorite != null ? favorite.getPreview() : null;
        }

        // The list index is also used to look up the category name and the tile variant, so the
        // list rows must line up with getEntityTypeNames.
        TileEntity tileEntity = findBlockByIndex(w, index, ItemCategory.valueOf(w.getEntityTypeNames()[index]));
        return tileEntity == null ? null : tileEntity.getImage2();
    }

    /**
     * Adds half the scroll pane's size to the visible rectangle's origin, then divides by the zoom
     * factor to get level coordinates. For example, with visible x 400, a pane width of 800 and
     * zoom 2, the result is (400 + 400) / 2 = 400. Integer division truncates.
     */
    public static Point getViewCenterCell(EditorWindow w) {
        ImagePanel p = w.getLayoutHelper().levelPanel.getZoomView();
        JScrollPane s = w.getLayoutHelper().levelPanel.getScrollPane();
        int centerX = (p.getVisibleRect().x + s.getWidth() / 2) / w.getZoomFactor(false);
        int centerY = (p.getVisibleRect().y + s.getHeight() / 2) / w.getZoomFactor(false);
        return new Point(centerX, centerY);
    }

    /**
     * Records, for every entity in the level whether selected or not, the mouse offset from its
     * position in screen pixels. With mouse x 301, zoom 2 and an entity at x 100, newX is 150 and
     * the stored offset is (150 - 100) * 2 = 100. The odd pixel is lost to integer division.
     */
    public static void dragAllObjects(EditorWindow w, MouseEvent e) {
        int newX = e.getX() / w.getZoomFactor(true);
        int newY = e.getY() / w.getZoomFactor(true);
        List<EntityInLevel> list = w.getEditorContext().getModel().getEntitiesInLevel();
        for (EntityInLevel entity : list) {
            entity.setDragFromX((newX - entity.getPosition().x) * w.getZoomFactor(true));
            entity.setDragFromY((newY - entity.getPosition().y) * w.getZoomFactor(true));
        }
    }

    /**
     * An empty field yields 128. Any other text goes through Integer.valueOf, which throws
     * NumberFormatException for non-numeric text, including text padded with spaces.
     */
    public static int parseWidthField(EditorWindow w) {
        String value = w.sidePanel.getSnapWidthField().getText();
        return value.equals("") ? 128 : Integer.valueOf(value);
    }

    /**
     * Same rule as parseWidthField, applied to the snap height field.
     */
    public static int parseHeightField(EditorWindow w) {
        String value = w.sidePanel.getSnapHeightField().getText();
        return value.equals("") ? 128 : Integer.valueOf(value);
    }

    /**
     * Reports the insert index of the last entity in list order, not the largest index in the
     * list. Returns -1 for an empty level.
     */
    public static int getLastObjectId(EditorWindow w) {
        List<EntityInLevel> list = w.getEditorContext().getModel().getEntitiesInLevel();
        int nbData = list.size();
        if (nbData == 0) {
            return -1;
        }
        return list.get(list.size() - 1).getInsertIndex();
    }

    /**
     * In the FIRST color mode every entity counts as visible, whatever its position.
     */
    public static boolean isInsideVisibleArea(EditorWindow w, EntityInLevel entity) {
        if (w.getColorMode() == TripleModeConstants.FIRST) {
            return true;
        }

        // Default bounds reach a bit beyond the level on every side
        int minX = -512;
        // With a level 1000 wide, maxX is 1100, so an entity at x 1050 with width 100 ends at 1150
        // and is rejected while the mask is off.
        int maxX = w.getEditorContext().getModel().getLevelWidth() + 100;
        int minY = -512;
        int maxY = w.getEditorContext().getModel().getLevelHeight() + 100;

        // SECOND replaces only the horizontal bounds with the clamped values, and THIRD replaces
        // only the vertical ones. The other axis keeps the defaults.
        if (w.getColorMode() == TripleModeConstants.SECOND) {
            minX = w.getClampedX();
            maxX = w.getClampedWidth();
        } else if (w.getColorMode() == TripleModeConstants.THIRD) {
            minY = w.getClampedY();
            maxY = w.getClampedHeight();
        }

        // Without the mask, the entity must lie wholly inside both ranges. With the mask, only the
        // clamped axis is tested, and touching or partial overlap is enough. In any other mode
        // with the mask on, the method returns true.
        if (!w.getMaskSelectItem().isSelected()) {
            if (entity.getPosition().x < minX || entity.getPosition().x + entity.getSize().width > maxX) {
                return false;
            } else if (entity.getPosition().y < minY || entity.getPosition().y + entity.getSize().height > maxY) {
                return false;
            }
        } else if (w.getColorMode() == TripleModeConstants.SECOND) {
            int x = entity.getPosition().x;
            if (x + entity.getSize().width < minX || x > maxX) {
                return false;
            }
        } else if (w.getColorMode() == TripleModeConstants.THIRD) {
            int y = entity.getPosition().y;
            if (y + entity.getSize().height < minY || y > maxY) {
                return false;
            }
        }

        return true;
    }

    /**
     * Gives keyboard focus to the entity list when panelTest is true, and to the level canvas
     * otherwise.
     */
    public static void focusCanvasOrPanel(EditorWindow w, boolean panelTest) {
        if (panelTest) {
            w.levelController.getEntityList().requestFocus();
        } else {
            w.getLayoutHelper().levelPanel.requestFocus();
        }
    }

    /**
     * Picks the edit mode for a mouse press, acts on it and returns whether the pointer was over a
     * selected entity. Over one, Alt or Ctrl forces SELECT and a plain press turns SELECT into
     * DRAG. Elsewhere, a modifier or SELECT mode gives SELECT, the listed tool modes stay as they
     * are, and any other mode falls back to SELECT.
     */
    public static boolean handleMousePress(EditorWindow w, MouseEvent e) {
        boolean test = isPointerOverObject(w);
        if (test) {
            if (e.isAltDown() || e.isControlDown()) {
                w.setViewModeIndex(EditMode.SELECT);
            } else {
                if (w.getViewModeIndex() == EditMode.SELECT) {
                    w.setViewModeIndex(EditMode.DRAG);
                }
            }
        } else if (e.isAltDown() || e.isControlDown() || w.getViewModeIndex() == EditMode.SELECT) {
            w.setViewModeIndex(EditMode.SELECT);
        } else if (w.getViewModeIndex() == EditMode.PAINT || w.getViewModeIndex() == EditMode.PICK || w.getViewModeIndex() == EditMode.LINE
                || w.getViewModeIndex() == EditMode.FILL || w.getViewModeIndex() == EditMode.ERASE
                || w.getViewModeIndex() == EditMode.IDLE || w.getViewModeIndex() == EditMode.PAN) {
            // these modes keep their current state
        } else {
            w.setViewModeIndex(EditMode.SELECT);
        }

        // SELECT hands the event to SelectEntityAction. DRAG falls back to SELECT if the pointer
        // is not over a selected entity.
        if (w.getViewModeIndex() == EditMode.SELECT) {
            new SelectEntityAction(w).selectEntity(e);
        } else if (w.getViewModeIndex() == EditMode.DRAG) {
            if (!SelectionHelper.isPointerOverObject(w)) {
                w.setViewModeIndex(EditMode.SELECT);
            }
        } else if (w.getViewModeIndex() == EditMode.IDLE) {

        } else if (w.getViewModeIndex() == EditMode.PAN) {

        }

        return test;
    }

    /**
     * Joins the tileset image folder, the platform separator, the tileset name, the prefix, the
     * index and the extension. No separator goes between the name and the prefix, so a prefix of
     * "_o", index 3 and ".png" give the tileset name followed by "_o3.png".
     */
    public static String buildPathWithIndex(Level level, String prefix, int index, String extension) {
        String suffix = File.separator;
        return level.getLevelTilesetFullPathToImages() + suffix + level.getLevelTilesetName() + prefix + index + extension;
    }

    /**
     * Same layout as buildPathWithIndex, with a name in place of the numeric index.
     */
    public static String buildPathWithName(Level level, String prefix, String name, String extension) {
        String suffix = File.separator;
        return level.getLevelTilesetFullPathToImages() + suffix + level.getLevelTilesetName() + prefix + name + extension;
    }

    /**
     * Each call adds another listener to the button. Binding the same button twice runs the
     * command twice per click.
     */
    public static void bindButtonAction(EditorWindow w, JButton button, String command) {
        List slots = w.getEditorContext().getSlots();
        button.addActionListener(new EditorActionListener(command, w, slots));
    }

    /**
     * Runs the command through EditorActionListener when the key is pressed anywhere in the editor
     * window, as the command menu's button does when clicked.
     */
    public static void bindKeyAction(EditorWindow w, KeyStroke key, String command) {
        // One listener is built at bind time and reused for every key press.
        ActionListener listener = new EditorActionListener(command, w, w.getEditorContext().getSlots());
        // The command string serves as the key in both the input map and the action map. Binding
        // the same command again replaces its action, while several keys can share one command.
        w.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, command);
        w.getRootPane().getActionMap().put(command, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                listener.actionPerformed(e);
            }
        });
    }

    /**
     * Forgets the first and last selected entities; the next redraw finds them again among the
     * entities still selected.
     */
    public static void clearSelection(EditorWindow w) {
        w.setSelectionStart(null);
        w.setSelectionEnd(null);
    }
}
