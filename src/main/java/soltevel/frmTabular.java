/*
 * A window that shows a live table of the favourite satellites, refreshed about once a second,
 * with the primary location's name, latitude, longitude and the UTC and local clocks above it. The
 * constructor builds the components, recolours the labels for the current skin and starts a
 * background runnable. That runnable builds an eight-column model, reads the favourite indexes
 * from Main and then loops: each pass takes one time value and, on the event thread, updates the
 * clocks, recomputes the sun position and recomputes and writes every satellite row. Closing the
 * window sets a volatile flag that the loop checks after each one-second sleep.
 */
package soltevel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import soltevel.sgp.PointInTime;
import soltevel.sgp.Satellite;
import soltevel.sgp.SatelliteFactory;
import soltevel.sgp.Time;

/**
 * The Tabular Display form shows real-time data for real-time faves.
 */
public class frmTabular extends javax.swing.JFrame {
    /**
     * Number of favourite satellites and so of table rows; the worker sets it before it queues the
     * event-thread tasks that read it.
     */
    int FaveCount=0;
    /**
     * The running worker, kept so formWindowClosing can ask it to stop; the Thread object itself
     * is not kept.
     */
    thUpdateTabList oTh;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JLabel lblLatitude;
    private JLabel lblLocal;
    private JLabel lblLocationName;
    private JLabel lblLongitude;
    private JLabel lblUTC;

    /**
     * Default constructor for the form frmTabular.
     */
    public frmTabular() {
        initComponents();
        // These colours replace the ones set in initComponents: dark green on the light skin, pale
        // green otherwise.
        if (Main.LightSkin){
            jLabel1.setForeground(new java.awt.Color(0, 102, 0));
            jLabel2.setForeground(new java.awt.Color(0, 102, 0));
            jLabel3.setForeground(new java.awt.Color(0, 102, 0));
            jLabel4.setForeground(new java.awt.Color(0, 102, 0));
            lblLocationName.setForeground(new java.awt.Color(0, 102, 0));
            lblLatitude.setForeground(new java.awt.Color(0, 102, 0));
            lblLongitude.setForeground(new java.awt.Color(0, 102, 0));
            lblUTC.setForeground(new java.awt.Color(0, 102, 0));
            lblLocal.setForeground(new java.awt.Color(0, 102, 0));
            jLabel5.setForeground(new java.awt.Color(0, 102, 0));
        }else{
            jLabel1.setForeground(new java.awt.Color(153, 255, 153));
            jLabel2.setForeground(new java.awt.Color(153, 255, 153));
            jLabel3.setForeground(new java.awt.Color(153, 255, 153));
            jLabel4.setForeground(new java.awt.Color(153, 255, 153));
            lblLocationName.setForeground(new java.awt.Color(153, 255, 153));
            lblLatitude.setForeground(new java.awt.Color(153, 255, 153));
            lblLongitude.setForeground(new java.awt.Color(153, 255, 153));
            lblUTC.setForeground(new java.awt.Color(153, 255, 153));
            lblLocal.setForeground(new java.awt.Color(153, 255, 153));
            jLabel5.setForeground(new java.awt.Color(153, 255, 153));
        }

        // This thread updates the table as satellites change in position.
        oTh = new thUpdateTabList();
        // Started last, after initComponents, because the worker's queued tasks touch jTable1 and
        // the labels.
        Thread th = new Thread(oTh);
        th.start();

    }


    /**
     * This thread class updates the tracking list with information
    pertaining to the selected satellites.
     */
    private class thUpdateTabList implements Runnable {
        /**
         * Volatile because it is set on the event thread by the window-closing handler and read by
         * the worker loop.
         */
        private volatile boolean KillThread = false;
        thUpdateTabList() {
        }


        /**
         * Instructs the thread to kill itself.
         */
        public void KillThisThread() {
            // Only sets the flag and does not interrupt the thread, so the loop ends at its next
            // check, up to about one sleep later.
            KillThread = true;
        }


        /**
         * Begins thread execution by occasionally repopulating tracking
        list with up-to-date information on selected satellites.
         */
        public void run() {
            
            // Turns off the summer-time setting of Time before the loop reads any time from it.
            Time.setSummerTime(false);
            //We start by initializing an empty table with its columns.
            DefaultTableModel model = new DefaultTableModel();
            // Eight columns, indexes 0 to 7; the width settings and every setValueAt below depend
            // on this order.
            model.addColumn("Satellite");
            model.addColumn("Latitude");
            model.addColumn("Longitude");
            model.addColumn("Altitude");
            model.addColumn("Azimuth");
            model.addColumn("Elevation");
            // If reading UseMiles throws, the exception is printed, UM stays false and ranges are
            // shown in km.
            ResultSet rs = Main.GetSettings();
            boolean UM=false;
            try{ UM = rs.getBoolean("UseMiles"); }catch(SQLException ex){ex.printStackTrace();}
            // The header chosen here must agree with the conversion applied when the range cell is
            // filled.
            if(UM){
                model.addColumn("Range (miles)");
            }else{
                model.addColumn("Range (km)");
            }
            model.addColumn("Visibility");
            // The model is installed before the widths are set, because setModel rebuilds the
            // column model and would discard widths set earlier. The table and labels are changed
            // on the event thread only.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
            jTable1.setModel(model);
            jTable1.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
            TableColumn column = null;
            // Only the name column (0) and visibility column (7) get no maximum, so with
            // AUTO_RESIZE_ALL_COLUMNS they take up the extra width; latitude and longitude are
            // held at exactly 100 pixels.
            column = jTable1.getColumnModel().getColumn(0);
            column.setMinWidth(100);
            column = jTable1.getColumnModel().getColumn(1);
            column.setMaxWidth(100);
            column.setMinWidth(100);
            column = jTable1.getColumnModel().getColumn(2);
            column.setMaxWidth(100);
            column.setMinWidth(100);
            column = jTable1.getColumnModel().getColumn(3);
            column.setMaxWidth(80);
            column = jTable1.getColumnModel().getColumn(4);
            column.setMaxWidth(80);
            column = jTable1.getColumnModel().getColumn(5);
            column.setMaxWidth(80);
            column = jTable1.getColumnModel().getColumn(6);
            column.setMaxWidth(90);
            column.setMinWidth(85);
            column = jTable1.getColumnModel().getColumn(7);
            column.setMinWidth(120);
                }
            });
            String FaveIndexes = Main.GetFavesIndexes(Main.SSsf);
            // Indexes arrive as one string separated by "z", e.g. "3z17z42" gives {"3","17","42"}
            // and three rows; an empty string still splits into one empty element, so the empty
            // case is tested on the string.
            String[] idxs = FaveIndexes.split("z");

            //Add as many rows as there are Faves
            FaveCount = FaveIndexes.isEmpty() ? 0 : idxs.length;
            // With no favourites the thread ends here, before the task that sets the location
            // labels is queued, so the table keeps only its headers and the labels keep their
            // placeholder text.
            if(FaveCount==0){
                this.KillThisThread();
                return;
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
            // Creates empty rows so setValueAt can address them by index; this task is queued
            // after the one that installs the model, so the event queue runs them in that order.
            model.setRowCount(FaveCount);

            //Show information about the primary location
            lblLocationName.setText(Main.SSprimaryLocation.theName);
            lblLatitude.setText(Main.TransLat(Main.SSprimaryLocation.latitude));
            lblLongitude.setText(Main.TransLon(Main.SSprimaryLocation.longitude));
                }
            });
            // Final copy of UM so the anonymous runnable below can read it.
            final boolean UseMiles = UM;
            try {
                for(;;){
                    // One time value per pass, taken with the location's UTC offset, so the sun
                    // and all satellites in that pass are computed for the same moment.
                    PointInTime now = Time.getCurrentUniversalTime(Main.SSprimaryLocation.offsetUTC);
                    // invokeAndWait blocks the worker until the pass is done, so passes never pile
                    // up on the event queue; an exception thrown inside comes back wrapped and
                    // ends the loop through the outer catch.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {

                    //Show information about UTC and local time
                    lblUTC.setText(Main.GetDateTime("HH:mm:ss",true));
                    lblLocal.setText(Main.GetDateTime("HH:mm:ss"));

                    // Recalculate the sun position for the current time
                    Main.SSprimaryLocation.CalculateSunPosition(now);
                        String vis="";
                        //repopulate values in table
                        for (int x=0; x<=FaveCount-1; x++) {
                            // A non-numeric entry makes parseInt throw, which stops the whole
                            // refresh loop; the number is a position in
                            // SatelliteFactory.satelites.
                            int idx = Integer.parseInt(idxs[x]);
                            Satellite sat = SatelliteFactory.satelites.get(idx);
                            // Computed relative to the primary location at the shared time, after
                            // which the satellite's fields are read to fill the row.
                            sat.CalculateSatellitePosition(Main.SSprimaryLocation, now);
                            // Formats with two decimals and at least one integer digit, e.g.
                            // 408.1234 becomes "408.12" and 0.5 becomes "0.50".
                            java.text.NumberFormat formatter = new java.text.DecimalFormat("##0.00");
                            model.setValueAt(sat.satelliteName.trim(), x, 0);
                            model.setValueAt(Main.TransLat(sat.latitude), x, 1);
                            model.setValueAt(Main.TransLon(sat.longitude), x, 2);
                            model.setValueAt(formatter.format(sat.altitude), x, 3);
                            model.setValueAt(formatter.format(sat.azimuth), x, 4);
                            model.setValueAt(formatter.format(sat.elevation), x, 5);
                            if(UseMiles){
                                model.setValueAt(formatter.format(Main.KMtoMiles(sat.rangeKM)), x, 6);
                            }else{
                                model.setValueAt(formatter.format(sat.rangeKM), x, 6);
                            }
                            // An eclipsed satellite shows "Eclipsed" whatever its visible flag;
                            // otherwise the text is "In Sunlight (visible)" or "In Sunlight (not
                            // visible)".
                            if (sat.eclipsed){
                                vis = "Eclipsed";
                            }else{
                                vis = "In Sunlight";
                                if (sat.visible){
                                    vis = vis + " (visible)";
                                }else{
                                    vis = vis + " (not visible)";
                                }
                            }
                            model.setValueAt(vis, x, 7);


                        }
                        }
                    });
                    // Runs on the worker thread, outside the event-thread pass, and only when
                    // now.se is 0.
                    if (now.se == 0){
                        Main.SSprimaryLocation.CalculateSunPosition(now);
                    }
                    try {
                        // The one-second pause sets the refresh rate; an interrupt is only
                        // printed, and the loop still goes on to the flag check.
                        Thread.currentThread().sleep(1000);//sleep for 1000 ms
                    }catch(InterruptedException ex){
                        ex.printStackTrace();
                    }
                    // Checked after the sleep, so after the window closes one more pass may still
                    // run before the loop ends.
                    if(KillThread){break;}
                }
            }catch(Exception ex){
                // Any exception in the loop is handed to Main.ErrorLog and ends the thread,
                // leaving the table showing its last values.
                Main.ErrorLog(ex);
            }
        }
    }



    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        lblLocationName = new JLabel();
        lblLatitude = new JLabel();
        lblLongitude = new JLabel();
        lblUTC = new JLabel();
        lblLocal = new JLabel();
        jLabel5 = new JLabel();

        // Disposes only this window; the window listener below stops the worker when it closes.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Soltevel - Tabular View");
        setLocationByPlatform(true);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // AbsoluteLayout places each component at fixed pixel coordinates given by its
        // AbsoluteConstraints (x, y, width, height; -1 means preferred size).
        getContentPane().setLayout(new AbsoluteLayout());

        jScrollPane1.setBorder(null);
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setOpaque(false);

        jTable1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        jTable1.setOpaque(false);
        jScrollPane1.setViewportView(jTable1);

        // The table fills the area below the label row, 770 by 410 pixels starting at (10, 30).
        getContentPane().add(jScrollPane1, new AbsoluteConstraints(10, 30, 770, 410));

        // These generated colours are overwritten by the constructor right after this method
        // returns.
        jLabel1.setForeground(new java.awt.Color(153, 255, 102));
        jLabel1.setText("Latitude :");
        getContentPane().add(jLabel1, new AbsoluteConstraints(210, 10, -1, -1));

        jLabel2.setForeground(new java.awt.Color(153, 255, 102));
        jLabel2.setText("Longitude :");
        getContentPane().add(jLabel2, new AbsoluteConstraints(360, 10, -1, -1));

        jLabel3.setForeground(new java.awt.Color(153, 255, 102));
        jLabel3.setText("Name :");
        getContentPane().add(jLabel3, new AbsoluteConstraints(10, 10, -1, -1));

        jLabel4.setForeground(new java.awt.Color(153, 255, 102));
        jLabel4.setText("UTC :");
        getContentPane().add(jLabel4, new AbsoluteConstraints(530, 10, -1, -1));

        lblLocationName.setForeground(new java.awt.Color(153, 255, 102));
        // Placeholder text, shown until the worker's first update replaces it.
        lblLocationName.setText("xyz");
        getContentPane().add(lblLocationName, new AbsoluteConstraints(60, 10, 150, -1));

        lblLatitude.setForeground(new java.awt.Color(153, 255, 102));
        lblLatitude.setText("0.00");
        getContentPane().add(lblLatitude, new AbsoluteConstraints(270, 10, 80, -1));

        lblLongitude.setForeground(new java.awt.Color(153, 255, 102));
        lblLongitude.setText("0.00");
        getContentPane().add(lblLongitude, new AbsoluteConstraints(430, 10, 90, -1));

        lblUTC.setForeground(new java.awt.Color(153, 255, 102));
        lblUTC.setText("00:00");
        getContentPane().add(lblUTC, new AbsoluteConstraints(560, 10, 70, -1));

        lblLocal.setForeground(new java.awt.Color(153, 255, 102));
        lblLocal.setText("00:00");
        getContentPane().add(lblLocal, new AbsoluteConstraints(690, 10, 90, -1));

        jLabel5.setForeground(new java.awt.Color(153, 255, 102));
        jLabel5.setText("Local:");
        getContentPane().add(jLabel5, new AbsoluteConstraints(650, 10, -1, -1));

        java.awt.Dimension screenSize =
        java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 788 by 478 window on the screen, e.g. a 1920 by 1080 screen gives x =
        // (1920-788)/2 = 566 and y = (1080-478)/2 = 301.
        setBounds((screenSize.width-788)/2, (screenSize.height-478)/2, 788, 478);
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        try{
            // Stops the refresh loop at its next check instead of killing the thread; any
            // exception here is ignored.
            oTh.KillThisThread();
        }catch(Exception ex){
        //this thread may have already been destroyed
        }
    }//GEN-LAST:event_formWindowClosing

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Queues an empty task, so running this class by itself opens no window.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
            }
        });
    }

}
