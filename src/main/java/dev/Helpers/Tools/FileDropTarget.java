/*
 * Lets files be dropped onto a given component and passes them to the listener given at
 * construction. On each drop it reads the transfer's file list and hands it to the listener as an
 * array. Drops that carry no file list are refused.
 */
package dev.Helpers.Tools;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/**
 * Drop target that accepts files dragged onto a component and hands them to a
 * {@link FileDropListener}.
 */
public final class FileDropTarget extends DropTargetAdapter
{

    private final FileDropListener listener;

    public FileDropTarget( Component component, FileDropListener listener )
    {
        this.listener = listener;
        // The DropTarget constructor attaches itself to the component and is made active by the
        // last argument, so no field needs to keep it.
        new DropTarget( component, DnDConstants.ACTION_COPY, this, true );
    }

    @Override
    public final void drop( DropTargetDropEvent event )
    {
        if ( !event.isDataFlavorSupported( DataFlavor.javaFileListFlavor ) )
        {
            event.rejectDrop();
            return;
        }
        // The drop must be accepted before the transfer data may be read.
        event.acceptDrop( DnDConstants.ACTION_COPY );
        try
        {
            List<File> files = (List<File>) event.getTransferable().getTransferData( DataFlavor.javaFileListFlavor );
            this.listener.filesDropped( files.toArray( new File[ files.size() ] ) );
            event.dropComplete( true );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            // Any failure in reading the data or in the listener is printed and ends the drop as
            // failed instead of propagating.
            event.dropComplete( false );
        }
    }

}
