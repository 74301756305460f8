package soltevel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.speech.freetts.audio.NullAudioPlayer;

import soltevel.sgp.Location;
import soltevel.sgp.SatelliteFactory;

/**
 * A fresh run folder set up as Main.main sets it up: a new database, the element sets given in
 * ss-keps, and a primary location in London.
 */
public class RunFolder {
    public static final String ISS = "ISS (ZARYA)             \r\n"
            + "1 25544U 98067A   26350.50000000  .00000000  00000-0  10000-3 0  9995\r\n"
            + "2 25544  51.6400 120.0000 0005000  90.0000 270.0000 15.50000000 10006\r\n";
    public static final String NOAA18 = "NOAA 18                 \n"
            + "1 28654U 05018A   26350.50000000  .00000000  00000-0  00000-0 0  9990\n"
            + "2 28654  99.0000 200.0000 0014000 100.0000 260.0000 14.13000000 10001\n";
    public static final String GEO = "TESTGEO 1               \r\n"
            + "1 40001U 14001A   26350.50000000  .00000000  00000-0  00000-0 0  9992\r\n"
            + "2 40001   0.0500  80.0000 0002000  10.0000 200.0000  1.00270000 10006\r\n";

    public static void create(Path dir, String elements) throws IOException {
        Files.createDirectories(dir.resolve("ss-keps"));
        Main.SSrunpath = dir + File.separator;
        Main.SetupDB();
        Files.writeString(dir.resolve("ss-keps").resolve("test.txt"), elements);
        SatelliteFactory.satelites.clear();
        Main.SSsf = Main.ReloadKeps(new SatelliteFactory());
        Main.SSprimaryLocation = new Location("London", 51.5, -0.1, 20, 0);
    }

    /**
     * Counts the bytes of sound that Main's voice is given from now on.
     */
    public static long[] countSpeech() {
        long[] bytes = {0};
        Main.helloVoice.setAudioPlayer(new NullAudioPlayer() {
            public boolean write(byte[] audioData, int offset, int size) {
                bytes[0] += size;
                return true;
            }
        });
        return bytes;
    }
}
