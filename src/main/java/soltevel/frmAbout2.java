/*
 * Builds a non-resizable window that shows one long block of word-wrapped text inside a scroll
 * pane. The constructor lays the components out through initComponents and then moves the caret
 * back to the start. main opens one such window on the Swing event thread.
 */
package soltevel;

import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;

public class frmAbout2 extends JFrame {

    public frmAbout2() {
        initComponents();
        // This runs after initComponents because setText there can leave the caret at the end of
        // the text, which scrolls the view to the bottom. Putting the caret at 0 makes the window
        // open on the first lines.
        jTextArea1.setCaretPosition(0);
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();

        // Closing disposes this frame alone rather than exiting the program.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("About Soltevel");
        setLocationByPlatform(true);
        setResizable(false);

        // Columns and rows only seed the text area's own preferred size. The window's size comes
        // from the explicit scroll pane sizes in the layout below.
        jTextArea1.setColumns(20);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setText("Soltevel was written by Jordan Pike and is donationware, but not open source. You may freely distribute it so long as theres no charge made for it, other than cost of media and/or postage and packaging. \n\nIt was originally written in Microsoft's Visual basic 6 (windows only), between June 1999 and 2004, this Java version was developed from November 2006 onwards. \n\nAs Java has improved alot over the years, I decided to re-write Soltevel from scratch using the Java Language. This allows me to continue with its development and make it available to non-windows users, as the Java version currently runs on Windows, Linux, Apple Mac OSX, Solaris, FreeBSD and any other device capable of running Java 1.6 Applications.\n\nSoltevel uses the SGP4 calculation model, which is highly accurate, even when the keplerian elements are old. It will continue to be donationware until further notice, and you may use the full program without any restrictions forever, however, if after a few months or years of using it, you find it useful to you, you can either donate or buy merchandise off the web site, to show your gratitude. If you don't like it, then just delete it, don't complain about it :-)\n\nOne thing that may not be apparent, is that Soltevel is not made by some huge corporation giving away a freebie, it's just me, and a computer (running Ubuntu Linux!) and an internet connection, oh and lots of spare time.\n\nAlthough I wrote the program, I've used a few modules that various programmers have released to other programmers, so they can use them in their own programs. So, I'd like to mention them here, as they have saved me both time and effort in writing Soltevel, so deserve some credit:\n\nSGP4 Calculation Module:\nLee M. Carver, based on Dr R N Ashby's Original Code.\n\nGraphical Effects (Skin):\nVarious Developers in the 'Substance' development Team.\n\nSpeech Engine:\nFreeTTS - The 'Speech intergration group' at Sun Microsystems.\n\nAlso, a big thank you to various people on the Java and Java3D message boards for your assistance with the sometimes tricky 3D Engine. Finally a big thank you to all Soltevel users, especially those of you who have been using the 'classic' version since the beginning, who offererd many helpful suggestions and comments, so that I could mold Soltevel into a program that many people continue to use on a daily basis.\n\nEnjoy !\n\nJordan Pike\n");
        // Wraps at word boundaries instead of mid-word. With line wrap on, the text never needs a
        // horizontal scroll bar.
        jTextArea1.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextArea1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane fills the whole width, preferring 554 pixels and able to stretch up to
        // Short.MAX_VALUE.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE));
        // Vertically it prefers 426 pixels, followed by the standard container gap at the bottom
        // and no gap above.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE).addContainerGap()));

        // pack sizes the frame to those preferred sizes. Because setResizable(false) was called,
        // this is the size the user keeps.
        pack();
    }

    /**
     * Creates and shows the frame through invokeLater so the Swing components are built on the
     * event dispatch thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new frmAbout2().setVisible(true);
            }
        });
    }
    /**
     * Both fields stay null until initComponents assigns them, so the constructor must call it
     * before touching the text area.
     */
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
}
