/*
 * Builds and shows a fixed 700x750 frame holding an UndoHistoryPanel above a right-aligned Close
 * button. The history panel receives this frame when it is created. getHistoryView exposes it so
 * other code can update the panel after the frame is on screen.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class EventHistoryDialog extends JFrame {
    
    private JPanel historyPanel = new JPanel();
    
    /**
     * Created in the constructor before layout, because it must exist before it is added to
     * historyPanel.
     */
    private UndoHistoryPanel historyView;
    
    public final UndoHistoryPanel getHistoryView(){
        return historyView;
    }
    
    public EventHistoryDialog() {
        
        new JLabel();
        historyView  = new UndoHistoryPanel( this );
        
        final EventHistoryDialog dialog = this;
        dialog.setPreferredSize( new Dimension( 700, 750 ) );
        dialog.setResizable(false);
        dialog.setFocusable(true);
        dialog.setTitle("Event history");
        
        // BoxLayout needs the panel it manages passed in as its target; PAGE_AXIS stacks the
        // children from top to bottom.
        dialog.historyPanel.setLayout(new BoxLayout( dialog.historyPanel, BoxLayout.PAGE_AXIS));
        dialog.historyPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        // Opaque so the history panel paints its full background itself instead of letting the
        // frame show through.
        dialog.historyView.setOpaque(true);
        
        dialog.historyPanel.add( dialog.historyView );
        
        final JPanel buttonBar = new JPanel();
        buttonBar.setLayout(new BoxLayout( buttonBar, BoxLayout.LINE_AXIS));
        buttonBar.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonBar.add(Box.createHorizontalGlue());
        
        final JButton closeButton = new JButton( "Close" );
        // The close button hands this dialog to EventHistoryCloseListener.
        closeButton.addActionListener(new EventHistoryCloseListener( dialog ));
        buttonBar.add(closeButton);
        
        final Container contentPane = dialog.getContentPane();
        contentPane.add( dialog.historyPanel, BorderLayout.CENTER);
        contentPane.add( buttonBar, BorderLayout.PAGE_END);
        
        // Same order as the About frame: pack to the preferred size, centre on screen, then show.
        // The frame is visible as soon as the constructor returns.
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
    

}
