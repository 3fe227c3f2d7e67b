package milato.bx06.utils;

import java.awt.Color;

/**
 * 屏体三基色区颜色编码解码.
 *
 */
public class ColorType3 {

	/**
	 * 颜色解码.
	 * @param color 颜色编码, red 1, green 2 and blue 4 or-combined
	 * @return AWT颜色类
	 */
	public static Color decode(int color) {
		// Only the three low bits count, so 8 is black again.
		return new Color((color & 1) * 255, (color >> 1 & 1) * 255, (color >> 2 & 1) * 255);
	}

	/**
	 * 颜色编码.
	 * @param color AWT颜色类
	 * @return 颜色编码, a bit for each channel above 127: red 1, green 2, blue 4
	 */
	public static int encode(Color color) {
		// Each channel sets its bit only above 127, so encode(decode(c)) returns c for every c
		// from 0 to 7.
		int code = 0;
		if (color.getRed() > 127) {
			code |= 1;
		}
		if (color.getGreen() > 127) {
			code |= 2;
		}
		if (color.getBlue() > 127) {
			code |= 4;
		}
		return code;
	}

	/**
	 * 不允许外部直接构造实例.
	 */
	private ColorType3() {
	}
}
