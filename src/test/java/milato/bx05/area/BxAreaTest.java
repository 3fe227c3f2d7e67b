package milato.bx05.area;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.Bx5GScreenProfile.ScreenColorType;
import milato.bx05.series.Bx5G;

/**
 * A border loaded by style number on an area of a two-colour screen.
 */
public class BxAreaTest {

	@Test
	public void frameStyleLoadsItsStripAndOutOfRangeStylesAreClamped() throws Exception {
		// Only the frame is exercised, so generate is left returning null.
		BxArea area = new BxArea(8, 8, 64, 16, new Bx5GScreenProfile(128, 32, new Bx5G(), ScreenColorType.DOUBLE)) {
			@Override
			public byte[] generate() {
				return null;
			}
		};
		area.setFrameShow(true);
		area.loadFrameImage(17);
		byte[] style17 = area.getFrameSetting().getUnitData();
		area.loadFrameImage(18);
		byte[] style18 = area.getFrameSetting().getUnitData();
		// 99 is above the highest two-colour style, 18, so it loads style 18.
		area.loadFrameImage(99);

		assertTrue(area.isFrameShow());
		// the frame is as wide as the strip is high
		assertEquals(2, area.getFrameWidth());
		assertArrayEquals(style18, area.getFrameSetting().getUnitData());
		// The two styles differ, so the match above shows clamping to 18 rather than any strip
		// passing.
		assertFalse(Arrays.equals(style17, style18));
	}
}
