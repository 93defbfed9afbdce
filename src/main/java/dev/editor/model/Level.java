/*
 * Holds the editor's full state for one level: size, mode-dependent entity limits, text metadata,
 * release and skill numbers, tileset data, placed entities and the area they cover. The
 * constructor runs resetLevel, which reads config.ini for the background color, advanced mode,
 * level size, visibility mask, skill button labels and spoiler length limit, and then resets every
 * other value. Advanced mode sets both the entity limits and the tileset folder that
 * updateTilesetPath builds. Callers fill and edit the returned entity lists directly. The used
 * area is measured by calling beginChange and then refreshBounds.
 */
package dev.editor.model;

import dev.common.DefaultValues;
import dev.common.MiscUtils;
import dev.editor.model.AlternationMode;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Only a few setters check their input: width, height, release rate, background color and tileset
 * terrain count. The other setters store the value as given, and the list getters return the live
 * lists rather than copies.
 */
public final class Level {

    /**
     * A public static array, so any code can change these entries for every Level at once.
     * updateTilesetPath does not read this list; it builds its path from levelTilesetName.
     */
    public static final String[] tilesetNames = {
            ">select",
            "dirt",
            "fire",
            "marble",
            "pillar",
            "crystal",
            "brick",
            "rock",
            "snow",
            "bubble",
            "special"
    };

    /**
     * Style labels stored as text. resetLevel sets levelStyle to 1, but setLevelStyle does not
     * check a value against this list.
     */
    public static final String[] styleNumbers = {
            "1",
            "2",
            "3",
            "4",
            "5"
    };

    /**
     * Sets the length of skillButtonNames. resetLevel fills indexes 0 to 25, which is exactly this
     * many slots.
     */
    private static int numberOfAssignableSkills = 26;

    /**
     * Static, so all Level instances share one array. Each resetLevel call overwrites all 26
     * labels from config.ini.
     */
    public static String[] skillButtonNames = new String[numberOfAssignableSkills];

    /**
     * resetLevel sets this to an empty string. Apart from toString, it is only read and written
     * through its getter and setter.
     */
    private String levelFilesPath = "";

    /**
     * Kept between 320 and 64000 by setLevelWidth. Only resetLevel writes it, because the setter
     * is private.
     */
    private int levelWidth;
    private int levelHeight;
    /**
     * Written only through setAdvancedMode, so the three nbMax limits always match the current
     * mode.
     */
    private boolean advancedMode = false;
    /**
     * resetLevel replaces this color only when config.ini supplies a six-character value. With any
     * other value, the color already held stays in place.
     */
    private Color backgroundColor = new Color(0, 0, 0);  // Black by default

    /**
     * Neither this color nor the next one has a setter, so both stay fixed for the life of the
     * object.
     */
    private Color magentaColor = new Color(255, 0, 255);
    private Color oneWayDisabledTerrainColor = new Color(90, 70, 74);  // For visible one way disabled terrains

    /**
     * resetLevel sets this to 1. There is no setter, so it is only read back.
     */
    private int levelVersion;

    private int levelId;
    private int levelStyle;
    /**
     * Trimmed when set. It must not be null when setNbTerrainsInTileset runs, because that method
     * calls contains on it.
     */
    private String levelTilesetName = "";
    /**
     * Caches the result of updateTilesetPath, and the getter does not recompute it. Call
     * updateTilesetPath again after changing the tileset name or the advanced mode, or the cached
     * path goes stale.
     */
    private String levelTilesetFullPathToImages = "";

    private String levelName;
    private String levelAuthor;
    /**
     * Eight slots, each reset to an empty string. getLevelTags returns this array itself, so
     * callers edit the tags in place, and toString prints all eight indexes.
     */
    private String[] levelTags = new String[8];
    private String levelStartWalkingDirection;
    private String levelDescription;
    private String levelSpoilerMessage;
    private int levelSpoilerMessageMaxLength;  // Initialized from config.ini
    /**
     * resetLevel sets this to null, and toString then prints it as "null" through Arrays.toString.
     */
    private String[] levelHints;

    private String levelPassword;
    /**
     * resetLevel sets both hashes to null. They change only through their setters.
     */
    private String levelHash;
    private String levelHashRedux;

    private int levelNbPeopleOutAtLevelStart;
    private int levelNbPeopleToRescue;
    private int levelTimeLimitSeconds;  // In seconds
    /**
     * These two values are kept in order by the release-rate setter and getter. Whenever the
     * maximum falls below the initial rate, the pair goes back to 1 and 120.
     */
    private int levelReleaseRateIni;
    private int levelReleaseRateMax;
    private int levelDifficulty;
    private int levelStartPosX;
    private int levelStartPosY;

    // Skill counters
    private int levelNbClimbers;
    private int levelNbFloaters;
    private int levelNbBombers;
    private int levelNbBlockers;
    private int levelNbBuilders;
    private int levelNbBashers;
    private int levelNbMiners;
    private int levelNbDiggers;
    private int levelNbWalkers;
    private int levelNbPlatformers;
    private int levelNbGliders;
    private int levelNbFencers;
    private int levelNbStackers;
    private int levelNbFlyers;
    private int levelNbDownBuilders;
    private int levelNbStoners;
    private int levelNbGrenadiers;
    private int levelNbSpearers;
    private int levelNbLaserers;
    private int levelNbShimmers;
    private int levelNbJumpers;
    private int levelNbSliders;
    private int levelNbDisarmers;
    private int levelNbSplitters;
    private int levelNbSwimmers;

    /**
     * Cleared by resetLevel but not by resetCounters, so the tileset contents survive a clearing
     * of the level's entities. The typed getter exposes this live list.
     */
    private final List entitiesInTileset = new ArrayList<>();
    /**
     * Rebuilt only when setNbTerrainsInTileset gets a positive usable size. Until that happens it
     * stays null, and after a zero count it keeps its earlier contents.
     */
    private int[] shuffledEntityIndexes;  // Shuffled indexes into the tileset entities
    /**
     * resetCounters sets this back to 0. setNbTerrainsInTileset does not reset it when it
     * reshuffles.
     */
    private int indexOfNextSpawnedEntity = 0;

    /**
     * The placed entities, together with the two companion lists below. resetCounters clears all
     * three together, and this class never fills or sorts them itself.
     */
    private final List entitiesInLevel = new ArrayList<>();
    private final List entitiesInLevelSortedOnX = new ArrayList<>();
    private final List entitiesInLevelSortedOnY = new ArrayList<>();
    private final List favorites = new ArrayList<>();

    /**
     * Set by setAdvancedMode: 400 terrains, 32 objects and 32 steel in normal mode; 2000, 64 and
     * 256 in advanced mode. Nothing in this class checks the counts against these limits.
     */
    private int nbMaxTerrainsInLevel = 0;
    private int nbMaxObjectsInLevel = 0;
    private int nbMaxSteelInLevel = 0;

    /**
     * Zeroed by resetLevel. Only the terrain count has a side effect, which is the reshuffle done
     * in setNbTerrainsInTileset.
     */
    private int nbTerrainsInTileset = 0;
    private int nbObjectsInTileset = 0;
    private int nbSteelInTileset = 0;
    private int nbGroupsInTileset = 0;
    private int nbFavoritesInTileset = 0;
    private int nbHelpersInTileset = 0;

    /**
     * Zeroed by resetCounters, which resetLevel also calls.
     */
    private int nbTerrainsInLevel = 0;
    private int nbObjectsInLevel = 0;
    private int nbSteelInLevel = 0;
    private int nbGroupsInLevel = 0;
    private int nbHelpersInLevel = 0;

    /**
     * Neither resetLevel nor resetCounters touches these two values, so they keep their last
     * setting across resets.
     */
    private int maxEntityWidth = 0;
    private int maxEntityHeight = 0;

    /**
     * Each resetLevel call reads both values from config.ini, replacing anything given earlier to
     * their setters.
     */
    private int visibilityMaskWidth = 0;
    private int visibilityMaskHeight = 0;

    /**
     * Start values chosen so the first refreshBounds replaces both the minimum and the maximum.
     * beginChange restores them, but resetLevel does not.
     */
    private int levelMinCoordX = 99999;
    private int levelMaxCoordX = 0;
    private int levelMinCoordY = 99999;
    private int levelMaxCoordY = 0;

    /**
     * The wrap flags and the two self-destruction values are cleared by resetLevel and are
     * otherwise only stored and returned.
     */
    private boolean wrapModeHorizontalEnabled;
    private boolean wrapModeVerticalEnabled;

    private int selfdestructionSpeed;
    private int selfdestructionStartLine;


    /**
     * Each new Level reads config.ini and rewrites the shared static skillButtonNames array.
     */
    public Level() {
        resetLevel();
    }

    /**
     * Rebuilds the whole state from config.ini and fixed defaults. It reads the advanced mode
     * before the width and height, because those sizes come from config.ini only in advanced mode.
     * Two numeric reads, the width and height, and the visibility mask size are not guarded, so a
     * non-numeric value for them throws NumberFormatException out of this method.
     */
    public final void resetLevel() {
        levelFilesPath = "";

        String str_levelBackgroundColor = MiscUtils.readConfigValue("config.ini", "LEVEL_BACKGROUND_COLOR", "000000").trim();
        // Only a six-character value is passed on, for example "FF8000". A value such as "#FF8000"
        // is seven characters long, so it is skipped here and the current color stays.
        if (str_levelBackgroundColor.length() == 6) {
            setBackgroundColorFromHex(str_levelBackgroundColor, "Level.resetLevel()");
        }

        // Any text other than "true", ignoring case, turns advanced mode off and sets the smaller
        // entity limits.
        String advancedModeValue = MiscUtils.readConfigValue("config.ini", "ADVANCED_MODE", "false").trim();
        if (advancedModeValue.compareToIgnoreCase("true") == 0) {
            setAdvancedMode(true);
        } else {
            setAdvancedMode(false);
        }

        // Outside advanced mode the width is fixed at 3200, and the height below is fixed at 320.
        setLevelWidth(3200);
        if (this.advancedMode) {
            // The setter clamps the configured value. For example, 100 becomes 320 and 70000
            // becomes 64000.
            this.setLevelWidth(Integer.valueOf(MiscUtils.readConfigValue("config.ini", "LEVEL_WIDTH", DefaultValues.LEVEL_WIDTH).trim()));
        }
        if (!this.advancedMode && this.getLevelWidth() > 3200) {
            setAdvancedMode(true);
        }

        setLevelHeight(320);
        if (this.advancedMode) {
            this.setLevelHeight(Integer.valueOf(MiscUtils.readConfigValue("config.ini", "LEVEL_HEIGHT", DefaultValues.LEVEL_HEIGHT).trim()));
        }
        if (!this.advancedMode && this.getLevelHeight() > 320) {
            setAdvancedMode(true);
        }

        MiscUtils.readConfigValue("config.ini", "NB_STEEL_TILES", "0");

        // These overwrite any visibility mask size set earlier through the setters.
        this.visibilityMaskWidth = Integer.valueOf(MiscUtils.readConfigValue("config.ini", "VISIBILITY_MASK_WIDTH", DefaultValues.VISIBILITY_MASK_WIDTH).trim());
        this.visibilityMaskHeight = Integer.valueOf(MiscUtils.readConfigValue("config.ini", "VISIBILITY_MASK_HEIGHT", DefaultValues.VISIBILITY_MASK_HEIGHT).trim());


        // Each label is cut to its first 8 characters. The array index is the button position,
        // which does not follow the ACTION key number.
        skillButtonNames[0] = MiscUtils.readConfigValue("config.ini", "ACTION1", "Climbers".trim());
        if (skillButtonNames[0].length() > 8) {
            skillButtonNames[0] = skillButtonNames[0].substring(0, 8);
        }

        skillButtonNames[1] = MiscUtils.readConfigValue("config.ini", "ACTION2", "Floaters".trim());
        if (skillButtonNames[1].length() > 8) {
            skillButtonNames[1] = skillButtonNames[1].substring(0, 8);
        }

        // Index 2 reads ACTION11, so the ACTION keys do not fill the slots in numeric order.
        // Moving a line here changes which key feeds which button.
        skillButtonNames[2] = MiscUtils.readConfigValue("config.ini", "ACTION11", "Gliders".trim());
        if (skillButtonNames[2].length() > 8) {
            skillButtonNames[2] = skillButtonNames[2].substring(0, 8);
        }

        skillButtonNames[3] = MiscUtils.readConfigValue("config.ini", "ACTION3", "Bombers".trim());
        if (skillButtonNames[3].length() > 8) {
            skillButtonNames[3] = skillButtonNames[3].substring(0, 8);
        }

        skillButtonNames[4] = MiscUtils.readConfigValue("config.ini", "ACTION4", "Blockers".trim());
        if (skillButtonNames[4].length() > 8) {
            skillButtonNames[4] = skillButtonNames[4].substring(0, 8);
        }

        // The default "Platformers" has 11 characters, so when the key is missing the stored label
        // is "Platform".
        skillButtonNames[5] = MiscUtils.readConfigValue("config.ini", "ACTION10", "Platformers".trim());
        if (skillButtonNames[5].length() > 8) {
            skillButtonNames[5] = skillButtonNames[5].substring(0, 8);
        }

        skillButtonNames[6] = MiscUtils.readConfigValue("config.ini", "ACTION5", "Builders".trim());
        if (skillButtonNames[6].length() > 8) {
            skillButtonNames[6] = skillButtonNames[6].substring(0, 8);
        }

        skillButtonNames[7] = MiscUtils.readConfigValue("config.ini", "ACTION6", "Bashers".trim());
        if (skillButtonNames[7].length() > 8) {
            skillButtonNames[7] = skillButtonNames[7].substring(0, 8);
        }

        skillButtonNames[8] = MiscUtils.readConfigValue("config.ini", "ACTION7", "Miners".trim());
        if (skillButtonNames[8].length() > 8) {
            skillButtonNames[8] = skillButtonNames[8].substring(0, 8);
        }

        skillButtonNames[9] = MiscUtils.readConfigValue("config.ini", "ACTION8", "Diggers".trim());
        if (skillButtonNames[9].length() > 8) {
            skillButtonNames[9] = skillButtonNames[9].substring(0, 8);
        }

        skillButtonNames[10] = MiscUtils.readConfigValue("config.ini", "ACTION9", "Walkers".trim());
        if (skillButtonNames[10].length() > 8) {
            skillButtonNames[10] = skillButtonNames[10].substring(0, 8);
        }

        skillButtonNames[11] = MiscUtils.readConfigValue("config.ini", "ACTION12", "Fencers".trim());
        if (skillButtonNames[11].length() > 8) {
            skillButtonNames[11] = skillButtonNames[11].substring(0, 8);
        }

        skillButtonNames[12] = MiscUtils.readConfigValue("config.ini", "ACTION13", "Stackers".trim());
        if (skillButtonNames[12].length() > 8) {
            skillButtonNames[12] = skillButtonNames[12].substring(0, 8);
        }

        skillButtonNames[13] = MiscUtils.readConfigValue("config.ini", "ACTION14", "Flyers".trim());
        if (skillButtonNames[13].length() > 8) {
            skillButtonNames[13] = skillButtonNames[13].substring(0, 8);
        }

        skillButtonNames[14] = MiscUtils.readConfigValue("config.ini", "ACTION15", "DownBldr".trim());
        if (skillButtonNames[14].length() > 8) {
            skillButtonNames[14] = skillButtonNames[14].substring(0, 8);
        }

        skillButtonNames[15] = MiscUtils.readConfigValue("config.ini", "ACTION16", "Stoners".trim());
        if (skillButtonNames[15].length() > 8) {
            skillButtonNames[15] = skillButtonNames[15].substring(0, 8);
        }

        skillButtonNames[16] = MiscUtils.readConfigValue("config.ini", "ACTION17", "Grenadrs".trim());
        if (skillButtonNames[16].length() > 8) {
            skillButtonNames[16] = skillButtonNames[16].substring(0, 8);
        }

        skillButtonNames[17] = MiscUtils.readConfigValue("config.ini", "ACTION18", "Spearers".trim());
        if (skillButtonNames[17].length() > 8) {
            skillButtonNames[17] = skillButtonNames[17].substring(0, 8);
        }

        skillButtonNames[18] = MiscUtils.readConfigValue("config.ini", "ACTION19", "Laserers".trim());
        if (skillButtonNames[18].length() > 8) {
            skillButtonNames[18] = skillButtonNames[18].substring(0, 8);
        }

        skillButtonNames[19] = MiscUtils.readConfigValue("config.ini", "ACTION20", "Shimmrs".trim());
        if (skillButtonNames[19].length() > 8) {
            skillButtonNames[19] = skillButtonNames[19].substring(0, 8);
        }

        skillButtonNames[20] = MiscUtils.readConfigValue("config.ini", "ACTION21", "Jumpers".trim());
        if (skillButtonNames[20].length() > 8) {
            skillButtonNames[20] = skillButtonNames[20].substring(0, 8);
        }

        skillButtonNames[21] = MiscUtils.readConfigValue("config.ini", "ACTION22", "Sliders".trim());
        if (skillButtonNames[21].length() > 8) {
            skillButtonNames[21] = skillButtonNames[21].substring(0, 8);
        }

        skillButtonNames[22] = MiscUtils.readConfigValue("config.ini", "ACTION23", "Disarmrs".trim());
        if (skillButtonNames[22].length() > 8) {
            skillButtonNames[22] = skillButtonNames[22].substring(0, 8);
        }

        skillButtonNames[23] = MiscUtils.readConfigValue("config.ini", "ACTION24", "Splittrs".trim());
        if (skillButtonNames[23].length() > 8) {
            skillButtonNames[23] = skillButtonNames[23].substring(0, 8);
        }

        skillButtonNames[24] = MiscUtils.readConfigValue("config.ini", "ACTION25", "Swimmrs".trim());
        if (skillButtonNames[24].length() > 8) {
            skillButtonNames[24] = skillButtonNames[24].substring(0, 8);
        }

        // The last slot defaults to a row of dashes, which is exactly 8 characters and so is never
        // cut.
        skillButtonNames[25] = MiscUtils.readConfigValue("config.ini", "ACTION26", "--------".trim());
        if (skillButtonNames[25].length() > 8) {
            skillButtonNames[25] = skillButtonNames[25].substring(0, 8);
        }

        // The defaults below give a version-1 level with no hashes, id 0, style 1, one person out
        // and one to rescue, no time limit, and difficulty 3.
        levelVersion = 1;
        levelHash = null;
        levelHashRedux = null;
        levelId = 0;
        // The tileset name is set before setNbTerrainsInTileset is called further down, because
        // that method calls contains on the name and needs it to be non-null.
        setLevelTilesetName("");
        levelTilesetFullPathToImages = "";
        levelStyle = 1;
        setLevelName("");

        levelNbPeopleOutAtLevelStart = 1;
        levelNbPeopleToRescue = 1;
        levelTimeLimitSeconds = 0;
        levelReleaseRateIni = 1;
        // levelReleaseRateIni is set to 1 just before this call, because the setter compares the
        // new maximum against it. 120 is at least 1, so 120 is stored.
        setLevelReleaseRateMax(120);
        levelDifficulty = 3;
        setPassword("");

        levelStartPosX = 0;
        levelStartPosY = 0;


        setLevelAuthor("");
        for (int i = 0; i < 8; i++) {
            levelTags[i] = "";
        }
        // Stores the text form of the enum constant. The setter later accepts any string without
        // checking it.
        levelStartWalkingDirection = AlternationMode.LEFT_RIGHT.toString();
        setDescription("");
        setSpoilerMessage("");

        // config.ini values, on start //->
        String maxSpoilerMessageLength = MiscUtils.readConfigValue("config.ini", "SPOILER_MESSAGE_MAX_LENGTH", DefaultValues.SPOILER_MESSAGE_MAX_LENGTH.trim());
        int spMaxMessLength;
        try {
            // Any failure to parse, including a missing or non-numeric value, falls back to a
            // limit of 32.
            spMaxMessLength = Integer.valueOf(maxSpoilerMessageLength);
        } catch (Exception e) {
            spMaxMessLength = 32;
        }
        this.levelSpoilerMessageMaxLength = spMaxMessLength;
        // config.ini values, on start <-//

        levelHints = null;

        // The skill counters are reset one by one. Any new counter field must be added here, or it
        // would keep its value from the previous level.
        System.out.println("Level.resetLevel(): reset skill counters");
        levelNbClimbers = 0;
        levelNbFloaters = 0;
        levelNbBombers = 0;
        levelNbBlockers = 0;
        levelNbBuilders = 0;
        levelNbBashers = 0;
        levelNbMiners = 0;
        levelNbDiggers = 0;
        levelNbWalkers = 0;
        levelNbPlatformers = 0;
        levelNbGliders = 0;
        levelNbFencers = 0;
        levelNbStackers = 0;
        levelNbFlyers = 0;
        levelNbDownBuilders = 0;
        levelNbStoners = 0;
        levelNbGrenadiers = 0;
        levelNbSpearers = 0;
        levelNbLaserers = 0;
        levelNbShimmers = 0;
        levelNbJumpers = 0;
        levelNbSliders = 0;
        levelNbDisarmers = 0;
        levelNbSplitters = 0;
        levelNbSwimmers = 0;

        // With a count of 0 the shuffle is skipped, so shuffledEntityIndexes keeps whatever array
        // it held before.
        setNbTerrainsInTileset(0);
        this.nbObjectsInTileset = 0;
        this.nbSteelInTileset = 0;
        this.nbGroupsInTileset = 0;
        this.nbFavoritesInTileset = 0;
        this.nbHelpersInTileset = 0;

        // Empties the tileset entities and favorites, whose counts were just zeroed. resetCounters
        // does not touch these two lists.
        entitiesInTileset.clear();
        favorites.clear();

        // Clears the placed entities and their counts. The used-area bounds are left as they were.
        resetCounters();

        // Misc. gimmicks
        wrapModeHorizontalEnabled = false;
        // Clears the wrap flags and the self-destruction settings for the new level.
        wrapModeVerticalEnabled = false;
        selfdestructionSpeed = 0;
        selfdestructionStartLine = 0;
    }

    /**
     * Empties the level's entities without touching the loaded tileset. This lets a new
     * arrangement start on the same tileset.
     */
    public final void resetCounters() {
        this.nbTerrainsInLevel = 0;
        this.nbObjectsInLevel = 0;
        this.nbSteelInLevel = 0;
        this.nbGroupsInLevel = 0;
        this.nbHelpersInLevel = 0;

        // Resets the spawn index together with the entity lists, so spawning starts again from
        // index 0.
        this.indexOfNextSpawnedEntity = 0;

        // Don't wipe level.entitiesInTileset here

        entitiesInLevel.clear();
        entitiesInLevelSortedOnX.clear();
        entitiesInLevelSortedOnY.clear();
    }

    // Getters and setters   ------------------------------------------------------------------------
    public final String getLevelFilesPath() {
        return levelFilesPath;
    }

    public final void setLevelFilesPath(String levelFilesPath) {
        this.levelFilesPath = levelFilesPath;
    }

    public final String getLevelTilesetFullPathToImages() {
        return levelTilesetFullPathToImages;
    }

    /**
     * Builds a folder path under the working directory: resources, tilesets, then "AdvancedLevel"
     * or "Lemmings" depending on the mode, then the tileset name, ending with a separator. Call it
     * after the name and the mode are set; the result is only cached here and not checked in
     * normal mode.
     */
    public final void updateTilesetPath() {
        // Example: /EditorWatcom/resources/tilesets/Lemmings/dirt/
        String relativePathToTileset;

        relativePathToTileset = System.getProperty("user.dir") + File.separator + "resources" + File.separator + "tilesets" + File.separator;

        // The mode chooses the base folder. The same tileset name can therefore give two different
        // paths.
        relativePathToTileset += this.isAdvancedMode() ? ("AdvancedLevel" + File.separator) : ("Lemmings" + File.separator);
        relativePathToTileset += this.levelTilesetName + File.separator;

        // In advanced mode, fall back to the Lemmings folder when the tileset folder is missing
        File dir;
        // Only advanced mode checks that the folder exists. If the folder is missing, the path is
        // rebuilt under "Lemmings" with the same tileset name.
        if (this.isAdvancedMode()) {
            dir = new File(relativePathToTileset);
            if (!(dir.exists() && dir.isDirectory())) {
                relativePathToTileset = System.getProperty("user.dir") + File.separator + "resources" + File.separator + "tilesets" + File.separator;

                relativePathToTileset += "Lemmings" + File.separator;
                relativePathToTileset += this.levelTilesetName + File.separator;
            }
        }

        // The result is stored whether or not that final folder exists.
        this.levelTilesetFullPathToImages = relativePathToTileset;
    }

    public final int getLevelVersion() {
        return levelVersion;
    }

    public final int getLevelWidth() {
        return levelWidth;
    }

    /**
     * Clamps the width into 320..64000. For example, 100 becomes 320 and 70000 becomes 64000. It
     * is private, so only resetLevel changes the width.
     */
    private void setLevelWidth(int levelWidth) {
        if (levelWidth < 320) {
            levelWidth = 320;
        }
        this.levelWidth = (levelWidth > 64000) ? 64000 : levelWidth;
    }

    public final int getLevelHeight() {
        return levelHeight;
    }

    private void setLevelHeight(int levelHeight) {
        if (levelHeight < 320) {
            levelHeight = 320;
        }
        this.levelHeight = (levelHeight > 64000) ? 64000 : levelHeight;
    }

    public final boolean isAdvancedMode() {
        return advancedMode;
    }

    /**
     * Keeps the mode and the three entity limits in step. For example, turning the mode on raises
     * the terrain limit from 400 to 2000.
     */
    private void setAdvancedMode(boolean advancedMode) {
        this.advancedMode = advancedMode;
        if (!advancedMode) {
            nbMaxTerrainsInLevel = 400;  // Number of terrains usable in this level
            nbMaxObjectsInLevel = 32;
            nbMaxSteelInLevel = 32;
        } else {
            nbMaxTerrainsInLevel = 2000;
            nbMaxObjectsInLevel = 64;
            nbMaxSteelInLevel = 256;
        }
    }

    public final Color getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Stores the color and logs where the call came from. Every path in setBackgroundColorFromHex
     * ends here.
     */
    private void setBackgroundColor(Color backgroundColor, String BG_Color_Reference) {
        this.backgroundColor = backgroundColor;
        System.out.println("Level.setLevelBackgroundColor(): source=" + BG_Color_Reference + ", BG_color=" + backgroundColor);
    }

    /**
     * Accepts six hex digits, with or without a leading '#'. Anything that fails the checks sets
     * black instead of keeping the old color. The string must not be empty, because its first
     * character is read before any length check.
     */
    public final void setBackgroundColorFromHex(String support_hex_ColorValue, String BG_Color_Reference) {
        System.out.println("Level.setLevelBackgroundColor() #0: source=" + BG_Color_Reference
                + ", str_levelBackgroundColor=" + support_hex_ColorValue + ", BG_color=" + this.backgroundColor);

        // Adds the '#' so that both accepted forms are seven characters long for the checks below.
        if (support_hex_ColorValue.charAt(0) != '#') {
            support_hex_ColorValue = "#" + support_hex_ColorValue;
        }

        // After trimming, only seven characters pass, for example "#FF8000". A three-digit short
        // form such as "#F80" is turned to black here.
        if (support_hex_ColorValue.trim().length() != 7) {  // Just use 6 digits
            this.setBackgroundColor(Color.black, "Level.setLevelBackgroundColor #1: str_levelBackgroundColor=" + support_hex_ColorValue);
            return;
        }
        // The string must also pass MiscUtils.matchesHexColor before its digit pairs are parsed.
        if (!new MiscUtils().matchesHexColor(support_hex_ColorValue.trim())) {
            this.setBackgroundColor(Color.black, "Level.setLevelBackgroundColor #2: str_levelBackgroundColor=" + support_hex_ColorValue);
            return;
        }

        // Skipping the '#' leaves three two-digit pairs. For example, "#FF8000" gives red "FF",
        // green "80" and blue "00".
        final String hexa_ColorRedComponent = support_hex_ColorValue.substring(1).substring(0, 2);
        final String hexa_ColorGreenComponent = support_hex_ColorValue.substring(1).substring(2, 4);
        final String hexa_ColorBlueComponent = support_hex_ColorValue.substring(1).substring(4, 6);

        System.out.println("Level.setLevelBackgroundColor() #1a: hexa_ColorRedComponent=" + hexa_ColorRedComponent + ", BG_color=" + this.backgroundColor);
        System.out.println("Level.setLevelBackgroundColor() #1b: hexa_ColorGreenComponent=" + hexa_ColorGreenComponent + ", BG_color=" + this.backgroundColor);
        System.out.println("Level.setLevelBackgroundColor() #1c: hexa_ColorBlueComponent=" + hexa_ColorBlueComponent + ", BG_color=" + this.backgroundColor);

        // Each pair is parsed as base 16. For example, FF is 255 and 80 is 128, which gives
        // Color(255, 128, 0).
        try {
            this.setBackgroundColor(new Color(Integer.parseInt(hexa_ColorRedComponent, 16),
                            Integer.parseInt(hexa_ColorGreenComponent, 16),
                            Integer.parseInt(hexa_ColorBlueComponent, 16)),
                    "Level.setLevelBackgroundColor #3: str_levelBackgroundColor=" + support_hex_ColorValue);
        } catch (NumberFormatException nex) {
            // A pair that is not valid hex turns to black instead of throwing.
            this.setBackgroundColor(Color.black, "Level.setLevelBackgroundColor().NumberFormatException() on " + support_hex_ColorValue);
        }
    }

    public final Color getMagentaColor() {
        return magentaColor;
    }

    public final Color getOneWayDisabledTerrainColor() {
        return oneWayDisabledTerrainColor;
    }

    public final String getLevelHash() {
        return levelHash;
    }

    public final void setLevelHash(String levelHash) {
        this.levelHash = levelHash;
    }

    public final String getLevelHashRedux() {
        return levelHashRedux;
    }

    public final void setLevelHashRedux(String levelHashRedux) {
        this.levelHashRedux = levelHashRedux;
    }

    public final int getLevelId() {
        return levelId;
    }

    public final void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public final int getLevelStyle() {
        return levelStyle;
    }

    public final void setLevelStyle(int levelStyle) {
        this.levelStyle = levelStyle;
    }

    public final String getLevelTilesetName() {
        return levelTilesetName;
    }

    public final void setLevelTilesetName(String levelTilesetName) {
        // This setter and the text setters below trim a non-null value and store null as given.
        if (levelTilesetName != null) {
            levelTilesetName = levelTilesetName.trim();
        }
        this.levelTilesetName = levelTilesetName;
    }

    public final String getLevelName() {
        return levelName;
    }

    public final void setLevelName(String levelName) {
        if (levelName != null) {
            levelName = levelName.trim();
        }
        this.levelName = levelName;
    }

    public final String getLevelAuthor() {
        return levelAuthor;
    }

    public final void setLevelAuthor(String levelAuthor) {
        if (levelAuthor != null) {
            levelAuthor = levelAuthor.trim();
        }
        this.levelAuthor = levelAuthor;
    }

    /**
     * Returns the live array, so changes made by callers show up in toString and in every later
     * read.
     */
    public final String[] getLevelTags() {
        return levelTags;
    }

    public final String getLevelStartWalkingDirection() {
        return levelStartWalkingDirection;
    }

    public final void setLevelStartWalkingDirection(String levelStartWalkingDirection) {
        this.levelStartWalkingDirection = levelStartWalkingDirection;
    }

    /**
     * Trims again on every read. levelDescription must be non-null here, because trim is called on
     * it directly, and the same holds for the spoiler getter below.
     */
    public final String getLevelDescription() {
        return levelDescription.trim();
    }

    public final void setDescription(String levelDescription) {
        if (levelDescription != null) {
            levelDescription = levelDescription.trim();
        }
        this.levelDescription = levelDescription;
    }

    public final String getLevelSpoilerMessage() {
        return levelSpoilerMessage.trim();
    }

    public final void setSpoilerMessage(String levelAuthorReadMe) {
        if (levelAuthorReadMe != null) {
            levelAuthorReadMe = levelAuthorReadMe.trim();
        }
        this.levelSpoilerMessage = levelAuthorReadMe;
    }

    public final int getLevelSpoilerMessageMaxLength() {
        return this.levelSpoilerMessageMaxLength;
    }

    public final String getPassword() {
        return levelPassword;
    }

    public final void setPassword(String levelPassword) {
        if (levelPassword != null) {
            levelPassword = levelPassword.trim();
        }
        this.levelPassword = levelPassword;
    }

    public final int getStartPosX() {
        return levelStartPosX;
    }

    public final void setStartPosX(int levelStartPosX) {
        this.levelStartPosX = levelStartPosX;
    }

    public final int getStartPosY() {
        return levelStartPosY;
    }

    public final void setStartPosY(int levelStartPosY) {
        this.levelStartPosY = levelStartPosY;
    }

    public final int getNbPeopleOutAtStart() {
        return levelNbPeopleOutAtLevelStart;
    }

    public final void setNbPeopleOutAtStart(int levelNbPeopleOutAtLevelStart) {
        this.levelNbPeopleOutAtLevelStart = levelNbPeopleOutAtLevelStart;
    }

    public final int getNbPeopleToRescue() {
        return levelNbPeopleToRescue;
    }

    public final void setNbPeopleToRescue(int levelNbPeopleToRescue) {
        this.levelNbPeopleToRescue = levelNbPeopleToRescue;
    }

    public final int getLevelReleaseRateIni() {
        return levelReleaseRateIni;
    }

    public final void setLevelReleaseRateIni(int levelReleaseRateIni) {
        this.levelReleaseRateIni = levelReleaseRateIni;
    }

    /**
     * Reading also repairs the pair. For example, if ini is 50 and max is 20, ini becomes 1 and
     * the call returns 120.
     */
    public final int getLevelReleaseRateMax() {
        if (this.levelReleaseRateMax < this.levelReleaseRateIni) {
            this.levelReleaseRateIni = 1;
            this.levelReleaseRateMax = 120;
        }
        return levelReleaseRateMax;
    }

    /**
     * If the new maximum is below the current initial rate, both go back to the defaults. For
     * example, with ini 10, setting 5 stores ini 1 and max 120. The check uses the current ini, so
     * set ini first when changing both.
     */
    public final void setLevelReleaseRateMax(int releaseRate) {
        if (releaseRate < this.levelReleaseRateIni) {
            this.levelReleaseRateIni = 1;
            releaseRate = 120;  // Basic rules
        }
        this.levelReleaseRateMax = releaseRate;
    }

    public final int getLevelTimeLimit() {
        return levelTimeLimitSeconds;
    }

    public final void setLevelTimeLimit(int levelTimeLimit) {
        this.levelTimeLimitSeconds = levelTimeLimit;
    }

    public final int getLevelDifficulty() {
        return levelDifficulty;
    }

    public final void setLevelDifficulty(int levelDifficulty) {
        this.levelDifficulty = levelDifficulty;
    }

    public final int getLevelNbBlockers() {
        return levelNbBlockers;
    }

    public final void setLevelNbBlockers(int levelNbBlockers) {
        this.levelNbBlockers = levelNbBlockers;
    }

    public final int getLevelNbBombers() {
        return levelNbBombers;
    }

    public final void setLevelNbBombers(int levelNbBombers) {
        this.levelNbBombers = levelNbBombers;
    }

    public final int getLevelNbBuilders() {
        return levelNbBuilders;
    }

    public final void setLevelNbBuilders(int levelNbBuilders) {
        this.levelNbBuilders = levelNbBuilders;
    }

    public final int getLevelNbClimbers() {
        return levelNbClimbers;
    }

    public final void setLevelNbClimbers(int levelNbClimbers) {
        this.levelNbClimbers = levelNbClimbers;
    }

    public final int getLevelNbDiggers() {
        return levelNbDiggers;
    }

    public final void setLevelNbDiggers(int levelNbDiggers) {
        this.levelNbDiggers = levelNbDiggers;
    }

    public final int getLevelNbBashers() {
        return levelNbBashers;
    }

    public final void setLevelNbBashers(int levelNbBashers) {
        this.levelNbBashers = levelNbBashers;
    }

    public final int getLevelNbMiners() {
        return levelNbMiners;
    }

    public final void setLevelNbMiners(int levelNbMiners) {
        this.levelNbMiners = levelNbMiners;
    }

    public final int getLevelNbFloaters() {
        return levelNbFloaters;
    }

    public final void setLevelNbFloaters(int levelNbFloaters) {
        this.levelNbFloaters = levelNbFloaters;
    }

    public final int getLevelNbWalkers() {
        return levelNbWalkers;
    }

    public final void setLevelNbWalkers(int levelNbWalkers) {
        this.levelNbWalkers = levelNbWalkers;
    }

    public final int getLevelNbPlatformers() {
        return levelNbPlatformers;
    }

    public final void setLevelNbPlatformers(int levelNbPlatformers) {
        this.levelNbPlatformers = levelNbPlatformers;
    }

    public final int getLevelNbGliders() {
        return levelNbGliders;
    }

    public final void setLevelNbGliders(int levelNbGliders) {
        this.levelNbGliders = levelNbGliders;
    }

    public final int getLevelNbFencers() {
        return levelNbFencers;
    }

    public final void setLevelNbFencers(int levelNbFencers) {
        this.levelNbFencers = levelNbFencers;
    }

    public final int getLevelNbStackers() {
        return levelNbStackers;
    }

    public final void setLevelNbStackers(int levelNbStackers) {
        this.levelNbStackers = levelNbStackers;
    }

    public final int getLevelNbFlyers() {
        return levelNbFlyers;
    }

    public final void setLevelNbFlyers(int levelNbFlyers) {
        this.levelNbFlyers = levelNbFlyers;
    }

    public final int getLevelNbDownBuilders() {
        return levelNbDownBuilders;
    }

    public final void setLevelNbDownBuilders(int levelNbDownBuilders) {
        this.levelNbDownBuilders = levelNbDownBuilders;
    }

    public final int getLevelNbStoners() {
        return levelNbStoners;
    }

    public final void setLevelNbStoners(int levelNbStoners) {
        this.levelNbStoners = levelNbStoners;
    }

    public final int getLevelNbGrenadiers() {
        return levelNbGrenadiers;
    }

    public final void setLevelNbGrenadiers(int levelNbGrenadiers) {
        this.levelNbGrenadiers = levelNbGrenadiers;
    }

    public final int getLevelNbSpearers() {
        return levelNbSpearers;
    }

    public final void setLevelNbSpearers(int levelNbSpearers) {
        this.levelNbSpearers = levelNbSpearers;
    }

    public final int getLevelNbLaserers() {
        return levelNbLaserers;
    }

    public final void setLevelNbLaserers(int levelNbLaserers) {
        this.levelNbLaserers = levelNbLaserers;
    }

    public final int getLevelNbShimmers() {
        return levelNbShimmers;
    }

    public final void setLevelNbShimmers(int levelNbShimmers) {
        this.levelNbShimmers = levelNbShimmers;
    }

    public final int getLevelNbJumpers() {
        return levelNbJumpers;
    }

    public final void setLevelNbJumpers(int levelNbJumpers) {
        this.levelNbJumpers = levelNbJumpers;
    }

    public final int getLevelNbSliders() {
        return levelNbSliders;
    }

    public final void setLevelNbSliders(int levelNbSliders) {
        this.levelNbSliders = levelNbSliders;
    }

    public final int getLevelNbDisarmers() {
        return levelNbDisarmers;
    }

    public final void setLevelNbDisarmers(int levelNbDisarmers) {
        this.levelNbDisarmers = levelNbDisarmers;
    }

    public final void setLevelNbSplitters(int levelNbSplitters) {
        this.levelNbSplitters = levelNbSplitters;
    }

    public final int getLevelNbSplitters() {
        return levelNbSplitters;
    }

    public final void setLevelNbSwimmers(int levelNbSwimmers) {
        this.levelNbSwimmers = levelNbSwimmers;
    }

    public final int getLevelNbSwimmers() {
        return levelNbSwimmers;
    }

    /**
     * Returns the live list, so a caller's additions and removals change this Level directly. The
     * other list getters below behave the same way.
     */
    public final List<TileEntity> getEntitiesInTileset() {
        return entitiesInTileset;
    }

    public final int[] getShuffledEntityIndexes() {
        return shuffledEntityIndexes;
    }

    public final int getIndexOfNextSpawnedEntity() {
        return indexOfNextSpawnedEntity;
    }

    public final void setIndexOfNextSpawnedEntity(int indexOfNextSpawnedEntity) {
        this.indexOfNextSpawnedEntity = indexOfNextSpawnedEntity;
    }

    public final List<EntityInLevel> getEntitiesInLevel() {
        return entitiesInLevel;
    }

    public final List<HorizontalPlacement> getEntitiesInLevelSortedOnX() {
        return entitiesInLevelSortedOnX;
    }

    public final List<VerticalPlacement> getEntitiesInLevelSortedOnY() {
        return entitiesInLevelSortedOnY;
    }

    public final List<Favorite> getFavorites() {
        return favorites;
    }

    public final int getNbMaxTerrainsInLevel() {
        return nbMaxTerrainsInLevel;
    }

    public final int getNbMaxObjectsInLevel() {
        return nbMaxObjectsInLevel;
    }

    public final int getNbMaxSteelInLevel() {
        return nbMaxSteelInLevel;
    }

    public final int getNbTerrainsInTileset() {
        return nbTerrainsInTileset;
    }

    /**
     * Stores the count and rebuilds a random order of terrain indexes 0..n-1. The tileset name
     * must already be set and non-null, because contains is called on it.
     */
    public final void setNbTerrainsInTileset(int nbTerrainsInTileset) {
        this.nbTerrainsInTileset = nbTerrainsInTileset;

        int arraySize1 = this.nbTerrainsInTileset;
        // For a tileset whose name contains "helpem", the last 60 terrains are left out of the
        // shuffle. For example, 100 terrains give indexes 0 to 39, and 60 or fewer give no shuffle
        // at all.
        if (this.levelTilesetName.contains("helpem")) {
            arraySize1 -= 60;
        }

        // When either size is 0 or below, nothing is rebuilt and the previous array stays.
        if (nbTerrainsInTileset > 0 && arraySize1 > 0) {
            Random random = new Random();

            // Compute shuffled index values   ---------------------------------------------------------
            this.shuffledEntityIndexes = new int[arraySize1];  // Init the table
            for (int i = 0; i < arraySize1; i++) {
                this.shuffledEntityIndexes[i] = i;
            }

            // Full shuffle   --------------------------------------------------------------------------
            // Fisher-Yates algorithm
            for (int i = this.shuffledEntityIndexes.length - 1; i > 0; i--) {
                // j is drawn from 0 to i inclusive, and the value at i is swapped with it. Going
                // down to 1 leaves every order equally likely, for example [2, 0, 3, 1] for four
                // terrains.
                int j = random.nextInt(i + 1);
                // Swaps through a temporary, so the array always keeps each index exactly once.
                int valueAtArrayIndex = this.shuffledEntityIndexes[j];
                this.shuffledEntityIndexes[j] = this.shuffledEntityIndexes[i];
                this.shuffledEntityIndexes[i] = valueAtArrayIndex;
            }
        }
    }

    public final int getNbObjectsInTileset() {
        return nbObjectsInTileset;
    }

    public final void setNbObjectsInTileset(int nbObjectsInTileset) {
        this.nbObjectsInTileset = nbObjectsInTileset;
    }

    public final int getNbSteelInTileset() {
        return nbSteelInTileset;
    }

    public final void setNbSteelInTileset(int nbSteelInTileset) {
        this.nbSteelInTileset = nbSteelInTileset;
    }

    public final int getNbGroupsInTileset() {
        return nbGroupsInTileset;
    }

    public final void setNbGroupsInTileset(int nbGroupsInTileset) {
        this.nbGroupsInTileset = nbGroupsInTileset;
    }

    public final int getNbFavoritesInTileset() {
        return nbFavoritesInTileset;
    }

    public final void setNbFavoritesInTileset(int nbFavoritesInTileset) {
        this.nbFavoritesInTileset = nbFavoritesInTileset;
    }

    public final int getNbHelpersInTileset() {
        return nbHelpersInTileset;
    }

    public final void setNbHelpersInTileset(int nbHelpersInTileset) {
        this.nbHelpersInTileset = nbHelpersInTileset;
    }

    public final int getNbTerrainsInLevel() {
        return nbTerrainsInLevel;
    }

    public final void setNbTerrainsInLevel(int nbTerrainsInLevel) {
        this.nbTerrainsInLevel = nbTerrainsInLevel;
    }

    public final int getNbObjectsInLevel() {
        return nbObjectsInLevel;
    }

    public final void setNbObjectsInLevel(int nbObjectsInLevel) {
        this.nbObjectsInLevel = nbObjectsInLevel;
    }

    public final int getNbSteelInLevel() {
        return nbSteelInLevel;
    }

    public final void setNbSteelInLevel(int nbSteelInLevel) {
        this.nbSteelInLevel = nbSteelInLevel;
    }

    public final int getNbGroupsInLevel() {
        return nbGroupsInLevel;
    }

    public final void setNbGroupsInLevel(int nbGroupsInLevel) {
        this.nbGroupsInLevel = nbGroupsInLevel;
    }

    public final int getNbHelpersInLevel() {
        return nbHelpersInLevel;
    }

    public final void setNbHelpersInLevel(int nbHelpersInLevel) {
        this.nbHelpersInLevel = nbHelpersInLevel;
    }

    public final int getMaxEntityWidth() {
        return maxEntityWidth;
    }

    public final void setMaxEntityWidth(int maxEntityWidth) {
        this.maxEntityWidth = maxEntityWidth;
    }

    public final int getMaxEntityHeight() {
        return maxEntityHeight;
    }

    public final void setMaxEntityHeight(int maxEntityHeight) {
        this.maxEntityHeight = maxEntityHeight;
    }

    public final int getVisibilityMaskWidth() {
        return visibilityMaskWidth;
    }

    public final void setVisibilityMaskWidth(int visibilityMaskWidth) {
        this.visibilityMaskWidth = visibilityMaskWidth;
    }

    public final int getVisibilityMaskHeight() {
        return visibilityMaskHeight;
    }

    public final void setVisibilityMaskHeight(int visibilityMaskHeight) {
        this.visibilityMaskHeight = visibilityMaskHeight;
    }

    public final int getLevelMinCoordX() {
        return levelMinCoordX;
    }

    public final void setLevelMinCoordX(int levelMinCoordX) {
        this.levelMinCoordX = levelMinCoordX;
    }

    public final int getLevelMaxCoordX() {
        return levelMaxCoordX;
    }

    public final void setLevelMaxCoordX(int levelMaxCoordX) {
        this.levelMaxCoordX = levelMaxCoordX;
    }

    public final int getLevelMinCoordY() {
        return levelMinCoordY;
    }

    public final void setLevelMinCoordY(int levelMinCoordY) {
        this.levelMinCoordY = levelMinCoordY;
    }

    public final int getLevelMaxCoordY() {
        return levelMaxCoordY;
    }

    public final void setLevelMaxCoordY(int levelMaxCoordY) {
        this.levelMaxCoordY = levelMaxCoordY;
    }

    public final boolean isWrapModeHorizontalEnabled() {
        return wrapModeHorizontalEnabled;
    }

    public final void setWrapModeHorizontalEnabled(boolean wrapModeHorizontalEnabled) {
        this.wrapModeHorizontalEnabled = wrapModeHorizontalEnabled;
    }

    public final boolean isWrapModeVerticalEnabled() {
        return wrapModeVerticalEnabled;
    }

    public final void setWrapModeVerticalEnabled(boolean wrapModeVerticalEnabled) {
        this.wrapModeVerticalEnabled = wrapModeVerticalEnabled;
    }

    public final int getSelfdestructionSpeed() {
        return selfdestructionSpeed;
    }

    public final void setSelfdestructionSpeed(int selfdestructionSpeed) {
        this.selfdestructionSpeed = selfdestructionSpeed;
    }

    public final int getSelfdestructionStartLine() {return selfdestructionStartLine;}

    public final void setSelfdestructionStartLine(int selfdestructionStartLine) {this.selfdestructionStartLine = selfdestructionStartLine;}

    /**
     * A debug dump of most fields as one long string. The last entry always prints false.
     */
    @Override
    public final String toString() {
        // Starts with two line breaks so the dump stands apart in console logs. The tileset and
        // level lists print through the toString of their elements.
        return "\n\n *** Level.toString() ="
                + "{"
                + "fullPathToLevelFile='" + levelFilesPath + '\''
                + ", levelWidth=" + levelWidth
                + ", levelHeight=" + levelHeight
                + ", isAdvancedModeEnabled=" + advancedMode
                + ", levelBackgroundColor=" + backgroundColor
                + ", levelBackgroundColor_magenta=" + magentaColor
                + ", levelOneWayDisabledTerrain=" + oneWayDisabledTerrainColor
                + ", levelVersion=" + levelVersion
                + ", levelID=" + levelId
                + ", levelStyle=" + levelStyle
                + ", levelTilesetName='" + levelTilesetName + '\''
                + ", levelTilesetFullPathToImages='" + levelTilesetFullPathToImages + '\''
                + ", levelName='" + levelName + '\''
                + ", levelAuthor='" + levelAuthor + '\''
                + ", levelTag1='" + levelTags[0] + '\''
                + ", levelTag2='" + levelTags[1] + '\''
                + ", levelTag3='" + levelTags[2] + '\''
                + ", levelTag4='" + levelTags[3] + '\''
                + ", levelTag5='" + levelTags[4] + '\''
                + ", levelTag6='" + levelTags[5] + '\''
                + ", levelTag7='" + levelTags[6] + '\''
                + ", levelTag8='" + levelTags[7] + '\''
                + ", levelStartWalkingDirection='" + levelStartWalkingDirection + '\''
                + ", levelDescription='" + levelDescription + '\''
                + ", levelSpoilerMessage='" + levelSpoilerMessage + '\''
                + ", levelSpoilerMessageMaxLength=" + levelSpoilerMessageMaxLength
                + ", levelHints=" + Arrays.toString(levelHints)
                + ", levelPassword='" + levelPassword + '\''
                + ", levelHash='" + levelHash + '\''
                + ", levelHashRedux='" + levelHashRedux + '\''
                + ", levelNbPeopleOutAtLevelStart=" + levelNbPeopleOutAtLevelStart
                + ", levelNbPeopleToRescue=" + levelNbPeopleToRescue
                + ", levelTimeLimitSeconds=" + levelTimeLimitSeconds
                + ", levelReleaseRateIni=" + levelReleaseRateIni
                + ", levelReleaseRateMax=" + levelReleaseRateMax
                + ", levelDifficulty=" + levelDifficulty
                + ", levelStartPosX=" + levelStartPosX
                + ", levelStartPosY=" + levelStartPosY
                + ", levelNbBlockers=" + levelNbBlockers
                + ", levelNbBombers=" + levelNbBombers
                + ", levelNbBuilders=" + levelNbBuilders
                + ", levelNbClimbers=" + levelNbClimbers
                + ", levelNbBashers=" + levelNbBashers
                + ", levelNbDiggers=" + levelNbDiggers
                + ", levelNbMiners=" + levelNbMiners
                + ", levelNbFloaters=" + levelNbFloaters
                + ", levelNbWalkers=" + levelNbWalkers
                + ", levelNbPlatformers=" + levelNbPlatformers
                + ", levelNbGliders=" + levelNbGliders
                + ", levelNbFencers=" + levelNbFencers
                + ", levelNbStackers=" + levelNbStackers
                + ", levelNbFlyers=" + levelNbFlyers
                + ", levelNbDownBuilders=" + levelNbDownBuilders
                + ", levelNbStoners=" + levelNbStoners
                + ", levelNbSwimmers=" + levelNbSwimmers
                + ", entitiesInTileset=" + entitiesInTileset
                + ", shuffledArrayOfEntityIndexesInTileset=" + Arrays.toString(shuffledEntityIndexes)
                + ", indexOfTheNextSpawnedEntity=" + indexOfNextSpawnedEntity
                + ", entitiesInLevel=" + entitiesInLevel
                + ", entitiesInLevelSortedOnX=" + entitiesInLevelSortedOnX
                + ", entitiesInLevelSortedOnY=" + entitiesInLevelSortedOnY
                + ", favorites=" + favorites
                + ", nbMaxTerrainsInLevel=" + nbMaxTerrainsInLevel
                + ", nbMaxObjectsInLevel=" + nbMaxObjectsInLevel
                + ", nbMaxSteelInLevel=" + nbMaxSteelInLevel
                + ", nbTerrainsInTileset=" + nbTerrainsInTileset
                + ", nbObjectsInTileset=" + nbObjectsInTileset
                + ", nbSteelInTileset=" + nbSteelInTileset
                + ", nbGroupsInTileset=" + nbGroupsInTileset
                + ", nbFavoritesInTileset=" + nbFavoritesInTileset
                + ", nbHelpersInTileset=" + nbHelpersInTileset
                + ", nbTerrainsInLevel=" + nbTerrainsInLevel
                + ", nbObjectsInLevel=" + nbObjectsInLevel
                + ", nbSteelInLevel=" + nbSteelInLevel
                + ", nbGroupsInLevel=" + nbGroupsInLevel
                + ", nbHelpersInLevel=" + nbHelpersInLevel
                + ", max_entityWidth=" + maxEntityWidth
                + ", max_entityHeight=" + maxEntityHeight
                + ", visibilityMaskWidth=" + visibilityMaskWidth
                + ", visibilityMaskHeight=" + visibilityMaskHeight
                + ", levelMinCoordX=" + levelMinCoordX
                + ", levelMaxCoordX=" + levelMaxCoordX
                + ", levelMinCoordY=" + levelMinCoordY
                + ", levelMaxCoordY=" + levelMaxCoordY
                + ", gimmick_isWrapModeHorizontalEnabled=" + wrapModeHorizontalEnabled
                + ", gimmick_isWrapModeVerticalEnabled=" + wrapModeVerticalEnabled
                + ", gimmick_selfdestructionSpeed=" + selfdestructionSpeed
                + ", gimmick_selfdestructionStartLine=" + selfdestructionStartLine
                + ", loadGraphicsPackagedInsideTheJarFile=" + false
                + '}';
    }

    /**
     * Starts a new measure of the used area: the minimum goes back above any coordinate and the
     * maximum to zero, so the next coordinates recorded replace both.
     */
    public final void beginChange() {
        // refreshBounds can only widen the area, so this reset must come first, or a deleted
        // entity's old extent would stay in the bounds.
        this.levelMinCoordX = 99999;
        this.levelMaxCoordX = 0;
        this.levelMinCoordY = 99999;
        this.levelMaxCoordY = 0;
    }

    /**
     * Widens the used area so that it holds every entity of the level.
     */
    public final void refreshBounds() {
        // Takes the minimum of each entity's top-left point and the maximum of its far edge. For
        // example, entities at x = 10 with width 20 and x = 100 with width 5 give minX 10 and maxX
        // 105. With no entities, the values set by beginChange stay.
        for (EntityInLevel entity : getEntitiesInLevel()) {
            levelMinCoordX = Math.min(levelMinCoordX, entity.getPosition().x);
            // The maximum uses position plus size, so it marks the right edge, just past the last
            // column; the Y maximum below marks the bottom edge the same way.
            levelMaxCoordX = Math.max(levelMaxCoordX, entity.getPosition().x + entity.getSize().width);
            levelMinCoordY = Math.min(levelMinCoordY, entity.getPosition().y);
            levelMaxCoordY = Math.max(levelMaxCoordY, entity.getPosition().y + entity.getSize().height);
        }
    }
}
