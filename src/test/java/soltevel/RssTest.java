/*
 * Tests that rss.GetXMLitem reads the first item of a feed file into its xmldb record, keeping the
 * uplink, downlink and beacon values that come before the notes.
 */
package soltevel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RssTest {

    @Test
    void satelliteDataItemKeepsLinksGivenBeforeTheNotes(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("data.xml");
        // Each tag sits on its own line, and the link tags precede notes, which is the order this
        // test covers.
        Files.writeString(file, "<rss>\n<item>\n<norad>25560</norad>\n<uplink>145.850 MHz</uplink>\n"
                + "<dnlink>436.440 MHz</dnlink>\n<beacon>436.440 MHz</beacon>\n<mode>CW</mode>\n"
                + "<notes>Telemetry in morse code.</notes>\n</item>\n</rss>\n");
        rss feed = new rss();
        // Index 1 selects the first, and only, item in the file.
        feed.GetXMLitem(file.toString(), 1, true);
        assertEquals("25560", feed.xmldb.NoradID);
        assertEquals("Telemetry in morse code.", feed.xmldb.Notes);
        assertEquals("145.850 MHz", feed.xmldb.Uplink[0]);
        assertEquals("436.440 MHz", feed.xmldb.Downlink[0]);
        assertEquals("436.440 MHz", feed.xmldb.Beacon[0]);
    }
}
