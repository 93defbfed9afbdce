/*
 * Builds a form for one TileEntity, turning its values into Swing controls and laying them out as
 * 22 caption/control rows with GridBagLayout. The constructor reads the tile once. Captions and
 * labels go to text fields, and the start frame and trigger box go to bounded integer fields. The
 * end frame, step X and step Y are translated through switch statements into preselected combo box
 * strings. The four trigger fields get document listeners that receive this panel and the tile.
 * Most controls are package-private fields, so other code in dev.app.ui can read them directly,
 * and getObject hands back the tile.
 */
package dev.app.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dev.Helpers.ui.BoundedIntegerField;
import dev.editor.model.TileEntity;

/**
 * The ID label and the two padding labels are private; every other control is package-private and
 * stays null until the constructor assigns it.
 */
public final class ObjectPanel extends JPanel {
//- Fields -------------------------------------------------------------------
    TileEntity tile;
    
    /**
     * Read-only text showing the index and the tile's size, built from getSize rather than
     * getDisplaySize.
     */
    private JLabel idLabel = null;
    JTextField nameField = null;
    JTextField descriptionField = null;
    /**
     * Preview component constructed with this panel as its argument and given the tile's getSize
     * as its preferred size.
     */
    PreviewPanel picture = null;
    /**
     * Filled from getStartFrame although its caption reads Nb. Frames; the limits passed are 0 and
     * 64.
     */
    BoundedIntegerField framesField = null;
    /**
     * These raw combo boxes hold plain strings, and the constructor preselects by setSelectedItem,
     * which matches by equals. On these uneditable boxes a string with no equal entry leaves the
     * current selection, the first item added, in place.
     */
    JComboBox animationCombo = null;
    JComboBox objectTypeCombo = null;
    JComboBox soundCombo = null;
    /**
     * Trigger box fields, each bounded by the tile's display size and each with its own document
     * listener.
     */
    BoundedIntegerField triggerLeftField = null;
    BoundedIntegerField triggerTopField = null;
    BoundedIntegerField triggerWidthField = null;
    BoundedIntegerField triggerHeightField = null;
    /**
     * Eight text fields mirroring the tile's eight slots in order, each shown as x;y;text.
     */
    JTextField textGenericField = null;
    JTextField textLeftToRightField = null;
    JTextField textRightToLeftField = null;
    JTextField textBothWaysField = null;
    JTextField textPercentSavedField = null;
    JTextField textTimeField = null;
    JTextField textPassthruField = null;
    JTextField textMiscField = null;
    /**
     * Captionless filler labels that occupy rows 12 and 21 at a fixed size.
     */
    private JLabel placeholderLabel = null;
    private JLabel trailingLabel = null;
//- Constructors -------------------------------------------------------------
    public ObjectPanel(EditorWindow editor, TileEntity aTile, int aIndex) {
        tile = aTile;
        
        // A fixed preferred size replaces the one GridBagLayout would compute from the rows; the
        // 350 width matches the filler labels.
        setPreferredSize(new Dimension(350, 1));
        
        // The double width and height are cast to int, truncating; index 3 with a 32x16 tile gives
        // " #3 : dim=32x16".
        idLabel = new JLabel(" #" + aIndex + " : dim=" + (int)aTile.getSize().getWidth() + "x" + (int)aTile.getSize().getHeight());
        aTile.getStartFrame();
        
        // The placeholder stays when the caption is null, empty or only whitespace; any other
        // caption replaces it untrimmed, so "  Door " keeps its spaces.
        this.nameField = new JTextField(" --- write Object #" + aIndex + "'s name ---");
        if (aTile != null && aTile.getCaption() != null && aTile.getCaption().trim().length() > 0) {
            this.nameField.setText(aTile.getCaption());
        }
        // Same rule as the name field, but sourced from getLabel.
        this.descriptionField = new JTextField(" --- write Object #" + aIndex + "'s description here ---");
        if (aTile != null && aTile.getLabel() != null && aTile.getLabel().trim().length() > 0) {
            this.descriptionField.setText(aTile.getLabel());
        }
        picture = new PreviewPanel(this);
        // The preview uses the integer width and height fields of getSize, not the display size
        // that bounds the trigger fields.
        picture.setPreferredSize(new Dimension(aTile.getSize().width, aTile.getSize().height));
        
        framesField = new BoundedIntegerField(0, 64);
        // The start frame is written as decimal text, so 12 becomes "12".
        framesField.setText(String.valueOf(aTile.getStartFrame()));
        
        // The first item added becomes the initial selection, which is what shows if a later
        // setSelectedItem finds no equal string.
        animationCombo = new JComboBox();
        animationCombo.addItem("OBJ_ANIMATION_TYPE_DONT_ANIMATE");
        animationCombo.addItem("OBJ_ANIMATION_TYPE_ANIMATE_CONTINOUSLY");
        animationCombo.addItem("OBJ_ANIMATION_TYPE_TRAP_ANIMATE_ON_TRIGGER");
        animationCombo.addItem("OBJ_ANIMATION_TYPE_ANIMATE_ONCE_AT_LEVEL_START");
        // getEndFrame picks the animation type: 1, 2 and 3 select the second, third and fourth
        // entries, and every other value, 0 and negatives included, falls to the default. For
        // example, an end frame of 2 selects the trap-on-trigger entry.
        switch(aTile.getEndFrame()) {
            case 1 : {animationCombo.setSelectedItem("OBJ_ANIMATION_TYPE_ANIMATE_CONTINOUSLY"); break;} //$NON-NLS-1$
            case 2 : {animationCombo.setSelectedItem("OBJ_ANIMATION_TYPE_TRAP_ANIMATE_ON_TRIGGER"); break;} //$NON-NLS-1$
            case 3 : {animationCombo.setSelectedItem("OBJ_ANIMATION_TYPE_ANIMATE_ONCE_AT_LEVEL_START"); break;} //$NON-NLS-1$
            // Reached for 0 and for any value outside 1 to 3.
            default : {animationCombo.setSelectedItem("OBJ_ANIMATION_TYPE_DONT_ANIMATE");} //$NON-NLS-1$
        }
        
        // 46 string entries in display order, which differs from the order of codes in the switch
        // below. NO_DIGGING_TO_THE_LEFT_PLUS_TO_THE_RIGHT is added twice, as the fourth entry and
        // again after RADIATION.
        objectTypeCombo = new JComboBox();
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_PASSIVE");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_LEFT");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_RIGHT");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_LEFT_PLUS_TO_THE_RIGHT");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_TRAP_DROWN");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_TRAP_DEATH_ANIMATION_1_ANIMTRIGGER");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_TRAP_DEATH_ANIMATION_2_ANIMALWAYS");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_EXIT");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ENTRY");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_PRELOCATED_WORKER");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_TELEPORT_TO_NEXT_TELEPORTER");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_TELEPORT_TO_PREV_TELEPORTER");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_LOCKED_EXIT_DOOR");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_UNLOCK_EXIT_DOOR");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_DISABLE_SKILL_ASSIGNMENT");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_SOLID_PLATFORMS_SWITCH");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_SOLID_PLATFORM_START_ACTIVATED");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_SOLID_PLATFORM_START_DEACTIVATED");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_CRUMBLING_TERRAIN");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_PASSTHRU_WALL_LEFT_TO_RIGHT");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_PASSTHRU_WALL_RIGHT_TO_LEFT");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ONE_WAY_ARROW_DOWN");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ANTI_SPLAT_PAD");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_SPLAT_PAD");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_UPDRAFT");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_RADIATION");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_LEFT_PLUS_TO_THE_RIGHT");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_TELEPORT_TELEPORTER");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_TELEPORT_RECEIVER");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_TELEPORT_TWO_WAY_TELEPORTER");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_SPLITTER");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_CLIMBER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_FLOATER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_BOMBER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_BLOCKER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_BUILDER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_BASHER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_MINER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_DIGGER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_UTURN_WALKER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_PLATFORMER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_FENCER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_GLIDER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_STACKER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_FLYER_SKILL");
        objectTypeCombo.addItem("OBJ_OBJECT_TYPE_ADD_DOWNBUILDER_SKILL");
        // getStepX selects the object type, one code per string. Codes 3 to 8 and 32 cover the
        // basic kinds; 1024 to 1040, 1060 to 1062, 1080 and 1090 the special ones; 2048 to 2062
        // the skill pickups. Anything else, such as 0, 9 or 1041, selects PASSIVE. For example,
        // 2052 selects ADD_BUILDER_SKILL and 1033 selects CRUMBLING_TERRAIN.
        switch(aTile.getStepX()) {
            case 1024 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_PRELOCATED_WORKER"); break;} //$NON-NLS-1$
            case   32 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ENTRY"); break;} //$NON-NLS-1$
            case    8 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_EXIT"); break;} //$NON-NLS-1$
            case    7 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_TRAP_DEATH_ANIMATION_2_ANIMALWAYS"); break;} //$NON-NLS-1$
            case    6 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_TRAP_DEATH_ANIMATION_1_ANIMTRIGGER"); break;} //$NON-NLS-1$
            case    5 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_TRAP_DROWN"); break;} //$NON-NLS-1$
            case    4 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_RIGHT"); break;} //$NON-NLS-1$
            case    3 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_LEFT"); break;} //$NON-NLS-1$
            case 1025 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_TELEPORT_TO_NEXT_TELEPORTER"); break;} //$NON-NLS-1$
            case 1026 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_TELEPORT_TO_PREV_TELEPORTER"); break;} //$NON-NLS-1$
            case 1027 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_LOCKED_EXIT_DOOR"); break;} //$NON-NLS-1$
            case 1028 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_UNLOCK_EXIT_DOOR"); break;} //$NON-NLS-1$
            case 1029 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_DISABLE_SKILL_ASSIGNMENT"); break;} //$NON-NLS-1$
            case 1030 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_SOLID_PLATFORMS_SWITCH"); break;} //$NON-NLS-1$
            case 1031 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_SOLID_PLATFORM_START_ACTIVATED"); break;} //$NON-NLS-1$
            case 1032 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_SOLID_PLATFORM_START_DEACTIVATED"); break;} //$NON-NLS-1$
            case 1033 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_CRUMBLING_TERRAIN"); break;} //$NON-NLS-1$
            case 1034 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_PASSTHRU_WALL_LEFT_TO_RIGHT"); break;} //$NON-NLS-1$
            case 1035 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_PASSTHRU_WALL_RIGHT_TO_LEFT"); break;} //$NON-NLS-1$
            case 1036 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ONE_WAY_ARROW_DOWN"); break;} //$NON-NLS-1$
            case 1037 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ANTI_SPLAT_PAD"); break;} //$NON-NLS-1$
            case 1038 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_SPLAT_PAD"); break;} //$NON-NLS-1$
            case 1039 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_UPDRAFT"); break;} //$NON-NLS-1$
            case 1040 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_RADIATION"); break;} //$NON-NLS-1$
            case 1060 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_TELEPORT_TELEPORTER"); break;} //$NON-NLS-1$
            case 1061 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_TELEPORT_RECEIVER"); break;} //$NON-NLS-1$
            case 1062 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_TELEPORT_TWO_WAY_TELEPORTER"); break;} //$NON-NLS-1$
            case 1080 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_SPLITTER"); break;} //$NON-NLS-1$
            // The combo looks up the first equal string, so after this call getSelectedIndex
            // reports the fourth entry, not the later duplicate.
            case 1090 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_LEFT_PLUS_TO_THE_RIGHT"); break;} //$NON-NLS-1$
            case 2048 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_CLIMBER_SKILL"); break;} //$NON-NLS-1$
            case 2049 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_FLOATER_SKILL"); break;} //$NON-NLS-1$
            case 2050 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_BOMBER_SKILL"); break;} //$NON-NLS-1$
            case 2051 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_BLOCKER_SKILL"); break;} //$NON-NLS-1$
            case 2052 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_BUILDER_SKILL"); break;} //$NON-NLS-1$
            case 2053 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_BASHER_SKILL"); break;} //$NON-NLS-1$
            case 2054 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_MINER_SKILL"); break;} //$NON-NLS-1$
            case 2055 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_DIGGER_SKILL"); break;} //$NON-NLS-1$
            case 2056 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_UTURN_WALKER_SKILL"); break;} //$NON-NLS-1$
            case 2057 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_PLATFORMER_SKILL"); break;} //$NON-NLS-1$
            case 2058 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_FENCER_SKILL"); break;} //$NON-NLS-1$
            case 2059 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_GLIDER_SKILL"); break;} //$NON-NLS-1$
            case 2060 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_STACKER_SKILL"); break;} //$NON-NLS-1$
            case 2061 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_FLYER_SKILL"); break;} //$NON-NLS-1$
            case 2062 : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_ADD_DOWNBUILDER_SKILL"); break;} //$NON-NLS-1$
            // Reached for 0, 1, 2 and every code not listed above.
            default : {objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_PASSIVE");} //$NON-NLS-1$
        }
        
        // 22 entries from SOUND_-1 to SOUND_20; SOUND_-1 is added first, so it is also the initial
        // selection.
        soundCombo = new JComboBox();
        soundCombo.addItem("SOUND_-1");
        soundCombo.addItem("SOUND_0");
        soundCombo.addItem("SOUND_1");
        soundCombo.addItem("SOUND_2");
        soundCombo.addItem("SOUND_3");
        soundCombo.addItem("SOUND_4");
        soundCombo.addItem("SOUND_5");
        soundCombo.addItem("SOUND_6");
        soundCombo.addItem("SOUND_7");
        soundCombo.addItem("SOUND_8");
        soundCombo.addItem("SOUND_9");
        soundCombo.addItem("SOUND_10");
        soundCombo.addItem("SOUND_11");
        soundCombo.addItem("SOUND_12");
        soundCombo.addItem("SOUND_13");
        soundCombo.addItem("SOUND_14");
        soundCombo.addItem("SOUND_15");
        soundCombo.addItem("SOUND_16");
        soundCombo.addItem("SOUND_17");
        soundCombo.addItem("SOUND_18");
        soundCombo.addItem("SOUND_19");
        soundCombo.addItem("SOUND_20");
        // getStepY 0 to 20 selects SOUND_n with the same n; any other value, negative or above 20,
        // selects SOUND_-1. So step Y 7 gives SOUND_7 and 25 gives SOUND_-1.
        switch(aTile.getStepY()) {
            case 0 : {soundCombo.setSelectedItem("SOUND_0"); break;} //$NON-NLS-1$
            case 1 : {soundCombo.setSelectedItem("SOUND_1"); break;} //$NON-NLS-1$
            case 2 : {soundCombo.setSelectedItem("SOUND_2"); break;} //$NON-NLS-1$
            case 3 : {soundCombo.setSelectedItem("SOUND_3"); break;} //$NON-NLS-1$
            case 4 : {soundCombo.setSelectedItem("SOUND_4"); break;} //$NON-NLS-1$
            case 5 : {soundCombo.setSelectedItem("SOUND_5"); break;} //$NON-NLS-1$
            case 6 : {soundCombo.setSelectedItem("SOUND_6"); break;} //$NON-NLS-1$
            case 7 : {soundCombo.setSelectedItem("SOUND_7"); break;} //$NON-NLS-1$
            case 8 : {soundCombo.setSelectedItem("SOUND_8"); break;} //$NON-NLS-1$
            case 9 : {soundCombo.setSelectedItem("SOUND_9"); break;} //$NON-NLS-1$
            case 10 : {soundCombo.setSelectedItem("SOUND_10"); break;} //$NON-NLS-1$
            case 11 : {soundCombo.setSelectedItem("SOUND_11"); break;} //$NON-NLS-1$
            case 12 : {soundCombo.setSelectedItem("SOUND_12"); break;} //$NON-NLS-1$
            case 13 : {soundCombo.setSelectedItem("SOUND_13"); break;} //$NON-NLS-1$
            case 14 : {soundCombo.setSelectedItem("SOUND_14"); break;} //$NON-NLS-1$
            case 15 : {soundCombo.setSelectedItem("SOUND_15"); break;} //$NON-NLS-1$
            case 16 : {soundCombo.setSelectedItem("SOUND_16"); break;} //$NON-NLS-1$
            case 17 : {soundCombo.setSelectedItem("SOUND_17"); break;} //$NON-NLS-1$
            case 18 : {soundCombo.setSelectedItem("SOUND_18"); break;} //$NON-NLS-1$
            case 19 : {soundCombo.setSelectedItem("SOUND_19"); break;} //$NON-NLS-1$
            case 20 : {soundCombo.setSelectedItem("SOUND_20"); break;} //$NON-NLS-1$
            default : {soundCombo.setSelectedItem("SOUND_-1");} //$NON-NLS-1$
        }
        
        // The bounds come from getDisplaySize, not getSize. With a 32-pixel-wide display the left
        // edge accepts 0..32, and the value is read from getTriggerLeft.
        triggerLeftField = new BoundedIntegerField(0, (int)aTile.getDisplaySize().getWidth());
        triggerLeftField.setText(String.valueOf(aTile.getTriggerLeft()));
        // The listener is added after setText, so seeding the field does not fire it. Moving this
        // line above setText would notify the listener during construction, before the later
        // fields are assigned.
        triggerLeftField.getDocument().addDocumentListener(new TriggerLeftListener(this, aTile));
        
        // The top edge is bounded by the display height and is seeded from getTriggerTop.
        this.triggerTopField = new BoundedIntegerField(0, (int)aTile.getDisplaySize().getHeight());
        // Like the left field, the value goes in before the listener is attached.
        this.triggerTopField.setText(String.valueOf(aTile.getTriggerTop()));
        this.triggerTopField.getDocument().addDocumentListener(new TriggerTopListener(this, aTile));
        
        // Width shares its upper limit with the left field, both taken from the display width.
        triggerWidthField = new BoundedIntegerField(0, (int)aTile.getDisplaySize().getWidth());
        triggerWidthField.setText(String.valueOf(aTile.getTriggerWidth()));
        // Width and height use LinkedValueListener and DocumentSyncListener rather than
        // trigger-specific classes; each still receives the panel and the tile.
        triggerWidthField.getDocument().addDocumentListener(new LinkedValueListener(this, aTile));
        
        triggerHeightField = new BoundedIntegerField(0, (int)aTile.getDisplaySize().getHeight());
        triggerHeightField.setText(String.valueOf(aTile.getTriggerHeight()));
        triggerHeightField.getDocument().addDocumentListener(new DocumentSyncListener(this, aTile));
        
        // Each slot field keeps its placeholder when the slot is null. Otherwise it shows the slot
        // size's width and height, truncated to int, then ";" and the trimmed text when the text
        // is non-null. A 12x40 slot with text " Hi " shows "12;40;Hi", and with null text it shows
        // "12;40".
        textGenericField = new JTextField(" --- if it seems useful, then set generic text's position (format: x;y;text) ---");
        if (aTile != null && aTile.getFirstSlot() != null) {
            String text = (aTile.getFirstSlot().getText() == null) ? "" : ";" + aTile.getFirstSlot().getText().trim();
            this.textGenericField.setText((int)aTile.getFirstSlot().getSize().getWidth() + ";" + (int)aTile.getFirstSlot().getSize().getHeight() + text);
        }
        
        // This and the following six fields repeat that pattern for the second through eighth
        // slots in order, differing only in their placeholder tag.
        textLeftToRightField = new JTextField(" --- if it seems useful, then set [L=>R] text's position (format: x;y;text) ---");
        if (aTile != null && aTile.getSecondSlot() != null) {
            String text = (aTile.getSecondSlot().getText() == null) ? "" : ";" + aTile.getSecondSlot().getText().trim();
            this.textLeftToRightField.setText((int)aTile.getSecondSlot().getSize().getWidth() + ";" + (int)aTile.getSecondSlot().getSize().getHeight() + text);
        }
        
        textRightToLeftField = new JTextField(" --- if it seems useful, then set [L<=R] text's position (format: x;y;text) ---");
        if (aTile != null && aTile.getThirdSlot() != null) {
            String text = (aTile.getThirdSlot().getText() == null) ? "" : ";" + aTile.getThirdSlot().getText().trim();
            this.textRightToLeftField.setText((int)aTile.getThirdSlot().getSize().getWidth() + ";" + (int)aTile.getThirdSlot().getSize().getHeight() + text);
        }
        
        textBothWaysField = new JTextField(" --- if it seems useful, then set [L<=>R] text's position (format: x;y;text) ---");
        if (aTile != null && aTile.getFourthSlot() != null) {
            String text = (aTile.getFourthSlot().getText() == null) ? "" : ";" + aTile.getFourthSlot().getText().trim();
            this.textBothWaysField.setText((int)aTile.getFourthSlot().getSize().getWidth() + ";" + (int)aTile.getFourthSlot().getSize().getHeight() + text);
        }
        
        textPercentSavedField = new JTextField(" --- if it seems useful, then set [% saved] text's position (format: x;y;text) ---");
        if (aTile != null && aTile.getFifthSlot() != null) {
            String text = (aTile.getFifthSlot().getText() == null) ? "" : ";" + aTile.getFifthSlot().getText().trim();
            this.textPercentSavedField.setText((int)aTile.getFifthSlot().getSize().getWidth() + ";" + (int)aTile.getFifthSlot().getSize().getHeight() + text);
        }
        
        textTimeField = new JTextField(" --- if it seems useful, then set [time] text's position (format: x;y;text) ---");
        if (aTile != null && aTile.getSixthSlot() != null) {
            String text = (aTile.getSixthSlot().getText() == null) ? "" : ";" + aTile.getSixthSlot().getText().trim();
            this.textTimeField.setText((int)aTile.getSixthSlot().getSize().getWidth() + ";" + (int)aTile.getSixthSlot().getSize().getHeight() + text);
        }
        
        textPassthruField = new JTextField(" --- if it seems useful, then set [passthru] text's position (format: x;y;text) ---");
        if (aTile != null && aTile.getSeventhSlot() != null) {
            String text = (aTile.getSeventhSlot().getText() == null) ? "" : ";" + aTile.getSeventhSlot().getText().trim();
            this.textPassthruField.setText((int)aTile.getSeventhSlot().getSize().getWidth() + ";" + (int)aTile.getSeventhSlot().getSize().getHeight() + text);
        }
        
        textMiscField = new JTextField(" --- if it seems useful, then set [misc] text's position (format: x;y;text) ---");
        if (aTile != null && aTile.getEighthSlot() != null) {
            String text = (aTile.getEighthSlot().getText() == null) ? "" : ";" + aTile.getEighthSlot().getText().trim();
            this.textMiscField.setText((int)aTile.getEighthSlot().getSize().getWidth() + ";" + (int)aTile.getEighthSlot().getSize().getHeight() + text);
        }
        
        // The filler carries no text; only its fixed size gives the row its height.
        placeholderLabel = new JLabel("");
        placeholderLabel.setPreferredSize(new Dimension(350, 16)); //making sure that current label's size is 350 * 16
        placeholderLabel.setText("");
        trailingLabel = new JLabel("");
        trailingLabel.setPreferredSize(new Dimension(350, 16)); //making sure that current label's size is 350 * 16
        trailingLabel.setText("");
        
        // Entry i of this array is placed beside entry i of labels, so both arrays must keep the
        // same order and hold at least 22 entries. The animation combo comes before the frames
        // field here, although it is created after it.
        JComponent[] comps = {
                this.idLabel,                         //0
                this.nameField,                       //1
                this.descriptionField,                //2
                this.picture,                         //3
                this.animationCombo,                  //4
                this.framesField,                     //5
                this.objectTypeCombo,                 //6
                this.soundCombo,                      //7
                this.triggerLeftField,                //8
                this.triggerTopField,                 //9
                this.triggerWidthField,               //10
                this.triggerHeightField,              //11
                this.placeholderLabel,                //12
                this.textGenericField,                //13
                this.textLeftToRightField,            //14
                this.textRightToLeftField,            //15
                this.textBothWaysField,               //16
                this.textPercentSavedField,           //17
                this.textTimeField,                   //18
                this.textPassthruField,               //19
                this.textMiscField,                   //20
                this.trailingLabel                    //21
        };
        
        // setLabelFor links each caption to its control, which assistive technology uses to name
        // the control and which moves focus there if the caption is given a mnemonic.
        JLabel id = new JLabel("ID  "); //$NON-NLS-1$
        id.setLabelFor(this.idLabel);
        
        JLabel name = new JLabel("Name / Label  "); //$NON-NLS-1$
        name.setLabelFor(this.nameField);
        
        JLabel description = new JLabel("Description  "); //$NON-NLS-1$
        description.setLabelFor(this.descriptionField);
        
        // This local JLabel named picture shadows the picture field for the rest of the
        // constructor, so the PreviewPanel is reached only as this.picture.
        JLabel picture = new JLabel("Picture  "); //$NON-NLS-1$
        picture.setLabelFor(this.picture);
        
        JLabel nbFrames = new JLabel("Nb. Frames  "); //$NON-NLS-1$
        nbFrames.setLabelFor(this.framesField);
        
        JLabel animationType = new JLabel("Animation Type  "); //$NON-NLS-1$
        animationType.setLabelFor(this.animationCombo);
        
        JLabel objectType = new JLabel("Object Type  "); //$NON-NLS-1$
        objectType.setLabelFor(this.objectTypeCombo);
        
        JLabel sound = new JLabel("Sound  "); //$NON-NLS-1$
        sound.setLabelFor(this.soundCombo);
        
        JLabel triggerAreaLeft = new JLabel("Trigger Area: Left  "); //$NON-NLS-1$
        triggerAreaLeft.setLabelFor(this.triggerLeftField);
        
        JLabel triggerAreaTop = new JLabel("Trigger Area: Top  "); //$NON-NLS-1$
        triggerAreaTop.setLabelFor(this.triggerTopField);
        
        JLabel triggerAreaWidth = new JLabel("Trigger Area: Width  "); //$NON-NLS-1$
        triggerAreaWidth.setLabelFor(this.triggerWidthField);
        
        JLabel triggerAreaHeight = new JLabel("Trigger Area: Height  "); //$NON-NLS-1$
        triggerAreaHeight.setLabelFor(this.triggerHeightField);
        
        // A blank caption for the filler row, so each row still has a cell in the caption column.
        JLabel empty = new JLabel(""); //$NON-NLS-1$
        empty.setLabelFor(this.placeholderLabel);
        
        JLabel generic = new JLabel("text0 (generic)"); //$NON-NLS-1$
        generic.setLabelFor(this.textGenericField);
        
        JLabel textLeft2Right = new JLabel("text1 (L=>R)"); //$NON-NLS-1$
        textLeft2Right.setLabelFor(this.textLeftToRightField);
        
        JLabel textRight2Left = new JLabel("text2 (L<=R)"); //$NON-NLS-1$
        textRight2Left.setLabelFor(this.textRightToLeftField);
        
        JLabel textBothWays = new JLabel("text3 (L<=>R)"); //$NON-NLS-1$
        textBothWays.setLabelFor(this.textBothWaysField);
        
        JLabel textPercentSaved = new JLabel("text4 (% saved)"); //$NON-NLS-1$
        textPercentSaved.setLabelFor(this.textPercentSavedField);
        
        JLabel textTime = new JLabel("text5 (time)"); //$NON-NLS-1$
        textTime.setLabelFor(this.textTimeField);
        
        JLabel passthru = new JLabel("text6 (passthru)"); //$NON-NLS-1$
        passthru.setLabelFor(this.textPassthruField);
        
        JLabel anotherText = new JLabel("text7 (misc/other)"); //$NON-NLS-1$
        anotherText.setLabelFor(this.textMiscField);
        
        JLabel hidden = new JLabel(""); //$NON-NLS-1$
        hidden.setLabelFor(this.trailingLabel);
        
        // Must match comps index by index, since layoutRows pairs labels[i] with fields[i]; for
        // example, index 4 pairs "Animation Type" with animationCombo.
        JLabel[] labels = {
                id,                   //0
                name,                 //1
                description,          //2
                picture,              //3
                animationType,        //4
                nbFrames,             //5
                objectType,           //6
                sound,                //7
                triggerAreaLeft,      //8
                triggerAreaTop,       //9
                triggerAreaWidth,     //10
                triggerAreaHeight,    //11
                empty,                //12
                generic,              //13
                textLeft2Right,       //14
                textRight2Left,       //15
                textBothWays,         //16
                textPercentSaved,     //17
                textTime,             //18
                passthru,             //19
                anotherText,          //20
                hidden               //21
                };
        
        // The layout is installed before layoutRows adds components, so each add hands its
        // constraints to this GridBagLayout.
        GridBagLayout gridbag = new GridBagLayout();
        new GridBagConstraints();
        setLayout(gridbag);
        
        //Layout the labels in a panel.
        layoutRows(labels, comps, this);
    }
//- Methods --------------------------------------------------------------------
    private static void layoutRows(JLabel[] labels, JComponent[] fields, Container p) {
        // One constraints object serves every row; GridBagLayout stores a clone at each add, so
        // changing c between calls does not affect components already added.
        GridBagConstraints c = new GridBagConstraints();
        // East anchoring right-aligns each caption against its control; controls that fill
        // horizontally are not moved by it.
        c.anchor = GridBagConstraints.EAST;
        
        // The row count is fixed at 22 rather than taken from the arrays, so shorter arrays throw
        // ArrayIndexOutOfBoundsException and extra entries are ignored.
        for (int i = 0; i < 22; i++) {
            // RELATIVE makes the caption the next-to-last cell, and with no fill and no weight the
            // caption column stays at its preferred width.
            c.gridwidth = GridBagConstraints.RELATIVE; //next-to-last
            c.fill = GridBagConstraints.NONE; //reset to default
            c.weightx = 0.0; //reset to default
            p.add(labels[i], c);
            
            // REMAINDER ends the row after the control, and weightx 1.0 gives the control column
            // all the extra horizontal space.
            c.gridwidth = GridBagConstraints.REMAINDER; //end row
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            p.add(fields[i], c);
        }
    }
//- Accessors ------------------------------------------------------------------
    public final TileEntity getObject() {
        // Returns the same TileEntity reference the constructor received.
        return tile;
    }
}
