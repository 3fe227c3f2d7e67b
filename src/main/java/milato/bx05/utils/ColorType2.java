/*
 * Two-bit colour code: 0 is black, 1 red, 2 green and 3 yellow.
 */
package milato.bx05.utils;

import java.awt.Color;

public class ColorType2 {

	private ColorType2(){
	}
	
	public static Color decode(int c){
		switch(c){
		case 1:
			return Color.red;
		case 2:
			return Color.green;
		case 3:
			return Color.yellow;
		default: 
			return Color.black;
		}
	}

	public static int encode(Color clr){
		int r=clr.getRed();
	    int g=clr.getGreen();
	    // Both channels are tested first so that (200,200,0) gives 3 rather than 1. Blue is
	    // ignored.
	    if((r>127) && (g>127))
	        return 3;
	    if(r>127)
	        return 1;
	    if(g>127)
	        return 2;
		return 0;
	}
}
