package soltevel.sgp;

/**
 * The point on the earth where the sun is overhead, in degrees (north and east positive), as
 * Location.CalculateSunPosition last found it.
 */
public class Sun {
    public static double latitude = 0;
    public static double longitude = 0;
}
