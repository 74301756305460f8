/*
 * Opens the program's windows on run folders that RunFolder builds in temporary directories, and
 * drives them as a user would. Private fields are reached by reflection and clicked, selected or
 * filled in. Helpers answer message boxes from a background thread, wait for the pass-search
 * threads and the event queue, and poll labels until a render loop changes them. Each test then
 * checks what the form shows or what it saved to the database and settings, and closes the form.
 */
package soltevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.text.NumberFormat;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import soltevel.sgp.Satellite;
import soltevel.sgp.SatelliteFactory;
import soltevel.sgp.Time;

/**
 * The forms, as the program opens them. They need a display (xvfb-run on a machine without one).
 */
class FormsTest {

    // Presses the button named answer in the message box once it shows.
    private static void answerWhenAsked(String answer) {
        // A thread of its own, because a modal MsgBox keeps the test thread inside ShowMsgBox
        // until it is answered.
        new Thread(() -> {
            // Polls every 100 ms up to 100 times, about ten seconds, and gives up silently if no
            // box shows.
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof MsgBox && w.isShowing()) {
                        // The click is sent on the event thread, where Swing components are meant
                        // to be used.
                        SwingUtilities.invokeLater(() -> button(w, answer).doClick());
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }).start();
    }

    /**
     * Searches the component tree depth first and returns the first button with the given text, or
     * null when there is none.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && ((AbstractButton) child).getText().equals(text)) {
                return (AbstractButton) child;
            }
            // A matching subtree is searched twice, once to test for the button and once to return
            // it.
            if (child instanceof Container && button((Container) child, text) != null) {
                return button((Container) child, text);
            }
        }
        return null;
    }

    @Test
    void mainWindowAnnouncesAFavouriteInRangeAfterOnesNotLoaded(@TempDir Path dir) throws Exception {
        // Sets up a run folder with the GEO elements, then makes 40001 a favourite.
        RunFolder.create(dir, RunFolder.GEO);
        Main.db.SetSQL("INSERT INTO Faves (NoradID) VALUES('40001')");
        // Today's date makes GetKepAge return 0 for the elements.
        Main.SetSetting("LastKepUpdate", Main.GetDateTime("yyyy-MM-dd"));
        Main.StartVoice();
        long[] spoken = RunFolder.countSpeech();
        frmLaunch launcher = new frmLaunch();
        // The announcer starts after 10 s.
        Thread.sleep(12000);
        // After the wait, the first count in spoken must be above 20000.
        assertTrue(spoken[0] > 20000);
        // Switched before the closing event, so the event only disposes the launcher.
        launcher.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        launcher.dispatchEvent(new WindowEvent(launcher, WindowEvent.WINDOW_CLOSING));
    }

    @Test
    void msgBoxAnswersYesOnlyForYes() {
        // Started first, so the helper is already polling when ShowMsgBox waits for an answer.
        answerWhenAsked("Yes");
        assertTrue(Main.ShowMsgBox("Are you sure?"));
        answerWhenAsked("No");
        assertFalse(Main.ShowMsgBox("Are you sure?"));
    }

    /**
     * Joins every live thread named "Pass predictions". The empty invokeAndWait then lets rows
     * queued by invokeLater be added before they are counted.
     */
    private static int rowsWhenFilled(frmPredictions f) throws Exception {
        for (Thread th : Thread.getAllStackTraces().keySet()) {
            if (th.getName().equals("Pass predictions")) {
                th.join();
            }
        }
        SwingUtilities.invokeAndWait(() -> { });
        return f.model.getRowCount();
    }

    @Test
    void predictionsListTheChosenFavouritesPasses(@TempDir Path dir) throws Exception {
        // ISS and GEO elements with 40001 as a favourite: index 1 of the combo box is the second
        // favourite.
        RunFolder.create(dir, RunFolder.ISS + RunFolder.GEO);
        Main.db.SetSQL("INSERT INTO Faves (NoradID) VALUES('40001')");
        frmPredictions f = new frmPredictions();
        // The second favourite chosen while the first one's search runs: its passes alone, none.
        JComboBox<?> favourites = (JComboBox<?>) field(f, "cboSelSat");
        SwingUtilities.invokeAndWait(() -> favourites.setSelectedIndex(1));
        // rowsWhenFilled waits for both chained searches, so 0 means the first search's rows were
        // dropped and the second found none.
        assertEquals(0, rowsWhenFilled(f));
        SwingUtilities.invokeAndWait(() -> favourites.setSelectedIndex(0));
        int rows = rowsWhenFilled(f);
        assertTrue(rows >= 3, rows + " passes");
        for (int r = 0; r < rows; r++) {
            // Dropping the first 11 characters, "yyyy-MM-dd ", leaves the hour and minute to
            // compare as text with peak and LOS.
            String aos = f.model.getValueAt(r, 0).toString().substring(11);
            String peak = f.model.getValueAt(r, 2).toString();
            String los = f.model.getValueAt(r, 5).toString();
            // The alternative after || allows a pass over midnight, where LOS sorts before AOS as
            // text, e.g. AOS 23:55 and LOS 00:06.
            assertTrue(aos.compareTo(peak) <= 0 && peak.compareTo(los) <= 0 || los.compareTo(aos) < 0, aos + " " + peak + " " + los);
            // Peak elevation in column 4 must not be negative, and the length in minutes in column
            // 7 must be under 15.
            assertTrue((Integer) f.model.getValueAt(r, 4) >= 0);
            assertTrue((Integer) f.model.getValueAt(r, 7) < 15);
        }
        f.dispose();
    }

    /**
     * Reads a field, private or not, by reflection; getDeclaredField sees only fields declared in
     * the form's own class.
     */
    private static Object field(Object form, String name) throws Exception {
        Field f = form.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(form);
    }

    // The click that the forms' mouse listeners take.
    private static void click(Component c) {
        // A single MOUSE_CLICKED at (5, 5) sent straight to the component, which reaches the
        // forms' mouse listeners.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
    }

    @Test
    void settingsSaveThePrimaryLocation(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, "");
        frmSettings settings = new frmSettings();
        // Fields are set and clicked on the event thread; the lambda cannot throw field's checked
        // exceptions, so they are wrapped.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JTextField) field(settings, "txtLocationName")).setText("Home");
                ((JTextField) field(settings, "txtLatitude")).setText("33.25");
                ((JTextField) field(settings, "txtLongitude")).setText("70.5");
                ((JComboBox<?>) field(settings, "LcboNS")).setSelectedItem("South");
                ((JComboBox<?>) field(settings, "LcboEW")).setSelectedItem("West");
                ((JSpinner) field(settings, "txtAltitude")).setValue(120);
                click((Component) field(settings, "BUTsavePrimary"));
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        // South and West turn the typed 33.25 and 70.5 into -33.25 and -70.5, both in memory and
        // in the settings row.
        assertEquals("Home", Main.SSprimaryLocation.theName);
        assertEquals(-33.25, Main.SSprimaryLocation.latitude);
        assertEquals(-70.5, Main.SSprimaryLocation.longitude);
        assertEquals(120, Main.SSprimaryLocation.altitude);
        ResultSet rs = Main.GetSettings();
        assertEquals(-33.25, rs.getDouble("UserLat"));
        assertEquals(-70.5, rs.getDouble("UserLon"));
        assertEquals("Home", rs.getString("UserName"));

        // In degrees, minutes and seconds, a secondary location used as primary.
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Standard mode shows degrees, minutes and seconds. A click on the list takes the
                // selected London, and jButton1 uses it as the primary location.
                click((Component) field(settings, "jRadioStandard"));
                JList<?> secondary = (JList<?>) field(settings, "LSTseclocs");
                secondary.setSelectedValue("London", false);
                click(secondary);
                click((Component) field(settings, "jButton1"));
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        assertEquals("London", Main.SSprimaryLocation.theName);
        assertEquals(51.0, Main.SSprimaryLocation.latitude);
        assertEquals(0.0, Main.SSprimaryLocation.longitude);
        assertEquals(100, Main.SSprimaryLocation.altitude);
        assertEquals(51.0, Main.GetSettings().getDouble("UserLat"));
        // In this mode the latitude's whole degrees, 51, show in txtLat1.
        assertEquals("51", ((JTextField) field(settings, "txtLat1")).getText());
        settings.dispose();
    }

    @Test
    void tabularViewShowsEachFavouriteWhereItIs(@TempDir Path dir) throws Exception {
        // With no favourites loaded it shows none, and logs no error.
        RunFolder.create(dir.resolve("none"), "");
        // An empty run folder named "none"; after 1.5 s no error.log there means nothing was
        // logged.
        frmTabular tab = new frmTabular();
        Thread.sleep(1500);
        assertFalse(Files.exists(dir.resolve("none/error.log")));
        tab.dispatchEvent(new WindowEvent(tab, WindowEvent.WINDOW_CLOSING));

        RunFolder.create(dir, RunFolder.ISS + RunFolder.NOAA18);
        tab = new frmTabular();
        Thread.sleep(1500);
        TableModel model = ((JTable) field(tab, "jTable1")).getModel();
        // One row for each of the two loaded satellites, with column 3 near 420 for the ISS and
        // near 860 for NOAA 18.
        assertEquals(2, model.getRowCount());
        assertEquals("ISS (ZARYA)", model.getValueAt(0, 0));
        assertEquals(420, Double.parseDouble(model.getValueAt(0, 3).toString()), 25);
        assertEquals(860, Double.parseDouble(model.getValueAt(1, 3).toString()), 30);
        // The rows are rewritten on the event thread, where the table is painted.
        boolean[] onEventThread = {true, false};
        model.addTableModelListener(e -> {
            onEventThread[0] &= SwingUtilities.isEventDispatchThread();
            onEventThread[1] = true;
        });
        Thread.sleep(1500);
        assertTrue(onEventThread[0] && onEventThread[1]);
        tab.dispatchEvent(new WindowEvent(tab, WindowEvent.WINDOW_CLOSING));
    }

    @Test
    void settingsSaveAmbientLightAndAntiAliasing(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, "");
        frmSettings settings = new frmSettings();
        JSlider ambient = (JSlider) field(settings, "Mslider3Dambient");
        JCheckBox antiA = (JCheckBox) field(settings, "MchAntiA");
        // A new database has it off, as the views take it.
        assertFalse(antiA.isSelected());
        SwingUtilities.invokeAndWait(() -> {
            ambient.setValue(6);
            // doClick selects the box, and the separate click event then reaches the form's mouse
            // listeners; afterwards the settings must read amblevel 6 and AntiA 1.
            antiA.doClick();
            click(antiA);
        });
        assertEquals("6", Main.GetSetting("amblevel"));
        assertEquals("1", Main.GetSetting("AntiA"));
        settings.dispose();

        // A new form must load the saved slider value and tick back from the settings.
        settings = new frmSettings();
        assertEquals(6, ((JSlider) field(settings, "Mslider3Dambient")).getValue());
        assertTrue(((JCheckBox) field(settings, "MchAntiA")).isSelected());
        settings.dispose();

        // The views' canvas then smooths the scene.
        ScottsJava3D view = new ScottsJava3D();
        view.initialiseUniverse();
        // After the 3D universe is set up, its canvas must report scene antialiasing as available.
        assertEquals(true, view.mUniverse.getCanvas().queryProperties().get("sceneAntialiasingAvailable"));
        view.cleanUp();
    }

    // Degrees north or east of a label such as "051.5000 S".
    private static double degrees(JLabel label) throws Exception {
        String text = label.getText();
        // NumberFormat parses the leading number and stops at the space; "051.5000 S" gives 51.5,
        // which the suffix makes -51.5.
        double d = NumberFormat.getInstance().parse(text).doubleValue();
        return text.endsWith("S") || text.endsWith("W") ? -d : d;
    }

    private static boolean viewThreadRuns(JFrame control) {
        // True while any live thread's stack has a frame of the control's class or its inner
        // classes, whose names start with the class name.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : stack) {
                if (e.getClassName().startsWith(control.getClass().getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String changed(JLabel label, String from) throws InterruptedException {
        // Polls every 100 ms up to 300 times, about 30 s, and returns the label's text once it
        // differs from from, or the unchanged text after that.
        for (int i = 0; i < 300 && label.getText().equals(from); i++) {
            Thread.sleep(100);
        }
        return label.getText();
    }

    // Shows the control window as the main window does, and once the render thread has built the
    // scene, checks what it shows and that closing it ends the view.
    private static void viewShowsTheSelectedFavouriteWhereItIs(JFrame control) throws Exception {
        control.setVisible(true);
        JLabel lat = (JLabel) field(control, "lblSSlat");
        // The second change is made by the loop's second tick, once the first has run in full.
        changed(lat, changed(lat, "Please wait..."));
        JComboBox<?> favourites = (JComboBox<?>) field(control, "cboSelSat");
        assertEquals(2, favourites.getItemCount());
        assertTrue(favourites.getItemAt(0).toString().startsWith("ISS (Zarya) "));
        assertTrue(favourites.getItemAt(1).toString().startsWith("NOAA 18 "));
        assertEquals(0, favourites.getSelectedIndex());
        // A clone, so computing here leaves the shared factory satellite's fields as they were.
        Satellite sat = (Satellite) SatelliteFactory.satelites.get(Main.GetFactoryIndex("25544")).clone();
        sat.CalculateSatellitePosition(Main.SSprimaryLocation, Time.getCurrentUniversalTime(Main.SSprimaryLocation.offsetUTC));
        // Labels set up to an update interval (1 s) ago: the ISS moves under 0.2 degrees a second.
        assertEquals(sat.latitude, degrees(lat), 0.5);
        // Wraps the difference into -180..180: label -179.9 and satellite 179.9 give -359.8, then
        // 180.2, 180.2 and 0.2.
        assertEquals(0, (degrees((JLabel) field(control, "lblSSlon")) - sat.longitude + 540) % 360 - 180, 0.5);
        JFrame view = (JFrame) field(control, "frame");
        assertTrue(view.isShowing());
        // Chosen again from the list, the ISS is found among the favourites by its entry's tags.
        SwingUtilities.invokeAndWait(() -> {
            favourites.setSelectedIndex(1);
            favourites.setSelectedIndex(0);
        });
        // The ISS is first in the list but was added to Faves after NOAA 18, so SelSat holds 1.
        assertEquals(1, field(control, "SelSat"));

        control.dispatchEvent(new WindowEvent(control, WindowEvent.WINDOW_CLOSING));
        // Closing the control must dispose both windows; the loop then gives the render thread up
        // to five seconds to end.
        assertFalse(view.isDisplayable() || control.isDisplayable());
        for (int i = 0; i < 50 && viewThreadRuns(control); i++) {
            Thread.sleep(100);
        }
        assertFalse(viewThreadRuns(control));
    }

    // The favourites NOAA 18 and then the ISS, the primary, which sorts first in the list and
    // whose name holds a lowercase y.
    private static void issPrimaryAfterNoaa(Path dir) throws Exception {
        // Deleting and inserting 25544 again adds the ISS after NOAA 18, and the name is changed
        // to "ISS (Zarya)".
        RunFolder.create(dir, RunFolder.ISS.replace("ISS (ZARYA)", "ISS (Zarya)") + RunFolder.NOAA18);
        Main.db.SetSQL("DELETE FROM Faves WHERE NoradID='25544'");
        Main.db.SetSQL("INSERT INTO Faves (NoradID) VALUES('25544')");
        Main.SetSetting("PrimeSat", "25544");
    }

    @Test
    void twoDViewShowsTheSelectedFavouriteWhereItIs(@TempDir Path dir) throws Exception {
        issPrimaryAfterNoaa(dir);
        viewShowsTheSelectedFavouriteWhereItIs(new frm2Dview());
    }

    @Test
    void threeDViewShowsTheSelectedFavouriteWhereItIs(@TempDir Path dir) throws Exception {
        issPrimaryAfterNoaa(dir);
        viewShowsTheSelectedFavouriteWhereItIs(new frm3Dview());
    }

    @Test
    void addedGroupIsDownloadedAndItsSatellitesTakeTheFavouriteTick(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, "");
        Path served = dir.resolve("served.txt");
        // More than 400 satellites.
        StringBuilder elements = new StringBuilder(RunFolder.GEO);
        // 401 copies of the NOAA 18 elements, named ZZ 0 to ZZ 400 with catalogue numbers 50000 to
        // 50400.
        for (int i = 0; i < 401; i++) {
            elements.append(RunFolder.NOAA18.replace("NOAA 18", "ZZ " + i).replace("28654", String.valueOf(50000 + i)));
        }
        Files.writeString(served, elements);
        // Cleared so the wait below sees only the status that this download sets.
        Keppies.mKepUpdateStatus = "";
        frmSettings settings = new frmSettings();
        click((Component) field(settings, "GbutAddGroup"));
        frmAddGroup2 add = null;
        // The add-group window opened by the click is found among the open windows.
        for (Window w : Window.getWindows()) {
            if (w instanceof frmAddGroup2 && w.isShowing()) {
                add = (frmAddGroup2) w;
            }
        }
        ((JTextField) field(add, "txtGroupName")).setText("Mine");
        ((JTextField) field(add, "txtLocalFileName")).setText("mine.txt");
        ((JTextField) field(add, "txtURL")).setText(served.toUri().toString());
        click((Component) field(add, "BUTadd"));
        // Waits up to about ten seconds, until Keppies publishes a status.
        for (int i = 0; i < 100 && Keppies.mKepUpdateStatus.equals(""); i++) {
            Thread.sleep(100);
        }
        // Expected text uses CRLF line endings; CRLF is turned into LF first so it does not become
        // CR CR LF.
        assertEquals(elements.toString().replace("\r\n", "\n").replace("\n", "\r\n"), Files.readString(dir.resolve("ss-keps/mine.txt")));

        // The list entries are read from the Groups and Faves rows.
        JList<?> groups = frmSettings.GlstGroups;
        groups.setSelectedValue("+ Mine", false);
        click(groups);
        JList<?> sats = (JList<?>) field(settings, "GlstSatellites");
        for (String fave : new String[] {"+ TESTGEO 1 ", "- TESTGEO 1 "}) {
            sats.setSelectedIndex(0);
            click(sats);
            click((Component) field(settings, "GchFave"));
            // 402 entries: the GEO satellite and the 401 copies. Each GchFave click flips the
            // first entry's prefix, from "+" to "-".
            assertEquals(402, sats.getModel().getSize());
            assertTrue(sats.getModel().getElementAt(0).toString().startsWith(fave));
        }
        settings.dispose();
    }
}
