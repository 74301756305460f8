/*
 * Shows the favourite satellites, the sun, the moon and the home location on a flat world map in a
 * separate rendering window, with a small control form beside it that gives details of one
 * selected satellite. The constructor builds the form and starts a render thread. That thread
 * reads the settings and builds the scene, then loops: each pass recomputes every favourite at the
 * current time, refreshes the selected satellite's labels, and on separate timers redraws the
 * next-pass label, moon, footprint and groundtrack before sleeping. The combo box and view buttons
 * run on the Swing event thread and reach the loop only through shared fields such as SelSat,
 * RedrawGroundTrack and SatTrackMode. The Sat button starts a second thread that keeps the camera
 * over the selected satellite until a view button or closing the form clears SatTrackMode. Closing
 * the form stops and joins the render thread before the scene and the map window are released.
 */
package soltevel;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

import javax.media.j3d.Shape3D;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

import soltevel.sgp.Pass;
import soltevel.sgp.PassFind;
import soltevel.sgp.PointInTime;
import soltevel.sgp.Satellite;
import soltevel.sgp.Sun;
import soltevel.sgp.Time;

public class frm2Dview extends JFrame {

    /**
     * Screen position of this form, read once after layout; the map window is opened 417 pixels to
     * its right.
     */
    private Point WinLocation;
    /**
     * Scene wrapper, created on the render thread; the view buttons, the tracker thread and the
     * close handler also use it, so they rely on the render thread having reached its creation.
     */
    private ScottsJava3D sj3d;
    /**
     * Number of favourites loaded at start-up; it sizes the name and shape arrays and bounds the
     * update loop in Render.
     */
    int FaveCount = 0;
    /**
     * Written on the event thread by the Sat button, the view buttons and the close handler, and
     * polled by the tracker thread, hence volatile; true while a tracker loop should keep running.
     */
    volatile boolean SatTrackMode = false;

    int SelSat = 0; //index of the sat that is the 3D viewer is currently trained upon and for which details will appear at top left of form
    /**
     * Copy of the selected favourite, taken each render pass right after its position at the
     * current time is computed. The labels, footprint, pass search and tracker read this copy
     * rather than FaveSats[SelSat], which the groundtrack code moves to future times.
     */
    Satellite SelSatellite;
    /**
     * Starts true so the first pass draws the track; the combo handler and the five-minute timer
     * set it, and the render loop clears it when it redraws.
     */
    boolean RedrawGroundTrack = true;
    /**
     * Groundtrack vertices, two per minute of track, reshaped into the line held by groundTrack.
     */
    Point3f[] myPoints;
    Shape3D groundTrack;
    /**
     * Footprint vertices; replaced as a whole by the array from Main.CalculateFootPrint at each
     * footprint refresh.
     */
    Point3f[] myFootprint;
    Shape3D footPrint;

    private CelestialCalc celest = new CelestialCalc();

    /**
     * True only until the end of the first render pass, so the sun labels, the in-range label and
     * the moon are all set on that pass without waiting for their timers.
     */
    private boolean StartUp = true;
    PointInTime LOS;
    /**
     * Catalogue number of the satellite to select first, from the settings; if it is empty, the
     * first favourite's number is used.
     */
    String PrimeSat = "";
    thLoop thOloop; //main loop
    private JButton BUTnc;
    private JButton BUTne;
    private JButton BUTnw;
    private JButton BUTsat;
    private JButton BUTsc;
    private JButton BUTse;
    private JButton BUTsw;
    private JButton BUTworld;
    private JComboBox cboSelSat;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JLabel lblSSalt;
    private JLabel lblSSaz;
    private JLabel lblSSel;
    private JLabel lblSSinRange;
    private JLabel lblSSlat;
    private JLabel lblSSlon;
    private JLabel lblSSrange;
    private JLabel lblSSvisibility;
    private JLabel lblStatus;
    private JLabel lblSunAz;
    private JLabel lblSunEl;
    /**
     * Static, so every instance of this form writes to the same text area; Render and the combo
     * handler fill it with the selected satellite's data.
     */
    public static javax.swing.JTextArea txtStatus;

    /** Creates new form frm2Dview */
    public frm2Dview() {
        // Must run first, because the colour choice below and the render thread both use the
        // components it creates.
        initComponents();

        WinLocation = this.getLocation();

        // Overrides the foreground colour set in initComponents: dark green for the light skin,
        // pale green otherwise.
        if (Main.LightSkin) {
            txtStatus.setForeground(new Color(0, 102, 0));
        } else {
            txtStatus.setForeground(new Color(153, 255, 153));
        }
        // The render thread is kept in th so the close handler can interrupt and join it, and
        // thOloop is kept so the handler can set its stop flag.
        thOloop = new thLoop();
        th = new Thread(thOloop); //sets up thread for the main render loop
        th.start();
    }

    /**
     * Body of the render thread: a one-time scene setup, then the update loop, which ends on
     * KillThread or on an interrupt during its sleep.
     */
    private class thLoop implements Runnable {

        /**
         * Set on the event thread by the close handler and read by the render thread, hence
         * volatile; the loop checks it only at the top of each pass.
         */
        private volatile boolean KillThread = false;

        thLoop() {
        }

        public void KillThisThread() {
            KillThread = true;
        }

        public void run() {
            Render();
        }

        private void Render() {

            java.sql.ResultSet rsData;
            PointInTime now;
            PointInTime pit;
            int GTL = 90; //default
            int UpdateSpeed;
            int s;
            int t;

            lblStatus.setText("Starting up..."); //for debugging

            // Placeholder times; both are reassigned from the clock at the start of every pass.
            now = new PointInTime(2007, 1, 1, 0, 0, 0, 0);
            pit = new PointInTime(2007, 1, 1, 0, 0, 0, 0);

            // A single settings row supplies every option read below; each read is wrapped so that
            // a missing or unreadable value keeps its default.
            rsData = Main.GetSettings();

            try {
                PrimeSat = rsData.getString("PrimeSat");
            } catch (SQLException ex) {
            }
            // getString can give null for an empty column, and compareTo is later called on
            // PrimeSat, so null becomes the empty string.
            if (PrimeSat == null) {
                PrimeSat = "";
            }


            // GTL is the groundtrack length in minutes. A value that fails to parse keeps 90, and
            // a stored 0 is also turned into 90; for example, a stored "120" gives 240 vertices
            // below.
            try {
                GTL = Integer.parseInt(rsData.getString("twoDgTrackLen"));
            } catch (Exception ex) {
            }
            if (GTL == 0) {
                GTL = 90;
            }

            myPoints = new Point3f[GTL * 2]; //two line points per minute of groundtrack
            // The 720 footprint slots only hold placeholder points until the first footprint
            // refresh replaces the array.
            myFootprint = new Point3f[720];

            Time.setSummerTime(false);

            sj3d = new ScottsJava3D();

            lblStatus.setText("Initialising 2D...");
            // If the universe cannot be set up, only the status text reports it, and setup carries
            // on.
            Boolean initialised = sj3d.initialiseUniverse();
            if (initialised == false) {
                lblStatus.setText("Error - Open GL/DirectX installed?");
            }

            String twoDmap;
            try {
                twoDmap = rsData.getString("twoDmap");
            } catch (SQLException ex) {
                twoDmap = "EarthMap1"; //default
            }

            object3D o3dEarth; //Earth
            object3D o3dSun;
            object3D o3dMoon;
            object3D o3dPlocation; //location user settings

            soltevel.sgp.Satellite sat;

            lblStatus.setText("Creating Earth...");
            // A null map name from the settings row falls back to the same default as a failed
            // read.
            if (twoDmap == null) {
                twoDmap = "EarthMap1"; //points to image name
            }
            o3dEarth = sj3d.createBox(360, 180, 1, twoDmap + ".jpg"); //flat earth map, 360 x 180 keeps the image aspect 2:1

            lblStatus.setText("Creating sun and moon...");
            o3dSun = sj3d.createSphere(10f, new Color3f(255.0f, 255.0f, 0.0f));
            o3dMoon = sj3d.createSphere(5f, new Color3f(255.0f, 255.0f, 255.0f));

            o3dPlocation = sj3d.createSphere(0.8f, new Color3f(255.0f, 0.0f, 0.0f)); //park 3D object in left field location will move later

            sj3d.createAmbientLight(7.68e8, 1f);

            sj3d.createPointLight(0, 0, 900, 100 * 50d);

            lblStatus.setText("Creating Satellites...");
            // The order of this array fixes each satellite's index: o3dSats[s] and the z tag in
            // the combo text both use s, and FaveSats itself is never reordered.
            Satellite[] FaveSats = Main.getFaves();

            FaveCount = FaveSats.length;
            String[] faves = new String[FaveCount]; //we need this as an array we to populate the fave sat combo
            sat3D[] o3dSats = new sat3D[FaveCount];

            for (s = 0; s <= FaveCount - 1; s++) { //create one 3D shape per favourite sat and park it in the left field
                sat = FaveSats[s];
                o3dSats[s] = sj3d.createSatellite(sat.satelliteName, 1f);
                // The combo text is the name, a run of spaces, then "z" with the fave index and
                // "y" with the catalogue number; the combo handler and the lookup below parse
                // these tags back out.
                faves[s] = new String(sat.satelliteName + "                                     z" + String.valueOf(s) + " y" + sat.catnr);
                // With no stored prime satellite, the first favourite becomes prime, so the check
                // just below also makes it SelSat 0.
                if (PrimeSat.compareTo("") == 0) {
                    PrimeSat = sat.catnr;
                }
                
// look for the selected sat in the favourites
                if (PrimeSat.compareTo(sat.catnr) == 0) {
                    SelSat = s;
                }
            }
            txtStatus.setText(Main.getSatData(PrimeSat));
            // Sorting lists the names alphabetically in the combo, so a combo position no longer
            // matches a fave index; only the z tag carries the fave index.
            java.util.Arrays.sort(faves);

            cboSelSat.setModel(new javax.swing.DefaultComboBoxModel(faves));

// look for the selected sat in the combo box

            String n = "";
            // Starts as SelSat and is replaced by the sorted position whose text after the last
            // "y" equals PrimeSat; if no entry matches, SelSat is used as the position as it
            // stands.
            int comboIdx = SelSat;
            for (int c = 0; c < cboSelSat.getModel().getSize(); c++) {
                n = cboSelSat.getItemAt(c).toString(); // get a fave list item..
                n = n.substring(n.lastIndexOf("y") + 1);
                if (n.compareTo(PrimeSat) == 0) {
                    comboIdx = c; //position of the prime sat in the sorted list
                }
            }
            // When this changes the selection, the combo listener runs; it reparses SelSat from
            // the z tag and asks for a groundtrack redraw.
            cboSelSat.setSelectedIndex(comboIdx); //select the prime sat in the combo

            lblStatus.setText("Creating Groundtrack...");
            for (s = 0; s < GTL * 2; s++) { //initial blank line becuase the groundtrack must have at least leat 2 elements
                myPoints[s] = new Point3f(s, 0f, 0f); //this line is going to be reshaped continually
            }

            groundTrack = sj3d.createLine(myPoints, new Color3f(1f, 1f, 0f)); //new line

            lblStatus.setText("Creating Footprint...");
            for (s = 0; s < 720; s++) { //initial blank line becuase the footprint must have at least leat 2 elements
                myFootprint[s] = new Point3f(s, 0f, 0f); //this line is going to be reshaped continually
            }

            footPrint = sj3d.createLine(myFootprint, new Color3f(1.0F, 0.5f, 0f)); //new line

            try {


                // All map positions are degrees times two: longitude ±180 spans x ±360 and
                // latitude ±90 spans y ±180. The marker and satellites sit at z 30 and the label
                // at z 10, between the map at z 0 and the camera at z 900.
                sj3d.setObjectPosition(o3dPlocation, Main.SSprimaryLocation.longitude * 2.0, Main.SSprimaryLocation.latitude * 2.0, 30.0);
                sj3d.createText(Main.SSprimaryLocation.theName.toString(), 20, new Color3f(1f, 1f, 0.5f), (float) Main.SSprimaryLocation.longitude * 2, (float) Main.SSprimaryLocation.latitude * 2, 10f);

            } catch (Exception ex) {
                //todo main location not set
            }

            lblStatus.setText("Starting Renderer...");
            sj3d.startRender();

            // The rendering canvas goes into its own window beside the control form;
            // formWindowClosing disposes that window.
            frame = new JFrame();
            frame.setTitle("Soltevel 2D View");
            frame.getContentPane().add(sj3d.mUniverse.getCanvas(), java.awt.BorderLayout.CENTER); // grab the 3D output window and appends it to the form

            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

            frame.setSize(720, 360);
            frame.setLocation(WinLocation.x + 417, WinLocation.y);
            frame.setVisible(true);

//---- set viewer position

            sj3d.setViewPosition(0.0, 0.0, 900.0, 0.0, 0.0, 0.0, 1);
            sj3d.setObjectPosition(o3dEarth, 0.0, 0.0, 0.0);

            Boolean UM = false;

            UpdateSpeed = 1000; //millisecs

            String vis = "";

            // UseMiles is read before the update period. A bad period therefore leaves the unit
            // choice intact, while a failed UseMiles read skips the period too and keeps 1000 ms.
            try {
                UM = rsData.getBoolean("UseMiles");
                UpdateSpeed = Integer.parseInt(rsData.getString("twoDupdate2"));
            } catch (Exception ex) {
            }

            //refresh timers
            Date AOSrefresh = Calendar.getInstance().getTime();
            // All four timers start at the current time. The sun, pass and moon blocks still run
            // on the first pass because StartUp is true, and the track is drawn because
            // RedrawGroundTrack starts true; the footprint waits for its first interval.
            Date Moonrefresh = Calendar.getInstance().getTime();
            Date Footprintrefresh = Calendar.getInstance().getTime();
            Date Groundtrackrefresh = Calendar.getInstance().getTime();
            lblStatus.setText("Starting main...");

            while (KillThread == false) { //continue until we encounter an interrupt
                try {

                    // Each pass takes the current time and sets pit GTL minutes ahead as the far
                    // end of the groundtrack; for example, 90 minutes adds 5400 seconds.
                    now = Time.getCurrentUniversalTime(Main.SSprimaryLocation.offsetUTC);
                    pit = now.clone();

                    pit.addSeconds(GTL * 60);
                    Main.SSprimaryLocation.CalculateSunPosition(now);

                    lblStatus.setText(" ");
                    // Every favourite is moved each pass, and the selected one is copied after its
                    // position is computed, so the copy holds values for now.
                    for (int x = 0; x <= FaveCount - 1; x++) { //for each favourite update its position
                        sat = FaveSats[x];
                        sat.CalculateSatellitePosition(Main.SSprimaryLocation, now);
                        if (x == SelSat) { //selected sat.. detailed stats
                            try {
                                SelSatellite = (Satellite) sat.clone(); //keep a copy of the selected sat
                            } catch (Exception ex) {
                                // If the copy fails, the error is logged and SelSatellite keeps
                                // the copy from an earlier pass.
                                Main.ErrorLog(ex);
                            }

                        }
                        sj3d.setSatellitePosition(o3dSats[x], sat.longitude * 2, sat.latitude * 2, 30.0);
                    }
                    //then update selected sat data on the form

                    lblSSlat.setText(Main.TransLat(SelSatellite.latitude));
                    lblSSlon.setText(Main.TransLon(SelSatellite.longitude));
                    lblSSaz.setText(Main.TransGeneric(SelSatellite.azimuth) + " deg");
                    lblSSel.setText(Main.TransGeneric(SelSatellite.elevation) + " deg");


                    // Range and altitude are shown either converted by Main.KMtoMiles when the
                    // miles setting is on, or as whole kilometres by truncation; for example,
                    // 408.9 becomes "408 km".
                    if (UM) { //display range and altitude
                        lblSSrange.setText(Main.KMtoMiles(SelSatellite.rangeKM, true) + " miles");
                        lblSSalt.setText(Main.KMtoMiles(SelSatellite.altitude, true) + " miles");
                    } else {
                        lblSSrange.setText(String.valueOf((int)SelSatellite.rangeKM) + " km");
                        lblSSalt.setText(String.valueOf((int)SelSatellite.altitude) + " km");
                    }

                    // visibility
                    if (SelSatellite.eclipsed == true) {
                        vis = "Eclipsed";
                    } else {
                        vis = "In Sunlight";
                        // Visibility is checked only for a sunlit satellite, so an eclipsed one
                        // always reads "Eclipsed".
                        if (SelSatellite.visible) {
                            vis = "Visible !";
                        }
                    }
                    lblSSvisibility.setText(vis);

                    // sun position at the primary location
                    if (StartUp || Main.TimeDiff(Calendar.getInstance().getTime(), AOSrefresh) > 60) {
                        // This check must come before the pass block below, which resets
                        // AOSrefresh. Both blocks share that timer, so on their 60 interval the
                        // sun labels refresh on the same pass as the in-range label.
                        Main.SSprimaryLocation.CalculateSunPosition(now);

                        lblSunAz.setText(Main.TransGeneric(Main.SSprimaryLocation.sunAzimuth, "0.0") + " deg");
                        lblSunEl.setText(Main.TransGeneric(Main.SSprimaryLocation.sunElevation, "0.0") + " deg");

                    }


                    //---------------------------------------
                    //---------SUN & MOON----------------
                    //----------------------------------
                    sj3d.setObjectPosition(o3dSun, Sun.longitude * 2, Sun.latitude * 2, 30.0); // set sun position

                    // This block also runs on any pass where RedrawGroundTrack is still set,
                    // because that flag is cleared only later in the same pass; a new combo choice
                    // therefore gets a fresh in-range label too.
                    if (RedrawGroundTrack || StartUp || Main.TimeDiff(Calendar.getInstance().getTime(), AOSrefresh) > 60) {

                        AOSrefresh = Calendar.getInstance().getTime();            // reset time

                        // Below the horizon, the first pass found in the next 86400 seconds (one
                        // day) from local now gives the next AOS and its peak elevation;
                        // AlwaysDown shows "Never".
                        if (SelSatellite.elevation < 0.0) { // sat is below horizon

                            soltevel.sgp.PassFind pf = new PassFind();
                            PointInTime StartPass = Time.getCurrentLocalTime();
                            PointInTime EndPass = StartPass.clone();
                            EndPass.addSeconds(86400);
                            pf.GetPasses(SelSatellite.catnr, 1, StartPass, EndPass);
                            Pass p = pf.Passes[0];
                            if (p.AlwaysDown) {
                                lblSSinRange.setText("Never");
                            } else {
                                lblSSinRange.setText("at " + Main.PITtoString(p.AOS) + " (EL:" + p.peakEL + ")");
                            }

                        } else { // sat is above horizon, find when it sets
                            soltevel.sgp.PassFind pf = new PassFind();
                            PointInTime StartPass = Time.getCurrentLocalTime();
                            // Above the horizon, the search window opens 4800 seconds (80 minutes)
                            // before now, so Passes[0] can be the pass already under way and give
                            // its LOS; AlwaysUp shows "Always".
                            StartPass.minusSeconds(4800);
                            PointInTime EndPass = StartPass.clone();
                            EndPass.addSeconds(86400);
                            pf.GetPasses(SelSatellite.catnr, 1, StartPass, EndPass);
                            Pass p = pf.Passes[0];
                            if (p.AlwaysUp) {
                                lblSSinRange.setText("Always");
                            } else {
                                lblSSinRange.setText("until " + Main.PITtoString(p.LOS));
                            }

                        }
                    }

                    // The moon is placed on the first pass and then only after 600 on its own
                    // timer. StartUp is cleared here, after the sun and pass blocks have used it
                    // on this pass.
                    if (StartUp || Main.TimeDiff(Calendar.getInstance().getTime(), Moonrefresh) > 600) {
                        Moonrefresh = Calendar.getInstance().getTime();

                        StartUp = false;

                        celest.GetMoonPosition();
                        sj3d.setObjectPosition(o3dMoon, celest.moonLon * 2, celest.moonLat * 2, 30.0);
                    }
                    // Display Footprint // every 2 sec or whatever
                    if (Main.TimeDiff(Calendar.getInstance().getTime(), Footprintrefresh) > 2) {
                        // Each refresh recomputes the footprint from the copy at now and reshapes
                        // the same line rather than creating a new one.
                        Footprintrefresh = Calendar.getInstance().getTime(); //reset time

                        myFootprint = Main.CalculateFootPrint(SelSatellite);
                        sj3d.reCreateLine(footPrint, myFootprint);
                    }

                    // ------------ Display GroundTrack --------------------
                    if (RedrawGroundTrack) {
                        // The track uses the live favourite, not the copy. Its position is
                        // recomputed for each minute from GTL-1 minutes ahead down to now, so it
                        // ends at the current position, and the next pass's update loop sets it
                        // back to now before anything reads it.
                        sat = FaveSats[SelSat];
                        RedrawGroundTrack = false;
                        float flon = 0f;
                        float flat = 0f;
                        float Diff = 0f;
                        // Holds one more column than the minute loop fills; the pairing loop reads
                        // index GTL, and the final vertex written after it covers that value.
                        float[][] tPoints = new float[2][GTL + 1]; //one lon/lat pair per minute of groundtrack
                        
                        // With GTL 90, s=0 holds the point 89 minutes ahead and s=89 holds now,
                        // because pit steps back 60 seconds before each calculation.
                        for (s = 0; s < GTL; s++) {  //one point per minute, stepping back from GTL minutes ahead towards now
                            pit.minusSeconds(60);
                            sat.CalculateSatellitePosition(Main.SSprimaryLocation, pit); // update position of the focused satellite
                            
                            flon = (float) (sat.longitude * 2);
                            flat = (float) (sat.latitude * 2);
                            
                            tPoints[0][s] = flon;
                            tPoints[1][s] = flat;
                           
                        }

                        sat = null;
                        s = 0;


                        t = 0;
                        // Each iteration fills two vertices, t and t+1, from track points s and
                        // s+1, because t is also advanced inside the body; for GTL 90, t starts at
                        // 0, 2, …, 178 and s ends at 90.
                        for (t = 0; t < (GTL * 2) - 1; t++) {
                            myPoints[t] = new Point3f(tPoints[0][s], tPoints[1][s], 30.0f);
                            t++;
                            s++;

                            // Diff is the x step between consecutive minutes, and a step beyond
                            // ±400 is treated as crossing the map edge. For example, 350 then -350
                            // gives -700, so vertex t+1 is pinned to x 360 at the new latitude
                            // instead of running across the map.
                            Diff = tPoints[0][s] - tPoints[0][s - 1];

                            // jump the gap when we go off the left / right hand side of the earth

                            if (Diff < -400f) {
                                myPoints[t] = new Point3f(360.0f, tPoints[1][s], 30.0f);
                            } else if (Diff > 400f) {
                                myPoints[t] = new Point3f(-360.0f, tPoints[1][s], 30.0f);
                            } else {
                                myPoints[t] = new Point3f(tPoints[0][s], tPoints[1][s], 30.0f);
                            }

                            

                        }

                        myPoints[(GTL * 2) - 1] = new Point3f(flon, flat, 30.0f); //last pt same as current sat position so no gap or shows right side to it
                        // The existing groundTrack shape is reshaped with the new vertices.
                        sj3d.reCreateLine(groundTrack, myPoints);

                    }

                    //Groundtrackrefresh
                    if (Main.TimeDiff(Calendar.getInstance().getTime(), Groundtrackrefresh) > 300) {   //five minute refresh
                        // This only sets the flag; the redraw happens on the next pass, since the
                        // track block has already run on this one.
                        Groundtrackrefresh = Calendar.getInstance().getTime(); //reset
                        RedrawGroundTrack = true;
                    }

                    //-------------------------
                    //------- render time ----
                    Thread.sleep(UpdateSpeed);
                } catch (InterruptedException e) {
                    break; //kill loop if we enounter an interrupt
                }
            } //end with the Kill Thread surounding the while loop
        } //end Render()
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        // Generated layout: each control is created, styled, wired to its handler through a
        // listener and placed at fixed pixel coordinates.
        BUTworld = new javax.swing.JButton();
        BUTnw = new javax.swing.JButton();
        BUTnc = new javax.swing.JButton();
        BUTne = new javax.swing.JButton();
        BUTsw = new javax.swing.JButton();
        BUTsc = new javax.swing.JButton();
        BUTse = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        BUTsat = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        cboSelSat = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblSSlat = new javax.swing.JLabel();
        lblSSlon = new javax.swing.JLabel();
        lblSSaz = new javax.swing.JLabel();
        lblSSel = new javax.swing.JLabel();
        lblSSinRange = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        lblSSrange = new javax.swing.JLabel();
        lblSSalt = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        lblStatus = new javax.swing.JLabel();
        lblSSvisibility = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        lblSunAz = new javax.swing.JLabel();
        lblSunEl = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtStatus = new javax.swing.JTextArea();

        // AbsoluteConstraints take x, y, width and height; a width or height of -1 uses the
        // component's preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("2D Control");
        setResizable(false);
        // formWindowClosing runs first, and then the DISPOSE_ON_CLOSE setting disposes this form.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        BUTworld.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
        BUTworld.setText("World");
        BUTworld.setToolTipText("View the whole world");
        // The view buttons listen for mouseClicked rather than for action events, so pressing a
        // focused button from the keyboard does not reach these handlers.
        BUTworld.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTworldMouseClicked(evt);
            }
        });

        getContentPane().add(BUTworld, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 63, 120, 20));

        BUTnw.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10)); // NOI18N
        BUTnw.setText("NW");
        // The six region buttons form a 3x2 grid: the north row at y 20, the south row at y 43,
        // and columns at x 0, 60 and 120.
        BUTnw.setToolTipText("Click on of these 6 area of the world");
        BUTnw.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTnwMouseClicked(evt);
            }
        });
        getContentPane().add(BUTnw, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 60, -1));

        BUTnc.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10)); // NOI18N
        BUTnc.setText("NC");
        BUTnc.setToolTipText("Click on of these 6 area of the world");
        BUTnc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTncMouseClicked(evt);
            }
        });
        getContentPane().add(BUTnc, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, 60, -1));

        BUTne.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10)); // NOI18N
        BUTne.setText("NE");
        BUTne.setToolTipText("Click on of these 6 area of the world");
        BUTne.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTneMouseClicked(evt);
            }
        });
        getContentPane().add(BUTne, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 60, -1));

        BUTsw.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10)); // NOI18N
        BUTsw.setText("SW");
        BUTsw.setToolTipText("Click on of these 6 area of the world");
        BUTsw.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTswMouseClicked(evt);
            }
        });
        getContentPane().add(BUTsw, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 43, 60, 20));

        BUTsc.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10)); // NOI18N
        BUTsc.setText("SC");
        BUTsc.setToolTipText("Click on of these 6 area of the world");
        BUTsc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTscMouseClicked(evt);
            }
        });
        getContentPane().add(BUTsc, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 43, 60, 20));

        BUTse.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10)); // NOI18N
        BUTse.setText("SE");
        BUTse.setToolTipText("Click on of these 6 area of the world");
        BUTse.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTseMouseClicked(evt);
            }
        });
        getContentPane().add(BUTse, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 43, 60, 20));

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("- View -");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 180, -1));

        BUTsat.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10)); // NOI18N
        BUTsat.setText("Sat");
        BUTsat.setToolTipText("Zooms and tracks the selected satellite");
        BUTsat.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTsatMouseClicked(evt);
            }
        });
        getContentPane().add(BUTsat, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 63, 60, 20));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("- Selected Satellite -");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 90, 180, -1));

        // A selection change delivers both a deselect and a select event, so the handler can run
        // twice per change; each run reads the current selection.
        cboSelSat.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboSelSatItemStateChanged(evt);
            }
        });
        getContentPane().add(cboSelSat, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 110, 180, -1));

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Latitude :");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 140, 70, -1));

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Longitude :");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 160, 70, -1));

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Azimuth :");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 180, 70, -1));

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Elevation :");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 200, 70, -1));

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("In Range :");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 280, 70, -1));

        lblSSlat.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSlat.setText("Please wait...");
        getContentPane().add(lblSSlat, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 140, 100, -1));

        lblSSlon.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSlon.setText("-");
        getContentPane().add(lblSSlon, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 160, 100, -1));

        lblSSaz.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSaz.setText("-");
        getContentPane().add(lblSSaz, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 180, 100, -1));

        lblSSel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSel.setText("-");
        getContentPane().add(lblSSel, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 200, 100, -1));

        lblSSinRange.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSinRange.setText("-");
        getContentPane().add(lblSSinRange, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 280, 100, -1));

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Altitude :");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 220, 70, -1));

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Range :");
        getContentPane().add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 240, 70, -1));

        lblSSrange.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSrange.setText("-");
        getContentPane().add(lblSSrange, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 240, 100, -1));

        lblSSalt.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSalt.setText("-");
        getContentPane().add(lblSSalt, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 220, 100, -1));

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Visibility :");
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 260, 70, -1));

        lblStatus.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblStatus.setText("xxx");
        // Shows setup progress from the render thread; each pass of the update loop blanks it.
        getContentPane().add(lblStatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 550, 180, -1));

        lblSSvisibility.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSvisibility.setText("-");
        getContentPane().add(lblSSvisibility, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 260, 100, -1));

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Sun El :");
        getContentPane().add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 320, 70, -1));

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Sun Az :");
        getContentPane().add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 300, 70, -1));

        lblSunAz.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSunAz.setText("-");
        getContentPane().add(lblSunAz, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 300, 100, -1));

        lblSunEl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSunEl.setText("-");
        getContentPane().add(lblSunEl, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 320, 100, -1));

        jScrollPane1.setBorder(null);
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        txtStatus.setColumns(20);
        txtStatus.setEditable(false);
        txtStatus.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10)); // NOI18N
        // The constructor overwrites this colour according to the skin setting.
        txtStatus.setForeground(new java.awt.Color(0, 102, 0));
        txtStatus.setLineWrap(true);
        txtStatus.setRows(5);
        txtStatus.setText("Satellite Data (beacons, uplink and downlinks) will appear here.");
        txtStatus.setWrapStyleWord(true);
        txtStatus.setCaretColor(new java.awt.Color(51, 255, 0));
        txtStatus.setDisabledTextColor(new java.awt.Color(51, 255, 0));
        txtStatus.setOpaque(false);
        jScrollPane1.setViewportView(txtStatus);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 340, 180, 210));

        // pack sizes the form to fit the absolutely placed components.
        pack();
    }// </editor-fold>//GEN-END:initComponents

private void cboSelSatItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cboSelSatItemStateChanged

    String FaveIdx;
    String NoradID;

    FaveIdx = cboSelSat.getSelectedItem().toString(); //display value: name, z<fave index>, y<catalogue number>
    // This takes the text from after "z" to one character before "y", dropping the space. For
    // example, "NAME   z3 y12345" gives "3" here and "12345" below. The tags are the last "z" and
    // "y", since the name before them may hold either letter.
    FaveIdx = FaveIdx.substring(FaveIdx.lastIndexOf("z") + 1, (FaveIdx.lastIndexOf("y") - 1));

    NoradID = cboSelSat.getSelectedItem().toString();

    // The catalogue number is everything after the last "y"; it fetches the data text shown in
    // txtStatus.
    NoradID = NoradID.substring(NoradID.lastIndexOf("y") + 1);
    txtStatus.setText(Main.getSatData(NoradID));
    // On its next pass the render loop copies this favourite into SelSatellite. Because
    // RedrawGroundTrack is set, that pass also redoes the in-range label and the track.
    SelSat = Integer.parseInt(FaveIdx);

    RedrawGroundTrack = true;

}//GEN-LAST:event_cboSelSatItemStateChanged

private void BUTsatMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_BUTsatMouseClicked
    // Already tracking: the running thread keeps the view on the sat.
    if (SatTrackMode) {
        return;
    }
    SatTrackMode = true;

    // A new tracker thread is started each time tracking begins. It is held only in a local
    // variable, so the th field used by the close handler stays the render thread.
    thSatTrack oST = new thSatTrack();
    Thread th = new Thread(oST); //sets up thread that keeps the view on the selected sat
    th.start();



}//GEN-LAST:event_BUTsatMouseClicked

    /**
     * Puts the camera 300 above the selected satellite and then follows it about once a second
     * until SatTrackMode is cleared.
     */
    private class thSatTrack implements Runnable { //thread that moves the view to follow the selected sat

        thSatTrack() { //constructor
        }

        public void run() {
            try {
                // Reads SelSatellite, which the render thread replaces each pass; the tracker
                // follows whichever copy is current when it looks.
                Double lon = SelSatellite.longitude;
                Double lat = SelSatellite.latitude;
                int oldSelSat = SelSat;

                // The view centre is kept within ±118 longitude and ±60 latitude before doubling;
                // for example, a satellite at 150°E puts the camera at x 236 instead of 300.
                if (lon < -118) {
                    lon = -118.0;
                }
                if (lon > 118) {
                    lon = 118.0;
                }
                if (lat > 60) {
                    lat = 60.0;
                }
                if (lat < -60) {
                    lat = -60.0;
                }

                // The first jump uses the boolean-flag form of setViewPosition, as the view
                // buttons do; the per-second follow below uses the int form.
                sj3d.setViewPosition(lon * 2, lat * 2, 300.0, lon * 2, lat * 2, 0.0, true);

                while (SatTrackMode == true) {



                    lon = SelSatellite.longitude;
                    lat = SelSatellite.latitude; //clamp view to the map edges

                    if (lon < -118) {
                        lon = -118.0;
                    }
                    if (lon > 118) {
                        lon = 118.0;
                    }
                    if (lat > 60) {
                        lat = 60.0;
                    }
                    if (lat < -60) {
                        lat = -60.0;
                    }

                    if (oldSelSat != SelSat) { //look for changes in selctedsat and jump to the new sat not scale back
                        oldSelSat = SelSat;
                        sj3d.setViewPosition(lon * 2, lat * 2, 300.0, lon * 2, lat * 2, 0.0, true);
                        // continue skips the sleep, so the next check comes at once. That check
                        // finds oldSelSat matching and falls through to the normal follow and
                        // sleep.
                        continue;
                    }



                    sj3d.setViewPosition(lon * 2, lat * 2, 300.0, lon * 2, lat * 2, 0.0, 1);

                    Thread.sleep(1000);

                }


            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

        }
    }

private void BUTseMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_BUTseMouseClicked
    // Each region button stops tracking and moves the camera to z 450 over a fixed point, with x
    // at -180, 0 or 180 and y at ±70. A running tracker stops at its next flag check, within about
    // a second.
    SatTrackMode = false;
    sj3d.setViewPosition(180.0, -70.0, 450.0, 180.0, -70.0, 0.0, true);
}//GEN-LAST:event_BUTseMouseClicked

private void BUTscMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_BUTscMouseClicked
    SatTrackMode = false;
    sj3d.setViewPosition(0.0, -70.0, 450.0, 0.0, -70.0, 0.0, true);

}//GEN-LAST:event_BUTscMouseClicked

private void BUTswMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_BUTswMouseClicked
    SatTrackMode = false;
    sj3d.setViewPosition(-180.0, -70.0, 450.0, -180.0, -70.0, 0.0, true);

}//GEN-LAST:event_BUTswMouseClicked

private void BUTneMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_BUTneMouseClicked
    SatTrackMode = false;
    sj3d.setViewPosition(180.0, 70.0, 450.0, 180.0, 70.0, 0.0, true);

}//GEN-LAST:event_BUTneMouseClicked

private void BUTncMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_BUTncMouseClicked
    SatTrackMode = false;
    sj3d.setViewPosition(0.0, 70.0, 450.0, 0.0, 70.0, 0.0, true);

}//GEN-LAST:event_BUTncMouseClicked

private void BUTworldMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_BUTworldMouseClicked
    SatTrackMode = false;
    // Returns to the start-up view: z 900 over the origin.
    sj3d.setViewPosition(0.0, 0.0, 900.0, 0.0, 0.0, 0.0, true);

}//GEN-LAST:event_BUTworldMouseClicked

private void BUTnwMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_BUTnwMouseClicked
    SatTrackMode = false;
    sj3d.setViewPosition(-180.0, 70.0, 450.0, -180.0, 70.0, 0.0, true);

}//GEN-LAST:event_BUTnwMouseClicked

private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    // The flag ends the loop at its next check, and the interrupt wakes the sleep, whose
    // InterruptedException breaks the loop at once.
    thOloop.KillThisThread();
    // Any tracker thread also stops at its next flag check.
    SatTrackMode = false;
    // The render thread is ended, setup and all, before its scene and window are released.
    th.interrupt();
    try {
        // Waits until Render has returned, so the scene is not cleaned up while the loop is still
        // using it.
        th.join();
    } catch (InterruptedException ex) {
    }
    celest = null;

    //Kill off objects

    sj3d.cleanUp();

    Thread.yield();
    // Disposes the map window that the render thread created; this form is disposed by its own
    // close operation after this handler returns.
    frame.dispose();
}//GEN-LAST:event_formWindowClosing

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Builds and shows the form on the Swing event thread; its constructor starts the render
        // thread.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new frm2Dview().setVisible(true);
            }
        });
    }
    /**
     * Map window created and shown by the render thread during setup.
     */
    private JFrame frame;
    /**
     * The render thread, started by the constructor and interrupted and joined by the close
     * handler.
     */
    private Thread th;
}
