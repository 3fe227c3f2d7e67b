package milato.bx06.utils;

import java.awt.Color;

/**
 * 屏体双色区颜色编码解码.
 *
 */
public class ColorType2 {
	
	/**
	 * 颜色解码.
	 * @param color 颜色编码
	 * @return AWT颜色类
	 */
	public static Color decode(int color) {
		// Codes 1, 2 and 3 are red, green and yellow; any other value falls through to black.
		switch(color){
			case 1: return Color.red;
			case 2: return Color.green;
			case 3: return Color.yellow;
		}
		return Color.black;
	}
	

	/**
	 * 颜色编码.
	 * @param color AWT颜色类
	 * @return 颜色编码
	 */
	public static int encode(Color color) {
		int red = color.getRed();
		int green = color.getGreen();
		// Both channels are checked first, so a colour with red and green both above 127 becomes
		// yellow (3) rather than red.
		if(red > 127 && green > 127){
			return 3;
		}
		if(red > 127){ 
			return 1;
		}
		if(green > 127){
			return 2;
		}
		return 0;
	}
	
	/**
	 * 不允许外部直接构造实例.
	 */
	private ColorType2() {
	}
}
