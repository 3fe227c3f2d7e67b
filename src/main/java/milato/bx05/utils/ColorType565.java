/*
 * RGB565 packing: red in bits 11-15, green in bits 5-10, blue in bits 0-4.
 */
package milato.bx05.utils;

import java.awt.Color;

public class ColorType565 {

	private ColorType565(){
	
	}
	
	/**
	 * Example: 0xF800 gives r = 0xF8|0x07 = 255, with green and blue 0, so the result is pure red.
	 * Black stays (0,0,0) because zero fields are not padded.
	 */
	public static Color decode(int c){
		int r=c&0xf800;
	    r=r>0?(r>>8|0x07):0;
	    int g=c&0x07e0;
	    g=g>0?(g>>3|0x07):0;
	    int b=c&0x001f;
	    b=b>0?(b<<3|0x07):0;
	    Color clr=new Color(r,g,b);
		return clr;
	}

	
	public static int encode(Color clr){
		 int g=((clr.getRed()&0xf8)<<8);
		 g+=((clr.getGreen()&0xfc)<<3);
		 g+=((clr.getBlue()&0xf8)>>3);
		 return g;
	}
}
