/*
 * One-bit colour code: 1 means red and anything else means black.
 */
package milato.bx05.utils;

import java.awt.Color;

public class ColorType1 {

	private ColorType1(){
	}
	
	public static Color decode(int c){
		switch(c){
		case 1:
			return Color.red;
		default: 
			return Color.black;
		}
	}

	/**
	 * Only the red channel counts, so (200,255,255) encodes to 1 and (100,255,0) encodes to 0.
	 */
	public static int encode(Color clr){
		return clr.getRed()>127?1:0;
	}
}
