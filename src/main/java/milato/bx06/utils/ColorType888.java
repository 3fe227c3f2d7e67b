package milato.bx06.utils;

import java.awt.Color;

/**
 * 彩色区RGB888格式的颜色编码解码.
 * 显示颜色深度: R(8位)G(8位)B(8位)
 *
 */
public class ColorType888 {

	
	/**
	 * 颜色解码.
	 * @param color 颜色编码
	 * @return AWT颜色类
	 */
	public static Color decode(int color) {
		// Red is in the top byte, green and blue below it, and the lowest byte is unused.
		int red = color >> 24;
		int green = color >> 16;
		int blue = color >> 8;
		// Masking with 0xFF is required because shifting a negative int right copies the sign bit.
		return new Color(red & 0xFF, green & 0xFF, blue & 0xFF);
	}
	
	
	/**
	 * 颜色编码.
	 * @param color AWT颜色类
	 * @return 颜色编码
	 */
	public static int encode(Color color) {
		int value = 0;
		// Red above 127 sets bit 31, so the encoded value is negative for bright reds.
		value |= (color.getRed() << 24);
		value |= (color.getGreen() << 16);
		value |= (color.getBlue() << 8);
		return value;
	}
	
	
	/**
	 * 不允许外部直接构造实例.
	 */
	private ColorType888() {
	}
	
}
