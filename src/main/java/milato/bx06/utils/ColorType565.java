package milato.bx06.utils;

import java.awt.Color;

/**
 * 彩色区RGB565格式的颜色编码解码.
 * 显示颜色深度: R(5位)G(6位)B(5位)
 *
 */
public class ColorType565 {

	/**
	 * 颜色解码.
	 * @param color 颜色编码
	 * @return AWT颜色类
	 */
	public static Color decode(int color) {
		// Red sits in bits 11-15; shifting right 8 places it in the top five bits, and OR 7 fills
		// the low bits, so 0xf800 gives 255.
		int red = color & 0xf800;
		red = red > 0 ? (red >> 8) | 7 : 0;
		
		int green = color & 0x07e0;
		// Green sits in bits 5-10; shifting right 3 places it in the top six bits, with OR 7
		// filling the rest.
		green = green > 0 ? (green >> 3) | 7 : 0;
		
		int blue = color & 0x001f;
		// A zero channel stays 0 instead of becoming 7, so black decodes to pure black.
		blue = blue > 0 ? (blue << 3) | 7 : 0;
		return new Color(red, green, blue);
	}
	
	/**
	 * 颜色编码.
	 * @param color AWT颜色类
	 * @return 颜色编码
	 */
	public static int encode(Color color) {
		// Truncates each channel to 5, 6 and 5 bits; for example red 255, green 0, blue 255
		// encodes to 0xf81f.
		int value = (color.getRed() & 0x00f8) << 8;
		value = value + ((color.getGreen() & 0x00fc) << 3);
		value = value + ((color.getBlue() & 0x00f8) >> 3);
		return value;
	}
	
	/**
	 * 不允许外部直接构造实例.
	 */
	private ColorType565() {
	}

}
