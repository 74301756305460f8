/*
 * Collects a group name, a local file name and an optional URL, and on a click of its button
 * stores them as a new active row in the Groups table through Main.db. The click handler first
 * checks that the name and file name are not blank; if either is, it writes a hint into the status
 * area and stops. Otherwise it inserts the row, passes the group name to Keppies.UpdateKeps when a
 * URL was typed, refreshes the settings form's group list and closes. The rest builds and lays out
 * the labels, fields and explanatory text.
 */
package soltevel;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class frmAddGroup2 extends JFrame {

    public frmAddGroup2() {
        initComponents();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        txtGroupName = new JTextField();
        jLabel2 = new JLabel();
        txtLocalFileName = new JTextField();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jLabel3 = new JLabel();
        BUTadd = new JButton();
        jTextArea2 = new JTextArea();
        txtURL = new JTextField();
        txtStatus = new JTextArea();

        // Closing the form disposes only this window. Nothing is stored unless the button handler
        // ran past its checks.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Group Name :");

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Local File Name :");

        // The scroll pane is made borderless, transparent and free of scroll bars so the help text
        // inside it reads like a plain label under the file name field.
        jScrollPane1.setBorder(null);
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane1.setOpaque(false);

        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new Font("Arial", Font.PLAIN, 10)); // NOI18N
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setText("This should be the filename only, as all keplerian element files, must be stored in your home folder.");
        jTextArea1.setToolTipText("Your home folder is in Documents and Settings on Windows");
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setOpaque(false);
        jScrollPane1.setViewportView(jTextArea1);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("URL :");

        BUTadd.setText("Add this group");
        // Only mouse clicks reach the handler; a MouseAdapter receives no event when the button is
        // pressed from the keyboard.
        BUTadd.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                BUTaddMouseClicked(evt);
            }
        });

        // A second uneditable help text, placed straight into the layout without a scroll pane.
        jTextArea2.setColumns(20);
        jTextArea2.setEditable(false);
        jTextArea2.setFont(new Font("Arial", Font.PLAIN, 10)); // NOI18N
        jTextArea2.setLineWrap(true);
        jTextArea2.setRows(5);
        jTextArea2.setText("Leave this blank if the Local file is one that you update yourself, and not via the internet, other wise, type in the full URL of the keplerian element file.");
        jTextArea2.setWrapStyleWord(true);
        jTextArea2.setOpaque(false);

        // Starts empty and is written only by the click handler's validation messages.
        txtStatus.setColumns(20);
        txtStatus.setEditable(false);
        txtStatus.setFont(new Font("Arial", Font.PLAIN, 10)); // NOI18N
        txtStatus.setLineWrap(true);
        txtStatus.setRows(5);
        txtStatus.setToolTipText("Your home folder is in Documents and Settings on Windows");
        txtStatus.setWrapStyleWord(true);
        txtStatus.setOpaque(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels are fixed at 113 pixels and the name and URL fields at 243. The 117-pixel gap
        // indents the help text so it starts under the fields, and the status area spans 360
        // pixels after a 6-pixel gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, layout.createSequentialGroup().add(jLabel1, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(txtGroupName, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)).add(GroupLayout.LEADING, layout.createSequentialGroup().add(jLabel2, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(txtLocalFileName)).add(GroupLayout.LEADING, layout.createSequentialGroup().add(117, 117, 117).add(jScrollPane1)).add(GroupLayout.LEADING, layout.createSequentialGroup().add(jLabel3, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, BUTadd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, jTextArea2).add(GroupLayout.LEADING, txtURL, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE))).add(layout.createSequentialGroup().addPreferredGap(LayoutStyle.RELATED, 6, GroupLayout.PREFERRED_SIZE).add(txtStatus, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Rows run top to bottom as name, file name, a 48-pixel help block, a 7-pixel gap, URL,
        // its help text, the button, a 10-pixel gap and a 30-pixel status area. Each label shares
        // a baseline with its field.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel1).add(txtGroupName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(txtLocalFileName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE).add(7, 7, 7).add(layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel3).add(txtURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jTextArea2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(BUTadd).add(10, 10, 10).add(txtStatus, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        pack();
    }

    /**
     * Validation stops at the first blank required field and leaves the form open so it can be
     * corrected. Text is trimmed first, so a name of only spaces counts as blank, since compareTo
     * with "" is zero only for empty text.
     */
    private void BUTaddMouseClicked(MouseEvent evt) {
        if (txtGroupName.getText().trim().compareTo("") == 0) {
            txtStatus.setText("Please fill in the Group name - it can be anything you like");
            return;
        }
        if (txtLocalFileName.getText().trim().compareTo("") == 0) {
            txtStatus.setText("Please fill in the local filename Eg. myfile.txt");
            return;
        }
        // Single quotes are doubled so the values stay inside their SQL string literals
        Main.db.SetSQL("INSERT INTO Groups (GroupName,LocalFilename,URL,IsActive) VALUES('" + txtGroupName.getText().trim().replace("'", "''") + "','" + txtLocalFileName.getText().trim().replace("'", "''") + "'," + "'" + txtURL.getText().trim().replace("'", "''") + "',1)");
        // SetSQL logs and swallows any SQLException, so these steps run even if the insert failed.
        // compareTo against "" returns the text's length, so this test holds for any non-empty URL
        // field, e.g. "ab" gives 2.
        if (txtURL.getText().compareTo("") > 0) {
            // This runs only after the INSERT, so the group row already exists when UpdateKeps
            // receives the same trimmed name used in it.
            Keppies kep = new Keppies();
            kep.UpdateKeps(txtGroupName.getText().trim());
        }
        // Called after the insert, so any read of the Groups table it makes includes the new row.
        frmSettings.RefreshGroupsList();
        // Reached only when both required fields were filled; the form then closes itself.
        dispose();
    }

    /**
     * Opens this form on its own, on the event dispatch thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new frmAddGroup2().setVisible(true);
            }
        });
    }
    /**
     * All fields are assigned in initComponents. The handler reads the three text fields and
     * writes only txtStatus.
     */
    private JButton BUTadd;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JTextArea jTextArea2;
    private JTextField txtGroupName;
    private JTextField txtLocalFileName;
    private JTextArea txtStatus;
    private JTextField txtURL;
}
