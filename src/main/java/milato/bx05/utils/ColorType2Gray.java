/*
 * 16-bit colour packing with blue in the top 5 bits, green in the middle 6 and red in the low 5.
 */
package milato.bx05.utils;

import java.awt.Color;

public class ColorType2Gray {

	private ColorType2Gray(){
	
	}
	
	/**
	 * Each field that is not zero is shifted up to 8 bits with its low three bits set to 1, while
	 * a zero field stays 0. The first and last fields are passed as blue and red, which undoes the
	 * swap done by encode.
	 */
	public static Color decode(int c){
		int r=c&0xf800;
	    r=r>0?(r>>8|0x07):0;
	    int g=c&0x07e0;
	    g=g>0?(g>>3|0x07):0;
	    int b=c&0x001f;
	    b=b>0?(b<<3|0x07):0;
	    Color clr=new Color(b,g,r);
		return clr;
	}

	
	/**
	 * Example: Color(0,0,255) gives 0xF8<<8 = 0xF800, and decode turns 0xF800 back into (0,0,255).
	 */
	public static int encode(Color clr){
		 int r=((clr.getBlue()&0xf8)<<8);
		 r+=((clr.getGreen()&0xfc)<<3);
		 r+=((clr.getRed()&0xf8)>>3);
		 return r;
	}
}
