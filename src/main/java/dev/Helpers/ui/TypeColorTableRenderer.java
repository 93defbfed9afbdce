package dev.Helpers.ui;

import dev.common.ItemCategory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table renderer that colors unselected cells by the category name they contain.
 */
public final class TypeColorTableRenderer extends DefaultTableCellRenderer
{

    private final Color terrainColor = new Color( 255, 255, 150 ); // Pale yellow 
    private final Color objectColor = new Color( 150, 150, 255 ); // Pale blue 
    private final Color steelColor = new Color( 255, 0, 255 ); // Magenta        
    private final Color groupColor = new Color( 150, 255, 150 ); // Pale green
    private final Color helperColor = new Color( 255, 150, 0 ); // light orange

    private final Color oobColor = new Color( 255, 0, 0 ); // red

    public TypeColorTableRenderer()
    {

    }


    // NOTE: Only customizing pastel backgrounds per cell, ALL other stuff continuing to be inherited from DefaultTableRenderer.class
    @Override
    public final Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {

        // A null value returns a null component instead of a rendered cell.
        if (value == null)
        {
            System.out.println( "\"DEBUG_getTableCellRendererComponent(): value == NULL!, row=" + row + ", column=" + column );
            return null;
        }

        // First we call back the superclass to build the super renderer.
        Component c = (Component)super.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, column );

        // For non-selected cells, set the backgrounds with pastel colors based on content.
        if (isSelected == false)
        {
            if (c != null)
            {
                try
                {
                    // A renderer component is reused for every cell, so both colors are reset on
                    // each call; otherwise a color would carry over to the next cell.
                    Color pastelColor = Color.WHITE;
                    c.setForeground( Color.black );

                    // 'contains' is used for OOB, after all the 'equals' checks,
                    // so that any value containing "OOB" ends up red.

                    if (value.toString().equals( ItemCategory.Terrain.toString() ) == true)
                    {
                        pastelColor = terrainColor; // pale yellow
                    }
                    else if (value.toString().equals( ItemCategory.Object.toString() ) == true)
                    {
                        pastelColor = objectColor; // pale blue 
                    }
                    else if (value.toString().equals( ItemCategory.Steel.toString() ) == true)
                    {
                        pastelColor = steelColor; // Magenta   
                    }
                    else if (value.toString().equals( ItemCategory.Group.toString() ) == true)
                    {
                        pastelColor = groupColor; // pale green
                    }
                    else if (value.toString().equals( ItemCategory.Helper.toString() ) == true)
                    {
                        pastelColor = helperColor; // orange
                    }

                    // This check runs after the exact matches, so any value containing "OOB" turns
                    // red even when it also names a category.
                    if (value.toString().contains( "OOB" ) == true)
                    {
                        pastelColor = oobColor; // red
                    }

                    c.setBackground( pastelColor );
                }
                catch (Exception ex)
                {
                    System.out.println( "getTableCellRendererComponent()" );
                    ex.printStackTrace();
                }
            }
            else
            {
                System.out.println( "Component c is NULL!, row=" + row + ", column=" + column + ", value=" + value
                        + ", isSelected=" + isSelected );
            }
        }

        return c;
    }

}
