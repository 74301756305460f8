package soltevel.sgp;

import uk.me.g4dpz.satellite.DeepSpaceSatellite;
import uk.me.g4dpz.satellite.GroundStationPosition;
import uk.me.g4dpz.satellite.LEOSatellite;
import uk.me.g4dpz.satellite.SatPos;
import uk.me.g4dpz.satellite.TLE;

/**
 * One satellite of an element set, and where it is for the time last given to
 * CalculateSatellitePosition. The SGP4/SDP4 model is predict4java's.
 */
public class Satellite implements Cloneable {
    /**
     * Catalogue number as the elements write it, leading zeros kept.
     */
    public String catnr;
    public String satelliteName;
    /**
     * Sub-satellite point in degrees, north and east positive, longitude -180..180.
     */
    public double latitude;
    public double longitude;
    /**
     * Height above the earth and distance from the location, in km.
     */
    public double altitude;
    public double rangeKM;
    /**
     * Degrees as seen from the location.
     */
    public double azimuth;
    public double elevation;
    /**
     * In the earth's shadow.
     */
    public boolean eclipsed;
    /**
     * Sunlit and above the horizon while the sky at the location is dark.
     */
    public boolean visible;
    private uk.me.g4dpz.satellite.Satellite model;

    Satellite(String name, String line1, String line2) {
        setElements(name, line1, line2);
    }

    void setElements(String name, String line1, String line2) {
        model = uk.me.g4dpz.satellite.SatelliteFactory.createSatellite(new TLE(new String[]{name, line1, line2}));
        satelliteName = name;
        catnr = line1.substring(2, 7);
    }

    public void CalculateSatellitePosition(Location loc, PointInTime utc) {
        GroundStationPosition ground = new GroundStationPosition(loc.latitude, loc.longitude, loc.altitude);
        SatPos pos;
        double eclipseDepth;
        synchronized (model) {
            pos = model.getPosition(ground, Time.toDate(utc));
            eclipseDepth = model instanceof LEOSatellite ? ((LEOSatellite) model).getEclipseDepth() : ((DeepSpaceSatellite) model).getEclipseDepth();
        }
        latitude = Math.toDegrees(pos.getLatitude());
        longitude = (Math.toDegrees(pos.getLongitude()) + 540) % 360 - 180;
        altitude = pos.getAltitude();
        rangeKM = pos.getRange();
        azimuth = Math.toDegrees(pos.getAzimuth());
        elevation = Math.toDegrees(pos.getElevation());
        eclipsed = eclipseDepth >= 0;
        // Dark enough from civil twilight on.
        visible = !eclipsed && elevation > 0 && loc.sunElevation < -6;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
