package milato.bx06.res;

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
		// Counts lit columns from the left until the first black one, at most 32.
		while (n < 32 && (strip.getRGB(n, 0) & 0xFFFFFF) != 0) {
			n++;
		}
		return n;
	}

	@Test
	public void everyFrameStyleLoadsAndOthersAreClamped() throws IOException {
		for (int s = 0; s <= 19; s++) {
			// Out-of-range styles are clamped. Style 1 accepts 1 to 14, style 2 accepts 1 to 18,
			// and style 3 and the full style accept 1 to 17. For style 1, 0 gives 1 and 19 gives
			// 14.
			int in14 = Math.min(14, Math.max(1, s)), in17 = Math.min(17, Math.max(1, s));
			assertEquals(in14, style(Resources.getStyle1Image(s)));
			assertEquals(Math.min(18, Math.max(1, s)), style(Resources.getStyle2Image(s)));
			assertEquals(in17, style(Resources.getStyle3Image(s)));
			assertEquals(in17, style(Resources.getStyleFullImage(s)));
		}
		assertEquals(1, style(Resources.getStyle1Image(-4)));
	}

	@Test
	public void everyClockFaceLoadsAndOthersAreClamped() throws IOException {
		int[] centre = new int[8];
		for (int i = 0; i <= 7; i++) {
			// Faces 0 to 7 exist, and their centre pixels tell them apart.
			centre[i] = Resources.clockImage(i).getRGB(16, 16);
		}
		assertNotEquals(centre[0], centre[1]);
		// Out-of-range faces are clamped: -3 gives face 0 and 12 gives face 7.
		assertEquals(centre[0], Resources.clockImage(-3).getRGB(16, 16));
		assertEquals(centre[7], Resources.clockImage(12).getRGB(16, 16));
	}
}
