package soltevel;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keplerian element updater: downloads the element file of each active group into ss-keps.
 */
public class Keppies {
    /**
     * Result of the last update, "" when there is none. Shared by every Keppies, so that the main
     * window's ticker reports updates started anywhere.
     */
    public static String mKepUpdateStatus = "";
    /**
     * When false UpdateKeps works on a thread of its own and returns at once.
     */
    public boolean Blocking = false;

    /**
     * Whole days since the last update; elements never updated are 7 days old.
     */
    public int GetKepAge() {
        String last = Main.GetSetting("LastKepUpdate");
        if (last == null) {
            return 7;
        }
        try {
            return Main.DateDiff(new SimpleDateFormat("yyyy-MM-dd").parse(last), new Date());
        } catch (ParseException ex) {
            return 7;
        }
    }

    public void UpdateKeps() {
        UpdateKeps(null);
    }

    /**
     * Updates only the group named, or every active group when GroupName is null.
     */
    public void UpdateKeps(final String GroupName) {
        if (Blocking) {
            Update(GroupName);
        } else {
            new Thread(new Runnable() {
                public void run() {
                    Update(GroupName);
                }
            }).start();
        }
    }

    private void Update(String GroupName) {
        rss download = new rss();
        int done = 0;
        String failed = "";
        ResultSet rs = Main.db.GetSQL("SELECT * FROM Groups");
        try {
            while (rs.next()) {
                String name = rs.getString("GroupName");
                String url = rs.getString("URL");
                if ((GroupName == null ? rs.getBoolean("IsActive") : name.equals(GroupName)) && url != null && !url.equals("")) {
                    if (download.GetHTTPfile(url, Main.SSrunpath + "ss-keps/" + rs.getString("LocalFilename"))) {
                        done++;
                    } else {
                        failed = failed + " " + name;
                    }
                }
            }
        } catch (SQLException ex) {
            Main.ErrorLog(ex);
        }
        String status;
        if (done > 0) {
            Main.SetSetting("LastKepUpdate", Main.GetDateTime("yyyy-MM-dd"));
            status = "\r\n\r\nKeplerian Elements Updated.";
        } else {
            status = "\r\n\r\nKeplerian Elements update failed.";
        }
        if (!failed.equals("")) {
            status = status + " Could not download:" + failed;
        }
        mKepUpdateStatus = status;
    }

    /**
     * Sends Settings.UserID and the version to the address in the system property
     * soltevel.identurl.
     */
    public void SendIDENT() {
        String address = System.getProperty("soltevel.identurl");
        if (address == null) {
            Main.ErrorLog("IDENT not sent: no soltevel.identurl set");
            return;
        }
        try {
            URLConnection con = new URL(address + "?id=" + URLEncoder.encode(Main.GetSetting("UserID"), "UTF-8")
                    + "&ver=" + URLEncoder.encode(Main.SSversionNumber, "UTF-8")).openConnection();
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            InputStream in = con.getInputStream();
            in.close();
        } catch (Exception ex) {
            Main.ErrorLog(ex);
        }
    }
}
