package dev.Helpers.Tools;

import java.awt.image.BufferedImage;

/**
 * A rotated image and how far its top-left corner lies up and left of the original image's, so
 * that both share the same centre.
 */
public final class RotationResult
{

    private final BufferedImage image;
    private final int offsetX;
    private final int offsetY;

    /**
     * Offsets are stored as given. They are negative along an axis where the rotated image is
     * smaller than the original.
     */
    public RotationResult( BufferedImage image, int offsetX, int offsetY )
    {
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public final BufferedImage getImage()
    {
        return this.image;
    }

    public final int getOffsetX()
    {
        return this.offsetX;
    }

    public final int getOffsetY()
    {
        return this.offsetY;
    }

}
