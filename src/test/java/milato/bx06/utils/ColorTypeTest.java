/*
 * Checks the colour codecs in both directions. Single and two colour are channel thresholds, and
 * RGB565 packs 5-6-5 bits. RGB888 keeps full bytes above an unused low byte, and the three-colour
 * type uses one bit per channel.
 */
package milato.bx06.utils;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class ColorTypeTest {

	@Test
	public void singleAndTwoColourThresholds() {
		assertEquals(1, ColorType1.encode(new Color(128, 0, 0)));
		assertEquals(0, ColorType1.encode(new Color(127, 255, 255)));
		// A negative code decodes to black.
		assertEquals(Color.black, ColorType1.decode(-1));
		assertEquals(3, ColorType2.encode(Color.white));
		// Green alone sets the green bit, code 2.
		assertEquals(2, ColorType2.encode(Color.green));
		assertEquals(Color.yellow, ColorType2.decode(3));
	}

	@Test
	public void rgb565PacksFiveSixFiveBits() {
		// Magenta sets all five red bits and all five blue bits: 0xF800 | 0x001F.
		assertEquals(0xF81F, ColorType565.encode(new Color(255, 0, 255)));
		assertEquals(new Color(0xFF, 0, 0), ColorType565.decode(0xF800));
		// 0x0040 is a green field of 2 (0x40 >> 5), which decodes to 0x0F.
		assertEquals(new Color(0, 0x0F, 0), ColorType565.decode(0x0040));
		assertEquals(Color.black, ColorType565.decode(0));
	}

	@Test
	public void rgb888KeepsFullBytesAboveAnUnusedLowByte() {
		Color c = new Color(0xC8, 0x64, 0x0A);
		// Red, green and blue fill the three high bytes, and the low byte is 0. Decode ignores the
		// low byte, here 0xFF.
		assertEquals(0xC8640A00, ColorType888.encode(c));
		assertEquals(c, ColorType888.decode(0xC8640AFF));
	}

	@Test
	public void threeColourCodesAreOneBitPerChannel() {
		Color[] colours = { Color.black, Color.red, Color.green, Color.yellow, Color.blue, Color.magenta, Color.cyan,
				Color.white };
		for (int code = 0; code < colours.length; code++) {
			// Red is bit 0, green bit 1 and blue bit 2, so yellow is 3, magenta 5 and cyan 6.
			assertEquals(code, ColorType3.encode(colours[code]));
			assertEquals(colours[code], ColorType3.decode(code));
		}
		// Each channel must exceed 127 to set its bit.
		assertEquals(0, ColorType3.encode(new Color(127, 127, 127)));
	}
}
