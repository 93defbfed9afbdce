/*
 * Keeps the About frame it was built for and disposes that frame when its button fires, which
 * closes the window.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseAboutListener implements ActionListener {
    
    private AboutDialog dialog;
        
    CloseAboutListener(AboutDialog dialog) { this.dialog = dialog; }
    
    @Override
    public final void actionPerformed( final ActionEvent ae ) {
        dialog.dispose();
    }
}
