package milato.bx06.utils;

import java.awt.Color;

/**
 * 屏体单色区颜色编码解码.
 *
 */
public class ColorType1 {
	
	/**
	 * 颜色解码.
	 * @param color 颜色编码
	 * @return AWT颜色类
	 */
	public static Color decode(int color) {
		// Only code 1 is red; every other value, including negatives, decodes to black.
		return color == 1 ? Color.red : Color.black;
	}
	
	/**
	 * 颜色编码.
	 * @param color AWT颜色类
	 * @return 颜色编码
	 */
	public static int encode(Color color) {
		// Only the red channel counts: red above 127 gives 1, and green or blue are ignored.
		return color.getRed() > 127 ? 1 : 0;
	}
	
	/**
	 * 不允许外部直接构造实例.
	 */
	private ColorType1() {
	}
}
