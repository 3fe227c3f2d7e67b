package milato.bx06.res;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 
 * 本SDK所使用的一些图片文件.
 *
 */
public class Resources {
	
	
	/**
	 * 获取时钟表盘图片.
	 * @param style 风格编号, [0, 7]
	 * @return 时钟表盘图片
	 * @throws IOException 发生I/O故障
	 */
	public static BufferedImage clockImage(int style) throws IOException {
		// Out-of-range styles are clamped rather than rejected, so -3 loads c00.jpg and 12 loads
		// c07.jpg; the number is zero-padded to two digits.
		return ImageIO.read(Resources.class
				.getResourceAsStream(String.format("clock/c%02d.jpg", 
						Math.min(7, Math.max(0, style)))));
	}

	/**
	 * 获取单色区红绿预制图片.
	 * @param style 风格编号, [1, 14]
	 * @return 红绿预制图片
	 * @throws IOException 发生I/O故障
	 */
	public static BufferedImage getStyle1Image(int style) throws IOException{
		// Style is clamped to [1, 14], so 0 loads SingleColor_1.bmp and 20 loads
		// SingleColor_14.bmp; the number is not padded.
		return ImageIO.read(Resources.class
				.getResourceAsStream("color1/SingleColor_" 
				+ Math.min(14, Math.max(1, style)) + ".bmp"));

	}


	/**
	 * 获取双色区预制图片.
	 * @param style 风格编号, [1, 18]
	 * @return 双色区预制图片
	 * @throws IOException 发生I/O故障
	 */
	public static BufferedImage getStyle2Image(int style) throws IOException {
		// Style is clamped to [1, 18] before building the file name, so any int maps to an
		// existing index.
		return ImageIO.read(Resources.class
				.getResourceAsStream("color2/TwoColor_" 
						+ Math.min(18, Math.max(1, style)) + ".bmp"));

	}

	/**
	 * 获取彩色区预制图片.
	 * @param style 风格编号, [1, 17]
	 * @return 彩色区预制图片
	 * @throws IOException 发生I/O故障
	 */
	public static BufferedImage getStyle3Image(int style) throws IOException {
		// Style is clamped to [1, 17]; the file prefix is spelled MuliColor_ and must match the
		// resource name exactly.
		return ImageIO.read(Resources.class
				.getResourceAsStream("color3/MuliColor_" 
						+ Math.min(17, Math.max(1, style)) + ".bmp"));

	}	
	
	/**
	 * 获取全彩色区预制图片.
	 * @param style 风格编号, [1, 17]
	 * @return 全彩色区预制图片
	 * @throws IOException 发生I/O故障
	 */
	public static BufferedImage getStyleFullImage(int style) throws IOException {
		// Same clamp and file prefix as the colour-area images, but read from the colorf
		// directory.
		return ImageIO.read(Resources.class
				.getResourceAsStream("colorf/MuliColor_" 
						+ Math.min(17, Math.max(1, style)) + ".bmp"));

	}	
	
	/**
	 * 构造方法.
	 */
	private Resources() {
		
	}
}
