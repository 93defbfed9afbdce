/*
 * Checks how the level view draws and moves: zoom, wheel and scroll buttons, the mini-map, layer
 * mode, grid, guides and masks, the Options toggles, advanced-mode layers, auto-snap, a background
 * image and the tools panels. Most tests start from level(), which places pieces at known points,
 * and then sample the zoom image with pixel() or hash all of it with image(), comparing before and
 * after a menu click. A toggle is usually clicked back in finally so the editor window returns to
 * its first state. Two tests edit config.ini and restore it afterwards.
 */
package dev.app.ui;

import static dev.app.ui.EditorFixture.button;
import static dev.app.ui.EditorFixture.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.BackgroundImageAction;
import dev.editor.actions.LevelPainter;
import dev.editor.model.EntityInLevel;

/** The level view's display jobs: zoom, scrolling, mini-map, layers, grid and masks, options. */
class LevelViewTest {

    /**
     * Full-alpha ARGB values, the form getRGB returns, so they compare directly with pixel().
     */
    private static final int RED = 0xFFFF0000;
    private static final int CYAN = 0xFF00FFFF;
    /**
     * Color.gray as an ARGB int, the colour the grid line check expects.
     */
    private static final int GRAY = Color.gray.getRGB();

    /**
     * A new level of the sample tileset, scrolled to its start, with two terrains, a
     * no-overwrite object over the first, a frozen terrain, an eraser over the second and a steel
     * area under the first.
     */
    private static EditorWindow level() throws Exception {
        EditorWindow w = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            AddEntityAction add = new AddEntityAction(w);
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false);
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(300, 150), true, false);
            add.addTilesetEntity(0, ItemCategory.Object, new Point(110, 90), true, false).setNoOverwrite(true);
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(500, 100), true, false).setLocked(true);
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(310, 160), true, false).setEraser(true);
            add.addTilesetEntity(0, ItemCategory.Steel, new Point(100, 100), true, false);
            // Every piece is unselected, so no selection border is part of the starting image.
            for (EntityInLevel e : w.getEditorContext().getModel().getEntitiesInLevel()) {
                e.setSelected(false);
            }
            // Scrolled to the start and drawn once, so every test built on this begins from the
            // same image.
            w.getLayoutHelper().levelPanel.getScrollPane().getHorizontalScrollBar().setValue(0);
            dev.editor.actions.LevelPainter.drawLevel(w, false, false, false);
        });
        return w;
    }

    private static void click(AbstractButton b) throws Exception {
        EditorFixture.onEdt(b::doClick);
    }

    /** A pixel of the level view's image, in level coordinates. */
    private static int pixel(EditorWindow w, int x, int y) throws Exception {
        // A one-element array lets the lambda run on the event thread hand the value back.
        int[] rgb = new int[1];
        EditorFixture.onEdt(() -> rgb[0] = w.getLayoutHelper().levelPanel.getZoomImage().getRGB(x, y));
        return rgb[0];
    }

    private static int image(EditorWindow w) throws Exception {
        int[] hash = new int[1];
        EditorFixture.onEdt(() -> {
            BufferedImage z = w.getLayoutHelper().levelPanel.getZoomImage();
            // Hashes every ARGB pixel of the zoom image; tests compare hashes to tell whether a
            // click changed the picture.
            hash[0] = Arrays.hashCode(z.getRGB(0, 0, z.getWidth(), z.getHeight(), null, 0, z.getWidth()));
        });
        return hash[0];
    }

    /**
     * Each zoom menu item must set the factor named by its label and widen the zoom view to 3200
     * px times that factor.
     */
    @Test
    void zoomRadiosSetTheZoomTheirLabelNamesAndTheZoomWindowOpens() throws Exception {
        EditorWindow w = level();
        try {
            for (String label : new String[] {"ZOOM_X2", "ZOOM_X4", "ZOOM_X8", "NO_ZOOM"}) {
                click(item(w, "Zoom", label));
                // substring(6) drops the six characters of ZOOM_X, so ZOOM_X8 gives 8; NO_ZOOM
                // means factor 1.
                int factor = label.equals("NO_ZOOM") ? 1 : Integer.parseInt(label.substring(6));
                assertEquals(factor, w.getZoomFactor(true), label);
                assertEquals(3200 * factor, w.getLayoutHelper().levelPanel.getZoomView().getPreferredSize().width, label);
            }
            // One Ctrl+wheel notch up from no zoom goes to x2 and selects the x2 menu item.
            EditorFixture.onEdt(() -> EditorFixture.wheel(w, -1, InputEvent.CTRL_DOWN_MASK));
            assertEquals(2, w.getZoomFactor(true));
            assertTrue(w.getZoomX2Item().isSelected());

            // The zoom window's title follows the current factor, x2 here.
            click(item(w, "Zoom", "Open 'Zoom' window"));
            assertTrue(w.getLayoutHelper().zoomFrame.isShowing());
            assertEquals("Zoom x2", w.getLayoutHelper().zoomFrame.getTitle());
        } finally {
            // Reset in finally so a failed check does not leave zoom x2 or the zoom window open.
            click(w.getZoomNoItem());
            EditorFixture.onEdt(() -> w.getLayoutHelper().zoomFrame.setVisible(false));
        }
    }

    /**
     * Checks that the view position follows the scroll bar, that the wheel scrolls, that GoCenter
     * and GoStart move the bar, and that the status bar shows the mouse position in the level.
     */
    @Test
    void wheelToolsButtonsAndStatusBarFollowTheView() throws Exception {
        EditorWindow w = level();
        JScrollBar h = w.getLayoutHelper().levelPanel.getScrollPane().getHorizontalScrollBar();
        JScrollBar v = w.getLayoutHelper().levelPanel.getScrollPane().getVerticalScrollBar();
        EditorFixture.onEdt(() -> h.setValue(1000));
        assertEquals(new Point(1000, 0), w.getViewPosition());
        // One notch down moves the horizontal bar back 50 px, 1000 to 950; the notch up returns it
        // to 1000.
        EditorFixture.onEdt(() -> EditorFixture.wheel(w, 1, 0));
        assertEquals(950, h.getValue());
        EditorFixture.onEdt(() -> EditorFixture.wheel(w, -1, 0));
        assertEquals(1000, h.getValue());
        try {
            click(w.getZoomX2Item());
            // At zoom x2, one Shift+wheel notch down moves the vertical bar to 25.
            EditorFixture.onEdt(() -> EditorFixture.wheel(w, 1, InputEvent.SHIFT_DOWN_MASK));
            assertEquals(25, v.getValue());
        } finally {
            click(w.getZoomNoItem());
        }

        click(button(w.overlayRenderer, "GoCenter"));
        // Half the bar's maximum minus half the pane's width puts the middle of the level in the
        // middle of the pane.
        assertEquals(h.getMaximum() / 2 - w.getLayoutHelper().levelPanel.getScrollPane().getWidth() / 2, h.getValue());
        click(button(w.overlayRenderer, "GoStart"));
        // GoStart puts the bar at the model's start x.
        assertEquals(w.getEditorContext().getModel().getStartPosX(), h.getValue());

        // A mouse move at level point (2000,150) must show at the end of the status text, after
        // the level size.
        EditorFixture.onEdt(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_MOVED, 2000, 150, 0));
        assertTrue(w.getStatusLabel().getText().startsWith("level dim: 3200x320, useful dim: "));
        assertTrue(w.getStatusLabel().getText().endsWith(" / x:2000, y:150"));
    }

    @Test
    void miniMapFollowsTheMapMenuAndAClickOnItJumpsThere() throws Exception {
        EditorWindow w = level();
        try {
            // the mini-map's red frame at the view's top left
            assertEquals(RED, pixel(w, 100, 0));
            click(item(w, "Map", "LITE"));
            assertEquals(RED, pixel(w, 100, 0));
            // With NO_MAP the frame is not drawn, so that pixel is no longer red.
            click(item(w, "Map", "NO_MAP"));
            assertNotEquals(RED, pixel(w, 100, 0));
        } finally {
            // FULL is restored in finally, before the click on the mini-map that follows.
            click(item(w, "Map", "FULL"));
        }
        JScrollBar h = w.getLayoutHelper().levelPanel.getScrollPane().getHorizontalScrollBar();
        // A press and release at (100,10), over the mini-map, jump the view.
        EditorFixture.onEdt(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_PRESSED, 100, 10, InputEvent.BUTTON1_DOWN_MASK));
        EditorFixture.onEdt(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_RELEASED, 100, 10, 0));
        // The expected value scales mini-map x by 3200/200, so x 100 becomes level x 1600, then
        // subtracts half the viewport width to centre that point.
        assertEquals(100 * 3200 / 200 - w.getLayoutHelper().levelPanel.getScrollPane().getViewport().getWidth() / 2,
                h.getValue());
    }

    @Test
    void layerModeHidesTheOtherKinds() throws Exception {
        EditorWindow w = level();
        // (125,134) lies on the object placed at (110,90); its colour is kept for comparison.
        int object = pixel(w, 125, 134);
        try {
            click(item(w, "Layer mode", "TERRAINS"));
            assertNotEquals(object, pixel(w, 125, 134));
        } finally {
            click(item(w, "Layer mode", "ALL"));
        }
        // Back in ALL, the object shows again at the same point.
        assertEquals(object, pixel(w, 125, 134));
    }

    @Test
    void gridGuidesAndMasksChangeTheView() throws Exception {
        EditorWindow w = level();
        // Hash of the view with no grid, guides or masks, which the test must get back at the end.
        int none = image(w);
        try {
            click(w.getGridSnapItem());
            assertTrue(w.sidePanel.getSnapOnXCheck().isSelected());
            int cell = Integer.parseInt(w.sidePanel.getSnapWidthField().getText());
            // Integer division rounds 2000 down to a grid line, e.g. 1980 for a 30 px cell, where
            // a gray line must show at y 250.
            assertEquals(GRAY, pixel(w, cell * (2000 / cell), 250));

            click(w.getGridNoneItem());
            assertFalse(w.sidePanel.getSnapOnXCheck().isSelected());
            // Grid none removes the line and unticks snap on X.
            assertNotEquals(GRAY, pixel(w, cell * (2000 / cell), 250));

            // With the first terrain selected, placed at (100,100), guides pass through its
            // position: the horizontal one is sampled far right at (2500,100), the vertical one
            // lower down at (100,250).
            EditorFixture.onEdt(() -> w.getEditorContext().getModel().getEntitiesInLevel().get(0).setSelected(true));
            click(w.getHorizontalGuidesItem());
            assertEquals(CYAN, pixel(w, 2500, 100));
            assertNotEquals(CYAN, pixel(w, 100, 250));
            click(w.getVerticalGuidesItem());
            assertEquals(CYAN, pixel(w, 100, 250));
            assertNotEquals(CYAN, pixel(w, 2500, 100));
            // Both guides shows both lines at once.
            click(w.getBothGuidesItem());
            assertEquals(CYAN, pixel(w, 2500, 100));
            assertEquals(CYAN, pixel(w, 100, 250));
            // Grid none also turns the guides off and leaves snap unticked.
            click(w.getGridNoneItem());
            assertNotEquals(CYAN, pixel(w, 2500, 100));
            assertFalse(w.sidePanel.getSnapOnXCheck().isSelected());

            EditorFixture.onEdt(() -> w.getEditorContext().getModel().getEntitiesInLevel().get(0).setSelected(false));
            click(w.getGridNoneItem());
            // With nothing selected and grid none, the hash equals the start again.
            assertEquals(none, image(w));
            // Each mask item must change the picture from the start image; the item's text labels
            // a failure.
            for (AbstractButton mask : new AbstractButton[] {w.getCollisionHMaskItem(), w.getCollisionVMaskItem(),
                    w.getVisibilityMaskItem()}) {
                click(mask);
                assertNotEquals(none, image(w), mask.getText());
            }
        } finally {
            // Masks and grid are reset in finally, and the hash afterwards must match the start.
            click(w.getMaskNoneItem());
            click(w.getGridNoneItem());
        }
        assertEquals(none, image(w));
    }

    @Test
    void optionsDisplayTogglesChangeTheView() throws Exception {
        EditorWindow w = level();
        // the first terrain selected, for its border and its parent/children indexes
        EditorFixture.onEdt(() -> {
            w.getEditorContext().getModel().getEntitiesInLevel().get(0).setSelected(true);
            dev.editor.actions.LevelPainter.drawLevel(w, false, false, false);
        });
        // Reference colours taken before any toggle: the first terrain at (150,120) and the object
        // at (125,134).
        int terrain = pixel(w, 150, 120);
        int object = pixel(w, 125, 134);
        // (1600,250), at half the 3200 px width, is red by default and must stop being red once
        // the reference lines option is toggled.
        assertEquals(RED, pixel(w, 1600, 250));
        // (125,110) lies where the object and the first terrain overlap; with noOverwrite in force
        // it does not show the object's colour.
        assertNotEquals(object, pixel(w, 125, 110));
        // (320,170) lies under the eraser placed at (310,160), so it shows the background colour.
        assertEquals(w.getEditorContext().getModel().getBackgroundColor().getRGB(), pixel(w, 320, 170));
        for (String option : new String[] {"Display reference lines (mirror axises + middle of the level)",
                "Magenta background", "Blue color for frozen entities", "Ignore 'noOverwrite' property",
                "Display level mask", "Display Steel over Terrains", "Display borders around selected entities",
                "Display Parent and Children indexes around entities"}) {
            // Each option is clicked, checked and clicked back, and the image must then hash as
            // before, so no option carries over to the next.
            int before = image(w);
            JMenuItem toggle = item(w, "Options", option);
            click(toggle);
            try {
                assertNotEquals(before, image(w), option);
                if (option.startsWith("Display reference")) {
                    assertNotEquals(RED, pixel(w, 1600, 250));
                } else if (option.startsWith("Magenta")) {
                    // Magenta background turns the empty spot (2500,250) to 0xFFFF00FF.
                    assertEquals(0xFFFF00FF, pixel(w, 2500, 250));
                } else if (option.startsWith("Blue")) {
                    // The frozen terrain placed at (500,100) is drawn cyan at (510,100).
                    assertEquals(CYAN, pixel(w, 510, 100));
                } else if (option.startsWith("Ignore")) {
                    // Ignoring noOverwrite lets the object's colour show at the overlap.
                    assertEquals(object, pixel(w, 125, 110));
                } else if (option.startsWith("Display level mask")) {
                    assertNotEquals(terrain, pixel(w, 150, 120));
                }
            } finally {
                // Clicked back in finally even when the check fails.
                click(toggle);
            }
            assertEquals(before, image(w), option);
        }

        // the Tiles tab's "ignore eraser" box shows the terrain under the eraser again
        click(w.sidePanel.getIgnoreEraserCheck());
        try {
            // (305,170) is on the second terrain just left of the eraser; with erasers ignored,
            // (320,170) under the eraser matches it.
            assertEquals(pixel(w, 305, 170), pixel(w, 320, 170));
        } finally {
            click(w.sidePanel.getIgnoreEraserCheck());
        }
        // Unticked again, the eraser shows the background at (320,170) once more.
        assertEquals(w.getEditorContext().getModel().getBackgroundColor().getRGB(), pixel(w, 320, 170));
    }

    @Test
    void advancedModeDrawsAndCountsBackgroundAndForegroundTerrains() throws Exception {
        Path config = Path.of("config.ini");
        String saved = Files.readString(config);
        // A plain replace of the exact text ADVANCED_MODE=false; the next assertion inside the
        // block checks that advanced mode took effect.
        Files.writeString(config, saved.replace("ADVANCED_MODE=false", "ADVANCED_MODE=true"));
        try {
            EditorWindow w = EditorFixture.withTileset("dirt");
            EditorFixture.onEdt(() -> {
                AddEntityAction add = new AddEntityAction(w);
                EntityInLevel back = add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false);
                EntityInLevel front = add.addTilesetEntity(1, ItemCategory.Terrain, new Point(300, 150), true, false);
                back.setSelected(false);
                front.setSelected(false);
                // One terrain marked as background and one as foreground; both must still draw and
                // both count toward the total of 2.
                back.setBackground(true);
                front.setForeground(true);
                w.getLayoutHelper().levelPanel.getScrollPane().getHorizontalScrollBar().setValue(0);
                LevelPainter.drawLevel(w, false, false, false);
            });
            assertTrue(w.getEditorContext().getModel().isAdvancedMode());
            int background = w.getEditorContext().getModel().getBackgroundColor().getRGB();
            assertNotEquals(background, pixel(w, 150, 120));
            assertNotEquals(background, pixel(w, 305, 170));
            assertEquals(2, w.getEditorContext().getModel().getNbTerrainsInLevel());
        } finally {
            // Restores config.ini and loads the dirt tileset again after the restore.
            Files.writeString(config, saved);
            EditorFixture.withTileset("dirt");
        }
    }

    @Test
    void autoSnapStepsRoundPlacedAndMovedPieces() throws Exception {
        EditorWindow w = level();
        // The auto-snap settings frame is the window's zoomController field.
        click(item(w, "Grid/Snap", "Auto-snap settings"));
        AutoSnapFrame frame = w.zoomController;
        assertTrue(frame.isShowing());
        try {
            // a number typed under the field's minimum becomes the minimum
            EditorFixture.onEdt(() -> {
                frame.getTerrainXField().setText("");
                // Types '0' into the emptied terrain X field; being below the field's minimum, it
                // becomes 1.
                frame.getTerrainXField().dispatchEvent(new KeyEvent(frame.getTerrainXField(), KeyEvent.KEY_TYPED,
                        System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '0'));
            });
            assertEquals("1", frame.getTerrainXField().getText());
            EditorFixture.onEdt(() -> {
                // Steps: terrain X 4 and Y 10, steel Y 8, each turned on with its check box;
                // helpers Y is ticked too.
                frame.getTerrainXField().setText("4");
                frame.getTerrainXCheck().doClick();
                frame.getTerrainYField().setText("10");
                frame.getTerrainYCheck().doClick();
                frame.getSteelYField().setText("8");
                frame.getSteelYCheck().doClick();
                frame.getHelpersYCheck().doClick();
            });
            // the helpers Y box turns on helpers Y snapping, not X
            assertTrue(w.isPreviewPinned() && !w.isLevelEdited());
            EntityInLevel[] placed = new EntityInLevel[2];
            // A terrain placed at (1037,45) snaps down to multiples of its steps: 1037 to 1036
            // with step 4, 45 to 40 with step 10.
            EditorFixture.onEdt(() -> placed[0] = new AddEntityAction(w).addTilesetEntity(1, ItemCategory.Terrain,
                    new Point(1037, 45), true, false));
            assertEquals(new Point(1036, 40), placed[0].getPosition());
            // Steel has only a Y step of 8, so x stays 1037 and 45 drops to 40.
            EditorFixture.onEdt(() -> placed[1] = new AddEntityAction(w).addTilesetEntity(0, ItemCategory.Steel,
                    new Point(1037, 45), true, false));
            assertEquals(new Point(1037, 40), placed[1].getPosition());
            // Unselected so the wheel below moves only the terrain.
            EditorFixture.onEdt(() -> placed[1].setSelected(false));

            // the wheel moves the selected piece right by the amplitude, then the 4 px step rounds it down
            EditorFixture.onEdt(() -> {
                // The wheel is set to move the selection along x by the amplitude slider's value.
                w.getMouseWheelCombo().setSelectedItem("Move_Selection_X");
                w.getAmplitudeSlider().setValue(3);
                placed[0].setSelected(true);
            });
            // Amplitude 3: 1036 + 3 = 1039, rounded down to the 4 px step, stays 1036.
            EditorFixture.onEdt(() -> EditorFixture.wheel(w, -1, 0));
            assertEquals(new Point(1036, 40), placed[0].getPosition());
            // Amplitude 6: 1036 + 6 = 1042, rounded down to the 4 px step, gives 1040.
            EditorFixture.onEdt(() -> w.getAmplitudeSlider().setValue(6));
            EditorFixture.onEdt(() -> EditorFixture.wheel(w, -1, 0));
            assertEquals(new Point(1040, 40), placed[0].getPosition());
        } finally {
            // Resets the wheel mode, amplitude and every step, clicks each check box again to
            // untick it and closes the frame; snapping must then be off.
            EditorFixture.onEdt(() -> {
                w.getMouseWheelCombo().setSelectedIndex(0);
                w.getAmplitudeSlider().setValue(1);
                frame.getTerrainXField().setText("1");
                frame.getTerrainXCheck().doClick();
                frame.getTerrainYField().setText("1");
                frame.getTerrainYCheck().doClick();
                frame.getSteelYField().setText("1");
                frame.getSteelYCheck().doClick();
                frame.getHelpersYCheck().doClick();
                frame.getCloseButton().doClick();
            });
        }
        assertFalse(w.isSnapEnabled());
        assertFalse(frame.isShowing());
    }

    @Test
    void backgroundImageShowsBehindTheLevelAndClears(@TempDir File dir) throws Exception {
        EditorWindow w = level();
        File png = new File(dir, "template.png");
        // A 3200 x 320 all-red image, the same size as the level.
        BufferedImage red = new BufferedImage(3200, 320, BufferedImage.TYPE_INT_RGB);
        Graphics g = red.getGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 3200, 320);
        g.dispose();
        ImageIO.write(red, "png", png);

        // the menu's action, with the file its chooser would return
        BackgroundImageAction load = new BackgroundImageAction(w);
        // Reflection swaps the action's private chooser for one that approves at once and returns
        // the PNG, so no dialog opens.
        Field chooser = BackgroundImageAction.class.getDeclaredField("fileChooser");
        chooser.setAccessible(true);
        chooser.set(load, new JFileChooser() {
            @Override
            public int showOpenDialog(Component parent) {
                return APPROVE_OPTION;
            }

            @Override
            public File getSelectedFile() {
                return png;
            }
        });
        // Screen colour at an empty spot before any image is loaded.
        int empty = shown(w);
        EditorFixture.onEdt(() -> load.actionPerformed(null));
        int tinted = shown(w);
        assertTrue(w.getBackgroundImageItem().isSelected());
        // Compares the red byte, bits 16 to 23: loading must raise it by more than 20 and tick the
        // menu item.
        assertTrue((tinted >> 16 & 0xFF) > (empty >> 16 & 0xFF) + 20, Integer.toHexString(tinted));

        // Display background image hides and then shows the image; Clear removes it, leaving the
        // colour seen before loading.
        JMenuItem display = item(w, "Options", "Display background image");
        click(display);
        assertEquals(empty, shown(w));
        click(display);
        assertEquals(tinted, shown(w));
        click(item(w, "Options", "Clear background image"));
        assertEquals(empty, shown(w));
        // Unticked by hand so the item ends in its starting state.
        EditorFixture.onEdt(() -> w.getBackgroundImageItem().setSelected(false));
    }

    /** The level view as painted on screen, at an empty place of the level. */
    private static int shown(EditorWindow w) throws Exception {
        int[] rgb = new int[1];
        EditorFixture.onEdt(() -> {
            Component view = w.getLayoutHelper().levelPanel.getZoomView();
            BufferedImage img = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            // Paints the zoom view itself into an off-screen RGB image, so the sample is what the
            // component draws.
            view.paint(g);
            g.dispose();
            rgb[0] = img.getRGB(2500, 250);
        });
        return rgb[0];
    }

    @Test
    void toolsPanelFloatingTilesetListAndTilesetPath() throws Exception {
        EditorWindow w = level();
        // The Edition Tools item starts ticked; unticking hides the tileset panel, and it is
        // ticked again in finally.
        JMenuItem tools = item(w, "Options", "Show 'Edition Tools' panel");
        assertTrue(tools.isSelected());
        click(tools);
        try {
            assertFalse(w.getTilesetPanel().isVisible());
            assertFalse(tools.isSelected());
        } finally {
            click(tools);
        }
        assertTrue(w.getTilesetPanel().isShowing());
        assertTrue(tools.isSelected());

        click(item(w, "Options", "Open floating tileset list"));
        try {
            assertTrue(w.viewController.isShowing());
            // The floating tileset list shows the same two dirt pieces as the main list.
            assertEquals(2, w.viewController.getTilesetPanel().getEntityList().getModel().getSize());
        } finally {
            EditorFixture.onEdt(() -> w.viewController.setVisible(false));
        }

        click(item(w, "Options", "Copy tileset path to clipboard"));
        // Reads the clipboard as a string; the menu option must have put the tileset path there.
        String path = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // Backslashes become slashes so the ending check also holds on Windows; the path must also
        // be an existing folder.
        assertTrue(path.replace('\\', '/').endsWith("resources/tilesets/Lemmings/dirt/"), path);
        assertTrue(new File(path).isDirectory());
    }
}
