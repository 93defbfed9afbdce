/*
 * Paints a preview of an ObjectPanel's object. It draws a black background 350 pixels wide and as
 * tall as the object's display size, then the object's icon at the top-left, then a dashed white
 * line at the display width. A red trigger rectangle is added when any trigger value is positive.
 * Every size is read from the object on each paint, except the preferred size, which is fixed once
 * in the constructor.
 */
package dev.app.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * The preview panel. Show overall view.
 *
 */
final class PreviewPanel extends JPanel {
    
    private ObjectPanel editor;
    
    public PreviewPanel( final ObjectPanel editor ) {
        
        super();
        
        this.editor = editor;
        
        // The fixed width of 350 matches the background fill in paint. The height is read only
        // here, so later display-size changes do not resize the panel.
        setPreferredSize( new Dimension( 350 , editor.getObject().getDisplaySize().height ) );
    }
    
    @Override
    public final void paint( final Graphics graphics){
    
        final Graphics2D g2d = (Graphics2D) graphics;
        g2d.setColor( Color.BLACK );
        g2d.fillRect(0, 0, 350 , editor.getObject().getDisplaySize().height  );
        
        final Icon icon =  editor.getObject().getIcon();
        
        editor.getObject().getDisplaySize().getHeight();
        editor.getObject().getSize();

        Image image = null;
        // An ImageIcon already holds an Image. Any other Icon is drawn into a screen-compatible
        // BufferedImage of the icon's own width and height, with null passed as the component. The
        // icon must not be null: null fails instanceof and is then dereferenced.
        if ( icon instanceof ImageIcon ) {
            image = ( ( ImageIcon ) icon ).getImage();
        } else {
            final int width = icon.getIconWidth(), height = icon.getIconHeight();
            final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            final GraphicsDevice gd = ge.getDefaultScreenDevice();
            final GraphicsConfiguration gc = gd.getDefaultConfiguration();
            final BufferedImage bufferedImage = gc.createCompatibleImage(width, height);
            final Graphics2D iconGraphics = bufferedImage.createGraphics();
            icon.paintIcon(null, iconGraphics, 0, 0);
            iconGraphics.dispose();
            image = bufferedImage;
        }
        g2d.drawImage( image, 0, 0, this );
        
        {
            // dashed vertical line at the right edge of the level
            final int x1 = (int) editor.getObject().getDisplaySize().getWidth();
            final int x2 = (int) editor.getObject().getDisplaySize().getWidth();
            final int y2 = (int) editor.getObject().getDisplaySize().getHeight();
            // The dashed stroke is set on a copy of the graphics, so g2d keeps its solid stroke
            // for the red rectangle; disposing the copy leaves g2d untouched.
            final Graphics2D g2d2 = (Graphics2D) g2d.create();
            g2d2.setColor( Color.WHITE ); 
            // A one-element dash array repeats the same length for drawn and skipped segments: 2
            // pixels on, 2 pixels off along the line.
            final float dash1[] = {2.0f};
            final BasicStroke dashed = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                                        BasicStroke.JOIN_BEVEL, 0.0f, dash1, 0.0f);
            g2d2.setStroke(dashed);
            g2d2.drawLine ( x1, 0, x2, y2 );
            g2d2.dispose();
        }
        
        // drawing a red rectangle for the selection
        if (    editor.getObject().getTriggerLeft() > 0
            ||  editor.getObject().getTriggerTop() > 0
            ||  editor.getObject().getTriggerWidth() > 0
            ||  editor.getObject().getTriggerHeight() > 0 ) {
            // One positive value is enough to draw. For example, left 10 with the other values 0
            // gives a zero-size outline at (10,0). drawRect covers width+1 pixels, so left 10 with
            // width 40 spans x 10 to 50.
            g2d.setColor(Color.RED);
            g2d.drawRect(    editor.getObject().getTriggerLeft(),
                             editor.getObject().getTriggerTop(),
                             editor.getObject().getTriggerWidth(),
                             editor.getObject().getTriggerHeight());
        }
        
        g2d.finalize();
    }
}
