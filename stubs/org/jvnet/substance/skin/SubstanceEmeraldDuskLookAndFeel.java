/*
 * Stand-in for the Substance EmeraldDusk skin. The only served Substance refuses windows made off the
 * event thread, as this program makes them, so this hands on, through the Magma stand-in, to
 * FlatLaf's dark look and feel, on which the pale text colours that the forms set for skins stay readable.
 */
package org.jvnet.substance.skin;

public class SubstanceEmeraldDuskLookAndFeel extends SubstanceMagmaLookAndFeel {
}
