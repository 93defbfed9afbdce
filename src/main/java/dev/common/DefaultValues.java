package dev.common;

/**
 * Default values of the config.ini keys, used when a key is absent from the file.
 */
public final class DefaultValues
{
    // GUI layout
    public static final String LEVEL_LAYOUT = "HORIZONTAL_LAYOUT";
    /**
     * Kept as text, the same form as a value read from config.ini.
     */
    public static final String GUI_WIDTH = "1800";
    public static final String GUI_HEIGHT = "900";
    public static final String GUI_BOTTOM_PANEL_HEIGHT = "360";
    public static final String GUI_RIGHT_PANEL_WIDTH = "600";
    public static final String THUMBNAILS_NB_VISIBLE_ROWS = "2";

    // level size (advanced mode) and in-game screen
    public static final String LEVEL_WIDTH = "3200";
    public static final String LEVEL_HEIGHT = "320";
    /**
     * With these, the default level is 5 screens wide (3200 / 640) and exactly one screen tall
     * (320).
     */
    public static final String VISIBILITY_MASK_WIDTH = "640";
    public static final String VISIBILITY_MASK_HEIGHT = "320";
    public static final String SPOILER_MESSAGE_MAX_LENGTH = "32";

    // auto-snap steps, per entity category: 1 means no snapping
    public static final String terrainsSnapX = "1";
    public static final String terrainsSnapY = "1";
    public static final String objectsSnapX = "1";
    public static final String objectsSnapY = "1";
    public static final String steelSnapX = "1";
    public static final String steelSnapY = "1";
    public static final String helpersSnapX = "1";
    public static final String helpersSnapY = "1";
    public static final String groupsSnapX = "1";
    public static final String groupsSnapY = "1";

    // safe distances (pixels)
    public static final String safeWalk = "61";
    public static final String safeFall = "77";

    /**
     * Constants only; never instantiated.
     */
    private DefaultValues() {
    }
}
