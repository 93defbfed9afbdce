/*
 * Filters a Swing file chooser by file-name extension. The constructor stores a lower-cased copy
 * of the extensions. accept compares them against the lower-cased absolute path, and it always
 * lets directories through so the user can still navigate.
 */
package dev.Helpers.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
* A FileFilter custom build class.
*/
public final class ExtensionFileFilter extends FileFilter
{

    private String description;
    private String[] extensions;

    public ExtensionFileFilter( String description, String[] extensions )
    {
        if (description == null)
        {
            // With no description, the first extension becomes the label, so an empty extensions
            // array throws ArrayIndexOutOfBoundsException here.
            this.description = extensions[ 0 ];
        }
        else
        {
            this.description = description;
        }

        // Cloning keeps the caller's array unchanged by the lower-casing below.
        this.extensions = extensions.clone();

        // Convert array to lower case.
        lowerCaseAll( this.extensions );
    }

    private static void lowerCaseAll( String[] strings )
    {
        for (int i = 0, n = strings.length; i < n; i++)
        {
            strings[ i ] = strings[ i ].toLowerCase();
        }
    }

    @Override
    public final String getDescription()
    {
        return description;
    }

    @Override
    public final boolean accept( File file )
    {
        if (file.isDirectory())
        {
            return true;
        }

        String path = file.getAbsolutePath().toLowerCase();

        for (int i = 0, n = extensions.length; i < n; i++)
        {
            String extension = extensions[ i ];

            // The character just before the extension must be a dot, so "txt" matches
            // "/a/notes.txt" but not "/a/mytxt".
            if (path.endsWith( extension ) && path.charAt( path.length() - extension.length() - 1 ) == '.')
            {
                return true;
            }
        }

        return false;
    }
}
