/*
 * Gives each editor mouse mode an int from 1 to 9, with many alias names per value, so that code
 * using any alias compares equal to its base mode. Because aliases share values, a switch over a
 * mode can hold only one case label per value; two labels with the same constant do not compile.
 * Similar names can mean different modes, e.g. FILL is 6 (snapped straight lines) while FILL_AREA
 * is 1 (select/move).
 */
package dev.common;

/**
 * The editor's mouse modes, held by EditorWindow as an int. Names that stand for the same mode
 * have the same value.
 */
public final class EditMode
{
    // select / move entities (marquee selection, clicks)
    public static final int SELECT_MOVE = 1;
    /**
     * Every name from here to SELECTION_LOCKED is 1, so NONE, RESET and DEFAULT all mean the
     * select/move mode.
     */
    public static final int SELECT = SELECT_MOVE;
    public static final int DEFAULT = SELECT_MOVE;
    public static final int NONE = SELECT_MOVE;
    public static final int NORMAL = SELECT_MOVE;
    public static final int RESET = SELECT_MOVE;
    public static final int ALTERNATE_EDIT = SELECT_MOVE;
    public static final int FILL_AREA = SELECT_MOVE;
    public static final int MODE_DONE = SELECT_MOVE;
    public static final int PLACE = SELECT_MOVE;
    public static final int SELECTION_LOCKED = SELECT_MOVE;

    // brush
    public static final int BRUSH = 2;
    /**
     * FIRST is 2 and SECOND is 3; they do not equal MODE_FIRST (5) or MODE_SECOND (7).
     */
    public static final int FIRST = BRUSH;
    public static final int BRUSH_PRIMARY = BRUSH;
    public static final int ERASE = BRUSH;

    // random brush
    public static final int RANDOM_BRUSH = 3;
    public static final int SECOND = RANDOM_BRUSH;
    public static final int RANDOM = RANDOM_BRUSH;
    public static final int BRUSH_SECONDARY = RANDOM_BRUSH;
    /**
     * ALTERNATE_VIEW and PICK are 3, the random brush value.
     */
    public static final int ALTERNATE_VIEW = RANDOM_BRUSH;
    public static final int PICK = RANDOM_BRUSH;

    // path: free form (points follow the mouse)
    public static final int PATH_FREE_FORM = 4;
    public static final int FREE_FORM = PATH_FREE_FORM;
    public static final int MODE_DIRECT = PATH_FREE_FORM;
    public static final int SECONDARY_TOOL = PATH_FREE_FORM;
    public static final int SPACED_PATH = PATH_FREE_FORM;
    public static final int PAINT = PATH_FREE_FORM;

    // path: straight lines
    public static final int PATH_STRAIGHT_LINES_NO_SNAP = 5;
    public static final int STRAIGHT_LINES = PATH_STRAIGHT_LINES_NO_SNAP;
    /**
     * PRIMARY_TOOL is 5 while SECONDARY_TOOL is 4 and TERTIARY_TOOL is 7.
     */
    public static final int PRIMARY_TOOL = PATH_STRAIGHT_LINES_NO_SNAP;
    public static final int MODE_FIRST_REQUEST = PATH_STRAIGHT_LINES_NO_SNAP;
    public static final int MODE_FIRST = PATH_STRAIGHT_LINES_NO_SNAP;
    public static final int SHAPE = PATH_STRAIGHT_LINES_NO_SNAP;
    public static final int LINE = PATH_STRAIGHT_LINES_NO_SNAP;

    public static final int PATH_STRAIGHT_LINES_SNAP = 6;
    public static final int MODE_FIRST_QUICK = PATH_STRAIGHT_LINES_SNAP;
    public static final int SHAPE_ON_GRID = PATH_STRAIGHT_LINES_SNAP;
    public static final int FILL = PATH_STRAIGHT_LINES_SNAP;

    // path: Bezier curves
    public static final int PATH_BEZIER_NO_SNAP = 7;
    public static final int PATH_BEZIER = PATH_BEZIER_NO_SNAP;
    public static final int BEZIER = PATH_BEZIER_NO_SNAP;
    public static final int TERTIARY_TOOL = PATH_BEZIER_NO_SNAP;
    public static final int MODE_SECOND_REQUEST = PATH_BEZIER_NO_SNAP;
    public static final int MODE_SECOND = PATH_BEZIER_NO_SNAP;
    public static final int BEZIER_PATH = PATH_BEZIER_NO_SNAP;
    public static final int AREA = PATH_BEZIER_NO_SNAP;
    /**
     * IDLE is 7, the unsnapped Bezier mode, not the select/move value.
     */
    public static final int IDLE = PATH_BEZIER_NO_SNAP;

    public static final int PATH_BEZIER_SNAP = 8;
    public static final int MODE_SECOND_QUICK = PATH_BEZIER_SNAP;
    public static final int BEZIER_PATH_ALT = PATH_BEZIER_SNAP;
    public static final int AREA_ON_GRID = PATH_BEZIER_SNAP;
    /**
     * PAN is 8, the same value as PATH_BEZIER_SNAP.
     */
    public static final int PAN = PATH_BEZIER_SNAP;

    // dragging the selection; ends with the mouse release
    public static final int MOVE = 9;
    /**
     * DRAG and TEMPORARY share 9 with MOVE; no other mode uses 9.
     */
    public static final int DRAG = MOVE;
    public static final int TEMPORARY = MOVE;
}
