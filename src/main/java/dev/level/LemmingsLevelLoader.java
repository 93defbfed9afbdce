package dev.level;

import dev.app.ui.EditorWindow;
import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.model.EntityInLevel;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a 2048-byte Lemmings .lvl file and adds its settings, objects, terrain pieces and steel
 * areas to the editor's current level.
 */
public final class LemmingsLevelLoader extends LevelFileLoader {
	public LemmingsLevelLoader(final EditorWindow game, final String fileName) {
		super(game, fileName, null);
	}
	
	/**
	 * Returns false on an I/O error or when the style index has no entry in the style combo box. A
	 * file shorter than 2048 bytes also gives false (ArrayIndexOutOfBoundsException is caught
	 * here).
	 */
	public final boolean load() {
		System.out.println("DEBUG_ReadLemmingsFile() : reading Lemmings' .lvl file");
		boolean loadedSuccessfully = false;

		try {
			/* STEP 1: Open the .lvl binary file */
			// Retrieve .lvl file content into a byte array
			byte[] LemmingsLevelFileContentInBytes = null;
			File inputLemmingsLevelFile = new File(fileName);
			FileInputStream fileInputStream = new FileInputStream(inputLemmingsLevelFile);
			LemmingsLevelFileContentInBytes = new byte[(int) inputLemmingsLevelFile.length()];
			int numBytesRead = 0;
			// Each call reads into the array from offset 0, so this loop relies on the first call
			// filling the whole array.
			while (LemmingsLevelFileContentInBytes.length > 0 && (numBytesRead = fileInputStream.read(LemmingsLevelFileContentInBytes)) != -1) {
				// read until end of stream
			}
			fileInputStream.close();
			System.out.print("\nDEBUG_ReadLemmingsFile.extractByteArrayFromBinaryLvlFile(): .lvl binary file's size is " + inputLemmingsLevelFile.length() + " bytes (read bytes=" + numBytesRead + " / LemmingsLevelFileContentInBytes.size=" + LemmingsLevelFileContentInBytes.length + ")\n");
			
			/* STEP 2: parsing the binary .lvl file and inject every properties into CURRENT (loaded) level */
			/// 2-A. parsing binary .lvl properties (only the low byte of each 16-bit value is used)
			level.setLevelReleaseRateIni(((LemmingsLevelFileContentInBytes[0]<<8)&0x0) | (LemmingsLevelFileContentInBytes[1]&0xFF)); // LVL's releaseRate
			// The "&0x0" mask drops the high byte, so each of these fields is the low byte alone,
			// 0..255.
			level.setNbPeopleOutAtStart(((LemmingsLevelFileContentInBytes[2]<<8)&0x0) | (LemmingsLevelFileContentInBytes[3]&0xFF)); // LVL's nb_loot_out
			level.setNbPeopleToRescue( ( ((LemmingsLevelFileContentInBytes[4]<<8)&0x0) | (LemmingsLevelFileContentInBytes[5]&0xFF))); // LVL's nb_loot_in
			// The file stores whole minutes, so 5 becomes 300 seconds.
			level.setLevelTimeLimit( ((((LemmingsLevelFileContentInBytes[6]<<8)&0x0) | (LemmingsLevelFileContentInBytes[7]&0xFF)) *60));	// LVL's time_limit (minutes)
		    // LEMMINGS ABILITIES
		    level.setLevelNbClimbers(( ((LemmingsLevelFileContentInBytes[8]<<8)&0x0)  | (LemmingsLevelFileContentInBytes[9]&0xFF))); // LVL's nb of available <climbers> abilities
		    level.setLevelNbFloaters(( ((LemmingsLevelFileContentInBytes[10]<<8)&0x0) | (LemmingsLevelFileContentInBytes[11]&0xFF))); // LVL's nb of available <floaters> abilities
		    level.setLevelNbBombers( ( ((LemmingsLevelFileContentInBytes[12]<<8)&0x0) | (LemmingsLevelFileContentInBytes[13]&0xFF))); // LVL's nb of available <bombers> abilities
		    level.setLevelNbBlockers( (((LemmingsLevelFileContentInBytes[14]<<8)&0x0) | (LemmingsLevelFileContentInBytes[15]&0xFF))); // LVL's nb of available <blockers> abilities
		    level.setLevelNbBuilders( (((LemmingsLevelFileContentInBytes[16]<<8)&0x0) | (LemmingsLevelFileContentInBytes[17]&0xFF))); // LVL's nb of available <builders> abilities
		    level.setLevelNbBashers( ( ((LemmingsLevelFileContentInBytes[18]<<8)&0x0) | (LemmingsLevelFileContentInBytes[19]&0xFF))); // LVL's nb of available <bashers> abilities
		    level.setLevelNbMiners(  ( ((LemmingsLevelFileContentInBytes[20]<<8)&0x0) | (LemmingsLevelFileContentInBytes[21]&0xFF))); // LVL's nb of available <miners> abilities
		    level.setLevelNbDiggers( ( ((LemmingsLevelFileContentInBytes[22]<<8)&0x0) | (LemmingsLevelFileContentInBytes[23]&0xFF))); // LVL's nb of available <diggers> abilities
		    // abilities that the .lvl format does not store are reset to 0
		    level.setLevelNbWalkers(0);
		    level.setLevelNbPlatformers(0);
		    level.setLevelNbGliders(0);
		    level.setLevelNbFencers(0);
		    level.setLevelNbStackers(0);
		    level.setLevelNbFlyers(0);
		    level.setLevelNbDownBuilders(0);
		    level.setLevelNbStoners(0);
		    level.setLevelNbGrenadiers(0);
		    level.setLevelNbSpearers(0);
		    level.setLevelNbLaserers(0);
		    level.setLevelNbShimmers(0);
		    level.setLevelNbJumpers(0);
		    level.setLevelNbSliders(0);
		    level.setLevelNbDisarmers(0);
		    level.setLevelNbSplitters(0);
		    level.setLevelNbSwimmers(0);
		    // start_pos_x
		    level.setStartPosX(((LemmingsLevelFileContentInBytes[24]<<8)&0xFF00) | (LemmingsLevelFileContentInBytes[25]&0xFF));
		    level.setLevelStyle(((LemmingsLevelFileContentInBytes[26]<<8)&0x0) | ( (LemmingsLevelFileContentInBytes[27]&0xFF))); // graphics style
			// the style must exist in the editor's style list (index 0 is not a style)
			if (((this.level.getLevelStyle()+1) >= this.game.entityController.getTilesetBox().getItemCount())) {
				return false;
			} else {
				this.game.entityController.getTilesetBox().setSelectedIndex(this.level.getLevelStyle()+1);
			}
		    
		    /// 2-B. read level's objects
		    readObjects(LemmingsLevelFileContentInBytes);
		    /// 2-C. read level's terrain
		    readTerrain(LemmingsLevelFileContentInBytes);
		    /// 2-D. read level's steel
		    readSteel(LemmingsLevelFileContentInBytes);
		    /// 2-E. read level's name: the last 32 bytes (2016..2047)
		    byte[] byteArrayForGettingLevelName = new byte[32];
		    // Only indices 2016..2047 are copied into the 32-byte name, so it is always 32
		    // characters with any padding kept.
		    for (int i=0;i<2048;i++) {
				if (i>2015) {
					byteArrayForGettingLevelName[i-2016] = LemmingsLevelFileContentInBytes[i];
				}
			}
		    // This uses the platform default charset.
		    level.setLevelName(new String(byteArrayForGettingLevelName));
		    System.out.println("ReadLemmingsFile(): levelName=[" + level.getLevelName() + "], length=" + level.getLevelName().length()+"==?32"); // DEBUG
		    
		    loadedSuccessfully = true;
			
		} catch (IOException | ArrayIndexOutOfBoundsException e) {
		    System.out.println("readLevelFile() #1");
		    e.printStackTrace();
			loadedSuccessfully = false;
		}
		
		return loadedSuccessfully;
	}
	
	private void readObjects(final byte[] LemmingsLevelFileContentInBytes) {
		int xPos;
		int yPos;
		int build;
		int type;
		int orientation; // 0x80 = no overwrite, 0x40 = only on terrain
		int visibility; // 0x8F = upside down
		
		// 32 objects of 8 bytes each, starting at byte 32
		for (int i=0;i<32;i++) {
		    // Big-endian 16-bit values. The "&0xFF00" mask stops a negative high byte from
		    // sign-extending.
		    xPos = (LemmingsLevelFileContentInBytes[32+(i*8)]<<8&0xFF00) | (LemmingsLevelFileContentInBytes[33+(i*8)]&0xFF);
		    yPos = (LemmingsLevelFileContentInBytes[34+(i*8)]<<8&0xFF00) | (LemmingsLevelFileContentInBytes[35+(i*8)]&0xFF);

			// Masked to zero, so the type always comes from the low 4 bits of byte 37 and is
			// 0..15.
			build = (LemmingsLevelFileContentInBytes[36+(i*8)]<<8&0x0);
		    type = (build&0xF) | (LemmingsLevelFileContentInBytes[37+(i*8)]&0xF); // keep only the 4 low bits of the type byte
		    orientation = LemmingsLevelFileContentInBytes[38+(i*8)]&0xF0;

		    visibility = (LemmingsLevelFileContentInBytes[39+(i*8)]&0xFF);
		    
		    // skip empty entries
		    if (((xPos!=0) || (yPos!=0)) || (type!=0)) {
				// shift xPos -16 pixels on U_AXIS
				if (xPos == 65528) {
					// 65528 is 0xFFF8, which is -8 as a signed value, and -8 - 16 gives -24.
					xPos = -24;
				} else if ((xPos%8) == 0) {
					xPos = xPos - 16;
				} else {
					xPos = xPos - 16;
					System.out.println("WARNING_OBJ_XPOS: obj_ID="+type+", xPos="+xPos);
				}
				
				xPos = xPos << 1; // editor coordinates are doubled

				// negative yPos values are stored as unsigned 16-bit values
				if (yPos>=65495 && yPos<=65535) {
					// This maps 65495..65535 onto -41..-1, so 65535 becomes -1.
					yPos = -41 +(yPos-65495);
				} else if (yPos>=0 && yPos<=159) {
					// do nothing
				} else {
					System.out.println("WARNING_OBJECT_YPO: obj_ID="+type+", yPos="+yPos);
				}
				yPos = yPos << 1; // editor coordinates are doubled

		        EntityInLevel entity = new AddEntityAction(this.game).addTilesetEntity(
		                type,
		                ItemCategory.Object,
		                new Point(xPos, yPos),
		                false,
		                false);
				if (entity != null) {
					// Only the exact values 0x80 and 0x40 set a flag. 0xC0 sets neither.
					if (orientation == 128) {
						entity.setNoOverwrite(true);
					} else if (orientation == 64) {
						entity.setOnlyOnTerrain(true);
					}
					
					if (visibility == 143) {
						entity.setUpDownInverted(true);
					}
					
					// The count only grows when the editor actually created the entity.
					level.setNbObjectsInLevel(level.getNbObjectsInLevel() + 1);
				}
			} // end if (...)
		} // end for (...)
	}
	
	private void readTerrain(final byte[] LemmingsLevelFileContentInBytes) {
		int xPos;
		int yPos;
		int modifiers; // 8 = no overwrite, 4 = upside down, 2 = erase
		int terrainType;

		// 400 terrain pieces of 4 bytes each, starting at byte 288
		for (int i=0;i<400;i++){
		    // A shift then mask by 0xE keeps bits 7..5 as the values 8, 4 and 2. Bit 4 is dropped.
		    modifiers = (LemmingsLevelFileContentInBytes[288+(i*4)]>>4)&0xE;
		    // This is an 11-bit x taken from the low 3 bits of the first byte plus the second
		    // byte, 0..2047.
		    xPos = ((LemmingsLevelFileContentInBytes[288+(i*4)]&0x7)<<8) | (LemmingsLevelFileContentInBytes[289+(i*4)]&0xFF);
		    yPos = ((LemmingsLevelFileContentInBytes[290+(i*4)]&0xFF)<<1) | ((LemmingsLevelFileContentInBytes[291+(i*4)]&0x80)>>7); // 9-bit yPos
		    terrainType = (LemmingsLevelFileContentInBytes[291+(i*4)]&0x3F); // keep ONLY the 6 low bits

		    // skip empty entries and unused (all bits set) entries
		    if ((((xPos!=0) || (yPos!=0)) || (terrainType!=0)) && !((xPos==2047) && (yPos==511) && (terrainType==63))) {
				xPos = xPos - 16;
				xPos = xPos << 1; // editor coordinates are doubled
				
				// This is 9-bit two's complement, so 511 becomes -1.
				if ((yPos & 0x100) != 0) { // sign bit set: negative yPos
					yPos = yPos - 512;
				}
				yPos = yPos - 4;

				EntityInLevel entity = new AddEntityAction(this.game).addTilesetEntity(
						terrainType,
						ItemCategory.Terrain,
						new Point(xPos, yPos << 1),
						false,
						false);
				if (entity != null) {
					if ((modifiers & 8) == 8) {
						entity.setNoOverwrite(true);
					}
					if ((modifiers & 4) == 4) {
						entity.setUpDownInverted(true);
					}
					if ((modifiers & 2) == 2) {
						entity.setEraser(true);
					}
					// When both no-overwrite and erase are set, both are cleared.
					if (entity.isNoOverwrite() && entity.isEraser()) {
						entity.setNoOverwrite(false);
						entity.setEraser(false);
					}
					entity.setTerrain(ItemCategory.Terrain);
					entity.setSelected(false);
					level.setNbTerrainsInLevel(level.getNbTerrainsInLevel() + 1);
				}
		    }
		}
	}
	
	private void readSteel(final byte[] LemmingsLevelFileContentInBytes) {
		int xPos;
		int yPos;
		int width;
		int height;

		// 32 steel areas of 4 bytes each, starting at byte 1888
		for (int i=0;i<32;i++){
		    // A 9-bit x and a 6-bit y, both in 4-pixel units.
		    xPos = ((LemmingsLevelFileContentInBytes[1888 + (i*4)]&0xFF)<<1) | ((LemmingsLevelFileContentInBytes[1889+(i*4)]&0x80)>>7);
		    yPos = LemmingsLevelFileContentInBytes[1889+(i*4)]&0x3F;
		    width = (LemmingsLevelFileContentInBytes[1890+(i*4)]>>4)&0xF;
		    height = LemmingsLevelFileContentInBytes[1890+(i*4)]&0xF;

		    // positions are stored in units of 4 pixels; editor coordinates are doubled
		    int scaledXPos = (xPos << 2) << 1;
		    int shiftedXPos = scaledXPos - 32;

		    EntityInLevel entity;
		    // Because of short-circuit evaluation, no entity is created for an empty entry.
		    if (((xPos != 0) || (yPos != 0) || (width != 0) || (height != 0))
		    		&& (entity = new AddEntityAction(this.game).addTilesetEntity(0, ItemCategory.Steel, new Point(shiftedXPos, (yPos << 2) << 1), false, false)) != null) {
		    	// Stored sizes are size minus one, in 4-pixel units, so 0 means 4 pixels, which is
		    	// 8 in editor units.
		    	entity.setSize(new Dimension(((width + 1) << 2) << 1, ((height + 1) << 2) << 1));
		    	level.setNbSteelInLevel(level.getNbSteelInLevel() + 1);
		    }
		}
	}
}
