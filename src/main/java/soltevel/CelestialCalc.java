package soltevel;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * This class implements a few simple Sun/Moon calculations: approximate
 * sunrise and sunset times, and the position of the Moon from a series of
 * periodic terms.
 *
 */
public class CelestialCalc {

    public Double moonLat = 0.0;				// moon latitude + north, - south
    public Double moonLon = 0.0;				// moon longitude + east, - west
    public Double moonRA;				// moon RA (hours)
    public Double moonDEC;				// moon DEC (degrees)
    public Double moonPAR;				// moon horizontal parallax (arcminutes)
    public Double JulianDay;			// Julian day
    public String sunRise = "00:00";	// Sunrise time at specified location
    public String sunSet = "00:00";		// Sunset time at specified location

    /**
     * Calculates the approximate sunrise and sunset times for the given date
     * and location and stores them in sunRise and sunSet.
     *
     * @param date
     * @param latitude (+ N, - S)
     * @param longitude (+ E, - W)
     * @param zone
     */
    public void GetSunriseSet(Calendar date, Double latitude, Double longitude, int zone) {
        // Ib converts degrees to radians and Rb converts back. Only the latitude is converted; the
        // longitude stays in degrees because the rise and set times divide it by 15 to get hours.
        Double Ib = Math.PI / 180;
        Double Rb = 1 / Ib;

        latitude = Ib * latitude;

        Double Z, L, AR, DC, SM, F;
        Double CP, Q, Sc, Rt, Ro, Sr;
        int Hh, Hm, Sh, Sm;

        int Yy = date.get(Calendar.YEAR) + 1900;
        if (Yy >= 3900) {
            Yy = Yy - 1900;
        }

        int Mm = date.get(Calendar.MONTH) + 1;
        int Dd = date.get(Calendar.DATE);

        // The division is integer division before the cast, so the fraction is dropped. For March
        // 1: 275*3/9 = 91, Z = 91 - 2 = 89, and Mn = 1 + 89 - 30 = 60, the day count for March 1
        // in a non-leap year.
        Double Mn = (double) (275 * Mm / 9);
        Mn = Math.floor(Mn);
        // (Mm + 9) / 12 is integer division: 0 for January and February, 1 for the other months.
        Z = 2 * Math.floor((Mm + 9) / 12);
        Z = Mn - Z;
        Mn = Dd + Z - 30;
        F = 0.0172;
        L = 4.8771;
        AR = L + F * (Mn + 0.5 - longitude / 360);
        DC = 0.03342;
        SM = 1.345;
        // C must be taken before the next line overwrites DC. The right side of that line still
        // reads the old value 0.03342, and the result is a correction in degrees.
        Double C = DC * Math.sin(AR + SM);
        DC = Rb * (Math.atan(Math.tan(AR + DC * Math.sin(AR + SM))) - Math.atan(Math.tan(AR + DC * Math.sin(AR + SM)) * 0.9175) - DC * Math.sin(AR + SM));
        SM = 0.3978;
        CP = SM * Math.sin(AR + C);
        // Q is the non-negative cosine that matches the sine CP.
        Q = Math.sqrt(1.0 - CP * CP);
        Sc = (CP * Math.sin(latitude) + 0.0145) / (Math.cos(latitude) * Q);
        // When |Sc| > 1 there is no crossing that day, and sunRise and sunSet both say so.
        if (Math.abs(Sc) > 1.0) {
            if (Sc > 1.0) {
                sunRise = "Up all day";
                sunSet = sunRise;
            }
            if (Sc < -1.0) {
                sunSet = "Down all day ";
                sunRise = sunSet;
            }
            return;
        }
        // This is asin(Sc) in degrees, in -90..90. At |Sc| == 1 the division gives an infinity,
        // and atan maps it to ±90.
        Rt = Rb * Math.atan(Sc / Math.sqrt(1.0 - Sc * Sc));
        // Degrees divided by 15 give hours. Ro is not wrapped into 0..24.
        Ro = 6 - zone - (longitude + DC + Rt) / 15;
        Hh = (int) Math.floor(Ro);
        Hm = (int) Math.floor((Ro - Hh) * 60);
        String S = "am";
        if (Hh > 12) {
            Hh = Hh - 12;
            S = "pm";
        }
        String ampm = "";
        // Pads the minutes to two digits, so 6 h 5 min prints as "6:05am".
        if (Hm < 10) {
            ampm = "0";
        }
        sunRise = Hh + ":" + ampm + Hm + S;
        // Sunset uses 18 instead of 6 and flips the sign of Rt, which makes it mirror sunrise.
        Sr = 18 - zone - (longitude + DC - Rt) / 15;
        Sh = (int) Math.floor(Sr);
        Sm = (int) (Math.floor((Sr - Sh) * 60));
        S = "am";
        if (Sh > 12) {
            Sh = Sh - 12;
            S = "pm";
        }
        ampm = "";
        if (Sm < 10) {
            ampm = "0";
        }
        sunSet = Sh + ":" + ampm + Sm + S;

    }

    public void GetMoonPosition() {
        // Uses the current time in UTC, as the Julian day below needs.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        GetMoonPosition(cal);
    }

    /**
     * Fills the moon fields from the date, hour and minute of cal, read in cal's own zone with no
     * offset applied; seconds are ignored. For 2000-01-01 00:00, JD = -3500 + 30 + 1 - 15 +
     * 1721029 + 734000 - 0.5 = 2451544.5.
     */
    public void GetMoonPosition(Calendar cal) {
        int DD, MM, YY;//current year, month and day

        DD = cal.get(Calendar.DATE);
        MM = cal.get(Calendar.MONTH) + 1;
        YY = cal.get(Calendar.YEAR);
        double HR, MN;
        HR = cal.get(Calendar.HOUR_OF_DAY);
        MN = cal.get(Calendar.MINUTE);
        HR = HR + MN / 60;
        int GGG = 1;
        // For years up to 1585 the century term J1 and the +2 drop out.
        if (YY <= 1585) {
            GGG = 0;
        }
        Double JD = -1 * Math.floor(7 * (Math.floor((MM + 9) / 12) + YY) / 4);
        Double S = 1.0;
        if ((MM - 9) < 0) {
            S = -1.0;
        }
        Double A = Math.abs(MM - 9.0);
        Double J1 = Math.floor(YY + S * Math.floor(A / 7));
        J1 = -1 * Math.floor((Math.floor(J1 / 100) + 1) * 3 / 4);
        JD = JD + Math.floor(275 * MM / 9) + DD + GGG * J1;
        // The -0.5 is needed because Julian days begin at noon, so midnight falls on .5.
        JD = JD + 1721027 + 2 * GGG + 367 * YY - 0.5;
        JD = JD + HR / 24;
        // T counts centuries of 36525 days from JD 2415020; for the example above T ≈ 0.99999.
        Double T = (JD - 2415020) / 36525;
        Double T2 = T * T;
        Double T3 = T2 * T;
        Double L1 = 270.434164 + 481267.8831 * T - 0.001133 * T2 + 0.0000019 * T3;
        Double M = 358.475833 + 35999.0498 * T - 0.000150 * T2 - 0.0000033 * T3;
        Double M1 = 296.104608 + 477198.8491 * T + 0.009192 * T2 + 0.0000144 * T3;
        Double D = 350.737486 + 445267.1142 * T - 0.001436 * T2 + 0.0000019 * T3;
        Double F = 11.250889 + 483202.0251 * T - 0.003211 * T2 - 0.0000003 * T3;
        Double OM = 259.183275 - 1934.142 * T + 0.002078 * T2 + 0.0000022 * T3;
        // OM is converted to radians for the sines below, back to degrees before PrimerGiro
        // reduces it, and to radians again in W1 and W2. Keep that order.
        OM = OM * Math.PI / 180;
        L1 = L1 + 0.000233 * Math.sin((51.2 + 20.2 * T) * Math.PI / 180);
        // S no longer holds the ±1 sign set above. It now holds a correction shared by L1, M1, D
        // and F.
        S = 0.003964 * Math.sin((346.56 + 132.87 * T - 0.0091731 * T2) * Math.PI / 180);
        L1 = L1 + S + 0.001964 * Math.sin(OM);
        M = M - 0.001778 * Math.sin((51.2 + 20.2 * T) * Math.PI / 180);
        M1 = M1 + 0.000817 * Math.sin((51.2 + 20.2 * T) * Math.PI / 180) + S + 0.002541 * Math.sin(OM);
        D = D + 0.002011 * Math.sin((51.2 + 20.2 * T) * Math.PI / 180) + S + 0.001964 * Math.sin(OM);
        F = F + S - 0.024691 * Math.sin(OM) - 0.004328 * Math.sin(OM + (275.05 - 2.3 * T) * Math.PI / 180);
        // Terms that contain M are scaled by EX, and terms with 2M by EX*EX. Any term added below
        // must follow this rule.
        Double EX = 1 - 0.002495 * T - 0.00000752 * T2;
        OM = OM * 180 / Math.PI;
        Double L;
        Double BT;
        Double B;
        Double W1;
        Double W2;
        Double P;
        Double P1;

        // bring all angles within limits (0-360 degrees)
        L1 = PrimerGiro(L1);
        M = PrimerGiro(M);
        M1 = PrimerGiro(M1);
        D = PrimerGiro(D);
        F = PrimerGiro(F);
        OM = PrimerGiro(OM);

        // convert angles from degrees to radians
        M = M * Math.PI / 180;
        M1 = M1 * Math.PI / 180;
        D = D * Math.PI / 180;
        F = F * Math.PI / 180;

        // L1 stays in degrees because these amplitudes are in degrees; only M, M1, D and F are
        // radians here.
        L = L1 + 6.288750 * Math.sin(M1)
                + 1.274018 * Math.sin(2 * D - M1)
                + 0.658309 * Math.sin(2 * D)
                + 0.213616 * Math.sin(2 * M1) - EX * 0.185596 * Math.sin(M)
                - 0.114336 * Math.sin(2 * F) + 0.058793 * Math.sin(2 * D - 2 * M1)
                + EX * 0.057212 * Math.sin(2 * D - M - M1) + 0.053320 * Math.sin(2 * D + M1)
                + EX * 0.045874 * Math.sin(2 * D - M) + EX * 0.041024 * Math.sin(M1 - M)
                - 0.034718 * Math.sin(D) - EX * 0.030465 * Math.sin(M + M1)
                + 0.015326 * Math.sin(2 * D - 2 * F) - 0.012528 * Math.sin(2 * F + M1)
                - 0.010980 * Math.sin(2 * F - M1) + 0.010674 * Math.sin(4 * D - M1)
                + 0.010034 * Math.sin(3 * M1) + 0.008548 * Math.sin(4 * D - 2 * M1)
                - EX * 0.007910 * Math.sin(M - M1 + 2 * D)
                - EX * 0.006783 * Math.sin(2 * D + M) + 0.005162 * Math.sin(M1 - D)
                + EX * 0.005000 * Math.sin(M + D)
                + EX * 0.004049 * Math.sin(M1 - M + 2 * D) + 0.003996 * Math.sin(2 * M1 + 2 * D)
                + 0.003862 * Math.sin(4 * D) + 0.003665 * Math.sin(2 * D - 3 * M1)
                + EX * 0.002695 * Math.sin(2 * M1 - M) + 0.002602 * Math.sin(M1 - 2 * F - 2 * D)
                + EX * 0.002396 * Math.sin(2 * D - M - 2 * M1)
                - 0.002349 * Math.sin(M1 + D) + EX * EX * 0.002249 * Math.sin(2 * D - 2 * M)
                - EX * 0.002125 * Math.sin(2 * M1 + M) - EX * EX * 0.002079 * Math.sin(2 * M)
                + EX * EX * 0.002059 * Math.sin(2 * D - M1 - 2 * M)
                - 0.001773 * Math.sin(M1 + 2 * D - 2 * F)
                + EX * 0.001220 * Math.sin(4 * D - M - M1) - 0.001110 * Math.sin(2 * M1 + 2 * F)
                + 0.000892 * Math.sin(M1 - 3 * D)
                - EX * 0.000811 * Math.sin(M + M1 + 2 * D)
                + EX * 0.000761 * Math.sin(4 * D - M - 2 * M1)
                + EX * EX * 0.000717 * Math.sin(M1 - 2 * M)
                + EX * EX * 0.000704 * Math.sin(M1 - 2 * M - 2 * D)
                + EX * 0.000693 * Math.sin(M - 2 * M1 + 2 * D)
                + EX * 0.000598 * Math.sin(2 * D - M - 2 * F)
                + 0.000550 * Math.sin(M1 + 4 * D) + 0.000538 * Math.sin(4 * M1)
                + EX * 0.000521 * Math.sin(4 * D - M) + 0.000486 * Math.sin(2 * M1 - D);
        L = L - 0.001595 * Math.sin(2 * F + 2 * D);
        B = 5.128189 * Math.sin(F) + 0.280606 * Math.sin(M1 + F)
                + 0.277693 * Math.sin(M1 - F)
                + 0.173238 * Math.sin(2 * D - F)
                + 0.055413 * Math.sin(2 * D + F - M1)
                + 0.046272 * Math.sin(2 * D - F - M1)
                + 0.032573 * Math.sin(2 * D + F)
                + 0.017198 * Math.sin(2 * M1 + F)
                + 0.009266999 * Math.sin(2 * D + M1 - F)
                + 0.008823 * Math.sin(2 * M1 - F)
                + EX * 0.008247 * Math.sin(2 * D - M - F)
                + 0.004323 * Math.sin(2 * D - F - 2 * M1)
                + 0.004200 * Math.sin(2 * D + F + M1)
                + EX * 0.003372 * Math.sin(F - M - 2 * D)
                + EX * 0.002472 * Math.sin(2 * D + F - M - M1)
                + EX * 0.002222 * Math.sin(2 * D + F - M)
                + EX * 0.002072 * Math.sin(2 * D - F - M - M1)
                + EX * 0.001877 * Math.sin(F - M + M1)
                + 0.001828 * Math.sin(4 * D - F - M1)
                - EX * 0.001803 * Math.sin(F + M) - 0.001750 * Math.sin(3 * F)
                + EX * 0.001570 * Math.sin(M1 - M - F) - 0.001487 * Math.sin(F + D)
                - EX * 0.001481 * Math.sin(F + M + M1) + EX * 0.001417 * Math.sin(F - M - M1)
                + EX * 0.001350 * Math.sin(F - M) + 0.001330 * Math.sin(F - D)
                + 0.001106 * Math.sin(F + 3 * M1) + 0.001020 * Math.sin(4 * D - F)
                + 0.000833 * Math.sin(F + 4 * D - M1)
                + 0.000781 * Math.sin(M1 - 3 * F)
                + 0.000670 * Math.sin(F + 4 * D - 2 * M1)
                + 0.000606 * Math.sin(2 * D - 3 * F)
                + 0.000597 * Math.sin(2 * D + 2 * M1 - F) + EX * 0.000492 * Math.sin(2 * D + M1 - M - F)
                + 0.000450 * Math.sin(2 * M1 - F - 2 * D) + 0.000439 * Math.sin(3 * M1 - F)
                + 0.000423 * Math.sin(F + 2 * D + 2 * M1)
                + 0.000422 * Math.sin(2 * D - F - 3 * M1) - EX * 0.000367 * Math.sin(M + F + 2 * D - M1)
                - EX * 0.000353 * Math.sin(M + F + 2 * D)
                + 0.000331 * Math.sin(F + 4 * D) + EX * 0.000317 * Math.sin(2 * D + F - M + M1)
                + EX * EX * 0.000306 * Math.sin(2 * D - 2 * M - F) - 0.000283 * Math.sin(M1 + 3 * F);
        W1 = 0.0004664 * Math.cos(OM * Math.PI / 180);
        W2 = 0.0000754 * Math.cos((OM + 275.05 - 2.3 * T) * Math.PI / 180);
        BT = B * (1 - W1 - W2);
        P = 0.950724 + 0.051818 * Math.cos(M1)
                + 0.009531 * Math.cos(2 * D - M1) + 0.007843 * Math.cos(2 * D)
                + 0.002824 * Math.cos(2 * M1) + 0.000857 * Math.cos(2 * D + M1)
                + EX * 0.000533 * Math.cos(2 * D - M)
                + EX * 0.000401 * Math.cos(2 * D - M - M1);
        P = P + 0.000173 * Math.cos(3 * M1) + 0.000167 * Math.cos(4 * D - M1) - EX * 0.000111 * Math.cos(M)
                + 0.000103 * Math.cos(4 * D - 2 * M1) - 0.000084 * Math.cos(2 * M1 - 2 * D)
                - EX * 0.000083 * Math.cos(2 * D + M) + 0.000079 * Math.cos(2 * D + 2 * M1)
                + 0.000072 * Math.cos(4 * D) + EX * 0.000064 * Math.cos(2 * D - M + M1)
                - EX * 0.000063 * Math.cos(2 * D + M - M1) + EX * 0.000041 * Math.cos(M + D)
                + EX * 0.000035 * Math.cos(2 * M1 - M)
                - 0.000033 * Math.cos(3 * M1 - 2 * D) - 0.000030 * Math.cos(M1 + D)
                - 0.000029 * Math.cos(2 * F - 2 * D)
                - EX * 0.000029 * Math.cos(2 * M1 + M) + EX * EX * 0.000026 * Math.cos(2 * D - 2 * M)
                - 0.000023 * Math.cos(2 * F - 2 * D + M1)
                + EX * 0.000019 * Math.cos(4 * D - M - M1);
        // P is in degrees, so P1 is in arcminutes, the unit moonPAR documents.
        P1 = P * 60;
        B = BT * Math.PI / 180;
        Double LM = L * Math.PI / 180;
        Double PR = 10800 * Math.asin(0.2724880 * P * Math.PI / 180) / Math.PI;
        Double PR1 = 10800 / (Math.PI * P1);
        Double Z = (JD - 2415020.5) / 365.2422;
        // Z is in years of 365.2422 days, and the Z terms are arcseconds, hence the /3600.
        Double OB = 23.452294 - (0.46845 * Z + 0.00000059 * Z * Z) / 3600;
        OB = OB * Math.PI / 180;
        Double DC = Math.asin(Math.sin(B) * Math.cos(OB) + Math.cos(B) * Math.sin(OB) * Math.sin(LM));
        // acos returns only 0..π, so the other half circle is chosen from the sign of the sine of
        // the right ascension, which follows LM and the latitude B whatever turn LM is on.
        Double AR = Math.acos(Math.cos(B) * Math.cos(LM) / Math.cos(DC));
        if (Math.sin(LM) * Math.cos(OB) - Math.tan(B) * Math.sin(OB) < 0) {
            AR = 2 * Math.PI - AR;
        }
        B = B * 180 / Math.PI;
        LM = LM * 180 / Math.PI;
        // 2π radians equal 24 hours, hence the factor 12/π.
        AR = AR * 12 / Math.PI;
        Double AR_HOURS = Math.floor(AR);
        M = Math.floor((AR - Math.floor(AR)) * 60);
        S = (0.0 + ((((AR - Math.floor(AR)) * 60) - M) * 60));
        DC = DC * 180 / Math.PI;
        D = Math.abs(DC);
        Double DC_DEGREES;
        if (DC > 0) {
            DC_DEGREES = Math.floor(D);
        } else {
            DC_DEGREES = -1 * Math.floor(D);
        }
        M1 = Math.floor((D - Math.floor(D)) * 60);
        Double S1 = (0.0 + ((((D - Math.floor(D)) * 60) - M1) * 60));
        if (DC < 0) {
            M1 = -M1;
            S1 = -S1;
        }
        // Until this method runs, moonRA, moonDEC, moonPAR and JulianDay are null, so unboxing
        // them throws.
        moonDEC = DC;
        // The point on the earth under the moon: declination, and right ascension less sidereal time.
        moonLat = DC;
        moonLon = PrimerGiro(AR * 15 - (280.46061837 + 360.98564736629 * (JD - 2451545)) + 180) - 180;
        moonPAR = P1;
        moonRA = AR;
        JulianDay = JD;
    }

    // reduces an angle in degrees to the range 0-360
    private Double PrimerGiro(Double x) {
        x = x - 360 * Math.floor(x / 360);
        return x;
    }
}
