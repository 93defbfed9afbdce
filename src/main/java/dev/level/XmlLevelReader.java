/*
 * Parses the level file with the JDK DOM parser and copies its values into the level model and the
 * editor's controls. The order is fixed: level settings first, then the tileset choice, then one
 * entity per entity element, then the skill counters, then the snap and border settings. The
 * tileset box is set before any entity is added because each entity is built from the selected
 * tileset. Any exception along the way stops reading and yields false, and whatever was already
 * set stays in place. On success, the per-category counts built up by readEntity are printed.
 */
package dev.level;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a native .xml level, as LevelXmlWriter writes it, into the level and the editor.
 */
public final class XmlLevelReader extends LevelFileLoader
{

    public XmlLevelReader( final EditorWindow game, final String absolutePath ) {

        // The third constructor argument is passed as null; fileName, level and game used below
        // are fields of the base class.
        super( game, absolutePath, null );
    }

    /**
     * Reads the level settings, the entities, the skill counters and the editor's snap settings.
     * Returns false if the file cannot be read or parsed, or if a number fails to parse.
     */
    public final boolean readNativeLevel()
    {
        System.out.println("DEBUG_ReadNativeXMLFile() : reading native .xml file");

        try
        {
            // These three features stop the parser from loading external general entities,
            // external parameter entities and external DTDs, so only the named file is read. If
            // the parser does not support a feature, setFeature throws
            // ParserConfigurationException, which the catch turns into false.
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
            final Document document = factory.newDocumentBuilder().parse( new File(fileName) );
            // Only the first level element is used. If there is none, item(0) is null and the next
            // line throws NullPointerException, ending the read with false.
            final Element lvlElement = (Element) document.getElementsByTagName("level").item(0);

            // level_id is an attribute of the level element, while every other setting is a child
            // element read through text().
            level.setLevelId( Integer.parseInt(lvlElement.getAttribute("level_id")) );
            level.setLevelName( text(lvlElement, "level_name") );
            level.setLevelAuthor( text(lvlElement, "level_author") );

            // eight slots, each written followed by ';'
            final String[] strTabTags = text(lvlElement, "level_tags").split(";", -1);
            for( int i = 0; i < 8; i++ )
            {
                // A short list is padded with empty tags. For example, "a;b" splits into 2 parts,
                // so slots 2 to 7 get "". "a;b;c;d;e;f;g;h;" splits into 9 parts, and the trailing
                // empty part is ignored.
                level.getLevelTags()[i] = (i < strTabTags.length) ? strTabTags[i] : "";
            }

            final String bgColor = text(lvlElement, "level_background_color");
            // An empty color text leaves the level's current background as it was.
            if( bgColor.length() > 0 )
            {
                level.setBackgroundColorFromHex( bgColor, "ReadNativeXMLFile.readNativeLevel(): value=" + bgColor );
            }
            level.setLevelStartWalkingDirection( text(lvlElement, "level_walk_direction") );

            //Note: As for .ini files, a style typed in the custom style field takes precedence over the file's value
            String value = text(lvlElement, "tileset").toLowerCase();
            if( game.getHelperItem().getTilesetField().getText().trim().length() > 0 )
            {
                value = game.getHelperItem().getTilesetField().getText().trim().toLowerCase();
            }
            boolean found = false;
            int index = 1;  //Note: Skip 1st item
            // The search stops at the first match, leaving index on that item. With no match,
            // index ends one past the last item and is reset below.
            while( (index <= game.entityController.getTilesetBox().getItemCount()-1) && (found==false) )
            {
                // compareTo is case-sensitive and value was lowercased, so only items spelled in
                // lowercase can ever match.
                found = ( 0 == (((String) game.entityController.getTilesetBox().getItemAt(index)).toString().compareTo(value)) );
                if( !found )
                {
                    index++;
                }
            }
            if( !found )
            {
                JOptionPane.showMessageDialog(null, "Unable to locate custom tileset '" + value + "'.\r\nLevel will be loaded using the 'dirt' tileset.", "Error!", JOptionPane.ERROR_MESSAGE);
                // Index 1 is the first item the search looks at.
                index = 1;
            }
            level.setLevelStyle(index);
            // The tileset is selected before the entities are added, so they are found in it.
            game.entityController.getTilesetBox().setSelectedIndex(level.getLevelStyle());

            // Numbers go to Integer.parseInt untrimmed, so text with surrounding spaces or
            // newlines, such as " 40", throws and ends the read with false.
            level.setNbPeopleOutAtStart( Integer.parseInt(text(lvlElement, "nb_out")) );
            level.setNbPeopleToRescue( Integer.parseInt(text(lvlElement, "nb_rescue")) );
            level.setLevelReleaseRateIni( Integer.parseInt(text(lvlElement, "release_rate_ini")) );
            level.setLevelReleaseRateMax( Integer.parseInt(text(lvlElement, "release_rate_max")) );
            level.setLevelTimeLimit( Integer.parseInt(text(lvlElement, "time")) );
            level.setLevelDifficulty( Integer.parseInt(text(lvlElement, "difficulty")) );
            level.setPassword( text(lvlElement, "password") );
            // parseBoolean never throws: anything other than "true", in any letter case, gives
            // false.
            level.setWrapModeHorizontalEnabled( Boolean.parseBoolean(text(lvlElement, "wrap_mode_horizontal")) );
            level.setWrapModeVerticalEnabled( Boolean.parseBoolean(text(lvlElement, "wrap_mode_vertical")) );
            level.setDescription( text(lvlElement, "level_description") );
            level.setSpoilerMessage( text(lvlElement, "spoiler_message") );
            level.setStartPosX( Integer.parseInt(text(lvlElement, "start_posX")) );
            level.setStartPosY( Integer.parseInt(text(lvlElement, "start_posY")) );

            // getElementsByTagName returns every entity descendant in document order, so entities
            // are added in file order.
            final NodeList entities = lvlElement.getElementsByTagName("entity");
            for( int i = 0; i < entities.getLength(); i++ )
            {
                readEntity( (Element) entities.item(i) );
            }

            // The counters are read only after every entity has been added, so a failing entity
            // element leaves them at their previous values.
            level.setLevelNbClimbers( Integer.parseInt(text(lvlElement, "action1_counter")) );
            level.setLevelNbFloaters( Integer.parseInt(text(lvlElement, "action2_counter")) );
            level.setLevelNbBombers( Integer.parseInt(text(lvlElement, "action3_counter")) );
            level.setLevelNbBlockers( Integer.parseInt(text(lvlElement, "action4_counter")) );
            level.setLevelNbBuilders( Integer.parseInt(text(lvlElement, "action5_counter")) );
            level.setLevelNbBashers( Integer.parseInt(text(lvlElement, "action6_counter")) );
            level.setLevelNbMiners( Integer.parseInt(text(lvlElement, "action7_counter")) );
            level.setLevelNbDiggers( Integer.parseInt(text(lvlElement, "action8_counter")) );
            level.setLevelNbWalkers( Integer.parseInt(text(lvlElement, "action9_counter")) );
            level.setLevelNbPlatformers( Integer.parseInt(text(lvlElement, "action10_counter")) );

            // The snap sizes are put into the fields as raw text and are not parsed or checked
            // here.
            game.sidePanel.getSnapWidthField().setText( text(lvlElement, "grid_snapX") );
            game.sidePanel.getSnapHeightField().setText( text(lvlElement, "grid_snapY") );
            game.sidePanel.getBordersOnXCheck().setSelected( Boolean.parseBoolean(text(lvlElement, "bordersOnX")) );
            game.sidePanel.getBordersOnYCheck().setSelected( Boolean.parseBoolean(text(lvlElement, "bordersOnY")) );
        }
        catch(final Exception e)
        {
            // An unreadable file, bad XML or a malformed number ends reading with failure.
            // Entities added before that point stay in the level.
            System.out.println("readNativeLevel()");
            e.printStackTrace();
            return false;
        }

        // Reached only when no exception occurred. The counts include only the entities that
        // readEntity actually added.
        System.out.println("\n === XML parsing: finished. (cptTerrains=" + level.getNbTerrainsInLevel() + ", cptObjects=" + level.getNbObjectsInLevel() + ", cptSteel=" + level.getNbSteelInLevel() + ") ===\n");

        return true;
    }

    /**
     * Adds one entity element's entity to the level, with the flags written for its category.
     */
    private void readEntity( final Element e )
    {
        // valueOf needs the exact, case-sensitive constant name. Any other text throws
        // IllegalArgumentException, which ends the whole read in readNativeLevel's catch.
        final ItemCategory type = ItemCategory.valueOf( text(e, "type") );
        final Point position = new Point( Integer.parseInt(text(e, "posX")), Integer.parseInt(text(e, "posY")) );

        // The entity is created and added to the level through AddEntityAction, using the position
        // read above and the tileset index from the element.
        final EntityInLevel entity = new AddEntityAction( game ).addTilesetEntity( Integer.parseInt(text(e, "indexInTileset")), type, position, false, false );

        // A null result skips the element quietly: none of its flags is read and no counter is
        // raised.
        if( null == entity )
        {
            return;
        }

        // These four flags are read for every category, so every entity element must carry them.
        entity.setLocked( Boolean.parseBoolean(text(e, "stateLocked")) );
        entity.setUpDownInverted( Boolean.parseBoolean(text(e, "invertedUpDown")) );
        entity.setLeftRightInverted( Boolean.parseBoolean(text(e, "invertedLeftRight")) );
        entity.setNoOverwrite( Boolean.parseBoolean(text(e, "noOverwrite")) );

        if( type == ItemCategory.Steel )
        {
            // Only steel takes its size from the file. Terrains and objects keep the size their
            // tileset entry gave them.
            entity.setSize( new Dimension( Integer.parseInt(text(e, "width")), Integer.parseInt(text(e, "height")) ) );

            // Each category's counter is raised only here, after the entity exists, so the printed
            // totals match the added entities.
            level.setNbSteelInLevel( level.getNbSteelInLevel() + 1 );
        }
        else if( type == ItemCategory.Terrain )
        {
            entity.setEraser( Boolean.parseBoolean(text(e, "eraser")) );
            entity.setBackground( Boolean.parseBoolean(text(e, "backgroundEntity")) );
            entity.setForeground( Boolean.parseBoolean(text(e, "foregroundEntity")) );
            // shrinkFactor and rotationAngle are whole numbers, so a missing or non-numeric value
            // ends the read like any other number.
            entity.setShrink( Integer.parseInt(text(e, "shrinkFactor")) );
            entity.setRotationAngle( Integer.parseInt(text(e, "rotationAngle")) );
            entity.setOneWayEnabledTerrain( Boolean.parseBoolean(text(e, "oneWayEnabledTerrain")) );
            entity.setSteelEnabledTerrain( Boolean.parseBoolean(text(e, "steelEnabledTerrain")) );

            level.setNbTerrainsInLevel( level.getNbTerrainsInLevel() + 1 );
        }
        else if( type == ItemCategory.Object )
        {
            entity.setOnlyOnTerrain( Boolean.parseBoolean(text(e, "onlyOnTerrain")) );
            entity.setMinMaxX( new Point( Integer.parseInt(text(e, "objAnimation_minPositionX")), Integer.parseInt(text(e, "objAnimation_maxPositionX")) ) );
            entity.setMinMaxY( new Point( Integer.parseInt(text(e, "objAnimation_minPositionY")), Integer.parseInt(text(e, "objAnimation_maxPositionY")) ) );
            entity.setInitialMoveDirections( new Point( Integer.parseInt(text(e, "objAnimation_initialMoveDirectionOnX")), Integer.parseInt(text(e, "objAnimation_initialMoveDirectionOnY")) ) );
            entity.setStartDelay( Integer.parseInt(text(e, "objAnimation_startDelay")) );
            entity.setSpeed( Integer.parseInt(text(e, "objAnimation_speed")) );
            entity.setLoopMoves( Boolean.parseBoolean(text(e, "objAnimation_loopMoves")) );
            entity.setStartFrameIndex( Integer.parseInt(text(e, "objAnimation_startFrameIndex")) );
            entity.setPassthruQuantity( Integer.parseInt(text(e, "obj_passthruQuantity")) );
            entity.setTeleporterIndex( Integer.parseInt(text(e, "obj_teleporterIndex")) );
            entity.setTeleporterFacingDirection( Integer.parseInt(text(e, "obj_teleporterFacingDirection")) );
            // The writer stores the combo placeholder " - none -" as "none".
            final String skill = text(e, "prelocatedWorker_skill");
            entity.setText( skill.equals("none") ? " - none -" : skill );
            // The climber, floater, glider and swimmer tags go, in that order, to setPassable,
            // setSelectable, setMovable and setAutoSteelEnabled.
            entity.setPassable( Boolean.parseBoolean(text(e, "prelocatedWorker_isClimber")) );
            entity.setSelectable( Boolean.parseBoolean(text(e, "prelocatedWorker_isFloater")) );
            entity.setMovable( Boolean.parseBoolean(text(e, "prelocatedWorker_isGlider")) );
            entity.setAutoSteelEnabled( Boolean.parseBoolean(text(e, "prelocatedWorker_isSwimmer")) );
            entity.setObjectDrawnAfterErasers( Boolean.parseBoolean(text(e, "drawAfterEraser_drawLast")) );

            level.setNbObjectsInLevel( level.getNbObjectsInLevel() + 1 );
        }
    }

    /**
     * Text of the first element with this tag under the given element.
     */
    private static String text( final Element parent, final String tag )
    {
        // This returns the first match in document order among all descendants, not only direct
        // children. When the tag is absent, item(0) is null and getTextContent throws
        // NullPointerException, which readNativeLevel's catch turns into false.
        return parent.getElementsByTagName(tag).item(0).getTextContent();
    }
}
