/*
 * Builds the main window as a fixed-position panel of buttons, two clocks and a status text area,
 * picks the text colour and backdrop from the skin setting, and then starts three background
 * runnables. The ticker loop runs about every 800 ms. It refreshes the clocks, posts keplerian
 * update messages, checks the age of the keplerian elements once an hour, and on every third
 * minute shows the next item from two news files. Text for the status area goes into a shared
 * static buffer through AddStatus, and the status runnable drains it one character at a time so
 * that messages appear typed out. The announce runnable speaks upcoming passes of favourite
 * satellites, and closing the window stops the voice and sets the kill flag of each runnable.
 */
package soltevel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import soltevel.sgp.Pass;
import soltevel.sgp.PassFind;
import soltevel.sgp.PointInTime;
import soltevel.sgp.Time;

/**
 *
 * Soltevel Main Window
 */
public class frmLaunch extends javax.swing.JFrame {

    /**
     * Stays false until the ticker's first news step, so the first pass runs the keplerian age
     * check, the sun rise and set message and a news item no matter what the clock reads.
     */
    Boolean StartUpDone = false;
    /**
     * The ticker posts and then clears this object's mKepUpdateStatus, and calls GetKepAge and
     * UpdateKeps on it.
     */
    Keppies kep = new Keppies();
    /**
     * currentNews is the item index within the current feed. currentFeed is 0 for Soltevel news
     * and 1 for AMSAT news.
     */
    int currentNews = 1;
    int currentFeed = 0;
    /**
     * The hour whose top has had its keplerian age check, and the minute whose news step has run,
     * so that ticks later in the same minute repeat neither.
     */
    String KepCheckHour = "";
    int NewsMinute = -1;
    /**
     * GetXMLitem fills RSS.rssi with the title, description and date of one item, and the ticker
     * reads those fields right after each call.
     */
    rss RSS = new rss();
    /**
     * Pending status text not yet shown. AddStatus appends to the end and thStatus removes from
     * the front, each under the lock on frmLaunch.class. Being static, it is shared by every
     * frmLaunch instance.
     */
    static String StatusBuffer = "";
    /**
     * References to the runnables are kept so that formWindowClosing can set their kill flags.
     */
    thTicker thOticker;
    thStatus thOstatus;
    thAnnounce thOannounce;

    /** Creates new form frmLaunch */
    public frmLaunch() {
        // Must come first, because the lines below set properties on txtStatus and lblTitle, which
        // are created here.
        initComponents();        // Create GUI components

        URL imageURL;
        // The light skin gets darker green status text and the light backdrop; otherwise pale
        // green text and the dark backdrop.
        if (Main.LightSkin) {
            txtStatus.setForeground(new Color(0, 102, 0));
            imageURL = getClass().getResource("/res/backdrop-l.jpg");  // Load image
        } else {
            txtStatus.setForeground(new Color(153, 255, 153));
            imageURL = getClass().getResource("/res/backdrop.jpg");  // Load image
        }

        ImageIcon icon = new ImageIcon(imageURL);
        lblTitle.setIcon(icon);                                  // Set image as title screen

        // Replaces the placeholder text that initComponents puts in the label.
        lblVersion.setText("Version " + Main.SSversionNumber);   // Put dynamic version number on title screen
        // Written straight to the text area, so it shows at once, unlike AddStatus text, which is
        // typed out later by thStatus.
        txtStatus.append("Welcome to Soltevel for Java Version " + Main.SSversionNumber);

        // Start ticker Thread
        thOticker = new thTicker();
        // Only the runnables are kept, not the Thread objects, so each thread is stopped only
        // through its runnable's flag.
        Thread th = new Thread(thOticker);
        th.start();

          // Start the status Thread
          thOstatus = new thStatus();
          Thread th2 = new Thread(thOstatus);
          th2.start();

        // Start the announce Thread
        thOannounce = new thAnnounce();
        Thread th3 = new Thread(thOannounce);
        th3.start();

    }

    /**
     * One loop pass updates the clocks, handles keplerian messages, maybe runs the hourly age
     * check, maybe runs a news step, then sleeps 800 ms.
     */
    class thTicker implements Runnable {
        /**
         * Read only after the sleep at the end of a pass, so one more pass can run after
         * KillThisThread.
         */
        private boolean KillThread = false;

        public void KillThisThread() {
            KillThread = true;
        }

        public void run() {
            do {
                try {

                    // The two-argument call feeds the UTC label and the one-argument call feeds
                    // the local label.
                    lblUTC.setText(Main.GetDateTime("HH:mm:ss", true));
                    lblLocal.setText(Main.GetDateTime("HH:mm:ss"));

                    // A message from kep is posted once and then cleared, so the next tick does
                    // not post it again. An update report also triggers speech and a reload into
                    // Main.SSsf.
                    if (kep.mKepUpdateStatus != "") {
                        AddStatus(kep.mKepUpdateStatus);
                        if (kep.mKepUpdateStatus.contains("Keplerian Elements Updated.")) {
                            Main.Say("Your Keplerian elements have just been updated");
                            Main.SSsf = Main.ReloadKeps(Main.SSsf);
                        }
                        kep.mKepUpdateStatus = "";
                    }

                    // At 14:00:00 this runs and sets KepCheckHour to "14". The roughly 75 later
                    // ticks of 800 ms within minute 00 then see a matching hour and skip, until
                    // 15:00.
                    if (StartUpDone == false || (Main.GetDateTime("mm").equals("00") && !KepCheckHour.equals(Main.GetDateTime("HH")))) {    // Reload the Keplerian elements
                        KepCheckHour = Main.GetDateTime("HH");
                        // UpdateKeps reports its outcome later through mKepUpdateStatus, which the
                        // block above picks up on a following tick.
                        if (kep.GetKepAge() >= 7) {                                   // when they are older than 7 days
                            kep.UpdateKeps();                                        
                        }
                    }

                    // True only on the first pass, because the news block below sets StartUpDone
                    // in that same pass.
                    if (StartUpDone == false) {
                        // Get current SUN rise/set times
                        CelestialCalc cel = new CelestialCalc();
                        // The UTC offset is negated and cut to an int before it is passed.
                        cel.GetSunriseSet(Main.GetDateTime(), Main.SSprimaryLocation.latitude,
                                Main.SSprimaryLocation.longitude, -(int) (Main.SSprimaryLocation.offsetUTC));
                        AddStatus("\r\n\r\nSun rise today is at " + cel.sunRise + " and Sun set is at " + cel.sunSet);
                        cel = null;
                    }

                    int s = Main.GetDateTime().get(Calendar.SECOND);
                    int m = Main.GetDateTime().get(Calendar.MINUTE);

                    // The first pass always runs. After that it runs only at second 0 of a minute
                    // divisible by 3, e.g. 12:03:00 or 12:06:00, once in that second.
                    if ((StartUpDone == false) || ((s == 0) & ((m % 3) == 0) & (m != NewsMinute))) {
                        // Since ticks are 800 ms apart, two of them can fall inside second 0.
                        // Recording the minute stops the second one from moving the news on again.
                        NewsMinute = m;
                        StartUpDone = true;
                        try {
                            // A podcast-free item is shown and the index moves on. An empty title
                            // ends this feed.
                            if (currentFeed == 0) {
                                // Soltevel Feed
                                RSS.GetXMLitem(Main.SSrunpath + "satscapenews.xml", currentNews);
                                // Matches both "Podcast" and "podcast", and moves forward until a
                                // title without it is found.
                                while (RSS.rssi.ItemTitle.contains("odcast")) {             // Skip Podcasts
                                    currentNews++;
                                    RSS.GetXMLitem(Main.SSrunpath + "satscapenews.xml", currentNews);
                                }
                                if (RSS.rssi.ItemTitle != "") {
                                    AddStatus("\r\n\r\nSoltevel News Item:\r\n" + RSS.rssi.ItemTitle + " - "
                                            + RSS.rssi.ItemDescription + "\r\n ("
                                            + RSS.rssi.ItemDate + ")");
                                } else {
                                    // With currentNews 0 and currentFeed 1, the increment below
                                    // makes it 1, and the AMSAT block runs at once in this same
                                    // tick with item 1.
                                    currentNews = 0;
                                    currentFeed = 1;
                                }

                                // Moves on so that the next due tick shows the following item.
                                currentNews++;
                            }

                            // A plain if rather than else-if, so a switch made just above falls
                            // through into this block in the same tick.
                            if (currentFeed == 1) {
                                // AMSAT Feed
                                RSS.GetXMLitem(Main.SSrunpath + "amsatnews.xml", currentNews);
                                // Only AMSAT items 1 and 2 are shown. At item 3, or on an empty
                                // title, currentNews becomes 0 and is incremented to 1, so the
                                // next due tick restarts the Soltevel feed at item 1.
                                if (RSS.rssi.ItemTitle != "" && currentNews < 3) {
                                    AddStatus("\r\n\r\nAMSAT News Item:\r\n" + RSS.rssi.ItemTitle + " - "
                                            + RSS.rssi.ItemDescription + "\r\n ("
                                            + RSS.rssi.ItemDate + ")");
                                } else {
                                    currentNews = 0;
                                    currentFeed = 0;
                                }
                                currentNews++;
                            }

                        } catch (Exception ex) {
                            // A failed news step is printed and the loop keeps running.
                            ex.printStackTrace();
                        }
                    }

                    // 800 ms is shorter than a second, so at least one tick falls in second 0 of
                    // every minute.
                    Thread.currentThread().sleep(800);

                } catch (Exception ex) {
                    // Any other exception, including an interrupt during the sleep, ends the
                    // ticker.
                    return;
                }

                if (KillThread) {
                    return;
                }

            } while (true);

        }
    }

    /**
     * The text is only queued here. It shows on screen after thStatus types it out, at about 30 ms
     * per character, so 100 characters take about 3 seconds.
     */
    private void AddStatus(String StatusLine) {
        synchronized (frmLaunch.class) {
            StatusBuffer += StatusLine;
        }
    }

    /**
     * Moves StatusBuffer into txtStatus one character per pass until its kill flag is set.
     */
    private class thStatus implements Runnable {

        private boolean tKillThread = false;

        thStatus() {
        }

        public void KillThisThread() {
            tKillThread = true;
        }

        public void run() {
            String ch = "";
            do {
                if (StatusBuffer.length() > 0) {
                    // Copies the first character before removing it from the buffer, so the
                    // character is on screen before it leaves the queue.
                    ch = StatusBuffer.substring(0, 1);
                    txtStatus.append(ch);
                    // With both scroll bars hidden, moving the caret to the end is what keeps the
                    // newest text in view.
                    txtStatus.setCaretPosition(txtStatus.getText().length());  // Scroll to end
                    synchronized (frmLaunch.class) {
                        // Uses the same lock as AddStatus.
                        StatusBuffer = StatusBuffer.substring(1);
                    }
                } else {
                    try {
                        // When the buffer is empty it waits 1 s plus the 30 ms below before
                        // looking again, so new text can start up to about a second after it is
                        // posted.
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                try {
                    Thread.sleep(30);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            } while (!tKillThread);

        }

    }


    /**
     * Waits 10 s, then every AnnReg minutes speaks, for each favourite, its next pass starting
     * within AnnPre minutes. It returns at once when Faves is empty or no voice was allocated at
     * start, and it reads the favourite count only once, at start.
     */
    private class thAnnounce implements Runnable {
        /**
         * Checked only at the top of the loop, after a full AnnReg sleep.
         */
        private boolean KillThread = false;

        thAnnounce() { }

        public void KillThisThread() {
            KillThread = true;
        }

        public void run() {
            try {                                                                   
                Thread.sleep(10000);                                               // Allow opening window processes to complete
            } catch (Exception ex) { }

            String suffix = "";
            // Both checks happen once after the 10 s wait. If either one fails, run returns and no
            // announcements are made for the rest of the session.
            int FaveCount = Main.db.GetRowCount("SELECT * FROM Faves");
            if (FaveCount == 0 || Main.helloVoice == null) {
                return;                                                           // No faves or no voice, so leave
            }
            ResultSet rs = Main.db.GetSQL("SELECT * FROM Faves");
            PassFind passes = new PassFind();
            // Placeholder values, replaced at the top of each loop pass.
            PointInTime now = new PointInTime(2007, 1, 1, 0, 0, 0, 0);
            PointInTime end = new PointInTime(2007, 1, 1, 0, 0, 0, 0);
            // Defaults of 15 and 1 minutes, replaced by the Settings row below.
            Integer AnnPre = 15, AnnReg = 1;
            String annValue = "";

            ResultSet rs2 = Main.db.GetSQL("SELECT * FROM Settings");
            try {
                // Only the first row of Settings is read, for both AnnPre and AnnReg.
                rs2.first();
                annValue = rs2.getString("AnnPre");
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // A null or empty AnnPre falls back to 15 minutes.
            if (annValue == null || annValue.compareTo("") == 0) {
                annValue = "15";
            }
            AnnPre = Integer.parseInt(annValue);                                    // Announce period

            try {
                annValue = rs2.getString("AnnReg");
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // A null or empty AnnReg falls back to 1 minute.
            if (annValue == null || annValue.compareTo("") == 0) {
                annValue = "1";
            }
            AnnReg = Integer.parseInt(annValue);                                    // Announce Regularity

            while (!KillThread) {
                // The search window runs from now to AnnPre minutes ahead; with AnnPre 15 at 10:00
                // it ends at 10:15.
                now = Time.getCurrentLocalTime();
                end = now.clone();
                end.addSeconds(AnnPre * 60);

                try {
                    // The cursor is rewound every cycle and stepped with rs.next once per
                    // favourite, so row i lines up with loop step i.
                    rs.first();
                    // Every announcement of one cycle falls between startBatch and endBatch.
                    Main.helloVoice.startBatch();

                    for (int i = 1; i <= FaveCount; i++) {
                        // Passes for the row's NoradID between now and end are looked up, and only
                        // Passes[0] is used below.
                        passes.GetPasses(rs.getString("NoradID"), 1, now, end);

                        if (passes.Passes[0] != null) {
                            Pass pass = passes.Passes[0];                             // We only want the next pass
                            // Integer division cuts toward zero, so 150 seconds gives 2 minutes
                            // and 59 seconds gives 0.
                            long inMins = Main.TimeDiff(pass.AOS, now) / 60;
                            // 0 is spoken as "in range now" with the LOS time, 1 gets the singular
                            // wording, and 2 to AnnPre-1 give a count.
                            if (inMins == 0) {
                                suffix = " is currently in range until " + Main.TimeToSpeechTime(pass.LOS);
                            } else if (inMins == 1) {
                                suffix = " will be in range in 1 minute.";
                            } else if (inMins > 1 && inMins < AnnPre) {
                                suffix = " will be in range in " + inMins + " minutes.";
                            }

                            // Only 0 to AnnPre-1 minutes are spoken; the chain above sets a suffix
                            // for each of those values.
                            if (inMins < AnnPre && inMins > -1) {
                                String satName = Main.GetSatelliteName(rs.getString("NoradID"), true);
                                // Favourites whose name lookup comes back blank are not spoken.
                                if (!satName.trim().contentEquals("")) {
                                    Main.Say(satName + suffix);
                                }
                            }
                        }

                        // Moves on even when no pass was found, so the cursor stays in step with
                        // i.
                        rs.next();
                    }
                    Main.helloVoice.endBatch();

                } catch (Exception ex) {
                    // An error is logged, the rest of this cycle is skipped, and the loop carries
                    // on after the sleep.
                    Main.ErrorLog(ex);
                }

                try {
                    // AnnReg is in minutes; 1 gives 60,000 ms. An interrupt here ends the
                    // runnable.
                    Thread.sleep(AnnReg * 60 * 1000);                               // SLeep for the required minutes
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }
    }

   /**
    * Creates every component, places each one at a fixed position and size with AbsoluteLayout,
    * and connects buttons to the handlers below.
    */
   private void initComponents() {
      lblTitle = new JLabel();
      BUTtabular = new JButton();
      BUTsettings = new JButton();
      jLabel1 = new JLabel();
      jLabel2 = new JLabel();
      lblUTC = new JLabel();
      lblLocal = new JLabel();
      txtStatusCon = new JScrollPane();
      txtStatus = new JTextArea();
      BUT2dView = new JButton();
      BUTpassPredictions = new JButton();
      lblVersion = new JLabel();
      BUT3dView = new JButton();
      jButton1 = new JButton();
      // The closing listener below runs formWindowClosing before the application exits.
      setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
      setTitle("Soltevel");
      setBackground(new Color(0, 0, 0));
      setResizable(false);
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            formWindowClosing(evt);
         }
      });
      getContentPane().setLayout(new AbsoluteLayout());
      getContentPane().add(lblTitle, new AbsoluteConstraints(0, 0, 210, 70));
      BUTtabular.setText("Tabular Data View");
      BUTtabular.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            BUTtabularMouseClicked(evt);
         }
      });
      getContentPane().add(BUTtabular, new AbsoluteConstraints(10, 150, 190, 25));
      BUTsettings.setText("Settings");
      BUTsettings.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            BUTsettingsActionPerformed(evt);
         }
      });
      BUTsettings.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            BUTsettingsMouseClicked(evt);
         }
      });
      getContentPane().add(BUTsettings, new AbsoluteConstraints(10, 120, 190, 25));
      jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 18));
      jLabel1.setForeground(new Color(255, 51, 51));
      jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel1.setText("UTC:");
      getContentPane().add(jLabel1, new AbsoluteConstraints(0, 520, 60, -1));
      jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 18));
      jLabel2.setForeground(new Color(255, 51, 51));
      jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel2.setText("Local:");
      getContentPane().add(jLabel2, new AbsoluteConstraints(0, 540, 60, -1));
      lblUTC.setFont(new Font("Tahoma", Font.PLAIN, 18));
      lblUTC.setForeground(new Color(255, 51, 51));
      lblUTC.setHorizontalAlignment(SwingConstants.RIGHT);
      lblUTC.setText("00:00:00");
      getContentPane().add(lblUTC, new AbsoluteConstraints(70, 520, 130, -1));
      lblLocal.setFont(new Font("Tahoma", Font.PLAIN, 18));
      lblLocal.setForeground(new Color(255, 51, 51));
      lblLocal.setHorizontalAlignment(SwingConstants.RIGHT);
      lblLocal.setText("00:00:00");
      getContentPane().add(lblLocal, new AbsoluteConstraints(70, 540, 130, -1));
      // The scroll pane shows no border or scroll bars; the view follows the caret that thStatus
      // moves.
      txtStatusCon.setBorder(null);
      txtStatusCon.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      txtStatusCon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
      txtStatusCon.setAutoscrolls(true);
      txtStatusCon.setEnabled(false);
      txtStatusCon.setOpaque(false);
      txtStatus.setColumns(20);
      txtStatus.setEditable(false);
      txtStatus.setFont(new Font("Arial", Font.PLAIN, 10));
      // The constructor replaces this colour according to the skin.
      txtStatus.setForeground(new Color(0, 102, 0));
      txtStatus.setLineWrap(true);
      txtStatus.setRows(5);
      txtStatus.setWrapStyleWord(true);
      txtStatus.setCaretColor(new Color(51, 255, 0));
      txtStatus.setDisabledTextColor(new Color(51, 255, 0));
      txtStatus.setOpaque(false);
      txtStatusCon.setViewportView(txtStatus);
      getContentPane().add(txtStatusCon, new AbsoluteConstraints(10, 308, 190, 210));
      BUT2dView.setText("2D View");
      BUT2dView.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            BUT2dViewMouseClicked(evt);
         }
      });
      getContentPane().add(BUT2dView, new AbsoluteConstraints(10, 180, 190, 25));
      BUTpassPredictions.setText("Pass Predictions");
      BUTpassPredictions.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            BUTpassPredictionsMouseClicked(evt);
         }
      });
      getContentPane().add(BUTpassPredictions, new AbsoluteConstraints(10, 240, 190, 25));
      lblVersion.setFont(new Font("Verdana", Font.PLAIN, 10));
      lblVersion.setHorizontalAlignment(SwingConstants.CENTER);
      lblVersion.setText("Version : xxxx");
      getContentPane().add(lblVersion, new AbsoluteConstraints(10, 70, 190, -1));
      BUT3dView.setText("3D View");
      BUT3dView.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            BUT3dViewMouseClicked(evt);
         }
      });
      getContentPane().add(BUT3dView, new AbsoluteConstraints(10, 210, 190, 25));
      jButton1.setText("About Soltevel");
      jButton1.setMaximumSize(new Dimension(85, 25));
      jButton1.setMinimumSize(new Dimension(85, 25));
      jButton1.setPreferredSize(new Dimension(85, 25));
      jButton1.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton1ActionPerformed(evt);
         }
      });
      jButton1.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            jButton1MouseClicked(evt);
         }
      });
      getContentPane().add(jButton1, new AbsoluteConstraints(10, 90, 190, 25));
      // Sizes the frame to fit the absolute layout, which the fixed, non-resizable frame then
      // keeps.
      pack();
   }

   private void jButton1MouseClicked(MouseEvent evt) {
      // A new About window is created on every click.
      frmAbout2 f = new frmAbout2();
      f.setVisible(true);
   }

   private void BUT3dViewMouseClicked(MouseEvent evt) {
      frm3Dview f = new frm3Dview();
      Point p = this.getLocation();
      // Opens the new window 215 px to the right of the main window, at the same top edge, as the
      // other view handlers do.
      f.setLocation(p.x + 215, p.y);
      f.setVisible(true);
   }

   private void BUTpassPredictionsMouseClicked(MouseEvent evt) {
      frmPredictions f = new frmPredictions();
      Point p = this.getLocation();
      f.setLocation(p.x + 215, p.y);
      f.setVisible(true);
   }

   private void BUT2dViewMouseClicked(MouseEvent evt) {
      frm2Dview f = new frm2Dview();
      Point p = this.getLocation();
      f.setLocation(p.x + 215, p.y);
      f.setVisible(true);
   }

   /**
    * The runnables only stop when they next check their flags, so they can run briefly after this
    * returns.
    */
   private void formWindowClosing(WindowEvent evt) {
      Main.StopVoice();
      thOticker.KillThisThread();
      thOstatus.KillThisThread();
      thOannounce.KillThisThread();
      java.lang.Thread.yield();
   }

   /**
    * Left empty; Settings opens through the action listener instead.
    */
   private void BUTsettingsMouseClicked(MouseEvent evt) {
   }

   private void BUTtabularMouseClicked(MouseEvent evt) {
      frmTabular tab = new frmTabular();
      tab.setVisible(true);
   }

   private void BUTsettingsActionPerformed(ActionEvent evt) {
      // A new Settings window is made on every action, placed beside the main window.
      frmSettings settings = new frmSettings();
      settings.setLocation(getLocation().x + 215, getLocation().y);
      settings.setVisible(true);
   }

   /**
    * Left empty; the About window opens from the mouse handler.
    */
   private void jButton1ActionPerformed(ActionEvent evt) {

   }

   public static void main(String args[]) {
      EventQueue.invokeLater(new Runnable() {
         public void run() {
         }
      });
   }

   // Variables declaration
   private JButton BUT2dView;
   private JButton BUT3dView;
   private JButton BUTpassPredictions;
   private JButton BUTsettings;
   private JButton BUTtabular;
   private JButton jButton1;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JLabel lblLocal;
   private JLabel lblTitle;
   private JLabel lblUTC;
   private JLabel lblVersion;
   /**
    * A single text area shared by the whole class and reachable from other classes. The
    * constructor and thStatus write to it.
    */
   public static JTextArea txtStatus;
   private JScrollPane txtStatusCon;
   // End of variables declaration

}
