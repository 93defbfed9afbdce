/*
 * Rotates an image by any angle onto a new translucent image sized to the rotated bounding box. It
 * returns that image with the shift between the two images' top-left corners. The size uses the
 * absolute sine and cosine, so an angle and its mirror give the same canvas.
 */
package dev.Helpers.Tools;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

/**
 * Rotates an image around its centre into a new image large enough to hold it.
 */
public final class RotateImage
{

    public static GraphicsConfiguration getDefaultConfiguration()
    {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    }

    /**
     * @param angle the rotation in radians, clockwise
     */
    public static RotationResult rotateImage( BufferedImage image, double angle, GraphicsConfiguration gc )
    {
        double sin = Math.abs( Math.sin( angle ) );
        double cos = Math.abs( Math.cos( angle ) );
        int w = image.getWidth();
        int h = image.getHeight();
        // Bounding box of the rotated rectangle: a 100x50 image at 90 degrees has sin 1 and cos
        // near 0, giving 50x100; flooring can drop a fractional pixel.
        int newW = (int) Math.floor( w * cos + h * sin );
        int newH = (int) Math.floor( h * cos + w * sin );

        BufferedImage result = gc.createCompatibleImage( newW, newH, Transparency.TRANSLUCENT );
        Graphics2D g = result.createGraphics();
        g.setRenderingHint( RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR );
        // Centres the original on the new canvas, then rotates about the original's own centre, so
        // the rotated content stays centred; integer division drops half pixels.
        g.translate( ( newW - w ) / 2, ( newH - h ) / 2 );
        g.rotate( angle, w / 2, h / 2 );
        g.drawRenderedImage( image, null );
        g.dispose();

        // Same shift as the translation; negative when a side shrinks, e.g. (50 - 100) / 2 = -25
        // for the width above.
        return new RotationResult( result, ( newW - w ) / 2, ( newH - h ) / 2 );
    }

}
