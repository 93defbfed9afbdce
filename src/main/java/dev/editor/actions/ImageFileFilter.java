package dev.editor.actions;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter to filter on images.
 *
 * @see         FileFilter
 */
final class ImageFileFilter extends FileFilter
{
   /** Constants for file extensions. */
   private String gifExtension = "gif";
   /**
    * Matching is case-insensitive, so "PNG" and "png" are treated alike.
    */
   private String pngExtension = "png";
   private String jpgExtension = "jpg";
   private String bmpExtension = "bmp";
   private String jpegExtension = "jpeg";

   /**
    * This file filter accepts all images and all directories.
    *
    * @param      param1 the file to check.
    * @return            true if the file is an image or a directory, false otherwise.
    */
   public final boolean accept(File param1)
   {
      boolean accept = false;

      boolean isValid = false;

      if (param1 != null)
      {
         // directories are always accepted
         if (param1.isDirectory())
         {
            isValid = true;
         }
         else // string analyzing for other files
         {
            String ext = null;

            if (param1 != null)
            {
                String s = param1.getName();
                // lastIndexOf means only the final suffix counts: "a.tar.png" gives "png".
                int i = s.lastIndexOf('.');

                // Names that start with a dot (i == 0) or end with one have no extension, so they
                // are rejected.
                if (i > 0 && i < s.length() - 1)
                {
                    ext = s.substring(i + 1).toLowerCase();
                }
            }

            if (ext != null)
            {
                accept = (
                    ext.equalsIgnoreCase(gifExtension) ||
                    ext.equalsIgnoreCase(pngExtension) ||
                    ext.equalsIgnoreCase(jpgExtension) ||
                    ext.equalsIgnoreCase(bmpExtension) ||
                    ext.equalsIgnoreCase(jpegExtension)
                );
            }
         }
      }

      // A rejected non-directory and a null file both return false.
      if (accept)
          isValid = true;

      return isValid;
   }

   /**
    * Provides the description of accepted files.
    *
    * @return the description of accepted files.
    */
   public final String getDescription()
   {
      // The jpeg extension is accepted even though this text leaves it out.
      return gifExtension + ", " + pngExtension + ", " + jpgExtension + ", " + bmpExtension + " images";
   }
}
