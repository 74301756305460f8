/*
 * Shows the favourite satellites, the Sun, the Moon and the primary location around a textured
 * Earth in a separate 3D window, controlled from this small form. The constructor starts two
 * threads. thLoop builds the scene, then each UpdateSpeed milliseconds it recomputes positions,
 * refreshes the labels, footprint, ground track and next-pass text. thViewMode moves the camera
 * every few milliseconds according to the chosen view mode. Both threads, the sliders and the
 * combo handlers share the camera fields cLat/cLon/cAlt, the look-at fields, SelSat and
 * RedrawGroundTrack. Closing the form stops and joins both threads before the 3D resources are
 * released and the canvas frame is disposed.
 */
package soltevel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.media.j3d.PointLight;
import javax.media.j3d.Shape3D;
import javax.swing.JFrame;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

import soltevel.sgp.Pass;
import soltevel.sgp.PassFind;
import soltevel.sgp.PointInTime;
import soltevel.sgp.Satellite;
import soltevel.sgp.Sun;
import soltevel.sgp.Time;

/**
 * Control form for the 3D view; the 3D canvas lives in its own JFrame, created by the render
 * thread and placed to the right of this form.
 */
public class frm3Dview extends javax.swing.JFrame {
    /**
     * Captured right after initComponents, so the 3D frame opens beside where this form started,
     * not where it is later dragged.
     */
    private Point WinLocation;
    private JFrame frame;
    private ScottsJava3D scottsJ3d;
    /**
     * Number of favourite satellites, and so the length of FaveSats and of the 3D satellite array
     * built in Render.
     */
    int FaveCount=0;
    /**
     * Index into the FaveSats array of the satellite being followed, not a position in the sorted
     * combo list. It is written by Render at start-up and by cboSelSatItemStateChanged, and read
     * every tick by the render loop.
     */
    int SelSat=0;
    /**
     * Snapshot clone of FaveSats[SelSat], taken each tick. The labels, footprint, pass search,
     * look-at target and Orbital Mode read this copy rather than the shared array entry.
     */
    Satellite SelSatellite;
    
    /**
     * Ground-track vertices, sized GTL*2 in Render and filled in pairs of positions one minute
     * apart.
     */
    Point3f[] myPoints;
    Shape3D groundTrack;
    /**
     * Footprint vertices; starts as 720 placeholder points and is then replaced by the array
     * Main.CalculateFootPrint returns.
     */
    Point3f[] myFootprint;
    Shape3D footPrint; 
      
    private CelestialCalc celest=new CelestialCalc();
    /**
     * True until the first pass through the Moon block, so the sun labels, the in-range text and
     * the Moon all get computed on the first tick without waiting for their timers.
     */
    private boolean StartUp=true;
    /**
     * Catalogue number of the primary satellite, read from Settings. When empty, Render adopts the
     * first favourite.
     */
    String PrimeSat="";
    /**
     * Set by the combo handler and every 300 TimeDiff units. The render loop clears it after
     * rebuilding the ground track, and it also forces a fresh pass prediction.
     */
    private boolean RedrawGroundTrack=true;
    thLoop thOloop;
    thViewMode thOviewmode;
    Thread th,th2;
    //View Position
    double cLat,cLon,cAlt;
    //Look at Position
    double lLat=0,lLon=0,lAlt=-6738;
    /**
     * Name of the current look-at target, copied from cboLookAt each tick; "Earth" and "Satellite"
     * are the only values the loop acts on.
     */
    String Lookat="Earth";
    
    /**
     * Builds the form, colours the text area for the current skin, marks DT3D as 'NO' in Settings
     * and starts both worker threads. The render thread later sets DT3D to the current date once
     * its main loop begins.
     */
    public frm3Dview() {
        initComponents();
        WinLocation=getLocation();

        if (Main.LightSkin) {
            txtStatus.setForeground(new Color(0,102,0));//Dark green
        } else {
            txtStatus.setForeground(new Color(153,255,153));
        }
        Main.db.SetSQL("UPDATE Settings SET DT3D='NO'");
        //Start main 3D loop
        thOloop=new thLoop();
        th=new Thread(thOloop);
        th.start();
        //Start view mode thread
        thOviewmode=new thViewMode();
        th2=new Thread(thOviewmode);
        th2.start();

    }
    
    /**
     * Render thread: one-time scene set-up followed by the update loop. It stops when KillThread
     * is set or its sleep is interrupted.
     */
    private class thLoop implements Runnable {
        /**
         * Volatile so the flag set by formWindowClosing on the event thread is seen by the loop.
         */
        private volatile boolean KillThread=false;
        thLoop() {}
        public void KillThisThread() {
            this.KillThread=true;
        }
        public void run() {
            Render();
        }

        /**
         * Builds every 3D object from Settings and the favourites, opens the canvas frame, then
         * loops until killed. Most Settings reads fall back to a default when the value is missing
         * or unreadable: PrimeSat "", GTL 90, map "EarthMap1", ambient "2", UpdateSpeed 1000.
         */
        private void Render() {
        lblStatus.setText("Starting up...");
                          
        //Get initial view position
        cLat=Main.SSprimaryLocation.latitude;
        cLon=Main.SSprimaryLocation.longitude;
        cAlt=20000;
        
        //Set sliders
        slLat.setValue((int)cLat);
        slLon.setValue((int)cLon);
        slAlt.setValue((int)cAlt);
        
        Boolean initialised;
        // Placeholder values; both are overwritten with the current time at the top of every loop
        // iteration.
        PointInTime now=new PointInTime(2007,1,1,0,0,0,0); // create a new instance 1st Jan 
        PointInTime pit=new PointInTime(2007,1,1,0,0,0,0); // create a new instance 1st Jan
        ResultSet settings=Main.GetSettings();
        try {PrimeSat=settings.getString("PrimeSat");}catch (SQLException ex) {}
        if (PrimeSat==null) PrimeSat="";
        // Ground-track length in minutes. For example, GTL=90 gives 180 points, meaning 90
        // one-minute pairs. Zero or an unparsable value falls back to 90.
        int GTL=90;
        try {GTL=Integer.parseInt(settings.getString("twoDgTrackLen"));} catch (Exception ex) {}    
        if (GTL==0) GTL=90;
        myPoints   = new Point3f[(GTL*2)];
        myFootprint   = new Point3f[720];
    
        // Time calculations in this window ignore summer time.
        Time.setSummerTime(false);
        scottsJ3d = new ScottsJava3D();     
        
        lblStatus.setText("Initialising 3D...");
        // A false return or an exception only changes the status text; set-up carries on either
        // way.
        try { 
            initialised = scottsJ3d.initialiseUniverse();
            if (initialised==false) lblStatus.setText("Error - Open GL/DirectX installed?");
        }catch (Exception ex) {
            lblStatus.setText("Error - Open GL/DirectX installed?");
        }
        //Load 2D map
        String twoDmap;
        try {twoDmap=settings.getString("twoDmap");}catch (SQLException ex) {twoDmap="EarthMap1";}     
        lblStatus.setText("Creating Earth...");
        if (twoDmap==null) twoDmap="EarthMap1";
        // Earth radius 6378.14, textured with the chosen map name plus ".jpg".
        object3D o3dEarth  = scottsJ3d.createSphere(6378.14f, twoDmap+".jpg");            
        
        lblStatus.setText("Creating sun and moon...");        
        object3D o3dSun   = scottsJ3d.createSphere(10000f, new Color3f(255f, 255f, 30f));
        object3D o3dMoon   = scottsJ3d.createSphere(5000f, new Color3f(255f, 255f, 255f));
        object3D o3dPlocation   = scottsJ3d.createSphere(15f, new Color3f(255f, 0f, 0f));
        //Light
        String amblevel="2"; //Default value
        try {amblevel=settings.getString("amblevel");}catch (SQLException ex) {amblevel="2";}
        if (amblevel==null) amblevel="2";
        // The stored level is divided by 10, so the default "2" gives an intensity of 0.2.
        scottsJ3d.createAmbientLight(1000000d, Float.parseFloat(amblevel)/10);
        PointLight pLight = scottsJ3d.createPointLight(0f, 0f, -1000000, 2000000d);  

        lblStatus.setText("Creating Satellites...");
        //Get fave sats and state
        Satellite []FaveSats=Main.getFaves();
        FaveCount=FaveSats.length;
        String[] faves=new String[FaveCount];       
        //Satellites
        sat3D []o3dSats=new sat3D[FaveCount];
        // Creates one 3D object and one combo entry per favourite. SelSat ends on the last
        // favourite whose catalogue number equals PrimeSat, or stays 0 when none matches.
        for(int s=0; s<=FaveCount-1; s++) {
            Satellite sat=FaveSats[s];
            //Create 3D birds for everything
            o3dSats[s]  = scottsJ3d.createSatellite(sat.satelliteName,30f);
            //for dropdown box
            faves[s]=new String(sat.satelliteName+"                                     z"+String.valueOf(s)+" y"+sat.catnr);
            //Fave or not?
            if (PrimeSat.compareTo("")==0) {
                PrimeSat=sat.catnr;
            }
            if (PrimeSat.compareTo(sat.catnr)==0) {
                SelSat=s; 
                }           
        }
        //Grab primary sat   
        txtStatus.setText(Main.getSatData(PrimeSat));    
        //Drop downs
        java.util.Arrays.sort(faves);  
        cboSelSat.setModel(new javax.swing.DefaultComboBoxModel<>(faves));
        // Holds the catalogue-number tail of each combo entry during the search below.
        String n="";
        // SelSat stays the FaveSats index; comboIdx is the primary's place in the sorted list.
        int comboIdx=SelSat;
        //Make caret point to primary
        for (int c=0; c < cboSelSat.getModel().getSize(); c++) {
            n=cboSelSat.getItemAt(c).toString();
            n=n.substring(n.lastIndexOf("y")+1);
            if (n.compareTo(PrimeSat)==0) comboIdx=c;
        }            
        // Selecting an entry fires cboSelSatItemStateChanged, which parses the "z" tag back into
        // SelSat. This is why comboIdx must be a combo position while SelSat remains a FaveSats
        // index.
        cboSelSat.setSelectedIndex(comboIdx);
        
        //Create Groundtrack
        lblStatus.setText("Creating Groundtrack...");
        // createLine needs a fully populated array. These dummy points are replaced when the
        // ground track is first drawn, because RedrawGroundTrack starts true.
        for (int s=0; s<(GTL*2); s++) { 
            myPoints[s] = new Point3f(s, 0f, 0f);
        }
        groundTrack = scottsJ3d.createLine (myPoints, new Color3f(1f, 1f, 0f));

        //Create Footprint
        lblStatus.setText("Creating Footprint...");
        // Same placeholder fill for the 720-point footprint line; it is replaced on the first tick
        // when Footprintrefresh has expired.
        for (int s=0; s<720; s++) {     
            myFootprint[s] = new Point3f(s, 0f, 0f);
        }
        footPrint = scottsJ3d.createLine (myFootprint, new Color3f(1f, .5f, 0f));
 
        //Create primary location
        Point3d p3d=new Point3d(Main.LatLonAlt2xyz(Main.SSprimaryLocation.latitude,Main.SSprimaryLocation.longitude,5.0));
        scottsJ3d.setObjectPosition(o3dPlocation, p3d.x,p3d.y,p3d.z);
        
        //Start Rendering
        lblStatus.setText("Starting Renderer...");
        // Rendering starts before the canvas is added to a frame. The frame below is what makes it
        // visible.
        scottsJ3d.startRender();

        //Create Frame
        frame = new JFrame();
        frame.setTitle("Soltevel 3D View");
        //add the canvas to the frame
        frame.getContentPane().add(scottsJ3d.mUniverse.getCanvas(), BorderLayout.CENTER);
        frame.setDefaultCloseOperation(frame.DISPOSE_ON_CLOSE);
        frame.setSize(640,640);    
        // Offset 417 pixels right of the control form's original location, with the frame 640 by
        // 640.
        frame.setLocation(WinLocation.x+417 , WinLocation.y);
        frame.setVisible(true); 
        
        //Position of viewer
        scottsJ3d.setViewPosition(cLat,cLon,cAlt,0.0d,0.0d,-6378.0d);
        //Earth
        scottsJ3d.setObjectPosition(o3dEarth,0.d,0.d,0.d);
       
        boolean UM=false;
        int UpdateSpeed=1000;
        // Both values share one try. If UseMiles fails, UpdateSpeed keeps 1000. If only the parse
        // of twoDupdate2 fails, UM keeps the value already read.
        try {
            UM=settings.getBoolean("UseMiles");
            UpdateSpeed=Integer.parseInt(settings.getString("twoDupdate2"));
        }catch (Exception ex) {}        
        
        
        // Each timestamp drives one throttled refresh, compared with Main.TimeDiff below: pass
        // prediction and sun labels after 60, Moon after 600, footprint after 0, ground-track
        // trigger after 300.
        Date AOSrefresh=Calendar.getInstance().getTime();
        Date Moonrefresh=Calendar.getInstance().getTime();
        Date Footprintrefresh=Calendar.getInstance().getTime();
        Date Groundtrackrefresh=Calendar.getInstance().getTime();
        lblStatus.setText("Starting main...");
        String dt3d= Main.GetDateTime("yyyy-MM-dd");
        Main.db.SetSQL("UPDATE Settings SET DT3D='"+ dt3d+"'");
        // One iteration per UpdateSpeed milliseconds. An interrupt during the sleep breaks out at
        // once, which lets formWindowClosing's join return promptly.
        while(!KillThread) {
            try {
            now=Time.getCurrentUniversalTime(Main.SSprimaryLocation.offsetUTC); // with UTC time of computer
            // pit starts GTL minutes ahead of now. The ground-track loop walks it back one minute
            // per pair until it reaches now again.
            pit=now.clone();
            pit.addSeconds(GTL*60);
            lblStatus.setText(" ");
               
            //Calculate Sun
            Main.SSprimaryLocation.CalculateSunPosition(now);
            
            //Move birds
            for(int x=0; x<=FaveCount-1; x++) {
                Satellite sat=FaveSats[x];
                sat.CalculateSatellitePosition(Main.SSprimaryLocation, now);
                if (x==SelSat) {
                    try {SelSatellite=(Satellite) sat.clone();}catch (CloneNotSupportedException ex){ Main.ErrorLog(ex);}
                }
                scottsJ3d.setSatellitePosition(o3dSats[x],sat.latitude,sat.longitude,sat.altitude,true);
            }
            
            //Display stuff
            lblSSlat.setText(Main.TransLat(SelSatellite.latitude));
            lblSSlon.setText(Main.TransLon(SelSatellite.longitude));
            lblSSaz.setText(Main.TransGeneric(SelSatellite.azimuth)+" deg");
            lblSSel.setText(Main.TransGeneric(SelSatellite.elevation)+" deg");
            
            // UseMiles switches range and altitude to miles through Main.KMtoMiles; otherwise
            // whole kilometres are shown, truncated by the int cast.
            if (UM) {
                lblSSrange.setText(Main.KMtoMiles(SelSatellite.rangeKM,true)+" miles");
                lblSSalt.setText(Main.KMtoMiles(SelSatellite.altitude,true)+" miles");
            } else {
                lblSSrange.setText(String.valueOf((int)SelSatellite.rangeKM)+" km");
                lblSSalt.setText(String.valueOf((int)SelSatellite.altitude)+" km");
            }            
            // An eclipsed satellite is always "Eclipsed". A lit one is "Visible !" when its
            // visible flag is set, otherwise "In Sunlight".
            String vis="";
            if (!SelSatellite.eclipsed) {
                vis="In Sunlight";
                if (SelSatellite.visible) vis ="Visible !";
            } else {
                vis="Eclipsed";
            }
            lblSSvisibility.setText(vis);
            if (StartUp || (Main.TimeDiff(Calendar.getInstance().getTime(), AOSrefresh)>60)) { 
              Main.SSprimaryLocation.CalculateSunPosition(now);
              lblSunAz.setText(Main.TransGeneric(Main.SSprimaryLocation.sunAzimuth,"0.0")+" deg");   
              lblSunEl.setText(Main.TransGeneric(Main.SSprimaryLocation.sunElevation,"0.0")+" deg");   
            }

            //in range update            
            {
                SelSatellite.CalculateSatellitePosition(Main.SSprimaryLocation,now);
                // Sun sphere and point light are moved together to the Sun's sub-point at radius
                // 1000000, so the lit side of the Earth faces the Sun sphere.
                scottsJ3d.setObjectPosition(o3dSun,Sun.latitude,Sun.longitude,1000000.0d,true);
                scottsJ3d.setLightPosition(pLight,Sun.latitude,Sun.longitude,1000000.0d,true);
            // The prediction is recomputed on start-up, after a satellite change and whenever its
            // timer expires. Each search asks for one pass in a window of 86400 seconds.
            if (RedrawGroundTrack || StartUp || (Main.TimeDiff(Calendar.getInstance().getTime(), AOSrefresh)>60)) { 
                AOSrefresh=Calendar.getInstance().getTime(); 
                // Below the horizon, the search starts now and reports the next AOS with its peak
                // elevation, or "Never" when the pass is flagged AlwaysDown.
                if (SelSatellite.elevation<0.0) {
                    PassFind pf=new PassFind();
                    PointInTime StartPass=Time.getCurrentLocalTime();
                    PointInTime EndPass=StartPass.clone();
                    EndPass.addSeconds(86400);
                    pf.GetPasses(SelSatellite.catnr,1,StartPass,EndPass);
                    Pass p=pf.Passes[0];
                    if (p.AlwaysDown) {
                        lblSSinRange.setText("Never");
                    } else {
                        lblSSinRange.setText("at "+Main.PITtoString(p.AOS)+" (EL:"+p.peakEL+")");
                    }
                    
                } else {
                    // Above the horizon, the search starts 4800 seconds (80 minutes) back so the
                    // pass in progress is found. It then reports its LOS, or "Always" when flagged
                    // AlwaysUp.
                    PassFind pf=new PassFind();
                    PointInTime StartPass=Time.getCurrentLocalTime();
                    StartPass.minusSeconds(4800);
                    PointInTime EndPass=StartPass.clone();
                    EndPass.addSeconds(86400);
                    pf.GetPasses(SelSatellite.catnr,1,StartPass,EndPass);
                    Pass p=pf.Passes[0];
                    if (p.AlwaysUp) {
                        lblSSinRange.setText("Always");
                    } else {
                        lblSSinRange.setText("until "+Main.PITtoString(p.LOS));
                    }                    
                }
            }            
            
            // The Moon moves slowly, so it is repositioned only every 600 TimeDiff units, at
            // radius 500000. StartUp is cleared here, after the earlier start-up checks in this
            // iteration have already run.
            if (StartUp || (Main.TimeDiff(Calendar.getInstance().getTime(), Moonrefresh)>600)) { 
                       Moonrefresh=Calendar.getInstance().getTime();
                //Clear the startup flag
                StartUp=false;
                celest.GetMoonPosition();       
                scottsJ3d.setObjectPosition(o3dMoon,celest.moonLat,celest.moonLon,500000.0d,true);
            }
            
            //Create Footprint
            if (Main.TimeDiff(Calendar.getInstance().getTime(), Footprintrefresh)>0) {
                 Footprintrefresh=Calendar.getInstance().getTime();
                 // The returned array replaces myFootprint, and reCreateLine updates the existing
                 // footPrint shape rather than adding a new one.
                 myFootprint=Main.CalculateFootPrint(SelSatellite,true);
                 scottsJ3d.reCreateLine(footPrint, myFootprint);
            }
            }
            //Create Groundtrack
            if (RedrawGroundTrack) {
              Satellite gtsat=FaveSats[SelSat];
              RedrawGroundTrack=false;
              // Each pair holds the positions at t and t-60 s. At s==0 both ends are the position
              // at now+GTL-1 minutes, so that first pair has zero length. For example, GTL=90
              // gives 90 pairs spanning the next 90 minutes.
              for(int s=0; s<(GTL*2); s+=2) {     
                        myPoints[s] = new Point3f(Main.LatLonAlt2xyz(gtsat.latitude,gtsat.longitude,gtsat.altitude));
                        pit.minusSeconds(60);
                        gtsat.CalculateSatellitePosition(Main.SSprimaryLocation,pit);  
                        if (s==0) myPoints[s] = new Point3f(Main.LatLonAlt2xyz(gtsat.latitude,gtsat.longitude,gtsat.altitude));
                        myPoints[s+1] = new Point3f(Main.LatLonAlt2xyz(gtsat.latitude,gtsat.longitude,gtsat.altitude));        
              }
            gtsat=null;
            scottsJ3d.reCreateLine(groundTrack, myPoints);
            }
            //Trigger Groundtrack redraw
            if (Main.TimeDiff(Calendar.getInstance().getTime(), Groundtrackrefresh)>300) {
                 Groundtrackrefresh=Calendar.getInstance().getTime();
                 RedrawGroundTrack=true;
            }
            //View - Lookat
            Lookat=cboLookAt.getSelectedItem().toString();
            if (Lookat.compareTo("Earth")==0) {
                //Look at earth
                lAlt=-6378;lLat=0;lLon=1;
            }
            if (Lookat.compareTo("Satellite")==0) {
                //Look at sat
                lAlt=SelSatellite.altitude;lLat=SelSatellite.latitude;lLon=SelSatellite.longitude;
            }
            // In Manual Mode nothing else moves the camera, so the loop re-applies the view each
            // tick to follow a moving look-at target. The other modes are driven by thViewMode.
            if (cboViewMode.getSelectedItem().toString().compareTo("Manual Mode")==0) {
               scottsJ3d.setViewPosition(cLat,cLon,cAlt,lLat,lLon,lAlt);
            }     
            //Delay
            Thread.sleep(UpdateSpeed);
            } catch (InterruptedException ex) { break; } 

            }
        }
        
    }
    
    
    /**
     * Camera animation thread. It polls the selected view mode about every 6 ms and nudges
     * cLat/cLon, calling setViewPosition with the current look-at fields.
     */
    private class thViewMode implements Runnable {
        private volatile boolean KillThread=false;
        private String ViewMode="";
        /**
         * Angle step used by the Latitudal and Crazy modes, and the running angle in radians for
         * Orbital Mode.
         */
        private double toggle=0.0200d;
        private double r=0.0200d;
  
        
        Random generator = new Random();
        thViewMode() {}
        public void KillThisThread() {
            this.KillThread=true;
        }
        public void run() {
            
            while (!KillThread) {
                ViewMode=cboViewMode.getSelectedItem().toString();  
                
                // Manual Mode adds a 1 s sleep on top of the 6 ms one, so this thread mostly idles
                // while the sliders and render loop handle the view.
                if (ViewMode.compareTo("Manual Mode")==0) {
                    //Do nothing
                      try { Thread.sleep(1000);}catch (Exception ex) {}
                }
                
                // Adds 0.02 degrees per cycle and wraps from 360 to 0. At 6 ms per cycle, a full
                // turn takes at least 18000 cycles, about 108 s.
                if (ViewMode.compareTo("Longitudal Mode")==0) {
                    cLon+=0.02;
                    if (cLon>=360) cLon=0;
                    scottsJ3d.setViewPosition(cLat,cLon,cAlt,lLat,lLon,lAlt);
                }
                // cLat is never wrapped here. slLat.setValue clamps to -89..89, and when the
                // integer part changes, slLatStateChanged runs synchronously and writes that whole
                // number back into cLat.
                if (ViewMode.compareTo("Latitudal Mode")==0) {
                    toggle=0.02;
                    cLat+=toggle;                
                    slLat.setValue((int)cLat);
                    scottsJ3d.setViewPosition(cLat,cLon,cAlt,lLat,lLon,lAlt);
                }
                // Steps both latitude and longitude by 0.02, wrapping longitude from 180 to -180.
                // Both slider updates can feed integer values back into cLat and cLon through
                // their change handlers.
                if (ViewMode.compareTo("Crazy Mode")==0) {
                    cLon+=0.02;
                    if (cLon>=180) cLon=-180;
                    slLon.setValue((int)cLon);
                    toggle=0.02;
                    cLat+=toggle;                        
                    slLat.setValue((int)cLat);
                    scottsJ3d.setViewPosition(cLat,cLon,cAlt,lLat,lLon,lAlt);
                }
                //Orbital
                if (ViewMode.compareTo("Orbital Mode")==0) {
                    toggle+=0.001;                
                    cLon=(Math.sin(toggle)*25)+SelSatellite.longitude;
                    cLat=(Math.cos(toggle)*25)+SelSatellite.latitude;                   
                
                    scottsJ3d.setViewPosition(cLat,cLon,cAlt,lLat,lLon,lAlt);
                }                
                // Also the point where formWindowClosing's interrupt lands. The exception is
                // swallowed, and the loop exits on the next KillThread check.
                try { Thread.sleep(6);} catch (Exception ex) {}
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

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        cboSelSat = new javax.swing.JComboBox<>();
        lblSSlat = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lblSSlon = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblSSaz = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        lblSSel = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        lblSSalt = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        lblSSrange = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        lblSSvisibility = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblSSinRange = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        lblSunAz = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        lblSunEl = new javax.swing.JLabel();
        lblStatus = new javax.swing.JLabel();
        cboViewMode = new javax.swing.JComboBox<>();
        slLon = new javax.swing.JSlider();
        slLat = new javax.swing.JSlider();
        slAlt = new javax.swing.JSlider();
        jLabel13 = new javax.swing.JLabel();
        cboLookAt = new javax.swing.JComboBox<>();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtStatus = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("3D View Control");
        setMinimumSize(new java.awt.Dimension(180, 565));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("- View -");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 180, -1));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("- Selected Satellite -");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 180, 180, -1));

        cboSelSat.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboSelSatItemStateChanged(evt);
            }
        });
        getContentPane().add(cboSelSat, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 200, 180, -1));

        lblSSlat.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSlat.setText("Please wait...");
        getContentPane().add(lblSSlat, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 230, 100, -1));

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Latitude :");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 230, 70, -1));

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Longitude :");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 250, 70, -1));

        lblSSlon.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSlon.setText("-");
        getContentPane().add(lblSSlon, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 250, 100, -1));

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Azimuth :");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 270, 70, -1));

        lblSSaz.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSaz.setText("-");
        getContentPane().add(lblSSaz, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 270, 100, -1));

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Elevation :");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 290, 70, -1));

        lblSSel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSel.setText("-");
        getContentPane().add(lblSSel, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 290, 100, -1));

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Altitude :");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 310, 70, -1));

        lblSSalt.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSalt.setText("-");
        getContentPane().add(lblSSalt, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 310, 100, -1));

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Range :");
        getContentPane().add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 330, 70, -1));

        lblSSrange.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSrange.setText("-");
        getContentPane().add(lblSSrange, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 330, 100, -1));

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Visibility :");
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 350, 70, -1));

        lblSSvisibility.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSvisibility.setText("-");
        getContentPane().add(lblSSvisibility, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 350, 100, -1));

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("In Range :");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 370, 70, -1));

        lblSSinRange.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSSinRange.setText("-");
        getContentPane().add(lblSSinRange, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 370, 100, -1));

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Sun Az :");
        getContentPane().add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 390, 70, -1));

        lblSunAz.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSunAz.setText("-");
        getContentPane().add(lblSunAz, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 390, 100, -1));

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Sun El :");
        getContentPane().add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 410, 70, -1));

        lblSunEl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSunEl.setText("-");
        getContentPane().add(lblSunEl, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 410, 100, -1));

        lblStatus.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblStatus.setText("xxx");
        getContentPane().add(lblStatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 550, 180, -1));

        cboViewMode.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Manual Mode", "Longitudal Mode", "Latitudal Mode", "Orbital Mode", "Crazy Mode" }));
        cboViewMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboViewModeItemStateChanged(evt);
            }
        });
        getContentPane().add(cboViewMode, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, 120, 20));

        slLon.setMaximum(179);
        slLon.setMinimum(-179);
        slLon.setValue(0);
        slLon.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                slLonStateChanged(evt);
            }
        });
        getContentPane().add(slLon, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 150, 180, 20));

        slLat.setMaximum(89);
        slLat.setMinimum(-89);
        slLat.setOrientation(javax.swing.SwingConstants.VERTICAL);
        slLat.setValue(0);
        slLat.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                slLatStateChanged(evt);
            }
        });
        getContentPane().add(slLat, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 20, 150));

        slAlt.setMaximum(50000);
        slAlt.setMinimum(5);
        slAlt.setOrientation(javax.swing.SwingConstants.VERTICAL);
        slAlt.setValue(30000);
        slAlt.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                slAltStateChanged(evt);
            }
        });
        getContentPane().add(slAlt, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 0, -1, 150));

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setText("- Look at -");
        getContentPane().add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, 120, -1));

        cboLookAt.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Earth", "Satellite" }));
        cboLookAt.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboLookAtItemStateChanged(evt);
            }
        });
        getContentPane().add(cboLookAt, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 70, 120, 20));

        jScrollPane1.setOpaque(false);

        txtStatus.setColumns(20);
        txtStatus.setEditable(false);
        txtStatus.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10)); // NOI18N
        txtStatus.setForeground(new java.awt.Color(0, 102, 0));
        txtStatus.setLineWrap(true);
        txtStatus.setRows(5);
        txtStatus.setText("Satellite Data (beacons, uplink and downlinks) will appear here.");
        txtStatus.setWrapStyleWord(true);
        txtStatus.setCaretColor(new java.awt.Color(51, 255, 0));
        txtStatus.setDisabledTextColor(new java.awt.Color(51, 255, 0));
        txtStatus.setOpaque(false);
        jScrollPane1.setViewportView(txtStatus);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 430, 180, 120));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clearing the flags alone could leave the render thread asleep for up to UpdateSpeed ms. The
     * interrupts wake both threads, and the joins make sure neither touches scottsJ3d after
     * cleanUp.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
      // Stop both loops, and wait for them to end, before releasing 3D resources and disposing
      // the canvas frame.
      thOloop.KillThisThread();
      thOviewmode.KillThisThread();
      th.interrupt();
      th2.interrupt();
      try {th.join();th2.join();} catch (InterruptedException ex) {}
      celest=null;
      scottsJ3d.cleanUp();
      Thread.yield();
      frame.dispose();
    }//GEN-LAST:event_formWindowClosing

    private void cboLookAtItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cboLookAtItemStateChanged
        
    }//GEN-LAST:event_cboLookAtItemStateChanged

    /**
     * Slider moves set the camera coordinate to the whole-number value. They are also fired by the
     * threads' own setValue calls; any exception, such as one thrown before scottsJ3d exists, is
     * swallowed.
     */
    private void slLatStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_slLatStateChanged
        try{
        cLat=slLat.getValue();
        scottsJ3d.setViewPosition(cLat,cLon,cAlt,this.lLat,this.lLon,this.lAlt);}catch (Exception ex) {}
    }//GEN-LAST:event_slLatStateChanged

    private void slAltStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_slAltStateChanged
        try{
        cAlt=slAlt.getValue();
        scottsJ3d.setViewPosition(cLat,cLon,cAlt,this.lLat,this.lLon,this.lAlt);}catch (Exception ex) {}
    }//GEN-LAST:event_slAltStateChanged

    private void slLonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_slLonStateChanged
        try {cLon=slLon.getValue();
        scottsJ3d.setViewPosition(cLat,cLon,cAlt,this.lLat,this.lLon,this.lAlt);}catch (Exception ex) {}
    }//GEN-LAST:event_slLonStateChanged

    /**
     * Hides the sliders for any axis an animated mode drives. Crazy and Orbital also force the
     * look-at target to index 1, "Satellite".
     */
    private void cboViewModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cboViewModeItemStateChanged
        if (cboViewMode.getSelectedItem().toString().compareTo("Manual Mode")==0) {slLat.setVisible(true);slLon.setVisible(true);}
        if (cboViewMode.getSelectedItem().toString().compareTo("Latitudal Mode")==0) {slLon.setVisible(true);slLat.setVisible(false);}
        if (cboViewMode.getSelectedItem().toString().compareTo("Longitudal Mode")==0) {slLat.setVisible(true);slLon.setVisible(false);}
        if (cboViewMode.getSelectedItem().toString().compareTo("Crazy Mode")==0) {cboLookAt.setSelectedIndex(1);slLat.setVisible(false);slLon.setVisible(false);}
        if (cboViewMode.getSelectedItem().toString().compareTo("Orbital Mode")==0) {cboLookAt.setSelectedIndex(1);slLat.setVisible(false);slLon.setVisible(false);}
    }//GEN-LAST:event_cboViewModeItemStateChanged

    private void cboSelSatItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cboSelSatItemStateChanged
        String FaveIdx = cboSelSat.getSelectedItem().toString();
        // The -1 drops the space before "y". For example, "... z3 y25544" gives "3". The tags are
        // the last "z" and "y", since the name before them may hold either letter.
        FaveIdx=FaveIdx.substring(FaveIdx.lastIndexOf("z")+1,FaveIdx.lastIndexOf("y")-1);
        String NoradID = cboSelSat.getSelectedItem().toString();
        // Everything after the last "y" is the catalogue number passed to Main.getSatData.
        NoradID=NoradID.substring(NoradID.lastIndexOf("y")+1);
        // The catalogue number only chooses the text shown; the 3D tracking follows SelSat.
        txtStatus.setText(Main.getSatData(NoradID));
        //Set index as primary sat
        SelSat=Integer.parseInt(FaveIdx);
        //Redraw groundtrack
        RedrawGroundTrack=true;
    }//GEN-LAST:event_cboSelSatItemStateChanged

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Standalone entry point that builds the form on the event thread; the constructor then
        // starts the 3D threads itself.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new frm3Dview().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox<String> cboLookAt;
    private javax.swing.JComboBox<String> cboSelSat;
    private javax.swing.JComboBox<String> cboViewMode;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblSSalt;
    private javax.swing.JLabel lblSSaz;
    private javax.swing.JLabel lblSSel;
    private javax.swing.JLabel lblSSinRange;
    private javax.swing.JLabel lblSSlat;
    private javax.swing.JLabel lblSSlon;
    private javax.swing.JLabel lblSSrange;
    private javax.swing.JLabel lblSSvisibility;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JLabel lblSunAz;
    private javax.swing.JLabel lblSunEl;
    private javax.swing.JSlider slAlt;
    private javax.swing.JSlider slLat;
    private javax.swing.JSlider slLon;
    /**
     * Static, so the one text area is shared by every instance of this form.
     */
    public static javax.swing.JTextArea txtStatus;
    // End of variables declaration//GEN-END:variables
}
