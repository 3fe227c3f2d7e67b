/*
 * Checks the bytes ImageBinary.encode writes for one pixel row in each screen colour type. Single
 * colour uses one bit per pixel and two colour uses two one-bit planes. The full-colour types use
 * two bytes per pixel. The file also checks the size of a frame scaled by encodeFrame.
 */
package milato.bx05.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import milato.bx05.Bx5GScreenProfile.ScreenColorType;
import milato.bx05.Bx5GScreenProfile.ScreenMatrixType;

public class ImageBinaryTest {

	/** One row: the given colours, then black. */
	private static BufferedImage row(int width, Color... colours) {
		// TYPE_INT_RGB starts all zero, so every column after the given colours is black.
		BufferedImage img = new BufferedImage(width, 1, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < colours.length; x++)
			img.setRGB(x, 0, colours[x].getRGB());
		return img;
	}

	@Test
	public void singleColourIsOneBitPerPixelDarkSetShiftedToTheByteBoundary() {
		// targetX 3 shifts the lit pixel to bit 4; 3 + 10 columns pad to two bytes.
		byte[] data = ImageBinary.encode(row(10, Color.red), 3, ScreenColorType.SINGLE, ScreenMatrixType.RG);
		// 0xEF is 1110 1111: columns run from the high bit, and the lit pixel is the one cleared
		// bit. Dark pixels and the padding after column 12 stay set.
		assertArrayEquals(new byte[] { (byte) 0xEF, (byte) 0xFF }, data);
	}

	@Test
	public void twoColourWritesRedAndGreenPlanesInMatrixOrder() {
		BufferedImage img = row(8, Color.red, Color.green, Color.yellow);
		// Red, green and yellow sit in columns 0 to 2. The red plane 0x5F clears bits 7 and 5 (red
		// and yellow), and the green plane 0x9F clears bits 6 and 5 (green and yellow). RGGR
		// writes the green plane first.
		assertArrayEquals(new byte[] { 0x5F, (byte) 0x9F },
				ImageBinary.encode(img, 0, ScreenColorType.DOUBLE, ScreenMatrixType.RG));
		assertArrayEquals(new byte[] { (byte) 0x9F, 0x5F },
				ImageBinary.encode(img, 0, ScreenColorType.DOUBLE, ScreenMatrixType.RGGR));
	}

	@Test
	public void fullColourIsTwoBytesAPixelLowFirst() {
		// Red encodes as 0xF800 and blue as 0x001F, each written low byte first.
		BufferedImage img = row(2, Color.red, new Color(0, 0, 255));
		// targetX 5 adds no padding here: two pixels give exactly four bytes.
		assertArrayEquals(new byte[] { 0x00, (byte) 0xF8, 0x1F, 0x00 },
				ImageBinary.encode(img, 5, ScreenColorType.COLOR, ScreenMatrixType.RG));
		// The gray type swaps red and blue.
		assertArrayEquals(new byte[] { 0x1F, 0x00, 0x00, (byte) 0xF8 },
				ImageBinary.encode(img, 5, ScreenColorType.COLOR_GRAY, ScreenMatrixType.RG));
	}

	@Test
	public void framesAreScaledToThirtyTwoColumns() throws Exception {
		byte[] frame = ImageBinary.encodeFrame(row(64, Color.red), ScreenColorType.SINGLE, ScreenMatrixType.RG);
		// 64 columns are scaled to 32, and one bit per pixel makes one row of four bytes.
		assertEquals(4, frame.length);
	}
}
