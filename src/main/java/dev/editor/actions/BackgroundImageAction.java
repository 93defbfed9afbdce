package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Loads a background image.<p>
 * Only bmp, gif, jpeg, jpg and png extensions are accepted for a background image.
 *
 * @see         javax.swing.filechooser.FileFilter
 * @see         JFileChooser
 * @see         ImageFileFilter
 */
public final class BackgroundImageAction extends BaseAction
{
   /** File chooser to prompt the user to select the image file. */
   private JFileChooser fileChooser = null;

   /**
    * Creates a new action to open a background image.
    *
    * @param      ctx   the layer editor window.
    */
   public BackgroundImageAction(EditorWindow ctx)
   {
      super(ctx);

      // A single chooser is kept for the life of the action; the Options menu builds a new action
      // on each click, so each opening of the dialog starts in the default folder.
      fileChooser = new JFileChooser();
      fileChooser.setFileFilter(new ImageFileFilter());
      // Without this the user could switch to the "All files" filter and pick a file that ImageIO
      // cannot decode.
      fileChooser.setAcceptAllFileFilterUsed(false);
      fileChooser.setMultiSelectionEnabled(false);
   }

   /**
    * Loads a background image.
    *
    * @param     e   the click event.
    */
   public final void actionPerformed(ActionEvent e)
   {
      // Nothing is prompted or changed when editing is not allowed.
      if (!isEditAllowed(e))
      {
         return;
      }

      int result = fileChooser.showOpenDialog(null);
      if (result == JFileChooser.APPROVE_OPTION)
      {
         File file = fileChooser.getSelectedFile();
         // A null here covers both a read error and a file that no installed ImageIO reader
         // recognises.
         BufferedImage image = loadImage(file);

         // the file could not be read as an image
         if (image == null)
         {
            return;
         }

         // the image must have the same dimension that the level
         if ((image.getWidth() == document.getModel().getLevelWidth()) &&
             (image.getHeight() == document.getModel().getLevelHeight()))
         {
            // The checkbox is kept in step with the layer, so it is ticked only when an image has
            // actually been set.
            context.getBackgroundImageItem().setSelected(true);
            workspace.levelPanel.getZoomView().setOverlay(image);
             workspace.levelPanel.repaint();
         }
         else
         {
            // On a size mismatch any background image set earlier stays on the layer; only the
            // checkbox is cleared.
            context.getBackgroundImageItem().setSelected(false);
            JOptionPane.showMessageDialog(null,
                                          "Can't load background image because " +
                                          "image's dimension doesn't match level's dimension.\r\n" +
                                          "Image's expected dimension: " +
                                          document.getModel().getLevelWidth() + "x" +
                                          document.getModel().getLevelHeight() + "px.",
                                          "Error: image's bad dimension", JOptionPane.ERROR_MESSAGE);
         }
      }
   }

   /**
    * Loads the given image.
    *
    * @param   file   the image file to load.
    * @return         the loaded image, or null if it could not be read.
    */
   private static BufferedImage loadImage(File file)
   {
      BufferedImage image = null;

      try
      {
         image = ImageIO.read(file);
      }
      catch (IOException e)
      {
         // The failure is only logged, and the caller sees it as a null image.
         System.out.println("read error: " + e.getMessage());
      }

      return image;
   }
}
