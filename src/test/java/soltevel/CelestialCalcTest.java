/*
 * Checks CelestialCalc's moon right ascension, in hours, hour by hour over thirty days, requiring
 * a small eastward step each time.
 */
package soltevel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class CelestialCalcTest {

    @Test
    void moonRightAscensionMovesEastwardThroughAMonth() {
        CelestialCalc celest = new CelestialCalc();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.set(2026, Calendar.DECEMBER, 1, 0, 0, 0);
        celest.GetMoonPosition(utc);
        double ra = celest.moonRA;
        // Hour by hour, through the longitude 0/360 crossing too, the moon moves a little east.
        for (int h = 0; h < 24 * 30; h++) {
            utc.add(Calendar.HOUR_OF_DAY, 1);
            celest.GetMoonPosition(utc);
            // Adding 24 before the modulo turns a wrap past 24 h into a small positive step, e.g.
            // 23.95 to 0.03 gives 0.08.
            double step = (celest.moonRA - ra + 24) % 24;
            assertTrue(step > 0 && step < 0.25, utc.getTime() + ": " + ra + " h to " + celest.moonRA + " h");
            ra = celest.moonRA;
        }
    }
}
