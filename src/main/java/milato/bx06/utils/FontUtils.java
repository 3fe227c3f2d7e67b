/*
 * Finds a font size whose line height fits a given pixel height, measuring each candidate on a
 * scratch image 300 pixels wide.
 */
package milato.bx06.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * 字体处理类.
 *
 */
public class FontUtils {

	/**
	 * 创建与当前屏体区域大小相匹配的字体样式.
	 * @param fontName 字体名称
	 * @param fontStyle 字体风格, 比如黑体、斜体
	 * @param screenHeight 屏体高度(px)
	 * @return 指定高度的字体样式
	 */
	public static Font create(String fontName, int fontStyle, int screenHeight) {
		if (screenHeight <= 5) {
			return new Font(fontName, fontStyle, 5);
		}
		// The search starts at four fifths of the height and steps one point at a time; for
		// example, a height of 20 starts at 16.
		int fontSize = (screenHeight * 4) / 5;

		BufferedImage contentImage = new BufferedImage(300, screenHeight,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(Color.white);
		g2d.setFont(new Font(fontName, fontStyle, fontSize));
		if (g2d.getFontMetrics().getHeight() <= screenHeight) {
			do {
				g2d.setFont(new Font(fontName, fontStyle, ++fontSize));
			} while (g2d.getFontMetrics().getHeight() <= screenHeight);
			// The loop ends at the first size that is too tall. Size minus one is the largest that
			// fit, and the result goes one point below that.
			return new Font(fontName, fontStyle, fontSize - 2);
		} else {
			do {
				g2d.setFont(new Font(fontName, fontStyle, --fontSize));
			} while (g2d.getFontMetrics().getHeight() >= screenHeight);
			return new Font(fontName, fontStyle, fontSize);
		}
	}

}
