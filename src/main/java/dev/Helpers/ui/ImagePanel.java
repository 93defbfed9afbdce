/*
 * Paints a level image scaled by the editor's zoom factor, optionally on top of an overlay image
 * such as a grid. paint scales the Graphics first. When an overlay is set and the editor's
 * background-image item is selected, it draws the overlay and then blends the level image over it
 * at partial opacity. setOverlay swaps the overlay for the next repaint, and setFixedSize pins
 * every size hint to one dimension so layouts cannot stretch the panel.
 */
package dev.Helpers.ui;

import dev.app.ui.EditorWindow;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public final class ImagePanel extends JPanel
{

    private final EditorWindow editor;
    private final Image levelImage;
    private BufferedImage overlayImage; // for grid or helper images

    /**
     * When true, the zoom factor applies only while the editor reports zoom as active; when false,
     * the editor's zoom factor always applies.
     */
    private final boolean scaleWhenAllowed;

    public ImagePanel( EditorWindow editor, BufferedImage bufferedImage, boolean scaleWhenAllowed )
    {
        super();

        this.editor = editor;
        this.levelImage = bufferedImage;
        this.overlayImage = null;

        this.scaleWhenAllowed = scaleWhenAllowed;
    }

    @Override
    public final void paint( Graphics g )
    {
        super.paintComponent( g );

        if (this.levelImage != null)
        {
            int zoomFactor = 1;
            boolean scalingEnabled = this.editor.isZoomActive();
            // The factor stays 1 only when scaling waits on permission and zoom is inactive; for
            // example, scaleWhenAllowed true and zoom off gives 1, so the image is drawn unscaled.
            if (this.scaleWhenAllowed == false
                    || (this.scaleWhenAllowed == true && scalingEnabled == true))
            {
                zoomFactor = this.editor.getZoomFactor( false );
            }

            Graphics2D g2d = (Graphics2D)g;
            // Scaling the context enlarges both images by the same integer factor, so they stay
            // aligned at origin 0,0.
            g2d.scale( zoomFactor, zoomFactor );

            // When the overlay is shown, draw it first and blend the level image over it.
            if (this.overlayImage != null
                    && this.editor.getBackgroundImageItem().isSelected() == true)
            {
                g2d.drawImage( this.overlayImage, 0, 0, this );
                final int opaqueLevel = AlphaComposite.SRC_OVER;
                // The level image is drawn at 82% opacity over the overlay, so the overlay's lines
                // stay faintly visible through the tiles.
                final float alpha = 0.82f;
                g2d.setComposite( AlphaComposite.getInstance( opaqueLevel, alpha ) );
            }

            // This line needs to be the last since it's where the level tiles will be
            // painted over the previous grid lines of overlayImage.
            g2d.drawImage( this.levelImage, 0, 0, this );

            g2d.dispose();
        }
        else
        {
            System.out.println( "DEBUG_ImagePanel().paint() ------------------------------------> levelImage NULL!" );
        }
    }

    public final void setFixedSize( Dimension dimension )
    {
        setSize( dimension.width, dimension.height );
        setPreferredSize( dimension );
        setMaximumSize( dimension );
        setMinimumSize( dimension );
    }

    public final void setOverlay( BufferedImage bufferedImage )
    {
        this.overlayImage = bufferedImage;
    }

}
