/*
 * Colours list rows that are panels. Rows count as favourites when their index is below the
 * level's tileset favourite count. Those rows get a blue highlight only when the editor's mode
 * combo shows Favorite and this renderer was built for the favourites list. Odd rows take a darker
 * shade of whichever colour applies, and a selected row turns red. Values that are not panels
 * render as a "???" label.
 */
package dev.Helpers.ui;

import dev.common.ItemCategory;
import dev.editor.model.Level;
import dev.app.ui.EditorWindow;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public final class LevelListCellRenderer
implements ListCellRenderer {

    private final EditorWindow editor;
    private final Level level;
    /**
     * Only when true can the Favorite mode turn highlighting on.
     */
    private final boolean favoriteOnly;

    private final Color highlightColor = new Color( 127, 200, 255 );
    private final Color highlightOddColor = new Color( 94, 167, 222 );
    private final Color oddRowColor = new Color( 222, 222, 222 ); // light grey


    public LevelListCellRenderer( Level level, boolean favoriteOnly, EditorWindow editor )
    {
        this.editor = editor;
        this.level = level;
        this.favoriteOnly = favoriteOnly;
    }

    @Override
    public final Component getListCellRendererComponent(
        JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus )
    {

        // Only panels are rendered; anything else defaults to a "???" JLabel.
        if (value instanceof JPanel)
        {
            Component component = (Component)value;

            // Default background.
            Color backgroundColor = Color.white;

            // NOTE: these two values are also used for the odd rows below.
            boolean highlighFavorites = false;
            int favoritesCount = 0;

            // If the editor or its side panel is null, highlighting stays off and only the
            // odd/even and selection colours apply.
            if (editor != null && editor.sidePanel != null)
            {
                JComboBox modeCombo = editor.sidePanel.getEntityTypeBox();

                if (modeCombo.getSelectedItem().toString().equalsIgnoreCase(
                    ItemCategory.Favorite.name()) == true)
                {
                    highlighFavorites = this.favoriteOnly;
                }
            }

            // For example, with 3 favourites, rows 0 to 2 fall in the highlighted range.
            favoritesCount = this.level.getNbFavoritesInTileset();


            // Highlight favorites.
            if (highlighFavorites == true && favoritesCount > 0
                    && index < favoritesCount)
            {
                backgroundColor = this.highlightColor;
            }

            // Alternate all odd/even rows. Use softer colors for favorite selection.
            if (index % 2 != 0)
            {
                // With 3 favourites, rows 0 and 2 get highlightColor, row 1 gets
                // highlightOddColor, and row 3 gets oddRowColor.
                if (highlighFavorites == true && favoritesCount > 0
                        && index < favoritesCount)
                {
                    backgroundColor = this.highlightOddColor;
                }
                else
                {
                    backgroundColor = this.oddRowColor;
                }
            }

            // Set background >> red if mouse-selected, or default if not selected.
            component.setBackground( isSelected ? Color.red : backgroundColor );

            // The value panel itself is returned and recoloured on every call, so each render
            // overwrites the background left by the previous one.
            return component;
        }

        return new JLabel( "???" );
    }

}
