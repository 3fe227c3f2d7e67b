/*
 * Checks the colour codecs ImageBinary relies on, in both directions. Single colour is a red
 * threshold, two colour sets a red bit and a green bit, RGB565 packs 5-6-5 bits, and the gray type
 * is 565 with red and blue swapped.
 */
package milato.bx05.utils;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class ColorTypeTest {

	@Test
	public void singleColourLightsOnlyOnBrightRed() {
		assertEquals(1, ColorType1.encode(new Color(128, 0, 0)));
		// Red at 127 stays dark even with full green and blue, so only the red channel at 128 or
		// above lights.
		assertEquals(0, ColorType1.encode(new Color(127, 255, 255)));
		assertEquals(Color.red, ColorType1.decode(1));
		// A code other than 1, here 2, decodes to black.
		assertEquals(Color.black, ColorType1.decode(2));
	}

	@Test
	public void twoColourMapsRedGreenAndYellow() {
		assertEquals(0, ColorType2.encode(Color.black));
		// (200,100,255) lights red only, because green 100 is under the threshold and blue is
		// ignored: code 1.
		assertEquals(1, ColorType2.encode(new Color(200, 100, 255)));
		assertEquals(2, ColorType2.encode(new Color(0, 200, 0)));
		assertEquals(3, ColorType2.encode(Color.white));
		assertEquals(Color.yellow, ColorType2.decode(3));
		assertEquals(Color.black, ColorType2.decode(4));
	}

	@Test
	public void rgb565PacksFiveSixFiveBits() {
		assertEquals(0xF800, ColorType565.encode(Color.red));
		assertEquals(0xFFFF, ColorType565.encode(Color.white));
		// A red field of 1 decodes to 0x0F, and the full field 31 decodes to 0xFF.
		assertEquals(new Color(0x0F, 0, 0), ColorType565.decode(0x0800));
		assertEquals(new Color(0xFF, 0xFF, 0xFF), ColorType565.decode(0xFFFF));
		assertEquals(Color.black, ColorType565.decode(0));
	}

	@Test
	public void gray565SwapsRedAndBlue() {
		// In this type, blue takes the top five bits that red takes in ColorType565.
		assertEquals(0xF800, ColorType2Gray.encode(new Color(0, 0, 255)));
		assertEquals(new Color(0, 0, 0xFF), ColorType2Gray.decode(0xF800));
		assertEquals(new Color(0xFF, 0, 0), ColorType2Gray.decode(0x001F));
	}
}
