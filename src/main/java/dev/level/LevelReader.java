/*
 * Parses a level written as text lines of "key = value" pairs, taken from an in-memory string or
 * from a file, and applies each entry to the inherited level model and to the editor window.
 * Setting keys are matched by prefix and passed to the level's setters. The style key also selects
 * an entry in the window's tileset combo box. Terrain, object and steel lines become entities
 * through AddEntityAction, and their flags, motion settings or sizes are then set; the level's
 * matching counter rises by one for each entity created. Reading stops at the first malformed
 * number or short entry, and entities added before that point remain in the level.
 */
package dev.level;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

/**
 * Adds one parsing routine to LevelFileLoader, working through the inherited game, level, buffer
 * and fileName members, which it uses but does not declare.
 */
public final class LevelReader extends LevelFileLoader
{

    /**
     * Only forwards the editor window, the file path and the optional source text to
     * LevelFileLoader; no parsing happens until readLevelFile2 is called.
     */
    public LevelReader( final EditorWindow game, final String absolutePath, final String codeToParse ) {

        super( game, absolutePath, codeToParse );
    }

    /**
     * Reads level settings and terrain, object and steel entries line by line into the level and
     * the editor. Returns false if the source cannot be opened or read, if a number fails to
     * parse, or if an entry has too few fields.
     */
    public final boolean readLevelFile2()
    {
        System.out.println("DEBUG_ReadLemminiFile() : reading Lemmini's .ini file");

        // Stays null when opening the source fails, which the finally block checks before closing.
        BufferedReader inFileBR = null;

        // Counts lines that split into at least two tokens, including lines whose key is ignored
        // or unrecognised; comments, blank lines and lines without "= " are not counted. Only the
        // closing debug line reads it.
        int cptLines = 0;

        // Starts true and is cleared only by the three catch blocks below, so skipped lines and
        // entities that could not be created leave it true.
        boolean success = true;

        try
        {
            // A non-blank in-memory text wins over the path, so fileName is read only when buffer
            // is null or holds nothing but whitespace.
            if( (null != buffer) && (buffer.trim().length() > 0))
            {
                // getBytes and InputStreamReader are both called without a charset, so the text
                // passes through the platform default encoding in both directions.
                final ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer.getBytes());
                inFileBR = new BufferedReader( new InputStreamReader(inputStream));
            }
            else
            {
                // Throws FileNotFoundException if the path cannot be opened, leaving inFileBR null
                // for the finally block.
                inFileBR = new BufferedReader( new FileReader(fileName) );
            }

            String strLigne = null;

            while( (strLigne = inFileBR.readLine()) != null )
            {
                // Trimming first lets indented comments be recognised and makes a whitespace-only
                // line count as blank.
                strLigne = strLigne.trim();

                if( strLigne.startsWith("#") )
                {
                    continue;
                }
                if( strLigne.length() == 0 )
                {
                    continue;
                }

                // Splitting on "= " (equals plus a space) keeps any space before the sign in the
                // key and requires a space after it. For "numLemmings = 50" the tokens are
                // "numLemmings " and "50", while "numLemmings=50" yields one token and is skipped.
                // Because the line was trimmed, "name =" with nothing after it also yields one
                // token. Only the second token is used, so a value containing "= " is cut at that
                // point.
                final String[] strTabKeyValue = strLigne.split("= ");
                System.out.println(strLigne + ", tokens.length=" + strTabKeyValue.length);

                if( strTabKeyValue.length >= 2 )
                {
                    String key = strTabKeyValue[0];
                    // The value is not trimmed on its left, so for the numeric keys below an extra
                    // space after "= " makes Integer.valueOf throw NumberFormatException, which
                    // ends reading with failure.
                    String value = strTabKeyValue[1];

                    System.out.println(" - key  =[" + key + "]");
                    System.out.println(" - value=[" + value + "]\n");

                    // Keys are tested with startsWith in this order, so wherever one key is a
                    // prefix of another the longer one must come first: hash_trunk before hash,
                    // releaseRateMax before releaseRate. The trailing space left on the key by the
                    // split does not affect these prefix tests.
                    if( key.startsWith("hash_trunk") )
                    {
                        level.setLevelHashRedux(value);
                    }
                    else if( key.startsWith("hash") )
                    {
                        level.setLevelHash(value);
                    }
                    else if( key.startsWith("releaseRateMax") )
                    {
                        level.setLevelReleaseRateMax(Integer.valueOf(value));
                    }
                    else if( key.startsWith("releaseRate") )
                    {
                        level.setLevelReleaseRateIni(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numLemmings") )
                    {
                        level.setNbPeopleOutAtStart(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numToRescue") )
                    {
                        level.setNbPeopleToRescue(Integer.valueOf(value));
                    }
                    else if( key.startsWith("timeLimit") )
                    {
                        // The value is multiplied by 60 before it is stored, so 5 in the file
                        // becomes 300 in the level.
                        int timeLimit = Integer.parseInt(value);
                        timeLimit *= 60;
                        level.setLevelTimeLimit(timeLimit);
                    }
                    else if( key.startsWith("numClimbers") )
                    {
                        level.setLevelNbClimbers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numFloaters") )
                    {
                        level.setLevelNbFloaters(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numBombers") )
                    {
                        level.setLevelNbBombers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numBlockers") )
                    {
                        level.setLevelNbBlockers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numBuilders") )
                    {
                        level.setLevelNbBuilders(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numBashers") )
                    {
                        level.setLevelNbBashers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numMiners") )
                    {
                        level.setLevelNbMiners(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numDiggers") )
                    {
                        level.setLevelNbDiggers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numWalkers") )
                    {
                        level.setLevelNbWalkers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numPlatformers") )
                    {
                        level.setLevelNbPlatformers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numGliders") )
                    {
                        level.setLevelNbGliders(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numFencers") )
                    {
                        level.setLevelNbFencers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numStackers") )
                    {
                        level.setLevelNbStackers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numFlyers") )
                    {
                        level.setLevelNbFlyers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numDownBuilders") )
                    {
                        level.setLevelNbDownBuilders(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numStoners") )
                    {
                        level.setLevelNbStoners(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numGrenaders") )
                    {
                        level.setLevelNbGrenadiers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numSpearers") )
                    {
                        level.setLevelNbSpearers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numLaserers") )
                    {
                        level.setLevelNbLaserers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numShimmiers") )
                    {
                        level.setLevelNbShimmers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numJumpers") )
                    {
                        level.setLevelNbJumpers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numSliders") )
                    {
                        level.setLevelNbSliders(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numDisarmers") )
                    {
                        level.setLevelNbDisarmers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numSplitters") )
                    {
                        level.setLevelNbSplitters(Integer.valueOf(value));
                    }
                    else if( key.startsWith("numSwimmers") )
                    {
                        level.setLevelNbSwimmers(Integer.valueOf(value));
                    }
                    else if( key.startsWith("xPos") )
                    {
                        level.setStartPosX(Integer.valueOf(value));
                    }
                    else if( key.startsWith("style") )
                    {
                        value = value.toLowerCase();    //Note: Tileset CBB contains lowercase values!

                        System.out.println("key=" + key + ", value=" + value);

                        //Note: A style typed in the custom style field takes precedence over the file's value
                        if( game.getHelperItem().getTilesetField().getText().trim().length() > 0 )
                        {
                            value = game.getHelperItem().getTilesetField().getText().trim().toLowerCase();
                        }

                        boolean found = false;

                        int index = 1;  //Note: Skip 1st item

                        //Note: Search the tileset combo box for the style; if not found, fall back to index 1 (dirt)
                        while( (index <= game.entityController.getTilesetBox().getItemCount()-1) && (found==false) )
                        {
                            System.out.println("index=" + index + ", " + ((String) game.entityController.getTilesetBox().getItemAt(index)).toString() + "==" + value + "(" + ((String) game.entityController.getTilesetBox().getItemAt(index)).toString().compareTo(value) + "), nbItemsInComboBox=" + game.entityController.getTilesetBox().getItemCount());
                            // The comparison is exact and case-sensitive, which is why the file
                            // value and the field text were both lowercased. Example: if the value
                            // equals the item at index 2, the first pass fails at index 1, index
                            // becomes 2, the second pass matches and the loop ends with found
                            // true.
                            found = (index < game.entityController.getTilesetBox().getItemCount()) && ( 0 == (((String) game.entityController.getTilesetBox().getItemAt(index)).toString().compareTo(value)) );
                            if( !found )
                            {
                                index++;
                            }
                        }

                        if( !found )
                        {
                            // showMessageDialog is modal, so parsing waits until the user
                            // dismisses the message; the style then falls back to combo index 1.
                            JOptionPane.showMessageDialog(null, "Unable to locate custom tileset '" + value + "'.\r\nLevel will be loaded using the 'dirt' tileset.", "Error!", JOptionPane.ERROR_MESSAGE);
                            index = 1;
                        }

                        // The level stores the combo index rather than the style text, and the
                        // combo box is then set to that same index so the window shows the chosen
                        // tileset.
                        level.setLevelStyle(index);
                        System.out.println("==========================================================> LEVEL_STYLE=" + level.getLevelStyle());

                        game.entityController.getTilesetBox().setSelectedIndex(level.getLevelStyle());
                    }
                    else if( key.startsWith("name") )
                    {
                        level.setLevelName(value);
                    }
                    else if( key.startsWith("wrap_mode_horizontal") )
                    {
                        // Boolean.valueOf yields true only for "true" in any letter case; any
                        // other text turns the setting off without an error.
                        level.setWrapModeHorizontalEnabled(Boolean.valueOf(value));
                    }
                    else if( key.startsWith("wrap_mode_vertical") )
                    {
                        level.setWrapModeVerticalEnabled(Boolean.valueOf(value));
                    }
                    else if( key.startsWith("self_destruction_speed") )
                    {
                        level.setSelfdestructionSpeed(Integer.valueOf(value));
                    }
                    else if( key.startsWith("self_destruction_start_line") )
                    {
                        level.setSelfdestructionStartLine(Integer.valueOf(value));
                    }
                    else if( key.startsWith("description") )
                    {
                        level.setDescription(value);
                    }
                    else if( key.startsWith("intro_message") )
                    {
                        level.setSpoilerMessage(value);
                    }
                    else if( key.startsWith("author") )
                    {
                        level.setLevelAuthor(value);
                    }
                    else if( key.startsWith("tags") )
                    {
                        // Clears all eight tag slots before filling them, so a tags line replaces
                        // earlier tags instead of merging with them. getLevelTags must return at
                        // least eight slots; these resets sit outside the inner try, so a shorter
                        // array throws into the outer catch and ends reading with failure.
                        level.getLevelTags()[0] = "";
                        level.getLevelTags()[1] = "";
                        level.getLevelTags()[2] = "";
                        level.getLevelTags()[3] = "";
                        level.getLevelTags()[4] = "";
                        level.getLevelTags()[5] = "";
                        level.getLevelTags()[6] = "";
                        level.getLevelTags()[7] = "";

                        try {
                            // split drops trailing empty strings, so "a;b;c" fills slots 0 to 2
                            // and "a;;" fills only slot 0. Tokens past the eighth are ignored, and
                            // tag text keeps any spaces around the semicolons.
                            final String[] strTabTags = value.split(";");

                            if (strTabTags != null) {
                                if ((strTabTags.length > 0) && (strTabTags[0] != null)) {
                                    level.getLevelTags()[0] = strTabTags[0];
                                }
                                if ((strTabTags.length >= 2) && (strTabTags[1] != null)) {
                                    level.getLevelTags()[1] = strTabTags[1];
                                }
                                if ((strTabTags.length >= 3) && (strTabTags[2] != null)) {
                                    level.getLevelTags()[2] = strTabTags[2];
                                }
                                if ((strTabTags.length >= 4) && (strTabTags[3] != null)) {
                                    level.getLevelTags()[3] = strTabTags[3];
                                }
                                if ((strTabTags.length >= 5) && (strTabTags[4] != null)) {
                                    level.getLevelTags()[4] = strTabTags[4];
                                }
                                if ((strTabTags.length >= 6) && (strTabTags[5] != null)) {
                                    level.getLevelTags()[5] = strTabTags[5];
                                }
                                if ((strTabTags.length >= 7) && (strTabTags[6] != null)) {
                                    level.getLevelTags()[6] = strTabTags[6];
                                }
                                if ((strTabTags.length >= 8) && (strTabTags[7] != null)) {
                                    level.getLevelTags()[7] = strTabTags[7];
                                }
                            }
                        }
                        catch(final Exception ex)
                        {

                        }
                    }
                    else if( key.startsWith("bgcolor") )
                    {
                        // Passes the raw hex text on; how it is parsed and what happens on bad
                        // input is decided by setBackgroundColorFromHex.
                        level.setBackgroundColorFromHex( value, "ReadLemminiFile.readLevelFile(): value=" + value );
                    }
                    else if( key.startsWith("walk_direction") )
                    {
                        level.setLevelStartWalkingDirection(value);
                    }
                    else if( key.startsWith("advanced_mode") )
                    {
                        //Note: Ignored
                    }
                    else if( strLigne.contains("terrain_") )
                    {
                        // Fields are id, x, y and modifier; a fifth field (rotation) and a sixth
                        // (shrink) are optional. Fewer than four fields throws
                        // ArrayIndexOutOfBoundsException, which ends reading with failure.
                        final String[] strTabCsv = value.split(",");

                        // The terrain, object and steel branches test the whole line with
                        // contains, not the key, and come after every key prefix, so a line
                        // becomes an entity only when no earlier prefix matched its key. Example:
                        // "terrain_3 = 12, 40, 80, 0" gives piece 12 at x 40, y 80.
                        final int[] nbTabCsv = new int[3];
                        nbTabCsv[0] = Integer.parseInt(strTabCsv[0].trim());
                        nbTabCsv[1] = Integer.parseInt(strTabCsv[1].trim());
                        nbTabCsv[2] = Integer.parseInt(strTabCsv[2].trim());

                        //Note: We trim, because the value may have leading spaces, ex. " 135"
                        String strTerrainModifier = strTabCsv[3].trim();

                        //Note: We extract 3 chars, starting at position 0:
                        if( strTerrainModifier.length() > 3 )
                        {
                            // Example: a fourth field of " 136abc" is trimmed to "136abc" and then
                            // cut to "136".
                            strTerrainModifier = strTerrainModifier.substring( 0, 3 );
                        }

                        strTerrainModifier = strTerrainModifier.trim();

                        //Note: Drop a trailing non-digit char
                        if( (strTerrainModifier.length() == 3) && ((strTerrainModifier.charAt(2) < '0') || (strTerrainModifier.charAt(2) > '9')) )
                        {
                            // Only the last kept character is tested: "13a" becomes "13" and "9a"
                            // becomes "9", while a non-digit earlier in the text, as in "1a5",
                            // still reaches parseInt and ends reading with failure.
                            strTerrainModifier = ("" + strTerrainModifier.charAt(0)) + strTerrainModifier.charAt(1);
                        }
                        else if( (strTerrainModifier.length() == 2) && ((strTerrainModifier.charAt(1) < '0') || (strTerrainModifier.charAt(1) > '9')) )
                        {
                            strTerrainModifier = "" + strTerrainModifier.charAt(0);
                        }

                        int nbModifier = Integer.parseInt(strTerrainModifier.trim());

                        //Note: 5th field optional:
                        int nbRotationAngle = 0;
                        if( strTabCsv.length >= 5 )
                        {
                            nbRotationAngle = Integer.parseInt(strTabCsv[4].trim());
                        }

                        //Note: 6th field optional:
                        int nbShrink = 1;
                        if( strTabCsv.length >= 6 )
                        {
                            nbShrink = Integer.parseInt(strTabCsv[5].trim());
                        }

                        System.out.println("\n - LemminiLevelData_terrain (" + level.getNbTerrainsInLevel() + "): #=" + nbTabCsv[0] + "(level_style=" + level.getLevelStyle() + "), xPos=" + nbTabCsv[1] + ", yPos=" + nbTabCsv[2] + ", modifier=" + nbModifier);

                        // When no entity is returned the line is skipped: no flags are set, the
                        // counter is unchanged and success stays true.
                        final EntityInLevel entity = new AddEntityAction( game ).addTilesetEntity( nbTabCsv[0], ItemCategory.Terrain, new Point( nbTabCsv[1], nbTabCsv[2] ), false, false );

                        if( null != entity )
                        {
                            System.out.println("\n *** modifier=" + nbModifier + "***");

                            //Note: Modifiers are bit flags and may be combined

                            //SteelEnabled:
                            if( (nbModifier & 128) != 0 )
                            {
                                // Each flag is tested with its own mask, so subtracting a handled
                                // bit leaves only the remaining bits and never changes a later
                                // test. Example: 136 is 128 plus 8, giving steel on, one-way off
                                // and no-overwrite on; the values 16 and 1 set nothing.
                                entity.setSteelEnabledTerrain(true);
                                nbModifier -= 128;
                            }
                            else
                            {
                                // Steel and one-way are written in both cases, while the flags
                                // below are only ever switched on here and otherwise keep the
                                // value the new entity already had.
                                entity.setSteelEnabledTerrain(false);
                            }

                            //OnewayEnabled:
                            if( (nbModifier & 64) != 0 )
                            {
                                entity.setOneWayEnabledTerrain(true);
                                nbModifier -= 64;
                            }
                            else
                            {
                                entity.setOneWayEnabledTerrain(false);
                            }

                            //LeftRightInverted:
                            if( (nbModifier & 32) != 0 )
                            {
                                entity.setLeftRightInverted(true);
                                nbModifier -= 32;
                            }

                            //NoOverwrite:
                            if( (nbModifier & 8) != 0 )
                            {
                                entity.setNoOverwrite(true);
                                nbModifier -= 8;
                            }

                            //UpDownInverted:
                            if( (nbModifier & 4) != 0 )
                            {
                                entity.setUpDownInverted(true);
                                nbModifier -= 4;
                            }

                            //Eraser:
                            if( (nbModifier & 2) != 0 )
                            {
                                // The eraser bit is not subtracted; nothing after this point reads
                                // nbModifier.
                                entity.setEraser(true);
                            }

                            //NoOverwrite & Eraser can't be used simultaneously
                            if( entity.isEraser() && entity.isNoOverwrite() )
                            {
                                // Example: modifier 10 is 8 plus 2, so both flags are first set
                                // above and then both cleared here, leaving a plain terrain piece.
                                entity.setNoOverwrite(false);
                                entity.setEraser(false);
                            }

                            // The defaults of 0 and 1 are used when the fifth and sixth fields are
                            // absent, so every created terrain gets both values written.
                            entity.setRotationAngle( nbRotationAngle );
                            entity.setShrink( nbShrink );

                            // This method never resets the counter, so it also includes any
                            // terrains counted before the call.
                            level.setNbTerrainsInLevel( level.getNbTerrainsInLevel() + 1 );
                        }
                    }
                    else if( strLigne.contains("object_") )
                    {
                        // The first five fields (id, x, y, attribute, inverted) are required.
                        // Fewer than five fields throws ArrayIndexOutOfBoundsException, which
                        // ends reading with failure.
                        final String[] strTabCsv = value.split(",");

                        // The id, x and y go to addTilesetEntity, while the attribute and inverted
                        // values are applied only once the entity exists.
                        final int[] nbTabCsv = new int[5];
                        nbTabCsv[0] = Integer.parseInt(strTabCsv[0].trim());
                        nbTabCsv[1] = Integer.parseInt(strTabCsv[1].trim());
                        nbTabCsv[2] = Integer.parseInt(strTabCsv[2].trim());
                        nbTabCsv[3] = Integer.parseInt(strTabCsv[3].trim());
                        nbTabCsv[4] = Integer.parseInt(strTabCsv[4].trim());

                        //Default values:
                        int x1_minMaxX = 0;
                        int y1_minMaxX = 0;
                        int x2_maxMinX = 0;
                        int y2_maxMinX = 0;
                        // Initial move directions default to (1, 1), loop moves to true and
                        // teleporter facing to 1; everything else defaults to zero, empty text or
                        // false.
                        int x_moveX = 1;
                        int y_moveY = 1;
                        int startDelay = 0;
                        int moveStep = 0;
                        boolean loopMoves = true;
                        int objStartFrameIndex = 0;
                        int nbPassthruBalloon = 00;
                        int movingTeleporterIndex = 0;
                        int movingTeleporterFacingDirection = 1;
                        String text = "";

                        boolean isPassable = false;
                        boolean isSelectable = false;
                        boolean isMovable = false;
                        boolean isAutoSteelEnabled = false;
                        boolean isObjectDrawnAfterErasers = false;

                        // The extended fields are read only when the line has exactly 24 fields. A
                        // line with 6 to 23 fields, or more than 24, silently keeps all the
                        // defaults above, while a 24-field line ends reading with failure if any
                        // integer position holds a non-integer.
                        if( strTabCsv.length == 24 )
                        {
                            x1_minMaxX = Integer.parseInt(strTabCsv[5].trim());
                            y1_minMaxX = Integer.parseInt(strTabCsv[6].trim());
                            x2_maxMinX = Integer.parseInt(strTabCsv[7].trim());
                            y2_maxMinX = Integer.parseInt(strTabCsv[8].trim());
                            x_moveX = Integer.parseInt(strTabCsv[9].trim());
                            y_moveY = Integer.parseInt(strTabCsv[10].trim());
                            startDelay = Integer.parseInt(strTabCsv[11].trim());
                            moveStep = Integer.parseInt(strTabCsv[12].trim());
                            // parseBoolean never throws and reads anything but "true" in any case
                            // as false, so only the integer fields can make a 24-field line fail.
                            loopMoves = Boolean.parseBoolean(strTabCsv[13].trim());
                            objStartFrameIndex = Integer.parseInt(strTabCsv[14].trim());
                            nbPassthruBalloon = Integer.parseInt(strTabCsv[15].trim());
                            movingTeleporterIndex = Integer.parseInt(strTabCsv[16].trim());
                            movingTeleporterFacingDirection = Integer.parseInt(strTabCsv[17].trim());
                            // Because the line was split on commas, this text cannot contain a
                            // comma.
                            text = strTabCsv[18].trim();
                            isPassable = Boolean.parseBoolean(strTabCsv[19].trim());
                            isSelectable = Boolean.parseBoolean(strTabCsv[20].trim());
                            isMovable = Boolean.parseBoolean(strTabCsv[21].trim());
                            isAutoSteelEnabled = Boolean.parseBoolean(strTabCsv[22].trim());
                            isObjectDrawnAfterErasers = Boolean.parseBoolean(strTabCsv[23].trim());
                        }

                        System.out.println("\n - LemminiLevelData_object (" + level.getNbObjectsInLevel() + "): #=" + nbTabCsv[0] + ", xPos=" + nbTabCsv[1] + ", yPos=" + nbTabCsv[2]);

                        final EntityInLevel entity = new AddEntityAction( game ).addTilesetEntity( nbTabCsv[0], ItemCategory.Object, new Point( nbTabCsv[1], nbTabCsv[2] ), false, false );

                        if( null != entity )
                        {
                            //Note: The trap attribute is numeric: 4:NoOverwrite; 8:OnlyOnTerrain
                            if( nbTabCsv[3] == 8 )
                            {
                                // Only the exact values 8 and 4 are recognised, and at most one of
                                // the two flags is set here; any other attribute value, including
                                // 12, leaves both flags as the new entity had them.
                                entity.setOnlyOnTerrain( true );
                            }
                            else if( nbTabCsv[3] == 4 )
                            {
                                entity.setNoOverwrite( true );
                            }

                            //NoOverwrite & OnlyOnTerrain can't be simultaneously used
                            if( entity.isOnlyOnTerrain() && entity.isNoOverwrite() )
                            {
                                entity.setNoOverwrite( false );
                                entity.setOnlyOnTerrain( false );
                            }

                            //Note:Inverted -> UpDownInverted
                            if( nbTabCsv[4] == 1 )
                            {
                                // Only the value 1 turns on up-down inversion; any other value
                                // leaves the flag untouched.
                                entity.setUpDownInverted( true );
                            }

                            // Fields 5 and 6 form the point given to setMinMaxX, and fields 7 and
                            // 8 the point given to setMinMaxY.
                            entity.setMinMaxX( new Point( x1_minMaxX, y1_minMaxX ) );
                            entity.setMinMaxY( new Point( x2_maxMinX, y2_maxMinX ) );
                            entity.setInitialMoveDirections( new Point( x_moveX, y_moveY ) );

                            entity.setStartDelay( startDelay );
                            // The move step field is stored as the entity's speed.
                            entity.setSpeed( moveStep );
                            entity.setLoopMoves( loopMoves );

                            entity.setStartFrameIndex( objStartFrameIndex );
                            entity.setPassthruQuantity( nbPassthruBalloon );
                            entity.setTeleporterIndex( movingTeleporterIndex );
                            entity.setTeleporterFacingDirection( movingTeleporterFacingDirection );
                            entity.setText( text );

                            entity.setPassable( isPassable );
                            entity.setSelectable( isSelectable );
                            entity.setMovable( isMovable );
                            entity.setAutoSteelEnabled( isAutoSteelEnabled );
                            entity.setObjectDrawnAfterErasers( isObjectDrawnAfterErasers );

                            // As with terrain, this counter rises only when an entity was created
                            // and is never reset here.
                            level.setNbObjectsInLevel( level.getNbObjectsInLevel() + 1 );
                        }
                    }
                    else if( strLigne.contains("steel_") )
                    {
                        // A steel line has four integer fields: x, y, width and height. Fewer than
                        // four throws ArrayIndexOutOfBoundsException and ends reading with
                        // failure; any further fields are ignored.
                        final String[] strTabCsv = value.split(",");

                        final int[] nbTabCsv = new int[4];
                        nbTabCsv[0] = Integer.parseInt(strTabCsv[0].trim());
                        nbTabCsv[1] = Integer.parseInt(strTabCsv[1].trim());
                        nbTabCsv[2] = Integer.parseInt(strTabCsv[2].trim());
                        nbTabCsv[3] = Integer.parseInt(strTabCsv[3].trim());

                        System.out.println("\n - LemminiLevelData_steel (" + level.getNbSteelInLevel() + "): #=0" + ", xPos=" + nbTabCsv[0] + ", yPos=" + nbTabCsv[1] + ", width=" + nbTabCsv[2] + ", height=" + nbTabCsv[3]);

                        // Steel areas are created with id 0 and then resized from the line, so
                        // "10, 20, 64, 16" gives a 64 by 16 area at (10, 20).
                        final EntityInLevel entity = new AddEntityAction( game ).addTilesetEntity( 0, ItemCategory.Steel, new Point( nbTabCsv[0], nbTabCsv[1] ), false, false );

                        if( null != entity )
                        {
                            entity.setSize( new Dimension( nbTabCsv[2], nbTabCsv[3] ) );

                            level.setNbSteelInLevel( level.getNbSteelInLevel() + 1 );
                        }
                    }

                    // Reached for every line with at least two tokens, whatever branch ran,
                    // including ignored keys and entities that were not created.
                    cptLines++;
                }
            }
        }
        catch(final FileNotFoundException e)
        {
            // FileNotFoundException is caught before IOException because it is a subclass; listing
            // it second would not compile.
            success = false;

            System.out.println("readLevelFile() #2");
            e.printStackTrace();
        }
        catch(final IOException e)
        {
            // Covers read errors after opening; lines processed before the error keep their effect
            // on the level.
            success = false;

            System.out.println("readLevelFile() #3");
            e.printStackTrace();
        }
        catch(final NumberFormatException | ArrayIndexOutOfBoundsException e)
        {
            // A malformed number or a missing field stops reading at that line and returns false.
            // Entities added before that point stay in the level.
            success = false;

            System.out.println("readLevelFile() #4");
            e.printStackTrace();
        }
        finally
        {
            // Runs after success, after each caught failure and before any other runtime exception
            // propagates to the caller, so the reader is closed in every case where it was opened.
            if( inFileBR != null )
            {
                try
                {
                    inFileBR.close();
                }
                catch (final IOException e)
                {
                    // A failure while closing is only logged and does not change success.
                    System.out.println("readLevelFile() #5");
                    e.printStackTrace();
                }
            }
        }
        // The counters are level totals that this method never resets, so they include entities
        // counted before this call.
        System.out.println("\n === CSV parsing: finished. (cptLines=" + cptLines + ", cptTerrains=" + level.getNbTerrainsInLevel() + ", cptObjects=" + level.getNbObjectsInLevel() + ", cptSteel=" + level.getNbSteelInLevel() + ") ===\n");

        // true means no caught exception occurred, not that every line was recognised or produced
        // an entity.
        return success;
    }
}
