package soltevel.sgp;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import soltevel.Main;

/**
 * Every satellite loaded from the element files.
 */
public class SatelliteFactory {
    public static ArrayList<Satellite> satelites = new ArrayList<>();

    /**
     * Reads a file of NORAD three-line element sets into satelites. A catalogue number already
     * loaded takes the new elements in place.
     */
    public static void parseTLE(String path) throws FileNotFoundException, IOException {
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            String name = null;
            String line1 = null;
            String line2;
            while ((line2 = in.readLine()) != null) {
                if (line1 != null && line1.startsWith("1 ") && line2.startsWith("2 ")) {
                    int i = Main.GetFactoryIndex(line1.substring(2, 7));
                    if (i < 0) {
                        satelites.add(new Satellite(name, line1, line2));
                    } else {
                        satelites.get(i).setElements(name, line1, line2);
                    }
                    line1 = null;
                } else {
                    name = line1;
                    line1 = line2;
                }
            }
        }
    }
}
