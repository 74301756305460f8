/*
 * Tests SGP propagation, the sun's position, element-set parsing, pass finding and local-to-UTC
 * conversion. The day helper steps one satellite a minute at a time for 24 hours and runs a check
 * at each step. At every step it computes the sun first through the shared Main.SSprimaryLocation,
 * since the eclipsed and visible flags are checked against the sun. Position tests load their
 * element sets through RunFolder.create, and the sun test reads the static Sun fields that
 * CalculateSunPosition sets.
 */
package soltevel.sgp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import soltevel.Main;
import soltevel.RunFolder;

class SgpTest {

    // Steps sat through a day from utc a minute at a time, the sun with it.
    private static void day(Satellite sat, PointInTime utc, Runnable check) {
        // 1440 one-minute steps cover 24 hours.
        for (int i = 0; i < 1440; i++) {
            Main.SSprimaryLocation.CalculateSunPosition(utc);
            sat.CalculateSatellitePosition(Main.SSprimaryLocation, utc);
            check.run();
            utc.addSeconds(60);
        }
    }

    @Test
    void geostationarySetStaysOverItsLongitude(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, RunFolder.GEO);
        Satellite sat = SatelliteFactory.satelites.get(0);
        // One position is computed first to fix the longitude that the whole day is compared
        // against.
        sat.CalculateSatellitePosition(Main.SSprimaryLocation, new PointInTime(2026, 11, 17, 0, 0, 0, 0));
        double lon = sat.longitude;
        day(sat, new PointInTime(2026, 11, 17, 0, 0, 0, 0), () -> {
            // A geostationary orbit sits about 35786 km up; 30 km allows for the set's small
            // eccentricity.
            assertEquals(35786, sat.altitude, 30);
            assertEquals(0, sat.latitude, 0.1);
            assertEquals(lon, sat.longitude, 0.2);
            // The satellite stays in sunlight for every minute of this day.
            assertEquals(false, sat.eclipsed);
        });
    }

    @Test
    void lowOrbitStaysBetweenPerigeeAndApogeeAndPassesThroughTheShadow(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, RunFolder.ISS);
        Satellite sat = SatelliteFactory.satelites.get(0);
        int[] eclipsed = {0};
        day(sat, new PointInTime(2026, 11, 17, 0, 0, 0, 0), () -> {
            // Mean motion 15.5 and eccentricity 0.0005: semi-major axis 6777 km.
            assertTrue(sat.altitude > 385 && sat.altitude < 440, "altitude " + sat.altitude);
            // Latitude cannot exceed the orbit's inclination, which is just under 52 degrees.
            assertTrue(Math.abs(sat.latitude) < 52, "latitude " + sat.latitude);
            assertTrue(sat.longitude >= -180 && sat.longitude <= 180);
            assertTrue(sat.azimuth >= 0 && sat.azimuth <= 360);
            assertTrue(sat.elevation >= -90 && sat.elevation <= 90);
            // A visible satellite must be sunlit and above the horizon while the observer's sun is
            // more than 6 degrees below it.
            assertTrue(!sat.visible || (!sat.eclipsed && sat.elevation > 0 && Main.SSprimaryLocation.sunElevation < -6));
            if (sat.eclipsed) {
                eclipsed[0]++;
            }
        });
        // About a third of each orbit lies in the earth's shadow.
        assertTrue(eclipsed[0] > 1440 * 0.25 && eclipsed[0] < 1440 * 0.45, "eclipsed minutes " + eclipsed[0]);
    }

    @Test
    void sunIsOverheadAtItsDeclinationAndHourAngle() {
        Location london = new Location("London", 51.5, -0.1, 20, 0);
        london.CalculateSunPosition(new PointInTime(2026, 11, 21, 12, 0, 0, 0));
        // CalculateSunPosition sets the static Sun fields, whose latitude is the solar
        // declination, here about -23.44.
        assertEquals(-23.44, Sun.latitude, 0.05);
        // 12:00 UTC on 21 December: the equation of time puts the sun 0.5 degrees west.
        assertEquals(-0.5, Sun.longitude, 0.3);
        // Noon elevation is 90 − latitude + declination: 90 − 51.5 − 23.44 ≈ 15.1 degrees.
        assertEquals(90 - 51.5 - 23.44, london.sunElevation, 0.3);
        // At noon the sun is due south of a northern observer.
        assertEquals(180, london.sunAzimuth, 1);
        london.CalculateSunPosition(new PointInTime(2026, 11, 21, 0, 0, 0, 0));
        // At midnight the elevation is near latitude + declination − 90 = 51.5 − 23.44 − 90 ≈
        // −61.9.
        assertTrue(london.sunElevation < -50);
    }

    @Test
    void parseTLEKeepsLeadingZerosAndReplacesAnUpdatedSet(@TempDir Path dir) throws Exception {
        // The second set's catalogue number becomes 01293, to test that the leading zero survives
        // parsing.
        RunFolder.create(dir, RunFolder.ISS + RunFolder.NOAA18.replace("28654", "01293"));
        assertEquals(2, SatelliteFactory.satelites.size());
        assertEquals("01293", SatelliteFactory.satelites.get(1).catnr);
        assertEquals("ISS (ZARYA)", SatelliteFactory.satelites.get(0).satelliteName.trim());
        Satellite iss = SatelliteFactory.satelites.get(0);
        PointInTime utc = new PointInTime(2026, 11, 17, 0, 0, 0, 0);
        iss.CalculateSatellitePosition(Main.SSprimaryLocation, utc);
        double before = iss.latitude;

        Path update = dir.resolve("update.txt");
        Files.writeString(update, RunFolder.ISS.replace("ISS (ZARYA)", "ISS NEW    ").replace("270.0000", "100.0000"));
        // A set whose catalogue number is already loaded replaces that entry in place, so the list
        // keeps two entries and the same Satellite object sees the new name and elements.
        SatelliteFactory.parseTLE(update.toString());
        assertEquals(2, SatelliteFactory.satelites.size());
        assertEquals("ISS NEW", iss.satelliteName.trim());
        iss.CalculateSatellitePosition(Main.SSprimaryLocation, utc);
        assertTrue(Math.abs(iss.latitude - before) > 1);
    }

    @Test
    void passesRiseBeforeTheyPeakBeforeTheySet(@TempDir Path dir) throws Exception {
        RunFolder.create(dir, RunFolder.ISS);
        PassFind pf = new PassFind();
        PointInTime start = new PointInTime(2026, 11, 17, 0, 0, 0, 0);
        // The end is cloned so that adding the day does not move start as well.
        PointInTime end = start.clone();
        end.addSeconds(86400);
        pf.GetPasses("25544", 20, start, end);
        int passes = 0;
        for (Pass p : pf.Passes) {
            // The pass list ends at a null or a flagged entry, and counting stops there.
            if (p == null || p.AlwaysDown || p.AlwaysUp) {
                break;
            }
            assertTrue(p.AOS.toLong() < p.peakTime.toLong() && p.peakTime.toLong() < p.LOS.toLong());
            assertTrue(p.peakEL > 0);
            assertTrue(p.LengthMin >= 0 && p.LengthMin < 15);
            passes++;
        }
        // A low orbit like this one passes over London at least three times in a day.
        assertTrue(passes >= 3, passes + " passes");
    }

    @Test
    void localTimeToUTCWithAFractionalOffset() {
        PointInTime pit = new PointInTime(2026, 0, 1, 3, 10, 0, 0);
        // Local 3:10 at +5.5 hours is 21:40 UTC on the previous day, and the result crosses into
        // the previous year; months print zero-based, so month 0 day 1 becomes month 11 day 31.
        Time.LocaltimetoUTC(pit, 5.5);
        assertEquals("2025-11-31 21:40:0.0", pit.toString());
        // Applying the opposite offset restores the original time exactly.
        Time.LocaltimetoUTC(pit, -5.5);
        assertEquals("2026-0-1 3:10:0.0", pit.toString());
    }
}
