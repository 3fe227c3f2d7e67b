package milato.bx06.utils;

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
	 * The height comes from this platform's metrics for FONT, so page sizes in these tests scale
	 * with the installed font.
	 */
	private static int fontHeight() {
		return new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(FONT).getHeight();
	}

	/**
	 * Alpha is masked off on both sides. This returns -1 when no pixel has the colour.
	 */
	private static int firstRowWith(BufferedImage img, Color c) {
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if ((img.getRGB(x, y) & 0xFFFFFF) == (c.getRGB() & 0xFFFFFF))
					return y;
		return -1;
	}

	@Test
	public void pagingClampsLineHeightAndAlignsTheLastPageByItsOwnLines() {
		int fh = fontHeight();
		// The page is exactly four font heights tall, so the line counts per page below follow
		// from the chosen line height.
		TextBinary tb = new TextBinary(100, 4 * fh);
		tb.setFont(FONT);
		tb.setForeground(Color.green);
		// Line height 2*fh gives two lines a page; 3 lines make 2 pages.
		List<BufferedImage> near = tb.paging(Arrays.asList("A", "B", "C"),
				TextBinary.Alignment.NEAR, TextBinary.Alignment.NEAR, 2 * fh);
		assertEquals(2, near.size());
		// FAR puts the last page's single line in the bottom half.
		List<BufferedImage> far = tb.paging(Arrays.asList("A", "B", "C"),
				TextBinary.Alignment.NEAR, TextBinary.Alignment.FAR, 2 * fh);
		assertTrue(firstRowWith(far.get(1), Color.green) >= 2 * fh);
		assertTrue(firstRowWith(near.get(1), Color.green) < 2 * fh);
		// A line height below the font height is raised to it: four lines fit on one page.
		assertEquals(1, tb.paging(Arrays.asList("A", "B", "C", "D"),
				TextBinary.Alignment.NEAR, TextBinary.Alignment.NEAR, 1).size());
	}

	@Test
	public void splitBreaksOnNewlinesAndDropsTrailingBlanks() {
		TextBinary tb = new TextBinary(400, 32);
		tb.setFont(FONT);
		// The expected list shows that three newlines between "ab" and "cd" leave one empty line,
		// that "\r\n" breaks like "\n", and that a trailing line of only a space is dropped.
		assertEquals(Arrays.asList("ab", "", "cd"), tb.split("ab\n\n\ncd\r\n \n"));
	}
}
