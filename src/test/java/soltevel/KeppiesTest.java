/*
 * Tests that updating Keplerian elements downloads each active group's file into ss-keps, reports
 * failures in the static status string, and records the update date. Each test starts from a fresh
 * run folder with three groups: an active one served from a local file, an active one whose file
 * does not exist, and an inactive one. The first test runs the update on background threads and
 * polls the status. The second sets Blocking, so the update finishes before the call returns.
 */
package soltevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeppiesTest {
    @TempDir
    Path dir;
    Path served;

    // Only the groups added here are active: the default groups point off this machine.
    @BeforeEach
    void groups() throws Exception {
        // RunFolder.create points Main at this folder and builds a new database, so the Groups
        // table starts with its default rows.
        RunFolder.create(dir, "");
        served = dir.resolve("served.txt");
        // The served file holds the GEO element set, which is the content a successful download
        // must copy.
        Files.writeString(served, RunFolder.GEO);
        Main.db.SetSQL("UPDATE Groups SET IsActive='0'");
        // A file URI lets the download read locally instead of over the network.
        addGroup("Mine", "mine.txt", served.toUri().toString(), 1);
        addGroup("Gone", "gone.txt", dir.resolve("missing.txt").toUri().toString(), 1);
        addGroup("Off", "off.txt", served.toUri().toString(), 0);
        // The status is static and survives between tests, so it is cleared here; an empty status
        // is how the poll below tells that the update has not finished.
        Keppies.mKepUpdateStatus = "";
    }

    private static void addGroup(String name, String file, String url, int active) {
        Main.db.SetSQL("INSERT INTO Groups (GroupName,LocalFilename,URL,IsActive) VALUES('" + name + "','" + file + "','" + url + "'," + active + ")");
    }

    @Test
    void updateDownloadsEveryActiveGroupOnItsOwnThread() throws Exception {
        Keppies kep = new Keppies();
        // The age starts at seven days or more, so the final check that it drops to 0 shows the
        // update stored today's date.
        assertTrue(kep.GetKepAge() >= 7);
        kep.UpdateKeps();
        // Without Blocking, UpdateKeps returns before its threads finish, so this waits up to 10 s
        // (100 × 100 ms) for the status to be written.
        for (int i = 0; i < 100 && Keppies.mKepUpdateStatus.equals(""); i++) {
            Thread.sleep(100);
        }
        assertTrue(Keppies.mKepUpdateStatus.contains("Keplerian Elements Updated."));
        // Only failed groups are named, so the missing file's group appears and the served one
        // does not.
        assertTrue(Keppies.mKepUpdateStatus.contains("Gone"));
        assertFalse(Keppies.mKepUpdateStatus.contains("Mine"));
        assertEquals(RunFolder.GEO, Files.readString(dir.resolve("ss-keps/mine.txt")));
        // The inactive group's file is never fetched.
        assertFalse(Files.exists(dir.resolve("ss-keps/off.txt")));
        assertEquals(0, kep.GetKepAge());
    }

    @Test
    void updateInWhichNothingComesDownKeepsTheLastDate() {
        Calendar eightDaysAgo = Calendar.getInstance();
        eightDaysAgo.add(Calendar.DATE, -8);
        // The date is written in yyyy-MM-dd form eight days back, so GetKepAge should count 8.
        String last = new SimpleDateFormat("yyyy-MM-dd").format(eightDaysAgo.getTime());
        Main.SetSetting("LastKepUpdate", last);
        Keppies kep = new Keppies();
        // With Blocking set, the status is final as soon as UpdateKeps returns, and no polling is
        // needed.
        kep.Blocking = true;
        kep.UpdateKeps("Gone");
        assertTrue(Keppies.mKepUpdateStatus.contains("failed") && Keppies.mKepUpdateStatus.contains("Gone"));
        assertFalse(Keppies.mKepUpdateStatus.contains("Updated."));
        // An update in which every group fails must leave the stored date and therefore the age
        // unchanged.
        assertEquals(last, Main.GetSetting("LastKepUpdate"));
        assertEquals(8, kep.GetKepAge());
    }
}
