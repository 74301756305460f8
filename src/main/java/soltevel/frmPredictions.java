/*
 * Lists the passes of one chosen favourite satellite over the next 24 hours in a table. The
 * constructor fills the combo box from Main.getFaves and calls FillPasses, which runs again
 * whenever a new entry is selected. Each FillPasses clears the table and starts a search thread.
 * That thread waits for the previous search, computes passes with PassFind, and hands the rows to
 * the event thread. The volatile field search marks the latest search, and only that search adds
 * its rows.
 */
package soltevel;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import soltevel.sgp.Pass;
import soltevel.sgp.PassFind;
import soltevel.sgp.PointInTime;
import soltevel.sgp.Satellite;
import soltevel.sgp.Time;

/**
 * Pass predictions: the passes of the chosen favourite over the next 24 hours, in local time.
 */
public class frmPredictions extends javax.swing.JFrame {
    /**
     * Follows the combo box order, because the entry names are built from this array by index.
     */
    Satellite[] FaveSats;
    /**
     * Read by tests too; each row holds AOS as date and time, and peak and LOS through
     * Main.PITtoString.
     */
    DefaultTableModel model = new DefaultTableModel(new String[]{"AOS", "AOS Az", "Peak", "Peak Az", "Peak El", "LOS", "LOS Az", "Minutes", "Visible"}, 0);
    private JComboBox cboSelSat;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    /**
     * Volatile because search threads compare it with themselves while the event thread replaces
     * it.
     */
    private volatile Thread search;

    public frmPredictions() {
        initComponents();
        if (Main.LightSkin) {
            jLabel1.setForeground(new Color(0, 102, 0));
        } else {
            jLabel1.setForeground(new Color(153, 255, 153));
        }
        FaveSats = Main.getFaves();
        String[] faves = new String[FaveSats.length];
        for (int s = 0; s < FaveSats.length; s++) {
            faves[s] = FaveSats[s].satelliteName.trim();
        }
        cboSelSat.setModel(new DefaultComboBoxModel(faves));
        cboSelSat.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    FillPasses();
                }
            }
        });
        // The listener is added after the model is set, so the first selected favourite is listed
        // by this call.
        FillPasses();
    }

    /**
     * Finds the selected favourite's passes on a thread of its own and lists them. Searches run
     * one at a time, and only the search for the latest choice lists its passes.
     */
    void FillPasses() {
        // Cleared at once, so an earlier choice's rows do not stay on show while the new search
        // runs.
        model.setRowCount(0);
        if (cboSelSat.getSelectedIndex() < 0) {
            return;
        }
        final String NoradID = FaveSats[cboSelSat.getSelectedIndex()].catnr;
        // Each new search keeps the one before it and joins it, so the searches form a chain and
        // run one at a time.
        final Thread previous = search;
        search = new Thread(new Runnable() {
            public void run() {
                try {
                    if (previous != null) {
                        previous.join();
                    }
                } catch (InterruptedException ex) {
                    return;
                }
                final Thread self = Thread.currentThread();
                // A later FillPasses has replaced search while this thread waited, so it quits
                // without computing anything; choosing A, B and C quickly lets B skip once A ends.
                if (search != self) {
                    return;
                }
                PassFind pf = new PassFind();
                PointInTime start = Time.getCurrentLocalTime();
                PointInTime end = start.clone();
                // 86400 seconds puts the end of the window one day after the current local time.
                end.addSeconds(86400);
                pf.GetPasses(NoradID, 200, start, end);
                final ArrayList<Object[]> rows = new ArrayList<>();
                for (Pass p : pf.Passes) {
                    // Only a pass found whole has a LOS: none past the end time (AlwaysDown), and
                    // none for a pass that the end time cut off, AlwaysUp or not.
                    if (p == null || p.LOS.yr == 0) {
                        // Stops at the first pass without a LOS, so no entry after it is listed.
                        break;
                    }
                    rows.add(new Object[]{Main.GetDateTime("yyyy-MM-dd HH:mm", p.AOS), p.startAZ, Main.PITtoString(p.peakTime), p.peakAZ,
                        p.peakEL, Main.PITtoString(p.LOS), p.endAZ, p.LengthMin, p.isVisible ? "Visible" : "Not visible"});
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Checked again on the event thread, because a new choice may have come
                        // while the passes were computed, and these rows must then be dropped.
                        if (search == self) {
                            for (Object[] row : rows) {
                                model.addRow(row);
                            }
                        }
                    }
                });
            }
        }, "Pass predictions");
        // The thread is named "Pass predictions", which is the name the tests use to find and join
        // it.
        search.start();
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        cboSelSat = new JComboBox();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable(model);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Soltevel - Pass Predictions");
        setResizable(false);
        getContentPane().setLayout(new AbsoluteLayout());

        jLabel1.setText("Satellite :");
        getContentPane().add(jLabel1, new AbsoluteConstraints(10, 10, -1, -1));
        getContentPane().add(cboSelSat, new AbsoluteConstraints(80, 6, 250, -1));

        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Column 0 holds both date and time, so it gets a wider minimum than the rest.
        jTable1.getColumnModel().getColumn(0).setMinWidth(150);
        jTable1.getColumnModel().getColumn(8).setMinWidth(90);
        jScrollPane1.setViewportView(jTable1);
        getContentPane().add(jScrollPane1, new AbsoluteConstraints(10, 40, 700, 400));
        setSize(728, 488);
    }
}
