package dev.Helpers.Tools;

import java.io.File;

/**
 * Receives the files dropped on a component watched by a {@link FileDropTarget}.
 */
public interface FileDropListener
{

    /**
     * An exception thrown here makes FileDropTarget report the drop as failed.
     */
    void filesDropped( File[] files );

}
