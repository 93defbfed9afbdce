/*
 * Renders the level editor's canvas and its overlays. drawLevel is the entry point and calls the
 * other static helpers in a fixed order: it fills the background, clears the layer images, paints
 * steel and helper entities onto the map image, draws terrain, objects and groups into the layer
 * images through drawEntity and drawPixel, composites the layers into the panel's buffer graphics,
 * and then adds guides, selection borders, path previews, the minimap, status text and keyboard
 * hints. On a full redraw every entity's visible flag and the Level's per-category counters are
 * reset, and the drawing helpers set them again as they paint. drawEntityLabels writes selection
 * counts and bounds back to the EditorWindow, and drawStatusText and drawSnapInfo read those
 * values later in the same call. Instances only keep references taken from an EditorWindow; all
 * painting is done by static methods.
 */
package dev.editor.actions;

import dev.Helpers.Tools.RotateImage;
import dev.Helpers.Tools.RotationResult;
import dev.app.ui.EditorWindow;
import dev.app.ui.LevelPropertiesPanel;
import dev.common.DetailLevel;
import dev.common.EditMode;
import dev.common.FiveStateConstants;
import dev.common.ItemCategory;
import dev.common.MiscUtils;
import dev.common.PairFlagConstants;
import dev.common.PairSortConstants;
import dev.common.SelectionFilter;
import dev.common.SelectionScope;
import dev.common.TripleModeConstants;
import dev.common.ZoomLevel;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Level;
import dev.editor.model.TileSlot;
import dev.level.LevelWriter;
import dev.levelview.LevelPanel;
import dev.levelview.OverviewPanel;
import dev.levelview.ZoomPanelHolder;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Holds references taken from an EditorWindow at construction. Every drawing method is static and
 * receives the EditorWindow as a parameter, so none of these fields is read while painting.
 */
public class LevelPainter {

	/**
	 * The five fields are assigned once in the constructor, in dependency order: level is read
	 * from model, and canvas is read from view.
	 */
	private UndoRedoHistory model;
	private ZoomPanelHolder view;
	protected final EditorWindow controller;
	protected final LevelPanel canvas;
	protected final Level level;


	/**
	 * Repaints the whole level view into the level panel's buffer graphics. When drawBufferImage
	 * is true and a composed map buffer exists, the entity passes are skipped and that buffer is
	 * reused; otherwise every layer is rebuilt from the entity list. setAsUnselected only matters
	 * when the realtime-selection item is checked, where it allows a control refresh once a level
	 * is loaded.
	 */
	public static void drawLevel(EditorWindow _cMVCController, boolean drawBufferImage, boolean isfocusOnCanvas, boolean setAsUnselected){

		// Stays 1 unless zoom is active. drawGridLines divides scroll-bar values by it to turn
		// screen offsets into level coordinates, so 1 leaves those offsets unchanged.
		int zoomFactor = 1;
		if (_cMVCController.isZoomActive()) {
			zoomFactor = _cMVCController.getZoomFactor(false);
		}
		LevelPanel levelPanel;

		// Without a level panel there is no buffer to paint into, so nothing else runs.
		if((levelPanel = _cMVCController.getLayoutHelper().levelPanel)==null)
		{
			return;
		}

		Graphics g;
		// Every overlay below is drawn through this Graphics; the layer images are painted pixel
		// by pixel and then composited through it.
		g = levelPanel.getBufferGraphics();
		int levelViewScrollPaneSizeWidth = levelPanel.getWidth();
		int levelViewScrollPaneSizeHeight = levelPanel.getHeight();
		// The cached path copies the stored map buffer into this image, and the full path copies
		// this image back into the map buffer once compositing is done, so the two stay in step
		// between redraws.
		BufferedImage zoomImage = levelPanel.getZoomImage();

		Level level = _cMVCController.getEditorContext().getModel();
		List entitiesInLevel = level.getEntitiesInLevel();
		int levelWidth = level.getLevelWidth();
		int levelHeight = level.getLevelHeight();

		// These four UI states are read once here and passed down, so every helper in this call
		// sees the same mode, detail level, scope and filter.
		int editMode = _cMVCController.getViewModeIndex();
		DetailLevel detailLevel = _cMVCController.getMapMode();
		SelectionScope scope = _cMVCController.getSelectionScope();
		SelectionFilter filter = _cMVCController.getSelectionFilter();

		if(level == null){
			return;
		}

		// A level whose tileset name is blank after trimming is not painted at all; the method
		// returns before any layer is cleared.
		if(level.getLevelTilesetName().trim().length()<=0){
			return;
		}

		// Either target missing stops the redraw before the background fill, so the previous frame
		// stays on screen.
		if ((zoomImage == null) || (g == null)){
			System.out.println("DEBUG_drawAllEntitiesOfTheLevel(_MVCView, boolean): Graphics g null");
			return;
		}

		// A NULL filter is replaced with ALL and the layer-mode menu item is checked, so the
		// filter tests in drawEntity and drawHelpers receive ALL instead of NULL.
		if(filter == SelectionFilter.NULL){
			_cMVCController.setSelectionFilter(SelectionFilter.ALL);
			_cMVCController.getLayerModeItem().setSelected(true);
			filter = _cMVCController.getSelectionFilter();
		}

		// The background fill and layer clears must happen before any entity pass; without them
		// pixels from the previous frame would stay in the layer images.
		fillBackground(_cMVCController, levelPanel, g, levelWidth, levelHeight, level.isAdvancedMode());

		SelectionHelper.clearSelection(_cMVCController);


		// Guides drawn here end up underneath the entities; the same call at the "snap last" check
		// later in this method draws them on top instead. Both may run if both items are selected.
		if (_cMVCController.getSnapFirstItem().isSelected()) {
			drawSnapGuides(_cMVCController, levelPanel, g, levelWidth, levelHeight, zoomFactor, entitiesInLevel);
		}


		// The shortcut needs all three conditions. The full path sets the zoomed flag near its
		// end, so after one full redraw a later call with drawBufferImage true can reuse the
		// composed buffer instead of re-rendering every entity.
		if (drawBufferImage&&(levelPanel.getMapBuffer() != null)&&levelPanel.isZoomed()){

			MiscUtils.copyImageData(levelPanel.getMapBuffer(), zoomImage, 0, 0);

		}else{

			// The brush-size value is reused as the compositing order: PairSortConstants.FIRST
			// puts the map image underneath the terrain layers, any other value puts it on top.
			int drawOrder;
			drawOrder = _cMVCController.getBrushSize();

			entitiesInLevel = level.getEntitiesInLevel();
			int nbEntities = entitiesInLevel.size();
			EntityInLevel entityInLevel;

			// The screen fields are clamped to at least 640x320 before they feed the visibility
			// mask. A value that does not parse is reset to that minimum.
			try{
				if(Integer.valueOf(_cMVCController.entityController.getScreenWidthField().getText())<640){
					_cMVCController.entityController.getScreenWidthField().setText("640");
				}
			}catch(NumberFormatException ex){
				_cMVCController.entityController.getScreenWidthField().setText("640");
			}
			try{
				if(Integer.valueOf(_cMVCController.entityController.getScreenHeightField().getText())<320){
					_cMVCController.entityController.getScreenHeightField().setText("320");
				}
			}catch(NumberFormatException ex){
				_cMVCController.entityController.getScreenHeightField().setText("320");
			}

			// After the two blocks above each field holds either text that Integer.valueOf
			// accepted with a value at or above the minimum, or the literal minimum, so these
			// parses do not throw.
			_cMVCController.getEditorContext().getModel().setVisibilityMaskWidth(Integer.valueOf(_cMVCController.entityController.getScreenWidthField().getText()));
			_cMVCController.getEditorContext().getModel().setVisibilityMaskHeight(Integer.valueOf(_cMVCController.entityController.getScreenHeightField().getText()));

			// Width and height are read back from the model, so they are the clamped values just
			// written.
			int visibilityMaskWidth = level.getVisibilityMaskWidth();
			int visibilityMaskHeight = level.getVisibilityMaskHeight();
			int minX;
			int minY;

			// When the visibility mask is off, minX is 0 and maxX is just the mask width;
			// drawPixel ignores both because its mask test also requires the mask flag.
			boolean visibilityMask = _cMVCController.isVisibilityMaskEnabled();

			// The horizontal span of the mask starts at the start-X field text, parsed with
			// LevelWriter.parseIntOrDefault and the level's start position as the second argument.
			// Example: start 100 and mask width 640 give minX 100 and maxX 740, and drawPixel
			// stripes pixels with x below 100 or above 740.
			if(visibilityMask){
				minX = LevelWriter.parseIntOrDefault(_cMVCController.entityController.getStartXField().getText(), level.getStartPosX());
				minY = LevelWriter.parseIntOrDefault(_cMVCController.entityController.getStartYField().getText(), level.getStartPosY());
			}else{
				minX = 0;
				minY = 0;
			}
			// maxY is derived the same way but only positions the red mask labels near the end of
			// this branch.
			int maxX = minX + visibilityMaskWidth;
			int maxY = minY + visibilityMaskHeight;

			// drawPixel uses these four bounds only when the colour mode is SECOND (x range) or
			// THIRD (y range); pixels outside the range are striped instead of drawn.
			int coordinateMode = _cMVCController.getColorMode();
			int minXCoord = _cMVCController.getClampedX();
			int maxXCoord = _cMVCController.getClampedWidth();
			int minYCoord = _cMVCController.getClampedY();
			int maxYCoord = _cMVCController.getClampedHeight();


			// Visibility means "already drawn in this redraw". Clearing it first lets each entity
			// be painted at most once by the passes below, except objects drawn after erasers,
			// which drawEntity lets through a second time.
			for(Iterator iterator = entitiesInLevel.iterator(); iterator.hasNext();)
			{
				entityInLevel = (EntityInLevel)iterator.next();

				entityInLevel.setVisible(false);
			}
			// The per-category counters restart at zero and are incremented by the steel loop,
			// drawHelpers and drawEntity as each entity is accepted, so after the passes they
			// count the entities drawn under the current filter, not the whole level.
			level.setNbTerrainsInLevel(0);
			level.setNbObjectsInLevel(0);
			level.setNbSteelInLevel(0);
			level.setNbGroupsInLevel(0);
			level.setNbHelpersInLevel(0);


			// steel is drawn as a magenta checkerboard on the map image
			BufferedImage qnDBIMG = levelPanel.getMapImage();

			// Steel pass: only Steel entities are painted here, directly into the map image as a
			// checkerboard.
			Iterator it = entitiesInLevel.iterator();
			while(it.hasNext()){
				entityInLevel = (EntityInLevel)it.next();
				if(entityInLevel.isVisible()){
					continue;
				}


				ItemCategory entityCategory = entityInLevel.getTerrain();
				if(entityCategory == ItemCategory.Steel){

					boolean drawSteel;

					drawSteel = false;
					// Filters not listed here, such as TERRAINS or OBJECTS, leave steel undrawn
					// and uncounted. SELECTED and NOT_SELECTED depend on each entity's own
					// selection flag.
					if(filter == SelectionFilter.ALL
					||	filter == SelectionFilter.STEEL
					||	filter == SelectionFilter.ALL_BUT_AUTO_STEEL
					||	filter == SelectionFilter.ALL_BUT_HELPERS
					||	(filter == SelectionFilter.SELECTED && entityInLevel.isSelected2())
					||	(filter == SelectionFilter.NOT_SELECTED && !entityInLevel.isSelected2())){
						drawSteel = true;
					}

					if(!drawSteel){
						continue;
					}

					entityInLevel.setVisible(true);

					level.setNbSteelInLevel(level.getNbSteelInLevel() + 1);

					// Position and size are read once per entity and each painted pixel is offset
					// from the entity's top-left corner.
					int entityPositionX = (int)entityInLevel.getPosition().x;
					int entityPositionY = (int)entityInLevel.getPosition().y;
					int entityWidth = (int)entityInLevel.getSize().width;
					int entityHeight = (int)entityInLevel.getSize().height;

					// Pixels are visited row by row across the entity's full rectangle, whatever
					// its image contains.
					for(int y = 0; y < entityHeight; y++){
						for(int x = 0; x < entityWidth; x++){

							// Pixels whose x and y offsets have different parity are skipped, so
							// only cells with x+y even are painted. Example: offsets (0,0), (1,1)
							// and (2,0) are painted, (1,0) and (0,1) are not. The pattern is
							// relative to the entity's corner, not to level coordinates.
							if(((x%2)!=0&&(y%2)==0)
							||((x%2)==0&&(y%2)!=0)){
								continue;
							}

							int currentX = entityPositionX + x;
							int currentY = entityPositionY + y;
							// Each of the four tests clips one edge; setRGB on a BufferedImage
							// throws for coordinates outside the raster, so pixels past the level
							// bounds are skipped instead.
							if(currentX < 0){
								continue;
							}
							if(currentX >= levelWidth){
								continue;
							}
							if(currentY < 0){
								continue;
							}
							if(currentY >= levelHeight){
								continue;
							}

							qnDBIMG.setRGB(currentX, currentY, 0xFFFF00FF);

						}
					}
				}
			}

			// Helpers share the map image with steel and are drawn after it, so a helper pixel
			// overwrites a steel pixel at the same place.
			drawHelpers(level, levelPanel, levelWidth, levelHeight, entitiesInLevel, filter);


			// Advanced mode spreads entities over three layer images; simple mode, in the else
			// branch, draws everything into the terrain image.
			if(level.isAdvancedMode()){

				// The loop runs i = 0, 1, 2: the background, middle and foreground passes.
				for(int i=0; i<3; i++)
				{

					// every layer pass is drawn
					if(!(i==1
					||	level.isAdvancedMode())){
						continue;
					}

					// Every pass walks the full list in its stored order, so within a layer later
					// entities overwrite earlier ones.
					for(int j=0; j<nbEntities; j++)
					{

						entityInLevel = (EntityInLevel)entitiesInLevel.get(j);
						ItemCategory entityCategory = entityInLevel.getTerrain();

						// Only Terrain and Group entities can go to the background and foreground
						// layers; an Object flagged background or foreground fails all three pass
						// tests and is painted only by the after-erasers loop below, if it carries
						// that flag.
						boolean entityCategory_terrainOrGroup = false;
						if(entityCategory == ItemCategory.Terrain
						|| entityCategory == ItemCategory.Group){
							entityCategory_terrainOrGroup = true;
						}

						// Pass 0 puts background terrain and groups into the entity image, which
						// is composited beneath the terrain image.
						if(i==0){
							if(entityInLevel.isBackground()
							&& entityCategory_terrainOrGroup){

								BufferedImage layerImage = levelPanel.getEntityImage();
								drawEntity(_cMVCController, layerImage, level, levelWidth, levelHeight, entityInLevel, filter, visibilityMask, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord);
							}
						}else
						if(i==1){
							// Pass 1 takes everything that is neither background nor foreground,
							// leaving out objects restricted to terrain, which are drawn later.
							// Steel and helpers reach drawEntity here too but it returns early for
							// them.
							if(entityInLevel.isBackground()
							|| entityInLevel.isForeground()
							|| (entityInLevel.getTerrain() == ItemCategory.Object && entityInLevel.isOnlyOnTerrain())){
								continue;
							}
							BufferedImage layerImage = levelPanel.getTerrainImage();

							drawEntity(_cMVCController, layerImage, level, levelWidth, levelHeight, entityInLevel, filter, visibilityMask, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord);
						}else
						if(i==2){
							// Pass 2 puts foreground terrain and groups into the steel image,
							// composited above the terrain image.
							if(entityInLevel.isForeground()
							&& entityCategory_terrainOrGroup){
								BufferedImage layerImage = levelPanel.getSteelImage();
								drawEntity(_cMVCController, layerImage, level, levelWidth, levelHeight, entityInLevel, filter, visibilityMask, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord);
							}
						}
					}

					// The two object loops below run once, after the middle pass, so they draw
					// over the finished middle terrain.
					if(i!=1){
						continue;
					}

					// Objects restricted to terrain need the terrain pixels already present in the
					// terrain image, because drawPixel keeps their pixels only where the existing
					// pixel is terrain.
					for(int j=0; j<nbEntities; j++)
					{
						entityInLevel = (EntityInLevel)entitiesInLevel.get(j);
						if(entityInLevel.getTerrain() != ItemCategory.Object
						|| !entityInLevel.isOnlyOnTerrain()){
							continue;
						}

						BufferedImage layerImage = levelPanel.getTerrainImage();

						layerImage = drawEntity(_cMVCController, layerImage, level, levelWidth, levelHeight, entityInLevel, filter, visibilityMask, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord);
					}


					// Objects flagged as drawn after erasers are painted again at the end of the
					// middle layer; drawEntity accepts them even when already visible, so they end
					// up over any eraser pixels.
					for(int j=0; j<nbEntities; j++)
					{
						entityInLevel = (EntityInLevel)entitiesInLevel.get(j);
						if(entityInLevel.getTerrain() != ItemCategory.Object
						|| !entityInLevel.isObjectDrawnAfterErasers()){
							continue;
						}

						BufferedImage layerImage = levelPanel.getTerrainImage();

						layerImage = drawEntity(_cMVCController, layerImage, level, levelWidth, levelHeight, entityInLevel, filter, visibilityMask, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord);
					}

				}

			}else{

				// Simple mode: terrain first, then objects, both into the terrain image. Groups
				// are not drawn in this mode and the entity and steel images are not composited.
				qnDBIMG = levelPanel.getTerrainImage();

				// Terrain pass of simple mode; objects drawn in the next loop land on top of it.
				for(int j=0; j<nbEntities; j++)
				{
					entityInLevel = (EntityInLevel)entitiesInLevel.get(j);
					if(entityInLevel.getTerrain() != ItemCategory.Terrain){
						continue;
					}

					qnDBIMG = drawEntity(_cMVCController, qnDBIMG, level, levelWidth, levelHeight, entityInLevel, filter, visibilityMask, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord);
				}

				for(int j=0; j<nbEntities; j++)
				{
					entityInLevel = (EntityInLevel)entitiesInLevel.get(j);
					if(entityInLevel.getTerrain() != ItemCategory.Object){
						continue;
					}

					qnDBIMG = drawEntity(_cMVCController, qnDBIMG, level, levelWidth, levelHeight, entityInLevel, filter, visibilityMask, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord);
				}
			}



			// Compositing order. With FIRST the map image (steel checkerboard and helpers) goes
			// underneath, then background, middle and foreground layers; otherwise the same layers
			// are drawn and the map image goes on top.
			if(drawOrder == PairSortConstants.FIRST){

				g.drawImage(levelPanel.getMapImage(), 0,0,null);

				if(level.isAdvancedMode()){
					g.drawImage(levelPanel.getEntityImage(), 0,0,null);
				}

				g.drawImage(levelPanel.getTerrainImage(), 0,0,null);
				if(level.isAdvancedMode()){
					g.drawImage(levelPanel.getSteelImage(), 0,0,null);
				}

			}


			else

			{
				if(level.isAdvancedMode()){
					g.drawImage(levelPanel.getEntityImage(), 0,0,null);
				}
				g.drawImage(levelPanel.getTerrainImage(), 0,0,null);
				if(level.isAdvancedMode()){
					g.drawImage(levelPanel.getSteelImage(), 0,0,null);
				}
				g.drawImage(levelPanel.getMapImage(), 0,0,null);

			}


			// Draws slot labels for objects; nbEntities bounds the loop, so the label pass covers
			// the same entities as the layer passes.
			drawEntityBounds(_cMVCController, g, entitiesInLevel, nbEntities);


			// The composed image is saved as the map buffer, which the cached path and
			// drawMiniMap2 read.
			MiscUtils.copyImageData(zoomImage, levelPanel.getMapBuffer(), 0, 0);

			// Marks the buffer as valid for the cached shortcut at the top of this branch.
			levelPanel.setZoomed(true);

			levelPanel.getSteelImage().getGraphics().dispose();
			levelPanel.getTerrainImage().getGraphics().dispose();
			levelPanel.getEntityImage().getGraphics().dispose();
			levelPanel.getMapImage().getGraphics().dispose();
			levelPanel.getMapBuffer().getGraphics().dispose();

			// Red labels mark the mask edges: the left edge text at minX, the right edge text at
			// maxX with the mask width.
			if(visibilityMask){
				g.setColor(Color.RED);
				// Labels sit at mid-height and near the bottom of the mask. Example: minY 0 and
				// height 320 give maxY 320, so y = (320+16-10)/2 = 163 and y = 310.
				g.drawString("| x: "+minX+"px", minX, (maxY + 16 - 10)/2);
				g.drawString("| x: "+minX+"px", minX, maxY - 10);
				g.drawString("| x:"+maxX+"px, visibility mask's width = "+visibilityMaskWidth+"px", maxX, 16);
				g.drawString("| x:"+maxX+"px, visibility mask's width = "+visibilityMaskWidth+"px", maxX, (maxY + 16 - 10)/2);
				g.drawString("| x:"+maxX+"px, visibility mask's width = "+visibilityMaskWidth+"px", maxX, maxY - 10);
			}

			zoomImage.getGraphics().dispose();

			ObjectActions.rebuildObjectTable(_cMVCController);

		}

		OverviewPanel overview;

		// Runs on both the cached and the full path; the whole zoom image is scaled to the
		// overview panel's current size.
		if((overview = _cMVCController.getLayoutHelper().overview)!=null){
			int g2x = overview.getWidth();
			int g2y = overview.getHeight();

			overview.getGraphics().drawImage(
			zoomImage,
			0,
			0,
			g2x,
			g2y,
			null);

			overview.getGraphics().dispose();
		}


		// Second place where snap guides can be drawn, now above the entities.
		if(_cMVCController.getSnapLastItem().isSelected()) {
			drawSnapGuides(_cMVCController, levelPanel, g, levelWidth, levelHeight, zoomFactor, entitiesInLevel);
		}
		// A red vertical line at half the level width, spanning the full level height. Example:
		// width 3200 puts it at x = 1600.
		if(_cMVCController.getReferenceLinesItem().isSelected()&&(detailLevel != DetailLevel.NO_MAP_NO_TEXT)){
			int startPosX = levelWidth/2;
			g.setColor(Color.red);
			g.drawLine(startPosX, 0, startPosX, levelHeight);
		}


		// The screen fields are clamped again here because the cached path skips the first clamp;
		// after these blocks both fields parse on either path.
		try{
			if(Integer.valueOf(_cMVCController.entityController.getScreenWidthField().getText())<640){
				_cMVCController.entityController.getScreenWidthField().setText("640");
			}
		}catch(NumberFormatException ex){
			_cMVCController.entityController.getScreenWidthField().setText("640");
		}
		try{
			if(Integer.valueOf(_cMVCController.entityController.getScreenHeightField().getText())<320){
				_cMVCController.entityController.getScreenHeightField().setText("320");
			}
		}catch(NumberFormatException ex){
			_cMVCController.entityController.getScreenHeightField().setText("320");
		}

		// The model's mask size is refreshed on the cached path too, so the overlays below use the
		// clamped values.
		_cMVCController.getEditorContext().getModel().setVisibilityMaskWidth(Integer.valueOf(_cMVCController.entityController.getScreenWidthField().getText()));
		_cMVCController.getEditorContext().getModel().setVisibilityMaskHeight(Integer.valueOf(_cMVCController.entityController.getScreenHeightField().getText()));

		int visibilityMaskWidth = level.getVisibilityMaskWidth();
		level.getVisibilityMaskHeight();

		// The orange start line follows the start-X field while X is unlocked and the model's
		// start X once it is locked.
		if(_cMVCController.getReferenceLinesItem().isSelected()&&(detailLevel != DetailLevel.NO_MAP_NO_TEXT)){
			g.setColor(Color.orange);
			if(!_cMVCController.entityController.getLockXCheck().isSelected()){
				g.drawLine(LevelWriter.parseIntOrDefault(_cMVCController.entityController.getStartXField().getText(), _cMVCController.getEditorContext().getModel().getStartPosX()), 0, LevelWriter.parseIntOrDefault(_cMVCController.entityController.getStartXField().getText(), _cMVCController.getEditorContext().getModel().getStartPosX()), levelHeight);
			}else{
				g.drawLine(_cMVCController.getEditorContext().getModel().getStartPosX(), 0, _cMVCController.getEditorContext().getModel().getStartPosX(), levelHeight);
			}
			System.out.println("DEBUG_drawLevelStartPositionLine(): gamescreenWidth="+visibilityMaskWidth);
			System.out.println("DEBUG_drawLevelStartPositionLine(): MVCController.getEditorContext().getModel().getLevelStartPosX() + gamescreenWidth="+_cMVCController.getEditorContext().getModel().getStartPosX() + visibilityMaskWidth);

			// The white box marks one screen width from the start position: verticals at start X
			// and start X plus mask width, horizontals at y 0 and at the last level row. Example:
			// start 200 and width 640 give verticals at 200 and 840.
			if(_cMVCController.entityController.getBorderCheck().isSelected()){
				g.setColor(Color.white);
				int levelStartPosX_ = _cMVCController.getEditorContext().getModel().getStartPosX();
				// The field value replaces the model value only when it parses; any exception
				// keeps the model's start X.
				try{
					levelStartPosX_ = Integer.valueOf(_cMVCController.entityController.getStartXField().getText());
				}catch(Exception ex){

				}
				_cMVCController.getEditorContext().getModel().getStartPosY();
				try{
					_cMVCController.entityController.getStartYField().getText();
				}catch(Exception ex){

				}

				// All four lines span the level height, or run along its first and last rows,
				// regardless of the mask height.
				g.drawLine(levelStartPosX_, 0, levelStartPosX_, levelHeight);
				g.drawLine(levelStartPosX_+visibilityMaskWidth, 0, levelStartPosX_+visibilityMaskWidth, levelHeight);
				g.drawLine(levelStartPosX_, 0, levelStartPosX_+visibilityMaskWidth, 0);
				g.drawLine(levelStartPosX_, levelHeight-1, levelStartPosX_+visibilityMaskWidth, levelHeight-1);
			}
		}


		// Must run before drawStatusText and drawSnapInfo: it writes the selection counts, bounds
		// and out-of-bounds totals they display.
		drawEntityLabels(_cMVCController, g, levelWidth, levelHeight, entitiesInLevel);

		// fill-area rectangle
		if(editMode == EditMode.FILL_AREA){
			// The fill rectangle comes from the controller's stored rectangle, in level
			// coordinates.
			int rectX = _cMVCController.getRectX();
			int rectY = _cMVCController.getRectY();
			int rectWidth = _cMVCController.getRectWidth();
			int rectHeight = _cMVCController.getRectHeight();
			g.setColor(Color.MAGENTA);
			g.drawRect(rectX, rectY, rectWidth, rectHeight);
			// Width and height are printed at the rectangle's top-left corner, for example "96,
			// 32".
			g.drawString(String.valueOf(rectWidth) + ", " + String.valueOf(rectHeight), rectX, rectY);

			// Previews the tiles that would fill the rectangle; drawRepeatedImage returns unless
			// the view is switched and a preview image exists.
			drawRepeatedImage(_cMVCController, g, rectX, rectY, rectWidth, rectHeight);
		}



		// Path previews are drawn only in the five path modes; drawPath returns at once for other
		// modes.
		drawPath(_cMVCController, g, editMode);


		// Trigger rectangles are drawn for objects only, offset from the object's position.
		if(_cMVCController.getTriggerAreasItem().isSelected()){

			EntityInLevel entityInLevel;

			for(Iterator e = (Iterator) entitiesInLevel.iterator(); e.hasNext();){
				entityInLevel = (EntityInLevel)e.next();
				if(entityInLevel.getTerrain() != ItemCategory.Object){
					continue;
				}


				// An object is outlined when any of the four trigger values is positive. Example:
				// position (100,50), left 4, top 8, width 16, height 10 gives a rectangle at
				// (104,58) of 16x10.
				if(entityInLevel.getTriggerLeft() > 0 || entityInLevel.getTriggerTop() > 0
				|| entityInLevel.getTriggerWidth() > 0 || entityInLevel.getTriggerHeight() > 0){
					g.setColor(Color.red);
					g.drawRect((int)entityInLevel.getPosition().getX() + entityInLevel.getTriggerLeft(),
					(int)entityInLevel.getPosition().getY() + entityInLevel.getTriggerTop(),
					entityInLevel.getTriggerWidth(),
					entityInLevel.getTriggerHeight());
				}

			}

		}

		// The blue crosshair marks the centre of the view, in level coordinates, and is drawn only
		// while the visibility mask is off.
		if(_cMVCController.isVisibilityMaskEnabled()==false
		&& _cMVCController.getReferenceLinesItem().isSelected()
		&&(detailLevel != DetailLevel.NO_MAP_NO_TEXT)){
			g.setColor(Color.blue);
			int centreX;
			int centreY;

			// A level narrower than the panel is centred on the level itself; otherwise the centre
			// is the visible rectangle's left edge plus half the panel width, divided by the zoom
			// factor.
			if (levelWidth < levelViewScrollPaneSizeWidth){
				centreX = levelWidth / 2;
			}else{
				// Example: visible x 800, panel width 600 and zoom 2 give (800 + 300) / 2 = 550.
				centreX = levelPanel.getZoomView().getVisibleRect().x +
					(levelViewScrollPaneSizeWidth / 2);
				centreX /= _cMVCController.getZoomFactor(false);
			}

			if (levelHeight < levelViewScrollPaneSizeHeight){
				centreY = levelHeight / 2;
			}else{
				centreY = levelPanel.getZoomView().getVisibleRect().y +
					(levelViewScrollPaneSizeHeight / 2);
				centreY /= _cMVCController.getZoomFactor(false);
			}

			g.drawLine(centreX, 0, centreX, levelHeight);
			// The camera values set here are the mirror axes drawPixel uses for the mirrored
			// copies, and the camera X positions the status message in drawSnapInfo. They keep
			// their previous values whenever this block does not run.
			_cMVCController.setCameraX(centreX);

			g.drawLine(0, centreY, levelWidth, centreY);
			_cMVCController.setCameraY(centreY);

		}

		// The colour mode is read again here; it decides whether the clamped x range, the y range
		// or neither is marked.
		int coordinateMode = _cMVCController.getColorMode();
		g.setColor(Color.white);
		// SECOND marks the x range with two vertical lines, each labelled, plus its width in
		// parentheses.
		if (coordinateMode == TripleModeConstants.SECOND) {

			int coordinateMinX = _cMVCController.getClampedX();
			int coordinateMaxX = _cMVCController.getClampedWidth();
			// Labels sit near the bottom of the visible area: vertical scroll plus panel height
			// minus 20, converted to level units. Example: scroll 0, height 500, zoom 1 gives 480,
			// so the values are drawn at y 465 and the width at 480.
			int offsetLabelY = levelPanel.getScrollPane().getVerticalScrollBar().getValue() + levelPanel.getSize().height - 20;
			offsetLabelY /= _cMVCController.getZoomFactor(false);

			// Example: min 100 and max 300 print "100" at x 102, "300" at x 270 and "(200)" at x
			// 270.
			g.drawString(String.valueOf(coordinateMinX), coordinateMinX + 2, offsetLabelY-15);
			g.drawLine(coordinateMinX, 0, coordinateMinX, levelHeight);

			g.drawString(String.valueOf(coordinateMaxX), coordinateMaxX - 30, offsetLabelY-15);
			g.drawLine(coordinateMaxX, 0, coordinateMaxX, levelHeight);

			g.drawString("(" + String.valueOf(coordinateMaxX - coordinateMinX) + ")", coordinateMaxX - 30, offsetLabelY);

		}else if (coordinateMode == TripleModeConstants.THIRD) {

			// THIRD marks the y range with two horizontal lines, labelled near the right edge of
			// the visible area.
			int coordinateMinY = _cMVCController.getClampedY();
			int coordinateMaxY = _cMVCController.getClampedHeight();
			// Horizontal scroll plus panel width minus 80, converted to level units, keeps the
			// labels inside the visible area.
			int offsetLabelX = levelPanel.getScrollPane().getHorizontalScrollBar().getValue() + levelPanel.getSize().width - 80;
			offsetLabelX /= _cMVCController.getZoomFactor(false);

			g.drawString(String.valueOf(coordinateMinY), offsetLabelX, coordinateMinY + 12);
			g.drawLine(0, coordinateMinY, levelWidth, coordinateMinY);

			g.drawString(String.valueOf(coordinateMaxY), offsetLabelX, coordinateMaxY - 16);
			g.drawLine(0, coordinateMaxY, levelWidth, coordinateMaxY);

			g.drawString("(" + String.valueOf(coordinateMaxY - coordinateMinY) + ")", offsetLabelX, coordinateMaxY - 2);
		}

		// Start offset of the zoom label, shifted by the scroll position when zoomed.
		int dx = 2;
		int dy = 10;

		// The full overlay (minimap, status text, undo slot numbers, snap info and hints) is drawn
		// only without zoom; when zoomed only the zoom factor label appears.
		if(_cMVCController.getZoomMode()==ZoomLevel.NO_ZOOM||!_cMVCController.isZoomActive()){
			// statistics
			drawMiniMap2(_cMVCController, levelPanel, g, levelWidth, levelHeight, levelViewScrollPaneSizeWidth, levelViewScrollPaneSizeHeight, detailLevel);

			drawStatusText(_cMVCController, levelPanel, g, detailLevel);

			drawLayerCounters(_cMVCController, levelPanel, g);

			drawSnapInfo(_cMVCController, levelPanel, g, detailLevel, editMode, scope, filter);


		}else{

			g.setColor(Color.cyan);
			// Scroll offsets divided by the zoom factor place the label at the visible top-left in
			// level coordinates. Example: horizontal scroll 400 at zoom 2 gives dx = 2 + 200 =
			// 202.
			dx += (int)levelPanel.getScrollPane().getHorizontalScrollBar().getValue() / _cMVCController.getZoomFactor(false);
			dy += (int)levelPanel.getScrollPane().getVerticalScrollBar().getValue() / _cMVCController.getZoomFactor(false);
			g.drawString("x"+String.valueOf(_cMVCController.getZoomFactor(false)), dx,dy);

		}


		// The start fields are written after the mask and start lines have been drawn from them,
		// so this call uses the previous text and the new view position appears on the next
		// redraw.
		final LevelPropertiesPanel propertiesPanel = _cMVCController.entityController;

		// Each axis follows the view position only while its lock box is unchecked.
		if(!propertiesPanel.getLockXCheck().isSelected()){
			propertiesPanel.getStartXField().setText(String.valueOf(_cMVCController.getViewPosition().x));
		}
		if(!propertiesPanel.getLockYCheck().isSelected()){
			propertiesPanel.getStartYField().setText(String.valueOf(_cMVCController.getViewPosition().y));
		}


		// With realtime selection on, controls are refreshed only when setAsUnselected is true and
		// a level is loaded; otherwise the side-panel options are reset.
		if(_cMVCController.getRealtimeSelectionItem().isSelected()){

			if(setAsUnselected){

				if(_cMVCController.isLevelLoaded()){

					refreshAfterChange(_cMVCController, level);
				}
			}

		}else{

			// Each option is cleared and its control and label disabled: background, freeze,
			// foreground, rotation, shrink, rotate and move buttons, both inversions, eraser,
			// draw-last, no-overwrite, only-on-terrain and one-way. refreshAfterChange at the end
			// of this method runs afterwards in both branches.
			_cMVCController.sidePanel.setBackgroundCheck(false);
			_cMVCController.sidePanel.getFreezeCheck().setEnabled(false);
			_cMVCController.sidePanel.getFreezeLabel().setEnabled(false);
			_cMVCController.sidePanel.setFreezeCheck(false);
			_cMVCController.sidePanel.getBackgroundCheck().setEnabled(false);
			_cMVCController.sidePanel.getBackgroundLabel().setEnabled(false);
			_cMVCController.sidePanel.setForegroundCheck(false);
			_cMVCController.sidePanel.getForegroundCheck().setEnabled(false);
			_cMVCController.sidePanel.getBgFgLabel().setEnabled(false);


			_cMVCController.sidePanel.getRotationField().setEnabled(false);


			_cMVCController.sidePanel.getRotationLabel().setEnabled(false);
			_cMVCController.sidePanel.getShrinkBox().setEnabled(false);
			_cMVCController.sidePanel.getRotateButton().setEnabled(false);
			_cMVCController.sidePanel.getMoveButton().setEnabled(false);
			_cMVCController.sidePanel.getRotateMoveButton().setEnabled(false);

			_cMVCController.sidePanel.setInvertLeftRightCheck(false);
			_cMVCController.sidePanel.getInvertLeftRightCheck().setEnabled(false);
			_cMVCController.sidePanel.getInvertLabel().setEnabled(false);

			_cMVCController.sidePanel.setInvertUpDownCheck(false);
			_cMVCController.sidePanel.getInvertUpDownCheck().setEnabled(false);
			_cMVCController.sidePanel.getInvertLabel().setEnabled(false);

			_cMVCController.sidePanel.setEraserCheck(false);
			_cMVCController.sidePanel.getEraserCheck().setEnabled(false);
			_cMVCController.sidePanel.getEraserLabel().setEnabled(false);

			_cMVCController.sidePanel.setDrawLastCheck(false);
			_cMVCController.sidePanel.getDrawLastCheck().setEnabled(false);

			_cMVCController.sidePanel.setNoOverwriteCheck(false);
			_cMVCController.sidePanel.getNoOverwriteCheck().setEnabled(false);
			_cMVCController.sidePanel.getNoOverwriteLabel().setEnabled(false);

			_cMVCController.sidePanel.setOnlyOnTerrainCheck(false);
			_cMVCController.sidePanel.getOnlyOnTerrainCheck().setEnabled(false);
			_cMVCController.sidePanel.getOnlyOnTerrainLabel().setEnabled(false);

			_cMVCController.sidePanel.setOneWayEnabledCheck(false);
			_cMVCController.sidePanel.getOneWayEnabledCheck().setEnabled(false);

		}


		// Both zoom views are repainted so the updated buffer reaches the screen.
		levelPanel.getZoomView().repaint();

		_cMVCController.getLayoutHelper().zoomFrame.getZoomView().repaint();

		levelPanel.getZoomView().getGraphics().dispose();

		SelectionHelper.focusCanvasOrPanel(_cMVCController, false);


		// The dashed start lines are drawn last, above all other overlays, and only with the
		// visibility mask on.
		if(_cMVCController.isVisibilityMaskEnabled() && _cMVCController.getDrawStartLinesItem().isSelected()){
			g.setColor(Color.white);
			Graphics2D g2d = (Graphics2D) g.create();

			// The stroke is 4 pixels wide with 8-pixel dashes and 16-pixel gaps; it is set on a
			// copy from g.create, so g keeps its default stroke.
			float dash[] = { 8.0f, 16.0f };
			BasicStroke dashed = new BasicStroke(4.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 5.0f, dash, 0.0f);
			g2d.setStroke(dashed);

			// The first line marks the model's start X, not the field text.
			g2d.drawLine(_cMVCController.getEditorContext().getModel().getStartPosX(), 0, _cMVCController.getEditorContext().getModel().getStartPosX(), levelHeight);
			// The second line, at start X plus mask width, is drawn only while that sum is below
			// 3200.
			if(_cMVCController.getEditorContext().getModel().getStartPosX()+_cMVCController.getEditorContext().getModel().getVisibilityMaskWidth()<3200){
				g2d.drawLine(_cMVCController.getEditorContext().getModel().getStartPosX()+_cMVCController.getEditorContext().getModel().getVisibilityMaskWidth(), 0, _cMVCController.getEditorContext().getModel().getStartPosX()+_cMVCController.getEditorContext().getModel().getVisibilityMaskWidth(), levelHeight);
			}
		}

		// Runs on every redraw, after the optional refresh above.
		refreshAfterChange(_cMVCController, level);

		long nbSecondsSinceLastGC;

		// Nanoseconds divided by 1,000,000,000 give whole seconds. When 60 or more have passed
		// since the stored scroll timestamp, a collection is requested and the timestamp restarts.
		if ((nbSecondsSinceLastGC = (System.nanoTime() - _cMVCController.getLastScrollNanos())/1000000000) >= 60){
			System.gc();
			_cMVCController.setLastScrollNanos(System.nanoTime());
		}

		// Dividing by 10,000,000 counts 10-millisecond units, so 4 means 40 ms. Example: 45 ms
		// elapsed gives 45,000,000 / 10,000,000 = 4, which marks a refresh as pending and restarts
		// the timer.
		if ((System.nanoTime() - _cMVCController.getLastRedrawNanos())/10000000 >= 4){
			_cMVCController.setRefreshPending(true);
			_cMVCController.setLastRedrawNanos(System.nanoTime());
		}

	}


	/**
	 * Paints the level area of g with the background colour, or the magenta colour when that menu
	 * item is checked, then makes the layer images transparent over the same area.
	 */
	public static void fillBackground(EditorWindow _aMVCController, LevelPanel panel, Graphics g, int widthLevel, int heightLevel, boolean isAdvancedMode){

		// fill the view, then clear every layer image (advanced mode clears two more layers)
		g.setColor(_aMVCController.getEditorContext().getModel().getBackgroundColor());
		// The magenta item overrides the background colour; drawEntity makes the same choice for
		// the colour erasers paint.
		if(_aMVCController.getMagentaBgItem().isSelected()){
			g.setColor(_aMVCController.getEditorContext().getModel().getMagentaColor());
		}
		// The fill covers level width by level height from the origin, not the panel's size.
		g.fillRect(0, 0, widthLevel, heightLevel);


		Graphics2D gr2D;

		// The terrain and map images are cleared in both modes because both are composited in both
		// modes.
		gr2D = (Graphics2D) panel.getTerrainImage().getGraphics();
		// Under CLEAR the fill makes every pixel transparent, whatever the colour, wiping the previous frame.
		gr2D.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR));
		gr2D.fillRect(0, 0, widthLevel, heightLevel);
		gr2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));

		gr2D = (Graphics2D) panel.getMapImage().getGraphics();
		gr2D.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR));
		gr2D.fillRect(0, 0, widthLevel, heightLevel);
		gr2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));

		// The entity and steel images are cleared only in advanced mode; simple mode neither draws
		// nor composites them.
		if(isAdvancedMode){

			gr2D = (Graphics2D) panel.getEntityImage().getGraphics();
			gr2D.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR));
			gr2D.fillRect(0, 0, widthLevel, heightLevel);
			gr2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));

			gr2D = (Graphics2D) panel.getSteelImage().getGraphics();
			gr2D.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR));
			gr2D.fillRect(0, 0, widthLevel, heightLevel);
			gr2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));

		}
	}

	/**
	 * Chooses between entity-based snap guides and the plain grid from the cursor-size state.
	 */
	private static void drawSnapGuides(EditorWindow _aMVCController, LevelPanel levelPanel, Graphics g, int widthLevel, int heightLevel, int zoomIndex, List entitiesInLevel){

		// A missing Graphics leaves both guides and the grid column and row counts untouched.
		if (g == null){
			return;
		}

		// snap-to-entity modes draw guides through the selected entities
		if ((_aMVCController.getCursorSize() == FiveStateConstants.SECOND)
		|| (_aMVCController.getCursorSize() == FiveStateConstants.THIRD)
		|| (_aMVCController.getCursorSize() == FiveStateConstants.FOURTH)){

			drawSnapHelpers(_aMVCController, g, widthLevel, heightLevel, entitiesInLevel);

		}else{ // normal grid

			// Every cursor-size state other than SECOND, THIRD and FOURTH gets the grid, including
			// the first and fifth states.
			drawGridLines(_aMVCController, levelPanel, g, widthLevel, heightLevel, zoomIndex);
		}
	}


	/**
	 * Draws gray grid lines every snap-width and snap-height pixels, with red index labels, and
	 * stores the resulting column and row counts on the controller.
	 */
	private static void drawGridLines(EditorWindow _aMVCController, LevelPanel levelPanel, Graphics g, int widthLevel, int heightLevel, int zoomIndex){
		// In the SECOND grid-size state the labels show pixel coordinates instead of line indices.
		boolean hasTileIndexMode = (_aMVCController.getGridSize() == PairFlagConstants.SECOND);
		String s2;

		JScrollPane j = levelPanel.getScrollPane();

		// Vertical lines are drawn only when snapping on X is enabled; otherwise the column count
		// is left unchanged.
		if(_aMVCController.sidePanel.getSnapOnXCheck().isSelected()){

			// A snap width larger than the level is reduced to the level width, giving a single
			// line at x 0.
			int w = SelectionHelper.parseWidthField(_aMVCController);
			if(w>widthLevel){
				w=widthLevel;
			}

			int nbX = 0;

			// A width of 0 or 1 draws nothing and stores 0 columns.
			if(w > 1){
				// vertical lines
				int startY = j.getVerticalScrollBar().getValue() / zoomIndex + 15;
				// Lines run from x 0 in steps of w while below the level width; nbX counts the
				// lines drawn.
				for(int currentX = 0; currentX < widthLevel; currentX += w){
					g.setColor(Color.gray);
					g.drawLine(currentX, 0, currentX, heightLevel);

					// The line at x 0 never gets a label, and widths under 32 get none, so labels
					// do not overlap.
					if((nbX > 0)&&(w >= 32)){

						g.setColor(Color.red);

						// Example with w 32: the line at x 64 is labelled "2", or "64" in the
						// pixel-coordinate state.
						if(!hasTileIndexMode){
							s2 = String.valueOf(nbX);
						}else{
							s2 = String.valueOf(currentX);
						}

						g.drawString(s2, currentX, startY);
					}
					nbX++;
				}
			}

			// The count becomes the number of full columns. Example: width 330, w 32 draws 11
			// lines, and 11 × 32 = 352 is not 330, so 10 is stored; width 320 gives 10 lines and
			// 320, so 10 stays.
			if((nbX > 1) && ((nbX * w) != widthLevel)){
				--nbX;
			}
			// The stored column count is what other code reads; the lines themselves are only
			// drawn into this frame.
			_aMVCController.setGridColumns(nbX);

		}

		// Rows mirror the column logic, with labels placed near the visible left edge.
		if(_aMVCController.sidePanel.getSnapOnYCheck().isSelected()){

			// A snap height larger than the level is reduced to the level height.
			int h = SelectionHelper.parseHeightField(_aMVCController);
			if(h>heightLevel){
				h=heightLevel;
			}

			int nbY = 0;

			// A height of 0 or 1 draws no lines and stores 0 rows.
			if(h > 1){
				// horizontal lines
				int startX = j.getHorizontalScrollBar().getValue() / zoomIndex + 5;
				// The label text is built before the line is drawn, but only rows after the first
				// with h of at least 20 are labelled.
				for(int currentY = 0; currentY < heightLevel; currentY += h){
					g.setColor(Color.gray);

					if(!hasTileIndexMode){
						s2 = String.valueOf(nbY);
					}else{
						s2 = String.valueOf(currentY);
					}

					g.drawLine(0, currentY, widthLevel, currentY);
					// The row threshold is 20 pixels, lower than the 32 used for columns.
					if((nbY > 0)&&(h >= 20)){

						g.setColor(Color.red);

						g.drawString(s2, startX, currentY);
					}
					nbY++;
				}
			}

			// Same reduction as for columns. Example: height 330, h 32 draws 11 rows and stores
			// 10.
			if((nbY > 1) && ((nbY * h) != heightLevel)){
				--nbY;
			}
			_aMVCController.setGridRows(nbY);
		}
	}

	/**
	 * Draws cyan lines through selected entities and multiples of their size, caching the computed
	 * points in the controller's point array so later redraws can repeat them.
	 */
	private static void drawSnapHelpers(EditorWindow _aMVCController, Graphics g, int widthLevel, int heightLevel, List entitiesInLevel){

		// The same three states are checked again here, so the method also stands alone.
		if ((_aMVCController.getCursorSize() != FiveStateConstants.SECOND)
		&& (_aMVCController.getCursorSize() != FiveStateConstants.THIRD)
		&& (_aMVCController.getCursorSize() != FiveStateConstants.FOURTH)){
			return;
		}

		// Cyan is used for both the cached and the recomputed lines.
		g.setColor(Color.cyan);

		// snap points already computed: draw them again
		if(_aMVCController.getEntityPoints()[1].x != 0
		&& _aMVCController.getEntityPoints()[1].y != 0){
			// The cached path draws 60 entries, so the point array must hold at least 60 points.
			// Vertical lines need SECOND or FOURTH, horizontal ones THIRD or FOURTH.
			for (int i = 0; i < 60; ++i){
				if((_aMVCController.getCursorSize() == FiveStateConstants.SECOND)
				|| (_aMVCController.getCursorSize() == FiveStateConstants.FOURTH)){

					g.drawLine(_aMVCController.getEntityPoints()[i].x, 0, _aMVCController.getEntityPoints()[i].x, heightLevel);

				}
				if((_aMVCController.getCursorSize() == FiveStateConstants.THIRD)
				|| (_aMVCController.getCursorSize() == FiveStateConstants.FOURTH)){

					g.drawLine(0, _aMVCController.getEntityPoints()[i].y, widthLevel, _aMVCController.getEntityPoints()[i].y);

				}
			}
			return;
		}

		// Counts array slots written, three per step.
		int nbSnaps = 0;
		EntityInLevel ei;
		for(Iterator it = entitiesInLevel.iterator(); it.hasNext();){
			ei = (EntityInLevel)it.next();
			// Each accepted entity writes 8 steps of 3 points, 24 slots, and the limit is tested
			// once per entity, so the first two selected entities are processed (slots 0 to 47)
			// and later ones are skipped.
			if(nbSnaps >= 30 || !ei.isSelected2()){
				continue;
			}
			// Steps run from -4 to 3, so the lines fall at multiples of the entity's size around
			// it. Example: position (100,50), size 20x10, step 1 gives left 80, top 40, right 120,
			// bottom 60; step -2 gives left 140, top 70, right 60, bottom 30.
			for(int step = -4; step < 4; step++){
				// 3 points: top-left, position, bottom-right
				int topY = ei.getPosition().y - ei.getSize().height * step;
				int leftX = ei.getPosition().x - ei.getSize().width * step;
				int rightX = ei.getPosition().x + ei.getSize().width * step;
				int bottomY = ei.getPosition().y + ei.getSize().height * step;
				// Coordinates are clamped to the level: negatives go to 0, and values above the
				// width or height go to the last column or row. A value exactly equal to the width
				// or height is kept.
				if (topY < 0){
					topY = 0; // top outside
				}
				if (leftX < 0){
					leftX = 0; // left outside
				}
				if (rightX > widthLevel){
					rightX = (widthLevel - 1); // right outside
				}
				if (bottomY > heightLevel){
					bottomY = (heightLevel - 1); // bottom outside
				}

				// Hover index and highlight size are overwritten on every step, so they end up
				// describing the last entity processed; drawSnapInfo shows the hover index.
				_aMVCController.setHoverIndex(ei.getInsertIndex());
				_aMVCController.setHighlightWidth((int)ei.getSize().getWidth());
				_aMVCController.setHighlightHeight((int)ei.getSize().getHeight());

				if((_aMVCController.getCursorSize() == FiveStateConstants.SECOND)
				|| (_aMVCController.getCursorSize() == FiveStateConstants.FOURTH)){

					g.drawLine(leftX, 0, leftX, heightLevel);

					g.drawLine(ei.getPosition().x, 0, ei.getPosition().x, heightLevel);

					g.drawLine(rightX, 0, rightX, heightLevel);

				}
				if((_aMVCController.getCursorSize() == FiveStateConstants.THIRD)
				|| (_aMVCController.getCursorSize() == FiveStateConstants.FOURTH)){

					g.drawLine(0, topY, widthLevel, topY);

					g.drawLine(0, ei.getPosition().y, widthLevel, ei.getPosition().y);

					g.drawLine(0, bottomY, widthLevel, bottomY);

				}
				// Each step stores three points: the clamped top-left, the entity position, and
				// the clamped bottom-right.
				_aMVCController.getEntityPoints()[nbSnaps] = new Point(leftX, topY);
				_aMVCController.getEntityPoints()[nbSnaps + 1] = new Point(ei.getPosition().x, ei.getPosition().y);
				_aMVCController.getEntityPoints()[nbSnaps + 2] = new Point(rightX, bottomY);
				nbSnaps += 3;
			}
		}
	}



	/**
	 * Walks all entities once to count out-of-bounds entities, draw borders and labels for
	 * selected ones, sync the entity table, and store selection counts and bounds on the
	 * controller.
	 */
	private static void drawEntityLabels(EditorWindow _aMVCController, Graphics g,int widthLevel, int heightLevel, List entitiesInLevel) {

		EntityInLevel entity;

		// The minimum starts at the level size and the maximum at 0. With nothing selected they
		// stay that way, so the stored origin is (level width, level height) and the stored width
		// and height are their negatives.
		int minX = widthLevel;
		int minY = heightLevel;
		int maxX = 0;
		int maxY = 0;

		int currentXX;
		int currentYY;
		int currentXXX;
		int currentYYY;

		int terrainCount = 0;
		int objectCount = 0;
		int steelCount = 0;
		int groupCount = 0;
		int helpersCount = 0;

		int selectedCounter = 0;

		int outOfBoundsXCount = 0;
		int outOfBoundsYCount = 0;


		// The refreshing flag is set for the whole loop and cleared right after it.
		_aMVCController.setRefreshing(true);

		// Entities are visited in list order, which fixes which selected entity becomes the
		// selection start and which the end.
		for(Iterator e = (Iterator) entitiesInLevel.iterator(); e.hasNext();){

			entity = (EntityInLevel)e.next();

			// An entity counts as out of bounds on X when it lies entirely left of 0 or starts at
			// or beyond the level width; the Y tests run only if X did not match, so each entity
			// is counted at most once. Example: x -30 with width 20 counts on X; x -10 with width
			// 20 does not.
			if (entity.getPosition().getX() < 0&&((entity.getPosition().getX()+entity.getSize().width) <= 0)){
				outOfBoundsXCount++;
			}else if(entity.getPosition().getX() >= _aMVCController.getEditorContext().getModel().getLevelWidth()){
				outOfBoundsXCount++;
			}else if(entity.getPosition().getY() < 0&&((entity.getPosition().getY()+entity.getSize().height) <= 0)){
				outOfBoundsYCount++;
			}else if(entity.getPosition().getY() >= _aMVCController.getEditorContext().getModel().getLevelHeight()){
				outOfBoundsYCount++;
			}

			// Only selected entities update the bounds, borders, counts and table selection.
			if(entity.isSelected2()){

				ObjectActions.copyObjectId(_aMVCController, entity);

				ItemCategory itemCategory = entity.getTerrain();
				int insertIndex = entity.getInsertIndex();


				// Position and size are truncated to int before the bounding-box update.
				currentXX = (int)entity.getPosition().x;
				currentYY = (int)entity.getPosition().y;
				currentXXX = (int)entity.getSize().width;
				currentYYY = (int)entity.getSize().height;

				// The bounds use right and bottom edges, x+width and y+height. Example: entities
				// at x 10 (width 20) and x 50 (width 10) give minX 10 and maxX 60.
				if(currentXX < minX){
					minX = currentXX;
				}
				if(currentYY < minY){
					minY = currentYY;
				}
				if(currentXX + currentXXX > maxX){
					maxX = currentXX + currentXXX;
				}
				if(currentYY + currentYYY > maxY){
					maxY = currentYY + currentYYY;
				}

				// With selection borders shown, colours are chosen by category and some entity
				// flags are reset here as a side effect of painting: terrain and groups lose the
				// background flag, objects lose foreground, steel loses shrink, eraser,
				// no-overwrite, layer and lock flags, helpers lose layer and lock flags.
				if(_aMVCController.getSelectionBordersItem().isSelected()){

					int spawningId = entity.getSpawningId();

					boolean entityIsLocked = entity.isLocked();
					boolean entityIsAutoSteel = entity.isAutoSteelEnabled();
					boolean spriteIsIsolated = entity.isConfirmed();

					if(itemCategory == ItemCategory.Terrain){
						g.setColor(Color.yellow);
						entity.setBackground(false);
					}else
					if(itemCategory == ItemCategory.Object){
						g.setColor(Color.BLUE);

						entity.setForeground(false);
					}else
					if(itemCategory == ItemCategory.Steel){
						g.setColor(Color.white);
						entity.setShrink(0);
						entity.setEraser(false);
						entity.setNoOverwrite(false);
						entity.setBackground(false);
						entity.setForeground(false);
						entity.setLocked(false);
					}else
					if(itemCategory == ItemCategory.Group){
						g.setColor(Color.green);
						entity.setBackground(false);
					}else
					if(itemCategory == ItemCategory.Helper){
						g.setColor(Color.orange);
						entity.setBackground(false);
						entity.setForeground(false);
						entity.setLocked(false);
					}

					// A locked entity's border and label are cyan whatever its category.
					if(entityIsLocked){
						g.setColor(Color.cyan);
					}

					// Width and height minus 1 keep the outline inside the entity's own pixels.
					g.drawRect(currentXX, currentYY, currentXXX -1, currentYYY -1);

					// The label is the insert index followed by "F" when locked, "i" when
					// confirmed and an apostrophe when auto-steel is on. Example: index 12, locked
					// and confirmed gives "12Fi".
					String s8 = String.valueOf(insertIndex);
					if(entityIsLocked){
						s8 += "F";
					}
					if(spriteIsIsolated){
						s8 += "i";
					}
					if(entityIsAutoSteel){
						s8 += "'";
					}
					g.drawString(s8, currentXX, currentYY + currentYYY -1);

					// The parent id is drawn 12 pixels left of the top-left corner, and the spawn
					// group ids just past the bottom-right corner.
					if(_aMVCController.getParentChildIndexItem().isSelected()){

						g.setColor(Color.gray);
						// Each lookup checks that the list exists, is not empty and that the
						// spawning id is a valid index, so entities with ids outside the lists get
						// no labels.
						if((_aMVCController.getEditorContext().getListOfParentEntities() != null)
						&& (_aMVCController.getEditorContext().getListOfParentEntities().size() > 0)
						&& (spawningId < _aMVCController.getEditorContext().getListOfParentEntities().size())){

							// The list entry is unboxed as an Integer; an entry of any other type
							// would throw here.
							int parentId = (Integer)_aMVCController.getEditorContext().getListOfParentEntities().get(spawningId);
							g.drawString("" + parentId, currentXX -12, currentYY);
							if((_aMVCController.getEditorContext().getSpawnGroups() != null)
							&& (_aMVCController.getEditorContext().getSpawnGroups().size() > 0)
							&& (spawningId < _aMVCController.getEditorContext().getSpawnGroups().size())){

								// The set of ids is copied to a list and sorted, then joined with
								// commas. Example: {7, 3, 5} gives "3,5,7". An empty set draws
								// nothing.
								HashSet hSet0 = (HashSet)_aMVCController.getEditorContext().getSpawnGroups().get(spawningId);

								List idListAsArrayList = new ArrayList(hSet0);
								Collections.sort(idListAsArrayList);

								int currentId = 0;
								String idListString = "";
								Iterator it = idListAsArrayList.iterator();
								while(it.hasNext()){
									currentId = (Integer)it.next();
									if(idListString.trim().length() > 0){
										idListString += ",";
									}
									idListString += currentId;
								}

								if(idListString.trim().length() > 0){
									g.drawString(idListString, currentXX + currentXXX + 2, currentYY + currentYYY + 7);
								}

							}
						}
					}
				}
				// Counts only selected entities, one per category; the sum becomes the selected
				// count.
				if(itemCategory == ItemCategory.Terrain){
					terrainCount++;
				}else if(itemCategory == ItemCategory.Object){
					objectCount++;
				}else if(itemCategory == ItemCategory.Steel){
					steelCount++;
				}else if(itemCategory == ItemCategory.Group){
					groupCount++;
				}else if(itemCategory == ItemCategory.Helper){
					helpersCount++;
				}
				// With the realtime entity list on, the first selected entity replaces the table
				// selection and later ones are added to it.
				if(_aMVCController.getRealtimeEntityListItem().isSelected()){

					JTable jTable = _aMVCController.tilesetController.getTable();
					int currentRows = jTable.getRowCount();

					// Clearing all rows first means the table ends up with exactly the rows of the
					// selected entities, unless the selected-only box makes selectRowInTable
					// select every row.
					if(selectedCounter == 0){
						if(currentRows > 0){
							jTable.removeRowSelectionInterval(0, currentRows-1);
						}

						selectRowInTable(_aMVCController, currentRows, insertIndex, jTable, 0);

					}else{
						selectRowInTable(_aMVCController, currentRows, insertIndex, jTable, 1);
					}

				}
				// Before the first selected entity the start is cleared, then set to it; every
				// selected entity becomes the end, so the end is the last one in list order. With
				// nothing selected both keep their previous values.
				if(selectedCounter<=0){
					_aMVCController.setSelectionStart(null);
				}
				selectedCounter++;
				if(selectedCounter == 1){
					_aMVCController.setSelectionStart(entity);
				}

				_aMVCController.setSelectionEnd(entity);
			}

		}
		_aMVCController.setRefreshing(false);


		// Width and height of the selection box run from the smallest left and top edges to the
		// largest right and bottom edges.
		int w2 = maxX - minX;
		int h2 = maxY - minY;

		_aMVCController.setSelectionOrigin(new Point(minX, minY));
		_aMVCController.setSelectionWidth(w2);
		_aMVCController.setSelectionHeight(h2);

		// The total selected count is the sum of the five category counts, so a selected entity of
		// any other category is not included.
		_aMVCController.setSelectedCount(terrainCount + objectCount + steelCount + groupCount + helpersCount);


		_aMVCController.setSelectedTerrainCount(terrainCount);
		_aMVCController.setObjectCount(objectCount);
		_aMVCController.setSelectedSteelCount(steelCount);
		_aMVCController.setGroupCount(groupCount);
		_aMVCController.setHelperCount(helpersCount);

		_aMVCController.setOutOfBoundsXCount(outOfBoundsXCount);
		_aMVCController.setOutOfBoundsYCount(outOfBoundsYCount);


		// The compute button is enabled only when at least one entity is selected; otherwise its
		// text explains why it is disabled.
		if(_aMVCController.paletteController != null){
			JButton button = null;
			button = _aMVCController.paletteController.getComputeButton();
			button.setEnabled(false);
			if(_aMVCController.getSelectedCount()>0){
				button.setText("Compute");
				button.setEnabled(true);
			}else{
				button.setText("'Compute' is disabled (0 entity selected!)");
			}
		}
	}


	/**
	 * Selects the table row for one entity; flagOperation 0 replaces the table selection, 1 adds
	 * to it.
	 */
	private static void selectRowInTable(EditorWindow _aMVCController, int currentRows, int entityInsertIndexInLevel, JTable jTable, int flagOperation){

		// With the selected-only box checked, every row is selected and the entity index is
		// ignored.
		if(_aMVCController.tilesetController.selectedOnlyCheck.isSelected()){

			jTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			jTable.setRowSelectionAllowed(true);
			jTable.setRowSelectionInterval(0, currentRows-1);
			return;
		}

		try{

			// The entity's insert index is used as a model row index and converted to the view
			// row, so sorting or filtering in the table does not change which row is picked.
			int w = jTable.convertRowIndexToView(entityInsertIndexInLevel);

			// Any flag value other than 0 or 1 selects nothing.
			if(flagOperation==0){ // select
				jTable.setRowSelectionInterval(w, w);
			}else
			if(flagOperation==1){ // add to the selection
				jTable.addRowSelectionInterval(w, w);
			}
			return;

		}catch(Exception ex){

			// Any exception, such as an index outside the table, is logged and the selection is
			// left as it was.
			System.out.println("DEBUG_selectRelevantRowInJTableOfEntitiesInLevel(): flagOperation="+flagOperation+", entityInsertIndexInLevel="+entityInsertIndexInLevel+" vs JTableOfEntitiesInLevel.getRowCount()="+jTable.getRowCount());
			System.out.println("selectRelevantRowInJTableOfEntitiesInLevel()");
			ex.printStackTrace();
		}
	}

	/**
	 * Draws the scaled level into a minimap at the current view position and, unless the detail
	 * level is LITE, a green rectangle marking the visible part.
	 */
	public static void drawMiniMap2(EditorWindow _aMVCController, LevelPanel c, Graphics g, int levelWidth, int levelHeight, int viewWidth, int viewHeight, DetailLevel detailLevel){

		// Both no-map detail levels skip the minimap entirely, so the stored minimap position is
		// not updated either.
		if(detailLevel == DetailLevel.NO_MAP || detailLevel == DetailLevel.NO_MAP_NO_TEXT){
			return;
		}

		// The scroll bars supply both the visible offset and whether a scroll bar takes up room.
		JScrollBar jScrollBarHorizontal = c.getScrollPane().getHorizontalScrollBar();
		JScrollBar jScrollBarVertical = c.getScrollPane().getVerticalScrollBar();

		// The minimap is placed at the view position, which is in level coordinates, so it stays
		// at the top-left of what is on screen.
		int x3 = _aMVCController.getViewPosition().x; // minimap position
		int y3 = _aMVCController.getViewPosition().y;
		_aMVCController.setMiniMapX(x3);
		_aMVCController.setMiniMapY(y3);


		int miniMapWidth = _aMVCController.getMapWidth();
		int miniMapHeight = _aMVCController.getMapHeight();

		BufferedImage viewBuffer;
		// Cutting a level-sized subimage throws when the map buffer is smaller than the level; the
		// minimap is then skipped.
		try{
			viewBuffer = c.getMapBuffer().getSubimage(0, 0, levelWidth, levelHeight);
		}catch(Exception ex){
			System.out.println("drawMiniMap()");
			return;
		}

		// draw minimap off view
		g.drawImage(viewBuffer, x3, y3, miniMapWidth, miniMapHeight, null);

		g.setColor(Color.red);

		 // draw red border around minimap
		g.drawRect(x3, y3, miniMapWidth, miniMapHeight);

		// LITE shows only the scaled image and its red border.
		if (detailLevel == DetailLevel.LITE){
			return;
		}

		g.setColor(Color.green);

		final float gridWidth, gridHeight;

		// The ratio of level width to view width, with 15 pixels taken off for a vertical scroll
		// bar; a scroll bar of width 0 uses the full view width. Example: level 3200, view 815
		// with a scroll bar gives 3200 / 800 = 4.
		float f = (float)levelWidth / (viewWidth - 15); // substract right side scrollbar width if any

		if (jScrollBarVertical.getWidth() == 0){
			f = (float)levelWidth / viewWidth;
		}

		// Rounding keeps a whole-number ratio, so the visible rectangle's size is the minimap size
		// divided by a whole number.
		gridWidth = Math.round(f);

		f = (float)levelHeight / (viewHeight - 15); // substract bottom scrollbar height if any

		if (jScrollBarHorizontal.getHeight() == 0){
			f = (float)levelHeight / viewHeight;
		}

		gridHeight = Math.round(f);

		// The scroll position as a fraction of the maximum, scaled to the minimap. Example: value
		// 1600, maximum 3200, minimap width 400 puts the rectangle 200 pixels in from the
		// minimap's left edge.
		final int visibleX = x3 + (jScrollBarHorizontal.getValue() * miniMapWidth / jScrollBarHorizontal.getMaximum());
		final int visibleY = y3 + (jScrollBarVertical.getValue() * miniMapHeight / jScrollBarVertical.getMaximum());
		// Example: minimap width 400 with ratio 4 gives a visible rectangle 100 pixels wide.
		final int visibleWidth = (int)(miniMapWidth / gridWidth);
		final int visibleHeight = (int)(miniMapHeight / gridHeight);

		// draw rectangle in the minimap that represents What's visible in the GUI
		g.drawRect(visibleX, visibleY, visibleWidth, visibleHeight);

		// draw point at the center of the visible rectangle
		g.fillOval(visibleX + (visibleWidth / 2), visibleY + (visibleHeight / 2), 2, 2);

	}


	/**
	 * Resets the object controls, enables the side panel for the current mode, then updates
	 * control states; the update runs after the enable so it can adjust the enabled state.
	 */
	private static void refreshAfterChange(EditorWindow _aMVCController, Level level){

		// The boolean argument is passed unchanged; its meaning lies in ObjectActions.
		ObjectActions.resetControls(_aMVCController, false);

		_aMVCController.sidePanel.setControlsEnabled(true, level.isAdvancedMode(), true);

		ObjectActions.updateControlStates(_aMVCController);

	}

	/**
	 * Tiles the selected preview image over the fill rectangle and records each tile's top-left
	 * corner in the controller's platform point list.
	 */
	private static void drawRepeatedImage(EditorWindow _aMVCController, Graphics g, int x, int y, int widthRect, int heightRect){
		BufferedImage poidssnapImage;

		// Nothing is drawn unless the view is switched and a preview image exists.
		if(!_aMVCController.isViewSwitched()){
			return;
		}
		poidssnapImage = SelectionHelper.getSelectedPreview(_aMVCController);
		if(poidssnapImage == null){
			return;
		}

		// Columns come from how many whole images fit across; a rectangle narrower than one image
		// draws nothing and leaves the point list untouched.
		int nbWidth = widthRect / poidssnapImage.getWidth();
		if (nbWidth <= 0){
			return;
		}

		// scale the column count by the clone setting
		nbWidth *= _aMVCController.overlayRenderer.getCloneCount();

		// The column count is multiplied by the clone count, so columns may overlap. Example:
		// rectangle 100 wide, image 20 wide, clone count 2 gives 10 columns 10 pixels apart.
		int stepWidth = widthRect / nbWidth;

		// Rows use the whole image height with no clone factor. Example: rectangle 40 high and
		// image 16 high give 2 rows at y and y+16.
		int nbHeight = heightRect / poidssnapImage.getHeight();

		// Points are recomputed on every redraw, so the list always matches the tiles drawn in the
		// latest frame.
		_aMVCController.getPlatformPoints().clear();

		// Points are added row by row, left to right within each row.
		for (int i = 0; i < nbHeight; ++i){ // vertical loop (heightRect)
			for (int j = 0; j < nbWidth; ++j){ // horizontal loop (widthRect)
				int px = x + (stepWidth * j);
				int py = y + (i * poidssnapImage.getHeight());
				_aMVCController.getPlatformPoints().add(new Point(px, py));
				g.drawImage(poidssnapImage, px, py, null);
			}
		}
	}

	/**
	 * Draws the path recorded so far and, for the straight-line and Bezier modes, a rubber-band
	 * segment to the mouse with distance labels and clone previews; free form shows spaced
	 * previews instead.
	 */
	private static void drawPath(EditorWindow _aMVCController, Graphics g, int editMode){

		// Any mode other than the five path modes returns here.
		if(editMode != EditMode.PATH_FREE_FORM
		&& editMode != EditMode.PATH_BEZIER_NO_SNAP
		&& editMode != EditMode.PATH_BEZIER_SNAP
		&& editMode != EditMode.PATH_STRAIGHT_LINES_NO_SNAP
		&& editMode != EditMode.PATH_STRAIGHT_LINES_SNAP){
			return;
		}

		g.setColor(Color.cyan);

		int cloneEngineSize2; // nb points

		Point pathPoint = null;
		Point pathPoint2 = null;

		// The path points are in level coordinates, as recorded by the controller.
		List poidssnapPoints = _aMVCController.getPathPoints();
		cloneEngineSize2 = poidssnapPoints.size();

		// Consecutive points are joined, and each segment start is numbered from 1 just above it.
		// A single point draws no line.
		for(int i=0; i<(cloneEngineSize2 - 1); i++){
			pathPoint = (Point)poidssnapPoints.get(i);
			pathPoint2 = (Point)poidssnapPoints.get(i + 1);
			g.drawLine(pathPoint.x, pathPoint.y, pathPoint2.x, pathPoint2.y);
			g.drawString(String.valueOf(i + 1), pathPoint.x, pathPoint.y - 8);
		}

		// An empty path draws only what the loop above drew, which is nothing.
		if(cloneEngineSize2 > 0){
			// The four click-based modes get the rubber-band segment; free form falls to the else
			// branch.
			if((editMode == EditMode.PATH_BEZIER_NO_SNAP)
			|| (editMode == EditMode.PATH_BEZIER_SNAP)
			|| (editMode == EditMode.PATH_STRAIGHT_LINES_NO_SNAP)
			|| (editMode == EditMode.PATH_STRAIGHT_LINES_SNAP)){

				String text;

				// The rubber band runs from the last recorded point to the last mouse point.
				pathPoint = (Point)poidssnapPoints.get(cloneEngineSize2 - 1);

				int pathPointX = pathPoint.x;
				int pathPointY = pathPoint.y;

				int selectionStartX = _aMVCController.getLastMousePoint().x;
				int selectionStartY = _aMVCController.getLastMousePoint().y;

				String nbClonesStr;
				int selectedMode = editMode;
				// Bezier modes preview a single clone; straight-line modes use the clone count.
				if((selectedMode == EditMode.PATH_BEZIER)
				|| (selectedMode == EditMode.PATH_BEZIER_NO_SNAP)
				|| (selectedMode == EditMode.PATH_BEZIER_SNAP)){

					nbClonesStr = "1";
				}else{
					nbClonesStr = String.valueOf(_aMVCController.overlayRenderer.getCloneCount());
				}
				// In snap modes both ends are rounded down to the snap grid by integer division
				// and multiplication. Example: snap width 16 turns 37 into 32.
				if((selectedMode == EditMode.PATH_STRAIGHT_LINES_SNAP)
				|| (selectedMode == EditMode.PATH_BEZIER_SNAP)){

					// The snap fields are parsed with Integer.valueOf, so non-numeric text throws
					// here and the rest of the overlay is not drawn.
					int snapWidth = Integer.valueOf(_aMVCController.sidePanel.getSnapWidthField().getText());
					pathPointX /= snapWidth;
					pathPointX *= snapWidth;
					selectionStartX /= snapWidth;
					selectionStartX *= snapWidth;

					int snapHeight = Integer.valueOf(_aMVCController.sidePanel.getSnapHeightField().getText());
					pathPointY /= snapHeight;
					pathPointY *= snapHeight;
					selectionStartY /= snapHeight;
					selectionStartY *= snapHeight;

					String shownValue = nbClonesStr;
					if(selectedMode == EditMode.PATH_BEZIER_SNAP){
						shownValue = String.valueOf(_aMVCController.getBrushHeight());
					}

					// The text shows the segment length in grid cells and, in parentheses, the
					// clone count, or the smoothness in Bezier snap mode. Example: last point
					// (32,48), mouse (100,70), snap 16 gives (96,64), so "4,1 (n)".
					text = Math.abs((selectionStartX - pathPointX) / snapWidth) + "," + Math.abs((selectionStartY - pathPointY) / snapHeight) + " (" + shownValue + ")";

				}else{
					// Without snapping the clone count is shown, or the smoothness for Bezier
					// curves.
					text = "nbClones="+nbClonesStr;
					if(selectedMode == EditMode.PATH_BEZIER_NO_SNAP){
						text = "smoothness="+_aMVCController.getBrushHeight();
					}
				}
				// Both texts sit beside the mouse, one above it and one below.
				g.drawString(text, selectionStartX + 2, selectionStartY - 10);
				// The signed offset from the last point to the mouse, in pixels after any
				// snapping.
				text = "("+(selectionStartX - pathPointX) + "," + (selectionStartY - pathPointY) + ")";
				g.drawString(text, selectionStartX + 2, selectionStartY + 10);
				g.drawString(String.valueOf(cloneEngineSize2), pathPointX, pathPointY - 8);

				// Drawn after the texts, from the snapped last point to the snapped mouse
				// position.
				g.drawLine(pathPointX, pathPointY, selectionStartX, selectionStartY);

				BufferedImage poidssnapImage;
				// Previews are placed at equal steps along the segment, starting at the last
				// point. Example: dx 64 with 4 clones gives steps of 16, so images at offsets 0,
				// 16, 32 and 48.
				if((poidssnapImage = SelectionHelper.getSelectedPreview(_aMVCController)) != null){

					// The clone text is parsed back to an int; for Bezier modes it is the literal
					// "1", so one preview sits at the last point.
					int clonesCount = Integer.valueOf(nbClonesStr);

					int selectedEntityWidth = (selectionStartX - pathPointX) / clonesCount;
					int selectedEntityHeight = (selectionStartY - pathPointY) / clonesCount;
					for(int i=0; i<clonesCount; i++){
						g.drawImage(poidssnapImage, pathPointX + (selectedEntityWidth * i), pathPointY + (selectedEntityHeight * i), null);
					}
				}

			}else{
				// Free form needs no rubber band, since points are added while the mouse is
				// dragged.
				drawSpacedImages(_aMVCController, g, (List)poidssnapPoints, cloneEngineSize2);

			}
		}
	}


	/**
	 * Draws the preview image at every point whose index is a multiple of the brush width, with
	 * the spacing value shown near the selection origin.
	 */
	private static void drawSpacedImages(EditorWindow _aMVCController, Graphics g, List poidssnapPoints, int cloneEngineSize2){


		// The label uses the selection origin, not the path, for its position.
		g.drawString("spacing="+_aMVCController.getBrushWidth(), _aMVCController.getSelectionOrigin().x + 2, _aMVCController.getSelectionOrigin().y - 10);

		// The last point is never used because the loop stops one short. Example: brush width 3
		// and 10 points place images at indices 0, 3 and 6.
		for(int i=0; i<(cloneEngineSize2 - 1); i++){
			if((i % _aMVCController.getBrushWidth()) == 0){

				Point pathPoint2 = (Point)poidssnapPoints.get(i);
				int pathPoint2X = pathPoint2.x;
				int pathPoint2Y = pathPoint2.y;

				g.drawImage(SelectionHelper.getSelectedPreview(_aMVCController), pathPoint2X, pathPoint2Y, null);

			}
		}
	}



	/**
	 * Draws the coloured status rows for selected terrain, objects, steel, helpers, out-of-bounds
	 * entities and groups, each row 16 pixels below the last, next to the minimap.
	 */
	private static void drawStatusText(EditorWindow _aMVCController, LevelPanel c, Graphics g, DetailLevel detailLevel){

		// Without reference lines no status rows are drawn.
		if(!_aMVCController.getReferenceLinesItem().isSelected()){
			return;
		}

		if(detailLevel == DetailLevel.NO_MAP_NO_TEXT){
			return;
		}

		int posOnScreenX;
		int posOnScreenY;

		// The rows are anchored to the visible top-left, in scroll-bar units, and shifted right
		// past the minimap.
		int horVal = c.getScrollPane().getHorizontalScrollBar().getValue();
		posOnScreenY = c.getScrollPane().getVerticalScrollBar().getValue();

		int miniMapWidth = _aMVCController.getMapWidth();

		posOnScreenX = horVal;

		// With a minimap the text starts 4 pixels to its right; with NO_MAP the offset is the
		// minimap width plus 15.
		if((detailLevel == DetailLevel.NO_MAP_NO_TEXT)){
			posOnScreenX += 4;
		}else
		if((detailLevel == DetailLevel.NO_MAP)
		|| (detailLevel == DetailLevel.NO_MAP_NO_TEXT)){

			posOnScreenX += miniMapWidth + 15;

		}else{

			posOnScreenX += miniMapWidth + 4;
		}

		posOnScreenY += 4;


		// When this menu item is unchecked, every count is followed by "!".
		boolean selectionModeIsNormal = _aMVCController.getSelectionFilterItem().isSelected();


		// Each row is a colour square, the count, "!" if needed, then "." or a space for the
		// prefix flag and an optional "." for the suffix flag.
		if(_aMVCController.isShowTerrainInfo()){
			g.setColor(Color.yellow);
			g.fillRect(posOnScreenX, posOnScreenY, 8, 8);

			String statusText_terrain = "";
			statusText_terrain += ((_aMVCController.getSelectedTerrainCount()));
			if(selectionModeIsNormal == false){
				statusText_terrain += ("!");
			}
			if(_aMVCController.isTerrainPrefixDot()){
				statusText_terrain += (".");
			}else{
				statusText_terrain += (" ");
			}
			if(_aMVCController.isTerrainSuffixDot()){
				statusText_terrain += (".");
			}
			// The counts come from drawEntityLabels in this same call, so a count of 1 or 2 means
			// that many selected terrain entities exist in the list for the scans below.
			if(_aMVCController.getSelectedTerrainCount() == 1){
				// only 1 terrain selected
				EntityInLevel qnDB_Terrain = null;
				EntityInLevel qnDB = null;
				for(Iterator it = (_aMVCController.getEditorContext().getModel().getEntitiesInLevel()).iterator();it.hasNext();){
					qnDB = (EntityInLevel)it.next();
					if(qnDB.isSelected2()&& qnDB.getTerrain() == ItemCategory.Terrain){
						qnDB_Terrain = qnDB;
					}
				}

				statusText_terrain += " : "+qnDB_Terrain.getPosition().x+","+qnDB_Terrain.getPosition().y+" ("+qnDB_Terrain.getSize().width+"x"+qnDB_Terrain.getSize().height+", "+qnDB_Terrain.getRotationAngle()+"\u00b0, /"+qnDB_Terrain.getShrink()+")";
			}else if(_aMVCController.getSelectedTerrainCount() == 2){

				EntityInLevel qnDB_Terrain = null;
				EntityInLevel qnDB_Terrain2 = null;
				EntityInLevel qnDB = null;
				for(Iterator it = (_aMVCController.getEditorContext().getModel().getEntitiesInLevel()).iterator();it.hasNext();){
					qnDB = (EntityInLevel)it.next();
					if(qnDB.isSelected2()&& qnDB.getTerrain() == ItemCategory.Terrain){
						if(qnDB_Terrain == null){
							qnDB_Terrain = qnDB;
							continue;
						}
						qnDB_Terrain2 = qnDB;
					}
				}

				EntityInLevel leftTerrain;
				EntityInLevel rightTerrain;
				// Left and right are ordered by x, top and bottom by y, independently. Ties keep
				// the first entity found.
				if(qnDB_Terrain.getPosition().x <= qnDB_Terrain2.getPosition().x){
					leftTerrain = qnDB_Terrain;
					rightTerrain = qnDB_Terrain2;
				}else{
					leftTerrain = qnDB_Terrain2;
					rightTerrain = qnDB_Terrain;
				}
				EntityInLevel topTerrain;
				EntityInLevel bottomTerrain;
				if(qnDB_Terrain.getPosition().y <= qnDB_Terrain2.getPosition().y){
					topTerrain = qnDB_Terrain;
					bottomTerrain = qnDB_Terrain2;
				}else{
					topTerrain = qnDB_Terrain2;
					bottomTerrain = qnDB_Terrain;
				}

				// Each distance is shown twice: between the leading edges, and in parentheses as
				// the gap after the first entity's far edge. Example: left x 100 width 50 and
				// right x 180 give "80 (30)".
				statusText_terrain += (" : distance_X = "+(rightTerrain.getPosition().x - leftTerrain.getPosition().x)+" ("+(rightTerrain.getPosition().x - (leftTerrain.getPosition().x + leftTerrain.getSize().width))+")" +", distance_Y = "+(bottomTerrain.getPosition().y - topTerrain.getPosition().y)+" ("+(bottomTerrain.getPosition().y - (topTerrain.getPosition().y + topTerrain.getSize().height))+")");

			}else if(_aMVCController.getSelectedTerrainCount() > 2){

				EntityInLevel qnDB_Terrain = null;
				EntityInLevel qnDB_Terrain2 = null;
				EntityInLevel qnDB_Terrain3 = null;
				EntityInLevel qnDB_Terrain4 = null;
				EntityInLevel qnDB = null;
				int i_minX_, i_minY_, i_maxX_, i_maxY_;

				int psX_min, psY_min, psX_max, psY_max;

				// The scan starts from extreme values based on the level's maximum coordinates, so
				// any selected entity inside those limits replaces them.
				i_minX_= _aMVCController.getEditorContext().getModel().getLevelMaxCoordX();
				i_minY_= _aMVCController.getEditorContext().getModel().getLevelMaxCoordY();
				i_maxX_= -_aMVCController.getEditorContext().getModel().getLevelMaxCoordX();
				i_maxY_= -_aMVCController.getEditorContext().getModel().getLevelMaxCoordX();

				for(Iterator it = (_aMVCController.getEditorContext().getModel().getEntitiesInLevel()).iterator();it.hasNext();){
					qnDB = (EntityInLevel)it.next();
					if(qnDB.isSelected2()&& qnDB.getTerrain() == ItemCategory.Terrain){
						if(qnDB.getPosition().getX() < i_minX_){
							i_minX_ = (int)qnDB.getPosition().getX();
							qnDB_Terrain = qnDB;
						}
						if(qnDB.getPosition().getY() < i_minY_){
							i_minY_ = (int)qnDB.getPosition().getY();
							qnDB_Terrain2 = qnDB;
						}
						if(qnDB.getPosition().getX() + qnDB.getSize().getWidth() > i_maxX_){
							i_maxX_ = (int)(qnDB.getPosition().getX() + qnDB.getSize().getWidth());
							qnDB_Terrain3 = qnDB;
						}
						if(qnDB.getPosition().getY() + qnDB.getSize().getHeight() > i_maxY_){
							i_maxY_ = (int)(qnDB.getPosition().getY() + qnDB.getSize().getHeight());
							qnDB_Terrain4 = qnDB;
						}
					}
				}

				// The extreme entities give the bounding box; its size minus 1 is shown. Example:
				// left edge 100 and right edge 300 show 199.
				psX_min = (int)qnDB_Terrain.getPosition().getX();
				psX_max = (int)(qnDB_Terrain3.getPosition().getX() + qnDB_Terrain3.getSize().getWidth());
				psY_min = (int)qnDB_Terrain2.getPosition().getY();
				psY_max = (int)(qnDB_Terrain4.getPosition().getY() + qnDB_Terrain4.getSize().getHeight());
				statusText_terrain += (" ("+(psX_max - psX_min - 1)+"x"+(psY_max - psY_min - 1)+")");
			}
			// Drawn 12 pixels right of the colour square and 8 below its top, which aligns the
			// text baseline with the square's bottom.
			g.drawString(statusText_terrain, posOnScreenX + 12, posOnScreenY + 8);
		}

		// The next row starts 16 pixels lower whether or not this row was shown, so rows keep
		// fixed positions.
		posOnScreenY += 16;

		// The object row follows the same rules as the terrain row, using the object count and
		// object flags.
		if(_aMVCController.isShowObjectInfo()){
			g.setColor(Color.blue);
			g.fillRect(posOnScreenX, posOnScreenY, 8, 8);
			String statusText_objects = "";
			statusText_objects += ((_aMVCController.getObjectCount()));
			if(selectionModeIsNormal == false){
				statusText_objects += ("!");
			}
			if(_aMVCController.isObjectPrefixDot()){
				statusText_objects += (".");
			}else{
				statusText_objects += (" ");
			}
			if(_aMVCController.isObjectSuffixDot()){
				statusText_objects += (".");
			}
			// One selected object shows its position and size; objects have no rotation or shrink
			// in this text.
			if(_aMVCController.getObjectCount() == 1){
				// only 1 object selected
				EntityInLevel qnDB = null;
				EntityInLevel qnDB_Object = null;
				for(Iterator it = (_aMVCController.getEditorContext().getModel().getEntitiesInLevel()).iterator();it.hasNext();){
					qnDB = (EntityInLevel)it.next();
					if(qnDB.isSelected2()&& qnDB.getTerrain() == ItemCategory.Object){
						qnDB_Object = qnDB;
					}
				}
				statusText_objects += " : "+qnDB_Object.getPosition().x+","+qnDB_Object.getPosition().y+" ("+qnDB_Object.getSize().width+"x"+qnDB_Object.getSize().height+")";
			}else if(_aMVCController.getObjectCount() == 2){
				EntityInLevel qnDB = null;
				EntityInLevel qnDB_Object = null;
				EntityInLevel qnDB_Object2 = null;

				for(Iterator it = (_aMVCController.getEditorContext().getModel().getEntitiesInLevel()).iterator();it.hasNext();){
					qnDB = (EntityInLevel)it.next();
					if(qnDB.isSelected2()&& qnDB.getTerrain() == ItemCategory.Object){
						if(qnDB_Object == null){
							qnDB_Object = qnDB;
							continue;
						}
						qnDB_Object2 = qnDB;
					}
				}

				EntityInLevel leftObject;
				EntityInLevel rightObject;
				if(qnDB_Object.getPosition().x <= qnDB_Object2.getPosition().x){
					leftObject = qnDB_Object;
					rightObject = qnDB_Object2;
				}else{
					leftObject = qnDB_Object2;
					rightObject = qnDB_Object;
				}
				EntityInLevel topObject;
				EntityInLevel bottomObject;
				if(qnDB_Object.getPosition().y <= qnDB_Object2.getPosition().y){
					topObject = qnDB_Object;
					bottomObject = qnDB_Object2;
				}else{
					topObject = qnDB_Object2;
					bottomObject = qnDB_Object;
				}

				// Same edge-distance and gap format as for terrain, for two selected objects.
				statusText_objects += (" : distance_X = "+(rightObject.getPosition().x - leftObject.getPosition().x)+" ("+(rightObject.getPosition().x - (leftObject.getPosition().x + leftObject.getSize().width))+")" +", distance_Y = "+(bottomObject.getPosition().y - topObject.getPosition().y)+" ("+(bottomObject.getPosition().y - (topObject.getPosition().y + topObject.getSize().height))+")");
			}else if(_aMVCController.getObjectCount() > 2){

				EntityInLevel qnDB_Object = null;
				EntityInLevel qnDB_Object2 = null;
				EntityInLevel qnDB_Object3 = null;
				EntityInLevel qnDB_Object4 = null;
				EntityInLevel qnDB = null;
				int i_minX_, i_minY_, i_maxX_, i_maxY_;

				int psX_min, psY_min, psX_max, psY_max;

				i_minX_= _aMVCController.getEditorContext().getModel().getLevelMaxCoordX();
				i_minY_= _aMVCController.getEditorContext().getModel().getLevelMaxCoordY();
				i_maxX_= -_aMVCController.getEditorContext().getModel().getLevelMaxCoordX();
				i_maxY_= -_aMVCController.getEditorContext().getModel().getLevelMaxCoordX();

				for(Iterator it = (_aMVCController.getEditorContext().getModel().getEntitiesInLevel()).iterator();it.hasNext();){
					qnDB = (EntityInLevel)it.next();
					if(qnDB.isSelected2()&& qnDB.getTerrain() == ItemCategory.Object){
						if(qnDB.getPosition().getX() < i_minX_){
							i_minX_ = (int)qnDB.getPosition().getX();
							qnDB_Object = qnDB;
						}
						if(qnDB.getPosition().getY() < i_minY_){
							i_minY_ = (int)qnDB.getPosition().getY();
							qnDB_Object2 = qnDB;
						}
						if(qnDB.getPosition().getX() + qnDB.getSize().getWidth() > i_maxX_){
							i_maxX_ = (int)(qnDB.getPosition().getX() + qnDB.getSize().getWidth());
							qnDB_Object3 = qnDB;
						}
						if(qnDB.getPosition().getY() + qnDB.getSize().getHeight() > i_maxY_){
							i_maxY_ = (int)(qnDB.getPosition().getY() + qnDB.getSize().getHeight());
							qnDB_Object4 = qnDB;
						}
					}
				}

				psX_min = (int)qnDB_Object.getPosition().getX();
				psX_max = (int)(qnDB_Object3.getPosition().getX() + qnDB_Object3.getSize().getWidth());
				psY_min = (int)qnDB_Object2.getPosition().getY();
				psY_max = (int)(qnDB_Object4.getPosition().getY() + qnDB_Object4.getSize().getHeight());
				// Bounding box of three or more selected objects, shown as width and height minus
				// 1.
				statusText_objects += (" ("+(psX_max - psX_min - 1)+"x"+(psY_max - psY_min - 1)+")");
			}
			g.drawString(statusText_objects, posOnScreenX + 12, posOnScreenY + 8);
		}

		posOnScreenY += 16;

		// The steel row uses the same layout with a magenta square.
		if(_aMVCController.isShowSteelInfo()){
			// Red 255, green 0, blue 255.
			g.setColor(new Color(255,0,255));
			g.fillRect(posOnScreenX, posOnScreenY, 8, 8);
			String statusText_steel = "";
			statusText_steel += ((_aMVCController.getSelectedSteelCount()));
			if(selectionModeIsNormal == false){
				statusText_steel += ("!");
			}
			if(_aMVCController.isSteelPrefixDot()){
				statusText_steel += (".");
			}else{
				statusText_steel += (" ");
			}
			if(_aMVCController.isSteelSuffixDot()){
				statusText_steel += (".");
			}
			if(_aMVCController.getSelectedSteelCount() == 1){
				// only 1 steel selected
				EntityInLevel qnDB = null;
				EntityInLevel qnDB_Steel = null;
				for(Iterator it = (_aMVCController.getEditorContext().getModel().getEntitiesInLevel()).iterator();it.hasNext();){
					qnDB = (EntityInLevel)it.next();
					if(qnDB.isSelected2()&& qnDB.getTerrain() == ItemCategory.Steel){
						qnDB_Steel = qnDB;
					}
				}
				statusText_steel += " : "+qnDB_Steel.getPosition().x+","+qnDB_Steel.getPosition().y+" ("+qnDB_Steel.getSize().width+"x"+qnDB_Steel.getSize().height+")";
			}else if(_aMVCController.getSelectedSteelCount() == 2){
				EntityInLevel qnDB = null;
				EntityInLevel qnDB_Steel = null;
				EntityInLevel qnDB_Steel2 = null;

				for(Iterator it = (_aMVCController.getEditorContext().getModel().getEntitiesInLevel()).iterator();it.hasNext();){
					qnDB = (EntityInLevel)it.next();
					if(qnDB.isSelected2()&& qnDB.getTerrain() == ItemCategory.Steel){
						if(qnDB_Steel == null){
							qnDB_Steel = qnDB;
							continue;
						}
						qnDB_Steel2 = qnDB;
					}
				}

				EntityInLevel leftSteel;
				EntityInLevel rightSteel;
				if(qnDB_Steel.getPosition().x <= qnDB_Steel2.getPosition().x){
					leftSteel = qnDB_Steel;
					rightSteel = qnDB_Steel2;
				}else{
					leftSteel = qnDB_Steel2;
					rightSteel = qnDB_Steel;
				}
				EntityInLevel topSteel;
				EntityInLevel bottomSteel;
				if(qnDB_Steel.getPosition().y <= qnDB_Steel2.getPosition().y){
					topSteel = qnDB_Steel;
					bottomSteel = qnDB_Steel2;
				}else{
					topSteel = qnDB_Steel2;
					bottomSteel = qnDB_Steel;
				}

				// Distances for exactly two selected steel entities, in the same format as
				// terrain.
				statusText_steel += (" : distance_X = "+(rightSteel.getPosition().x - leftSteel.getPosition().x)+" ("+(rightSteel.getPosition().x - (leftSteel.getPosition().x + leftSteel.getSize().width))+")" +", distance_Y = "+(bottomSteel.getPosition().y - topSteel.getPosition().y)+" ("+(bottomSteel.getPosition().y - (topSteel.getPosition().y + topSteel.getSize().height))+")");
			}else if(_aMVCController.getSelectedSteelCount() > 2){
				EntityInLevel qnDB_Steel = null;
				EntityInLevel qnDB_Steel2 = null;
				EntityInLevel qnDB_Steel3 = null;
				EntityInLevel qnDB_Steel4 = null;
				EntityInLevel qnDB = null;
				int i_minX_, i_minY_, i_maxX_, i_maxY_;

				int psX_min, psY_min, psX_max, psY_max;

				i_minX_= _aMVCController.getEditorContext().getModel().getLevelMaxCoordX();
				i_minY_= _aMVCController.getEditorContext().getModel().getLevelMaxCoordY();
				i_maxX_= -_aMVCController.getEditorContext().getModel().getLevelMaxCoordX();
				i_maxY_= -_aMVCController.getEditorContext().getModel().getLevelMaxCoordX();

				for(Iterator it = (_aMVCController.getEditorContext().getModel().getEntitiesInLevel()).iterator();it.hasNext();){
					qnDB = (EntityInLevel)it.next();
					if(qnDB.isSelected2()&& qnDB.getTerrain() == ItemCategory.Steel){
						if(qnDB.getPosition().getX() < i_minX_){
							i_minX_ = (int)qnDB.getPosition().getX();
							qnDB_Steel = qnDB;
						}
						if(qnDB.getPosition().getY() < i_minY_){
							i_minY_ = (int)qnDB.getPosition().getY();
							qnDB_Steel2 = qnDB;
						}
						if(qnDB.getPosition().getX() + qnDB.getSize().getWidth() > i_maxX_){
							i_maxX_ = (int)(qnDB.getPosition().getX() + qnDB.getSize().getWidth());
							qnDB_Steel3 = qnDB;
						}
						if(qnDB.getPosition().getY() + qnDB.getSize().getHeight() > i_maxY_){
							i_maxY_ = (int)(qnDB.getPosition().getY() + qnDB.getSize().getHeight());
							qnDB_Steel4 = qnDB;
						}
					}
				}

				psX_min = (int)qnDB_Steel.getPosition().getX();
				psX_max = (int)(qnDB_Steel3.getPosition().getX() + qnDB_Steel3.getSize().getWidth());
				psY_min = (int)qnDB_Steel2.getPosition().getY();
				psY_max = (int)(qnDB_Steel4.getPosition().getY() + qnDB_Steel4.getSize().getHeight());
				statusText_steel += (" ("+(psX_max - psX_min - 1)+"x"+(psY_max - psY_min - 1)+")");
			}
			g.drawString(statusText_steel, posOnScreenX + 12, posOnScreenY + 8);
		}

		posOnScreenY += 16;

		// Helpers get a row only when at least one helper is selected, and the row never shows
		// positions.
		if((_aMVCController.getHelperCount() > 0) ?true :false){
			g.setColor(Color.orange);
			g.fillRect(posOnScreenX, posOnScreenY, 8, 8);
			String statusText_helpers = "";
			statusText_helpers += (_aMVCController.getHelperCount());
			if(selectionModeIsNormal == false){
				statusText_helpers += ("!");
			}
			if(_aMVCController.isHelperPrefixDot()){
				statusText_helpers += (".");
			}else{
				statusText_helpers += (" ");
			}
			if(_aMVCController.isHelperSuffixDot()){
				statusText_helpers += (".");
			}
			g.drawString(statusText_helpers, posOnScreenX + 12, posOnScreenY + 8);
		}

		// The out-of-bounds row appears only when either count is positive, and it moves the row
		// position down only then. Example: x 2, y 1 gives "oob: x=2, y=1 (= 3)".
		if(_aMVCController.getOutOfBoundsXCount() > 0 || _aMVCController.getOutOfBoundsYCount() > 0){
			posOnScreenY += 16;
			g.setColor(Color.gray);
			g.fillRect(posOnScreenX, posOnScreenY, 8, 8);
			String statusText_oob = "";
			statusText_oob += ("oob: x="+String.valueOf(_aMVCController.getOutOfBoundsXCount())+", y="+String.valueOf(_aMVCController.getOutOfBoundsYCount())+ " (= "+(_aMVCController.getOutOfBoundsXCount() + _aMVCController.getOutOfBoundsYCount())+")");
			if(selectionModeIsNormal == false){
				statusText_oob += ("!");
			}
			if(_aMVCController.isOobPrefixDot()){
				statusText_oob += (".");
			}else{
				statusText_oob += (" ");
			}
			if(_aMVCController.isOobSuffixDot()){
				statusText_oob += (".");
			}
			g.drawString(statusText_oob, posOnScreenX + 12, posOnScreenY + 8);
		}

		// Another 16 pixels before the group row, whether or not the previous rows were shown.
		posOnScreenY += 16;

		// Groups get a row only when at least one group is selected, showing just the count and
		// flags.
		if((_aMVCController.getGroupCount() > 0) ?true :false){
			g.setColor(Color.green);
			g.fillRect(posOnScreenX, posOnScreenY, 8, 8);
			String statusText_group = "";
			statusText_group += (_aMVCController.getGroupCount());
			if(selectionModeIsNormal == false){
				statusText_group += ("!");
			}
			if(_aMVCController.isOobPrefixDot()){
				statusText_group += (".");
			}else{
				statusText_group += (" ");
			}
			if(_aMVCController.isOobSuffixDot()){
				statusText_group += (".");
			}
			g.drawString(statusText_group, posOnScreenX + 12, posOnScreenY + 8);
		}
	}


	/**
	 * Writes the numbers 1 to 4 near the top-right of the visible area for each non-empty entry in
	 * the two four-entry slot lists of the editor context.
	 */
	private static void drawLayerCounters(EditorWindow _aMVCController, LevelPanel c, Graphics g){

		int nbSnaps;

		List undoList;
		List redoList;


		// Both slot lists must hold at least four entries, each a List.
		UndoRedoHistory mVCModel = _aMVCController.getEditorContext();

		// The x anchor is the right edge of the visible area: panel width plus horizontal scroll.
		nbSnaps = _aMVCController.getLayoutHelper().levelPanel.getWidth() + c.getScrollPane().getHorizontalScrollBar().getValue();


		g.setColor(Color.white);

		int currentStack;

		// The first row, at y 12, lists entries from getSlots; the second row, at y 24, lists
		// entries from getSelectionSlots.
		for(currentStack=0; currentStack<4; currentStack++)
		{
			redoList = (List)mVCModel.getSlots().get(currentStack);
			if(redoList.size()>0){
				// Each digit is 8 pixels to the right of the previous one (shift left by 3).
				// Example: the third entry is drawn at anchor minus 40 plus 16.
				g.drawString(String.valueOf(currentStack + 1), nbSnaps - 40 + (currentStack<<3), 12);
			}
		}

		for(currentStack=0; currentStack<4; currentStack++)
		{
			undoList = (List)mVCModel.getSelectionSlots().get(currentStack);
			if(undoList.size()>0){
				g.drawString(String.valueOf(currentStack + 1), nbSnaps - 40 + (currentStack<<3), 12+12);
			}
		}
	}


	/**
	 * Draws snap settings, the quick-snap line, up to eleven mode-dependent hint lines below the
	 * minimap, and the level-start label with the timed status message.
	 */
	private static void drawSnapInfo(EditorWindow _aMVCController, LevelPanel c, Graphics g, DetailLevel detailLevel, int editMode, SelectionScope scope, SelectionFilter filter){

		// Both no-text detail levels skip every line this method draws.
		if((detailLevel == DetailLevel.NO_TEXT)
		|| (detailLevel == DetailLevel.NO_MAP_NO_TEXT)){
			return;
		}


		// Grid snapping takes priority over entity snapping for the top-left snap label.
		if((_aMVCController.sidePanel.getSnapOnXCheck().isSelected()==true)||(_aMVCController.sidePanel.getSnapOnYCheck().isSelected() == true)){
			g.setColor(Color.yellow);
			// The field text is shown as typed apart from the leading-zero handling below; an axis
			// with snapping off shows "1".
			String currentSnapWidth = _aMVCController.sidePanel.getSnapWidthField().getText();
			String currentSnapHeight = _aMVCController.sidePanel.getSnapHeightField().getText();

			// strip a leading zero from the snap width
			if(_aMVCController.sidePanel.getSnapOnXCheck().isSelected()==false){
				currentSnapWidth = "1";
			}else{
				if(currentSnapWidth != null&& currentSnapWidth.trim().length() > 0&& currentSnapWidth.charAt(0) == '0'){
					currentSnapWidth = currentSnapWidth.substring(1);
				}
			}

			// strip a leading zero from the snap height
			if(_aMVCController.sidePanel.getSnapOnYCheck().isSelected()==false){
				currentSnapHeight = "1";
			}else{
				if(currentSnapHeight != null&& currentSnapHeight.trim().length() > 0&& currentSnapHeight.charAt(0) == '0'){
					currentSnapHeight = currentSnapHeight.substring(1);
				}
			}
			// Drawn near the current view position, so it follows scrolling.
			g.drawString("snap: x=" + currentSnapWidth + ", y=" + currentSnapHeight, _aMVCController.getViewPosition().x + 7, _aMVCController.getViewPosition().y + 14);
			// A second line notes when the snap grid is hidden.
			if (_aMVCController.getSnapNoneItem().isSelected()==true){
				g.drawString("snapgrid hidden" , _aMVCController.getViewPosition().x + 7, _aMVCController.getViewPosition().y + 29);
			}
		}else if(_aMVCController.getCursorSize() == FiveStateConstants.SECOND||_aMVCController.getCursorSize() == FiveStateConstants.THIRD||_aMVCController.getCursorSize() == FiveStateConstants.FOURTH){
			g.setColor(Color.white);
			// In entity-snap modes the label shows the hover index set by drawSnapHelpers and the
			// controller's snap steps.
			g.drawString("- snap to entity #"+_aMVCController.getHoverIndex(), _aMVCController.getViewPosition().x + 7, _aMVCController.getViewPosition().y + 14);
			g.drawString("snap: x=" + _aMVCController.getSnapStepX() + ", y=" + _aMVCController.getSnapStepY(), _aMVCController.getViewPosition().x + 7, _aMVCController.getViewPosition().y + 29);
		}



		int viewOffsetX2;
		int viewOffsetY2;

		// Only the vertical scroll value is read into this variable; the text is placed by it
		// vertically.
		int horizontalValue_Photoshop = c.getScrollPane().getVerticalScrollBar().getValue();

		// The thumbnail minimum sizes serve as the quick-snap steps shown below.
		viewOffsetX2 = _aMVCController.getThumbnailMinWidth();
		viewOffsetY2 = _aMVCController.getThumbnailMinHeight();

		// Quick snap is shown while at least one snap axis is off and the steps are not both 1.
		if((_aMVCController.sidePanel.getSnapOnXCheck().isSelected()==false||_aMVCController.sidePanel.getSnapOnYCheck().isSelected()==false)
		&& (!(viewOffsetX2 == 1 && viewOffsetY2 == 1))){

			g.setColor(Color.cyan);

			g.drawString("quick snap: x=" + String.valueOf(viewOffsetX2) + ", y=" + String.valueOf(viewOffsetY2), c.getScrollPane().getHorizontalScrollBar().getValue() + 4, horizontalValue_Photoshop + 12);
			g.drawString("(used by Mouse and CTRL+keyboardArrows)", c.getScrollPane().getHorizontalScrollBar().getValue() + 4, horizontalValue_Photoshop + 26);
		}


	// Hints start 15 pixels below the top of the visible area with NO_MAP, or below the minimap
	// plus 15 otherwise.
	int valueOffsetY = horizontalValue_Photoshop;


	if(detailLevel == DetailLevel.NO_MAP){
			valueOffsetY += 15;
	}else{
			valueOffsetY += _aMVCController.getMapHeight() + 15;
	}

	int horizontalValue_Photoshop2 = valueOffsetY;

	String statusText_keyboardArrowsUsage;

	// One fraction digit for the brush delay. Example: 1.5 prints "1.5" and 0.333 prints "0.3".
	DecimalFormat d22 = new DecimalFormat();
	d22.setMaximumFractionDigits(1);


	// Eleven hint lines, 15 pixels apart; a line with no text leaves an empty gap, so every line
	// keeps a fixed position.
	for(int nbLines=0; nbLines<(11); nbLines++){

		// Cleared on every line, so text from an earlier line never repeats.
		statusText_keyboardArrowsUsage = null;

		// default
		g.setColor(Color.gray);

		switch(nbLines){

			case 0:

				g.setColor(Color.green);
				// Selected versus total entities, then per category the selected count over the
				// count drawn in the last full redraw. Example: "5 / 40 entities selected (Tr=3/20
				// Ob=2/15 St=0/5)". On the cached path the drawn counts keep their previous
				// values.
				String selectionSummary = _aMVCController.getSelectedCount()+" / "+_aMVCController.getEditorContext().getModel().getEntitiesInLevel().size()+" entities selected"+" (" + "Tr=" + _aMVCController.getSelectedTerrainCount()+ "/" + _aMVCController.getEditorContext().getModel().getNbTerrainsInLevel()+ " Ob=" + _aMVCController.getObjectCount()+ "/" + _aMVCController.getEditorContext().getModel().getNbObjectsInLevel()+ " St=" + _aMVCController.getSelectedSteelCount()+ "/" + _aMVCController.getEditorContext().getModel().getNbSteelInLevel() + ")";

				// In fill-area mode the summary is replaced by a brush notice while the view is
				// switched.
				if(editMode == EditMode.FILL_AREA){
					statusText_keyboardArrowsUsage = selectionSummary;
					if(_aMVCController.isViewSwitched()){
						statusText_keyboardArrowsUsage = "brush mode enabled: fill area";
					}
				}else if(editMode == EditMode.BRUSH){
					// Brush modes show the delay in seconds and the selected count.
					statusText_keyboardArrowsUsage = "brush mode enabled: delay = " + d22.format(_aMVCController.getScrollSpeed()) + " sec"+" ("+_aMVCController.getSelectedCount()+" entities)";
				}else if(editMode == EditMode.RANDOM_BRUSH){
					statusText_keyboardArrowsUsage = "random brush mode enabled: delay = " + d22.format(_aMVCController.getScrollSpeed()) + " sec"+" ("+_aMVCController.getSelectedCount()+" entities)";
				}else if(editMode == EditMode.PATH_FREE_FORM){
					statusText_keyboardArrowsUsage = "path mode (free form) enabled"+" ("+_aMVCController.getSelectedCount()+" entities)";
				}else if(editMode == EditMode.PATH_STRAIGHT_LINES_NO_SNAP){
					statusText_keyboardArrowsUsage = "path mode (straight-lines + no_snap) enabled";
				}else if(editMode == EditMode.PATH_STRAIGHT_LINES_SNAP){
					statusText_keyboardArrowsUsage = "path mode (straight-lines + snap) enabled";
				}else if(editMode == EditMode.PATH_BEZIER_NO_SNAP){
					statusText_keyboardArrowsUsage = "path mode (Bezier curves + no_snap) enabled";
				}else if(editMode == EditMode.PATH_BEZIER_SNAP){
					statusText_keyboardArrowsUsage = "path mode (Bezier curves + snap) enabled";
				}else if(editMode == EditMode.SELECT){
					statusText_keyboardArrowsUsage = selectionSummary;
				}
				break;

			case 1:
				g.setColor(Color.green);
				statusText_keyboardArrowsUsage = "(de)selection mode = " + scope.toString();
				break;

			case 2:
				g.setColor(Color.green);
				statusText_keyboardArrowsUsage = "layer mode = " + filter.toString();
				break;

			case 3:
				if(_aMVCController.sidePanel.getLockSelectionCheck().isSelected()==true){
					g.setColor(Color.green);
					statusText_keyboardArrowsUsage = "selection locked";
				}
				break;

			case 4:
				if(!_aMVCController.getSelectionBordersItem().isSelected()){
					g.setColor(Color.green);
					statusText_keyboardArrowsUsage = "no border around selected entities";

				}else if((_aMVCController.getColorMode() == TripleModeConstants.SECOND)||(_aMVCController.getColorMode() == TripleModeConstants.THIRD)){
					g.setColor(Color.cyan);
					statusText_keyboardArrowsUsage = "when nothing is selected or if you click outside the current selection,";
				}
				break;

			case 5:
				g.setColor(Color.cyan);
				if((editMode == EditMode.BRUSH)
				|| (editMode == EditMode.RANDOM_BRUSH)){

					statusText_keyboardArrowsUsage = "- use keyboard's arrows to modifiy timer (brush flow)";

				}else if((editMode == EditMode.PATH_STRAIGHT_LINES_NO_SNAP)||(editMode == EditMode.PATH_STRAIGHT_LINES_SNAP)){

					// Key names come from the shortcut map entry for the abort action, cast to
					// EntityDragger; a missing entry would make this line throw.
					statusText_keyboardArrowsUsage = "CLICK to set path's points (or press '"+((EntityDragger)_aMVCController.getShortcutMap().get("ABORT_CURRENT_ACTION")).getKeyName()+"' to cancel)";

				}else if(editMode == EditMode.PATH_FREE_FORM){

					statusText_keyboardArrowsUsage = "drag the mouse to set path's points (or press '"+((EntityDragger)_aMVCController.getShortcutMap().get("ABORT_CURRENT_ACTION")).getKeyName()+"' to cancel)";

				}else if((editMode == EditMode.PATH_BEZIER_NO_SNAP)||(editMode == EditMode.PATH_BEZIER_SNAP)){

					statusText_keyboardArrowsUsage = "CLICK to set path's points (at least 3 points: start, mid, end)";

				}else
				if((_aMVCController.getColorMode() == TripleModeConstants.SECOND)||(_aMVCController.getColorMode() == TripleModeConstants.THIRD)){
					statusText_keyboardArrowsUsage = "hold SHIFT + mouse's left button to perform quick mask-adjustment,";
				}
				break;

			case 6:
				g.setColor(Color.cyan);
				// The brush and colour-mode texts are set first, then replaced for path modes by
				// the checks that follow in this case.
				if((editMode == EditMode.BRUSH)||(editMode == EditMode.RANDOM_BRUSH)){
					statusText_keyboardArrowsUsage = "when finished, press '"+((EntityDragger)_aMVCController.getShortcutMap().get("ABORT_CURRENT_ACTION")).getKeyName()+"' to quit Brush mode";

				}else
				if((_aMVCController.getColorMode() == TripleModeConstants.SECOND)||(_aMVCController.getColorMode() == TripleModeConstants.THIRD)){
					statusText_keyboardArrowsUsage = "or use keyboard's arrows to perform accurate mask-adjustment (1px)";
				}

				// Each path mode overrides whatever text this case set earlier.
				if(editMode == EditMode.PATH_FREE_FORM){
					statusText_keyboardArrowsUsage = "=> use keyboard's arrows to set number of clones along the path";
				}else if((editMode == EditMode.PATH_STRAIGHT_LINES_NO_SNAP)||(editMode == EditMode.PATH_STRAIGHT_LINES_SNAP)){
					statusText_keyboardArrowsUsage = "=> use keyboard's arrows to set number of clones on path's current segment";

				}else if((editMode == EditMode.PATH_BEZIER_NO_SNAP)||(editMode == EditMode.PATH_BEZIER_SNAP)){
					statusText_keyboardArrowsUsage = "=> use keyboard's arrows to set Bezier curve's smoothness (low -> high)";
				}
				break;

			case 7:
				g.setColor(Color.cyan);
				if(editMode == EditMode.PATH_FREE_FORM){

					statusText_keyboardArrowsUsage = "when finished, press '"+((EntityDragger)_aMVCController.getShortcutMap().get("PATH_MODE_FREE_FORM")).getKeyName()+"' to complete path";

				}else if((editMode == EditMode.PATH_STRAIGHT_LINES_NO_SNAP)||(editMode == EditMode.PATH_STRAIGHT_LINES_SNAP)){

					statusText_keyboardArrowsUsage = "when finished, press '"+((EntityDragger)_aMVCController.getShortcutMap().get("PATH_MODE_STRAIGHT_LINES")).getKeyName()+"' to complete path";

				}else if((editMode == EditMode.PATH_BEZIER_NO_SNAP)||(editMode == EditMode.PATH_BEZIER_SNAP)){

					statusText_keyboardArrowsUsage = "when finished, press '"+((EntityDragger)_aMVCController.getShortcutMap().get("PATH_MODE_BEZIER_CURVES")).getKeyName()+"' to complete path (or press '"+((EntityDragger)_aMVCController.getShortcutMap().get("ABORT_CURRENT_ACTION")).getKeyName()+"' to cancel)";
				}
				break;

			case 8:
				g.setColor(Color.cyan);
				if((editMode == EditMode.PATH_STRAIGHT_LINES_NO_SNAP)||(editMode == EditMode.PATH_STRAIGHT_LINES_SNAP)){
					statusText_keyboardArrowsUsage = "or press SHIFT +'"+((EntityDragger)_aMVCController.getShortcutMap().get("PATH_MODE_STRAIGHT_LINES")).getKeyName()+"' to draw a circle of entities (segment = circle's radius)";

				}else if((editMode == EditMode.PATH_BEZIER_NO_SNAP)||(editMode == EditMode.PATH_BEZIER_SNAP)){
					// bezier curve
					statusText_keyboardArrowsUsage = "(process may take some time when using high smoothness values)";
				}
				break;

			case 9:
				g.setColor(Color.cyan);
				if((editMode == EditMode.PATH_STRAIGHT_LINES_NO_SNAP)||(editMode == EditMode.PATH_STRAIGHT_LINES_SNAP)){
					statusText_keyboardArrowsUsage = "(for circles: keyboard's arrows are used to set the spacing between entities, tight->sparse)";
				}
				break;

			case 10:
				g.setColor(Color.cyan);
				if((_aMVCController.getCursorSize() == FiveStateConstants.SECOND)
				|| (_aMVCController.getCursorSize() == FiveStateConstants.THIRD)
				|| (_aMVCController.getCursorSize() == FiveStateConstants.FOURTH)){
					statusText_keyboardArrowsUsage = "WHEN SNAPPING!, hold 'ALT' to use selected entity's bottom-right corner as snapping point";
				}
				break;

			default:
				break;

		}
		// Lines are indented 25 pixels from the visible left edge.
		if(statusText_keyboardArrowsUsage != null){
			g.drawString(statusText_keyboardArrowsUsage, 25 + c.getScrollPane().getHorizontalScrollBar().getValue(), horizontalValue_Photoshop2 + (nbLines * 15));
		}
	}


	// The start label follows the same rule as the orange start line: the field value while X is
	// unlocked, the model value once locked.
	if(_aMVCController.getReferenceLinesItem().isSelected()&&(detailLevel != DetailLevel.NO_MAP_NO_TEXT)){
		g.setColor(Color.orange);
		if(!_aMVCController.entityController.getLockXCheck().isSelected()){
			// Drawn at a fixed y of 240 in level coordinates.
			g.drawString(" < in game, level starts here.", LevelWriter.parseIntOrDefault(_aMVCController.entityController.getStartXField().getText(), _aMVCController.getEditorContext().getModel().getStartPosX()), 240);
		}else{
			g.drawString(" < in game, level starts here.", _aMVCController.getEditorContext().getModel().getStartPosX(), 240);
		}

		// The status message is drawn 125 pixels left of the camera X set by the crosshair block,
		// at the top of the level.
		if((_aMVCController.getStatusText() != null) && (_aMVCController.getStatusText().trim().length() > 0)){

			g.setColor(Color.cyan);
			// The message is drawn before its age is checked, so it shows at least once even when
			// already older than 3 seconds.
			g.drawString(_aMVCController.getStatusText(), _aMVCController.getCameraX() - 125, 12);

			// status message disappears after 3 seconds
			long timeSinceLastMessage = (System.nanoTime() - _aMVCController.getLastEventNanos()) / 1000000000;
			if (timeSinceLastMessage >= 3){

				_aMVCController.setStatusText("");
			}
		}

	}

}

/**
 * Draws the text of an object's tile slots next to the object, but only while the overview panel
 * exists and is showing.
 */
private static void drawEntityBounds(EditorWindow _aMVCController, Graphics g, List qnDBIMG, int nbSnaps){

	// A hidden or missing overview panel skips all slot labels.
	if(_aMVCController.getLayoutHelper().overview == null || _aMVCController.getLayoutHelper().overview.isShowing() == false){
		return;
	}


TileSlot qnDBTile = null;


		int i7;
		int j7;
		EntityInLevel sprite;

		// Walks the first nbSnaps entities in list order; drawLevel passes the full entity count.
		for(i7 = 0; i7 < nbSnaps; i7++)
		{
			sprite = (EntityInLevel)qnDBIMG.get(i7);

			ItemCategory spriteCategory;
			spriteCategory = sprite.getTerrain();

			// Only objects carry slot labels.
			if(spriteCategory != ItemCategory.Object){
				continue;
			}


				// Checks eight slots in order from first to eighth.
				for(j7 = 0; j7 < 8; j7++)
				{

					switch(j7){

						case 0:
							qnDBTile = (TileSlot)sprite.getFirstSlot();
							break;
						case 1:
							qnDBTile = (TileSlot)sprite.getSecondSlot();
							break;
						case 2:
							qnDBTile = (TileSlot)sprite.getThirdSlot();
							break;
						case 3:
							qnDBTile = (TileSlot)sprite.getFourthSlot();
							break;
						case 4:
							qnDBTile = (TileSlot)sprite.getFifthSlot();
							break;
						case 5:
							qnDBTile = (TileSlot)sprite.getSixthSlot();
							break;
						case 6:
							qnDBTile = (TileSlot)sprite.getSeventhSlot();
							break;
						case 7:
							qnDBTile = (TileSlot)sprite.getEighthSlot();
							break;
						default:
							break;
					}
					// An empty slot is skipped; slots with blank text are skipped below.
					if(qnDBTile == null){
						continue;
					}


					// Only slots with non-blank text get a label.
					if((qnDBTile.getText() != null) && (qnDBTile.getText().trim().length() > 0)){

						// draw label
						Font usedFont = null;

						// The font is loaded from the class path for each label, read from a new
						// stream every time.
						InputStream is = ClassLoader.getSystemClassLoader().getResourceAsStream("04B_24__.TTF");

						try{
							// The font is created at size 1 and derived to 16 points.
							usedFont = Font.createFont(Font.TRUETYPE_FONT, is);

							usedFont = usedFont.deriveFont(16f);

							// Drawing happens on a copy of g, so the font and colour set here do
							// not change g.
							Graphics2D g3 = (Graphics2D)g.create();

							g3.setFont(usedFont);

							g3.setColor(Color.white);

							// The text starts at the object's position offset by the slot's size.
							// Example: object at (100,50) and slot size 8x12 give (108,62).
							g3.drawString(qnDBTile.getText(),(int)sprite.getPosition().getX()+(int)qnDBTile.getSize().getWidth(),(int)sprite.getPosition().getY()+(int)qnDBTile.getSize().getHeight());

						}catch(IOException exceptionZ3){
							exceptionZ3.printStackTrace();
						}catch(FontFormatException exceptionMM){
							exceptionMM.printStackTrace();
						}
					}
				}
			}
	}

	// Draws one terrain/object/group entity into the given layer image

	private static BufferedImage drawEntity(EditorWindow _aMVCController, BufferedImage qnDBIMG, Level level, int width, int height, EntityInLevel qnDB, SelectionFilter filter, boolean visibilityMaskEnabled, int minX, int maxX, int coordinateMode, int minXCoord, int maxXCoord, int minYCoord, int maxYCoord){

		// Already visible means drawn earlier in this redraw. Only objects flagged as drawn after
		// erasers pass this test again, which is how drawLevel's last loop repaints them.
		if(qnDB.isVisible()&&!qnDB.isObjectDrawnAfterErasers()){
			return qnDBIMG;
		}

		// The category decides the early returns and which counter is incremented.
		ItemCategory spriteCategory = qnDB.getTerrain();
		// Steel and helpers are drawn by other code, and the STEEL and HELPERS filters hide every
		// entity that reaches this method.
		if(spriteCategory == ItemCategory.Steel || filter == SelectionFilter.STEEL){
			return qnDBIMG;
		}else if(spriteCategory == ItemCategory.Helper || filter == SelectionFilter.HELPERS){
			return qnDBIMG;
		}



		boolean drawSprite;
		drawSprite = false;
		// ALL and BOUNDING_BOXES accept every entity; selection and confirmation filters test the
		// entity's own flag.
		if(filter == SelectionFilter.ALL
			||	filter == SelectionFilter.BOUNDING_BOXES){
			drawSprite = true;
		}else if(filter == SelectionFilter.SELECTED){
			if(qnDB.isSelected2()){
				drawSprite = true;
			}
		}else if(filter == SelectionFilter.NOT_SELECTED){
			if(!qnDB.isSelected2()){
				drawSprite = true;
			}
		}else if(filter == SelectionFilter.ISOLATED){
			if(qnDB.isConfirmed()){
				drawSprite = true;
			}
		}else if(filter == SelectionFilter.NOT_ISOLATED){
			if(!qnDB.isConfirmed()){
				drawSprite = true;
			}
		}else{
		// Category filters: the ALL_BUT variants accept terrain, objects and groups alike.
		if((filter == SelectionFilter.TERRAINS
			||	filter == SelectionFilter.ALL_BUT_STEEL
			||	filter == SelectionFilter.ALL_BUT_HELPERS
			||	filter == SelectionFilter.ALL_BUT_STEEL_AND_HELPERS)
			&& spriteCategory == ItemCategory.Terrain){
			drawSprite = true;
		}else if((filter == SelectionFilter.OBJECTS
			||	filter == SelectionFilter.ALL_BUT_STEEL
			||	filter == SelectionFilter.ALL_BUT_HELPERS
			||	filter == SelectionFilter.ALL_BUT_STEEL_AND_HELPERS)
			&& spriteCategory == ItemCategory.Object){
			drawSprite = true;
		}else if((filter == SelectionFilter.GROUPS
			||	filter == SelectionFilter.ALL_BUT_STEEL
			||	filter == SelectionFilter.ALL_BUT_HELPERS
			||	filter == SelectionFilter.ALL_BUT_STEEL_AND_HELPERS)
			&& spriteCategory == ItemCategory.Group){
			drawSprite = true;
		}
		// Each property filter is tested only while nothing has accepted the entity yet. A filter
		// without _HIDDEN shows entities that have the property; the _HIDDEN variant shows those
		// that lack it.
		if(!drawSprite){
		if(filter == SelectionFilter.BACKGROUND_LAYER){
			if(qnDB.isBackground()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.MIDDLE_LAYER){
			if(!qnDB.isBackground()&&!qnDB.isForeground()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.FOREGROUND_LAYER){
			if(qnDB.isForeground()){
				drawSprite = true;
			}
		}
		}
		// ROTATE_HIDDEN shows unrotated entities; ROTATE shows rotated ones.
		if(!drawSprite){
		if(filter == SelectionFilter.ROTATE_HIDDEN){
			if(qnDB.getRotationAngle() == 0){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.ROTATE){
			if(qnDB.getRotationAngle() != 0){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.SHRUNK_HIDDEN){
			if(qnDB.getShrink() == 1){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.SHRUNK){
			if(qnDB.getShrink() != 1){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.INVERT_LEFTRIGHT_HIDDEN){
			if(!qnDB.isLeftRightInverted()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.INVERT_LEFTRIGHT){
			if(qnDB.isLeftRightInverted()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.INVERT_UPDOWN_HIDDEN){
			if(!qnDB.isUpDownInverted()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.INVERT_UPDOWN){
			if(qnDB.isUpDownInverted()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.FROZEN){
			if(qnDB.isLocked()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.FROZEN_HIDDEN){
			if(!qnDB.isLocked()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.ERASER){
			if(qnDB.isEraser()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.ERASER_HIDDEN){
			if(!qnDB.isEraser()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.NO_OVERWRITE){
			if(qnDB.isNoOverwrite()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.NO_OVERWRITE_HIDDEN){
			if(!qnDB.isNoOverwrite()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.ONLY_ON_TERRAIN){
			if(qnDB.isOnlyOnTerrain()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.ONLY_ON_TERRAIN_HIDDEN){
			if(!qnDB.isOnlyOnTerrain()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED){
			if(qnDB.isOneWayEnabledTerrain()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED_HIDDEN){
			if(!qnDB.isOneWayEnabledTerrain()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.STEEL_ENABLED){
			if(qnDB.isSteelEnabledTerrain()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.STEEL_ENABLED_HIDDEN){
			if(!qnDB.isSteelEnabledTerrain()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.AUTO_STEEL){
			if(qnDB.getTerrain() == ItemCategory.Terrain&&qnDB.isAutoSteelEnabled()){
				drawSprite = true;
			}
		}
		}
		if(!drawSprite){
		if(filter == SelectionFilter.ALL_BUT_AUTO_STEEL){
			if(qnDB.getTerrain() != ItemCategory.Terrain||(qnDB.getTerrain() == ItemCategory.Terrain&&qnDB.isAutoSteelEnabled() == false)){
				drawSprite = true;
			}
		}
		}
		// Parity filters look at the position. Example: x 101 is shown under
		// NOT_ALIGNED_ON_EVEN_X; x 100 is not.
		if((filter == SelectionFilter.NOT_ALIGNED_ON_EVEN_X)
			&&(!(qnDB.getPosition().getX() % 2 == 0))){
			drawSprite = true;
		}
		if((filter == SelectionFilter.NOT_ALIGNED_ON_EVEN_Y)
			&&(!(qnDB.getPosition().getY() % 2 == 0))){
			drawSprite = true;
		}
		if((filter == SelectionFilter.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y)
			&&(!(qnDB.getPosition().getX() % 2 == 0)&&!(qnDB.getPosition().getY() % 2 == 0))){
			drawSprite = true;
		}
		}

		// A rejected entity stays invisible and uncounted, and the image is returned unchanged.
		if(!drawSprite){
			return qnDBIMG;
		}

		int backgroundColor;
		// Marking the entity visible here is what lets the after-erasers check at the top tell a
		// repeat call apart.
		qnDB.setVisible(true);


		// Terrain, object and group counters feed the totals in drawSnapInfo's summary line.
		if (spriteCategory == ItemCategory.Terrain){
			level.setNbTerrainsInLevel(level.getNbTerrainsInLevel()+ 1);
		}else if (spriteCategory == ItemCategory.Object){
			level.setNbObjectsInLevel(level.getNbObjectsInLevel()+ 1);
		}else if(spriteCategory == ItemCategory.Group){
			level.setNbGroupsInLevel(level.getNbGroupsInLevel()+ 1);
		}


		int poidssnapX = 0;
		int poidssnapY = 0;
		int poidssnapWidth = 0;
		int poidssnapHeight = 0;

		int alpha = 0;


		_aMVCController.getReferenceLinesItem().isSelected();

		// Position and size are truncated to int; the size must match the entity image for the
		// pixel grab below.
		poidssnapX = (int)qnDB.getPosition().x;
		poidssnapY = (int)qnDB.getPosition().y;

		poidssnapWidth = (int)qnDB.getSize().width;
		poidssnapHeight = (int)qnDB.getSize().height;

		// The unrotated image; rotation below reads it again from the entity.
		BufferedImage originalImage = qnDB.getImage2();

		//===========================rotation

		double rotate = 0.0d;
		BufferedImage rotatedImage = null;

		qnDB.getRotationAngle();
		// A rotated entity is drawn in one step and returned, so it skips the bounding-box
		// pattern, the mirrored copies and every drawPixel rule (eraser, no-overwrite,
		// only-on-terrain and mask stripes).
		if(qnDB.getRotationAngle() != 0){

			// The angle is stored in degrees and converted to radians for RotateImage.
			rotate = Math.toRadians(qnDB.getRotationAngle());

			GraphicsConfiguration gc = RotateImage.getDefaultConfiguration();


			// The result carries the rotated image and the offsets needed to keep it placed
			// relative to the entity's position.
			RotationResult result = RotateImage.rotateImage(qnDB.getImage2(), rotate, gc);
			rotatedImage = result.getImage();

			// With the level mask on, every pixel that is not exactly 0 becomes opaque white, so
			// only fully transparent pixels keep their transparency.
			if(_aMVCController.getLevelMaskItem().isSelected()){
				int imageWidth = rotatedImage.getWidth();
				int imageHeight = rotatedImage.getHeight();
				int[] pixels = null;
				pixels = rotatedImage.getRGB(0, 0, imageWidth, imageHeight, null, 0, imageWidth);
				for(int i=0; i<pixels.length; i++){
					if(pixels[i] != 0){ // not fully transparent
						pixels[i] = 0xFFFFFFFF; // white
					}
				}
				rotatedImage.setRGB(0, 0, imageWidth, imageHeight, pixels, 0, imageWidth);
			}

			// The rotated image is blended at 85% opacity over the layer.
			Graphics2D gr3D = qnDBIMG.createGraphics();
			AlphaComposite alpha3 = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.85f);
			gr3D.setComposite(alpha3);


			// Subtracting the offsets shifts the larger rotated image so it stays placed around
			// the entity.
			gr3D.drawImage(rotatedImage, poidssnapX - result.getOffsetX(), poidssnapY - result.getOffsetY(), null);


			gr3D.dispose();
			return qnDBIMG;
		}

		int loopY;
		int loopX;
		int currentY;
		int currentX;

		//=======================mirror
		int nbPixels[] = new int[poidssnapWidth * poidssnapHeight];
		// The grab copies the image into a row-major array, width by height, starting at the
		// top-left.
		PixelGrabber qnDBPG = new PixelGrabber(originalImage, 0, 0, poidssnapWidth, poidssnapHeight, nbPixels, 0, poidssnapWidth);
		try{
			qnDBPG.grabPixels();
		}catch(InterruptedException ie2){
			nbPixels = null;
			System.out.println("drawSprites_allButSteelAndHelpers()");ie2.printStackTrace();
		}

		// Two working copies: after the flips below, npix1 equals the drawn pixels flipped
		// vertically and npix2 equals them flipped horizontally.
		int npix1[] = Arrays.copyOf(nbPixels, poidssnapWidth * poidssnapHeight);
		int npix2[] = Arrays.copyOf(nbPixels, poidssnapWidth * poidssnapHeight);

		// An up-down inverted entity flips the drawn pixels and npix2; otherwise only npix1 is
		// flipped, so npix1 always differs from the drawn pixels by one vertical flip.
		if (qnDB.isUpDownInverted()){
			nbPixels = flipVertical(nbPixels, poidssnapWidth, poidssnapHeight);
			npix2 = flipVertical(npix2, poidssnapWidth, poidssnapHeight);
		}else{
			npix1 = flipVertical(npix1, poidssnapWidth, poidssnapHeight);
		}



		// A left-right inverted entity flips the drawn pixels and npix1; otherwise only npix2 is
		// flipped, so npix2 always differs by one horizontal flip.
		if(qnDB.isLeftRightInverted()){
			nbPixels = flipHorizontal(nbPixels, poidssnapWidth, poidssnapHeight);
			npix1 = flipHorizontal(npix1, poidssnapWidth, poidssnapHeight);
		}else{
			npix2 = flipHorizontal(npix2, poidssnapWidth, poidssnapHeight);
		}

		System.out.println("---entityInLevel.getEntityInsertIndexInLevel()="+qnDB.getInsertIndex());

		// The frozen-blue menu item controls whether locked entities are drawn as cyan stripes in
		// drawPixel.
		boolean transparency = _aMVCController.getFrozenBlueItem().isSelected();
		// Erasers paint with this colour, and the no-overwrite and only-on-terrain tests compare
		// against it, so it follows the same magenta choice as fillBackground.
		if (_aMVCController.getMagentaBgItem().isSelected() == true) {
			backgroundColor = level.getMagentaColor().getRGB();
		}else{
			backgroundColor = level.getBackgroundColor().getRGB();
		}
			// The one-way-disabled terrain colour is passed to drawPixel as dryColor; it paints
			// plain terrain under the level mask and counts as "no terrain" for objects restricted
			// to terrain.
			int terrainsColor = level.getOneWayDisabledTerrainColor().getRGB();

			// Pixels are visited row by row; the array index is loopY times width plus loopX.
			for (loopY = 0; loopY < poidssnapHeight; loopY++){
				for (loopX = 0; loopX < poidssnapWidth; loopX++){
					currentX = poidssnapX + loopX;
					currentY = poidssnapY + loopY;
					// In bounding-box mode, in-level pixels on the entity's edge, or where the
					// level x and y parity differ, become opaque cyan and skip normal drawing; the
					// other pixels are drawn normally, which gives a checkerboard over the sprite.
					if(_aMVCController.getSelectionFilter() == SelectionFilter.BOUNDING_BOXES&&(currentX >= 0)&&(currentX < width)&&(currentY >= 0)&&(currentY < height)
						&&	(loopX == 0 || loopX == (poidssnapWidth - 1) || loopY == 0 || loopY == (poidssnapHeight - 1)
							|| (currentX % 2 == 0&&currentY % 2 != 0)
							|| (currentX % 2 != 0&&currentY % 2 == 0))){
						// cyan bounding box outline and checkerboard
						qnDBIMG.setRGB(currentX, currentY, 0x00FFFF + (255 << 24));
						continue;
					}


					// The normal pixel uses highlight index -1, which drawPixel draws only inside
					// the level.
					drawPixel(_aMVCController, qnDBIMG, width, height, qnDB, filter, visibilityMaskEnabled, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord, spriteCategory, transparency, false, backgroundColor, terrainsColor, currentX, currentY, poidssnapWidth, poidssnapHeight, nbPixels[(loopY * poidssnapWidth) + (loopX)], -1);

					// Mirrored copies are drawn only for selected entities.
					if(qnDB.isSelected2() == false){
						continue;
					}

					// The horizontal symmetry check draws npix1, the vertically flipped pixels,
					// with highlight index 1, which drawPixel places as a vertically mirrored
					// copy.
					if(_aMVCController.overlayRenderer.getShowSymHorizCheck().isSelected()){
						// 56 is added to the pixel's int value, which brightens the blue channel.
						// Example: 0xFF102030 becomes 0xFF102068. Blue above 0xC7 carries into
						// green.
						alpha = 14 << 2; // higher = brighter

						// Opaque pixels are negative ints, so the sum stays below 0xFFFFFF. A
						// pixel with alpha between 0x01 and 0x7F is positive, so the sum is capped
						// at exactly 0xFFFFFF, whose zero alpha byte drawPixel skips.
						if((alpha + npix1[(loopY * poidssnapWidth) + (loopX)]) > 0xffffff){
							alpha = 0xffffff - npix1[(loopY * poidssnapWidth) + (loopX)];
						}

						// Passes the brightened flipped pixel with highlight index 1.
						drawPixel(_aMVCController, qnDBIMG, width, height, qnDB, filter, visibilityMaskEnabled, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord, spriteCategory, transparency, false, backgroundColor, terrainsColor, currentX, currentY, poidssnapWidth, poidssnapHeight, alpha + npix1[(loopY * poidssnapWidth) + (loopX)], 1);
					}

					// The vertical symmetry check uses npix2 with highlight index 0, the
					// horizontally mirrored copy.
					if (_aMVCController.overlayRenderer.getShowSymVertCheck().isSelected()) {
						alpha = 14 << 2; // higher = brighter

						if ((alpha + npix2[(loopY * poidssnapWidth) + (loopX)]) > 0xffffff){
							alpha = 0xffffff - npix2[(loopY * poidssnapWidth) + (loopX)];
						}

						drawPixel(_aMVCController, qnDBIMG, width, height, qnDB, filter, visibilityMaskEnabled, minX, maxX, coordinateMode, minXCoord, maxXCoord, minYCoord, maxYCoord, spriteCategory, transparency, false, backgroundColor, terrainsColor, currentX, currentY, poidssnapWidth, poidssnapHeight, alpha + npix2[(loopY * poidssnapWidth) + (loopX)], 0);
					}
				}
			}


			// The same image that was passed in is returned, so callers that reassign it keep the
			// same reference.
			return qnDBIMG;
	}




	/**
	 * Writes one entity pixel into a layer image after applying, in order: level-mask colouring
	 * for objects restricted to terrain, transparency, bounds, eraser, no-overwrite,
	 * only-on-terrain, visibility-mask and coordinate stripes, frozen stripes, level-mask terrain
	 * colours, and finally the plain or mirrored write. The first rule that applies decides the
	 * pixel.
	 */
	private static void drawPixel(EditorWindow _aMVCController, BufferedImage qn_Img, int width, int height, EntityInLevel entityInLevel, SelectionFilter filter, boolean visibilityMaskEnabled, int minX, int maxX, int coordinateMode, int minXCoord, int maxXCoord, int minYCoord, int maxYCoord, ItemCategory spriteCategory, boolean transparency, boolean mirror, int backgroundColor, int dryColor, int idx, int idy, int poidssnapWidth, int poidssnapHeight, int pixelEntityOriginalColor, int highlightIndex){
		int currentX;
		int currentY;
		boolean drawPixel;

		currentX = idx;
		currentY = idy;

		// Whether the target is inside the level decides the first rule and whether a plain pixel
		// may be written.
		boolean insideLevel = (currentX >= 0)&&(currentX < width)&&(currentY >= 0)&&(currentY < height);

		// With the level mask on, an object restricted to terrain turns the layer red where
		// terrain already exists and draws none of its own pixels. This runs before the
		// transparency test, so it covers the entity's whole rectangle.
		if(insideLevel
		&&(_aMVCController.getLevelMaskItem().isSelected())
		&&(spriteCategory == ItemCategory.Object)
		&&(entityInLevel.isOnlyOnTerrain())){

			// objects drawn in red where they lie on terrain
			if((((qn_Img.getRGB(currentX, currentY) & backgroundColor) >> 24) != 0)
				&& (qn_Img.getRGB(currentX, currentY) != dryColor)){
				qn_Img.setRGB(currentX, currentY, 0xFFFF0000);
			}
			// Returns whether or not the red write happened.
			return;
		}

		// only if the sprite pixel is not transparent
		if((pixelEntityOriginalColor & 0xff000000) == 0){
			return;
		}

		// Mirrored copies (0 and 1) write to shifted coordinates, so they are not limited to the
		// level here; a write outside the image throws and is caught at the end of this method.
		drawPixel = highlightIndex == 0
			|| highlightIndex == 1
			|| (highlightIndex == -1 && insideLevel);

		if(!drawPixel){
			return;
		}

		try{
			// Erasers never draw their own colour.
			if(entityInLevel.isEraser()){ // erasers

				// Under the ERASER filter, eraser pixels show as white so they can be seen.
				if(filter == SelectionFilter.ERASER){
					qn_Img.setRGB(currentX, currentY, 0xFFFFFFFF);
					return;
				}
				// Unless the ignore-eraser box is checked, the eraser paints the background colour
				// over whatever is already in the layer.
				if(_aMVCController.sidePanel.getIgnoreEraserCheck().isSelected() == false){
					qn_Img.setRGB(currentX, currentY, backgroundColor);
					return;
				}
				// With the box checked, the eraser pixel is dropped.
				return;
			}

			// Under the NO_OVERWRITE filter such pixels show as white.
			if(entityInLevel.isNoOverwrite() && (filter == SelectionFilter.NO_OVERWRITE)){
				qn_Img.setRGB(currentX, currentY, 0xFFFFFFFF);
				return;
			}
			// Unless option one is on, a no-overwrite pixel is dropped where the layer already has
			// a pixel that is not transparent and is not the background colour.
			if(entityInLevel.isNoOverwrite()
			&& (_aMVCController.isOptionOne() == false)
			&& ((((qn_Img.getRGB(currentX, currentY) & backgroundColor) >> 24) != 0) // if not transparent
			&&	(qn_Img.getRGB(currentX, currentY) != backgroundColor))){
				return;
			}
			// Under the ONLY_ON_TERRAIN filter such pixels show as white.
			if(entityInLevel.isOnlyOnTerrain() && (filter == SelectionFilter.ONLY_ON_TERRAIN)){
				qn_Img.setRGB(currentX, currentY, 0xFFFFFFFF);
				return;
			}
			// Unless option two is on, a terrain-only pixel is dropped where the layer is
			// transparent, holds the dry colour or the background colour, so it lands only on
			// terrain already drawn.
			if((entityInLevel.isOnlyOnTerrain())
			&& (_aMVCController.isOptionTwo() == false)
			&& (((qn_Img.getRGB(currentX, currentY) & backgroundColor) >> 24) == 0 // if transparent
			||	(qn_Img.getRGB(currentX, currentY) == dryColor)
			||	(qn_Img.getRGB(currentX, currentY) == backgroundColor))){
				return;
			}
			// Outside the mask's x range the pixel itself is never drawn; only even columns,
			// except row 0, become white. Example: minX 100 makes x 98 white and leaves x 99 as it
			// was. Both bounds are inclusive.
			if(visibilityMaskEnabled
			&&	(currentX < minX || currentX > maxX)){
				// outside the visibility mask: striped
				if(currentX % 2 == 0&&currentY != 0){
					qn_Img.setRGB(currentX, currentY, 0xFFFFFFFF);
				}
				return;
			}
			// Colour mode SECOND stripes outside the clamped x range the same way.
			if((coordinateMode == TripleModeConstants.SECOND)
			&&	(currentX < minXCoord || currentX > maxXCoord)){
				if(currentX % 2 == 0&&currentY != 0){
					qn_Img.setRGB(currentX, currentY, 0xFFFFFFFF);
				}
				return;
			}
			// Colour mode THIRD stripes outside the clamped y range with even rows instead of even
			// columns.
			if((coordinateMode == TripleModeConstants.THIRD)
			&&	(currentY < minYCoord || currentY > maxYCoord)){
				if(currentY % 2 == 0&&currentX != 0){
					qn_Img.setRGB(currentX, currentY, 0xFFFFFFFF);
				}
				return;
			}

			// Locked entities, when the frozen-blue item is on, show as cyan on even rows except
			// column 0 instead of their own pixels.
			if(entityInLevel.isLocked()
				&& transparency){ // frozen entities are drawn as cyan stripes

				if(currentY % 2 == 0
					&&	currentX != 0){
					qn_Img.setRGB(currentX, currentY, 0x00FFFF + (255 << 24));
				}
				return;

			}
			// Under the level mask, terrain pixels show their kind instead of their image:
			// steel-enabled, one-way (white) or plain terrain in the dry colour.
			if((_aMVCController.getLevelMaskItem().isSelected())
			&&	(spriteCategory == ItemCategory.Terrain)){
				if(entityInLevel.isSteelEnabledTerrain()){
					qn_Img.setRGB(currentX, currentY, 0xFF5555FF); // steel
					return;
				}else
				if(entityInLevel.isOneWayEnabledTerrain()){
					qn_Img.setRGB(currentX, currentY, 0xFFFFFFFF);
					return;
				}else{
					qn_Img.setRGB(currentX, currentY, dryColor);
					return;
				}
			}
			// Only the normal pixel is written at its own position.
			if(highlightIndex == -1){
				qn_Img.setRGB(currentX, currentY, pixelEntityOriginalColor);
			}
			// The copy's left edge lands at twice the camera X minus the entity's x minus its
			// width. Example: camera 200, x 300, width 40 puts it at 60.
			if(highlightIndex == 0){
				// horizontally mirrored copy
				qn_Img.setRGB(currentX - (2 * (entityInLevel.getPosition().x-_aMVCController.getCameraX())) - poidssnapWidth, currentY, pixelEntityOriginalColor);
			}
			// The copy's top edge lands at twice the camera Y minus the entity's y minus its
			// height.
			if(highlightIndex == 1){
				// vertically mirrored copy
				qn_Img.setRGB(currentX, currentY - (2 * (entityInLevel.getPosition().y-_aMVCController.getCameraY())) - poidssnapHeight, pixelEntityOriginalColor);
			}
			return;
		}catch(Exception ex){
			System.out.println("drawPixelCurrent()");
			return;
		}
	}


	/**
	 * Paints helper entities into the map image as a checkerboard of their opaque pixels, marking
	 * each drawn helper visible and counting it.
	 */
	private static BufferedImage drawHelpers(Level level, LevelPanel c, int width, int height, List qnDBIMG, SelectionFilter filter){
		BufferedImage qnDBIMGCopy;

		EntityInLevel entity;

		// Helpers share the map image with the steel checkerboard drawn just before.
		qnDBIMGCopy = c.getMapImage();


		Iterator it = qnDBIMG.iterator();
		while(it.hasNext()){
			entity = (EntityInLevel)it.next();

			// Visible entities are skipped; on a full redraw no helper has been marked yet when
			// this runs.
			if(entity.isVisible()){ // sprite already drawn
				continue;
			}
			ItemCategory currentCategory = entity.getTerrain();

			if((currentCategory != ItemCategory.Helper)){
				continue;
			}

			boolean drawSprite;
			drawSprite = false;
			// Only ALL, HELPERS, ALL_BUT_STEEL and the two selection filters show helpers;
			// ALL_BUT_HELPERS and every other filter hide them.
			if(filter == SelectionFilter.ALL
				||	filter == SelectionFilter.HELPERS
				||	filter == SelectionFilter.ALL_BUT_STEEL){
				drawSprite = true;
			}else if(filter == SelectionFilter.SELECTED){
				if(entity.isSelected2()){
					drawSprite = true;
				}
			}else if(filter == SelectionFilter.NOT_SELECTED){
				if(!entity.isSelected2()){
					drawSprite = true;
				}
			}
			if(!drawSprite){
				continue;
			}

			// A drawn helper is marked visible and counted; its count is not shown in the summary
			// line.
			entity.setVisible(true);

			level.setNbHelpersInLevel(level.getNbHelpersInLevel()+ 1);

			int entityX = entity.getPosition().x;
			int entityY = entity.getPosition().y;
			int entityWidth = entity.getSize().width;
			int entityHeight = entity.getSize().height;

			// The image is grabbed at the entity's size, row-major.
			final int nbPixels[] = new int[entityWidth * entityHeight];
			final PixelGrabber PG = new PixelGrabber(entity.getImage2(), 0, 0, entityWidth, entityHeight, nbPixels, 0, entityWidth);
			try{
				PG.grabPixels();
			}catch(InterruptedException e2){
				System.out.println("drawSprites_HelpersOnly_drawSpriteFromTileset() #1");
				e2.printStackTrace();
			}

			int pixelColor;

			// Pixels are visited row by row, like the steel loop.
			for(int loopY = 0; loopY < entityHeight; loopY++){
				for(int loopX = 0; loopX < entityWidth; loopX++){
					pixelColor = nbPixels[(loopY * entityWidth) + (loopX)];
					if((pixelColor & 0xff000000) == 0){
						continue;
					}
					// The same checkerboard as steel, relative to the entity's corner: pixels
					// whose offsets have different parity are skipped.
					if((loopX % 2 == 0&&loopY % 2 != 0)
						||	(loopX % 2 != 0&&loopY % 2 == 0)){
						continue;
					}
					// Pixels outside the level are skipped before setRGB, which would throw for
					// them.
					if((entityX + loopX < 0
						|| (entityX + loopX) >= width
						|| (entityY + loopY) < 0
						|| (entityY + loopY) >= height)){
						continue;
					}
					try{
						qnDBIMGCopy.setRGB(entityX + loopX, entityY + loopY, pixelColor);
					}catch(Exception e2){
						System.out.println("drawSprites_HelpersOnly_drawSpriteFromTileset() #2");
						e2.printStackTrace();
					}
				}
			}
		}


		// The returned image is the panel's map image itself.
		return qnDBIMGCopy;
	}



	/**
	 * Returns a new array with each row's pixels in reverse order, or null when width times height
	 * does not match the array length. Example: the row 1, 2, 3 becomes 3, 2, 1.
	 */
	public static int[] flipHorizontal(int[] rgb, int width, int height){

		// drawEntity builds its arrays at width times height, so its calls pass this check.
		if(width*height!=rgb.length){
			return null;
		}

		// The input array is left unchanged.
		int[] result = new int[width * height];

		int loc = 0;
		// copy every row with its columns in reverse order
		for (int row = 0; row < height; row++) {
			for (int col = width - 1; col >= 0; col--) {
				result[loc++] = rgb[(row * width) + col];
			}
		}

		return result;
	}

	/**
	 * Returns a new array with the rows in reverse order and each row's pixels in their original
	 * order, or null on a size mismatch. Example: rows A, B, C become C, B, A.
	 */
	public static int[] flipVertical(int[] rgb, int width, int height){

		// Same size check as flipHorizontal.
		if(width*height!=rgb.length){
			return null;
		}

		int[] result = new int[width * height];

		int loc = 0;
		// Copy the pixels from the last row of the source pixel array
		// to the pixels array starting with the first row
		for (int row = height - 1; row >= 0; row--) {
			for (int col = 0; col < width; col++) {
				result[loc++] = rgb[(row * width) + col];
			}
		}

		return result;
	}



		/**
		 * Draws the horizontal gap from the right edge of the first entity to the left edge of the
		 * second, labelled with its size in pixels and how many platforms of the controller's
		 * scroll-count-X minus 1 pixels would fill it; green means no gap or one platform, red
		 * more.
		 */
		public static void drawHorizontalGap(EditorWindow _aMVCController, EntityInLevel entityInLevel, EntityInLevel entityInLevel2){

			String s2;

			LevelPanel c;
				// Needs the level panel's buffer graphics; without a panel nothing is drawn.
				if ((c = _aMVCController.getLayoutHelper().levelPanel) == null){
					return;
				}



			Graphics g;
			g = c.getBufferGraphics();

			boolean valid;

			// The measurement starts at the first entity's right edge, and the second marker line
			// runs along its bottom row.
			int startX = (int)(entityInLevel.getPosition().getX()+entityInLevel.getSize().width); // right hand side
			int y = (int)(entityInLevel.getPosition().getY()+entityInLevel.getSize().height-1.0); // bottom
			int distanceX = (int)entityInLevel2.getPosition().getX() - startX; // horizontal distance in pixels
			int distanceX2 = distanceX-1;
			int xx = startX+distanceX;

			// The platform width is scroll-count-X minus 1, and this is how many whole platforms
			// fit in the gap. Example: count 17 gives 16-pixel platforms, so a 40-pixel gap gives
			// 2.
			int splitIntoXPlatforms = (distanceX / (_aMVCController.getScrollCountX() - 1));

			if(distanceX > _aMVCController.getScrollCountX()){
				_aMVCController.getScrollCountX();
			}

			// The label starts with the gap size, for example "distance=40px".
			s2 = "distance="+distanceX+"px";
			// Touching or overlapping entities count as no gap and are drawn green.
			if(distanceX <= 0){
				s2 += " (no gap: ok.)";
				valid = true;
			}else if(distanceX2 < _aMVCController.getScrollCountX()){
				s2 += " (= x1 "+(_aMVCController.getScrollCountX()-1)+"px platform)";
				valid = true;
			}else{
				// Larger gaps are red; the text shows an exact multiple when platforms fit
				// exactly. Example: 32 with count 17 shows "x2 16px platforms".
				if(splitIntoXPlatforms * (_aMVCController.getScrollCountX() - 1) == distanceX){
					s2 += " (= x"+splitIntoXPlatforms+" "+(_aMVCController.getScrollCountX()-1)+"px platforms)";
				}else{
					// Otherwise one more platform is needed. Example: 40 with count 17 shows
					// "requires x3 16px platforms".
					int nbXPlatforms = 1+(splitIntoXPlatforms);
					s2 += " (requires x"+nbXPlatforms+" "+(_aMVCController.getScrollCountX()-1)+"px platforms)";
				}
				valid = false;
			}

			if(valid){
				g.setColor(Color.green);
			}else{
				g.setColor(Color.red);
			}

			// The top marker runs along the first entity's top row, with 3-pixel ticks at both
			// ends.
			g.drawLine(startX, entityInLevel.getPosition().y, xx, entityInLevel.getPosition().y);
			g.drawLine(startX, entityInLevel.getPosition().y-1, startX, entityInLevel.getPosition().y+1);
			g.drawLine(xx, entityInLevel.getPosition().y-1, xx, entityInLevel.getPosition().y+1);

			// The bottom marker repeats it along the first entity's bottom row.
			g.drawLine(startX, y, xx, y);
			g.drawLine(startX, y-1, startX, y+1);
			g.drawLine(xx, y-1, xx, y+1);

			g.drawString(s2, startX+5, entityInLevel.getPosition().y-5);

		}

		/**
		 * Draws two vertical measurements from the first entity down to the second entity's top:
		 * one from the first's top edge on both sides, one from its bottom edge in the middle,
		 * coloured by comparison with the controller's scroll-count-Y.
		 */
		public static void drawVerticalGap(EditorWindow _aMVCController, EntityInLevel entityInLevel, EntityInLevel entityInLevel2){

			LevelPanel c;
				if ((c = _aMVCController.getLayoutHelper().levelPanel) == null){
					return;
				}



			Graphics g;
			g = c.getBufferGraphics();

			boolean valid1;
			boolean valid2;

			// Left and right edges carry the top measurements; the middle carries the bottom one.
			int topLeftX = (int)entityInLevel.getPosition().getX();
			int rightX = topLeftX + entityInLevel.getSize().width;

			int middleX = topLeftX + entityInLevel.getSize().width/2;
			int y = (int)entityInLevel.getPosition().getY();
			int endY = y + entityInLevel.getSize().height;

			int yy = (int)entityInLevel2.getPosition().getY();

			// Both distances end at the second entity's top edge; they are negative when it lies
			// higher.
			int distanceY = yy - y; // distance from the top edge
			int distanceY2 = yy - endY; // distance from the bottom edge

			int yy2 = y+distanceY;
			int yy2_2 = endY+distanceY2;

			// The top distance is green when at most the scroll count. Example: first top 100,
			// second top 150, count 40 gives 50, which is red.
			valid1 = distanceY <= _aMVCController.getScrollCountY();
			// The bottom measurement is also green when the top one is. Example: first height 20
			// gives 150 - 120 = 30 with count 40, which is green.
			valid2 = valid1 || distanceY2 <= _aMVCController.getScrollCountY();

			if(valid1){
				g.setColor(Color.green);
			}else{
				g.setColor(Color.red);
			}

			// top edge distance, on both sides
			g.drawLine(topLeftX, y, topLeftX, yy2);
			// A 3-pixel tick closes each line at the second entity's top.
			g.drawLine(topLeftX-1, yy2, topLeftX+1, yy2);
			g.drawLine(rightX-1, y, rightX-1, yy2);
			g.drawLine(rightX-1-1, yy2, rightX-1+1, yy2);

			// The top distance is labelled beside the right edge, halfway down the line.
			g.drawString(""+distanceY, rightX+2, y+distanceY/2);

			if(valid2){
				g.setColor(Color.green);
			}else{
				g.setColor(Color.red);
			}


			// bottom edge distance, in the middle
			g.drawLine(middleX, endY, middleX, yy2_2);
			g.drawLine(middleX-1, yy2_2, middleX+1, yy2_2);

			// The bottom distance is labelled beside the middle line, halfway down it.
			g.drawString(""+distanceY2, middleX+2, endY+distanceY2/2);
		}



		/**
		 * Captures the editor context, layout helper, level panel and level from the given window;
		 * the static drawing methods do not read these fields.
		 */
		public LevelPainter(EditorWindow parent){

			// The context must be read first, since the level is taken from it below.
			this.model = parent.getEditorContext();
			this.view = parent.getLayoutHelper();

			this.controller = parent;

			// The panel reference is taken when the painter is constructed; drawLevel reads the
			// panel from the layout helper again on each call instead.
			this.canvas = this.view.levelPanel;

			// The level held here is the one loaded when the painter was constructed.
			this.level = this.model.getModel();


this.level.getEntitiesInTileset();

this.level.getEntitiesInLevel();

this.level.getFavorites();


}

}
