/*
 * Builds and immediately shows a fixed-size, non-resizable frame with an HTML info label above a
 * right-aligned Close button. Construction alone puts the window on screen, so AboutListener only
 * needs to instantiate it. The button's CloseAboutListener disposes this same frame.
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

public final class AboutDialog extends JFrame {
    
    /**
     * Created at field initialisation, so it already exists when the constructor attaches its
     * listener and later asks for focus.
     */
    private JButton closeButton = new JButton( "Close" );
        
    public AboutDialog() {
        
        // This alias is handed to CloseAboutListener, so that listener disposes exactly this
        // frame.
        final AboutDialog window = this;
        setPreferredSize( new Dimension( 520, 300 ) );
        setResizable(false);
        setFocusable(true);
        setTitle("About...");
        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout( mainPanel, BoxLayout.PAGE_AXIS));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        // A JLabel treats text that starts with "<html>" as HTML, so the table rows lay out label
        // and value pairs in two columns.
        final StringBuilder htmlInfos = new StringBuilder();
        htmlInfos.append("<html>");
        htmlInfos.append("<br>");
        htmlInfos.append("<table>");
        htmlInfos.append("<tr><td><font color=red>jLevelBuilder</font></td></tr>");
        htmlInfos.append("<tr><td>version :</td><td>beta_1.88</td></tr>");
        htmlInfos.append("<tr><td>credits :</td><td>Example Team</td></tr>");
        htmlInfos.append("<tr><td>website :</td><td>www.games.example</td></tr>");
        htmlInfos.append("<tr><td></td><td><br><font color=red>jLevelBuilder</font> comes with absolutely no warranty.<br><br><br>http://www.games.example/<font color=red>jlevelbuilder</font>.html<br>thank you!</td></tr>");
        htmlInfos.append("</table>");
        htmlInfos.append("</html>");
        final JLabel label;
        (label = new JLabel()).setText( htmlInfos.toString() );
        mainPanel.add( label );
        
        final JPanel buttonBar = new JPanel();
        buttonBar.setLayout(new BoxLayout( buttonBar, BoxLayout.LINE_AXIS));
        buttonBar.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        // Horizontal glue before the button takes up the spare width and pushes Close to the right
        // edge of the bar.
        buttonBar.add(Box.createHorizontalGlue());
        closeButton.addActionListener(new CloseAboutListener( window ) );
        buttonBar.add(closeButton);
        
        final Container contentPane = getContentPane();
        contentPane.add(mainPanel, BorderLayout.CENTER);
        contentPane.add(buttonBar, BorderLayout.PAGE_END);
        
        // pack applies the 520x300 preferred size before centring, because
        // setLocationRelativeTo(null) centres using the frame's current size; only then is it
        // shown.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        
        // Focus is requested after setVisible, since a component in a window that is not yet
        // showing cannot receive focus.
        closeButton.requestFocus();
        
    }
}
