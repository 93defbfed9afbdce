/*
 * Reads a level in the .nxlv text format, either from an in-memory buffer or from a file, and
 * builds it in the editor. readLevel walks the lines as a small state machine: header keys set
 * level properties directly, and the $SKILLSET, $TERRAIN, $OBJECT and $STEEL markers open sections
 * that run up to $END. When the THEME line arrives, readLevel picks a tileset in the editor's
 * combo box and calls loadTranslation. loadTranslation fills the piece-name lists, so that later
 * PIECE names can be turned into tileset indexes. Each finished piece block is added through
 * AddEntityAction, and the view is centered once reading ends.
 */
package dev.level;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.CenterSelectionAction;
import dev.editor.model.AlternationMode;
import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Loads .nxlv levels on top of LevelFileLoader, whose buffer, fileName, game and level members
 * readLevel relies on.
 */
public final class NxlvLevelReader extends LevelFileLoader
{
  /**
   * These lists hold piece names from the current tileset's translation file, in file order, so a
   * name's position is the id passed to AddEntityAction. They are null until loadTranslation runs
   * for the first THEME line.
   */
  private ArrayList<String> terrainPieces = null;
  private ArrayList<String> objectPieces = null;
  private ArrayList<String> steelPieces = null;

  
  /**
   * levelName is not passed on; the superclass receives null as its third argument.
   */
  public NxlvLevelReader(EditorWindow formFrom, String filePathFileName, String levelName)
  {
    super(formFrom, filePathFileName, null);
  }

  
  /**
   * Returns false when the input can't be opened or read, or when a numeric value can't be parsed.
   * Parsing stops at that line, but pieces already added stay in the level and the view is still
   * centered.
   */
  public final boolean readLevel()
  {
    System.out.println("DEBUG_ReadNeoLemmixFile() : reading NeoLemmix's .nxlv file");

    // At most one section flag is true at a time: every $ marker sets all four, and $END clears
    // them.
    boolean isInSkillSet = false;
    boolean isInTerrain = false;
    boolean isInObject = false;
    boolean isInSteel = false;

    
    BufferedReader bufReader = null;

    // Counts parsed lines for the final log; comment lines, blank lines and $END lines of skipped
    // blocks are not counted, because they leave the loop through continue.
    int cptLines = 0;

    boolean ret = true;
    // Piece id of the current block. Only a PIECE line changes it; $END leaves it as it was.
    int objPieceId = 0;

    // Position of the current piece block, reset to -1 at each $END.
    int posX = -1;
    int posY = -1;
    
    // Flags gathered from a piece block's keyword lines and applied to the new entity at $END.
    boolean yesEraser = false; 
    boolean yesOnlyOnTerrain = false;
    boolean yesNoOverWrite = false;
    boolean yesFlipVertical = false;
    boolean yesFlipHorizontal = false;
    boolean yesUnknown = false;

    
    try
    {
      // A non-blank in-memory buffer takes precedence over reading fileName from disk.
      if ( (buffer != null) && (buffer.trim().length() > 0) )
      {
        // getBytes and InputStreamReader both use the platform default charset.
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer.getBytes());      
        bufReader = new BufferedReader(new InputStreamReader(bais)); 
      }
      else
      {
        bufReader = new BufferedReader(new FileReader(fileName));
      }
      
      String currentLine;
      
      while ((currentLine = bufReader.readLine()) != null)
      {
        // Lines are trimmed, so indentation inside sections doesn't matter; lines starting with #
        // are comments.
        currentLine = currentLine.trim();

        if ( (currentLine.startsWith("#")) || (currentLine.length() <= 0) )
          continue;

        // Each test is a prefix match, and header keys are tested before section content whatever
        // the current section, so the order of the branches decides which key a line matches.
        if (currentLine.trim().startsWith("TITLE"))
        {
          level.setLevelName(this.extractValue(currentLine, "TITLE"));
        }
        else if (currentLine.trim().startsWith("AUTHOR"))
        {
          level.setLevelAuthor(this.extractValue(currentLine, "AUTHOR"));
        }
        else if (currentLine.trim().startsWith("THEME"))
        {
          String levelTileSet = this.extractValue(currentLine, "THEME");
          // The name after the first underscore is used; with no underscore indexOf gives -1 and
          // the whole value is kept. For example custom_Rock gives Rock, searched first as
          // Rocksmall and then as rock.
          String customTileSetName = levelTileSet.substring(levelTileSet.indexOf("_")+1);
          boolean trouve = false;
          String customTileSet = customTileSetName + "small";
          String noSmallCustomTileSet = customTileSetName.toLowerCase();
          int smallCustomTileSetIndex = 1; 

          // A non-blank tileset field in the helper panel replaces the lowercase name for the
          // second search only, not for the small-variant search.
          if (game.getHelperItem().getTilesetField().getText().trim().length() > 0)
            noSmallCustomTileSet = game.getHelperItem().getTilesetField().getText().trim().toLowerCase(); 
          
          // look for the "small" variant of the tileset first, then for the plain name
          while ((smallCustomTileSetIndex <= (game.entityController.getTilesetBox().getItemCount()-1)) && (trouve == false)){
            System.out.println("index=" + smallCustomTileSetIndex + ", " + ((String)game.entityController.getTilesetBox().getItemAt(smallCustomTileSetIndex)).toString() + "==" + customTileSet + "(" + ((String)game.entityController.getTilesetBox().getItemAt(smallCustomTileSetIndex)).toString().compareTo(customTileSet) + "), nbItemsInComboBox=" + game.entityController.getTilesetBox().getItemCount());
            // Matching is exact and case-sensitive, and combo index 0 is never examined.
            trouve = ( (smallCustomTileSetIndex < game.entityController.getTilesetBox().getItemCount()) && (((String)game.entityController.getTilesetBox().getItemAt(smallCustomTileSetIndex)).toString().compareTo(customTileSet) == 0) );
            if (trouve == false)
              smallCustomTileSetIndex++;
          }

          int noSmallCustomTileSetIndex = 1;
          if (trouve == false){

            while ((noSmallCustomTileSetIndex <= (game.entityController.getTilesetBox().getItemCount()-1)) && (trouve == false)){
              System.out.println("index=" + noSmallCustomTileSetIndex + ", " + ((String)game.entityController.getTilesetBox().getItemAt(noSmallCustomTileSetIndex)).toString() + "==" + noSmallCustomTileSet + "(" + ((String)game.entityController.getTilesetBox().getItemAt(noSmallCustomTileSetIndex)).toString().compareTo(noSmallCustomTileSet) + "), nbItemsInComboBox=" + game.entityController.getTilesetBox().getItemCount());
              trouve = ( (noSmallCustomTileSetIndex < game.entityController.getTilesetBox().getItemCount()) && (((String)game.entityController.getTilesetBox().getItemAt(noSmallCustomTileSetIndex)).toString().compareTo(noSmallCustomTileSet) == 0) );
              if (trouve == false)
                noSmallCustomTileSetIndex++;
            }
          }
          else 
            noSmallCustomTileSetIndex = smallCustomTileSetIndex;

          
          // When neither name matches, the user is told and combo index 1 is used instead.
          if (trouve == false){
            JOptionPane.showMessageDialog(null, "Unable to locate custom tileset '"+ noSmallCustomTileSet +"'.\r\nLevel will be loaded using the 'dirt' tileset.","Error!",JOptionPane.ERROR_MESSAGE);
            noSmallCustomTileSetIndex = 1;
          }
          
          // The combo index becomes the level style. Selecting it and loading its translation
          // lists must happen before any PIECE line, since PIECE names are resolved against those
          // lists.
          level.setLevelStyle(noSmallCustomTileSetIndex);
   
          System.out.println("==========================================================> LEVEL_STYLE=" + level.getLevelStyle());
          game.entityController.getTilesetBox().setSelectedIndex(level.getLevelStyle());
          loadTranslation(game.entityController.getTilesetBox().getSelectedItem().toString());
        }
        else if (currentLine.trim().startsWith("LEMMINGS"))
        {
          // An empty or non-numeric value throws NumberFormatException, which ends parsing with a
          // false result.
          int nbLemmings = Integer.valueOf(this.extractValue(currentLine, "LEMMINGS"));
          level.setNbPeopleOutAtStart(nbLemmings);
        }
        else if (currentLine.trim().startsWith("REQUIREMENT"))
        {
          int savedLemmNeeded = Integer.valueOf(this.extractValue(currentLine, "REQUIREMENT"));
          level.setNbPeopleToRescue(savedLemmNeeded);
        }
        else if (currentLine.trim().startsWith("TIME_LIMIT"))
        {
          int timeLimit = Integer.parseInt(this.extractValue(currentLine, "TIME_LIMIT"));
          level.setLevelTimeLimit(timeLimit);
        }
        else if (currentLine.trim().startsWith("MAX_SPAWN_INTERVAL"))
        {
          int spawnInterval = Integer.valueOf(this.extractValue(currentLine, "MAX_SPAWN_INTERVAL"));
          level.setLevelReleaseRateMax(spawnInterval);
        }
        else if (currentLine.trim().startsWith("INI_SPAWN_INTERVAL"))
        {
          int spawnInterval= Integer.valueOf(this.extractValue(currentLine, "INI_SPAWN_INTERVAL"));
          level.setLevelReleaseRateIni(spawnInterval);
        }
        else if (currentLine.trim().startsWith("$SKILLSET"))
        {
          // Skill counts inside this section are stored at once, while piece sections collect
          // values until $END.
          isInSkillSet = true;
          isInTerrain = false;
          isInObject = false;
          isInSteel = false;
        }
        else if (currentLine.trim().startsWith("$TERRAIN"))
        {
          isInSkillSet = false;
          isInTerrain = true;
          isInObject = false;
          isInSteel = false;
        }
        else if (currentLine.trim().startsWith("$OBJECT"))
        {
          isInSkillSet = false;
          isInTerrain = false;
          isInObject = true;
          isInSteel = false;
        }
        else if (currentLine.trim().startsWith("$STEEL"))
        {
          isInSkillSet = false;
          isInTerrain = false;
          isInObject = false;
          isInSteel = true;
        }
        else if (currentLine.trim().startsWith("$END"))
        {
          // Steel pieces and names missing from the translation lists have id -1, so their block
          // adds nothing. The per-piece state and section flags are still cleared before moving on.
          if (objPieceId < 0){
            posX = posY = -1;
            yesEraser = yesOnlyOnTerrain = yesNoOverWrite = yesFlipVertical = yesFlipHorizontal = yesUnknown = false;
            isInSkillSet = isInTerrain = isInObject = isInSteel = false;
            continue;
          }

          // A skill-set block ending here leaves groupName null, so nothing is added and only the
          // flags are reset.
          ItemCategory groupName = null;
          if (isInTerrain) 
            groupName = ItemCategory.Terrain;
          else if (isInObject) 
            groupName = ItemCategory.Object;
          else if (isInSteel) 
            groupName = ItemCategory.Steel;
          
          EntityInLevel entity = null;
          if (groupName != null)
          {
            // A new action is made for each piece. When it returns no entity, no flags are set and
            // no counter is raised.
            AddEntityAction tmb = new AddEntityAction(game);
            entity = tmb.addTilesetEntity(objPieceId, groupName, new Point(posX, posY), false, false);
          }

          if (entity != null)
          {
            entity.setEraser(yesEraser);
            entity.setOnlyOnTerrain(yesOnlyOnTerrain);
            entity.setNoOverwrite(yesNoOverWrite);
            entity.setUpDownInverted(yesFlipVertical);
            entity.setLeftRightInverted(yesFlipHorizontal);
            // Steel-enabled is always cleared, and the ??? marker drives the one-way setting.
            entity.setSteelEnabledTerrain(false);
            entity.setOneWayEnabledTerrain(yesUnknown);
            
            // Eraser and no-overwrite together cancel out: a terrain block with both ERASE and
            // NO_OVERWRITE is added as plain terrain.
            if ( (entity.isEraser() && entity.isNoOverwrite()) ){
              entity.setNoOverwrite(false);
              entity.setEraser(false);
            }
            
            // Only blocks that produced an entity are counted, using the section flag still set
            // from the block's opening marker.
            if (isInTerrain)
              level.setNbTerrainsInLevel(level.getNbTerrainsInLevel()+1);
            else if (isInObject)
              level.setNbObjectsInLevel(level.getNbObjectsInLevel()+1);
            else if (isInSteel)
              level.setNbSteelInLevel(level.getNbSteelInLevel()+1);
          }

          // Reset so that the next block starts with no position, no flags and no open section.
          posX = posY = -1;
          yesEraser = yesOnlyOnTerrain = yesNoOverWrite = yesFlipVertical = yesFlipHorizontal = yesUnknown = false; 
          isInSkillSet = false;
          isInTerrain = false;
          isInObject = false;
          isInSteel = false;
        }
        else if ( (isInSkillSet) && (currentLine.trim().startsWith("CLIMBER")) )
        {
          int nb = Integer.valueOf(this.extractValue(currentLine, "CLIMBER"));
          level.setLevelNbClimbers(nb);
        }
        else if ( (isInSkillSet) && (currentLine.trim().startsWith("FLOATER")) )
        {
          int nb = Integer.valueOf(this.extractValue(currentLine, "FLOATER"));
          level.setLevelNbFloaters(nb);
        }
        else if ( (isInSkillSet) && (currentLine.trim().startsWith("BOMBER")) )
        {
          int nb = Integer.valueOf(this.extractValue(currentLine, "BOMBER"));
          level.setLevelNbBombers(nb);
        }
        else if ( (isInSkillSet) && (currentLine.trim().startsWith("BLOCKER")) )
        {
          int nb = Integer.valueOf(this.extractValue(currentLine, "BLOCKER"));
          level.setLevelNbBlockers(nb);
        }
        else if ( (isInSkillSet) && (currentLine.trim().startsWith("BUILDER")) )
        {
          int nb = Integer.valueOf(this.extractValue(currentLine, "BUILDER"));
          level.setLevelNbBuilders(nb);
        }
        else if ( (isInSkillSet) && (currentLine.trim().startsWith("BASHER")) )
        {
          int nb = Integer.valueOf(this.extractValue(currentLine, "BASHER"));
          level.setLevelNbBashers(nb);
        }
        else if ( (isInSkillSet) && (currentLine.trim().startsWith("MINER")) )
        {
          int nb = Integer.valueOf(this.extractValue(currentLine, "MINER"));
          level.setLevelNbMiners(nb);
        }
        else if ( (isInSkillSet) && (currentLine.trim().startsWith("DIGGER")) )
        {
          int nb = Integer.valueOf(this.extractValue(currentLine, "DIGGER"));
          level.setLevelNbDiggers(nb);
        }
        else if ( (isInTerrain || isInObject || isInSteel) && (currentLine.trim().startsWith("X")) )
        {
          // Prefix match: any line starting with X inside a piece section is read as the x
          // position, and the same holds for Y below.
          posX = Integer.valueOf(this.extractValue(currentLine, "X"));
        }
        else if ( (isInTerrain || isInObject || isInSteel) && (currentLine.trim().startsWith("Y")) )
        {
          posY = Integer.valueOf(this.extractValue(currentLine, "Y"));
        }
        else if ( (isInTerrain || isInObject || isInSteel) && (currentLine.trim().startsWith("PIECE")) )
        {
          // The id is the name's position in the translation list. The lists must already exist,
          // so THEME has to come earlier in the file.
          if (isInTerrain)
            objPieceId = terrainPieces.indexOf(this.extractValue(currentLine, "PIECE"));
          else if (isInObject)
            objPieceId = objectPieces.indexOf(this.extractValue(currentLine, "PIECE"));
          else
            objPieceId = -1;
        }
        else if ( (isInTerrain) && (currentLine.trim().startsWith("ERASE")) )
        {
          // ERASE counts only in terrain and ONLY_ON_TERRAIN only in objects; the remaining flags
          // apply to both.
          yesEraser = true;
        }
        else if ( (isInTerrain||isInObject) && (currentLine.trim().startsWith("NO_OVERWRITE")) )
        {
          yesNoOverWrite = true;
        }
        else if ( (isInObject) && (currentLine.trim().startsWith("ONLY_ON_TERRAIN")) )
        {
          yesOnlyOnTerrain = true;
        }
        else if ( (isInTerrain||isInObject) && (currentLine.trim().startsWith("???")) )
        {
          yesUnknown = true;
        }
        else if ( (isInTerrain||isInObject) && (currentLine.trim().startsWith("FLIP_HORIZONTAL")) )
        {
          yesFlipHorizontal = true;
        }
        else if ( (isInTerrain||isInObject) && (currentLine.trim().startsWith("FLIP_VERTICAL")) )
        {
          yesFlipVertical = true;
        }
        else if ( (currentLine.trim().startsWith("???")) )
        {
        }
        else if ( (currentLine.trim().startsWith("DIRECTION")) )
        {
          // LEFT is stored as RIGHT_LEFT and RIGHT as LEFT_RIGHT; any other value leaves the
          // direction unchanged.
          String direction = this.extractValue(currentLine, "DIRECTION");
          if (direction.equalsIgnoreCase("ALTERNATE"))
            level.setLevelStartWalkingDirection(AlternationMode.ALTERNATE.name());
          if (direction.equalsIgnoreCase("LEFT"))
            level.setLevelStartWalkingDirection(AlternationMode.RIGHT_LEFT.name());
          if (direction.equalsIgnoreCase("RIGHT"))
            level.setLevelStartWalkingDirection(AlternationMode.LEFT_RIGHT.name());
        }

        
        cptLines++;
      }
    }
    catch (FileNotFoundException e)
    {
      ret = false;
      System.out.println("readLevelFile() #2");
      e.printStackTrace();
    }
    catch (IOException e)
    {
      ret = false;
      System.out.println("readLevelFile() #3");
      e.printStackTrace();
    }
    catch (NumberFormatException e)
    {
      ret = false;
      System.out.println("readLevelFile() #4");
      e.printStackTrace();
    }
    finally
    {
      // The reader is closed whether parsing finished or failed.
      if (bufReader != null) 
        try
        {
            bufReader.close();
        }
        catch (IOException e)
        {
          System.out.println("readLevelFile() #5");
          e.printStackTrace();
        }
    }


    // Centering runs after every read, whether it succeeded or not.
    CenterSelectionAction act = new CenterSelectionAction(game);
    act.actionPerformed(null);

    System.out.println("\n === nxlv parsing: finished. (cptLines=" + cptLines + ", cptTerrains=" + level.getNbTerrainsInLevel() + ", cptObjects=" + level.getNbObjectsInLevel() + ", cptSteel=" + level.getNbSteelInLevel() + ") ===\n");
    
    return ret;
  }

  
  /**
   * Refills the three piece-name lists from ./resources/translation/<name>.nxtt, where the order
   * of PIECE lines in each section gives the ids. If the file is missing, the error is printed and
   * the lists stay empty, so every later PIECE lookup gives -1.
   */
  private void loadTranslation(String translationFileName)
  {
    if (terrainPieces == null) 
      terrainPieces = new ArrayList<String> ();
    
    if (objectPieces == null) 
      objectPieces = new ArrayList<String> ();
    
    if (steelPieces == null) 
      steelPieces = new ArrayList<String> ();
    
    // The lists are cleared on every call, so a second THEME line replaces the earlier mapping
    // instead of adding to it.
    terrainPieces.clear();
    objectPieces.clear();
    steelPieces.clear();

    // Small tileset variants share the translation file of their base tileset, so rocksmall reads
    // rock.nxtt; any other name is used as it is.
    if (translationFileName.equalsIgnoreCase("bricksmall"))
    {
      translationFileName = "brick";
    }
    else if (translationFileName.equalsIgnoreCase("bubblesmall"))
    {
      translationFileName = "bubble";
    }
    else if (translationFileName.equalsIgnoreCase("crystalsmall"))
    {
      translationFileName = "crystal";
    }
    else if (translationFileName.equalsIgnoreCase("dirtsmall"))
    {
      translationFileName = "dirt";
    }
    else if (translationFileName.equalsIgnoreCase("firesmall"))
    {
      translationFileName = "fire";
    }
    else if (translationFileName.equalsIgnoreCase("marblesmall"))
    {
      translationFileName = "marble";
    }
    else if (translationFileName.equalsIgnoreCase("pillarsmall"))
    {
      translationFileName = "pillar";
    }
    else if (translationFileName.equalsIgnoreCase("rocksmall"))
    {
      translationFileName = "rock";
    }
    else if (translationFileName.equalsIgnoreCase("snowsmall"))
    {
      translationFileName = "snow";
    }
    else if (translationFileName.equalsIgnoreCase("specialsmall"))
    {
      translationFileName = "special";
    }
    else if (translationFileName.equalsIgnoreCase("xmassmall"))
    {
      translationFileName = "xmas";
    }
    
    boolean isInTerrain = false;
    boolean isInObject = false;
    boolean isInSteel = false;

    BufferedReader bufReader = null;

    try
    {
      // The path is relative to the working directory.
      bufReader = new BufferedReader(new FileReader("./resources/translation/" + translationFileName + ".nxtt"));

      String currentLine;
      while ((currentLine = bufReader.readLine()) != null)
      {
        currentLine = currentLine.trim();

        if ( (currentLine.startsWith("#")) || (currentLine.length() <= 0) )
          continue;

        // Unlike readLevel, markers here are found with contains, so they may appear anywhere in
        // the line.
        if (currentLine.contains("$TERRAIN"))
        {
          isInTerrain = true;
          isInObject = false;
          isInSteel = false;
        }
        else if (currentLine.contains("$OBJECT"))
        {
          isInTerrain = false;
          isInObject = true;
          isInSteel = false;
        }
        else if (currentLine.contains("$STEEL"))
        {
          isInTerrain = false;
          isInObject = false;
          isInSteel = true;
        }
        else if (currentLine.contains("$END"))
        {
          isInTerrain = false;
          isInObject = false;
          isInSteel = false;
        }
        else if (currentLine.contains("PIECE"))
        {
          // PIECE lines outside any section match none of the flags and are dropped.
          if (isInTerrain) 
            terrainPieces.add(extractValue(currentLine, "PIECE"));
          if (isInObject) 
            objectPieces.add(extractValue(currentLine, "PIECE"));
          if (isInSteel) 
            steelPieces.add(extractValue(currentLine, "PIECE"));
        }
      }
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Returns the trimmed text after the first occurrence of key. For example "LEMMINGS 40" splits
   * into "" and " 40", giving "40". The key is used as a regular expression. A line with no text
   * after the key gives an empty string.
   */
  private static String extractValue(String line, String key) {
    if (line == null){
      return null;
    }
    String value = "";
    line = line.trim();
    // Only the text between the first and second occurrence of the key is kept, so "TITLE A TITLE
    // B" gives "A".
    String[] tabKeyValue = line.split(key);
    if (tabKeyValue.length < 2)
      return value;
    value = tabKeyValue[1];
    return value.trim(); 
  }


  
}
