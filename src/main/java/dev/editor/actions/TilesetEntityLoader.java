/*
 * Builds the editor's catalogue of placeable entities for one tileset, then shows that catalogue
 * in the editor's lists. loadTileset2 drives the load. For each category prefix,
 * loadTilesetEntities probes numbered image files in the tileset directory and turns each one
 * found into a TileEntity appended to the shared entity list. For objects it also reads frame
 * counts and properties from the tileset's .ini file. After loading, applyAutoSteelRange flags a
 * range of terrain kinds. refreshEntityLists is called separately: it sorts and filters the loaded
 * entities (or the favorites history) and rebuilds two parallel lists of panels, one with a
 * captioned label and one with an icon only, which are pushed into the editor's JList views.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.ItemCategory;
import dev.common.MiscUtils;
import dev.editor.model.Favorite;
import dev.editor.model.TileEntity;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * Holds no loading state of its own beyond the two panel lists. Everything else goes through
 * inherited fields such as entityModel, entities, history, document, context and the list, input,
 * panel and view targets.
 */
public final class TilesetEntityLoader extends BaseAction {
	
	// Create panels (label + image) to hold entities
	private final List panels = new ArrayList();
	/**
	 * Parallel to panels: refreshEntityLists adds one entry to each per row through
	 * addEntityEntry, so index i in both lists describes the same entity and the same JList row.
	 */
	private final List iconPanels = new ArrayList();
	 
	/**
	 * Only hands the editor window to BaseAction; no loading happens until loadTileset2 is called.
	 */
	public TilesetEntityLoader(EditorWindow context) {
		super(context);
	}
	
	// Nothing to do.
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
	}

	// Load tileset and list entities present in it (depending on the Entity selector.)
	@SuppressWarnings("unchecked")
	public final void loadTileset2(String string, String entityType) {
		
		System.out.println("DEBUG_ActionRefreshJListOfAvailableEntities:loadTileset(String, String): tilesetName=" + string + ", entityTypeFilter=" + entityType);
		// Skips the '>select' placeholder and an empty name. Terrains, objects and steel are
		// loaded first because the success test below needs their counts; favorites, groups and
		// helpers are loaded only once that test passes.
		if ( !string.contains(">select") && string.length() > 0 ) {
			
			// Load all the terrain, object and steel entities of the tileset into the shared entity list.
			entityModel.setNbTerrainsInTileset(loadTilesetEntities(string, "_"));
			entityModel.setNbObjectsInTileset(loadTilesetEntities(string, "o_"));
			entityModel.setNbSteelInTileset(loadTilesetEntities(string, "om_"));
			
			// If both terrain and object files exist, proceed. Else, stop because tiles must exist in the selected tileset directory.
			if (entityModel.getEntitiesInTileset().size() > 0 && entityModel.getNbTerrainsInTileset() > 0 && entityModel.getNbObjectsInTileset() > 0) {
				
				// Determine max width/height of the loaded entities.
				for (Iterator it = entityModel.getEntitiesInTileset().iterator(); it.hasNext();) {
			        TileEntity tmp = (TileEntity) it.next();
		            // Scans every loaded entity and raises the model's stored maximum width and
		            // height whenever an entity exceeds them. Values already in the model are kept
		            // as the starting point.
		            if (tmp.getDisplaySize().width > entityModel.getMaxEntityWidth()) {
		            	entityModel.setMaxEntityWidth( tmp.getSize().width );
		            }
		            if (tmp.getDisplaySize().height > entityModel.getMaxEntityHeight()) {
		            	entityModel.setMaxEntityHeight( tmp.getSize().height );
		            }
		        }
				
				// Count Favorite, Group and Helper entities.
				entityModel.setNbFavoritesInTileset( loadTilesetEntities(string, "fav_") );
				// These counts come from the same probing as above, using the 'fav_', 'og_' and
				// 'hlp_' file prefixes.
				entityModel.setNbGroupsInTileset( loadTilesetEntities(string, "og_") );
				entityModel.setNbHelpersInTileset( loadTilesetEntities(string, "hlp_") );
				
				System.out.println("\n ========= \n ========= DEBUG_loadTileset_initListOfEntitiesInTileset(): " + 
						"nbTerrains=" + entityModel.getNbTerrainsInTileset() + ", " + "nbObjects=" + entityModel.getNbObjectsInTileset() + ", nbSteel=" + entityModel.getNbSteelInTileset() +
						", nbGroups=" + entityModel.getNbGroupsInTileset() + "\n =========\n");
				
				// Then set some values suitable for that tileset.
				listTargets.getRandomCountField().setText("20");
				listTargets.getMinEntIdField().setText("0");
				// The terrain id range spans 0 to count minus one; for example, 40 terrain tiles
				// give the fields a range of 0..39.
				listTargets.getMinEntIdField().setMaxValue(entityModel.getNbTerrainsInTileset() - 1);
				listTargets.getMaxEntIdField().setText(String.valueOf(entityModel.getNbTerrainsInTileset() - 1));
				listTargets.getMaxEntIdField().setMaxValue(2320);
				inputTargets.getTerrainIdField().setMaxValue(2320);
				// Must run after the terrain entities are in the list, because it flags entries
				// that already exist and creates none.
				applyAutoSteelRange(string);
			} else {
				// Picks the resources sub-directory name shown in the error text, depending on
				// whether the level is in advanced mode.
				String strMode = (entityModel.isAdvancedMode() ? "AdvancedLevel" : "Lemmings");
				
				// A non-blank level name means a level was being opened; otherwise the editor was
				// starting on an empty level, so a different message is shown.
				if (entityModel.getLevelName().trim().length() > 0) {
					javax.swing.JOptionPane.showMessageDialog( null, 
							"Level loading ('" + entityModel.getLevelName() + "') is incomplete because tileset directory '" + string + "'" 
									+ " doesn't exist and/or tiles are missing!\r\nPlease verify your '\\resources\\" + strMode + "\\' directory: 1) create sub-dirs for each tileset, "
									+ "and 2) put your tiles in these sub-dirs.", "Error!", javax.swing.JOptionPane.ERROR_MESSAGE);
				} else {
					javax.swing.JOptionPane.showMessageDialog( null, 
							"Initializing level-editor ('empty level') is incomplete because tileset directory '" + string + "'"
									+ " doesn't exist and/or tiles are missing!\r\nPlease verify your '\\resources\\" + strMode + "\\' directory: 1) create sub-dirs for each tileset, "
									+ "and 2) put your tiles in these sub-dirs.", "Error!", javax.swing.JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
	
	/**
	* Reads the AUTOSTEEL_MIN_ID / AUTOSTEEL_MAX_ID range from the tileset's .ini file (if present)
	* and marks the terrain entities within that range.
	*/
	private void applyAutoSteelRange(String tilesetName) {
		// -1 means the key was not found. If either bound stays -1, nothing is flagged.
		int autoSteelMinId = -1, autoSteelMaxId = -1;

		// Uses the same .ini path as loadTilesetEntities: the tileset image directory plus the
		// tileset name plus '.ini'.
		String tilesetFilePath = entityModel.getLevelTilesetFullPathToImages() + tilesetName + ".ini";
		BufferedReader reader = null;
		try {
		    reader = new BufferedReader(new FileReader( tilesetFilePath ));
		    String line = null;
		    String minTag = "AUTOSTEEL_MIN_ID = ";
		    String maxTag = "AUTOSTEEL_MAX_ID = ";
		    // Every line is scanned, so a later line with the same key overrides an earlier one. A
		    // line holding the min key is never tested for the max key.
		    while ((line = reader.readLine()) != null) {
		    	if(line.contains(minTag)) {
		    		String[] ret = line.split(minTag);
		    		// The value is the text after the key, trimmed. A non-numeric value throws a
		    		// RuntimeException, which the handler below turns back into 'no range'.
		    		autoSteelMinId = Integer.parseInt(ret[1].trim());
		    	} else if (line.contains(maxTag)) {
		    		String[] ret = line.split(maxTag);
		    		autoSteelMaxId = Integer.parseInt(ret[1].trim());
		    	}
		    }
		} catch (IOException e) {
			autoSteelMinId = -1;
			autoSteelMaxId = -1;
		} catch (RuntimeException e) {
			// A malformed or missing value also means no range.
			autoSteelMinId = -1;
			autoSteelMaxId = -1;
		} finally {
			try {
				if(reader != null) reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Both bounds are required; a file with only one of them flags nothing.
		if (autoSteelMinId < 0 || autoSteelMaxId < 0) return;
		// Reversed bounds are accepted. For example, min 12 and max 5 are swapped to give the
		// inclusive range 5..12.
		if (autoSteelMaxId < autoSteelMinId) {
			int t = autoSteelMinId;
			autoSteelMinId = autoSteelMaxId;
			autoSteelMaxId = t;
		}
		
		for (Iterator ite = entityModel.getEntitiesInTileset().iterator(); ite.hasNext();) {
			TileEntity ti = (TileEntity)ite.next();
			// Only terrain entities are considered; objects, steel and the other categories are
			// never flagged.
			if (ti.getTerrain() != ItemCategory.Terrain) continue;
			if (ti.getKind() >= autoSteelMinId && ti.getKind() <= autoSteelMaxId) {
				// Entities outside the range are left as they are; nothing is cleared here.
				ti.setEnabled2(true);
			}
		}
	}

	/**
	 * Load all tiles for a specific tileset (used when loading a tileset.)
	 * Loads tile icon/image then adds them to the entity list, respecting max attempts for that Entity category.
	 */
	private int loadTilesetEntities(String tilesetName, String iconExtension) {
		
		// Skip the '>select' placeholder, which isn't a tileset dir.
		if ( tilesetName.contains(">select") ) {
			// Returns 0 so the caller's count for this category is zero, exactly as when no tile
			// was found.
			return 0;
		}
		
		// When Advanced mode is ON for this level, use the extension specified in config.ini.
		String imageFileExtension = ".gif";
		// In advanced mode the extension comes from config.ini, with '.gif' as the fallback.
		// Otherwise '.gif' is always used.
		if (context.getEditorContext().getModel().isAdvancedMode()) {
			imageFileExtension = MiscUtils.readConfigValue("config.ini", "IMAGE_FILE_EXTENSION", ".gif").trim();
		}
		// Stored on the context before any image is probed, because readTileImage builds each file
		// path from context.getImageExtension().
		context.setImageExtension(imageFileExtension);
		
		// Tilesets are folders holding the tile images.
		String tilesetDirectory = entityModel.getLevelTilesetFullPathToImages();

		BufferedImage tilesetImage = null;
		ImageIcon tileImageIcon = null;
		String tileFileName;
		
		// -------------------------------------------------------------------------------------------
		// Not all the tiles must be contiguous from index 0: gaps are skipped.
		// -------------------------------------------------------------------------------------------
		
		// Are user tileset and its dir selected valid?
		File tilesetConfigFile = new File(tilesetDirectory);
		// A missing path, or a path that is a plain file, loads nothing and returns 0.
		boolean isTilesetDirectoryValid = (tilesetConfigFile.exists() && tilesetConfigFile.isDirectory());
		if (isTilesetDirectoryValid) {
			
			// Stop once more than 25 indexes in a row have no image.
			final int MAX_UNABLE_TO_READ = 25;
			
			int tileIndex = 0;
			// Starts at 0, so a tileset with no image for this prefix stops at index 26, the first
			// index where 26 - 0 exceeds 25.
			int lastFoundIndex = 0;
			int count = 0;
			boolean isMaxAttemptsReached = false;
			while (!isMaxAttemptsReached) {

				// Look for the image file of the next index.
				tileFileName = tilesetName + iconExtension + tileIndex;
				// The file name is the tileset name, then the prefix, then the index. For example,
				// tileset 'dirt', prefix 'o_' and index 3 probe 'dirto_3' plus the image
				// extension, while terrain 3 probes 'dirt_3'.
				tilesetImage = this.readTileImage(tilesetDirectory, tileFileName);
				if (tilesetImage != null) {
					tileImageIcon = new ImageIcon(tilesetImage);
				} else {
					tileImageIcon = null;
				}
				if ( tileImageIcon != null ) {
					
					// ---------------------
					// add Entity (+) to list
					// ---------------------
					
					// Copy the icon into an ARGB buffer (BufferedImage).
					tilesetImage = new BufferedImage( tileImageIcon.getIconWidth(), tileImageIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB );
					// Paints the decoded image into a new ARGB buffer, so every tile is held in
					// the same pixel format whatever the source file used.
					Graphics g = tilesetImage.createGraphics();
					tileImageIcon.paintIcon( null, g, 0, 0 ); //image-->icon
					g.dispose();
					
					// Animated objects: the image holds all frames stacked vertically; keep only the first one,
					// using the 'frames_N' entry of the tileset's .ini file.
					if (iconExtension.compareTo("o_") == 0) {
						// Only objects ('o_') are treated as animated. The .ini file is reopened
						// for every object tile found.
						int nbFrames = readFrameCount(tilesetDirectory + tilesetName + ".ini", tileIndex);
						if (nbFrames > 1) {
							// Frame height is the image height divided by the frame count, using
							// integer division. For example, 40 px with 4 frames gives 10 px. If
							// the division yields 0 (more frames than pixel rows), the full height
							// is kept. A count of 0 or 1 (including a failed read) leaves the icon
							// whole.
							int frameHeight = (tileImageIcon.getIconHeight() / nbFrames > 0 ? (tileImageIcon.getIconHeight() / nbFrames ) : tileImageIcon.getIconHeight());
							BufferedImage subImg = tilesetImage.getSubimage(0, 0, tileImageIcon.getIconWidth(), frameHeight);
							tileImageIcon = new ImageIcon( subImg );
						}
					}

					// Maps the file prefix to a category. A prefix not listed here leaves the
					// category null.
					ItemCategory category = null;
					if (iconExtension.equals("_")) {
						category = ItemCategory.Terrain;
					} else if (iconExtension.equals("o_")) {
						category = ItemCategory.Object;
					} else if (iconExtension.equals("om_")) {
						category = ItemCategory.Steel;
					} else if (iconExtension.equals("fav_")) {
						category = ItemCategory.Favorite;
					} else if (iconExtension.equals("og_")) {
						category = ItemCategory.Group;
					} else if (iconExtension.equals("hlp_")) {
						category = ItemCategory.Helper;
					}

					// count is the entity's position among the tiles found for this prefix, while
					// tileIndex is the number in its file name; they differ once a gap is skipped.
					// The stored size is the icon's size, which for animated objects is the first
					// frame only, while tilesetImage still holds the full stacked image.
					TileEntity entity = new TileEntity(
							count,
							tileIndex, 
							tileFileName,
							category,
							tilesetImage, 
							tileImageIcon, 
							new Dimension(tileImageIcon.getIconWidth(), tileImageIcon.getIconHeight()),
							false, -1, 
							-1, -1, -1, "N/A_#1", -1, -1, -1, -1, 
							null, null, null, null, null, null, null, null
					);
					
					// --------------------------------------------------------------------------------------------------
					// If loaded entity is of type Object (and AdvancedMode is active), set its label, size, start, end...
					// --------------------------------------------------------------------------------------------------
					if (document.getModel().isAdvancedMode() && entity.getTerrain() == ItemCategory.Object) {
			    		// Uses the same .ini file as the frame count. Only a missing file is
			    		// handled here; the entity is then still added with its constructor
			    		// defaults.
			    		String animationDefinitionFile = tilesetDirectory + tilesetName + ".ini";
						BufferedReader objectReader = null;
						try {
							objectReader = new BufferedReader(new FileReader( animationDefinitionFile ));
							this.readObjectProperties(objectReader, entity);
						} catch (FileNotFoundException e) {
							System.out.println("addValidEntityToJListOfAvailableEntities() #1");
							e.printStackTrace();
						} finally {
							try {
								if (objectReader != null) objectReader.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					
					// Appended in discovery order, so within one prefix the entities are ordered
					// by ascending file index.
					entities.add(entity);
					
					// Remember the last index found (for max errors.)
					lastFoundIndex = tileIndex;
					count++;
					
				} else if (tileIndex - lastFoundIndex > MAX_UNABLE_TO_READ) {
					// Ends the probe once the current index is more than 25 past the last index
					// that had an image. For example, with the last tile at 10, probing stops at
					// index 36.
					isMaxAttemptsReached = true;
				}
				// Advances on every pass, hit or miss, so each index is tried exactly once.
				tileIndex++;
			}
			// Returns the number of tiles found for this prefix, not the highest index.
			return count;
		} else {
			System.out.println("DEBUG_loadTileset_entityType(): ERROR!!! tileset's dir (.gif tiles) doesn't exist!!!");
			// An invalid directory also returns 0, which makes the caller's terrain/object test
			// fail and show its error dialog.
			return 0;
		}
	}
	
	/**
	 * Returns null when the file cannot be opened or read, so the caller treats an unreadable file
	 * like a missing one. ImageIO.read itself also returns null when no reader recognises the
	 * format.
	 */
	private BufferedImage readTileImage(String directory, String filename) {
		BufferedImage image = null;
		// The extension must already be set on the context by loadTilesetEntities.
		String tmp = directory + filename + context.getImageExtension();
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream( tmp );
			image = ImageIO.read( inputStream );
		} catch (Exception e) {
			// Any failure maps to null; returning here still runs the finally block that closes
			// the stream.
			return null;
		} finally {
			try {
				if (inputStream != null) inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;
	}
	
	
   /**
    * Read value for 'frames_' key in .ini file.
    */
    private int readFrameCount(String tilesetFilePath, int objectIndex) {
    	// Stays 0 if the file cannot be read, which the caller treats as 'not animated'.
    	int nbFrames = 0;
    	
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(tilesetFilePath));
			// Only IOException is handled below; a non-numeric frame value from parseFrameCount is
			// not caught in this method.
			nbFrames = parseFrameCount(reader, objectIndex);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null,
					"Can't determine number of frames in Object #" + objectIndex + "'s animation because of missing file:\r\n" + tilesetFilePath, "Error: missing .ini file", JOptionPane.ERROR_MESSAGE);
			System.out.println("getNumberOfFramesInTheFullAnimationSequence_fromFile()");
		    e.printStackTrace();
		} finally {
			try {
				if(reader != null) reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    	
		// Returns 0 on a read failure, the parsed count when the key is found, or 1 when the file
		// has no entry for this index.
		return nbFrames;
    }

    /**
     * Uses the first matching line only. The caller opens and closes the reader.
     */
    private static int parseFrameCount(BufferedReader reader, int objectIndex) throws IOException {
    	String line = null;
		// The key includes the ' = ' separator, so 'frames_1 = ' does not match a 'frames_11 = '
		// line.
		String target = "frames_" + objectIndex + " = ";
		while ((line = reader.readLine()) != null) {
		    if (line.contains(target)) { // "frames_nn = 6"
		    	String[] ret = line.split(target);
		    	// For a line 'frames_7 = 6' with index 7, the split leaves ' 6' after the key, and
		    	// 6 is returned.
		    	return Integer.parseInt(ret[1].trim());
		    }
		}
		// With no entry, the image is treated as a single frame and kept whole.
		return 1; // default: a single frame.
	}
    
    /**
     * Read the animation, trigger area and text properties of an object entity from the tileset's .ini file.
     */
	private boolean readObjectProperties(BufferedReader reader, TileEntity entity) {
    	
		// Holds the line read just before the current one; the line above the first 'frames_'
		// match becomes the entity's label.
		String previousLine = "";
		// Every key is suffixed with the entity's getFrame() value, so only that entity's entries
		// in the .ini file are applied.
		String tag_labelName = "OBJ_OBJECT_LABEL_" + entity.getFrame();
		String tag_nbFrames = "frames_" + entity.getFrame();
		String tag_animationType = "anim_" + entity.getFrame();
		String tag_objectType = "type_" + entity.getFrame();
		String tag_soundType = "sound_" + entity.getFrame();
		String tag_triggerAreaLeft =  "OBJ_OBJECT_TRIGGER_LEFT_" + entity.getFrame();
		String tag_triggerAreaTop = "OBJ_OBJECT_TRIGGER_TOP_" + entity.getFrame();
		String tag_triggerAreaWidth = "OBJ_OBJECT_TRIGGER_WIDTH_" + entity.getFrame();
		String tag_triggerAreaHeight = "OBJ_OBJECT_TRIGGER_HEIGHT_" + entity.getFrame();
		String tag_objectPositionText0 = "OBJ_OBJECT_POSITION_TEXT0_" + entity.getFrame();
		String tag_objectPositionText1 = "OBJ_OBJECT_POSITION_TEXT1_" + entity.getFrame();
		String tag_objectPositionText2 = "OBJ_OBJECT_POSITION_TEXT2_" + entity.getFrame();
		String tag_objectPositionText3 = "OBJ_OBJECT_POSITION_TEXT3_" + entity.getFrame();
		String tag_objectPositionText4 = "OBJ_OBJECT_POSITION_TEXT4_" + entity.getFrame();
		String tag_objectPositionText5 = "OBJ_OBJECT_POSITION_TEXT5_" + entity.getFrame();
		String tag_objectPositionText6 = "OBJ_OBJECT_POSITION_TEXT6_" + entity.getFrame();
		String tag_objectPositionText7 = "OBJ_OBJECT_POSITION_TEXT7_" + entity.getFrame();
		try {
		    String line = null;
			boolean isTilesetDefinitionFound = false;
		    boolean isEOF = false;
		    while ((line = reader.readLine()) != null) {
		    	// The loop ends at end of file, or one line after a second 'frames_' match for
		    	// this entity, which marks the end of its definition.
		    	if ( isEOF ) break;

		    	// The checks form an else-if chain in a fixed order, so a line matching several
		    	// keys is handled only by the first one listed.
		    	if (line.contains(tag_nbFrames)) {
		    		if (isTilesetDefinitionFound) {
		    			isEOF = true;
		    		} else {
		    			String[] ret = line.split("=");
		    			entity.setStartFrame(Integer.parseInt(ret[1].trim()));
		    			// The label comes from the preceding raw line, unparsed. It is empty when
		    			// the key is on the first line.
		    			entity.setLabel(previousLine);
		    			isTilesetDefinitionFound = true;
		    		}
		    	} else if (line.contains(tag_animationType)) {
	    			// Values are read after the first '=' as integers: 'anim_' goes to endFrame,
	    			// 'type_' to stepX and 'sound_' to stepY. The tooltip in createEntityPanel
	    			// reads these fields back under those meanings.
	    			String[] ret = line.split("=");
	    			entity.setEndFrame(Integer.parseInt(ret[1].trim()));
		    	} else if (line.contains(tag_objectType)) {
	    			String[] ret = line.split("=");
	    			entity.setStepX(Integer.parseInt(ret[1].trim()));
		    	} else if (line.contains(tag_soundType)) {
	    			String[] ret = line.split("=");
	    			entity.setStepY(Integer.parseInt(ret[1].trim()));
	    		} else if (line.contains(tag_labelName)) {
	    			String[] ret = line.split("=");
	    			entity.setCaption(ret[1].trim());
		    	} else if (line.contains(tag_triggerAreaLeft)) {
	    			String[] ret = line.split("=");
	    			entity.setTriggerLeft(Integer.parseInt(ret[1].trim()));
		    	} else if (line.contains(tag_triggerAreaTop)) {
	    			String[] ret = line.split("=");
	    			entity.setTriggerTop(Integer.parseInt(ret[1].trim()));
		    	} else if (line.contains(tag_triggerAreaWidth)) {
	    			String[] ret = line.split("=");
	    			entity.setTriggerWidth(Integer.parseInt(ret[1].trim()));
		    	} else if (line.contains(tag_triggerAreaHeight)) {
	    			String[] ret = line.split("=");
	    			entity.setTriggerHeight(Integer.parseInt(ret[1].trim()));
	    		} else if (line.contains(tag_objectPositionText0)) {
	    			String[] ret = line.split("=");
	    			// A position-text slot is created on first use. Each of the eight TEXTn keys
	    			// fills its own slot with a size and a text taken from a 'w;h' or 'w;h;text'
	    			// value.
	    			if (entity.getFirstSlot() == null) entity.ensureSlot(0);
	    			Object[] injector = parseSizeAndText(ret[1].trim());
		    		entity.getFirstSlot().setSize((Dimension)injector[0]);
	    			entity.getFirstSlot().setText((String)injector[1]);
	    		} else if (line.contains(tag_objectPositionText1)) {
	    			String[] ret = line.split("=");
	    			if (entity.getSecondSlot() == null) entity.ensureSlot(1);
	    			Object[] injector = parseSizeAndText(ret[1].trim());
		    		entity.getSecondSlot().setSize((Dimension)injector[0]);
	    			entity.getSecondSlot().setText((String)injector[1]);
	    		} else if (line.contains(tag_objectPositionText2)) {
	    			String[] ret = line.split("=");
	    			if (entity.getThirdSlot() == null) entity.ensureSlot(2);
	    			Object[] injector = parseSizeAndText(ret[1].trim());
		    		entity.getThirdSlot().setSize((Dimension)injector[0]);
	    			entity.getThirdSlot().setText((String)injector[1]);
	    		} else if (line.contains(tag_objectPositionText3)) {
	    			String[] ret = line.split("=");
	    			if (entity.getFourthSlot() == null) entity.ensureSlot(3);
	    			Object[] injector = parseSizeAndText(ret[1].trim());
		    		entity.getFourthSlot().setSize((Dimension)injector[0]);
	    			entity.getFourthSlot().setText((String)injector[1]);
	    		} else if (line.contains(tag_objectPositionText4)) {
	    			String[] ret = line.split("=");
	    			if (entity.getFifthSlot() == null) entity.ensureSlot(4);
	    			Object[] injector = parseSizeAndText(ret[1].trim());
		    		entity.getFifthSlot().setSize((Dimension)injector[0]);
	    			entity.getFifthSlot().setText((String)injector[1]);
	    		} else if (line.contains(tag_objectPositionText5)) {
	    			String[] ret = line.split("=");
	    			if (entity.getSixthSlot() == null) entity.ensureSlot(5);
	    			Object[] injector = parseSizeAndText(ret[1].trim());
		    		entity.getSixthSlot().setSize((Dimension)injector[0]);
	    			entity.getSixthSlot().setText((String)injector[1]);
	    		} else if (line.contains(tag_objectPositionText6)) {
	    			String[] ret = line.split("=");
	    			if (entity.getSeventhSlot() == null) entity.ensureSlot(6);
	    			Object[] injector = parseSizeAndText(ret[1].trim());
		    		entity.getSeventhSlot().setSize((Dimension)injector[0]);
	    			entity.getSeventhSlot().setText((String)injector[1]);
	    		} else if (line.contains(tag_objectPositionText7)) {
	    			String[] ret = line.split("=");
	    			if (entity.getEighthSlot() == null) entity.ensureSlot(7);
	    			Object[] injector = parseSizeAndText(ret[1].trim());
		    		entity.getEighthSlot().setSize((Dimension)injector[0]);
	    			entity.getEighthSlot().setText((String)injector[1]);
	    		}
		    	// Updated after every line, matched or not, so the label is always the line
		    	// directly above 'frames_'.
		    	previousLine = line;
		    }
		} catch (IOException e) {
			System.out.println("getAnimatedObjectProperties()");
			e.printStackTrace();
			
			// On a read error every property is reset to placeholder values, and existing text
			// slots are zeroed, so the entity is never left half-filled.
			entity.setStartFrame(-1);
			entity.setEndFrame(-1);
			entity.setStepX(-1);
			entity.setStepY(-1);
			entity.setCaption("N/A_#2");
			entity.setTriggerLeft(0);
			entity.setTriggerTop(0);
			entity.setTriggerWidth(0);
			entity.setTriggerHeight(0);
			
			if (entity.getFirstSlot() != null) {
				entity.getFirstSlot().setSize(new Dimension(0, 0));
				entity.getFirstSlot().setText("");
			}
			if (entity.getSecondSlot() != null) {
				entity.getSecondSlot().setSize(new Dimension(0, 0));
				entity.getSecondSlot().setText("");
			}
			if (entity.getThirdSlot() != null) {
				entity.getThirdSlot().setSize(new Dimension(0, 0));
				entity.getThirdSlot().setText("");
			}
			if (entity.getFourthSlot() != null) {
				entity.getFourthSlot().setSize(new Dimension(0, 0));
				entity.getFourthSlot().setText("");
			}
			if (entity.getFifthSlot() != null) {
				entity.getFifthSlot().setSize(new Dimension(0, 0));
				entity.getFifthSlot().setText("");
			}
			if (entity.getSixthSlot() != null) {
				entity.getSixthSlot().setSize(new Dimension(0, 0));
				entity.getSixthSlot().setText("");
			}
			if (entity.getSeventhSlot() != null) {
				entity.getSeventhSlot().setSize(new Dimension(0, 0));
				entity.getSeventhSlot().setText("");
			}
			if (entity.getEighthSlot() != null) {
				entity.getEighthSlot().setSize(new Dimension(0, 0));
				entity.getEighthSlot().setText("");
			}
			
			// false signals a read error; true at the end means the reader reached its end or the
			// definition's end without one.
			return false;
		}
		return true;
	}
	
	/**
	 * Get the actual [prop] text size: a text can be displayed (for an image) as "W;H" or "W;H;Text".
	 * 
	 * @return [0]=size (dimension), [1]=text (String);
	 */
	private static Object[] parseSizeAndText(String params) {
		try {
			if (params != null) {
				String value = params.trim();
				// Expected format: "w;h" or "w;h;text".
				String[] vars = value.split(";");
				// '12;8' gives a 12x8 size and an empty text; '12;8;Exit' gives 12x8 and 'Exit'.
				// Any other field count falls through to the default below.
				if (vars.length == 2) {
					// "w;h"
					return new Object[] {new Dimension( Integer.valueOf(vars[0].trim()), Integer.valueOf(vars[1].trim()) ), ""}; // w, h, caption
				} else if (vars.length == 3) {
					// "w;h;text"
					return new Object[] {new Dimension( Integer.valueOf(vars[0].trim()), Integer.valueOf(vars[1].trim()) ), vars[2].trim()}; // w, h, caption
				}
			}
		} catch (Exception e) {}
		
		// The default is also returned for null input or a non-numeric width or height, because
		// the exception is swallowed above.
		return new Object[] {new Dimension( 0, 0 ), ""};
	}
	
	/**
	* Fills entity lists to display entities (images, labels etc.) for the selected tile/entity category (depends on the entityType selected in the combo box.)
	*/
	public final void refreshEntityLists(String entityType) {
		// Panels (with text+image) are shown in JList objects through setListData().
		JList listX;
		
		// entityType must be the toString() form of an ItemCategory, since it is compared against
		// category names below.
		System.out.println("DEBUG_refreshJListOfAvailableEntities(): ***********************************");
		System.out.println("DEBUG_refreshJListOfAvailableEntities(): entityTypeFilter=" + entityType);
		System.out.println("DEBUG_refreshJListOfAvailableEntities(): ***********************************");
		
		// Reset the editor.
		ResetEditorAction.resetEditor(context, false);
		
		// Favorites come from the history list; every other type is filtered out of the loaded
		// entities.
		if ( entityType.equals(ItemCategory.Favorite.toString()) ) {
			System.out.println("DEBUG_refreshJListOfAvailableEntities(): display favorites");
			refreshFavorites(false);
		} else {
			refreshNonFavorites(entityType);
		}
		// Load list and ensure that 1st entry (scrollbar top) is visible.
		Object[] panelArray = panels.toArray();
		// The same array of captioned panels feeds this list and, when present, the view target
		// below. Row 0 is selected and scrolled into view.
		listX = panelTargets.getEntityList();
		listX.setListData(panelArray);
		listX.setSelectedIndex(0);
		listX.ensureIndexIsVisible(0);

		
		// -- repeat for icons --
		Object[] iconArray = iconPanels.toArray();
		// The icon-only panels go to the level controller's list and line up row for row with the
		// captioned list.
		listX = context.levelController.getEntityList();
		listX.setListData(iconArray);
		listX.setSelectedIndex(0);
		listX.ensureIndexIsVisible(0);
			
		// Optional view target: show the same panels there too.
		if (context.getEditorContext() != null && viewTargets != null) {
			// Filled only when both the editor context and the view target exist.
			listX = viewTargets.getEntityList();
			listX.setListData(panelArray);
			listX.setSelectedIndex(0);
			listX.ensureIndexIsVisible(0);
		}
	}
	
	/**
	 * Load specials (Favorites.)
	 */
	private void refreshFavorites(boolean isSpecial) {
		// Sorts the favorites history in place, so the sort order persists after this call.
		System.out.println("DEBUG_refreshJList_favoritesOnly()");
		
		// --------------------
		// SORTING OPTIONS
		// --------------------
		if (context.entityView.getWidthRadio().isSelected()) {
			// The radio buttons choose the sort: width, height, or value as the fallback.
			Collections.sort(history, new LevelWidthComparator());
		} else if (context.entityView.getHeightRadio().isSelected()) {
			Collections.sort(history, new ByHeightComparator());
		} else { 
			Collections.sort(history, new ByValueComparator());
		}

		// Add an entry for each favorite.
		int id = 0;
		// Each favorite is named by its row number (0, 1, 2 ...). Fixed placeholder values are
		// passed for the animation and trigger fields, which the short tooltip does not show.
		for (Iterator it = history.iterator(); it.hasNext();) {
	        Favorite memorizedEntity = (Favorite)it.next();
	        // A new Dimension is made so the panel does not hold the favorite's own size object.
	        Dimension size = new Dimension( memorizedEntity.getDimension().width, memorizedEntity.getDimension().height );
	        
			// Add entry (panel + icon) in panel lists (used for JList).
        	addEntityEntry( String.valueOf(id),
        			memorizedEntity.getIndex(),
        			memorizedEntity.getIcon(),
        			memorizedEntity.getThumbnail(),
        			size, panels, iconPanels,
        			id,
        			ItemCategory.Favorite,
        			777, -1, -1, -1, -1, "N/A_#3", -1, -1, -1, -1
   			);
        	// id is both the displayed name and the row index used for entityTypeNames.
        	id++;
		}
	}
	
	
    /**
     * Load the non-favorite entities of the given type in the panel lists.
     */
	private void refreshNonFavorites(String entityTypeName) {
	
		// Sorting happens in place on the shared entity list before filtering, so row numbers
		// follow the chosen sort order.
		System.out.println("DEBUG_refreshJList_noFavorites(): entityTypeFilter=" + entityTypeName);
		// Sized to all loaded entities. Only matching entities take an id, so every id written in
		// addEntityEntry stays below this size.
		context.setEntityTypeNames( new String[ entities.size() ] );
		
		// Sorting.
		if (context.entityView.getWidthRadio().isSelected()) {
			// Width, height or id order, chosen by the same radio buttons as for favorites.
			Collections.sort(entities, new ByWidthComparator());
		} else if (context.entityView.getHeightRadio().isSelected()) {
			Collections.sort(entities, new HeightComparator());
		} else { 
			Collections.sort(entities, new ByIdComparator());
		}
		
		// Parse list of real entities to add entries of the selected type to the panels lists.
		int id = 0;
		for (Iterator it = entities.iterator(); it.hasNext();) {
	        TileEntity entity = (TileEntity) it.next();
	
			// Compares the category's toString() with the requested type name; for example
			// 'Object' keeps only object tiles.
			if (!entityTypeName.equals(entity.getTerrain().toString())) { // skip other entity types.
				continue;
			}
			Dimension size = new Dimension( entity.getSize().width, entity.getSize().height );
	        
			// Add entry (panel + icon) in panel lists (used for JList).
        	addEntityEntry( entity.getName(),
        			entity.getKind(),
        			entity.getIcon(),
        			entity.getThumbnail(),
        			size, panels, iconPanels,
        			id,
        			entity.getTerrain(),
        			entity.getFrame(),
        			entity.getStartFrame(),
        			entity.getEndFrame(),
        			entity.getStepX(),
        			entity.getStepY(),
        			entity.getCaption(),
        			entity.getTriggerLeft(),
        			entity.getTriggerTop(),
        			entity.getTriggerWidth(),
        			entity.getTriggerHeight()
   			);
        	// Stores the entity's row number in the shown list, so a selected row can be traced
        	// back to its entity.
        	entity.setVariant(id);
			id++;
		}
	}


    /**
    * Put this entityType in panels array (incl. Image number + name.)
    */
	private void addEntityEntry(String entityName,
								int variationIndex, 
			    				Icon icon, 
			    				Icon iconToDisplayForSubsetEntities, 
			    				Dimension size, 
			    				List panelList,
			    				List iconList, 
			    				int id,
			    				ItemCategory eT,
			    				int frames,
			    				int startFrame,
			    				int endFrame,
			    				int stepX,
			    				int stepY,
			    				String caption,
			    				int triggerLeft,
			    				int triggerTop,
			    				int triggerWidth,
			    				int triggerHeight)
	{
		// Create entity panel.
		createEntityPanel(variationIndex, entityName, icon, size, panelList, id, frames, eT,
				startFrame, endFrame, stepX, stepY, caption, triggerLeft, triggerTop, triggerWidth, triggerHeight);
		
		// Create icon panel.
		addIconPanel(iconToDisplayForSubsetEntities, iconList);
		
		// Records the row's category under the same index as the panels; for example, row 3 of an
		// object list stores 'Object' at index 3.
		context.getEntityTypeNames()[id] = eT.toString();
	}

	/**
	 * Add an entry (Image + Text) in the entity panel (used for display of available entities.)
	 */
	private void createEntityPanel(int tilesetIndex, String entityName, Icon icon, Dimension size, List panelList, int id, int frames,
			ItemCategory eT, int startFrame, int endFrame, int stepX, int stepY, String caption, int triggerLeft, int triggerTop, int triggerWidth, int triggerHeight) //id = entityIndex
	{
			// Create label entry (Name ... l x w)
			JLabel label = new JLabel(" #" + tilesetIndex + " (" + size.width + "*" + size.height + ")", icon, 2);
			// The label above reads, for example, ' #5 (16*24)' for file index 5 at 16x24. The
			// constant 2 is SwingConstants.LEFT for the text alignment.
			JPanel panel = new JPanel(new FlowLayout(java.awt.FlowLayout.LEFT));
			panel.add(label);
			
			// Tool tip shown for 20 seconds.
			ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
			// These delays apply to the shared ToolTipManager, so they affect every tooltip in the
			// application and are set again for each panel.
			toolTipManager.setInitialDelay(1100);
			toolTipManager.setDismissDelay(20000);
			toolTipManager.setReshowDelay(0);
			
			// Create ToolTip with info.
			if (document.getModel().isAdvancedMode() && eT == ItemCategory.Object && startFrame > 0) {
				// The long tooltip is used only in advanced mode for objects whose frame count
				// from the .ini file is above 0. Entities still at the constructor defaults get
				// the short form.
				panel.setToolTipText("<HTML>" + entityName + " :"
						+ "<p>" + " - Type = " + eT + "</p>"
						+ "<p>" + " - Tileset_ID = " + tilesetIndex + "</p>"
						+ "<p>" + " - List_ID = " + id + "</p>"
						+ "<p>" + " - ImageIndexOnHD = " + frames + "</p>"
						+ "<p>" + " - Dimensions = " + size.width + "x" + size.height + " (single frame)</p>"
						+ "<p>" + " - Name / Label = " + caption + "</p>"
						+ "<p>" + " - NbFramesInAnimation = " + startFrame + "</p>" // startFrame=nbFrames
						+ "<p>" + " - AnimationType = " + endFrame + "</p>" // endFrame=animationType
						+ "<p>" + " - ObjectType = " + stepX + "</p>" // stepX=objectType
						+ "<p>" + " - Sound = " + stepY + "</p>" // stepY=soundType
						+ "<p>" + " - TriggerAreaLeft = " + triggerLeft + "</p>"
						+ "<p>" + " - TriggerAreaTop = " + triggerTop + "</p>"
						+ "<p>" + " - TriggerAreaWidth = " + triggerWidth + "</p>"
						+ "<p>" + " - TriggerAreaHeight = " + triggerHeight + "</p>"
						+ "<p>" + " - Location = " + context.getEditorContext().getModel().getLevelTilesetFullPathToImages() + "&nbsp;&nbsp;</p>" // location
						+ "</HTML>");
			} else {
				// Short form: name, type, ids, image index, size and directory only.
				panel.setToolTipText("<HTML>" + entityName + " :"
						+ "<p>" + " - Type = " + eT + "</p>"
						+ "<p>" + " - Tileset_ID = " + tilesetIndex + "</p>"
						+ "<p>" + " - List_ID = " + id + "</p>"
						+ "<p>" + " - ImageIndexOnHD = " + frames + "</p>"
						+ "<p>" + " - Dimensions = " + size.width + "x" + size.height + "</p>"
						+ "<p>" + " - Location = " + context.getEditorContext().getModel().getLevelTilesetFullPathToImages() + "&nbsp;&nbsp;</p>" // location
						+ "</HTML>");
			}

			// Add Entity (+) to list.
			panelList.add(panel);
	}
	
	/**
	 * Add an icon entry in the panel (used for the Item panel.)
	 */
	private static void addIconPanel(Icon icon, List iconList) {
			// Icon only, with no text, aligned left like the captioned panels.
			JLabel label = new JLabel("", icon, 2);
			JPanel panel = new JPanel(new FlowLayout(java.awt.FlowLayout.LEFT));
			panel.add(label);
			// Appended at the same position as the matching captioned panel.
			iconList.add(panel);
	}
}
