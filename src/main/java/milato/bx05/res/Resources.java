/*
 * Loads bundled images from the classpath, relative to this class's package, by clamping an index
 * into the valid range for each image set. Each method builds a file name from the clamped index
 * and decodes it with ImageIO.
 */
package milato.bx05.res;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Resources {

	private Resources() {
	}
	
	/**
	 * The index is clamped to 1..7 and zero-padded to two digits, so clockImage(0) loads
	 * "clock/c01.jpg" and clockImage(12) loads "clock/c07.jpg".
	 */
	public static BufferedImage clockImage(int idx) throws IOException{
		InputStream input=Resources.class.getResourceAsStream(String.format("clock/c%02d.jpg",Math.min(7,Math.max(1, idx))));
		
		return ImageIO.read(input);
	}
	
	/**
	 * Clamped to 1..14 without padding, so singleColor(20) loads "color1/SingleColor_14.bmp".
	 */
	public static BufferedImage singleColor(int idx) throws IOException{
		InputStream input=Resources.class.getResourceAsStream("color1/SingleColor_"+Math.min(14,Math.max(1, idx))+".bmp");
		
		return ImageIO.read(input);
	}
	
	/**
	 * Clamped to 1..18.
	 */
	public static BufferedImage doubleColor(int idx) throws IOException{
		InputStream input=Resources.class.getResourceAsStream("color2/TwoColor_"+Math.min(18,Math.max(1, idx))+".bmp");
		
		return ImageIO.read(input);
	}
	
	/**
	 * Clamped to 1..17.
	 */
	public static BufferedImage fullColor(int idx) throws IOException{
		InputStream input=Resources.class.getResourceAsStream("color3/MuliColor_"+Math.min(17,Math.max(1, idx))+".bmp");
		
		return ImageIO.read(input);
	}
}
