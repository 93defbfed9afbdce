/*
 * Saves the level being edited as an XML file. writeLevel first lets the base writer run. It then
 * has writeXmlIntoByteArray build a DOM tree with a "Levels" root holding one "level" element,
 * serializes that tree to a byte array, writes the bytes to outputFileName and calls exportPng.
 * Values come from the inherited level and entity list, and also from live editor widgets reached
 * through form (background color field, wrap and border checkboxes, snap fields, action combos),
 * so the file records the UI state at the moment of saving. A build failure yields null, which
 * writeLevel turns into false before any output file is opened.
 */
package dev.level;

import dev.app.ui.EditorWindow;
import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class LevelXmlWriter
extends LevelWriter
{
	/**
	 * Only hands the editor window and output path to LevelWriter, which holds them as form and
	 * outputFileName for the methods below.
	 */
	public LevelXmlWriter(final EditorWindow pForm2,final String pOutputFilnema)
	{
		super(pForm2,pOutputFilnema);
	}
	/**
	 * Returns false if the base writer fails, if the XML cannot be built or if the file write
	 * throws. Returns true once the bytes are on disk and the PNG export has been called.
	 */
	@Override public final boolean writeLevel()
	{
		System.out.println("DEBUG_WriteNativeXMLFile() : writing native .xml file");		
		
		// let the base writer run its own steps first...
    if (super.writeLevel() == false) { return false; }
		
	// build the app-independent byte-array containing the XML data...
	final byte[] xmlByteArray = writeXmlIntoByteArray();
	// The whole document is built in memory before the output stream is opened, so a null here
	// returns before FileOutputStream can create or truncate the target file, and any existing
	// file stays as it was.
	if (xmlByteArray == null) { return false; }
		
	// finally, write an output .xml...
		{
			try	
			{
				// FileOutputStream creates the file or truncates an existing one. From this point
				// a failure can leave a partial or empty file behind.
				final FileOutputStream fos = new FileOutputStream(this.outputFileName);
				// Writes the serialized bytes unchanged. Encoding and the XML declaration were
				// already fixed by the Transformer in writeXmlIntoByteArray.
				fos.write(xmlByteArray);					
				fos.close();
			}
			catch (Exception e) { System.out.println("writeLevelFile() #2"); e.printStackTrace(); return false; }
		}
		
		// debug...
		System.out.println("\n === Writing native XML file done (filesize=" + xmlByteArray.length + " bytes) ===\n");
		
		// output a .png version of the level
		LevelWriter.exportPng(form,outputFileName,"png");
		
		// exportPng runs only after a successful write. Unless it throws, its outcome does not
		// change this result.
		return true;
	}
	
	/*-
	 * Construct the level .xml XmlByteArray
	 */	
	private byte[] writeXmlIntoByteArray()
	{
		// Stays null if either caught exception fires. The caller uses null as its failure signal.
		byte[] xmlToByteArray = null;
		
    final DocumentBuilderFactory documentBuilderFactory;
    final DocumentBuilder documentBuilder;
    try
    {
    	// Uses the platform default factory with default settings. The builder only creates an
    	// empty Document and parses nothing.
    	documentBuilderFactory = DocumentBuilderFactory.newInstance();
    	documentBuilder = documentBuilderFactory.newDocumentBuilder();    		    		
    	
    	// root XML element
    	final Document document = documentBuilder.newDocument();
			// The root is plural but receives exactly one child, the "level" element built below.
			final Element rootElement = document.createElement("Levels");
			document.appendChild(rootElement);
			
			// level ID
			final Element lvlElement = document.createElement("level");
			rootElement.appendChild(lvlElement);
			// The id is stored as an attribute of "level", unlike the other metadata, which become
			// child elements with text content.
			final Attr attr = document.createAttribute("level_id");
			attr.setValue("" + level.getLevelId());
			lvlElement.setAttributeNode(attr);				
			
			// level version
			final Element levelVersion = document.createElement("level_version");
			levelVersion.appendChild(document.createTextNode("" + level.getLevelVersion()));
			lvlElement.appendChild(levelVersion);
			
			// level Name
			final Element levelName = document.createElement("level_name");
			levelName.appendChild(document.createTextNode(level.getLevelName()));
			lvlElement.appendChild(levelName);
			
			// level Author
			final Element levelAuthor = document.createElement("level_author");					
			levelAuthor.appendChild(document.createTextNode(level.getLevelAuthor()));
			lvlElement.appendChild(levelAuthor);
			
			// level tags
			final Element levelTags = document.createElement("level_tags");
			// Builds one string from tags 0 to 7, each upper-cased, trimmed and followed by ';'.
			// For example, tags " cave ", "Hard" and six empty strings give "CAVE;HARD;;;;;;;",
			// with eight semicolons in all. getLevelTags must return at least eight non-null
			// entries. Otherwise an unchecked exception escapes both catch clauses and leaves
			// writeLevel.
			String tagsString = "";
			tagsString += level.getLevelTags()[0].toUpperCase().trim() + ";";
			tagsString += level.getLevelTags()[1].toUpperCase().trim() + ";";
			tagsString += level.getLevelTags()[2].toUpperCase().trim() + ";";
			tagsString += level.getLevelTags()[3].toUpperCase().trim() + ";";
			tagsString += level.getLevelTags()[4].toUpperCase().trim() + ";";
			tagsString += level.getLevelTags()[5].toUpperCase().trim() + ";";
			tagsString += level.getLevelTags()[6].toUpperCase().trim() + ";";
			tagsString += level.getLevelTags()[7].toUpperCase().trim() + ";";
			levelTags.appendChild(document.createTextNode(tagsString));
			lvlElement.appendChild(levelTags); 
			
			// level background color
			final Element colorbackground = document.createElement("level_background_color");
			// Read from the text field in the editor, not from level, so unsaved edits in that
			// field are written. Only surrounding whitespace is removed, and the format is not
			// checked.
			colorbackground.appendChild(document.createTextNode(this.form.entityController.getBgColorField().getText().trim()));
			lvlElement.appendChild(colorbackground);
			
			// level walk-direction
			final Element walkdirection = document.createElement("level_walk_direction");
			walkdirection.appendChild(document.createTextNode(level.getLevelStartWalkingDirection()));
			lvlElement.appendChild(walkdirection);
			
			// level width/height
			final Element leveLWidth = document.createElement("level_width");
			// "" + value turns each number into its decimal text, e.g. a width of 640 becomes
			// "640".
			leveLWidth.appendChild(document.createTextNode("" + level.getLevelWidth()));
			lvlElement.appendChild(leveLWidth);
			final Element leveLHeight = document.createElement("level_height");
			leveLHeight.appendChild(document.createTextNode("" + level.getLevelHeight()));
			lvlElement.appendChild(leveLHeight);
			
			// level tileset
			final Element tileset = document.createElement("tileset");
			tileset.appendChild(document.createTextNode(level.getLevelTilesetName()));
			lvlElement.appendChild(tileset);
			final Element tileset_index = document.createElement("tileset_index");
			// tileset_index is taken from getLevelStyle(), while the tileset element above holds
			// the tileset name.
			tileset_index.appendChild(document.createTextNode("" + level.getLevelStyle()));
			lvlElement.appendChild(tileset_index);
			
			// level number of workers to release and number of workers to rescue
			final Element nbOut = document.createElement("nb_out");
			nbOut.appendChild(document.createTextNode("" + level.getNbPeopleOutAtStart()));
			lvlElement.appendChild(nbOut);				
			final Element nbRescue = document.createElement("nb_rescue");
			nbRescue.appendChild(document.createTextNode("" + level.getNbPeopleToRescue()));
			lvlElement.appendChild(nbRescue);

			// release rate
			final Element release_rate_ini = document.createElement("release_rate_ini");
			release_rate_ini.appendChild(document.createTextNode("" + level.getLevelReleaseRateIni()));
			lvlElement.appendChild(release_rate_ini);				
			final Element release_rate_max = document.createElement("release_rate_max");
			release_rate_max.appendChild(document.createTextNode("" + level.getLevelReleaseRateMax()));
			lvlElement.appendChild(release_rate_max);

			// level time
			final Element time = document.createElement("time");
			time.appendChild(document.createTextNode("" + level.getLevelTimeLimit()));
			lvlElement.appendChild(time);				
			
			// level difficulty
			final Element difficulty = document.createElement("difficulty");
			difficulty.appendChild(document.createTextNode("" + level.getLevelDifficulty()));
			lvlElement.appendChild(difficulty);
			
			// level password
			final Element password = document.createElement("password");
			password.appendChild(document.createTextNode(level.getPassword()));
			lvlElement.appendChild(password);
			
			// wrap mode horizontal
			final Element wrapModeHorizontal = document.createElement("wrap_mode_horizontal");
			// Both wrap flags come from status checkboxes and are written as the literal text
			// "true" or "false".
			wrapModeHorizontal.appendChild(document.createTextNode(form.statusRenderer.getWrapXCheckBox().isSelected() + ""));
			lvlElement.appendChild(wrapModeHorizontal);
			
			// wrap mode vertical
			final Element wrapModeVertical = document.createElement("wrap_mode_vertical");
			wrapModeVertical.appendChild(document.createTextNode(form.statusRenderer.getWrapYCheckBox().isSelected() + ""));
			lvlElement.appendChild(wrapModeVertical);
			
			// level descritpion message
			final Element desc_msg = document.createElement("level_description");
			// Description and spoiler texts are passed to createTextNode as they are. Markup
			// characters are escaped by the serializer, not here.
			desc_msg.appendChild(document.createTextNode(level.getLevelDescription()));
			lvlElement.appendChild(desc_msg);				
			
			// level spoiler message
			final Element spoiler_msg = document.createElement("spoiler_message");
			spoiler_msg.appendChild(document.createTextNode(level.getLevelSpoilerMessage()));
			lvlElement.appendChild(spoiler_msg);
			
			// level start position (X/Y) 
			final Element startPosX = document.createElement("start_posX");
			startPosX.appendChild(document.createTextNode("" + level.getStartPosX()));
			lvlElement.appendChild(startPosX);
			final Element startPosY = document.createElement("start_posY");
			startPosY.appendChild(document.createTextNode("" + level.getStartPosY()));
			lvlElement.appendChild(startPosY);
			
			// -------------- objects dropped into level --------------
			final Element objects = document.createElement("entities");
			lvlElement.appendChild(objects);
			
			// iterate all of the level's objects to be added to level Bytearray...
			for (int i=0;i<this.objects.size();i++)
			{
				// Inside this loop the local objects is the entities Element, so this.objects is
				// needed to reach the inherited entity list. Each list element must be an
				// EntityInLevel, or the cast throws.
				final EntityInLevel obj = (EntityInLevel)this.objects.get(i);
				
				// per object: add as XML child-node
				final Element objectElement = document.createElement("entity");
				objects.appendChild(objectElement);
				// entity_id is the list position, so ids run 0 to n-1 in list order. Reordering
				// the list changes which entity gets which id.
				final Attr attrType = document.createAttribute("entity_id");
				attrType.setValue("" + i);				    			
				objectElement.setAttributeNode(attrType);
				
				final Element entityIndexInTileset = document.createElement("indexInTileset");
				// indexInTileset takes its value from getKind(), and type takes the printed form
				// of getTerrain(), which the checks below also compare against ItemCategory
				// constants.
				entityIndexInTileset.appendChild(document.createTextNode("" + obj.getKind()));
				objectElement.appendChild(entityIndexInTileset);
				final Element entityType = document.createElement("type");
				entityType.appendChild(document.createTextNode("" + obj.getTerrain()));
				objectElement.appendChild(entityType);				
				final Element positionX = document.createElement("posX");
				positionX.appendChild(document.createTextNode("" + obj.getPosition().x));
				objectElement.appendChild(positionX);
				final Element positionY = document.createElement("posY");
				positionY.appendChild(document.createTextNode("" + obj.getPosition().y));
				objectElement.appendChild(positionY);
				
				// Steel width/height
				if (obj.getTerrain() == ItemCategory.Steel)
				{
					// Only Steel entities get width and height from getSize(). Other categories
					// carry no size in the file.
					final Element steelWidth = document.createElement("width");
					steelWidth.appendChild(document.createTextNode("" + obj.getSize().width));
					objectElement.appendChild(steelWidth);
					final Element steelHeight = document.createElement("height");
					steelHeight.appendChild(document.createTextNode("" + obj.getSize().height));
					objectElement.appendChild(steelHeight);
				}
				
				// stateLocked is written for every entity, whatever its category.
				final Element cheatData_isStateLocked = document.createElement("stateLocked");
				cheatData_isStateLocked.appendChild(document.createTextNode("" + obj.isLocked()));
				objectElement.appendChild(cheatData_isStateLocked);
				
				// Category checks are split into separate blocks so that child order interleaves:
				// eraser (Terrain only) sits between stateLocked and invertedUpDown. Merging the
				// Terrain blocks would move eraser and change the element order in the file.
				if (obj.getTerrain() == ItemCategory.Terrain)
				{
					final Element cheatData_isEraser = document.createElement("eraser");
					cheatData_isEraser.appendChild(document.createTextNode("" + obj.isEraser()));
					objectElement.appendChild(cheatData_isEraser);
				}
				final Element entityInvertedUpDown = document.createElement("invertedUpDown");
				entityInvertedUpDown.appendChild(document.createTextNode("" + obj.isUpDownInverted()));
				objectElement.appendChild(entityInvertedUpDown);
				final Element entityInvertedLeftRight = document.createElement("invertedLeftRight");
				entityInvertedLeftRight.appendChild(document.createTextNode("" + obj.isLeftRightInverted()));
				objectElement.appendChild(entityInvertedLeftRight);
				// The two inversion flags and noOverwrite are written for every category and
				// appear after the optional eraser.
				final Element entityNoOverwrite = document.createElement("noOverwrite");
				entityNoOverwrite.appendChild(document.createTextNode("" + obj.isNoOverwrite()));
				objectElement.appendChild(entityNoOverwrite);
				
				// onlyOnTerrain is placed before the Terrain and Object blocks that follow, so
				// Object entities carry it ahead of their animation fields.
				if (obj.getTerrain() == ItemCategory.Object)
				{
					final Element entityOnlyOnTerrain = document.createElement("onlyOnTerrain");
					entityOnlyOnTerrain.appendChild(document.createTextNode("" + obj.isOnlyOnTerrain()));
					objectElement.appendChild(entityOnlyOnTerrain);
				}					
				
				if (obj.getTerrain() == ItemCategory.Terrain) 
				{
					// Terrain-only rendering flags, shrink factor and rotation angle, written in
					// this fixed order after noOverwrite.
					final Element terrainDrawInBackground = document.createElement("backgroundEntity");
					terrainDrawInBackground.appendChild(document.createTextNode("" + obj.isBackground()));
					objectElement.appendChild(terrainDrawInBackground);
					final Element terrainDrawInForeground = document.createElement("foregroundEntity");
					terrainDrawInForeground.appendChild(document.createTextNode("" + obj.isForeground()));
					objectElement.appendChild(terrainDrawInForeground);						
					final Element terrainShrinkFactor = document.createElement("shrinkFactor");
					terrainShrinkFactor.appendChild(document.createTextNode("" + obj.getShrink()));
					objectElement.appendChild(terrainShrinkFactor);
					final Element terrainRotationAngle = document.createElement("rotationAngle");
					terrainRotationAngle.appendChild(document.createTextNode("" + obj.getRotationAngle()));
					objectElement.appendChild(terrainRotationAngle);
					final Element entityOneWayEnabledTerrain = document.createElement("oneWayEnabledTerrain");
					entityOneWayEnabledTerrain.appendChild(document.createTextNode("" + obj.isOneWayEnabledTerrain()));
					objectElement.appendChild(entityOneWayEnabledTerrain);
					final Element entitySteelEnabledTerrain = document.createElement("steelEnabledTerrain");
					entitySteelEnabledTerrain.appendChild(document.createTextNode("" + obj.isSteelEnabledTerrain()));
					objectElement.appendChild(entitySteelEnabledTerrain);						
				}
				
				if (obj.getTerrain() == ItemCategory.Object)
				{
					// attributes for moving objects
					final Element entityAnimationMinPositionX = document.createElement("objAnimation_minPositionX");
					// The (int) casts make the text a whole number with no decimal point, and any
					// fractional part is cut toward zero. getX and getY of getMinMaxX hold the
					// minimum and maximum X, respectively, and getMinMaxY does the same for Y.
					entityAnimationMinPositionX.appendChild(document.createTextNode("" + (int)obj.getMinMaxX().getX()));
					objectElement.appendChild(entityAnimationMinPositionX);
					final Element entityAnimationMaxPositionX = document.createElement("objAnimation_maxPositionX");
					entityAnimationMaxPositionX.appendChild(document.createTextNode("" + (int)obj.getMinMaxX().getY()));
					objectElement.appendChild(entityAnimationMaxPositionX);					
					final Element entityAnimationMinPositionY = document.createElement("objAnimation_minPositionY");
					entityAnimationMinPositionY.appendChild(document.createTextNode("" + (int)obj.getMinMaxY().getX()));
					objectElement.appendChild(entityAnimationMinPositionY);
					final Element entityAnimationMaxPositionY = document.createElement("objAnimation_maxPositionY");
					entityAnimationMaxPositionY.appendChild(document.createTextNode("" + (int)obj.getMinMaxY().getY()));
					objectElement.appendChild(entityAnimationMaxPositionY);					
					final Element entityAnimationInitialMoveDirectionOnX = document.createElement("objAnimation_initialMoveDirectionOnX");
					// Initial move directions are cast to int the same way as the bounds, e.g. a
					// value of -1.0 is written as "-1".
					entityAnimationInitialMoveDirectionOnX.appendChild(document.createTextNode("" + (int)obj.getInitialMoveDirections().getX()));
					objectElement.appendChild(entityAnimationInitialMoveDirectionOnX);
					final Element entityAnimationInitialMoveDirectionOnY = document.createElement("objAnimation_initialMoveDirectionOnY");
					entityAnimationInitialMoveDirectionOnY.appendChild(document.createTextNode("" + (int)obj.getInitialMoveDirections().getY()));
					objectElement.appendChild(entityAnimationInitialMoveDirectionOnY);	
					final Element entityAnimationStartDelay = document.createElement("objAnimation_startDelay");
					// startDelay, speed, loopMoves and startFrameIndex are written without casts,
					// so their text is whatever their types print as.
					entityAnimationStartDelay.appendChild(document.createTextNode("" + obj.getStartDelay()));
					objectElement.appendChild(entityAnimationStartDelay);
					final Element entityAnimationSpeed = document.createElement("objAnimation_speed");
					entityAnimationSpeed.appendChild(document.createTextNode("" + obj.getSpeed()));
					objectElement.appendChild(entityAnimationSpeed);										
					final Element entityAnimationLoopMoves = document.createElement("objAnimation_loopMoves");
					entityAnimationLoopMoves.appendChild(document.createTextNode("" + obj.isLoopMoves()));
					objectElement.appendChild(entityAnimationLoopMoves);
					final Element entityAnimationLoopStartIndex = document.createElement("objAnimation_startFrameIndex");
					entityAnimationLoopStartIndex.appendChild(document.createTextNode("" + obj.getStartFrameIndex()));
					objectElement.appendChild(entityAnimationLoopStartIndex);
					// attributes for passthru objects & teleporters
					final Element objPassthruQuantity = document.createElement("obj_passthruQuantity");
					// Passthru and teleporter values are written for every Object entity, not only
					// for passthru objects or teleporters.
					objPassthruQuantity.appendChild(document.createTextNode("" + obj.getPassthruQuantity()));
					objectElement.appendChild(objPassthruQuantity);
					final Element objTeleporterIndex = document.createElement("obj_teleporterIndex");
					objTeleporterIndex.appendChild(document.createTextNode("" + obj.getTeleporterIndex()));
					objectElement.appendChild(objTeleporterIndex);					
					final Element objTeleporterFacingDirection = document.createElement("obj_teleporterFacingDirection");
					objTeleporterFacingDirection.appendChild(document.createTextNode("" + obj.getTeleporterFacingDirection()));
					objectElement.appendChild(objTeleporterFacingDirection);
					// attributes for 'Pre-located Worker'
					final Element prelocatedWorkerSkillName = document.createElement("prelocatedWorker_skill");
					// Every occurrence of " - none -" in getText2() becomes "none". For example, "
					// - none -" is written as "none", and text without that substring passes
					// unchanged.
					prelocatedWorkerSkillName.appendChild(document.createTextNode(obj.getText2().replace(" - none -","none")));
					objectElement.appendChild(prelocatedWorkerSkillName);
					// The four prelocated-worker flags come from isPassable, isSelectable,
					// isMovable and isAutoSteelEnabled, in that order. Any code that reads these
					// tags back must pair them the same way.
					final Element prelocatedWorkerIsClimber = document.createElement("prelocatedWorker_isClimber");
					prelocatedWorkerIsClimber.appendChild(document.createTextNode("" + obj.isPassable()));
					objectElement.appendChild(prelocatedWorkerIsClimber);
					final Element prelocatedWorkerIsFloater = document.createElement("prelocatedWorker_isFloater");
					prelocatedWorkerIsFloater.appendChild(document.createTextNode("" + obj.isSelectable()));
					objectElement.appendChild(prelocatedWorkerIsFloater);
					final Element prelocatedWorkerIsGlider = document.createElement("prelocatedWorker_isGlider");
					prelocatedWorkerIsGlider.appendChild(document.createTextNode("" + obj.isMovable()));
					objectElement.appendChild(prelocatedWorkerIsGlider);
					final Element prelocatedWorkerIsSwimmer = document.createElement("prelocatedWorker_isSwimmer");
					prelocatedWorkerIsSwimmer.appendChild(document.createTextNode("" + obj.isAutoSteelEnabled()));
					objectElement.appendChild(prelocatedWorkerIsSwimmer);	
					// attributes for entities which are drawn after the terrain erasers
					final Element drawLast = document.createElement("drawAfterEraser_drawLast");
					// drawAfterEraser_drawLast is the last child of an Object entity and comes
					// from isObjectDrawnAfterErasers().
					drawLast.appendChild(document.createTextNode("" + obj.isObjectDrawnAfterErasers()));
					objectElement.appendChild(drawLast);
				}
			} // (for)
			
			// actions: selected name index and counter
			final Element action1Index = document.createElement("action1_nameIndex");
			// Each of the ten action slots pairs the selected index of one combo with one fixed
			// level counter: slot 1 with getLevelNbClimbers, and so on up to slot 10 with
			// getLevelNbPlatformers. The index comes from the UI and the counter from level.
			action1Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo1().getSelectedIndex()));
			lvlElement.appendChild(action1Index);
			final Element action1maxCount = document.createElement("action1_counter");
			action1maxCount.appendChild(document.createTextNode("" + level.getLevelNbClimbers()));
			lvlElement.appendChild(action1maxCount);
			
			// Slot 2 pairs combo 2 with getLevelNbFloaters. The same combo and counter pattern
			// repeats through slot 10.
			final Element action2Index = document.createElement("action2_nameIndex");
			action2Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo2().getSelectedIndex()));
			lvlElement.appendChild(action2Index);
			final Element action2maxCount = document.createElement("action2_counter");
			action2maxCount.appendChild(document.createTextNode("" + level.getLevelNbFloaters()));
			lvlElement.appendChild(action2maxCount);
			
			final Element action3Index = document.createElement("action3_nameIndex");
			action3Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo3().getSelectedIndex()));
			lvlElement.appendChild(action3Index);
			final Element action3maxCount = document.createElement("action3_counter");
			action3maxCount.appendChild(document.createTextNode("" + level.getLevelNbBombers()));
			lvlElement.appendChild(action3maxCount);
			
			final Element action4Index = document.createElement("action4_nameIndex");
			action4Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo4().getSelectedIndex()));
			lvlElement.appendChild(action4Index);
			final Element action4maxCount = document.createElement("action4_counter");
			action4maxCount.appendChild(document.createTextNode("" + level.getLevelNbBlockers()));
			lvlElement.appendChild(action4maxCount);
			
			final Element action5Index = document.createElement("action5_nameIndex");
			action5Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo5().getSelectedIndex()));
			lvlElement.appendChild(action5Index);
			final Element action5maxCount = document.createElement("action5_counter");
			action5maxCount.appendChild(document.createTextNode("" + level.getLevelNbBuilders()));
			lvlElement.appendChild(action5maxCount);
			
			final Element action6Index = document.createElement("action6_nameIndex");
			action6Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo6().getSelectedIndex()));
			lvlElement.appendChild(action6Index);
			final Element action6maxCount = document.createElement("action6_counter");
			action6maxCount.appendChild(document.createTextNode("" + level.getLevelNbBashers()));
			lvlElement.appendChild(action6maxCount);
			
			// Slot 7 takes its counter from getLevelNbMiners and slot 8 from getLevelNbDiggers,
			// following the same pairing.
			final Element action7Index = document.createElement("action7_nameIndex");
			action7Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo7().getSelectedIndex()));
			lvlElement.appendChild(action7Index);
			final Element action7maxCount = document.createElement("action7_counter");
			action7maxCount.appendChild(document.createTextNode("" + level.getLevelNbMiners()));
			lvlElement.appendChild(action7maxCount);
			
			final Element action8Index = document.createElement("action8_nameIndex");
			action8Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo8().getSelectedIndex()));
			lvlElement.appendChild(action8Index);
			final Element action8maxCount = document.createElement("action8_counter");
			action8maxCount.appendChild(document.createTextNode("" + level.getLevelNbDiggers()));
			lvlElement.appendChild(action8maxCount);
			
			final Element action9Index = document.createElement("action9_nameIndex");
			action9Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo9().getSelectedIndex()));
			lvlElement.appendChild(action9Index);
			final Element action9maxCount = document.createElement("action9_counter");
			action9maxCount.appendChild(document.createTextNode("" + level.getLevelNbWalkers()));
			lvlElement.appendChild(action9maxCount);
			
			// Slot 10 closes the action list, and all twenty action elements are direct children
			// of "level" after entities.
			final Element action10Index = document.createElement("action10_nameIndex");
			action10Index.appendChild(document.createTextNode("" + form.toolController.getActionCombo10().getSelectedIndex()));
			lvlElement.appendChild(action10Index);
			final Element action10maxCount = document.createElement("action10_counter");
			action10maxCount.appendChild(document.createTextNode("" + level.getLevelNbPlatformers()));
			lvlElement.appendChild(action10maxCount);
			
			// global editor flags
			final Element gridSizeX = document.createElement("grid_snapX");
			// Unlike the background color, the snap texts are written without trimming, so any
			// spaces typed in the fields reach the file.
			gridSizeX.appendChild(document.createTextNode(form.sidePanel.getSnapWidthField().getText()));
			lvlElement.appendChild(gridSizeX);
			final Element gridSizeY = document.createElement("grid_snapY");
			gridSizeY.appendChild(document.createTextNode(form.sidePanel.getSnapHeightField().getText()));
			lvlElement.appendChild(gridSizeY);
			final Element isLevelBoundedOnX = document.createElement("bordersOnX");
			// The border flags come from side-panel checkboxes and are written as "true" or
			// "false".
			isLevelBoundedOnX.appendChild(document.createTextNode(form.sidePanel.getBordersOnXCheck().isSelected()+""));
			lvlElement.appendChild(isLevelBoundedOnX);
			final Element isLevelBoundedOnY = document.createElement("bordersOnY");
			isLevelBoundedOnY.appendChild(document.createTextNode(form.sidePanel.getBordersOnYCheck().isSelected()+""));
			lvlElement.appendChild(isLevelBoundedOnY);
			
			// build the app-independent byte-array containing the XML data...
    	final TransformerFactory transformerFactory = TransformerFactory.newInstance();
    	// newTransformer() with no stylesheet gives an identity transform that copies the DOM to
    	// the stream using default output properties. No indentation is requested, so the XML is
    	// written without added line breaks.
    	final Transformer transformer = transformerFactory.newTransformer();		
    	final DOMSource source = new DOMSource(document); 
    	final ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	final StreamResult result = new StreamResult(bos);
    	// Any serialization failure surfaces here as a TransformerException and leaves
    	// xmlToByteArray null.
    	transformer.transform(source,result);			
    	// ByteArrayOutputStream holds its data in memory, so flush and close do not discard it,
    	// and toByteArray still returns the full content afterwards.
    	try { bos.flush(); bos.close(); } catch (IOException e) { e.printStackTrace(); }
    	xmlToByteArray = bos.toByteArray();  				
    }
    catch (ParserConfigurationException e) { System.out.println("writeXmlIntoByteArray() #1"); e.printStackTrace(); }
    catch (TransformerException e) { System.out.println("writeXmlIntoByteArray() #2"); e.printStackTrace(); }
    
    // Returns the complete XML bytes, or null if a ParserConfigurationException or
    // TransformerException was caught. Other runtime exceptions are not caught here and propagate
    // to writeLevel's caller.
    return xmlToByteArray;
  }	
}
