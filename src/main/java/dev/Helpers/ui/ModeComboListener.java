package dev.Helpers.ui;

import dev.common.ItemCategory;
import dev.editor.actions.TilesetEntityLoader;
import dev.app.ui.EditorWindow;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Listener for the mode combobox ("All", "Favorite", "Terrain" ...): reloads the entity lists for the chosen mode
 * and enables or disables the range fields.
 */
public final class ModeComboListener implements ItemListener
{

    /**
     * The same listener reloads the entity lists and sets which range fields are enabled.
     */
    private final EditorWindow editor;


    public ModeComboListener( EditorWindow editor )
    {
        this.editor = editor;
    }


    @Override
    public final void itemStateChanged( ItemEvent itemEvent )
    {
        JComboBox modeCombo = this.editor.sidePanel.getEntityTypeBox();
        int selectedIndex = modeCombo.getSelectedIndex();
        String selectedName = (String)modeCombo.getItemAt( selectedIndex ); // "All" or "Object" etc

        // 1) reload the entity combo for the chosen mode.
        TilesetEntityLoader entityLoader = new TilesetEntityLoader( this.editor );

        // The shared entity list is reloaded before the lists are refreshed for the chosen mode.
        this.editor.sidePanel.getEntityList().reload();

        entityLoader.refreshEntityLists( selectedName );

        // 2) the range fields are disabled for the Object, Steel, Group and Favorite modes.
        boolean toggle = true;

        // The mode name is compared with the enum constant names, so the combo items must match
        // them exactly.
        if (selectedName.equals( ItemCategory.Object.toString() ) == true
                || selectedName.equals( ItemCategory.Steel.toString() ) == true
                || selectedName.equals( ItemCategory.Group.toString() )
                || selectedName.equals( ItemCategory.Favorite.toString() ) == true)
        {
            toggle = false;
        }

        // Both range fields are always enabled or disabled together.
        this.editor.overlayRenderer.getMinEntIdField().setEnabled( toggle );
        this.editor.overlayRenderer.getMaxEntIdField().setEnabled( toggle );
    }

}
