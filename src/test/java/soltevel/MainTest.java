/*
 * Tests Main's database setup, settings, voice, footprint geometry, file helpers and favourites
 * list. Most tests build a fresh run folder with RunFolder.create, which reruns SetupDB and
 * reloads the element sets. This resets Main's static database, run path and satellite list for
 * that test.
 */
package soltevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.ResultSet;

import javax.vecmath.Point3f;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import soltevel.sgp.Satellite;
import soltevel.sgp.SatelliteFactory;

class MainTest {

    @Test
    void startOnNewFolderLeavesTablesAndDefaultRows(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, "");
        // GetSettings returns the result set already positioned on the single Settings row, so the
        // getters work without calling next().
        ResultSet rs = Main.GetSettings();
        assertEquals("Magma", rs.getString("Skin"));
        assertTrue(rs.getBoolean("Speech"));
        // A new database gets a generated identity of 20 characters.
        assertEquals(20, rs.getString("UserID").length());
        assertEquals(7, Main.db.GetRowCount("SELECT * FROM Groups"));
        rs = Main.db.GetSQL("SELECT * FROM Groups WHERE GroupName='Amateur'");
        rs.first();
        assertTrue(rs.getBoolean("IsActive"));
        assertEquals("amateur.txt", rs.getString("LocalFilename"));
        rs = Main.db.GetSQL("SELECT * FROM Faves ORDER BY NoradID");
        // Counting rows here leaves the cursor on the first row, which the getString just after
        // relies on.
        assertEquals(2, Main.db.GetRowCount(rs));
        assertEquals("25544", rs.getString("NoradID"));
        rs.next();
        assertEquals("28654", rs.getString("NoradID"));
        assertEquals(1, Main.db.GetRowCount("SELECT * FROM Locations WHERE LocName='London'"));
        // A query that fails counts no rows.
        assertEquals(0, Main.db.GetRowCount("SELECT * FROM NoSuchTable"));
        // Every query and update closes its connection: only the one counting them is open.
        rs = Main.db.GetSQL("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
        // The count query's cursor must be moved onto its row before getInt reads it.
        rs.first();
        assertEquals(1, rs.getInt(1));

        // A second start on the same folder adds nothing and keeps the identity.
        String id = Main.GetSetting("UserID");
        // Rerunning setup on an existing database must detect the rows already there rather than
        // insert the defaults again.
        Main.SetupDB();
        assertEquals(1, Main.db.GetRowCount("SELECT * FROM Settings"));
        assertEquals(7, Main.db.GetRowCount("SELECT * FROM Groups"));
        assertEquals(id, Main.GetSetting("UserID"));
    }

    @Test
    void startAddsColumnsMissingFromAnOlderDatabase(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, "");
        // Dropping a column makes the Settings table look like one from an older database; SetupDB
        // must add AntiA back, or the set and get below would fail.
        Main.db.SetSQL("ALTER TABLE Settings DROP COLUMN AntiA");
        Main.SetupDB();
        Main.SetSetting("AntiA", "0");
        assertEquals("0", Main.GetSetting("AntiA"));
    }

    @Test
    void saySpeaksOnlyWhileSpeechIsOn(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, "");
        // Speech is on, but no voice was allocated at start.
        Main.helloVoice = null;
        Main.Say("This is not said either");
        // StartVoice creates the voice that countSpeech then gives a counting audio player.
        Main.StartVoice();
        assertEquals(0, spokenBytes("This is not said", "0"));
        // A spoken phrase produces well over 20000 bytes of audio, while a muted one produces
        // none.
        assertTrue(spokenBytes("This is said", "1") > 20000);
        Main.StopVoice();
    }

    // Bytes of sound that Say gives the voice with the Speech setting at speechOn.
    private long spokenBytes(String text, String speechOn) {
        // The counter is installed before Say, so it counts only this phrase; reading it right
        // after Say relies on Say speaking before it returns.
        long[] bytes = RunFolder.countSpeech();
        Main.SetSetting("Speech", speechOn);
        Main.Say(text);
        return bytes[0];
    }

    @Test
    void footprintRingLiesAtTheHorizonAngleOfTheSatellite(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, RunFolder.ISS);
        Satellite sat = SatelliteFactory.satelites.get(0);
        sat.latitude = 40;
        sat.longitude = -100;
        sat.altitude = 800;
        // Central angle from the point under the satellite to its horizon, acos(R/(R+h)):
        // 6378.14/7178.14 ≈ 0.8886, which gives about 0.476 rad, or 27.3 degrees.
        double radius = Math.acos(6378.14 / (6378.14 + 800));
        Point3f[] ring = Main.CalculateFootPrint(sat);
        assertEquals(720, ring.length);
        // Only the even-indexed points of the 720 are checked.
        for (int i = 0; i < 720; i += 2) {
            // The 2D map holds degrees doubled.
            double lat = Math.toRadians(ring[i].y / 2d);
            double lon = Math.toRadians(ring[i].x / 2d);
            // The spherical law of cosines gives the central angle between each ring point and the
            // point under the satellite at 40, -100.
            double angle = Math.acos(Math.sin(lat) * Math.sin(Math.toRadians(40))
                    + Math.cos(lat) * Math.cos(Math.toRadians(40)) * Math.cos(lon - Math.toRadians(-100)));
            assertEquals(radius, angle, 1e-4);
        }
    }

    @Test
    void string2FileAppendsWhenAsked(@TempDir Path dir) throws Exception {
        String file = dir.resolve("out.txt").toString();
        Main.String2File(file, "first", false);
        // The false flag overwrites the file and the true flag appends to it; trim drops any line
        // ending that File2String adds.
        Main.String2File(file, " second", true);
        assertEquals("first second", Main.File2String(file).trim());
    }

    @Test
    void favouritesNotLoadedGiveNone(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, RunFolder.NOAA18);
        // Of the two default favourites, 25544 and 28654, only the NOAA 18 set is loaded, so one
        // is returned.
        assertEquals(1, Main.getFaves().length);
        // A new folder loads no element sets, so neither favourite is found.
        RunFolder.create(dir.resolve("none"), "");
        assertEquals(0, Main.getFaves().length);
    }
}
