/*
 * Record of one satellite pass filled in by PassFind: start, peak and end times and azimuths, peak
 * elevation, length in minutes and flags.
 */
package soltevel.sgp;

public class Pass {

    public PointInTime AOS;
    public int startAZ;
    public PointInTime peakTime;
    public int peakAZ;
    public int peakEL;
    public PointInTime LOS;
    public int endAZ;
    public int LengthMin;
    public Boolean isVisible;
    public Boolean AlwaysUp;
    public Boolean AlwaysDown;

    public Pass(){
        // Each Pass gets its own PointInTime objects, since PassFind fills them in place with
        // setValues.
        AOS = new PointInTime();
        startAZ = 0;
        peakTime = new PointInTime();
        peakAZ = 0;
        peakEL = 0;
        LOS = new PointInTime();
        endAZ = 0;
        LengthMin = 0;
        isVisible = false;
        AlwaysUp = false;
        AlwaysDown = false;
    }

}
