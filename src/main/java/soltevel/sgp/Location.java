package soltevel.sgp;

/**
 * An observer on the earth: latitude and longitude in degrees (north and east positive),
 * altitude in metres, offsetUTC in hours.
 */
public class Location {
    public String theName;
    public double latitude;
    public double longitude;
    public double altitude;
    public double offsetUTC;
    /**
     * Where the sun stands as seen from here, in degrees, for the time given to
     * CalculateSunPosition.
     */
    public double sunAzimuth;
    public double sunElevation;

    public Location(String name, double lat, double lon, double alt, double offsetUTC) {
        theName = name;
        latitude = lat;
        longitude = lon;
        altitude = alt;
        this.offsetUTC = offsetUTC;
    }

    /**
     * Sets sunAzimuth and sunElevation here, and the sub-solar point in Sun, for a UTC time. Low
     * precision solar ephemeris (about 0.01 degrees).
     */
    public void CalculateSunPosition(PointInTime utc) {
        double n = Time.toDate(utc).getTime() / 86400000d - 10957.5; // days from J2000.0
        double L = 280.460 + 0.9856474 * n;
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double lambda = Math.toRadians(L + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double eps = Math.toRadians(23.439 - 0.0000004 * n);
        double ra = Math.toDegrees(Math.atan2(Math.cos(eps) * Math.sin(lambda), Math.cos(lambda)));
        double dec = Math.asin(Math.sin(eps) * Math.sin(lambda));
        double gmst = 280.46061837 + 360.98564736629 * n;

        Sun.latitude = Math.toDegrees(dec);
        Sun.longitude = ((ra - gmst) % 360 + 540) % 360 - 180;

        double h = Math.toRadians(longitude - Sun.longitude); // local hour angle of the sun
        double lat = Math.toRadians(latitude);
        sunElevation = Math.toDegrees(Math.asin(Math.sin(lat) * Math.sin(dec) + Math.cos(lat) * Math.cos(dec) * Math.cos(h)));
        sunAzimuth = (Math.toDegrees(Math.atan2(-Math.sin(h), Math.tan(dec) * Math.cos(lat) - Math.sin(lat) * Math.cos(h))) + 360) % 360;
    }
}
