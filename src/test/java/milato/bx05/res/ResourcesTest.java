package milato.bx05.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;
import java.io.IOException;

import org.junit.Test;

/**
 * Frame strips and clock faces loaded by style number. The area and program loaders call these,
 * one per screen colour type.
 */
public class ResourcesTest {

	/** The placeholder strip of style N lights its N leftmost columns. */
	private static int style(BufferedImage strip) {
		assertEquals(32, strip.getWidth());
		int n = 0;
		// Counts the lit pixels of row 0 from the left, stopping at the strip width of 32.
		while (n < 32 && (strip.getRGB(n, 0) & 0xFFFFFF) != 0) {
			n++;
		}
		return n;
	}

	@Test
	public void everyFrameStyleLoadsAndOthersAreClamped() throws IOException {
		for (int s = 0; s <= 19; s++) {
			// Styles are clamped per colour type to 1–14 for single, 1–18 for two-colour and 1–17
			// for full colour. So s = 0 loads style 1, and s = 19 loads the highest style.
			assertEquals(Math.min(14, Math.max(1, s)), style(Resources.singleColor(s)));
			assertEquals(Math.min(18, Math.max(1, s)), style(Resources.doubleColor(s)));
			assertEquals(Math.min(17, Math.max(1, s)), style(Resources.fullColor(s)));
		}
		assertEquals(1, style(Resources.singleColor(-4)));
	}

	@Test
	public void everyClockFaceLoadsAndOthersAreClamped() throws IOException {
		// Index 0 is unused, so faces 1 to 7 sit at their own numbers.
		int[] centre = new int[8];
		for (int i = 1; i <= 7; i++) {
			// The pixel at 16,16 is sampled to tell faces apart.
			centre[i] = Resources.clockImage(i).getRGB(16, 16);
		}
		assertNotEquals(centre[1], centre[2]);
		// Face 0 clamps to 1, and face 12 clamps to 7.
		assertEquals(centre[1], Resources.clockImage(0).getRGB(16, 16));
		assertEquals(centre[7], Resources.clockImage(12).getRGB(16, 16));
	}
}
