/*
 * A menu item whose body is a labelled text field for typing a forced tileset name.
 * getTilesetField lets callers read what was typed.
 */
package dev.Helpers.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class TilesetMenuItem extends JMenuItem
{

    private JPanel panel;
    private JTextField tilesetField; // text introduced by user in textfield for forced tileset


    public TilesetMenuItem()
    {
        this.panel = new JPanel( new BorderLayout() );

        this.tilesetField = new JTextField( "", 10 );

        JLabel infoLabel = new JLabel( " Forced tileset (only for .ini & .xml level-files): " );

        this.panel.add( infoLabel, BorderLayout.WEST );
        this.panel.add( this.tilesetField, BorderLayout.CENTER );

        this.setLayout( new BorderLayout() );
        this.add( this.panel, BorderLayout.SOUTH );
        // With no border, the item's visible area is just the panel.
        this.setBorder( null );
    }


    @Override
    public final Dimension getPreferredSize()
    {
        // Reporting the inner panel's size makes the menu allot room for the label plus the
        // 10-column field.
        return this.panel.getPreferredSize();
    }

    public final JTextField getTilesetField()
    {
        return this.tilesetField;
    }

}
