/*
 * Stand-in for the Substance Magma skin. The only served Substance refuses windows made off the
 * event thread, as this program makes them, so this hands on to FlatLaf's dark look and feel,
 * on which the pale text colours that the forms set for skins stay readable. The forms have
 * fixed widths laid out for an 11-pixel font, so this sets FlatLaf's default font to one; the
 * other skin stand-ins extend this one.
 */
package org.jvnet.substance.skin;

import com.formdev.flatlaf.FlatDarkLaf;
import java.util.Properties;

public class SubstanceMagmaLookAndFeel extends FlatDarkLaf {
    @Override
    protected Properties getAdditionalDefaults() {
        Properties p = new Properties();
        p.setProperty("defaultFont", "11 Dialog");
        return p;
    }
}
