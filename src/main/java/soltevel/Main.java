/*
 * Serves as the program's entry point and shared toolbox. main creates a per-user run folder,
 * opens or builds the settings database, optionally allocates a speech voice, applies a
 * look-and-feel skin, builds the primary observer location, loads orbital element files into the
 * satellite factory and opens the launcher window. The static fields set during startup (run path,
 * database, location, voice, factory) are read by the helper methods, so SSrunpath must be set
 * before SetupDB or ErrorLog runs, and the satellite list must be loaded before the satellite
 * lookups. Other helpers read and write the single Settings row, look up satellites and favourites
 * by catalog number, format times, distances and coordinates, append errors to error.log, and
 * compute footprint outlines as point pairs for 2D or 3D drawing.
 */
package soltevel;

import com.sun.speech.freetts.Voice;
import com.sun.speech.freetts.VoiceManager;

import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.TimeZone;

import javax.swing.UIManager;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

import soltevel.sgp.Location;
import soltevel.sgp.PointInTime;
import soltevel.sgp.Satellite;
import soltevel.sgp.SatelliteFactory;


public class Main {
    /**
     * Per-user data folder, ending in a path separator so file names can be appended directly; it
     * is the base for soltevel.db, ss-keps and error.log.
     */
    public static String SSrunpath;
    /**
     * Shared database connection created by SetupDB; every settings, favourites and data helper
     * goes through it.
     */
    public static ScottsJavaSQL db;
    /**
     * Observer location built in main from the Settings row and the UTC offset at startup.
     */
    public static Location SSprimaryLocation;
    /**
     * Null until StartVoice runs; Say checks for null, so speech calls do nothing when speech was
     * off at start.
     */
    public static Voice helloVoice;
    /**
     * Factory whose satellite list backs GetFactoryIndex, GetSatelliteName and getFaves; it is
     * filled by ReloadKeps during main.
     */
    public static SatelliteFactory SSsf;
    public static String SSversionNumber = "09.02.13 beta";
    /**
     * True only when the Skin setting is "No Skin" and the default look and feel stays in use;
     * false whenever a skin is applied.
     */
    public static boolean LightSkin=false;

    public static void main(String[] args) {
        try {
            // The path ends with the separator, for example home/soltevel/, so later code appends
            // file names without adding one.
            String RunPath = System.getProperty("user.home") + File.separator + "soltevel" + File.separator;
            File f = new File(RunPath);
            f.mkdirs();
            // Must be set before SetupDB and any ErrorLog call, since both build file paths from
            // it.
            SSrunpath = RunPath;
            SetupDB();
            // Settings is expected to hold one row; first() positions on it before any column is
            // read.
            ResultSet rs = db.GetSQL("SELECT * FROM Settings");
            rs.first();
            // The voice is allocated only when speech is on at start; Say uses helloVoice only
            // while the setting is on and a voice is allocated.
            if (rs.getBoolean("Speech") == true) {
                StartVoice();
            }//speech
            //skins
            if (rs.getString("Skin").compareTo("No Skin") != 0) {
                // The skin name is spliced into the look-and-feel class name: "Magma" becomes
                // org.jvnet.substance.skin.SubstanceMagmaLookAndFeel. An unknown name throws and
                // lands in the catch below, which skips the rest of startup.
                UIManager.setLookAndFeel("org.jvnet.substance.skin.Substance" + rs.getString("Skin") + "LookAndFeel");
                UIManager.put("substancelaf.buttonnominsize", Boolean.TRUE);
                LightSkin=false;
            }
            else {
                LightSkin=true;
            }

            // Offset in hours from GetUTCoffset, for example 5.5, stored with the primary
            // location.
            double OffSet = GetUTCoffset();

            SSprimaryLocation = new Location(rs.getString("UserName"), rs.getDouble("UserLat"), rs.getDouble("UserLon"), rs.getDouble("UserAlt"), OffSet);

            //load satellites
            SSsf = new SatelliteFactory();
            // ReloadKeps fills the shared satellite list from every file in ss-keps and returns
            // the same factory.
            SSsf = ReloadKeps(SSsf);

            frmLaunch launcher = new frmLaunch();
            launcher.setLocation(20, 20);
            launcher.setTitle("Soltevel");
            launcher.setVisible(true);
            Say("Welcome to Soltevel for jarva, version " + SSversionNumber);
            // A null UserName is what SetupDB leaves in a new row, because its insert sets only
            // latitude, longitude, altitude, speech and skin.
            if (rs.getString("UserName") == null) {
                // no location set up yet
                Say("Please click the settings button to setup your location");
            }
        } //end try
        catch (Exception ex) {
            // Any startup failure is logged together with the run path that was in use.
            ErrorLog(ex);
            ErrorLog("RunPath=" + SSrunpath);
        } //end catch
    } //end Main

    /**
     * Looks up a fixed FreeTTS voice by name and allocates it; the voice must be allocated before
     * Say can speak with it.
     */
    public static void StartVoice() {
        try {
            String voiceName = "kevin16";
            VoiceManager voiceManager = VoiceManager.getInstance();
            helloVoice = voiceManager.getVoice(voiceName);
            helloVoice.allocate();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Releases the voice allocated by StartVoice; does nothing if speech was never started.
     */
    public static void StopVoice() {
        if (helloVoice != null) {
            helloVoice.deallocate();
        }
    }

    /**
     * Linear search of the factory list by catalog number; returns the first matching position, or
     * -1 for a NORAD ID that is absent from the loaded element files.
     */
    public static int GetFactoryIndex(String NoradID) {
        for (int i = 0; i < SSsf.satelites.size(); i++) {
            Satellite tsat = SSsf.satelites.get(i);
            if (tsat.catnr.compareTo(NoradID) == 0) {
                return i;
            }
        }
        return -1;
    }

    //searches through the satellite factory for the name of a given satellite. given the satellite id
    public static String GetSatelliteName(String NoradID, Boolean UseFriendlyNames) {
        String retName = "";
        int M1 = -1;
        for (int i = 0; i < SSsf.satelites.size(); i++) {
            Satellite tsat = SSsf.satelites.get(i);
            if (tsat.catnr.compareTo(NoradID) == 0) {
                retName = tsat.satelliteName.toString().trim();
                // Cuts a bracketed status tag and the character before it: in "AO-7 [-]" the '['
                // is at 5, so substring(0,4) gives "AO-7".
                M1 = retName.indexOf("[");
                if (M1 > -1) {
                    retName = retName.substring(0, M1 - 1);
                } //strip the [+] etc
                // Friendly names replace the catalog name for three fixed catalog numbers only;
                // other satellites keep the trimmed catalog name.
                if (UseFriendlyNames) {
                    if (NoradID.compareTo("01293") == 0) {
                        retName = "Oscar phase 3";
                    }//frindly 
                    if (NoradID.compareTo("25544") == 0) {
                        retName = "The international space station";
                    }//frindly 
                    if (NoradID.compareTo("20580") == 0) {
                        retName = "The hubble space telescope";
                    }//frindly
                } //frindly end            
                return retName; //done
            }
        }
        // An empty string signals an unknown catalog number, so getSatData's keyword checks then
        // find nothing.
        return "";
    }

    /**
     * Re-reads the Settings row on every call, so turning speech off takes effect at once;
     * speaking also needs a voice from StartVoice.
     */
    public static void Say(String Speech) {
        ResultSet rs = GetSettings();
        try {
            if (rs.getBoolean("Speech") == true && helloVoice != null) {
                helloVoice.setPitch(120);
                helloVoice.speak(Speech);
            }
        } catch (SQLException ex) {
            ErrorLog(ex);
        }
    } //end Say

    /**
     * Pads only the minutes: hour 7, minute 5 gives "7:05", unlike PITtoString, which gives
     * "07:05".
     */
    public static String TimeToSpeechTime(PointInTime pit) {
        String ret="";
        String o="";
        if (pit.mi<10){o="0";}
     ret=pit.hr + ":"+o + pit.mi ;
     return ret;    
    }


    //Debugging
    private static void listAllVoices() {
        System.out.println();
        System.out.println("All voices available:");

        VoiceManager voiceManager = VoiceManager.getInstance();
        Voice[] voices = voiceManager.getVoices();
        for (int i = 0; i < voices.length; i++) {
            System.out.println("    " + voices[i].getName()
                    + " (" + voices[i].getDomain() + " domain)");
        }
    } //end listAllVoices

    public static String GetDateTime(String Formating, Calendar cal) {
        // Formats the calendar's instant in the default time zone with a SimpleDateFormat pattern
        // such as yyyy-MM-dd-HH-mm-ss.
        DateFormat dateFormat = new SimpleDateFormat(Formating); //"yyyy-MM-dd-HH-mm-ss"
        return dateFormat.format(cal.getTime());
    }

    public static String GetDateTime(String Formating, PointInTime pit) {
        DateFormat dateFormat = new SimpleDateFormat(Formating); //"yyyy-MM-dd-HH-mm-ss"
        Calendar cal = Calendar.getInstance();
        // Calendar months count from zero (0 is January), so pit.mo is taken as a zero-based
        // month; the unset millisecond field keeps the current clock's value.
        cal.set(pit.yr,pit.mo,pit.dy,pit.hr,pit.mi,pit.se);
        return dateFormat.format(cal.getTime());
    }

    public static String GetDateTime(String Formating) {
        DateFormat dateFormat = new SimpleDateFormat(Formating); //"yyyy-MM-dd-HH-mm-ss"
        Date date = new Date();

        return dateFormat.format(date);
    } //end

    /**
     * Produces UTC wall-clock text by shifting local time back by the zone offset and then
     * formatting in the local zone: with an offset of +1.0 hours, os is -60 and sixty minutes are
     * subtracted.
     */
    public static String GetDateTime(String Formating, boolean GetUTC) {
        DateFormat dateFormat = new SimpleDateFormat(Formating); //"yyyy-MM-dd-HH-mm-ss"
        Date date = new Date();
        long timeInMillis = date.getTime();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        // Fractional offsets survive the minute conversion: 5.5 hours becomes -330 minutes.
        double os = -(GetUTCoffset() * 60d);
        cal.add(Calendar.MINUTE, (int) os);
        String ret = dateFormat.format(cal.getTime());
        date = null;
        dateFormat = null;
        cal = null;
        return ret;
    }

    /**
     * Returns a fresh calendar set to now in the default zone and locale.
     */
    public static Calendar GetDateTime() {
        Calendar cal = Calendar.getInstance();
        return cal;
    }

    /**
     * Derives the current offset in hours, daylight saving included, from milliseconds: 19800000
     * ms becomes 19800 s, then 330 min, then 5.5 h. The integer division to seconds drops any
     * sub-second part.
     */
    public static double GetUTCoffset() {
        Calendar calL = new GregorianCalendar();
        TimeZone tz = calL.getTimeZone();
        int ios = tz.getOffset(calL.getTimeInMillis());
        double os = ios / 1000;
        os = os / 60d;
        os = os / 60d;
        return os;
    }

    /**
     * Returns the Settings result set positioned on its first row, so callers can read columns at
     * once; if positioning fails, the error is logged and the set is returned anyway.
     */
    public static ResultSet GetSettings() {
        ResultSet rs = db.GetSQL("SELECT * FROM Settings");
        try {
            rs.first();
        } catch (SQLException ex) {
            ErrorLog(ex);
        }
        return rs;
    }

    /**
     * Reads one column of the first Settings row as text; returns "" if the read fails and null
     * for a SQL NULL value.
     */
    public static String GetSetting(String SettingName) {
        ResultSet rs = db.GetSQL("SELECT * FROM Settings");
        String ret = "";
        try {
            rs.first();
            ret = rs.getString(SettingName);
        } catch (SQLException ex) {
            ErrorLog(ex);
        }
        return ret;
    }

    public static void SetSetting(String DBsetting, String NewValue) {
        // Quotes in the value are doubled, so O'Brien is stored as O''Brien inside the SQL
        // literal, and a null value is stored as the word null through String.valueOf. DBsetting
        // must be a real column name, since it goes into the statement unchanged. With no WHERE
        // clause every Settings row is updated, which matches the single row SetupDB creates.
        db.SetSQL("UPDATE Settings Set " + DBsetting + "='" + String.valueOf(NewValue).replace("'", "''") + "'");
    }


    /**
     * Get the difference between two dates as an integer number of days.
     *
     * @param a First date.
     * @param b Second date.
     * @return Number of days between the two dates, e.g., if both dates
     * fall on the same day, this value will be 0.
     */
    public static int DateDiff(Date a, Date b) {
        int tempDifference = 0;
        int difference = 0;
        Calendar earlier = Calendar.getInstance();
        Calendar later = Calendar.getInstance();

        // Orders the two dates so the result is never negative, whatever the argument order.
        if (a.compareTo(b) < 0) {
            earlier.setTime(a);
            later.setTime(b);
        } else {
            earlier.setTime(b);
            later.setTime(a);
        }
        // Moves earlier forward by 365 days per year of difference until both dates fall in the
        // same year.
        while (earlier.get(Calendar.YEAR) != later.get(Calendar.YEAR)) {
            tempDifference = 365 * (later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR));
            difference += tempDifference;
            earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
        }
        // Then adds the remaining day-of-year difference: day 10 to day 40 of one year gives 30.
        // Time of day is ignored; only calendar days count.
        if (earlier.get(Calendar.DAY_OF_YEAR) != later.get(Calendar.DAY_OF_YEAR)) {
            tempDifference = later.get(Calendar.DAY_OF_YEAR) - earlier.get(Calendar.DAY_OF_YEAR);
            difference += tempDifference;
            earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
        }
        return difference;
    } // DateDiff

    /**
     * Seconds from dateB to dateA, positive when dateA is later; the millisecond difference is
     * truncated toward zero, so 1999 ms gives 1.
     */
    public static long TimeDiff(Date dateA,Date dateB)
{

Calendar c1 = Calendar.getInstance();
Calendar c2 = Calendar.getInstance();

c1.setTime(dateA);
c2.setTime(dateB);

long time1 = c1.getTime().getTime();
long time2 = c2.getTime().getTime();
long diff = time1 - time2;
return diff/1000;
        }
    
    /**
     * Same signed seconds result for two calendars: c1 minus c2.
     */
    public static long TimeDiff(Calendar c1,Calendar c2)
{

long time1 = c1.getTime().getTime();
long time2 = c2.getTime().getTime();
long diff = time1 - time2;
return diff/1000;
        }


        /**
         * Both times are read in the default zone, with the same zero-based month rule as
         * GetDateTime.
         */
        public static long TimeDiff(PointInTime pit1,PointInTime pit2)
{
Calendar c1 = Calendar.getInstance();
Calendar c2 = Calendar.getInstance();
c1.set(pit1.yr,pit1.mo,pit1.dy,pit1.hr,pit1.mi,pit1.se);
c2.set(pit2.yr,pit2.mo,pit2.dy,pit2.hr,pit2.mi,pit2.se);
long time1 = c1.getTime().getTime();
long time2 = c2.getTime().getTime();
long diff = time1 - time2;
return diff/1000;
        }


    //sets up the db at soltevel.db in user dir.. if creating will add tables etc
    public static void SetupDB() {
        try {
            db = new ScottsJavaSQL();
            db.DBfilename = SSrunpath + "soltevel.db";
            db.TestConnection();
            ResultSet rs = db.GetSQL("SELECT * FROM Settings");
            // A null result is taken to mean the Settings table does not exist, that is, a new
            // database, so all tables and seed rows are created once here.
            if (rs == null) {
                //create all tables and setup data-================
                db.SetSQL("CREATE TABLE Settings (UserLat varchar(30),UserLon varchar(30),UserAlt varchar(10),UserName varchar(30),LastKepUpdate varchar(30),Speech bit,Skin varchar(30),UserID varchar(1024),UseMiles bit,twoDgTrackLen varchar(6),twoDmap varchar(15),twoDupdate2 varchar(5),AnnPre varchar(3),AnnReg varchar(3),PrimeSat varchar(10),amblevel varchar(2),DT3D varchar(15),AntiA varchar(2))");
                db.SetSQL("CREATE TABLE Faves (NoradID varchar(10))");
                db.SetSQL("CREATE TABLE Data (NoradID varchar(10),Notes varchar(2048),Uplinks2 varchar(1024),Downlinks2 varchar(1024),Beacons2 varchar(1024))");
                db.SetSQL("CREATE TABLE Groups (GroupName varchar(20), LocalFilename varchar(255),URL varchar(255), IsActive bit)");
                //dummy insert
                db.SetSQL("INSERT INTO Data(NoradID,Uplinks2,Downlinks2,Beacons2) VALUES('0','!','!','!')");
                //add initial favorites
                db.SetSQL("INSERT INTO Faves (NoradID) VALUES('25544')");
                db.SetSQL("INSERT INTO Faves (NoradID) VALUES('28654')");

                // The single Settings row: Speech starts on and Skin starts as Magma, while
                // UserName stays null until the user sets a location.
                db.SetSQL("INSERT INTO Settings (UserLat,UserLon,UserAlt,Speech,Skin) VALUES('0.00','0.00','0',1,'Magma')");
                //now load TLE groups
                db.SetSQL("INSERT INTO Groups (GroupName,LocalFilename,URL,IsActive) VALUES('Amateur','amateur.txt','http://www.celestrak.com/NORAD/elements/amateur.txt',1)");
                db.SetSQL("INSERT INTO Groups (GroupName,LocalFilename,URL,IsActive) VALUES('New','tle-new.txt','http://www.celestrak.com/NORAD/elements/tle-new.txt',1)");
                db.SetSQL("INSERT INTO Groups (GroupName,LocalFilename,URL,IsActive) VALUES('Visible','visual.txt','http://www.celestrak.com/NORAD/elements/visual.txt',1)");
                db.SetSQL("INSERT INTO Groups (GroupName,LocalFilename,URL,IsActive) VALUES('Weather','weather.txt','http://www.celestrak.com/NORAD/elements/weather.txt',1)");
                db.SetSQL("INSERT INTO Groups (GroupName,LocalFilename,URL,IsActive) VALUES('Resources','resources.txt','http://www.celestrak.com/NORAD/elements/resource.txt',1)");
                db.SetSQL("INSERT INTO Groups (GroupName,LocalFilename,URL,IsActive) VALUES('Geostationary','geo.txt','http://www.celestrak.com/NORAD/elements/geo.txt',1)");
                db.SetSQL("INSERT INTO Groups (GroupName,LocalFilename,URL,IsActive) VALUES('GPS','gps.txt','http://www.celestrak.com/NORAD/elements/gps-ops.txt',1)");
// End of first setup stuff
            } // end if on rs==null


            //add columns missing from databases created by older versions
            alterTable("Settings", "PrimeSat", "varchar(10)");
            alterTable("Data", "Uplinks2", "varchar(1024)");
            alterTable("Data", "Downlinks2", "varchar(1024)");
            alterTable("Data", "Beacons2", "varchar(1024)");
            alterTable("Settings", "twoDupdate2", "varchar(5)");
            alterTable("Settings", "amblevel", "varchar(2)");
            alterTable("Settings", "DT3D", "varchar(15)");
            alterTable("Settings", "AntiA", "varchar(2)");


            // Locations is checked as a whole table, not as a column.
            AddTables();

            // Queried again after the schema changes, so the UserID read sees the current row.
            rs = db.GetSQL("SELECT * FROM Settings");
            rs.first();
            String ID = rs.getString("UserID");
            // A missing UserID is filled once with the current yyyyMMddHHmmss timestamp, a dash
            // and five random digits, such as -07351.
            if (ID == null) {
                String dt = GetDateTime("yyyyMMddHHmmss") + "-";
                Random gen = new Random();
                for (int x = 0; x < 5; x++) {
                    int r = gen.nextInt(10);
                    dt = dt + String.valueOf(r);
                }
                db.SetSQL("UPDATE Settings SET UserID='" + dt + "'");
            }

        } catch (SQLException ex) {
            ErrorLog(ex);
        }
    } //end SetupDB

    /**
     * Probes for a column by reading it from the first row with the getter that matches the
     * declared type. Any exception, including a null result set or no row, counts as absence and
     * triggers ALTER TABLE ADD. Types containing neither varchar nor bit are never probed, so they
     * are never added.
     */
    public static void alterTable(String Table, String Column, String TheType) {
        ResultSet rs = null;
        rs = db.GetSQL("SELECT * FROM " + Table);
        try {
            rs.first();
            if (TheType.indexOf("varchar") >= 0) {
                rs.getString(Column);
            }
            if (TheType.indexOf("bit") >= 0) {
                rs.getBoolean(Column);
            }
        } catch (Exception ex) {
            db.SetSQL("ALTER TABLE " + Table + " ADD " + Column + " " + TheType);
        }


    }

    /**
     * Creates the Locations table with one example row when reading it fails for any reason;
     * otherwise leaves the table untouched.
     */
    private static void AddTables() {
        ResultSet rs = null;
        rs = db.GetSQL("SELECT * FROM Locations");
        try {
            rs.first();
        } catch (Exception ex) {
            db.SetSQL("CREATE TABLE Locations (Lat varchar(30),Lon varchar(30),Alt varchar(30),LocName varchar(30))");
            db.SetSQL("INSERT INTO Locations (Lat,Lon,Alt,LocName) VALUES('51.0','0.0','100','London')");
        }

    }

    public static String getSatData(String NoradID) {
        ResultSet rs = db.GetSQL("SELECT * FROM Data WHERE NoradID='" + String.valueOf(NoradID).replace("'", "''") + "'");
        // error trap and return not available
        if (rs == null) {
            if (GetSatelliteName(NoradID, false).indexOf("DEB") > 0) {
                return "This object is Debris from a recent satellite launch";
            } else if (GetSatelliteName(NoradID, false).indexOf("R/B") > 0) {
                return "This is a rocket body from a recent satellite launch";
            } else {
                return "No Data available for this satellite";
            }
        }
        String[] ta = new String[10];
        // The header uses the friendly name, so three fixed catalog numbers get spoken-style
        // names.
        String ret = "Satellite data for " + GetSatelliteName(NoradID, true) + "\r\n";
        try {
            rs.first();
            // If reading Notes throws, the name is checked for keywords in the order DEB, R/B,
            // STS, SHUTTLE, PROGRESS, GPS, and the first match decides the canned text.
            try {
                ret = ret + "Notes : " + rs.getString("Notes") + "\r\n";
            } catch (SQLException ex) {
                System.out.println(GetSatelliteName(NoradID, false));
                if (GetSatelliteName(NoradID, false).indexOf("DEB") >= 0) {
                    return "This object is Debris from a recent satellite launch";
                } else if (GetSatelliteName(NoradID, false).indexOf("R/B") >= 0) {
                    return "This is a rocket body from a recent satellite launch";
                } else if (GetSatelliteName(NoradID, false).indexOf("STS") >= 0) {
                    return "This is the latest Space Shuttle mission";
                } else if (GetSatelliteName(NoradID, false).indexOf("SHUTTLE") >= 0) {
                    return "This is the latest Space Shuttle mission";
                } else if (GetSatelliteName(NoradID, false).indexOf("PROGRESS") >= 0) {
                    return "This is a Progress supply module, used to ferry supplies to the international space station.";
                } else if (GetSatelliteName(NoradID, false).indexOf("GPS") >= 0) {
                    return "This is one of a constellation of GPS Navigation Satellites.";
                } else {
                    return "No Data available for this satellite";
                }
            }
            // Each link list is stored as one text with "!" separators; compareTo("") > 0 keeps
            // only non-empty pieces, so "!145.800 FM!" yields one line, because split also drops
            // trailing empty pieces.
            ta = rs.getString("Uplinks2").split("!");
            ret = ret + "Uplinks : " + "\r\n";
            for (int x = 0; x < ta.length; x++) {
                if (ta[x].compareTo("") > 0) {
                    ret = ret + ta[x] + "\r\n";
                }
            }//for
            ret = ret + "\r\n";
            ta = rs.getString("Downlinks2").split("!");
            ret = ret + "Downlinks : " + "\r\n";
            for (int x = 0; x < ta.length; x++) {
                if (ta[x].compareTo("") > 0) {
                    ret = ret + ta[x] + "\r\n";
                }
            }//for
            ret = ret + "\r\n";
            ta = rs.getString("Beacons2").split("!");
            ret = ret + "Beacons : " + "\r\n";
            for (int x = 0; x < ta.length; x++) {
                if (ta[x].compareTo("") > 0) {
                    ret = ret + ta[x] + "\r\n";
                }
            }//for
            ret = ret + "\r\n";

        } catch (SQLException ex) {
            ErrorLog(ex);
        }//catch end
        // A later SQLException returns the text built so far.
        return ret;
    }//end get satdata

    //UPDATE KEPS
    public static SatelliteFactory ReloadKeps(SatelliteFactory sf) {
        // mkdirs makes sure the folder exists, so listFiles has a directory to list.
        File f = new File(SSrunpath + "ss-keps");
        f.mkdirs();
        File SearchPath = new File(SSrunpath + "ss-keps");
        File[] files = SearchPath.listFiles();
        // Each regular file is parsed as element data into SatelliteFactory's static list; a file
        // that fails is logged and the remaining files still load.
        for (File file : files) {
            if (!file.isDirectory()) {
                try {
                    SatelliteFactory.parseTLE(file.getCanonicalPath());
                } catch (FileNotFoundException ex) {
                    ErrorLog(ex);
                } catch (IOException ex) {
                    ErrorLog(ex);
                }
            }//if
        } //forfile
        // The argument is returned unchanged, since the parsed satellites live in the static list
        // it shares.
        return sf;
    }//end ReloadKeps

    /**
     * Works in two passes: it first joins every favourite catalog number into a z-separated
     * string, then maps each number to its position in the static satellite list. For example,
     * favourites at positions 3 and 17 give "3z17z". Favourites that are not loaded are skipped,
     * so the result can be shorter than the Faves table, or empty.
     */
    public static String GetFavesIndexes(SatelliteFactory mSats) {
        String FactoryInd = "";
        int FaveCount = 0;
        String FavesFile = "";
        ResultSet rs = null;
        try {
            rs = db.GetSQL("SELECT * FROM Faves");
            rs.first();
            do {
                FavesFile = FavesFile + rs.getString("NoradID") + "z";
            } while (rs.next());
        } catch (SQLException ex) {
            ErrorLog(ex);
        }
        try {
            ///in faves list here
            int Y = 0;
            String[] Norads = FavesFile.split("z");
            String Norad;
            do {
                Norad = Norads[Y];
                for (int x = 0; x < (SatelliteFactory.satelites.size()); x++) {
                    Satellite s = SatelliteFactory.satelites.get(x);
                    if (s.catnr.compareTo(Norad) == 0) {
                        FactoryInd = FactoryInd + x + "z";
                        FaveCount++;
                        break;
                    }//found
                }//fact
                Y++;
            } while (Y < Norads.length);
        } catch (Exception ex) {
            ErrorLog(ex);
        }
        return FactoryInd;
    } //------------------------END FAVES

    /**
     * Reads a text file line by line, trimming each line and ending it with CRLF; returns "" when
     * the file cannot be opened or closed, and the lines read so far if reading fails midway.
     */
    public static String File2String(String FullPath) {
        String Output = "";
        FileInputStream in;
        try {
            in = new FileInputStream(FullPath);
        } catch (Exception ex) {
            return "";
        }
        try {
            do {
                String inputLine = new DataInputStream(in).readLine();
                if (inputLine == null) {
                    break;
                }
                Output = Output + inputLine.trim() + "\r\n";

            } while (true);
        } catch (Exception ex) {
            ErrorLog(ex);
        }
        try {
            in.close();
            return Output;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Formats the absolute value with three integer digits and four decimals, then adds a
     * hemisphere letter: -33.8688 gives "033.8688 S". Zero counts as north.
     */
    public static String TransLat(double Latitude) {
        String NS;
        if (Latitude < 0) {
            NS = " S";
        } else {
            NS = " N";
        }
        NumberFormat fll = new DecimalFormat("000.0000");
        return (fll.format(Math.abs(Latitude)) + NS);
    }//end transLat


    /**
     * Same format with an east/west letter: -0.1276 gives "000.1276 W". Zero counts as east.
     */
    public static String TransLon(double Longitude) {
        String EW;
        if (Longitude < 0) {
            EW = " W";
        } else {
            EW = " E";
        }
        NumberFormat fll = new DecimalFormat("000.0000");
        return (fll.format(Math.abs(Longitude)) + EW);
    }//end translon

    /**
     * Same fixed pattern without a hemisphere letter, so negative values keep their minus sign.
     */
    public static String TransGeneric(double Value) {
        NumberFormat fll = new DecimalFormat("000.0000");
        return fll.format(Value);
    }//genneric

    public static String TransGeneric(double Value, String Formating) {
        NumberFormat fll = new DecimalFormat(Formating);
        return fll.format(Value);
    }

    /**
     * Two-digit hour and minute: 7 and 5 give "07:05".
     */
    public static String PITtoString(PointInTime pit) {
        NumberFormat fll = new DecimalFormat("00");
        return (fll.format(pit.hr) + ":" + fll.format(pit.mi));
    }//pittostring


    /**
     * For example, 100 km gives about 62.137 miles.
     */
    public static Double KMtoMiles(Double KM) {
        double d = KM * 0.62136994949495;
        return d;
    }

    /**
     * Rounds to whole miles with grouping: 2000 km gives 1242.74 miles, shown as "1,243" in an
     * English locale. The Boolean only selects this overload.
     */
    public static String KMtoMiles(Double KM, Boolean RetString) {
        double d = KM * 0.62136994949495;
        NumberFormat fll = new DecimalFormat("#,###");

        return fll.format(d);
    }

    /**
     * @return the Sats in the faves list
     */
    public static Satellite[] getFaves() {
        // GetFavesIndexes gives positions like "3z17z", and split drops the trailing empty piece,
        // leaving two entries.
        String FaveIndexes = GetFavesIndexes(SSsf);
        String[] idxs = FaveIndexes.split("z");
        // An empty index string still splits into one empty piece, so it is checked separately to
        // give a zero-length array instead of a parse failure.
        int FaveCount = FaveIndexes.isEmpty() ? 0 : idxs.length;
        Satellite[] SatArray = new Satellite[FaveCount];
        Satellite newSat;
        for (int s = 0; s < FaveCount; s++) {
            newSat = SSsf.satelites.get(Integer.parseInt(idxs[s]));
            SatArray[s] = newSat;
        }
         

        return SatArray;
    }

    /**
     * Pads with spaces or cuts to exactly prefLen characters: "ISS" with 5 gives "ISS  ", and
     * "HUBBLE" with 3 gives "HUB".
     */
    public static String fixedLength(String in, int prefLen) {
        int i = in.length(); // get length of string
        i = prefLen - i;

        if (i > 0) // if too short add spaces
        {
            for (int x = 0; x < i; x++) {
                in = in + " ";
            }

        } else if (i < 0) {
            in = in.substring(0, prefLen);
        }

        return in;
    } // Fix_Length  

    /**
     * Appends a timestamp, the message and every stack frame to error.log in the run folder; if
     * the log cannot be written, that failure's trace goes to standard error. SSrunpath must be
     * set first, or the path becomes "nullerror.log".
     */
    public static void ErrorLog(Exception exx) {
        try {
            Date today = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
            String date = sdf.format(today);

            StackTraceElement[] STE = exx.getStackTrace();
            BufferedWriter out = new BufferedWriter(new FileWriter(SSrunpath + "error.log", true));
            out.write("\r\nERROR LOGGED - " + date + "\r\n" + exx.getMessage() + "\r\n");
            for (StackTraceElement STEi : STE) {
                out.write(STEi.toString() + "\r\n");
            }//stack trace loop
            out.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    } //err

    /**
     * Writes to the same log file, with a plain message and a timestamp that has no dash.
     */
    public static void ErrorLog(String ErrorString) {

        try {
            Date today = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = sdf.format(today);
            BufferedWriter out = new BufferedWriter(new FileWriter(SSrunpath + "error.log", true));
            out.write("\r\nERROR LOGGED - " + date + "\r\n" + "Err:" + ErrorString + "\r\n");
            out.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    } //err

    /**
     * Every | in the contents becomes CRLF before writing, so callers can pass several lines as
     * one |-separated string; bAppend chooses between appending and overwriting.
     */
    public static void String2File(String FullPath, String strContents, boolean bAppend) {
        strContents = strContents.replace("|", "\r\n");
        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(FullPath, bAppend));
            out.write(strContents);
            out.close();
        } catch (IOException ex) {
            ErrorLog(ex);
        }
    } //end StringToFile

    /**
     * Computes the outline of the ground area from which the satellite is above the horizon. sRad
     * is the Earth-centred half-angle of that circle: at 400 km altitude, RS is 6778.14, RE/RS is
     * about 0.941, and sRad is about 0.345 rad (19.8 degrees).
     */
    public static Point3f[] CalculateFootPrint(Satellite sat) {
        double Mlat = 0d;
        double Mlon = 0d;

        //Radius of the main sphere
        double RE = 6378.14;
        //Radius equal of height of satellite
        double RS = RE + sat.altitude;
        //For Satellite find angle of tangent between satellite and earth sphere
        double sRad = Math.acos(RE / RS);
        double Cla = Math.cos(Math.toRadians(sat.latitude));
        double Sla = Math.sin(Math.toRadians(sat.latitude));
        double Clo = Math.cos(Math.toRadians(sat.longitude));
        double Slo = Math.sin(Math.toRadians(sat.longitude));
        //Create the images for the arcs representing the footprint
        //The more detailed the slower the performance
        double Sra = Math.sin(sRad);
        double Cra = Math.cos(sRad);
        // Holds 360 samples, one per 2 of the 720 slots; each sample fills a pair in which the
        // second point sits one unit above the first, with longitude and latitude doubled, at
        // depth 30.
        Point3f[] myPoints = new Point3f[720];
        double x, Y, z;
        for (int i = 0; i < 720; i += 2) {
            // i steps by 2, so the angle covers the full circle once in 1-degree steps; i = 180 is
            // 90 degrees.
            double a = 2.0 * Math.PI * i / 720d;
            // Starts with a circle around the x-axis at angle sRad from it, rotates it by the
            // latitude in the x–z plane and then by the longitude in the x–y plane, so it is
            // centred under the satellite.
            x = Cra;
            Y = Sra * Math.sin(a);
            z = Sra * Math.cos(a);
            double oldX = x;
            x = (x * Cla) - (z * Sla);
            z = (oldX * Sla) + (z * Cla);
            double oldX2 = x;
            x = (x * Clo) - (Y * Slo);
            Y = (oldX2 * Slo) + (Y * Clo);
            // Converts back to degrees: atan2 gives a longitude in -180..180, and asin of z gives
            // the latitude.
            Mlon = Math.toDegrees(Math.atan2(Y, x));
            Mlat = Math.toDegrees(Math.asin(z));
            myPoints[i] = new Point3f((float) Mlon * 2f, (float) Mlat * 2f, 30f);
            myPoints[i + 1] = new Point3f((float) Mlon * 2f, (float) (Mlat * 2d) + 1f, 30f);
        } //for each part of the arc
        return myPoints;

    }

    /**
     * Builds the same circle as 3D points 25 km above the ellipsoid, stored as segment pairs of
     * the previous and current point, plus four spokes from the satellite to the circle.
     */
    public static Point3f[] CalculateFootPrint(Satellite sat, Boolean is3D) {
        double Mlat = 0d;
        double Mlon = 0d;

        //Radius of the main sphere
        double RE = 6378.14;
        //Radius equal of height of satellite
        double RS = RE + sat.altitude;
        //For Satellite find angle of tangent between satellite and earth sphere
        double sRad = Math.acos(RE / RS);
        double Cla = Math.cos(Math.toRadians(sat.latitude));
        double Sla = Math.sin(Math.toRadians(sat.latitude));
        double Clo = Math.cos(Math.toRadians(sat.longitude));
        double Slo = Math.sin(Math.toRadians(sat.longitude));
        //Create the images for the arcs representing the footprint
        //The more detailed the slower the performance
        double Sra = Math.sin(sRad);
        double Cra = Math.cos(sRad);
        Point3f[] myPoints = new Point3f[720 + 8];
        double x, Y, z;

        // op3d holds the previous circle point, so each pair joins consecutive samples; it starts
        // at the origin.
        Point3d op3d = new Point3d(0, 0, 0); //track last point
        Point3d sp3d = new Point3d(0, 0, 0); //satellite position
        //extra lines from the satellite to the footprint at 0, 90, 180 and 270 degrees
        for (int i = 0; i < 720; i += 2) {
            double a = 2.0 * Math.PI * i / 720d;
            x = Cra;
            Y = Sra * Math.sin(a);
            z = Sra * Math.cos(a);
            double oldX = x;
            x = (x * Cla) - (z * Sla);
            z = (oldX * Sla) + (z * Cla);
            double oldX2 = x;
            x = (x * Clo) - (Y * Slo);
            Y = (oldX2 * Slo) + (Y * Clo);
            Mlon = Math.toDegrees(Math.atan2(Y, x));
            Mlat = Math.toDegrees(Math.asin(z));
            Point3d p3d = LatLonAlt2xyz(Mlat, Mlon, 25d);
            myPoints[i] = new Point3f((float) op3d.x, (float) op3d.y, (float) op3d.z);
            myPoints[i + 1] = new Point3f((float) p3d.x, (float) p3d.y, (float) p3d.z);
            op3d.x = p3d.x;
            op3d.y = p3d.y;
            op3d.z = p3d.z;
            // At i = 0, 180, 360 and 540 (0, 90, 180 and 270 degrees), a spoke pair from the
            // satellite position to the current circle point fills slots 720 to 727.
            if (i == 0) {
                sp3d = LatLonAlt2xyz(sat.latitude, sat.longitude, sat.altitude);
                myPoints[720] = new Point3f((float) sp3d.x, (float) sp3d.y, (float) sp3d.z);
                myPoints[721] = new Point3f((float) p3d.x, (float) p3d.y, (float) p3d.z);
            } //720
            if (i == 180) {
                sp3d = LatLonAlt2xyz(sat.latitude, sat.longitude, sat.altitude);
                myPoints[722] = new Point3f((float) sp3d.x, (float) sp3d.y, (float) sp3d.z);
                myPoints[723] = new Point3f((float) p3d.x, (float) p3d.y, (float) p3d.z);
            } //722
            if (i == 360) {
                sp3d = LatLonAlt2xyz(sat.latitude, sat.longitude, sat.altitude);
                myPoints[724] = new Point3f((float) sp3d.x, (float) sp3d.y, (float) sp3d.z);
                myPoints[725] = new Point3f((float) p3d.x, (float) p3d.y, (float) p3d.z);
            } //724
            if (i == 540) {
                sp3d = LatLonAlt2xyz(sat.latitude, sat.longitude, sat.altitude);
                myPoints[726] = new Point3f((float) sp3d.x, (float) sp3d.y, (float) sp3d.z);
                myPoints[727] = new Point3f((float) p3d.x, (float) p3d.y, (float) p3d.z);
            } //726
        } //for each part of the arc

        //first point is a repeat of 2
        myPoints[0] = myPoints[1];
        return myPoints;

    }

    /**
     * Converts geodetic latitude, longitude and altitude in km to Cartesian km on a flattened
     * Earth (flattening 1/298.25), with y along the polar axis. The 180-degree longitude shift and
     * the negated x and z put latitude 0, longitude 0 on +z at (0, 0, 6378.14).
     */
    public static Point3d LatLonAlt2xyz(Double Lat, Double Lon, Double Alt) {
        Lon = Lon - 180;
        double SMA = 6378.14;
        double Fl = 298.25;
        double rLON = Lon / 180 * Math.PI;
        double rLAT = Lat / 180 * Math.PI;
        double a = 1 / Fl;
        // b is the squared eccentricity, 2f - f², about 0.006695.
        double b = 2 * a - a * a;
        double c;
        double x, y, z;
        // c is the prime vertical radius; at the pole, y comes to 6378.14 × sqrt(1 - b), about
        // 6356.75 km.
        c = SMA / Math.sqrt(1 - b * Math.sin(rLAT) * Math.sin(rLAT));
        z = (c + Alt) * Math.cos(rLAT) * Math.cos(rLON);
        x = (c + Alt) * Math.cos(rLAT) * Math.sin(rLON);
        y = ((1 - b) * c + Alt) * Math.sin(rLAT);
        x = -x;
        z = -z;
        Point3d p3d = new Point3d(x, y, z);
        return p3d;
    }

    /**
     * Uses an invisible frame only as the dialog's owner. isOk is read right after MsgBox is
     * constructed, so the answer must be in place by then, and the dialog is disposed before the
     * method returns.
     */
    public static Boolean ShowMsgBox(String Question) {
        Frame f = new Frame();
        f.setSize(200, 200);
        f.setVisible(false);
        MsgBox message = new MsgBox(f, Question, true);
        Boolean yes = message.isOk;
        message.dispose();
        return yes;

    }
}//END
