/*
 * Builds and runs the level editor's main frame. startLevelEditor checks its two dependencies,
 * fills the menu bar with items that forward to listener or action objects built with this window,
 * reads sizes from config.ini to lay out the level view, side panels and status bar, and then
 * stays in a timed loop. The many fields are shared editor state that those listeners, actions,
 * panels and dialogs read and change through the getters and setters. Several setters normalize
 * what they store: mouse down/up points and snap values are divided by the active zoom factor,
 * indices and sizes are clamped, and the mouse wheel mode wraps. Code that touches sidePanel,
 * mapModeGroup or the panel references depends on startLevelEditor having run first, since those
 * are created there.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;

import dev.Helpers.ui.TilesetMenuItem;
import dev.common.DefaultValues;
import dev.common.DetailLevel;
import dev.common.EditMode;
import dev.common.EditOperation;
import dev.common.FiveStateConstants;
import dev.common.LayoutOrientation;
import dev.common.MiscUtils;
import dev.common.PairFlagConstants;
import dev.common.PairSortConstants;
import dev.common.SelectionFilter;
import dev.common.SelectionScope;
import dev.common.TerrainLoadMode;
import dev.common.TripleModeConstants;
import dev.common.ZoomLevel;
import dev.editor.actions.AutoBackupAction;
import dev.editor.actions.BackgroundImageAction;
import dev.editor.actions.BatchDumpAction;
import dev.editor.actions.EntityDragger;
import dev.editor.actions.ExportLevelAsImageAction;
import dev.editor.actions.ExportLevelAsTextAction;
import dev.editor.actions.ItemSelectedAction;
import dev.editor.actions.LevelBackupAction;
import dev.editor.actions.OpenLevelAction;
import dev.editor.actions.OpenPreviewWindowAction;
import dev.editor.actions.ResetEditorAction;
import dev.editor.actions.SaveLevelAction;
import dev.editor.actions.SaveLevelAction2;
import dev.editor.actions.TogglePanelAction2;
import dev.editor.actions.UndoRedoHistory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Level;
import dev.levelview.ZoomPanelHolder;

/**
 * Main level-editor window: builds the menus and panels and holds the editor state.
 */
public final class EditorWindow extends JFrame {

    // ==============================
    // CORE ARCHITECTURE DEPENDENCIES
    // ==============================

    private final UndoRedoHistory history;
    /**
     * Package-private so same-package code can reach the level-view holder directly;
     * startLevelEditor hands it the content pane and sizes so it can build the panels, and
     * runRenderLoop reads its levelPanel scroll pane on each pass while repaintFlag is nonzero.
     */
    final ZoomPanelHolder zoomHolder;


    // ==============================
    // UI + RENDERING STATE
    // ==============================

    private long frameStartNanos = System.nanoTime();
    /**
     * These nanosecond timestamps all start at the moment the window object is created, so
     * subtracting one from a later System.nanoTime() gives time since construction until a setter
     * stores a newer value; they only make sense as differences, not as clock times.
     */
    private long lastRedrawNanos = System.nanoTime();
    private long lastScrollNanos = System.nanoTime();
    /**
     * Starts true, so the first caller of isRefreshPending sees a refresh as due before any setter
     * has run.
     */
    private boolean refreshPending = true;

    private long lastMoveNanos = System.nanoTime();

    /**
     * Kept within 0..4 for non-negative input by setMouseWheelMode, which turns 5 or more back
     * into 0; negative values are stored unchanged.
     */
    private int mouseWheelMode = 0;
    private boolean dragging = false;

    private String statusText = "";
    private boolean levelModified = false;

    /**
     * Null until buildMapMenu creates it. applyMapMode with syncSelection true walks its buttons,
     * so calling it before the Map menu exists throws NullPointerException.
     */
    private ButtonGroup mapModeGroup = null;
    /**
     * Read and written only through getWindowTitle and setWindowTitle; the frame's visible title
     * is set from a literal in startLevelEditor, so changing this field alone does not change the
     * title bar.
     */
    private String windowTitle = "jLevelBuilder beta_1.88";


    // ==============================
    // INPUT/UI COMPONENTS
    // ==============================

    private JComboBox mouseWheelCombo = new JComboBox<>();
    /**
     * Uses the JSlider(orientation, min, max, value) constructor: orientation 0 is
     * SwingConstants.HORIZONTAL, the range is 1 to 8 and the start value is 1, which matches the
     * 1px-to-8px tooltip set in startLevelEditor.
     */
    private JSlider amplitudeSlider = new JSlider(0, 1, 8, 1);

    /**
     * These four stay null until the BorderLayout branch of startLevelEditor creates them, so
     * getTilesetPanel and getStatusLabel return null before that call or when the content pane
     * uses another layout.
     */
    private LevelDesignContainer tilesetPanel;
    private EditionToolsContainer editorViewSet;
    private JPanel bottomPanel;
    private JLabel statusLabel;


    // ==============================
    // MENU ITEMS
    // ==============================

    private JMenuItem loadLevelItem;
    /**
     * Assigned in startLevelEditor's File-menu block; the getters for these items return null if
     * they are called before that.
     */
    private JMenuItem saveLevelItem;
    private JMenuItem loadIniItem;
    private JMenuItem saveIniItem;
    private JMenuItem copyIniItem;
    private JMenuItem randomLevelItem;
    private JMenuItem mergeRandomItem;

    /**
     * The final items are built during field initialization and only wired to listeners and menus
     * later, so their getters never return null, even before startLevelEditor runs.
     */
    private final JCheckBoxMenuItem showEditionToolsItem =
            new JCheckBoxMenuItem("Show 'Edition Tools' panel");

    private final JRadioButtonMenuItem selectMoveItem =
            new JRadioButtonMenuItem("Select/Move entities");

    private final JRadioButtonMenuItem brushItem =
            new JRadioButtonMenuItem("draw mode : Brush");

    private final JRadioButtonMenuItem randomBrushItem =
            new JRadioButtonMenuItem("draw mode : Random brush");

    private final JRadioButtonMenuItem fillBrushItem =
            new JRadioButtonMenuItem("draw mode : Fill-Area brush");

    private final JRadioButtonMenuItem straightPathItem =
            new JRadioButtonMenuItem("draw mode : Straight paths");

    private final JRadioButtonMenuItem handPathItem =
            new JRadioButtonMenuItem("draw mode : Hand-drawn paths");

    private final JRadioButtonMenuItem bezierItem =
            new JRadioButtonMenuItem("draw mode : Bezier curves");

    /**
     * Each is set to the radio whose text reads ALL, ignoring case, while the Selection and Layer
     * menus are built, and stays null if no constant prints that way. Nothing in this class
     * updates either one when the user picks another radio.
     */
    private JRadioButtonMenuItem selectionFilterItem = null;
    private JRadioButtonMenuItem layerModeItem = null;

    /**
     * snapDisableItem is a separate checkbox, while the other three form one radio group built in
     * buildOptionsMenu with snapLastItem selected; getSnapDisableItemSynced links the checkbox to
     * that group.
     */
    private JCheckBoxMenuItem snapDisableItem = new JCheckBoxMenuItem("snapgrid: draw grid, but disable snap");
    private JRadioButtonMenuItem snapLastItem = new JRadioButtonMenuItem("snapgrid: draw grid last");
    private JRadioButtonMenuItem snapFirstItem = new JRadioButtonMenuItem("snapgrid: draw grid first");
    private JRadioButtonMenuItem snapNoneItem = new JRadioButtonMenuItem("snapgrid: don't draw grid");

    // GRID / MASK
    final JRadioButtonMenuItem gridNoneItem = new JRadioButtonMenuItem("None");

    private JRadioButtonMenuItem gridSnapItem = new JRadioButtonMenuItem("Snapgrid");

    private JRadioButtonMenuItem verticalGuidesItem = new JRadioButtonMenuItem("Vertical guides");

    private JRadioButtonMenuItem horizontalGuidesItem = new JRadioButtonMenuItem("Horizontal guides");

    private JRadioButtonMenuItem bothGuidesItem = new JRadioButtonMenuItem("Horizontal+Vertical guides");


    /**
     * The mask items form their own radio group in the Grid/Snap menu, with maskNoneItem selected
     * at start.
     */
    private final JRadioButtonMenuItem maskNoneItem = new JRadioButtonMenuItem("None");

    private JRadioButtonMenuItem collisionHMaskItem = new JRadioButtonMenuItem("Collision mask (horizontal)");

    private JRadioButtonMenuItem collisionVMaskItem = new JRadioButtonMenuItem("Collision mask (vertical)");

    private JRadioButtonMenuItem visibilityMaskItem = new JRadioButtonMenuItem("Visibility mask");


    // ZOOM
    private final JRadioButtonMenuItem zoomNoItem = new JRadioButtonMenuItem(ZoomLevel.NO_ZOOM.toString());
    /**
     * Labels come from ZoomLevel.toString, so changing a constant's text changes the menu text.
     * zoomNoItem starts selected, which matches the NO_ZOOM default of zoomMode.
     */
    private final JRadioButtonMenuItem zoomX2Item = new JRadioButtonMenuItem(ZoomLevel.ZOOM_X2.toString());
    private final JRadioButtonMenuItem zoomX4Item = new JRadioButtonMenuItem(ZoomLevel.ZOOM_X4.toString());
    private final JRadioButtonMenuItem zoomX8Item = new JRadioButtonMenuItem(ZoomLevel.ZOOM_X8.toString());


    // ==============================
    // OPTIONS
    // ==============================

    private JCheckBoxMenuItem realtimeSelectionItem =
            new JCheckBoxMenuItem("Enable real-time refresh of selection's checkboxes (uses CPU)");

    /**
     * Package-private so same-package code can read it without the getter. buildOptionsMenu
     * selects it and then disables it, so it stays checked unless code calls setSelected.
     */
    JCheckBoxMenuItem realtimeEntityListItem =
            new JCheckBoxMenuItem("Enable real-time refresh of entity list (uses CPU)");

    /**
     * Package-private; it is the only undo/redo toggle and is added last to the Options menu.
     */
    JCheckBoxMenuItem undoRedoItem = new JCheckBoxMenuItem("Enable Undo/Redo");

    private JCheckBoxMenuItem drawStartLinesItem =
            new JCheckBoxMenuItem("jLevelBrowser: draw 'level-start' + 'visibility mask' lines");

    private JCheckBoxMenuItem batchOverwriteItem =
            new JCheckBoxMenuItem("(when) Batch dumping: overwrite existing level-images (don't use cache)");

    /**
     * Added to the Auto-Steel menu and selected there. The separate autoSteel boolean also starts
     * true but is written only by setAutoSteel, so keeping the checkbox and that flag equal is up
     * to callers.
     */
    private JCheckBoxMenuItem autoSteelItem = new JCheckBoxMenuItem("Enable Auto-Steel");

    /**
     * Display toggles wired in buildOptionsMenu. Each takes the starting state set there: for
     * example oneWayItem, noOverwriteItem and fastSelectItem start selected, and
     * backgroundImageItem starts cleared.
     */
    private JCheckBoxMenuItem backgroundImageItem = new JCheckBoxMenuItem("Display background image");
    private JCheckBoxMenuItem oneWayItem = new JCheckBoxMenuItem("Automatically apply '1-Way Enabled' on new Terrains");
    private JCheckBoxMenuItem noOverwriteItem = new JCheckBoxMenuItem("Automatically apply 'No-Overwite' on new Objects");
    private JCheckBoxMenuItem fastSelectItem = new JCheckBoxMenuItem("Fast selection when using the rectangular selection");
    private JCheckBoxMenuItem referenceLinesItem = new JCheckBoxMenuItem("Display reference lines (mirror axises + middle of the level)");

    private JCheckBoxMenuItem selectionBordersItem = new JCheckBoxMenuItem("Display borders around selected entities");
    private JCheckBoxMenuItem triggerAreasItem = new JCheckBoxMenuItem("Display 'Trigger' areas (Android game)");
    private JCheckBoxMenuItem levelMaskItem = new JCheckBoxMenuItem("Display level mask");

    private JCheckBoxMenuItem magentaBgItem = new JCheckBoxMenuItem("Magenta background");
    private JCheckBoxMenuItem frozenBlueItem = new JCheckBoxMenuItem("Blue color for frozen entities");

    private JCheckBoxMenuItem cutSteelItem = new JCheckBoxMenuItem("Show 'Cut Steel' Terrains");

    private JCheckBoxMenuItem steelOverTerrainItem = new JCheckBoxMenuItem("Display Steel over Terrains");

    private JCheckBoxMenuItem maskSelectItem =
            new JCheckBoxMenuItem("In \"Mask\" view, enable selection of partially-displayed entities");

    private JCheckBoxMenuItem ignoreEraserItem = new JCheckBoxMenuItem("Ignore 'eraser' property");
    private JCheckBoxMenuItem ignoreNoOverwriteItem = new JCheckBoxMenuItem("Ignore 'noOverwrite' property");
    private JCheckBoxMenuItem ignoreOnlyTerrainItem = new JCheckBoxMenuItem("Ignore 'onlyOnTerrain' property");

    private JCheckBoxMenuItem parentChildIndexItem =
            new JCheckBoxMenuItem("Display Parent and Children indexes around entities");

    private JCheckBoxMenuItem entityImagesItem =
            new JCheckBoxMenuItem("Display entity images in list of entities, when moving the mouse over the list's rows");

    private JCheckBoxMenuItem autoCenterItem = new JCheckBoxMenuItem("Auto-center level on X axis when saving level");
    private JCheckBoxMenuItem autoPngItem = new JCheckBoxMenuItem("Auto-create level's '.png' image when saving level");

    private JMenuItem removeDuplicatesItem = new JMenuItem("Remove Duplicates (100% superimposed entities)");
    private JMenuItem removeOutOfBoundsItem = new JMenuItem("Remove out-of-bounds entities");

    private JMenuItem reloadLevelItem;
    private JMenuItem entityMenuItem = new JMenuItem("Entity");

    private JCheckBoxMenuItem autoScrollItem = new JCheckBoxMenuItem("Auto-scroll");
    private JCheckBoxMenuItem showGridItem = new JCheckBoxMenuItem("Show grid");
    private JCheckBoxMenuItem showHiddenItem = new JCheckBoxMenuItem("Show hidden entities");
    private JCheckBoxMenuItem showLabelsItem = new JCheckBoxMenuItem("Show labels");
    private JCheckBoxMenuItem highlightTerrainItem = new JCheckBoxMenuItem("Highlight terrains");
    private JCheckBoxMenuItem highlightObjectsItem = new JCheckBoxMenuItem("Highlight objects");
    private JCheckBoxMenuItem highlightSteelItem = new JCheckBoxMenuItem("Highlight steel");
    private JCheckBoxMenuItem sortByNameItem = new JCheckBoxMenuItem("Sort by name");
    private JCheckBoxMenuItem sortBySizeItem = new JCheckBoxMenuItem("Sort by size");
    private JCheckBoxMenuItem reverseSortItem = new JCheckBoxMenuItem("Reverse sort");
    private JCheckBoxMenuItem showTooltipsItem = new JCheckBoxMenuItem("Show tooltips");
    private JCheckBoxMenuItem showStatusBarItem = new JCheckBoxMenuItem("Show status bar");
    private JCheckBoxMenuItem fitToWindowItem = new JCheckBoxMenuItem("Fit to window");
    private JCheckBoxMenuItem showBackgroundItem = new JCheckBoxMenuItem("Show background");
    private JCheckBoxMenuItem showForegroundItem = new JCheckBoxMenuItem("Show foreground");
    private JCheckBoxMenuItem previewModeItem = new JCheckBoxMenuItem("Preview mode");
    private JCheckBoxMenuItem showTerrainItem = new JCheckBoxMenuItem("Show terrains");
    private JCheckBoxMenuItem showObjectsItem = new JCheckBoxMenuItem("Show objects");
    private JCheckBoxMenuItem showSteelItem = new JCheckBoxMenuItem("Show steel");
    private JCheckBoxMenuItem secondaryModeMenuBox = new JCheckBoxMenuItem("Secondary mode");

    private JRadioButtonMenuItem customLayoutItem = new JRadioButtonMenuItem("Custom layout");
    private JRadioButtonMenuItem defaultLayoutItem = new JRadioButtonMenuItem("Default layout");

    private JToggleButton previewModeButton = new JToggleButton("Preview");
    private JButton editTerrainButton = new JButton("Edit terrains");
    private JButton editObjectsButton = new JButton("Edit objects");
    private JButton editSteelButton = new JButton("Edit steel");

    private JCheckBox clearAllCheckbox = new JCheckBox("Clear all");
    private JCheckBox setAllCheckbox = new JCheckBox("Set all");
    private JCheckBox skipAutoSetCheckbox = new JCheckBox("Skip auto-set");
    private JCheckBox secondaryOptionBox = new JCheckBox("Secondary option");
    /**
     * Public field, so other classes can read and replace it directly, unlike the private
     * checkboxes above that are reached through getters.
     */
    public JCheckBox keepListsCheckBox = new JCheckBox("Keep lists");

    private JPanel objectGroupButtonsPanel = new JPanel();

    private TilesetMenuItem helperItem = new TilesetMenuItem();

    private JMenu stateMenu = new JMenu("State selection: ");

    /**
     * startLevelEditor replaces these with labelled items that have listeners; these blank
     * instances are only what the getters return before that.
     */
    private JMenuItem quickloadSelection1Item = new JMenuItem();
    private JMenuItem quickloadSelection2Item = new JMenuItem();
    private JMenuItem quickloadSelection3Item = new JMenuItem();
    private JMenuItem quickloadSelection4Item = new JMenuItem();
    /**
     * Quicksave slot paths, each changed only through its own setter; they start non-null.
     */
    private String quickSavePath1 = "";
    private String quickSavePath2 = "";
    private String quickSavePath3 = "";
    private String quickSavePath4 = "";

    /**
     * Scene quickload items, also replaced in startLevelEditor; unlike the selection items, they
     * have no getters in this class.
     */
    private JMenuItem quickloadScene1Item = new JMenuItem();
    private JMenuItem quickloadScene2Item = new JMenuItem();
    private JMenuItem quickloadScene3Item = new JMenuItem();
    private JMenuItem quickloadScene4Item = new JMenuItem();
    // ------------------------------
    // File chooser + path state
    // ------------------------------

    private JFileChooser fileChooser = new LevelFileChooser(this);

    /**
     * Last-used paths, each with a plain getter and setter; this class never fills them in itself.
     */
    private String lastLevelPath = "";
    private String lastIniPath = "";
    private String lastLemmingsPath = "";
    private String lastRandomPath = "";
    private String lastTilesetPath = "";
    private String randomLevelFolder = "";
    private String backgroundPath = "";

    // ------------------------------
    // Layout + UI components
    // ------------------------------

    private int thumbnailRows = 2;

    /**
     * Public references to panels and dialogs, all set in the BorderLayout branch of
     * startLevelEditor. They are null before that runs or if the content pane uses another layout.
     * selectItemAndApply dereferences sidePanel without a check, while setThumbnailMinWidth
     * catches the failure.
     */
    public ThumbnailEntityPanel levelController;
    public LevelPropertiesPanel entityController;
    public LevelActionsPanel toolController;
    public EntityTilesetPanel sidePanel;
    public FullEntityListPanel entityView;
    public FullEntityListPanel mapView;
    public EntityListPanel tilesetController;
    public LevelToolsPanel overlayRenderer;
    public MessagePanel statusRenderer;
    public EventHistoryDialog scrollController;
    public ToolPanel keyHandler;
    public FormulaDialog paletteController;
    public AutoSnapFrame zoomController;
    public KeyConfigFrame rendererController;
    public TilesetFrame viewController;
    public ParentDialog gridController;

    /**
     * Resolved once in startLevelEditor from LEVEL_LAYOUT and has no setter. It decides which
     * BorderLayout region the side container goes into and how that container's size is computed.
     */
    private LayoutOrientation layoutMode =
            LayoutOrientation.HORIZONTAL_LAYOUT;

    // ------------------------------
    // Editor modes
    // ------------------------------

    private int viewModeIndex = EditMode.SELECT_MOVE;

    /**
     * Changed through setMapMode or applyMapMode; getMapWidth and getMapHeight switch to fixed
     * sizes when it is NO_MAP or NO_MAP_NO_TEXT.
     */
    private DetailLevel mapMode =
            DetailLevel.FULL;

    /**
     * Read and written through getSelectionScope and setSelectionScope; layerFilter below is the
     * field behind getSelectionFilter.
     */
    private SelectionScope selectionFilter =
            SelectionScope.ALL;

    /**
     * Starts at ALL, the same constant whose radio buildLayerMenu pre-selects when it prints as
     * ALL.
     */
    private SelectionFilter layerFilter =
            SelectionFilter.ALL;

    /**
     * Defaults to SelectionFilter.NULL and changes only through setExcludedLayer.
     */
    private SelectionFilter excludedLayer =
            SelectionFilter.NULL;

    /**
     * Matches the radio that buildOptionsMenu selects by default, which it finds by comparing enum
     * constants by identity.
     */
    private TerrainLoadMode terrainLoadMode =
            TerrainLoadMode.loadTerrains_CLASSIC_MODE;

    // ------------------------------
    // Editor flags
    // ------------------------------

    private boolean entitiesVisible = true;
    private boolean tilesetLocked = false;
    private boolean drawingInProgress = false;
    private boolean levelLoaded = false;

    // ------------------------------
    // Brush / draw settings
    // ------------------------------

    private int brushSize =
            PairSortConstants.FIRST;

    /**
     * Package-private. selectItemAndApply writes it directly, setting FiveStateConstants.FOURTH
     * when pendingChangeCount is positive; other code goes through setCursorSize.
     */
    int cursorSize =
            FiveStateConstants.FIRST;

    // ------------------------------
    // Entity point cache
    // ------------------------------

    private Point[] entityPoints =
            new Point[100];

    // ------------------------------
    // Grid/snap settings
    // ------------------------------

    private int gridSize =
            PairFlagConstants.FIRST;

    /**
     * Plain flags with accessors only; nothing in this class reads or writes them except those
     * accessors.
     */
    private boolean autoSaveEnabled = false;
    private boolean mirrorEnabled = false;

    // ------------------------------
    // Zoom system
    // ------------------------------

    private ZoomLevel zoomMode =
            ZoomLevel.NO_ZOOM;

    /**
     * Stored as given by setZoomFactor; getZoomFactor(true) uses it only while zoomActive is true
     * and returns 1 otherwise.
     */
    private int zoomFactor = 1;

    /**
     * Starts false, so every dividing setter divides by 1 until zoom is switched on.
     */
    private boolean zoomActive = false;

    // ------------------------------
    // Keyboard / mouse state
    // ------------------------------

    private boolean shiftHeld = false;
    private boolean ctrlHeld = false;

    private Point mouseStartPoint =
            new Point(0, 0);

    /**
     * setMouseDownPoint and setMouseUpPoint divide the caller's Point in place and then store that
     * same object, so the caller and this field share it afterwards.
     */
    private Point mouseDownPoint =
            new Point(0, 0);

    private Point mouseUpPoint =
            new Point(0, 0);

    // ------------------------------
    // Level map configuration
    // ------------------------------

    private int mapWidth = 0;
    private int mapHeight = 0;

    // ------------------------------
    // Scroll state
    // ------------------------------

    private int scrollOffsetX = 0;
    private int scrollOffsetY = 0;

    // ------------------------------
    // Mouse drag tracking
    // ------------------------------

    private Point lastMousePoint =
            new Point(0, 0);

    private int dragStartX = 0;
    private int dragStartY = 0;

    // ------------------------------
    // Selection state
    // ------------------------------

    private EntityInLevel selectionStart = null;
    private EntityInLevel selectionEnd = null;

    // ------------------------------
    // Change / selection counters
    // ------------------------------

    int pendingChangeCount = 0;

    /**
     * Counts come from callers. hasSelectedEntities, hasSelectedTerrains and hasSelectedSteel
     * compare each count with zero, so a zero or negative count reads as nothing selected.
     */
    private int selectedCount = 0;
    private int selectedTerrainCount = 0;
    private int selectedSteelCount = 0;

    // ------------------------------
    // Scene / entity counters
    // ------------------------------

    private int entityCountA = 0;
    private int entityCountB = 0;
    private int entityCountC = 0;
    private int entityCountD = 0;

    // ------------------------------
    // Preview / rendering settings
    // ------------------------------

    private int previewOffsetX = 0;

    private boolean previewVisible = false;

    // ------------------------------
    // Snap grid calculation
    // ------------------------------

    private int snapGridX = 1;
    /**
     * Both start at 1, but their setters store the value divided by the normalized zoom factor, so
     * with zoom active at factor 4 a value of 3 is stored as 0.
     */
    private int snapGridY = 1;

    private int snapStepX = 0;
    private int snapStepY = 0;

    // ------------------------------
    // Camera / viewport
    // ------------------------------

    private int cameraX = 0;
    private int cameraY = 0;

    private int viewportWidth = 0;
    private int viewportHeight = 0;

    // ------------------------------
    // Tileset paths
    // ------------------------------

    private String[] tilesetPaths = null;

    // ------------------------------
    // Autosave timer
    // ------------------------------

    private long lastAutosaveNanos = 0L;

    // ------------------------------
    // Scroll speed tuning
    // ------------------------------

    private float scrollSpeed = 0.2f;

    // ------------------------------
    // Entity visibility matrix
    // ------------------------------

    private Boolean[][] entityVisibilityGrid = null;

    // ------------------------------
    // Tile offsets
    // ------------------------------

    private int tileOffsetX = 0;
    private int tileOffsetY = 0;

    // ------------------------------
    // Level dirty flag
    // ------------------------------

    private boolean levelDirty = false;

    // ------------------------------
    // Entity lists
    // ------------------------------

    private List entityList = new ArrayList<>();
    /**
     * Raw lists shared with callers: the getters return these same objects, so adding to or
     * clearing them through a getter changes the editor's state directly.
     */
    private List selectionList = new ArrayList<>();
    private List clipboardList = new ArrayList<>();

    // ------------------------------
    // Brush settings
    // ------------------------------

    private int brushWidth = 1;
    /**
     * The brush starts 1 wide and 4 high; the setters store any value without checks.
     */
    private int brushHeight = 4;

    // ------------------------------
    // Selection padding
    // ------------------------------

    private int selectionPadX = 0;
    private int selectionPadY = 0;

    // ------------------------------
    // Miscellaneous state
    // ------------------------------

    private boolean confirmOverwrite = false;

    private int colorMode =
            TripleModeConstants.FIRST;

    /**
     * Each setter clamps into 0..maxX-1 when maxX is positive; the bound is passed on every call
     * and is not stored.
     */
    private int clampedX = 0;
    private int clampedY = 0;
    private int clampedWidth = 0;
    private int clampedHeight = 0;

    /**
     * runRenderLoop checks this on every pass; only a nonzero value triggers its scroll-bar read.
     */
    private int repaintFlag = 0;
    private int pendingRepaints = 0;

    // ------------------------------
    // UI metrics
    // ------------------------------

    private int maxHistory = 100;
    private int frameCounter = 0;
    private int defaultRows = 30;

    private int hoverIndex = -1;
    /**
     * -1 is the lowest value setSelectionIndex allows, and it is the starting value.
     */
    private int selectionIndex = -1;
    /**
     * Field initializers run in textual order, so this copies selectionIndex after it has already
     * been set to -1.
     */
    private int previousSelectionIndex = selectionIndex;

    // ------------------------------
    // Input timing
    // ------------------------------

    private long lastEventNanos = 0L;

    // ------------------------------
    // Cache / storage
    // ------------------------------

    private HashMap cachedImages = new HashMap<>();

    private int historyIndex = 0;
    private int historyMark = 0;

    // ------------------------------
    // Additional flags
    // ------------------------------

    private boolean snapEnabled = false;
    private boolean guidesEnabled = false;
    private boolean rectangularSelectEnabled = false;

    private boolean steelOnlyMode = false;
    private boolean tileVisible = false;
    private boolean overlayVisible = false;
    private boolean levelEdited = false;
    private boolean previewPinned = false;
    private boolean paletteVisible = false;
    private boolean infoVisible = false;

    // ------------------------------
    // Mouse coordinates / results
    // ------------------------------

    private int recentClickX = 0;
    private int recentClickY = 0;

    private int lastTileX = 0;
    private int lastTileY = 0;

    private int tileCountX = 0;
    private int tileCountY = 0;

    private int rowCount = 0;
    private int columnCount = 0;
    private int columnIndex = 0;
    private int frameIndex = 0;

    // ------------------------------
    // Thumbnail/list layout
    // ------------------------------

    private int thumbnailMinWidth = 1;
    private int thumbnailMinHeight = 1;

    private int scrollCountX = 0;
    private int scrollCountY = 0;
    private int maxScroll = 0;

    private boolean layoutLocked = false;

    private int quickSlotIndex = 0;
    private int quickSlotCount = 0;

    // ------------------------------
    // File type / image format
    // ------------------------------

    private String currentExtension = "";
    /**
     * Default extension for exported images; setImageExtension accepts any string without checks.
     */
    private String imageExtension = ".gif";
    private String lastNxlvPath = "";
    private String lastXmlPath = "";

    private String playerOneTileset = "";
    private String playerTwoTileset = "";
    private String playerThreeTileset = "";
    private String playerFourTileset = "";

    // ------------------------------
    // Tileset list state
    // ------------------------------

    private String[] entityTypeNames = null;
    private int selectedTileIndex = 0;
    private boolean tilesetModified = false;
    private int lastGroupNumber = -1;
    private List lastSelectedList = null;

    // ------------------------------
    // Marquee / selection bounds
    // ------------------------------

    private int dragEndX = 0;
    private int dragEndY = 0;
    private int dragDistance = 0;

    private int rectX = 0;
    private int rectY = 0;
    private int rectWidth = 0;
    private int rectHeight = 0;

    private Point selectionOrigin = new Point(0, 0);
    private int selectionWidth = 0;
    private int selectionHeight = 0;

    private int highlightWidth = 0;
    private int highlightHeight = 0;

    private int resizeNorth = 0;
    private int resizeWest = 0;
    private int resizeNorthEast = 0;
    private int resizeSouthWest = 0;
    private int resizeSouthEast = 0;

    // ------------------------------
    // Per-type selection counters
    // ------------------------------

    private int objectCount = 0;
    private int groupCount = 0;
    private int helperCount = 0;
    private int outOfBoundsXCount = 0;
    private int outOfBoundsYCount = 0;

    // ------------------------------
    // Status line display
    // ------------------------------

    private boolean showTerrainInfo = true;
    private boolean showObjectInfo = true;
    private boolean showSteelInfo = true;

    private boolean terrainPrefixDot = false;
    private boolean terrainSuffixDot = false;
    private boolean objectPrefixDot = false;
    private boolean objectSuffixDot = false;
    private boolean steelPrefixDot = false;
    private boolean steelSuffixDot = false;
    private boolean helperPrefixDot = false;
    private boolean helperSuffixDot = false;
    private boolean oobPrefixDot = false;
    private boolean oobSuffixDot = false;

    // ------------------------------
    // Mini-map / grid
    // ------------------------------

    private int miniMapX = 0;
    private int miniMapY = 0;
    private int gridColumns = 0;
    private int gridRows = 0;
    private int dragScroll = 0;

    // ------------------------------
    // Mode and option flags
    // ------------------------------

    private int alignMode = 0;
    private boolean optionOne = false;
    private boolean optionTwo = false;
    private boolean secondaryMode = false;
    private boolean autoSteel = true;
    private boolean autoSteelRange = true;
    private boolean viewSwitched = false;
    private boolean visibilityMaskEnabled = false;
    private boolean refreshing = false;
    private boolean editable = true;
    private boolean busy = false;
    private boolean loadingState = false;
    private boolean previewMode = false;
    private boolean terrainHighlighted = false;
    private boolean objectsHighlighted = false;
    private boolean steelHighlighted = false;
    private boolean lockX = false;
    private boolean lockY = false;

    // ------------------------------
    // Timing (milliseconds)
    // ------------------------------

    private long lastPaintTime = 0L;
    private long lastErrorTime = 0L;

    // ==============================
    // CONSTRUCTOR
    // ==============================

    public EditorWindow(UndoRedoHistory history, ZoomPanelHolder zoomPanelHolder) {
        // Field initializers, including the one that builds the file chooser with this window, run
        // before this body, so the chooser is created while history and zoomHolder are still
        // unassigned. The constructor only stores the two dependencies; menus, panels and dialogs
        // appear later when startLevelEditor is called.
        this.history = history;
        this.zoomHolder = zoomPanelHolder;
    }

    // ==============================
    // MAIN ENTRY POINT
    // ==============================

    public final void startLevelEditor() {


        // Stops the whole process with exit status 0 when either dependency is missing, before any
        // menu is built, because the menus and the layout step read history and zoomHolder.
        if (history == null || zoomHolder == null || this == null) {
            System.out.println("==> ERROR! unable to perform 'startLevelEditor()'");
            System.exit(0);
        }

        // Default system properties
        if (System.getProperty("debugmode") == null) {
            // Each property is set only when it is absent, so a value given on the command line
            // with -D, or set earlier in the process, is kept.
            System.setProperty("debugmode", "false");
        }
        if (System.getProperty("advancedMode") == null) {
            System.setProperty("advancedMode", "false");
        }
        // ==============================
        // MAIN WINDOW SETUP
        // ==============================
        EditorWindow editor = this;
        // Closing the window ends the whole process, not just this frame.
        editor.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Users cannot resize the frame; its size comes from pack near the end of this method.
        editor.setResizable(false);

        // Uses a literal title rather than the windowTitle field; the title and that field are set
        // separately.
        editor.setTitle("jLevelBuilder beta_1.88");

        // config tooltips
        ToolTipManager tipManager =
                ToolTipManager.sharedInstance();

        // Tooltips appear after 100 ms, stay visible for up to 20000 ms (20 seconds), and show
        // again with no delay when the mouse moves between components.
        // ToolTipManager.sharedInstance is shared by the whole application, so these delays apply
        // to every component.
        tipManager.setInitialDelay(100);
        tipManager.setDismissDelay(20000);
        tipManager.setReshowDelay(0);

        // add menu to window
        JMenuBar menuBar = new JMenuBar();
        // setJMenuBar places the bar above the content pane, outside the BorderLayout regions that
        // are filled later.
        editor.setJMenuBar(menuBar);

        // ------------------------------
        // FILE MENU
        // ------------------------------

        // 'File'-menu
        JMenu menu = new JMenu("File");
        // Alt plus a mnemonic letter opens the menu or item. Letters are chosen per menu, so the
        // same key appears on items in different menus.
        menu.setMnemonic(KeyEvent.VK_F);
        menuBar.add(menu);

        // File -> 'New' (start new level)
        JMenuItem item = new JMenuItem("New level");
        item.setMnemonic(KeyEvent.VK_N);
        // The same action class is invoked directly near the end of this method, constructed with
        // the same arguments.
        item.addActionListener(new ResetEditorAction(editor, true, true));
        menu.add(item);

        menu.addSeparator();

        // File -> 'Reload' (reload current level)
        item = new JMenuItem("Reload level");
        item.addActionListener(new SaveLevelAction(editor));
        menu.add(item);
        // Kept so getReloadLevelItem can return this same item.
        editor.reloadLevelItem = item;

        menu.addSeparator();

        // File -> 'jLevelBrowser'
        item = new JMenuItem("jLevelBrowser");
        item.setMnemonic(KeyEvent.VK_J);
        item.addActionListener(new OpenSettingsAction(editor));
        menu.add(item);

        menu.addSeparator();

        // File -> open/save/random level items
        {
            // Each prop string is used twice: as the item's label and as the first text argument
            // to its action, so the two always match.
            String prop = "Open Lemmings level (.lvl) ...";
            loadLevelItem = new JMenuItem(prop);
            loadLevelItem.setMnemonic(KeyEvent.VK_L);
            // The open actions differ by extension and by two flags; the save actions pass a
            // trailing true, and the clipboard copy adds one more true argument.
            loadLevelItem.addActionListener(new OpenLevelAction(editor, prop, "lvl", false, false));
            menu.add(loadLevelItem);

            prop = "Save Lemmings level (.lvl) ...";
            saveLevelItem = new JMenuItem(prop);
            saveLevelItem.addActionListener(new SaveLevelAction2(editor, prop, "lvl", true));
            menu.add(saveLevelItem);

            menu.addSeparator();

            prop = "Open Lemmini level (.ini) ...";
            loadIniItem = new JMenuItem(prop);
            loadIniItem.setMnemonic(KeyEvent.VK_I);
            loadIniItem.addActionListener(new OpenLevelAction(editor, prop, "ini", false, false));
            menu.add(loadIniItem);

            prop = "Save Lemmini level (.ini) ...";
            saveIniItem = new JMenuItem(prop);
            saveIniItem.addActionListener(new SaveLevelAction2(editor, prop, "ini", true));
            menu.add(saveIniItem);

            prop = "Copy Lemmini level (.ini) to clipboard";
            copyIniItem = new JMenuItem(prop);
            copyIniItem.addActionListener(new SaveLevelAction2(editor, prop, "ini", true, true));
            menu.add(copyIniItem);

            menu.addSeparator();

            prop = "Open random level ...";
            randomLevelItem = new JMenuItem(prop);
            randomLevelItem.setMnemonic(KeyEvent.VK_D);
            // The folder passed here is the value randomLevelFolder holds when the menu is built.
            // A later setRandomLevelFolder replaces the field, not the String already given to
            // this action. The merge item below gets the same folder and differs only in its last
            // flag.
            randomLevelItem.addActionListener(new OpenLevelAction(editor, prop, editor.randomLevelFolder, true, false));
            menu.add(randomLevelItem);

            prop = "Merge with random level";
            mergeRandomItem = new JMenuItem(prop);
            mergeRandomItem.setMnemonic(KeyEvent.VK_G);
            mergeRandomItem.addActionListener(new OpenLevelAction(editor, prop, editor.randomLevelFolder, true, true));
            menu.add(mergeRandomItem);
        }

        menu.addSeparator();

        // 'Export level as image'
        {
            String prop = "Export level as image ...";
            JMenuItem item7 = new JMenuItem(prop);
            item7.setMnemonic(KeyEvent.VK_X);
            item7.addActionListener(new ExportLevelAsImageAction(editor, prop));
            menu.add(item7);
        }

        // "Export level as batch (of images)"
        {
            String prop = "Export levels as images (batch dump) ...";
            JMenuItem item7 = new JMenuItem(prop);
            item7.setMnemonic(KeyEvent.VK_B);
            // Built on each click: isEditAllowed reads side panels that do not exist yet here.
            item7.addActionListener(e -> new BatchDumpAction(editor, prop).actionPerformed(e));
            menu.add(item7);
        }

        menu.addSeparator();

        // 'Export level as text'
        {
            String prop = "Export level's structure as text ...";
            JMenuItem item7 = new JMenuItem(prop);
            item7.setMnemonic(KeyEvent.VK_T);
            item7.addActionListener(new ExportLevelAsTextAction(editor, prop));
            menu.add(item7);
        }

        menu.addSeparator();

        // File -> 'Export tileset's config file...'
        item = new JMenuItem("Export tileset's config file ...");
        item.setMnemonic(KeyEvent.VK_F);
        item.addActionListener(new OpenPreviewWindowAction(editor));
        menu.add(item);

        menu.addSeparator();

        // File -> 'Quit'
        item = new JMenuItem("Quit");
        item.setMnemonic(KeyEvent.VK_Q);
        // Quit goes through ExitListener rather than through the frame's EXIT_ON_CLOSE operation.
        item.addActionListener(new ExitListener(editor));
        menu.add(item);

        // ------------------------------
        // EDIT MENU
        // ------------------------------

        // 'Edit'-menu
        menu = new JMenu("Edit");
        menu.setMnemonic(KeyEvent.VK_E);
        menuBar.add(menu);

        // 'Edit' -> 'Command menu'
        item = new JMenuItem("Command menu");
        item.setMnemonic(KeyEvent.VK_C);
        item.addActionListener(new DelegatingActionListener(editor));
        menu.add(item);

        menu.addSeparator();

        // 'Edit' -> 'Math formula'
        item = new JMenuItem("Math formula");
        item.setMnemonic(KeyEvent.VK_M);
        item.addActionListener(new ToggleToolbarListener(editor));
        menu.add(item);

        menu.addSeparator();

        // 'Edit' -> 'Undo'
        item = new JMenuItem("Undo");
        item.setMnemonic(KeyEvent.VK_U);
        item.addActionListener(new UndoAltListener(editor));
        menu.add(item);

        // 'Edit' -> 'Redo'
        item = new JMenuItem("Redo");
        item.setMnemonic(KeyEvent.VK_R);
        item.addActionListener(new RedoAltListener(editor));
        menu.add(item);

        // ------------------------------
        // MOUSE MODE MENU
        // ------------------------------

        // 'Mouse Mode'-menu
        menu = new JMenu("Mouse Mode");
        menu.setMnemonic(KeyEvent.VK_M);
        menuBar.add(menu);

        // One ButtonGroup keeps at most one drawing mode checked, and selecting an item clears the
        // previous one. setSelected(true) does not fire ActionListeners, so the starting mode is
        // shown without running ResetAndLoadListener; this is also why it matches viewModeIndex's
        // SELECT_MOVE default.
        ButtonGroup group10 = new ButtonGroup();
        group10.add(editor.selectMoveItem);
        menu.add(editor.selectMoveItem);
        editor.selectMoveItem.setMnemonic(KeyEvent.VK_S);
        editor.selectMoveItem.addActionListener(new ResetAndLoadListener(editor));
        editor.selectMoveItem.setSelected(true);

        group10.add(editor.brushItem);
        menu.add(editor.brushItem);
        editor.brushItem.setMnemonic(KeyEvent.VK_B);
        editor.brushItem.addActionListener(new ResetAndOpenListener(editor));

        group10.add(editor.randomBrushItem);
        menu.add(editor.randomBrushItem);
        editor.randomBrushItem.setMnemonic(KeyEvent.VK_R);
        editor.randomBrushItem.addActionListener(new ResetLevelListener(editor));

        group10.add(editor.fillBrushItem);
        menu.add(editor.fillBrushItem);
        editor.fillBrushItem.setMnemonic(KeyEvent.VK_F);
        editor.fillBrushItem.addActionListener(new ResetLevelAltListener(editor));

        group10.add(editor.straightPathItem);
        menu.add(editor.straightPathItem);
        editor.straightPathItem.setMnemonic(KeyEvent.VK_P);
        editor.straightPathItem.addActionListener(new LoadLevelListener(editor));

        group10.add(editor.handPathItem);
        menu.add(editor.handPathItem);
        editor.handPathItem.setMnemonic(KeyEvent.VK_H);
        editor.handPathItem.addActionListener(new LoadLevelAltListener(editor));

        group10.add(editor.bezierItem);
        menu.add(editor.bezierItem);
        editor.bezierItem.setMnemonic(KeyEvent.VK_Z);
        editor.bezierItem.addActionListener(new LoadLevelThirdListener(editor));

        // ------------------------------
        // SELECTION MENU
        // ------------------------------

        // 'Selection'-menu
        editor.buildSelectionMenu(menuBar);

        // ------------------------------
        // LAYER MENU
        // ------------------------------

        // 'Layer'-menu
        editor.buildLayerMenu(menuBar);

        // ------------------------------
        // GRID / SNAP MENU
        // ------------------------------

        // 'Grid/Snap'-menu
        menu = new JMenu("Grid/Snap");
        menu.setMnemonic(KeyEvent.VK_G);
        menuBar.add(menu);

        item = new JMenuItem("Auto-snap settings");
        item.setMnemonic(KeyEvent.VK_A);
        item.addActionListener(new ToggleOptionsPanelListener(editor));
        menu.add(item);

        menu.addSeparator();

        // Grid and guides share one group, with gridNoneItem selected at start. Items are added in
        // the order None, Snapgrid, Horizontal, Vertical, Both, which differs from the order the
        // fields are declared in.
        ButtonGroup group3 = new ButtonGroup();
        group3.add(editor.gridNoneItem);
        menu.add(editor.gridNoneItem);
        editor.gridNoneItem.addActionListener(new EventForwardListener(editor));
        editor.gridNoneItem.setSelected(true);

        group3.add(editor.gridSnapItem);
        menu.add(editor.gridSnapItem);
        editor.gridSnapItem.addActionListener(new SnapGridOpenListener(editor));

        group3.add(editor.horizontalGuidesItem);
        menu.add(editor.horizontalGuidesItem);
        editor.horizontalGuidesItem.addActionListener(new OpenGuidesAction(editor));

        group3.add(editor.verticalGuidesItem);
        menu.add(editor.verticalGuidesItem);
        editor.verticalGuidesItem.addActionListener(new OpenGuidesAltAction(editor));

        group3.add(editor.bothGuidesItem);
        menu.add(editor.bothGuidesItem);
        editor.bothGuidesItem.addActionListener(new OpenGuidesThirdAction(editor));

        menu.addSeparator();

        // A second, separate group for masks, so one grid choice and one mask choice can be active
        // together.
        ButtonGroup group7 = new ButtonGroup();
        group7.add(editor.maskNoneItem);
        menu.add(editor.maskNoneItem);
        editor.maskNoneItem.addActionListener(new SetModeCAction(editor));
        editor.maskNoneItem.setSelected(true);

        group7.add(editor.collisionHMaskItem);
        menu.add(editor.collisionHMaskItem);
        editor.collisionHMaskItem.addActionListener(new SetModeAAction(editor));

        group7.add(editor.collisionVMaskItem);
        menu.add(editor.collisionVMaskItem);
        editor.collisionVMaskItem.addActionListener(new SetModeBAction(editor));

        group7.add(editor.visibilityMaskItem);
        menu.add(editor.visibilityMaskItem);
        editor.visibilityMaskItem.addActionListener(new VisibilityMaskListener(editor));

        // ------------------------------
        // ZOOM MENU
        // ------------------------------

        // 'Zoom'-menu
        menu = new JMenu("Zoom");
        menu.setMnemonic(KeyEvent.VK_Z);
        menuBar.add(menu);

        // The zoom items form their own group. Their selection is independent of zoomActive and
        // zoomFactor, which change only through the setters.
        ButtonGroup group8 = new ButtonGroup();
        group8.add(editor.zoomNoItem);
        menu.add(editor.zoomNoItem);
        editor.zoomNoItem.addActionListener(new SetNoZoomAction(editor));
        editor.zoomNoItem.setSelected(true);

        group8.add(editor.zoomX2Item);
        menu.add(editor.zoomX2Item);
        editor.zoomX2Item.addActionListener(new SetZoomX2Action(editor));

        group8.add(editor.zoomX4Item);
        menu.add(editor.zoomX4Item);
        editor.zoomX4Item.addActionListener(new SetZoomX4Action(editor));

        group8.add(editor.zoomX8Item);
        menu.add(editor.zoomX8Item);
        editor.zoomX8Item.addActionListener(new SetZoomX8Action(editor));

        menu.addSeparator();

        item = new JMenuItem("Open 'Zoom' window");
        item.setMnemonic(KeyEvent.VK_W);
        item.addActionListener(new CycleZoomAction(editor));
        menu.add(item);

        // ------------------------------
        // MAP MENU
        // ------------------------------

        // 'Map'-menu
        editor.buildMapMenu(menuBar);

        // ------------------------------
        // QUICKSAVE/LOAD MENU
        // ------------------------------

        // 'QuickSave/Load'-menu
        menu = new JMenu("QuickSave/Load");
        menu.setMnemonic(KeyEvent.VK_Q);
        menuBar.add(menu);

        // The label includes the static backup file names as they are when the menu is built;
        // changing those names later does not update the label.
        String prop = "Quickbackup : save level as '" + AutoBackupAction.backupIniName + "'";
        item = new JMenuItem(prop);
        item.addActionListener(new ToggleFlagListener(editor));
        menu.add(item);

        prop = "Quickbackup : load latest level backup ('" + LevelBackupAction.backupFileName + "')";
        item = new JMenuItem(prop);
        item.addActionListener(new BackupLevelListener(editor));
        menu.add(item);

        menu.addSeparator();
        menu.addSeparator();
        menu.addSeparator();

        // The quicksave items are not kept in fields; only the quickload items below are.
        item = new JMenuItem("Quicksave : selection #1");
        item.addActionListener(new OptionZeroListener(editor));
        menu.add(item);

        item = new JMenuItem("Quicksave : selection #2");
        item.addActionListener(new OptionOneListener(editor));
        menu.add(item);

        item = new JMenuItem("Quicksave : selection #3");
        item.addActionListener(new OptionTwoListener(editor));
        menu.add(item);

        item = new JMenuItem("Quicksave : selection #4");
        item.addActionListener(new OptionThreeListener(editor));
        menu.add(item);

        menu.addSeparator();

        // This replaces the blank item created during field initialization, so a reference taken
        // from getQuickloadSelection1Item before this point refers to an item that is never shown.
        editor.quickloadSelection1Item = new JMenuItem("Quickload : selection #1");
        editor.quickloadSelection1Item.addActionListener(new AltOptionZeroListener(editor));
        menu.add(editor.quickloadSelection1Item);

        editor.quickloadSelection2Item = new JMenuItem("Quickload : selection #2");
        editor.quickloadSelection2Item.addActionListener(new AltOptionOneListener(editor));
        menu.add(editor.quickloadSelection2Item);

        editor.quickloadSelection3Item = new JMenuItem("Quickload : selection #3");
        editor.quickloadSelection3Item.addActionListener(new AltOptionTwoListener(editor));
        menu.add(editor.quickloadSelection3Item);

        editor.quickloadSelection4Item = new JMenuItem("Quickload : selection #4");
        editor.quickloadSelection4Item.addActionListener(new AltOptionThreeListener(editor));
        menu.add(editor.quickloadSelection4Item);

        menu.addSeparator();
        menu.addSeparator();
        menu.addSeparator();

        item = new JMenuItem("Quicksave : scene  #1");
        item.addActionListener(new NewLayerListener0(editor));
        menu.add(item);

        item = new JMenuItem("Quicksave : scene  #2");
        item.addActionListener(new NewLayerListener1(editor));
        menu.add(item);

        item = new JMenuItem("Quicksave : scene  #3");
        item.addActionListener(new NewLayerListener2(editor));
        menu.add(item);

        item = new JMenuItem("Quicksave : scene  #4");
        item.addActionListener(new NewLayerListener3(editor));
        menu.add(item);

        menu.addSeparator();

        // Scene quickload items are stored the same way as the selection ones but have no getters
        // in this class.
        editor.quickloadScene1Item = new JMenuItem("Quickload : scene  #1");
        editor.quickloadScene1Item.addActionListener(new NewLayerListener4(editor));
        menu.add(editor.quickloadScene1Item);

        editor.quickloadScene2Item = new JMenuItem("Quickload : scene  #2");
        editor.quickloadScene2Item.addActionListener(new NewLayerListener5(editor));
        menu.add(editor.quickloadScene2Item);

        editor.quickloadScene3Item = new JMenuItem("Quickload : scene  #3");
        editor.quickloadScene3Item.addActionListener(new NewLayerListener6(editor));
        menu.add(editor.quickloadScene3Item);

        editor.quickloadScene4Item = new JMenuItem("Quickload : scene  #4");
        editor.quickloadScene4Item.addActionListener(new NewLayerListener7(editor));
        menu.add(editor.quickloadScene4Item);

        // ------------------------------
        // UNDO/REDO MENU
        // ------------------------------

        // 'Undo/Redo'-menu
        menu = new JMenu("Undo/Redo");
        menu.setMnemonic(KeyEvent.VK_D);
        menuBar.add(menu);

        item = new JMenuItem("Undo");
        item.setMnemonic(KeyEvent.VK_U);
        item.addActionListener(new UndoListener(editor));
        menu.add(item);

        item = new JMenuItem("Redo");
        item.setMnemonic(KeyEvent.VK_R);
        item.addActionListener(new RedoListener(editor));
        menu.add(item);

        menu.addSeparator();

        // add states
        new ScrollableMenu(
                editor.stateMenu, 15, 125, 5, 5);
        // stateMenu comes from a field initializer and is wrapped by a ScrollableMenu before it is
        // added. The wrapper is not stored, and getStateMenu returns the menu itself.
        menu.add(editor.stateMenu);

        // ------------------------------
        // AUTO-STEEL MENU
        // ------------------------------

        // 'Auto-Steel'-menu
        menu = new JMenu("Auto-Steel");
        menu.setMnemonic(KeyEvent.VK_U);
        menuBar.add(menu);

        item = new JMenuItem("Mark selected items as Steel (= if Auto-Steel is enabled, then Auto-Steel will apply for this item)");
        item.setMnemonic(KeyEvent.VK_S);
        item.addActionListener(new LockTerrainListener(editor));
        menu.add(item);

        item = new JMenuItem("Add Steel for selected items");
        item.setMnemonic(KeyEvent.VK_D);
        item.addActionListener(new AddSteelBehindTerrainListener(editor));
        menu.add(item);

        menu.addSeparator();

        editor.autoSteelItem.setMnemonic(KeyEvent.VK_A);
        editor.autoSteelItem.addActionListener(new RefreshViewWithFlagListener(editor));
        menu.add(editor.autoSteelItem);
        // Auto-Steel starts checked without RefreshViewWithFlagListener being invoked.
        editor.autoSteelItem.setSelected(true);

        // Built after the Auto-Steel menu, so Options appears to its right in the bar. It calls
        // history.getModel(); history is non-null here because of the check at the top of this
        // method.
        editor.buildOptionsMenu(menuBar);

        // ------------------------------
        // ABOUT MENU
        // ------------------------------

        // 'About'-menu
        menu = new JMenu("About");
        menu.setMnemonic(KeyEvent.VK_A);
        menuBar.add(menu);

        item = new JMenuItem("About ...");
        item.setMnemonic(KeyEvent.VK_T);
        item.addActionListener(new AboutListener(editor));
        menu.add(item);

        // ------------------------------
        // MENU BAR PANELS
        // ------------------------------

        // get empty panel
        Dimension po2 = new Dimension(5, 10);
        // A transparent 5-by-10 spacer that separates the last menu from the controls panel.
        JPanel jp = new JPanel();
        jp.setPreferredSize(po2);
        menuBar.add(jp);
        jp.setOpaque(false);

        // The frame has not been packed yet, so getSize returns its size before layout; the
        // preferred width is that width plus 250.
        po2 = new Dimension(editor.getSize().width + 250, 10);
        jp = new JPanel();
        jp.setPreferredSize(po2);
        jp.setLayout(new BoxLayout(jp, BoxLayout.LINE_AXIS));

        JCheckBox jcb = new JCheckBox("level preview     ");
        // The checkbox is not kept in a field; only its SnapGridToggleListener, which receives it
        // at construction, holds a reference to it.
        jcb.addActionListener(new SnapGridToggleListener(editor, jcb));
        jp.add(jcb);
        jcb.setToolTipText("if selected, then show level preview (otherwise, hide level preview)");

        // mouse-wheel action(s)
        JLabel jl = new JLabel("  mousewheel:  ");
        jp.add(jl);
        jl.setToolTipText("mouse wheel's action");

        jp.add(editor.mouseWheelCombo);

        // values() returns constants in declaration order, so combo index i holds
        // EditOperation.values()[i].toString(). Code that reads getSelectedIndex can map it back
        // to a constant the same way. The combo is a raw type, so its items come back as Object.
        for (EditOperation mode : EditOperation.values()) {
            editor.mouseWheelCombo.addItem(mode.toString());
        }

        // Up to 30 entries show in the drop-down before it needs a scroll bar.
        editor.mouseWheelCombo.setMaximumRowCount(30);
        editor.mouseWheelCombo.setToolTipText("mouse wheel's action");

        // amplitude
        jp.add(new JLabel("  "));
        // The preferred size is 1 pixel wide and as tall as the frame's current, pre-pack height.
        editor.amplitudeSlider.setPreferredSize(
                new Dimension(1, editor.getSize().height));
        // Ticks start at the minimum of 1. Major spacing 8 marks only 1 within 1..8, minor spacing
        // 1 marks every step, and snapping moves a dragged knob to the nearest minor tick, so the
        // value stays a whole step from 1 to 8.
        editor.amplitudeSlider.setMajorTickSpacing(8);
        editor.amplitudeSlider.setMinorTickSpacing(1);
        editor.amplitudeSlider.setPaintTicks(true);
        editor.amplitudeSlider.setSnapToTicks(true);
        editor.amplitudeSlider.setToolTipText("amplitude of changes (1px to 8px), when using mouse wheel");
        jp.add(editor.amplitudeSlider);

        menuBar.add(jp);

        // ==============================
        // MAIN LAYOUT SETUP
        // ==============================

        Container cp = editor.getContentPane();

        // A JFrame's content pane uses BorderLayout by default. If that has been changed, only a
        // message label is added, and every panel, dialog and status field assigned in the else
        // branch stays null; the reset action still runs and the window is still packed and shown
        // below.
        if (!(cp.getLayout() instanceof BorderLayout)) {
            cp.add(new JLabel("Container doesn't use BorderLayout!"));
        } else {


            // get layout mode
            String tmp = MiscUtils.readConfigValue("config.ini",
                    "LEVEL_LAYOUT", DefaultValues.LEVEL_LAYOUT.trim());

            // Horizontal is the default. Only a config value equal to VERTICAL_LAYOUT's text,
            // ignoring case, switches to vertical; any other text falls back to horizontal.
            editor.layoutMode = LayoutOrientation.HORIZONTAL_LAYOUT;

            if (tmp.toLowerCase().equals(LayoutOrientation.VERTICAL_LAYOUT.toString().toLowerCase())) {
                editor.layoutMode = LayoutOrientation.VERTICAL_LAYOUT;
            }

            int editorWidth;
            tmp = MiscUtils.readConfigValue("config.ini",
                    "GUI_WIDTH", DefaultValues.GUI_WIDTH.trim());
            // Integer.valueOf throws NumberFormatException for non-numeric config text, which
            // leaves this method before the window is shown; the same applies to the other numeric
            // reads below.
            editorWidth = Integer.valueOf(tmp);

            // if window is too large, then use a more conservative size
            if (editorWidth >= Toolkit.getDefaultToolkit().getScreenSize().width - 10) {
                // Example on a 1920-pixel-wide screen: a configured 1915 meets 1915 >= 1910 and
                // becomes 1900, while 1909 is kept. The height read next has no such limit.
                editorWidth = Toolkit.getDefaultToolkit().getScreenSize().width - 20;
            }

            int editorHeight;
            tmp = MiscUtils.readConfigValue("config.ini",
                    "GUI_HEIGHT", DefaultValues.GUI_HEIGHT.trim());
            editorHeight = Integer.valueOf(tmp);

            // The level size is read once here and feeds both the panel setup and the mini-map
            // size; a level with other dimensions loaded later does not pass through this code
            // again.
            Level model = editor.history.getModel();
            int levelWidth = model.getLevelWidth();
            int levelHeight = model.getLevelHeight();

            // Receives the layout mode already resolved above, so the level view and the side
            // container use the same orientation.
            editor.zoomHolder.setUpPanels(editor, cp,
                    editorWidth, editorHeight,
                    levelWidth, levelHeight,
                    editor.layoutMode);

            // The mini-map drawn over the level view shows the whole level at 1/16 of its size.
            editor.setMapWidth(levelWidth / 16);
            // Integer division truncates: a 1600 by 160 level gives a 100 by 10 map, and a height
            // of 170 still gives 10.
            editor.setMapHeight(levelHeight / 16);

            // 'thumbnail rows' for left panel
            tmp = MiscUtils.readConfigValue("config.ini",
                    "THUMBNAILS_NB_VISIBLE_ROWS", DefaultValues.THUMBNAILS_NB_VISIBLE_ROWS.trim());
            // The parsed number is clamped just below, so 12 becomes 10, -1 becomes 0, and values
            // from 0 to 10 are kept.
            editor.thumbnailRows = Integer.valueOf(tmp);

            // sanity-check
            if (editor.thumbnailRows < 0) {
                editor.thumbnailRows = 0;
            } else if (editor.thumbnailRows > 10) {
                editor.thumbnailRows = 10;
            }

            // compute the panel size, which depends on layout

            int leftWidth = editorWidth + 15;
            // In horizontal layout the width is editorWidth + 15, capped at the level width. With
            // editorWidth 800, a 640-wide level gives 640 and a 1600-wide level gives 815.
            if (editor.layoutMode == LayoutOrientation.HORIZONTAL_LAYOUT){
                if (levelWidth < leftWidth)
                    leftWidth=levelWidth;
            }


            // Read in both layouts, but the vertical branch below replaces it with a height
            // derived from the level.
            int leftHeight = Integer.valueOf(
                    MiscUtils.readConfigValue("config.ini",
                            "GUI_BOTTOM_PANEL_HEIGHT", DefaultValues.GUI_BOTTOM_PANEL_HEIGHT.trim()));

            String buffer = "Center";
            // Vertical layout puts the container at East instead of Center, takes its width from
            // GUI_RIGHT_PANEL_WIDTH, and sets its height to levelHeight minus 44 per thumbnail
            // row; a 320-high level with 2 rows gives 232.
            if (editor.layoutMode == LayoutOrientation.VERTICAL_LAYOUT) {
                buffer = "East";

                leftWidth = Integer.valueOf(
                        MiscUtils.readConfigValue("config.ini",
                                "GUI_RIGHT_PANEL_WIDTH", DefaultValues.GUI_RIGHT_PANEL_WIDTH.trim()));

                leftHeight = levelHeight -
                        editor.thumbnailRows * 44;
            }

            po2 = new Dimension(leftWidth, leftHeight);

            // get config option
            boolean debugMode = false;
            // debugMode becomes true only when GUI_SHOW_TILESET_THUMBNAIL_PANEL reads true in any
            // letter case. The default passed to the reader is false, so a missing key leaves it
            // false.
            String showThumbnailPanel = MiscUtils.readConfigValue("config.ini",
                    "GUI_SHOW_TILESET_THUMBNAIL_PANEL", "false".trim());

            if (showThumbnailPanel.compareToIgnoreCase("true") == 0) {
                debugMode = true;
            }

            // The same region string is passed to the container and used as the BorderLayout
            // constraint, so the container receives the region it is added under.
            editor.tilesetPanel = new LevelDesignContainer(editor, buffer, debugMode, po2);
            cp.add(editor.tilesetPanel, buffer);

            // bottom-panel

            editor.bottomPanel = new JPanel();
            editor.bottomPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
            // Fixed at 20 pixels high. BorderLayout stretches the PAGE_END component across the
            // frame's width, whatever the pre-pack width given here.
            editor.bottomPanel.setPreferredSize(
                    new Dimension(editor.getWidth(), 20));
            editor.bottomPanel.setLayout(
                    new BoxLayout(editor.bottomPanel, BoxLayout.X_AXIS));

            // Starts empty; getStatusLabel exposes it so other code can show status text there
            // later.
            editor.statusLabel = new JLabel("");
            editor.statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
            editor.bottomPanel.add(editor.statusLabel);

            // PAGE_END is BorderLayout's bottom region, so the status bar sits below the container
            // whether that is at Center or East.
            cp.add(editor.bottomPanel, BorderLayout.PAGE_END);

            // get pre-defined panels
            editor.editorViewSet = editor.tilesetPanel.getContentPanel();

            // All the references below come from the container built above, so these lines must
            // stay after its construction. entityView is taken from the tiles panel's entity list
            // rather than directly from the container.
            editor.entityController = editor.editorViewSet.getLevelPanel();
            editor.toolController = editor.editorViewSet.getActionsPanel();
            editor.sidePanel = editor.editorViewSet.getTilesPanel();
            editor.entityView = editor.editorViewSet.getTilesPanel().getEntityList();
            editor.tilesetController = editor.editorViewSet.getEntitiesPanel();

            editor.overlayRenderer = editor.editorViewSet.getToolsPanel();

            // status-info
            editor.statusRenderer = editor.editorViewSet.getMessagePanel();

            //
            // create dialogs
            //

            editor.keyHandler = new ToolPanel(editor);

            // The dialogs are created after the panel references are set, and each receives this
            // window. TilesetFrame must exist before the last line of this block, which reads
            // mapView from it.
            editor.viewController = new TilesetFrame(editor);

            editor.paletteController = new FormulaDialog(editor);

            editor.zoomController = new AutoSnapFrame(editor);

            editor.rendererController = new KeyConfigFrame(editor);

            // create reference to the panel used for drawing/updating the tileset
            editor.mapView = editor.viewController.getTilesetPanel();
        }
        // frame is just another final name for the same window object.
        final EditorWindow frame = editor;
        // Runs the New-level reset once directly, with a null event, after the layout and before
        // pack, so the panels already exist when it runs; the action must handle a null
        // ActionEvent here.
        new ResetEditorAction(frame, true, true).actionPerformed(null);

        // pack sizes the frame from its components' preferred sizes, then
        // setLocationRelativeTo(null) centres it on the screen before it is shown.
        editor.pack();
        editor.setLocationRelativeTo(null);
        editor.setVisible(true);

        // The reference is not kept; the object is created only for what its constructor does.
        new StartupTask(editor);

        // Does not return, because runRenderLoop loops forever on the calling thread. If
        // startLevelEditor were called on the event dispatch thread, that thread would stay here
        // and stop handling events.
        runRenderLoop();

        System.exit(0);
    }

    // ==============================
    // SELECTION MENU
    // ==============================

    private void buildSelectionMenu(JMenuBar menuBar) {

        // Called from startLevelEditor between the Mouse Mode and Layer menus, which fixes where
        // Selection mode sits in the bar.
        JMenu menu = new JMenu("Selection mode");
        menu.setMnemonic(KeyEvent.VK_S);
        menuBar.add(menu);

        ButtonGroup group2 = new ButtonGroup();

        // ==============================
        // basic selection actions
        // ==============================

        JMenuItem item = new JMenuItem("Select all");
        item.setMnemonic(KeyEvent.VK_A);
        item.addActionListener(new LoadDefaultListener(this));
        menu.add(item);

        item = new JMenuItem("Select same");
        item.setMnemonic(KeyEvent.VK_M);
        item.addActionListener(new SelectSameIdListener(this));
        menu.add(item);

        item = new JMenuItem("Select random");
        item.setMnemonic(KeyEvent.VK_R);
        item.addActionListener(new SelectRandomListener(this));
        menu.add(item);

        item = new JMenuItem("Select none (Deselect)");
        item.setMnemonic(KeyEvent.VK_N);
        item.addActionListener(new LoadDefaultAltListener(this));
        menu.add(item);

        item = new JMenuItem("Select out-of-bounds");
        item.addActionListener(new SelectOutOfBoundsListener(this));
        menu.add(item);

        item = new JMenuItem("Select Objects: 'OnlyOnTerrain' OFF + 'NoOverwrite' OFF");
        item.addActionListener(new SelectObjectsListener(this));
        menu.add(item);

        item = new JMenuItem("Invert selection");
        item.setMnemonic(KeyEvent.VK_I);
        item.addActionListener(new InvertSelectionListener(this));
        menu.add(item);

        menu.addSeparator();

        // ==============================
        // SELECTION SCOPE OPTIONS
        // ==============================
        // Builds radio items from enum "SelectionScope".
        // Also auto-selects the entry matching ALL by default.

        SelectionScope[] scopes = SelectionScope.values();

        // One radio per SelectionScope constant, in declaration order, all in group2, each with
        // its own ChoiceEnumListener.
        for (SelectionScope scope : scopes) {

            JRadioButtonMenuItem radio =
                    new JRadioButtonMenuItem(scope.toString());

            group2.add(radio);
            menu.add(radio);

            radio.addActionListener(
                    new ChoiceEnumListener(this)
            );

            // default selection = ALL
            if (scope.toString().toUpperCase()
                    .equals("ALL".toUpperCase())) {

                // Only a radio whose text matches ALL is selected. With no match, nothing in the
                // group starts selected and selectionFilterItem stays null.
                radio.setSelected(true);
                selectionFilterItem = radio;
            }
        }
    }

    // ==============================
    // LAYER MENU
    // ==============================

    private void buildLayerMenu(JMenuBar menuBar) {

        JMenu menu = new JMenu("Layer mode");
        menu.setMnemonic(KeyEvent.VK_L);
        menuBar.add(menu);

        ButtonGroup group4 = new ButtonGroup();

        SelectionFilter[] filters = SelectionFilter.values();

        // Same pattern as the Selection menu, except that a constant whose text reads null in any
        // case gets no radio item and so cannot be picked from this menu.
        for (SelectionFilter filter : filters) {

            // skip internal/null state
            if (filter.toString().toUpperCase()
                    .equals("null".toUpperCase())) {
                continue;
            }

            JRadioButtonMenuItem radio =
                    new JRadioButtonMenuItem(filter.toString());

            group4.add(radio);
            menu.add(radio);

            radio.addActionListener(
                    new FilterEnumListener(this)
            );

            // default = ALL
            if (filter.toString().toUpperCase()
                    .equals("ALL".toUpperCase())) {

                radio.setSelected(true);
                // Stored so getLayerModeItem can return the default radio; it still points to that
                // radio after the user picks another.
                layerModeItem = radio;
            }
        }
    }

    // ==============================
    // MAP MENU
    // ==============================

    private void buildMapMenu(JMenuBar menuBar) {

        JMenu menu = new JMenu("Map");
        menu.setMnemonic(KeyEvent.VK_P);
        menuBar.add(menu);

        // Kept in a field, unlike the other menus' groups, because applyMapMode walks it later.
        mapModeGroup = new ButtonGroup();

        // The loop variable mapMode shadows the field of the same name, so inside this loop
        // mapMode means the constant being added, not the editor's current mode.
        for (DetailLevel mapMode : DetailLevel.values()) {

            JRadioButtonMenuItem radio =
                    new JRadioButtonMenuItem(mapMode.toString());

            // Items join the group in DetailLevel.values() order, which is the order that
            // applyMapMode's position numbers assume.
            mapModeGroup.add(radio);
            menu.add(radio);

            radio.addActionListener(
                    new RadioEnumListener(this));

            if (mapMode.toString().toUpperCase()
                    .equals("FULL".toUpperCase())) {
                // FULL is pre-selected to match the field's default; this method never writes the
                // field itself.
                radio.setSelected(true);
            }
        }
    }

    // ==============================
    // OPTIONS MENU
    // ==============================

    private void buildOptionsMenu(JMenuBar menuBar) {

        // Called from startLevelEditor after the Auto-Steel menu. Most toggles below get their
        // starting state from setSelected, which does not fire ActionListeners, so their listeners
        // run only on user clicks.
        JMenu menu = new JMenu("Options");
        menu.setMnemonic(KeyEvent.VK_O);
        menuBar.add(menu);

        JMenuItem item;

        // ==============================
        // SETTINGS WINDOW
        // ==============================
        item = new JMenuItem("Key configuration");
        item.setMnemonic(KeyEvent.VK_N);
        item.addActionListener(new TogglePanelListener(this));
        menu.add(item);

        menu.addSeparator();

        item = new JMenuItem("Open floating tileset list");
        item.setMnemonic(KeyEvent.VK_O);
        item.addActionListener(new ToggleOverlayListener(this));
        menu.add(item);

        item = new JMenuItem("Copy tileset path to clipboard");
        item.setMnemonic(KeyEvent.VK_P);
        item.addActionListener(new CopyToClipboardListener(this));
        menu.add(item);

        // The edition tools panel starts shown; TogglePanelAction2 keeps the item in step with it.
        // The action is built on each click, once the side panels it reads exist.
        showEditionToolsItem.setSelected(true);
        showEditionToolsItem.addActionListener(e -> new TogglePanelAction2(this).actionPerformed(e));
        menu.add(showEditionToolsItem);

        menu.addSeparator();

        item = new JMenuItem("Load background image (level template) ...");
        item.setMnemonic(KeyEvent.VK_I);
        // Built on each click: the side panels the action reads do not exist yet while the menus
        // are built.
        item.addActionListener(e -> new BackgroundImageAction(this).actionPerformed(e));
        menu.add(item);

        // background toggle checkbox
        backgroundImageItem.setMnemonic(KeyEvent.VK_D);
        backgroundImageItem.addActionListener(new RefreshViewListener(this));
        menu.add(backgroundImageItem);

        // Starts cleared, so no background image is shown until the user turns this on.
        backgroundImageItem.setSelected(false);

        item = new JMenuItem("Clear background image");
        item.setMnemonic(KeyEvent.VK_C);
        item.addActionListener(new ClearImageListener(this));
        menu.add(item);

        menu.addSeparator();

        // ==============================
        // SELECTION OPTIONS
        // ==============================
        fastSelectItem.setMnemonic(KeyEvent.VK_F);
        fastSelectItem.addActionListener(new NoOpListener9(this));
        menu.add(fastSelectItem);
        fastSelectItem.setSelected(true);

        oneWayItem.addActionListener(new NoOpListener1(this));
        menu.add(oneWayItem);
        oneWayItem.setSelected(true);

        noOverwriteItem.addActionListener(new NoOpListener2(this));
        menu.add(noOverwriteItem);
        noOverwriteItem.setSelected(true);

        // reference lines toggle
        referenceLinesItem.setMnemonic(KeyEvent.VK_L);
        referenceLinesItem.addActionListener(new RefreshViewListener(this));
        menu.add(referenceLinesItem);
        referenceLinesItem.setSelected(true);

        // selection border toggle
        selectionBordersItem.setMnemonic(KeyEvent.VK_B);
        selectionBordersItem.addActionListener(new RedrawViewListener(this));
        menu.add(selectionBordersItem);
        selectionBordersItem.setSelected(true);

        // level masking toggle
        levelMaskItem.setMnemonic(KeyEvent.VK_K);
        levelMaskItem.addActionListener(new ReloadViewListener(this));
        menu.add(levelMaskItem);
        levelMaskItem.setSelected(false);

        // steel rendering toggles
        steelOverTerrainItem.setMnemonic(KeyEvent.VK_V);
        steelOverTerrainItem.setSelected(false);
        steelOverTerrainItem.addActionListener(new ToggleViewModeListener(this));
        menu.add(steelOverTerrainItem);

        cutSteelItem.addActionListener(new NoOpListener4(this));

        // trigger area toggle (only added when the level model allows it)
        triggerAreasItem.setMnemonic(KeyEvent.VK_T);
        triggerAreasItem.addActionListener(new RedrawViewListener(this));

        // The trigger-areas item is always configured, but it appears in the menu only when the
        // model reports advanced mode at build time; getTriggerAreasItem returns it either way.
        if (history.getModel().isAdvancedMode()) {
            menu.add(triggerAreasItem);
        }

        triggerAreasItem.setSelected(false);

        // background color toggle
        magentaBgItem.setMnemonic(KeyEvent.VK_M);
        magentaBgItem.addActionListener(new ReloadViewListener(this));
        menu.add(magentaBgItem);

        frozenBlueItem.setMnemonic(KeyEvent.VK_Z);
        frozenBlueItem.addActionListener(new RefreshViewListener(this));
        menu.add(frozenBlueItem);

        // entity behavior toggles
        ignoreNoOverwriteItem.setMnemonic(KeyEvent.VK_W);
        ignoreNoOverwriteItem.setSelected(false);
        ignoreNoOverwriteItem.addActionListener(new OpenSettingsListener(this));
        menu.add(ignoreNoOverwriteItem);

        ignoreOnlyTerrainItem.setMnemonic(KeyEvent.VK_Y);
        ignoreOnlyTerrainItem.setSelected(false);
        ignoreOnlyTerrainItem.addActionListener(new ToggleOptionTwoListener(this));
        menu.add(ignoreOnlyTerrainItem);

        // parent/child index toggle
        parentChildIndexItem.setSelected(false);
        parentChildIndexItem.addActionListener(new ToggleListener1(this));
        menu.add(parentChildIndexItem);

        // entity icon toggle
        entityImagesItem.setSelected(false);
        entityImagesItem.addActionListener(new ToggleListener2(this));
        menu.add(entityImagesItem);

        // save behavior toggles
        autoCenterItem.setSelected(true);
        autoCenterItem.addActionListener(new NoOpListener3(this));
        menu.add(autoCenterItem);

        autoPngItem.setSelected(true);
        autoPngItem.addActionListener(new NoOpListener5(this));
        menu.add(autoPngItem);

        // cleanup tools
        removeDuplicatesItem.setMnemonic(KeyEvent.VK_R);
        removeDuplicatesItem.setSelected(false);
        removeDuplicatesItem.addActionListener(new RemoveOverlappingListener(this));
        menu.add(removeDuplicatesItem);

        removeOutOfBoundsItem.setMnemonic(KeyEvent.VK_E);
        removeOutOfBoundsItem.setSelected(false);
        removeOutOfBoundsItem.addActionListener(new RemoveOffscreenListener(this));
        menu.add(removeOutOfBoundsItem);

        menu.addSeparator();

        // snapgrid options
        menu.add(snapDisableItem);

        // ==============================
        // RADIOBUTTONS
        // ==============================

        ButtonGroup group = new ButtonGroup();

        // The disable-snap checkbox added just above sits outside this group, so it can be checked
        // together with any drawing order. Of first, last and none, at most one can be checked,
        // and snapLastItem starts selected.
        group.add(snapFirstItem);
        menu.add(snapFirstItem);
        snapFirstItem.addActionListener(new ReloadViewListener(this));

        group.add(snapLastItem);
        menu.add(snapLastItem);
        snapLastItem.addActionListener(new RefreshViewListener(this));
        snapLastItem.setSelected(true);

        group.add(snapNoneItem);
        menu.add(snapNoneItem);
        snapNoneItem.addActionListener(new RedrawViewListener(this));

        menu.addSeparator();
        // The helper item is created during field initialization and only added to the menu here;
        // this class attaches no listener to it.
        menu.add(helperItem);

        ButtonGroup group9 = new ButtonGroup();

        // One radio per TerrainLoadMode constant; the classic mode, which is also
        // terrainLoadMode's default, starts selected.
        for (TerrainLoadMode mode : TerrainLoadMode.values()) {

            JRadioButtonMenuItem radio =
                    new JRadioButtonMenuItem(mode.toString());

            group9.add(radio);
            menu.add(radio);

            radio.addActionListener(new SelectItemListener(this));

            if (mode == TerrainLoadMode.loadTerrains_CLASSIC_MODE) {
                radio.setSelected(true);
            }
        }

        menu.addSeparator();

        // batch behavior
        batchOverwriteItem.addActionListener(new ToggleListener3(this));
        batchOverwriteItem.setSelected(false);
        menu.add(batchOverwriteItem);

        menu.addSeparator();

        // jLevelBrowser options
        drawStartLinesItem.addActionListener(new ToggleListener4(this));
        drawStartLinesItem.setSelected(false);
        menu.add(drawStartLinesItem);

        menu.addSeparator();

        // automatic refresh options (not added to the menu)
        realtimeSelectionItem.addActionListener(new SyncSelectionListener(this));
        // Their state can still be read through getRealtimeSelectionItem and
        // getRealtimeEntityListItem, and both start selected.
        realtimeSelectionItem.setSelected(true);

        realtimeEntityListItem.addActionListener(new NoOpListener8(this));
        realtimeEntityListItem.setSelected(true);
        // Disabled after being selected, so it stays checked unless code calls setSelected.
        realtimeEntityListItem.setEnabled(false);

        // undo/redo enable
        undoRedoItem.setMnemonic(KeyEvent.VK_U);
        undoRedoItem.addActionListener(new NoOpListener6(this));
        // Undo/Redo starts enabled without NoOpListener6 being invoked.
        undoRedoItem.setSelected(true);
        menu.add(undoRedoItem);
    }

    // ==============================
    // MAIN LOOP
    // ==============================

    private void runRenderLoop() {

        // There is no exit condition. An InterruptedException only prints a message and a stack
        // trace, and the next pass follows.
        while (true){

            // While repaintFlag is nonzero, each pass reads the level view's horizontal scroll
            // value, so zoomHolder.levelPanel must already be set up by then.
            if (repaintFlag != 0){
                zoomHolder.levelPanel.getScrollPane().getHorizontalScrollBar().getValue();
            }

            try {
                // About 33 ms per pass gives roughly 30 passes a second, plus the time the pass
                // itself takes.
                Thread.sleep(33L);
            } catch (InterruptedException ee) {
                System.out.println("doSleep()");
                ee.printStackTrace();
            }
        }
    }

    // ==============================
    // GETTERS / SETTERS
    // ==============================

    public final UndoRedoHistory getEditorContext() { return this.history; }

    public final ZoomPanelHolder getLayoutHelper() { return this.zoomHolder; }

    public final long getFrameStartNanos() { return this.frameStartNanos; }
    public final void setFrameStartNanos(long nanos) { this.frameStartNanos = nanos; }

    public final long getLastRedrawNanos() { return this.lastRedrawNanos; }
    public final void setLastRedrawNanos(long nanos) { this.lastRedrawNanos = nanos; }

    public final long getLastScrollNanos() { return this.lastScrollNanos; }
    public final void setLastScrollNanos(long nanos) { this.lastScrollNanos = nanos; }

    public final boolean isRefreshPending() { return this.refreshPending; }
    public final void setRefreshPending(boolean pending) { this.refreshPending = pending; }

    public final long getLastMoveNanos() { return this.lastMoveNanos; }
    public final void setLastMoveNanos(long nanos) { this.lastMoveNanos = nanos; }

    // ------------------------------
    // Mouse wheel mode
    // ------------------------------

    public final int getMouseWheelMode() { return this.mouseWheelMode; }

    /**
     * Values of 5 or more wrap to 0 and anything lower is kept: 4 stays 4, 5 and 7 both become 0,
     * and -1 stays -1.
     */
    public final void setMouseWheelMode(int mode) {
        this.mouseWheelMode = mode;

        if (this.mouseWheelMode >= 5) {
            this.mouseWheelMode = 0;
        }
    }

    // ------------------------------
    // Dragging state
    // ------------------------------

    public final boolean isDragging() { return this.dragging; }
    public final void setDragging(boolean dragging) { this.dragging = dragging; }

    // ------------------------------
    // Status text
    // ------------------------------

    public final String getStatusText() { return this.statusText; }
    public final void setStatusText(String text) { this.statusText = text; }

    // ------------------------------
    // UI panels
    // ------------------------------

    public final LevelDesignContainer getTilesetPanel() {
        return this.tilesetPanel;
    }

    // ------------------------------
    // Window/UI metadata
    // ------------------------------

    public final String getWindowTitle() { return this.windowTitle; }
    /**
     * Stores the text only; the title bar keeps whatever setTitle last set.
     */
    public final void setWindowTitle(String title) { this.windowTitle = title; }


    // ------------------------------
    // Mouse wheel combo
    // ------------------------------

    public final JComboBox getMouseWheelCombo() { return this.mouseWheelCombo; }

    // ------------------------------
    // Amplitude slider
    // ------------------------------

    public final JSlider getAmplitudeSlider() { return this.amplitudeSlider; }

    // ------------------------------
    // Bottom label
    // ------------------------------

    public final JLabel getStatusLabel() { return this.statusLabel; }

    // ------------------------------
    // File menu item
    // ------------------------------

    public final JMenuItem getSaveLevelItem() { return this.saveLevelItem; }

    public final JMenuItem getSaveIniItem() { return this.saveIniItem; }

    public final JMenuItem getCopyIniItem() { return this.copyIniItem; }

    public final JMenuItem getRandomLevelItem() { return this.randomLevelItem; }

    // ------------------------------
    // Edit mode menu items
    // ------------------------------

    public final JCheckBoxMenuItem getShowEditionToolsItem() {
        return this.showEditionToolsItem;
    }

    public final JRadioButtonMenuItem getSelectMoveItem() {
        return this.selectMoveItem;
    }

    public final JRadioButtonMenuItem getBrushItem() {
        return this.brushItem;
    }

    public final JRadioButtonMenuItem getRandomBrushItem() {
        return this.randomBrushItem;
    }

    public final JRadioButtonMenuItem getFillBrushItem() {
        return this.fillBrushItem;
    }

    // ------------------------------
    // Selection menu items
    // ------------------------------

    public final JRadioButtonMenuItem getSelectionFilterItem() {
        return this.selectionFilterItem;
    }

    // ------------------------------
    // Layer menu
    // ------------------------------

    public final JRadioButtonMenuItem getLayerModeItem() {
        return this.layerModeItem;
    }

    // ------------------------------
    // Grid/snap menu items
    // ------------------------------

    public final JRadioButtonMenuItem getGridNoneItem() { return this.gridNoneItem; }

    public final JRadioButtonMenuItem getGridSnapItem() { return this.gridSnapItem; }

    public final JRadioButtonMenuItem getVerticalGuidesItem() { return this.verticalGuidesItem; }

    public final JRadioButtonMenuItem getHorizontalGuidesItem() { return this.horizontalGuidesItem; }

    public final JRadioButtonMenuItem getBothGuidesItem() { return this.bothGuidesItem; }

    // ------------------------------
    // Mask menu items
    // ------------------------------

    public final JRadioButtonMenuItem getMaskNoneItem() { return this.maskNoneItem; }

    public final JRadioButtonMenuItem getCollisionHMaskItem() { return this.collisionHMaskItem; }

    public final JRadioButtonMenuItem getCollisionVMaskItem() { return this.collisionVMaskItem; }

    public final JRadioButtonMenuItem getVisibilityMaskItem() { return this.visibilityMaskItem; }

    // ------------------------------
    // Zoom menu items
    // ------------------------------

    public final JRadioButtonMenuItem getZoomNoItem() { return this.zoomNoItem; }

    public final JRadioButtonMenuItem getZoomX2Item() { return this.zoomX2Item; }

    public final JRadioButtonMenuItem getZoomX4Item() { return this.zoomX4Item; }

    public final JRadioButtonMenuItem getZoomX8Item() { return this.zoomX8Item; }

    // ------------------------------
    // Rendering/debug menu items
    // ------------------------------

    public final JCheckBoxMenuItem getDrawStartLinesItem() {
        return this.drawStartLinesItem;
    }

    public final JCheckBoxMenuItem getBatchOverwriteItem() {
        return this.batchOverwriteItem;
    }

    // ------------------------------
    // Realtime update toggles
    // ------------------------------

    public final JCheckBoxMenuItem getRealtimeSelectionItem() {
        return this.realtimeSelectionItem;
    }

    public final JCheckBoxMenuItem getRealtimeEntityListItem() {
        return this.realtimeEntityListItem;
    }

    public final JCheckBoxMenuItem getUndoRedoItem() {
        return this.undoRedoItem;
    }

    // ------------------------------
    // Background + rendering options
    // ------------------------------

    public final JCheckBoxMenuItem getBackgroundImageItem() {
        return this.backgroundImageItem;
    }

    public final JCheckBoxMenuItem getNoOverwriteItem() {
        return this.noOverwriteItem;
    }

    public final JCheckBoxMenuItem getOneWayItem() {
        return this.oneWayItem;
    }

    public final JCheckBoxMenuItem getFastSelectItem() {
        return this.fastSelectItem;
    }

    public final JCheckBoxMenuItem getReferenceLinesItem() {
        return this.referenceLinesItem;
    }

    public final JCheckBoxMenuItem getSelectionBordersItem() {
        return this.selectionBordersItem;
    }

    public final JCheckBoxMenuItem getTriggerAreasItem() {
        return this.triggerAreasItem;
    }

    public final JCheckBoxMenuItem getLevelMaskItem() {
        return this.levelMaskItem;
    }

    // ------------------------------
    // Additional display options
    // ------------------------------

    public final JCheckBoxMenuItem getMagentaBgItem() {
        return this.magentaBgItem;
    }

    public final JCheckBoxMenuItem getFrozenBlueItem() {
        return this.frozenBlueItem;
    }

    public final JCheckBoxMenuItem getCutSteelItem() {
        return this.cutSteelItem;
    }

    public final JCheckBoxMenuItem getMaskSelectItem() {
        return this.maskSelectItem;
    }

    // ------------------------------
    // File chooser
    // ------------------------------

    public final JFileChooser getFileChooser() {
        return this.fileChooser;
    }

    /**
     * Returns 2 before startLevelEditor runs, and afterwards the THUMBNAILS_NB_VISIBLE_ROWS value
     * clamped to 0..10.
     */
    public final int getThumbnailRows() { return this.thumbnailRows; }

    /**
     * Horizontal unless startLevelEditor found the vertical setting in config.ini; nothing changes
     * it afterwards.
     */
    public final LayoutOrientation getLayoutMode() { return this.layoutMode; }

    public final SelectionScope getSelectionScope() { return this.selectionFilter; }
    public final void setSelectionScope(SelectionScope f) { this.selectionFilter = f; }

    public final SelectionFilter getSelectionFilter() { return this.layerFilter; }
    public final void setSelectionFilter(SelectionFilter f) { this.layerFilter = f; }

    public final SelectionFilter getExcludedLayer() { return this.excludedLayer; }
    public final void setExcludedLayer(SelectionFilter l) { this.excludedLayer = l; }

    public final boolean isEntitiesVisible() { return this.entitiesVisible; }
    public final void setEntitiesVisible(boolean v) { this.entitiesVisible = v; }

    public final boolean isTilesetLocked() { return this.tilesetLocked; }
    public final void setTilesetLocked(boolean locked) { this.tilesetLocked = locked; }

    public final boolean isDrawingInProgress() { return this.drawingInProgress; }
    public final void setDrawingInProgress(boolean v) { this.drawingInProgress = v; }

    public final boolean isLevelLoaded() { return this.levelLoaded; }
    public final void setLevelLoaded(boolean v) { this.levelLoaded = v; }

    public final int getBrushSize() { return this.brushSize; }
    public final void setBrushSize(int size) { this.brushSize = size; }

    public final int getCursorSize() { return this.cursorSize; }
    public final void setCursorSize(int size) { this.cursorSize = size; }

    /**
     * Returns the array itself, a fixed 100 slots that start null, so writes through the result
     * change the editor's copy.
     */
    public final Point[] getEntityPoints() { return this.entityPoints; }

    public final ZoomLevel getZoomMode() { return this.zoomMode; }
    public final void setZoomMode(ZoomLevel mode) { this.zoomMode = mode; }

    /**
     * With autoNormalize true, the factor applies only while zoom is active: factor 4 with
     * zoomActive false gives 1, and with zoomActive true gives 4. With autoNormalize false, the
     * stored factor is returned whatever the zoom state. The dividing setters all use the
     * normalized form.
     */
    public final int getZoomFactor(boolean autoNormalize) {
        if (autoNormalize) {
            if (zoomActive) {
                return zoomFactor;
            }
            return 1;
        }
        return zoomFactor;
    }
    /**
     * Stored without checks; a factor of 0 while zoom is active would make every dividing setter
     * throw ArithmeticException.
     */
    public final void setZoomFactor(int factor) { this.zoomFactor = factor; }

    public final boolean isZoomActive() { return this.zoomActive; }
    /**
     * Switching this changes how later coordinates and snap values are divided; values stored
     * before the switch are not recomputed.
     */
    public final void setZoomActive(boolean active) { this.zoomActive = active; }

    public final DetailLevel getMapMode() { return this.mapMode; }
    /**
     * Changes only the field and leaves the Map menu's radio selection as it is; applyMapMode with
     * true also moves the selection.
     */
    public final void setMapMode(DetailLevel mode) { applyMapMode(mode, false); }

    /**
     * Stores the mode. When syncSelection is true, it walks the Map group in insertion order and
     * selects the item whose position matches the mode: FULL 0, LITE 1, NO_MAP 2, NO_TEXT 3,
     * NO_MAP_NO_TEXT 4. buildMapMenu must have run first, since it creates mapModeGroup.
     */
    public final void applyMapMode(DetailLevel mode, boolean syncSelection) {
        this.mapMode = mode;

        if (syncSelection) {
            int col = 0;

            Enumeration e = mapModeGroup.getElements();

            while (e.hasMoreElements()) {
                AbstractButton item = (AbstractButton) e.nextElement();

                if (this.mapMode == DetailLevel.FULL && col == 0) {
                    // Selecting a grouped item makes the ButtonGroup clear the one that was
                    // selected before.
                    item.setSelected(true);
                } else if (this.mapMode == DetailLevel.LITE && col == 1) {
                    item.setSelected(true);
                } else if (this.mapMode == DetailLevel.NO_MAP && col == 2) {
                    item.setSelected(true);
                } else if (this.mapMode == DetailLevel.NO_TEXT && col == 3) {
                    item.setSelected(true);
                } else if (this.mapMode == DetailLevel.NO_MAP_NO_TEXT && col == 4) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
                col++;
            }
        }

    }

    public final TerrainLoadMode getTerrainLoadMode() { return this.terrainLoadMode; }
    public final void setTerrainLoadMode(TerrainLoadMode m) { this.terrainLoadMode = m; }

    public final int getViewModeIndex() { return this.viewModeIndex; }

    /**
     * Stores the mode and checks the matching Mouse Mode item only for SELECT_MOVE, BRUSH and
     * RANDOM_BRUSH; any other value is stored but leaves the menu selection unchanged.
     */
    public final void setViewModeIndex(int mode) {
        // The assignment inside the comparison stores mode first, so the field is updated even
        // when no item matches.
        boolean enabled = (this.viewModeIndex = mode) == EditMode.SELECT_MOVE;

        if (enabled) {
            this.selectMoveItem.setSelected(enabled);
        } else if (enabled = mode == EditMode.BRUSH) {
            this.brushItem.setSelected(enabled);
        } else if (enabled = mode == EditMode.RANDOM_BRUSH) {
            this.randomBrushItem.setSelected(enabled);
        }
    }

    public final int getGridSize() { return this.gridSize; }
    public final void setGridSize(int size) { this.gridSize = size; }

    public final boolean isAutoSaveEnabled() { return this.autoSaveEnabled; }
    public final void setAutoSaveEnabled(boolean enabled) { this.autoSaveEnabled = enabled; }

    public final boolean isMirrorEnabled() { return this.mirrorEnabled; }
    public final void setMirrorEnabled(boolean enabled) { this.mirrorEnabled = enabled; }

    public final String[] getTilesetPaths() { return this.tilesetPaths; }
    public final void setTilesetPaths(String[] paths) { this.tilesetPaths = paths; }

    public final Point getLastMousePoint() { return this.lastMousePoint; }
    /**
     * Stores the caller's Point itself, so later changes to that object show up here.
     */
    public final void setLastMousePoint(Point p) { this.lastMousePoint = p; }

    public final int getDragStartX() { return this.dragStartX; }
    public final void setDragStartX(int x) { this.dragStartX = x; }

    public final int getDragStartY() { return this.dragStartY; }
    public final void setDragStartY(int y) { this.dragStartY = y; }

    public final EntityInLevel getSelectionStart() { return this.selectionStart; }
    public final void setSelectionStart(EntityInLevel item) { this.selectionStart = item; }

    public final EntityInLevel getSelectionEnd() { return this.selectionEnd; }
    public final void setSelectionEnd(EntityInLevel item) { this.selectionEnd = item; }

    public final int getPendingChangeCount() { return this.pendingChangeCount; }
    public final void setPendingChangeCount(int value) { this.pendingChangeCount = value; }

    public final int getSelectedCount() { return this.selectedCount; }
    public final void setSelectedCount(int count) { this.selectedCount = count; }

    public final int getSelectedTerrainCount() { return this.selectedTerrainCount; }
    public final void setSelectedTerrainCount(int count) { this.selectedTerrainCount = count; }

    public final int getSelectedSteelCount() { return this.selectedSteelCount; }
    public final void setSelectedSteelCount(int count) { this.selectedSteelCount = count; }

    public final int getEntityCountA() { return this.entityCountA; }
    public final void setEntityCountA(int count) { this.entityCountA = count; }

    public final int getEntityCountB() { return this.entityCountB; }
    public final void setEntityCountB(int count) { this.entityCountB = count; }

    public final int getEntityCountC() { return this.entityCountC; }
    public final void setEntityCountC(int count) { this.entityCountC = count; }

    public final int getEntityCountD() { return this.entityCountD; }
    public final void setEntityCountD(int count) { this.entityCountD = count; }

    public final boolean hasSelectedEntities() {
        return this.selectedCount > 0;
    }

    public final boolean hasSelectedTerrains() {
        return this.selectedTerrainCount > 0;
    }

    public final boolean hasSelectedSteel() {
        return this.selectedSteelCount > 0;
    }

    public final int getHoverIndex() { return this.hoverIndex; }

    /**
     * Stored without the clamp that setSelectionIndex applies.
     */
    public final void setHoverIndex(int index) { this.hoverIndex = index; }

    public final int getSelectionIndex() { return this.selectionIndex; }

    /**
     * Clamps into -1..getMaxOperations()-1 of the undo history and reads the limit on each call.
     * With a limit of 50, 75 becomes 49 and -5 becomes -1; with a limit of 0, any index of 0 or
     * more becomes -1.
     */
    public final void setSelectionIndex(int index) {
        if (index < -1) {
            index = -1;
        } else if (index >= history.getMaxOperations()) {
            index = history.getMaxOperations() - 1;
        }

        this.selectionIndex = index;
    }

    public final int getPreviousSelectionIndex() { return this.previousSelectionIndex; }

    /**
     * Stored as given, with no clamp, unlike setSelectionIndex.
     */
    public final void setPreviousSelectionIndex(int index) { this.previousSelectionIndex = index; }

    public final Point getMouseStartPoint() { return this.mouseStartPoint; }

    /**
     * Unlike the down and up setters, stores the point without dividing it by the zoom factor.
     */
    public final void setMouseStartPoint(Point p) { this.mouseStartPoint = p; }

    public final Point getMouseDownPoint() { return this.mouseDownPoint; }

    /**
     * Divides the caller's Point in place by the normalized zoom factor and then keeps that same
     * object, so the caller sees the changed coordinates. Integer division truncates toward zero:
     * at factor 4, (130, 45) becomes (32, 11) and -3 becomes 0. A null point throws
     * NullPointerException.
     */
    public final void setMouseDownPoint(Point p) {
        p.x = p.x / getZoomFactor(true);
        p.y = p.y / getZoomFactor(true);

        this.mouseDownPoint = p;
    }

    public final Point getMouseUpPoint() { return this.mouseUpPoint; }

    /**
     * Same in-place conversion as setMouseDownPoint, applied to the release position.
     */
    public final void setMouseUpPoint(Point p) {
        p.x = p.x / getZoomFactor(true);
        p.y = p.y / getZoomFactor(true);

        this.mouseUpPoint = p;
    }

    public final boolean isShiftHeld() { return this.shiftHeld; }

    public final void setShiftHeld(boolean held) { this.shiftHeld = held; }

    public final boolean isCtrlHeld() { return this.ctrlHeld; }

    public final void setCtrlHeld(boolean held) { this.ctrlHeld = held; }

    public final int getPreviewOffsetX() { return this.previewOffsetX; }

    public final void setPreviewOffsetX(int x) { this.previewOffsetX = x; }

    public final boolean isPreviewVisible() { return this.previewVisible; }

    public final void setPreviewVisible(boolean visible) { this.previewVisible = visible; }

    public final int getSnapGridX() { return this.snapGridX; }

    /**
     * Stores the value divided by the normalized zoom factor: 10 at an active factor of 4 becomes
     * 2, and 3 becomes 0. With zoom inactive, the value is stored unchanged.
     */
    public final void setSnapGridX(int value) {
        this.snapGridX = value / getZoomFactor(true);
    }

    public final int getSnapGridY() { return this.snapGridY; }

    public final void setSnapGridY(int value) {
        this.snapGridY = value / getZoomFactor(true);
    }

    public final int getSnapStepX() { return this.snapStepX; }

    /**
     * Same zoom division as setSnapGridX, applied to the step sizes; a step below the factor
     * becomes 0.
     */
    public final void setSnapStepX(int value) {
        this.snapStepX = value / getZoomFactor(true);
    }

    public final int getSnapStepY() { return this.snapStepY; }

    public final void setSnapStepY(int value) {
        this.snapStepY = value / getZoomFactor(true);
    }

    public final int getCameraX() { return this.cameraX; }

    public final void setCameraX(int x) { this.cameraX = x; }

    public final int getCameraY() { return this.cameraY; }

    public final void setCameraY(int y) { this.cameraY = y; }

    public final int getViewportWidth() { return this.viewportWidth; }

    public final void setViewportWidth(int width) { this.viewportWidth = width; }

    public final int getViewportHeight() { return this.viewportHeight; }

    public final void setViewportHeight(int height) { this.viewportHeight = height; }

    public final long getLastAutosaveNanos() { return this.lastAutosaveNanos; }

    public final void setLastAutosaveNanos(long nanos) { this.lastAutosaveNanos = nanos; }

    public final float getScrollSpeed() { return this.scrollSpeed; }

    public final void setScrollSpeed(float speed) { this.scrollSpeed = speed; }

    public final Boolean[][] getEntityVisibilityGrid() { return this.entityVisibilityGrid; }

    public final void setEntityVisibilityGrid(Boolean[][] value) { this.entityVisibilityGrid = value; }

    public final int getTileOffsetX() { return this.tileOffsetX; }

    public final void setTileOffsetX(int x) { this.tileOffsetX = x; }

    public final int getTileOffsetY() { return this.tileOffsetY; }

    public final void setTileOffsetY(int y) { this.tileOffsetY = y; }

    public final boolean isLevelDirty() { return this.levelDirty; }

    public final void setLevelDirty(boolean dirty) { this.levelDirty = dirty; }

    /**
     * Returns the live list, not a copy.
     */
    public final List getEntityList() { return this.entityList; }

    public final List getSelectionList() { return this.selectionList; }

    public final List getClipboardList() { return this.clipboardList; }

    public final int getBrushWidth() { return this.brushWidth; }

    public final void setBrushWidth(int width) { this.brushWidth = width; }

    public final int getBrushHeight() { return this.brushHeight; }

    public final void setBrushHeight(int height) { this.brushHeight = height; }

    public final int getSelectionPadX() { return this.selectionPadX; }

    public final void setSelectionPadX(int x) { this.selectionPadX = x; }

    public final int getSelectionPadY() { return this.selectionPadY; }

    public final void setSelectionPadY(int y) { this.selectionPadY = y; }

    /**
     * In the two no-map modes, the stored width is ignored and the fixed value 204 is returned.
     * Otherwise it returns the value from setMapWidth, which startLevelEditor sets to the level
     * width divided by 16.
     */
    public final int getMapWidth() {
        return (this.mapMode == DetailLevel.NO_MAP ||
                this.mapMode == DetailLevel.NO_MAP_NO_TEXT)
                ? 204
                : this.mapWidth;
    }

    /**
     * Stores the value even in the no-map modes; getMapWidth returns it again once the mode leaves
     * them.
     */
    public final void setMapWidth(int width) { this.mapWidth = width; }

    /**
     * Same rule as getMapWidth, returning the fixed value 8 in the no-map modes.
     */
    public final int getMapHeight() {
        return (this.mapMode == DetailLevel.NO_MAP ||
                this.mapMode == DetailLevel.NO_MAP_NO_TEXT)
                ? 8
                : this.mapHeight;
    }

    public final void setMapHeight(int height) { this.mapHeight = height; }

    public final int getScrollOffsetX() { return this.scrollOffsetX; }

    public final void setScrollOffsetX(int x) { this.scrollOffsetX = x; }

    public final int getScrollOffsetY() { return this.scrollOffsetY; }

    public final void setScrollOffsetY(int y) { this.scrollOffsetY = y; }

    public final boolean isConfirmOverwrite() { return this.confirmOverwrite; }

    public final void setConfirmOverwrite(boolean value) { this.confirmOverwrite = value; }

    public final int getColorMode() { return this.colorMode; }

    public final void setColorMode(int mode) { this.colorMode = mode; }

    public final int getClampedX() { return this.clampedX; }

    /**
     * Clamps into 0..maxX-1, testing the lower bound first: with maxX 320, 400 becomes 319 and -7
     * becomes 0. When maxX is 0 or less, a non-negative value becomes maxX - 1, so maxX 0 stores
     * -1.
     */
    public final void setClampedX(int value, int maxX) {
        if (value < 0) {
            value = 0;
        } else if (value >= maxX) {
            value = maxX - 1;
        }

        this.clampedX = value;
    }

    public final int getClampedY() { return this.clampedY; }

    /**
     * Same clamp as setClampedX; here the parameter named maxX is the upper bound for Y.
     */
    public final void setClampedY(int value, int maxX) {
        if (value < 0) {
            value = 0;
        } else if (value >= maxX) {
            value = maxX - 1;
        }

        this.clampedY = value;
    }

    public final int getClampedWidth() { return this.clampedWidth; }

    /**
     * Same clamp: with maxX 64, a width of 64 is stored as 63 and 63 is kept.
     */
    public final void setClampedWidth(int value, int maxX) {
        if (value < 0) {
            value = 0;
        } else if (value >= maxX) {
            value = maxX - 1;
        }

        this.clampedWidth = value;
    }

    public final int getClampedHeight() { return this.clampedHeight; }

    /**
     * Same clamp as setClampedWidth, applied to the height.
     */
    public final void setClampedHeight(int value, int maxX) {
        if (value < 0) {
            value = 0;
        } else if (value >= maxX) {
            value = maxX - 1;
        }

        this.clampedHeight = value;
    }

    public final int getRepaintFlag() { return this.repaintFlag; }

    /**
     * Any nonzero value makes runRenderLoop read the scroll position on its next pass.
     */
    public final void setRepaintFlag(int flag) { this.repaintFlag = flag; }

    /**
     * Fixed at 100 with no setter; this is separate from history.getMaxOperations, which bounds
     * setSelectionIndex.
     */
    public final int getMaxHistory() { return this.maxHistory; }

    public final int getDefaultRows() { return this.defaultRows; }

    public final long getLastEventNanos() { return this.lastEventNanos; }

    public final void setLastEventNanos(long nanos) { this.lastEventNanos = nanos; }

    /**
     * Returns the single raw map that all callers share and fill.
     */
    public final HashMap getCachedImages() { return this.cachedImages; }

    public final int getHistoryIndex() { return this.historyIndex; }

    public final void setHistoryIndex(int index) { this.historyIndex = index; }

    public final int getHistoryMark() { return this.historyMark; }

    public final void setHistoryMark(int value) { this.historyMark = value; }

    public final String getLastLevelPath() { return this.lastLevelPath; }

    public final void setLastLevelPath(String path) { this.lastLevelPath = path; }

    public final String getLastIniPath() { return this.lastIniPath; }

    public final void setLastIniPath(String path) { this.lastIniPath = path; }

    public final String getLastLemmingsPath() { return this.lastLemmingsPath; }

    public final void setLastLemmingsPath(String path) { this.lastLemmingsPath = path; }

    public final String getLastRandomPath() { return this.lastRandomPath; }

    public final void setLastRandomPath(String path) { this.lastRandomPath = path; }

    public final String getLastTilesetPath() { return this.lastTilesetPath; }

    public final void setLastTilesetPath(String path) { this.lastTilesetPath = path; }

    public final String getRandomLevelFolder() { return this.randomLevelFolder; }

    public final void setRandomLevelFolder(String path) { this.randomLevelFolder = path; }

    public final String getBackgroundPath() { return this.backgroundPath; }

    public final void setBackgroundPath(String path) { this.backgroundPath = path; }

    public final boolean isSnapEnabled() { return this.snapEnabled; }

    public final void setSnapEnabled(boolean enabled) { this.snapEnabled = enabled; }

    public final boolean isGuidesEnabled() { return this.guidesEnabled; }

    public final void setGuidesEnabled(boolean value) { this.guidesEnabled = value; }

    public final boolean isRectangularSelectEnabled() { return this.rectangularSelectEnabled; }

    public final void setRectangularSelectEnabled(boolean enabled) { this.rectangularSelectEnabled = enabled; }

    public final boolean isSteelOnlyMode() { return this.steelOnlyMode; }

    public final void setSteelOnlyMode(boolean value) { this.steelOnlyMode = value; }

    public final boolean isTileVisible() { return this.tileVisible; }

    public final void setTileVisible(boolean visible) { this.tileVisible = visible; }

    public final boolean isOverlayVisible() { return this.overlayVisible; }

    public final void setOverlayVisible(boolean visible) { this.overlayVisible = visible; }

    public final boolean isLevelEdited() { return this.levelEdited; }

    public final void setLevelEdited(boolean value) { this.levelEdited = value; }

    public final boolean isPreviewPinned() { return this.previewPinned; }

    public final void setPreviewPinned(boolean pinned) { this.previewPinned = pinned; }

    public final boolean isPaletteVisible() { return this.paletteVisible; }

    public final void setPaletteVisible(boolean visible) { this.paletteVisible = visible; }

    public final boolean isInfoVisible() { return this.infoVisible; }

    public final void setInfoVisible(boolean visible) { this.infoVisible = visible; }

    public final int getRecentClickX() { return this.recentClickX; }

    public final void setRecentClickX(int x) { this.recentClickX = x; }

    public final int getRecentClickY() { return this.recentClickY; }

    public final void setRecentClickY(int y) { this.recentClickY = y; }

    public final int getLastTileX() { return this.lastTileX; }

    public final void setLastTileX(int x) { this.lastTileX = x; }

    public final int getLastTileY() { return this.lastTileY; }

    public final void setLastTileY(int y) { this.lastTileY = y; }

    public final int getTileCountX() { return this.tileCountX; }

    public final void setTileCountX(int x) { this.tileCountX = x; }

    public final int getTileCountY() { return this.tileCountY; }

    public final void setTileCountY(int y) { this.tileCountY = y; }

    public final int getRowCount() { return this.rowCount; }

    public final void setRowCount(int rows) { this.rowCount = rows; }

    public final int getColumnCount() { return this.columnCount; }

    public final void setColumnCount(int cols) { this.columnCount = cols; }

    public final int getColumnIndex() { return this.columnIndex; }

    public final void setColumnIndex(int cols) { this.columnIndex = cols; }

    public final int getFrameIndex() { return this.frameIndex; }

    public final void setFrameIndex(int frames) { this.frameIndex = frames; }

    public final int getThumbnailMinWidth() {
        return this.thumbnailMinWidth;
    }

    /**
     * Stores the minimum and raises the side panel's X field to it when the number in the field is
     * smaller: a field of 3 with value 8 becomes 8, while 12 stays 12. Text that is not an
     * integer, or a missing side panel, is caught and treated as equal to value, so the field is
     * left alone.
     */
    public final void setThumbnailMinWidth(int value) {
        this.thumbnailMinWidth = value;

        int currentWidth;

        try {
            currentWidth = Integer.parseInt(
                    this.sidePanel.getKeyboardArrowsXField().getText());
        } catch (Exception ignored) {
            currentWidth = value;
        }

        if (currentWidth < value) {
            this.sidePanel.getKeyboardArrowsXField()
                    .setText(new StringBuilder().append(value).toString());
        }
    }

    public final int getThumbnailMinHeight() {
        return this.thumbnailMinHeight;
    }

    /**
     * Same rule as setThumbnailMinWidth, applied to the side panel's Y field.
     */
    public final void setThumbnailMinHeight(int value) {
        this.thumbnailMinHeight = value;

        int currentHeight;

        try {
            currentHeight = Integer.parseInt(
                    this.sidePanel.getKeyboardArrowsYField().getText());
        } catch (Exception ignored) {
            currentHeight = value;
        }

        if (currentHeight < value) {
            this.sidePanel.getKeyboardArrowsYField()
                    .setText(new StringBuilder().append(value).toString());
        }
    }

    public final int getScrollCountX() {
        return this.scrollCountX;
    }

    public final void setScrollCountX(int value) {
        this.scrollCountX = value;
    }

    public final int getScrollCountY() {
        return this.scrollCountY;
    }

    public final void setScrollCountY(int value) {
        this.scrollCountY = value;
    }

    public final int getMaxScroll() {
        return this.maxScroll;
    }

    public final void setMaxScroll(int value) {
        this.maxScroll = value;
    }

    public final boolean isLayoutLocked() {
        return this.layoutLocked;
    }

    public final void setLayoutLocked(boolean value) {
        this.layoutLocked = value;
    }

    public final JCheckBoxMenuItem getIgnoreEraserItem() {
        return this.ignoreEraserItem;
    }

    public final JCheckBoxMenuItem getIgnoreNoOverwriteItem() {
        return this.ignoreNoOverwriteItem;
    }

    public final JCheckBoxMenuItem getIgnoreOnlyTerrainItem() {
        return this.ignoreOnlyTerrainItem;
    }

    public final JCheckBoxMenuItem getSteelOverTerrainItem() {
        return this.steelOverTerrainItem;
    }

    public final JCheckBoxMenuItem getParentChildIndexItem() {
        return this.parentChildIndexItem;
    }

    public final JCheckBoxMenuItem getEntityImagesItem() {
        return this.entityImagesItem;
    }

    public final JCheckBoxMenuItem getAutoPngItem() {
        return this.autoPngItem;
    }

    public final JCheckBoxMenuItem getAutoCenterItem() {
        return this.autoCenterItem;
    }

    /**
     * When both snapNoneItem and this checkbox are selected, it first selects snapLastItem, which
     * makes the group uncheck snapNoneItem. Calling it can therefore change the drawing order, and
     * that setSelected call does not fire snapLastItem's listener.
     */
    public final JCheckBoxMenuItem getSnapDisableItemSynced() {

        boolean syncDefaultSnap =
                this.snapNoneItem.isSelected() &&
                        this.snapDisableItem.isSelected();

        if (syncDefaultSnap) {
            this.snapLastItem.setSelected(true);
        }

        return this.snapDisableItem;
    }

    public final JRadioButtonMenuItem getSnapLastItem() {
        return this.snapLastItem;
    }

    public final JRadioButtonMenuItem getSnapFirstItem() {
        return this.snapFirstItem;
    }

    public final JRadioButtonMenuItem getSnapNoneItem() {
        return this.snapNoneItem;
    }

    public final TilesetMenuItem getHelperItem() {
        return this.helperItem;
    }

    public final JMenu getStateMenu() {
        return this.stateMenu;
    }

    public final JMenuItem getQuickloadSelection1Item() {
        return this.quickloadSelection1Item;
    }

    public final JMenuItem getQuickloadSelection2Item() {
        return this.quickloadSelection2Item;
    }

    public final JMenuItem getQuickloadSelection3Item() {
        return this.quickloadSelection3Item;
    }

    public final JMenuItem getQuickloadSelection4Item() {
        return this.quickloadSelection4Item;
    }

    public final String getQuickSavePath1() {
        return this.quickSavePath1;
    }

    public final void setQuickSavePath1(String path) {
        this.quickSavePath1 = path;
    }

    public final String getQuickSavePath2() {
        return this.quickSavePath2;
    }

    public final void setQuickSavePath2(String path) {
        this.quickSavePath2 = path;
    }

    public final String getQuickSavePath3() {
        return this.quickSavePath3;
    }

    public final void setQuickSavePath3(String path) {
        this.quickSavePath3 = path;
    }

    public final String getQuickSavePath4() {
        return this.quickSavePath4;
    }

    public final void setQuickSavePath4(String path) {
        this.quickSavePath4 = path;
    }

    public final int getQuickSlotIndex() {
        return this.quickSlotIndex;
    }

    public final void setQuickSlotIndex(int index) {
        this.quickSlotIndex = index;
    }

    public final int getQuickSlotCount() {
        return this.quickSlotCount;
    }

    public final void setQuickSlotCount(int count) {
        this.quickSlotCount = count;
    }

    public final JCheckBoxMenuItem getAutoSteelItem() {
        return this.autoSteelItem;
    }

    public final JMenuItem getReloadLevelItem() {
        return this.reloadLevelItem;
    }

    public final JMenuItem getEntityMenuItem() {
        return this.entityMenuItem;
    }

    public final JCheckBoxMenuItem getAutoScrollItem() {
        return this.autoScrollItem;
    }

    public final JCheckBoxMenuItem getShowGridItem() {
        return this.showGridItem;
    }

    public final JCheckBoxMenuItem getShowHiddenItem() {
        return this.showHiddenItem;
    }

    public final JCheckBoxMenuItem getShowLabelsItem() {
        return this.showLabelsItem;
    }

    public final JCheckBoxMenuItem getHighlightTerrainItem() {
        return this.highlightTerrainItem;
    }

    public final JCheckBoxMenuItem getHighlightObjectsItem() {
        return this.highlightObjectsItem;
    }

    public final JCheckBoxMenuItem getHighlightSteelItem() {
        return this.highlightSteelItem;
    }

    public final JCheckBoxMenuItem getSortByNameItem() {
        return this.sortByNameItem;
    }

    public final JCheckBoxMenuItem getSortBySizeItem() {
        return this.sortBySizeItem;
    }

    public final JCheckBoxMenuItem getReverseSortItem() {
        return this.reverseSortItem;
    }

    public final JCheckBoxMenuItem getShowTooltipsItem() {
        return this.showTooltipsItem;
    }

    public final JCheckBoxMenuItem getShowStatusBarItem() {
        return this.showStatusBarItem;
    }

    public final JCheckBoxMenuItem getFitToWindowItem() {
        return this.fitToWindowItem;
    }

    public final JCheckBoxMenuItem getShowBackgroundItem() {
        return this.showBackgroundItem;
    }

    public final JCheckBoxMenuItem getShowForegroundItem() {
        return this.showForegroundItem;
    }

    public final JCheckBoxMenuItem getPreviewModeItem() {
        return this.previewModeItem;
    }

    public final JCheckBoxMenuItem getShowTerrainItem() {
        return this.showTerrainItem;
    }

    public final JCheckBoxMenuItem getShowObjectsItem() {
        return this.showObjectsItem;
    }

    public final JCheckBoxMenuItem getShowSteelItem() {
        return this.showSteelItem;
    }

    public final JCheckBoxMenuItem getSecondaryModeMenuBox() {
        return this.secondaryModeMenuBox;
    }

    public final JRadioButtonMenuItem getCustomLayoutItem() {
        return this.customLayoutItem;
    }

    public final JRadioButtonMenuItem getDefaultLayoutItem() {
        return this.defaultLayoutItem;
    }

    public final JToggleButton getPreviewModeButton() {
        return this.previewModeButton;
    }

    public final JButton getEditTerrainButton() {
        return this.editTerrainButton;
    }

    public final JButton getEditObjectsButton() {
        return this.editObjectsButton;
    }

    public final JButton getEditSteelButton() {
        return this.editSteelButton;
    }

    public final JCheckBox getClearAllCheckbox() {
        return this.clearAllCheckbox;
    }

    public final JCheckBox getSetAllCheckbox() {
        return this.setAllCheckbox;
    }

    public final JCheckBox getSkipAutoSetCheckbox() {
        return this.skipAutoSetCheckbox;
    }

    public final JCheckBox getSecondaryOptionBox() {
        return this.secondaryOptionBox;
    }

    public final JPanel getObjectGroupButtonsPanel() {
        return this.objectGroupButtonsPanel;
    }

    public final String getCurrentExtension() { return this.currentExtension; }

    public final void setCurrentExtension(String value) { this.currentExtension = value; }

    public final String getImageExtension() { return this.imageExtension; }

    public final void setImageExtension(String value) { this.imageExtension = value; }

    public final String getLastNxlvPath() { return this.lastNxlvPath; }

    public final void setLastNxlvPath(String value) { this.lastNxlvPath = value; }

    public final String getLastXmlPath() { return this.lastXmlPath; }

    public final void setLastXmlPath(String value) { this.lastXmlPath = value; }

    public final void setPlayerOneTileset(String value) { this.playerOneTileset = value; }

    public final void setPlayerTwoTileset(String value) { this.playerTwoTileset = value; }

    public final void setPlayerThreeTileset(String value) { this.playerThreeTileset = value; }

    public final void setPlayerFourTileset(String value) { this.playerFourTileset = value; }

    public final String[] getEntityTypeNames() { return this.entityTypeNames; }

    public final void setEntityTypeNames(String[] value) { this.entityTypeNames = value; }

    public final int getSelectedTileIndex() { return this.selectedTileIndex; }

    public final void setSelectedTileIndex(int value) { this.selectedTileIndex = value; }

    public final void setTilesetModified(boolean value) { this.tilesetModified = value; }

    public final void setLastGroupNumber(int value) { this.lastGroupNumber = value; }

    public final void setLastSelectedList(List value) { this.lastSelectedList = value; }

    public final int getDragEndX() { return this.dragEndX; }

    public final void setDragEndX(int value) { this.dragEndX = value; }

    public final int getDragEndY() { return this.dragEndY; }

    public final void setDragEndY(int value) { this.dragEndY = value; }

    public final void setDragDistance(int value) { this.dragDistance = value; }

    public final int getRectX() { return this.rectX; }

    public final void setRectX(int value) { this.rectX = value; }

    public final int getRectY() { return this.rectY; }

    public final void setRectY(int value) { this.rectY = value; }

    public final int getRectWidth() { return this.rectWidth; }

    public final void setRectWidth(int value) { this.rectWidth = value; }

    public final int getRectHeight() { return this.rectHeight; }

    public final void setRectHeight(int value) { this.rectHeight = value; }

    public final Point getSelectionOrigin() { return this.selectionOrigin; }

    /**
     * Stores the caller's Point itself, not a copy.
     */
    public final void setSelectionOrigin(Point value) { this.selectionOrigin = value; }

    public final void setSelectionWidth(int value) { this.selectionWidth = value; }

    public final void setSelectionHeight(int value) { this.selectionHeight = value; }

    public final void setHighlightWidth(int value) { this.highlightWidth = value; }

    public final void setHighlightHeight(int value) { this.highlightHeight = value; }

    public final int getResizeNorth() { return this.resizeNorth; }

    public final int getResizeWest() { return this.resizeWest; }

    public final int getResizeNorthEast() { return this.resizeNorthEast; }

    public final int getResizeSouthWest() { return this.resizeSouthWest; }

    public final int getResizeSouthEast() { return this.resizeSouthEast; }

    public final void setResizeSouthEast(int value) { this.resizeSouthEast = value; }

    public final int getObjectCount() { return this.objectCount; }

    public final void setObjectCount(int value) { this.objectCount = value; }

    public final int getGroupCount() { return this.groupCount; }

    public final void setGroupCount(int value) { this.groupCount = value; }

    public final int getHelperCount() { return this.helperCount; }

    public final void setHelperCount(int value) { this.helperCount = value; }

    public final int getOutOfBoundsXCount() { return this.outOfBoundsXCount; }

    public final void setOutOfBoundsXCount(int value) { this.outOfBoundsXCount = value; }

    public final int getOutOfBoundsYCount() { return this.outOfBoundsYCount; }

    public final void setOutOfBoundsYCount(int value) { this.outOfBoundsYCount = value; }

    public final boolean isShowTerrainInfo() { return this.showTerrainInfo; }

    public final boolean isShowObjectInfo() { return this.showObjectInfo; }

    public final boolean isShowSteelInfo() { return this.showSteelInfo; }

    public final boolean isTerrainPrefixDot() { return this.terrainPrefixDot; }

    public final boolean isTerrainSuffixDot() { return this.terrainSuffixDot; }

    public final boolean isObjectPrefixDot() { return this.objectPrefixDot; }

    public final boolean isObjectSuffixDot() { return this.objectSuffixDot; }

    public final boolean isSteelPrefixDot() { return this.steelPrefixDot; }

    public final boolean isSteelSuffixDot() { return this.steelSuffixDot; }

    public final boolean isHelperPrefixDot() { return this.helperPrefixDot; }

    public final boolean isHelperSuffixDot() { return this.helperSuffixDot; }

    public final boolean isOobPrefixDot() { return this.oobPrefixDot; }

    public final boolean isOobSuffixDot() { return this.oobSuffixDot; }

    public final int getMiniMapX() { return this.miniMapX; }

    public final void setMiniMapX(int value) { this.miniMapX = value; }

    public final int getMiniMapY() { return this.miniMapY; }

    public final void setMiniMapY(int value) { this.miniMapY = value; }

    public final int getGridColumns() { return this.gridColumns; }

    public final void setGridColumns(int value) { this.gridColumns = value; }

    public final int getGridRows() { return this.gridRows; }

    public final void setGridRows(int value) { this.gridRows = value; }

    public final void setDragScroll(int value) { this.dragScroll = value; }

    public final int getAlignMode() { return this.alignMode; }

    public final void setAlignMode(int value) { this.alignMode = value; }

    public final boolean isOptionOne() { return this.optionOne; }

    public final void setOptionOne(boolean value) { this.optionOne = value; }

    public final boolean isOptionTwo() { return this.optionTwo; }

    public final void setOptionTwo(boolean value) { this.optionTwo = value; }

    public final boolean isSecondaryMode() { return this.secondaryMode; }

    public final void setSecondaryMode(boolean value) { this.secondaryMode = value; }

    public final boolean isAutoSteel() { return this.autoSteel; }

    public final void setAutoSteel(boolean value) { this.autoSteel = value; }

    public final boolean isAutoSteelRange() { return this.autoSteelRange; }

    public final void setAutoSteelRange(boolean value) { this.autoSteelRange = value; }

    public final boolean isViewSwitched() { return this.viewSwitched; }

    public final void setViewSwitched(boolean value) { this.viewSwitched = value; }

    public final boolean isVisibilityMaskEnabled() { return this.visibilityMaskEnabled; }

    public final void setVisibilityMaskEnabled(boolean value) { this.visibilityMaskEnabled = value; }

    public final boolean isRefreshing() { return this.refreshing; }

    public final void setRefreshing(boolean value) { this.refreshing = value; }

    public final void setEditable(boolean value) { this.editable = value; }

    public final void setBusy(boolean value) { this.busy = value; }

    public final void setLoadingState(boolean value) { this.loadingState = value; }

    public final void setPreviewMode(boolean value) { this.previewMode = value; }

    public final void setTerrainHighlighted(boolean value) { this.terrainHighlighted = value; }

    public final void setObjectsHighlighted(boolean value) { this.objectsHighlighted = value; }

    public final void setSteelHighlighted(boolean value) { this.steelHighlighted = value; }

    public final void setLockX(boolean value) { this.lockX = value; }

    public final void setLockY(boolean value) { this.lockY = value; }

    public final long getLastPaintTime() { return this.lastPaintTime; }

    public final void setLastPaintTime(long value) { this.lastPaintTime = value; }

    public final long getLastErrorTime() { return this.lastErrorTime; }

    public final void setLastErrorTime(long value) { this.lastErrorTime = value; }

    /**
     * The view position is the pair of scroll offsets, so a setter call updates both fields.
     */
    public final Point getViewPosition() { return new Point(this.scrollOffsetX, this.scrollOffsetY); }

    /**
     * A null point throws NullPointerException before either field changes. getViewPosition builds
     * a new Point on each call, so changing the returned point does not move the view.
     */
    public final void setViewPosition(Point p) {
        this.scrollOffsetX = p.x;
        this.scrollOffsetY = p.y;
    }

    /**
     * Maps each entity dragger's action name to the dragger, in the order of the document's list.
     */
    public final HashMap getShortcutMap() {
        // Builds a new map on every call from the history's current draggers, so changes made to
        // them after the call are not reflected in it.
        HashMap shortcuts = new HashMap<>();

        for (Object dragger : this.history.getEntityDraggers()) {
            // Each element is cast to EntityDragger, so any other element type throws
            // ClassCastException. Draggers that share an action name overwrite each other, and the
            // last one in iteration order is kept.
            shortcuts.put(((EntityDragger) dragger).getActionName(), dragger);
        }
        return shortcuts;
    }

    // Selects the given item, updates the side panel or cursor size depending on pending changes,
    // then runs the follow-up action with the original event.
    static void selectItemAndApply(EditorWindow editor, JRadioButtonMenuItem item, ActionEvent event) {
        // Selected first, so the item already shows as checked when the follow-up action runs.
        item.setSelected(true);
        // Zero or negative pending changes both take this branch and clear both side-panel snap
        // checks, so neither None nor a guides item keeps a snap grid. Any positive count skips
        // the checks and only sets cursorSize to FOURTH.
        if (editor.pendingChangeCount <= 0) {
            editor.sidePanel.getSnapOnXCheck().setSelected(false);
            editor.sidePanel.getSnapOnYCheck().setSelected(false);
        } else {
            editor.cursorSize = FiveStateConstants.FOURTH;
        }
        // A new ItemSelectedAction per call receives the original event after the snap checkboxes
        // or cursorSize have been updated.
        new ItemSelectedAction(editor).actionPerformed(event);
    }

    /** Points of the path being drawn, in level coordinates. */
    private final List<Point> pathPoints = new ArrayList<Point>();
    /** Number of entities placed on the path segment that ends at the point of the same index. */
    private final List<Integer> pathIndexes = new ArrayList<Integer>();
    /** Positions of the copies drawn by the last redraw, placed by a pending placement. */
    private final List<Point> platformPoints = new ArrayList<Point>();

    /**
     * Returns the live list, created with the window and never null, so callers add and clear path
     * points on it directly.
     */
    public final List<Point> getPathPoints() { return this.pathPoints; }

    /**
     * A live list like getPathPoints; its indexes line up with those of the path points list.
     */
    public final List<Integer> getPathIndexes() { return this.pathIndexes; }

    public final List<Point> getPlatformPoints() { return this.platformPoints; }

    public final boolean isLockX() { return this.lockX; }

    public final boolean isLockY() { return this.lockY; }

    /** Index of the undo/redo snapshot the level shows; -1 until the first one is recorded. */
    private int historyCursor = -1;

    /**
     * -1 until a setter runs.
     */
    public final int getHistoryCursor() { return this.historyCursor; }

    /**
     * Stores any value without a range check, unlike setSelectionIndex.
     */
    public final void setHistoryCursor(int index) { this.historyCursor = index; }
}
