/*
 * Checks how TextBinary breaks text into lines (split) and lays lines onto page images (paging)
 * for the box size given at construction. The font is a fixed 12-point Dialog, and its pixel
 * height is measured at run time rather than assumed.
 */
package milato.bx05.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TextBinaryTest {

	private static final Font FONT = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * The height depends on the platform's font metrics, so page sizes are built from this value.
	 */
	private static int fontHeight() {
		return new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(FONT).getHeight();
	}

	/**
	 * Compares RGB only, ignoring alpha. Rows run from y0 up to but not including y1.
	 */
	private static boolean hasColour(BufferedImage img, int y0, int y1, Color c) {
		for (int y = y0; y < y1; y++)
			for (int x = 0; x < img.getWidth(); x++)
				if ((img.getRGB(x, y) & 0xFFFFFF) == (c.getRGB() & 0xFFFFFF))
					return true;
		return false;
	}

	@Test
	public void splitBreaksOnNewlinesAndWidthAndDropsTrailingBlanks() {
		TextBinary tb = new TextBinary(400, 32);
		tb.setFont(FONT);
		// CRLF counts as one break, and the trailing line of two spaces is dropped.
		assertEquals(Arrays.asList("ab", "cd"), tb.split("ab\r\ncd\n  \n"));

		TextBinary narrow = new TextBinary(30, 32);
		narrow.setFont(FONT);
		List<String> pieces = narrow.split("WWWWWWWWWWWW");
		assertTrue(pieces.size() > 1);
		// The pieces join back to the input, so breaking by width neither loses nor adds
		// characters.
		assertEquals("WWWWWWWWWWWW", String.join("", pieces));
	}

	@Test
	public void pagingPutsWholeLinesOnEachPageInTheForeground() {
		int fh = fontHeight();
		// One pixel more than two line heights leaves room for two lines, so five lines need three
		// pages.
		TextBinary tb = new TextBinary(100, 2 * fh + 1);
		tb.setFont(FONT);
		tb.setForeground(Color.red);
		tb.setBackground(Color.black);
		List<BufferedImage> pages = tb.paging(Arrays.asList("A1", "B2", "C3", "D4", "E5"),
				TextBinary.Alignment.NEAR, TextBinary.Alignment.NEAR);
		assertEquals(3, pages.size());
		BufferedImage last = pages.get(2);
		assertTrue(hasColour(last, 0, fh, Color.red));
		// The last page holds one line, so its second line stays background.
		assertTrue(!hasColour(last, fh, 2 * fh, Color.red));
		// The spare row below the two line bands is opaque black, the background colour.
		assertEquals(0xFF000000, last.getRGB(99, 2 * fh));
	}
}
