package dev.level;

import dev.app.ui.EditorWindow;
import dev.app.ui.LevelActionsPanel;
import dev.app.ui.LevelPropertiesPanel;
import dev.app.ui.MessagePanel;
import dev.common.DetailLevel;
import dev.common.MiscUtils;
import dev.editor.actions.LevelPainter;
import dev.editor.actions.ObjectActions;
import dev.editor.model.AlternationMode;
import dev.editor.model.Level;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * Copies the data entered in the editor panels into the 'Level' object
 * and exports the level as a PNG image.
 */
public class LevelWriter {

  protected final EditorWindow form;
  protected final Level level;
  protected final java.util.List objects;
  protected final String outputFileName;
  
  /**
   * The level and its entity list are read once here. A later change of level in the editor is not
   * seen by this writer.
   */
  public LevelWriter(EditorWindow _form, String _outputFileName)
  {
    form = _form;
    level = form.getEditorContext().getModel(); 
    objects = level.getEntitiesInLevel();
    outputFileName = _outputFileName;   
  }

  public boolean writeLevel() {
    // Without an output name nothing is copied into the level, and false is returned.
    if (outputFileName == null) {
      System.out.println("DEBUG_WriteFile.writeLevelFile(): 'outputLevelFile_fullFilename' null! (ERROR!)");
      return false;
    }
    // check for -obvious- errors in the level properties (to prevent file saving if level has some issues)
    LevelPropertiesPanel form_level = form.entityController;
    // The people check field shows "ERR" when the 'nbOut' and 'nbToSave' values conflict.
    // Returning here stops the save before the level object is changed at all.
    if (form_level.getPeopleCheckField().getText().contains("ERR")) {
      // problem found with level properties...
      JOptionPane.showMessageDialog(null, "Unable to save level:\r\n > verify your 'nbOut' vs 'nbToSave' values", "Error!", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
    // reset objects
    ObjectActions.resetObjectFlags(objects);
    
    // get values from form data and set their value in the 'level'
        
    // (1) Data from 'Level Properties' panel
    
    LevelPropertiesPanel form_prop = form.entityController;
    
    // tileset
    level.setLevelTilesetName(form_prop.getTilesetBox().getSelectedItem().toString());
    
    // level style (appearance)
    level.setLevelStyle(form_prop.getTilesetBox().getSelectedIndex());
    
    // level id
    String strData = form_prop.getLevelIdField().getText();
    // Blank or whitespace-only text is replaced by the default before parsing or storing. The same
    // pattern is used for each field below.
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    // Surrounding spaces are ignored, and text that is not a whole number such as "12a" falls back
    // to the default value. The same applies to every numeric field below.
    int intData = parseIntOrDefault(strData, 0);
    // A negative level id is clamped to 0, so "-3" is saved as 0 while 0 itself is kept.
    if (intData < 0) intData = 0; // valid values
    level.setLevelId(intData);
    
    // level name
    strData = form_prop.getLevelNameField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "LVL_WITH_NO_NAME"; // default value
    }
    level.setLevelName(strData);
   
    // nb peeps out
    strData = form_prop.getNbOutField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "1"; // default value
    }
    intData = parseIntOrDefault(strData, 1);
    // Counts, rates and the time limit must be at least 1: "0" or "-5" is saved as 1.
    if (intData <= 0) intData = 1; // valid values
    level.setNbPeopleOutAtStart(intData);
    
    // nb peeps to rescue
    strData = form_prop.getNbToSaveField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "1"; // default value
    }
    intData = parseIntOrDefault(strData, 1);
    if (intData <= 0) intData = 1; // valid values
    level.setNbPeopleToRescue(intData);
    
    // release rate initial
    strData = form_prop.getReleaseRateIniField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "1"; // default value
    }
    intData = parseIntOrDefault(strData, 1);
    if (intData <= 0) intData = 1; // valid values
    level.setLevelReleaseRateIni(intData);
     
    // release rate max
    strData = form_prop.getReleaseRateMaxField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "1"; // default value
    }
    intData = parseIntOrDefault(strData, 1);
    if (intData <= 0) intData = 1; // valid values
    level.setLevelReleaseRateMax(intData);
    
    // time limit (seconds)
    strData = form_prop.getTimeLimitField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "1"; // default value
    }
    intData = parseIntOrDefault(strData, 1);
    if (intData <= 0) intData = 1; // valid values
    level.setLevelTimeLimit(intData);
        
    // difficulty
    strData = form_prop.getDifficultyBox().getSelectedItem().toString();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "1"; // default value
    }
    // The difficulty box text must parse as an integer, and values below 1 become 1.
    int intDifficulty = Integer.valueOf(strData);
    if (intDifficulty <= 0) intDifficulty = 1; // valid values
    level.setLevelDifficulty(intDifficulty);
    
    // password
    strData = form_prop.getPasswordField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "no_password"; // default value
    }
    level.setPassword(strData);
    
    // start pos X
    strData = form_prop.getStartXField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    // Start positions accept 0 and above. Anything at or below 0 becomes 0.
    if (intData <= 0) intData = 0; // valid values
    level.setStartPosX(intData);
   
    // start pos Y
    strData = form_prop.getStartYField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData <= 0) intData = 0; // valid values
    level.setStartPosY(intData);
    
    // level author
    strData = form_prop.getAuthorField().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "no_author"; // default value
    }
    level.setLevelAuthor(strData);
    
    // background color
    strData = form_prop.getBgColorField().getText();
    System.out.println("DEBUG_WriteFile.setLevelUsingDataFromGUI() #1: strData=[" + strData + "]");
    // Text that is empty or does not pass matchesHexColor falls back to black. Only the trimmed
    // text is tested, while the untrimmed text is what gets passed on.
    if (strData == null || strData.trim().length() <= 0 || !(new MiscUtils().matchesHexColor(strData.trim()))) {
      strData = "#000000"; // default value (black)
    } 
    System.out.println("DEBUG_WriteFile.setLevelUsingDataFromGUI() #2: strData=[" + strData + "]");
    level.setBackgroundColorFromHex(strData, "WriteFile.setLevelUsingDataFromGUI(): strData=" + strData);
            
    // alternation direction
    strData = form_prop.getWalkDirectionCombo().getSelectedItem().toString();
    // A blank alternation selection falls back to LEFT_RIGHT.
    if (strData.trim().length() <= 0) {
      strData = AlternationMode.LEFT_RIGHT.toString(); // default value
    } 
    level.setLevelStartWalkingDirection(strData);
    
    // (2) Data from 'Messages' panel (description, spoiler message)
    
    MessagePanel form_msg = form.statusRenderer;
    
    // description message
    strData = form_msg.getDescriptionArea().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "no_description"; // default value
    }
    level.setDescription(strData);
    
    // spoiler message
    strData = form_msg.getIntroArea().getText();
    if (strData == null || strData.trim().length() <= 0) {
      strData = "no_spoiler_message"; // default value
    }
    level.setSpoilerMessage(strData);
    
    // (3) Data from 'Level Actions' panel
    
    // actions
    // - use a HashMap to load the data (action name, value) ...
    // - then can use a loop to iterate the list of actions and setup the properties in 'level'
    
    // set all actions to 0 first
    level.setLevelNbClimbers(0);
    level.setLevelNbFloaters(0);
    level.setLevelNbBombers(0);
    level.setLevelNbBlockers(0);
    level.setLevelNbBuilders(0);
    level.setLevelNbBashers(0);
    level.setLevelNbMiners(0);
    level.setLevelNbDiggers(0);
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
    
    String keyBuffer;
    int valueBuffer;
    LevelActionsPanel form_actions = form.toolController;
    HashMap<String, Integer> actions = new HashMap<String, Integer>();
    
    // info from panel (action name, number of actions available) saved temporarily into HashMap
    // the number of actions loaded is the number of textfields available in the form
    
    keyBuffer = (String) form_actions.getActionCombo1().getSelectedItem();
    strData = form_actions.getQuantityField1().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    // Action counts may be 0, unlike the level counts above. Only negative values are clamped to
    // 0.
    if (intData < 0) intData = 0; // valid values    
    // If two boxes select the same action name, the later box's count replaces the earlier one
    // here, so only box 10's value survives over box 1's. A null selection is stored under the
    // single null key.
    actions.put(keyBuffer, intData);
    
    keyBuffer = (String) form_actions.getActionCombo2().getSelectedItem();
    strData = form_actions.getQuantityField2().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData < 0) intData = 0; // valid values    
    actions.put(keyBuffer, intData);
    
    keyBuffer = (String) form_actions.getActionCombo3().getSelectedItem();
    strData = form_actions.getQuantityField3().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData < 0) intData = 0; // valid values    
    actions.put(keyBuffer, intData);
    
    keyBuffer = (String) form_actions.getActionCombo4().getSelectedItem();
    strData = form_actions.getQuantityField4().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData < 0) intData = 0; // valid values    
    actions.put(keyBuffer, intData);
    
    keyBuffer = (String) form_actions.getActionCombo5().getSelectedItem();
    strData = form_actions.getQuantityField5().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData < 0) intData = 0; // valid values    
    actions.put(keyBuffer, intData);
    
    keyBuffer = (String) form_actions.getActionCombo6().getSelectedItem();
    strData = form_actions.getQuantityField6().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData < 0) intData = 0; // valid values    
    actions.put(keyBuffer, intData);
    
    keyBuffer = (String) form_actions.getActionCombo7().getSelectedItem();
    strData = form_actions.getQuantityField7().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData < 0) intData = 0; // valid values    
    actions.put(keyBuffer, intData);
    
    keyBuffer = (String) form_actions.getActionCombo8().getSelectedItem();
    strData = form_actions.getQuantityField8().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData < 0) intData = 0; // valid values    
    actions.put(keyBuffer, intData);
    
    keyBuffer = (String) form_actions.getActionCombo9().getSelectedItem();
    strData = form_actions.getQuantityField9().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData < 0) intData = 0; // valid values    
    actions.put(keyBuffer, intData);
    
    keyBuffer = (String) form_actions.getActionCombo10().getSelectedItem();
    strData = form_actions.getQuantityField10().getText(); // get number of actions for each type
    if (strData == null || strData.trim().length() <= 0) {
      strData = "0"; // default value
    }
    intData = parseIntOrDefault(strData, 0);
    if (intData < 0) intData = 0; // valid values    
    actions.put(keyBuffer, intData);
    
    // loop through our list of actions setup above and load the content to our 'level'
    for (Map.Entry<String, Integer> iterator : actions.entrySet()) {
      keyBuffer = iterator.getKey();
      valueBuffer = iterator.getValue();
      
      // check for empty text
      if (!(keyBuffer == null)) {
        // Names are trimmed and compared ignoring case, so " climbers" and "CLIMBERS" both match
        // "Climbers". A name matching none of the branches is dropped, and that action keeps the 0
        // set above.
        keyBuffer = keyBuffer.trim();
        
        // look only for those actions that can be converted to a level entity  
        // and set the associated value for that action in the level's data
        if (keyBuffer.equalsIgnoreCase("Climbers")) {
          level.setLevelNbClimbers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Floaters")) {
          level.setLevelNbFloaters(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Bombers")) {
          level.setLevelNbBombers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Blockers")) {
          level.setLevelNbBlockers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Builders")) {
          level.setLevelNbBuilders(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Bashers")) {
          level.setLevelNbBashers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Miners")) {
          level.setLevelNbMiners(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Diggers")) {
          level.setLevelNbDiggers(valueBuffer);          
        } else if (keyBuffer.equalsIgnoreCase("Walkers")) {
          level.setLevelNbWalkers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Platformers")) {
          level.setLevelNbPlatformers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Gliders")) {
          level.setLevelNbGliders(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Fencers")) {
          level.setLevelNbFencers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Stackers")) {
          level.setLevelNbStackers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Flyers")) {
          level.setLevelNbFlyers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("DownBldr")) {
          level.setLevelNbDownBuilders(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Stoners")) {
          level.setLevelNbStoners(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Grenadrs")) {
          level.setLevelNbGrenadiers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Spearers")) {
          level.setLevelNbSpearers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Laserers")) {
          level.setLevelNbLaserers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Shimmrs")) {
          level.setLevelNbShimmers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Jumpers")) {
          level.setLevelNbJumpers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Sliders")) {
          level.setLevelNbSliders(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Disarmrs")) {
          level.setLevelNbDisarmers(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Splittrs")) {
          level.setLevelNbSplitters(valueBuffer);
        } else if (keyBuffer.equalsIgnoreCase("Swimmrs")) {
          level.setLevelNbSwimmers(valueBuffer);
        }
      }
    }
    
    // True means the level object was filled from the panels. Nothing is written to outputFileName
    // in this method.
    return true;
  }
  
  /** 
   * @return true if the PNG export option is selected (the export was attempted)
   */
  public static boolean exportPng(EditorWindow form, String fileBase, String fileExtension)
  {
    // Nothing is drawn or written unless the export box is ticked. False tells the caller no
    // export was tried.
    if (form.getAutoPngItem().isSelected())
    {
      // The level is redrawn at NO_MAP_NO_TEXT detail so the image comes from this reduced
      // rendering rather than the editor's normal view.
      form.setMapMode(DetailLevel.NO_MAP_NO_TEXT);
      LevelPainter.drawLevel(form, false, false, false);
      
      // The file name is fileBase, a dot, then fileExtension. For example, "lvl" and "png" give
      // "lvl.png". The same extension string is also passed to ImageIO as the format name.
      File output = new File(fileBase + "." + fileExtension); 
      try
      {
        // When ImageIO finds no writer for the format it returns false without throwing, and that
        // result is not checked here.
        ImageIO.write(form.getLayoutHelper().levelPanel.getZoomImage(), fileExtension, output);
      } 
      catch (IOException e)
      {
        System.out.println("exportLevelAsPngImage()");
        e.printStackTrace();
      }
      
      // Full detail is restored and the view redrawn whether the write succeeded or failed, so the
      // editor never stays in the reduced export view.
      form.applyMapMode(DetailLevel.FULL, true);
      LevelPainter.drawLevel(form, false, false, false);
      return true;
    }
    return false;
  }

  public static int parseIntOrDefault(String text, int defaultValue) {
    try {
      return Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

}
