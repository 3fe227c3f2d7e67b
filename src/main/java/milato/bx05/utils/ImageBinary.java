/*
 * Turns images into byte streams for a display panel in one of three forms, chosen by color type:
 * one bit per pixel, two bit planes for red and green, or two bytes per pixel for 16-bit color.
 * Images read from files or passed in are first redrawn at the wanted size onto an opaque RGB
 * canvas by the scaling helpers. encode then dispatches to one of the packing routines. The
 * bit-plane routines pad each row to whole bytes and shift the picture right by the start position
 * modulo 8, while the 16-bit routines write each pixel low byte first, row by row.
 */
package milato.bx05.utils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import milato.bx05.Bx5GScreenProfile.ScreenColorType;
import milato.bx05.Bx5GScreenProfile.ScreenMatrixType;

import uia.utils.ByteUtils;

public class ImageBinary {

    
    /**
     * 存储图像到指定的文件路径
     * @param filePath 指定的文件路径
     * @param image 图像
     * @return true - 存储成功
     */
    public static boolean savePNG(String filePath, BufferedImage image) {
        File outputfile = new File(filePath);
        try {
        	// Returns false instead of throwing when ImageIO cannot write, so the caller only
        	// learns success or failure.
        	ImageIO.write((RenderedImage)image, "png", outputfile);
        	return true;
        } catch (IOException e) {
        	return false;
        }
    } 
    
    
    public static BufferedImage scale(BufferedImage image, int targetWidth) {
    	// Keeps the aspect ratio with integer math, multiplying before dividing so the fraction is
    	// not lost early. A 64x16 image scaled to width 32 gives 16*32/64 = 8 rows. A wide, flat
    	// image that would round to 0 rows is clamped to 1 so the new image can still be created.
    	int targetHeight = image.getHeight() * targetWidth / image.getWidth();
    	if (targetHeight < 1)
    		targetHeight = 1;
    	return scale(image, targetWidth, targetHeight);
    } 
    
    
    public static BufferedImage scale(BufferedImage image, int targetWidth, int targetHeight) {
    	//通过SCALE_DEFAULT方法，将原图像缩放为一个新的Image.
        Image newImage = image.getScaledInstance(targetWidth, targetHeight, Image.SCALE_DEFAULT);
    	// TYPE_INT_RGB has no alpha and starts all zero, so transparent parts of the source end up
    	// black, which the bit encoders read as dark.
    	BufferedImage target = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_RGB); 
        Graphics g = target.getGraphics();      
        g.drawImage(newImage, 0, 0 , null);
        g.dispose();
    	return target;
    } 
    
    
    /**
     * 编码指定的图像
     * @param image 指定的图像
     * @param colorType 颜色类型
     * @param matrixType 像素极性类型
     * @return  编码后数据
     * @throws IOException 图像读取异常
     */
    public static byte[] encodeFrame(BufferedImage image, 
    		ScreenColorType colorType, 
    		ScreenMatrixType matrixType) throws IOException {
    	// Only the width is forced to 32 pixels and the source height is kept, so the picture is
    	// stretched or squeezed sideways rather than scaled in proportion. Start position 0 means
    	// no left padding.
    	return encode(image.getWidth() == 32 ? image : scale(image, 32, image.getHeight()), 0, colorType, matrixType); 
    }
    
    
    /**
     * 编码文件对应的图像
     * @param file 指定的文件
     * @param colorType 颜色类型
     * @param matrixType 像素极性类型
     * @return  编码后数据
     * @throws IOException 图像读取异常
     */
    public static byte[] encodeFrame(File file, ScreenColorType colorType, 
    		ScreenMatrixType matrixType) throws IOException {
    	// The file must be in a format ImageIO can read; otherwise IOException is thrown.
    	BufferedImage image = ImageIO.read(file);
    	// ImageIO.read returns null, not an exception, when no reader knows the format.
    	if (image == null)
    		throw new IOException("Unsupported image format: " + file);
    	image = image.getWidth() == 32 ? image : scale(image, 32, image.getHeight());
    	return encode(image, 0, colorType, matrixType); 
    }

    
    /**
     * 编码文件对应的图像成二进制数据流
     * @param file 图像文件
     * @param targetX 显示开始水平位置
     * @param targetWidth 转换后的图像宽度
     * @param targetHeight 转换后的图像高度
     * @param colorType 颜色类型
     * @param matrixType  像素极性类型
     * @return  编码后数据
     * @throws IOException 读取图像异常
     */
    public static byte[] encode(File file, int targetX, 
    		int targetWidth, int targetHeight, 
    		ScreenColorType colorType, ScreenMatrixType matrixType) throws IOException{
    	BufferedImage image = ImageIO.read(file);		
    	if (image == null)
    		throw new IOException("Unsupported image format: " + file);
        // Unlike encodeFrame, this always rescales, even when the image already has the target
        // size, and it passes the start position on to the encoder.
        return encode(scale(image, targetWidth, targetHeight), 
        		targetX, colorType, matrixType);
    } 
    
    
    //按照一行一行的方式，打印该字节流(Hex方式打印)
    public static void print(byte[] data, int height){
    	// Row width comes from dividing by height, so height must be positive (zero throws
    	// ArithmeticException), and bytes past height * width are not printed: 10 bytes with
    	// height 3 print 3 rows of 3 and leave the last byte out.
    	int width = data.length / height;
    	for(int i = 0; i < height; i++){
    		for (int j = 0; j < width; j++){
    			System.out.print(ByteUtils.toHexString(data[i * width + j])+" ");
    		}
    		System.out.println();
    	}
    }
    
    
    //按行打印该字节流，值为0的字节以空白代替
    public static void printEx(byte[] data, int height){
    	int width = data.length / height;
    	for(int i = 0; i < height; i++){
    		for (int j = 0; j < width; j++){
    			// Zero bytes print as two spaces and no separator is added, so the nonzero bytes
    			// stand out as a shape.
    			System.out.print((data[i * width + j] != 0 ? ByteUtils.toHexString(data[i * width + j]) : "  "));
    		}
    		System.out.println();
    	}
    }
    
    
	/**
	 * 统计图像透过指定背景颜色部分的最小宽度
	 * @param image 图像
	 * @param background 指定背景颜色
	 * @return 最小宽度
	 */
	public static int validLen(BufferedImage image, Color background) {
		int width  = image.getWidth(),
			height = image.getHeight();
		// Scans columns from the right edge leftwards, ignoring alpha, and stops at the first
		// column with any pixel whose RGB differs from the background. It returns that column's
		// index plus one: a 32-wide image whose last non-background pixel is in column 20 gives
		// 21. An image that is all background gives 0.
		for (int x = width; x > 0; x--)
			for (int y = 0; y < height; y++) {
				Color color = new Color(image.getRGB(x - 1, y));
				if (color.getRed()   != background.getRed()  || 
					color.getGreen() != background.getGreen() || 
					color.getBlue()  != background.getBlue())
					return x;
			}
		return 0;
	}
    
    
    /**
     * 编码指定图像的二进制
     * @param orig  指定的图像
     * @param targetX 显示开始水平位置
     * @param colorType 颜色类型
     * @param matrixType 像素极性类型
     * @return 编码后数据，未知颜色类型时为空数组
     */
    public static byte[] encode(BufferedImage orig, int targetX, 
    		ScreenColorType colorType, ScreenMatrixType matrixType) {
        // The start position and matrix type matter only to the bit-plane encoders. A null color
        // type throws NullPointerException from the switch.
        switch (colorType) {
        case SINGLE:
        	return encodeColorR(orig, targetX);
        case DOUBLE:
        	return encodeColorRG(orig, targetX, matrixType);
        case COLOR_GRAY:
        	return encodeColorRGGray(orig);
        case COLOR:
        	return encodeColor565(orig);
        }
        return new byte[0];
    }
       
    
    /**
     * Writes eight pixels per byte, with the leftmost pixel in the high bit and rows running top
     * to bottom, giving height * paddedWidth / 8 bytes.
     */
    public static byte[] encodeColorR(BufferedImage orig, int targetX) {
    	//以下width调整为8的倍数
		int offsetX = targetX % 8;
        // Example: width 30 with start position 13 gives offset 5, so 35 columns, rounded up to
        // 40. The picture is drawn at column 5, and the padding columns stay black and encode as
        // dark (1) bits.
        int width = orig.getWidth() + offsetX;
        width = (int)(Math.ceil(width / 8.0) * 8);
                
        int height = orig.getHeight();
        BufferedImage content = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);
        content.createGraphics().drawImage(orig, offsetX, 0 , null);
       
        ArrayList<Byte> temp = new ArrayList<Byte>();   
        for (int y = 0; y < height; y++) {
        	for (int x = 0; x < width; x += 8) {  
        		//一个字节Byte的二进制 为8个点的信息。
            	byte bits = 0;
                for (int i = 0; i < 8; i++) {     
                	int rgb = content.getRGB(x+i, y);
                    // Blue is never read, so a pixel is bright only when red or green reaches 127,
                    // and pure blue encodes as dark.
                    int r = (0xFF0000 & rgb) >> 16;
                    int g = (0x00FF00 & rgb) >> 8;
                    //以最大的颜色分量极性参考点。
                    boolean flag = (r >= 127) | (g >= 127); 	//图像中为亮点。
                    //字节Byte的第(0~7)位,1表示暗点，0表示亮点
                    bits += (byte)(!flag ? 1 : 0) << (7 - i);
                }
                //按照每个字节的形式收集
                temp.add(bits);  
            }
        }  
         
        //将收集的字节列表转换为字节数组。
        byte[] result = new byte[temp.size()];  
        for(int i=0; i< result.length; i++){        	
        	result[i] = temp.get(i);       
        }
        return result;
    }
    
    
    /**
     * Writes two bytes per group of eight pixels, one for red and one for green. Each bit is 1
     * when that component is below 127, and the leftmost pixel goes in the high bit. A red pixel
     * (255,0,0) gives 0 in the red byte and 1 in the green byte. Padding follows encodeColorR, so
     * the result holds height * paddedWidth / 4 bytes.
     */
    public static byte[] encodeColorRG(BufferedImage orig, int targetX,
        ScreenMatrixType matrixType) {   
      //以下width调整为8的倍数
		int offsetX = targetX % 8;
        int width = orig.getWidth() + offsetX;
        width = (int)(Math.ceil(width / 8.0) * 8);
        	
        int height = orig.getHeight();
        BufferedImage content = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);
        content.createGraphics().drawImage(orig, offsetX, 0 , null);

        ArrayList<Byte> temp = new ArrayList<Byte>();   
        for (int y = 0; y < height; y++) {
        	for (int x = 0; x < width; x += 8) {  
        		byte Rbits = 0, Gbits = 0;  
               	for (int i = 0; i < 8; i++) {
               		int r = 0, g = 0;
               		if (x + i < width) {
               			int rgb = content.getRGB(x + i, y);          	                    
               			//原图像中黑色(RGB->0,0,0);//原图像中红色(RGB->255,0,0)；原图像中绿色(RGB->0, 255,0)
               			r = (rgb & 0x00FF0000) >> 16;
               			g = (rgb & 0x0000FF00) >> 8;              	 
               		}
               		
                    //各颜色分量分别判断极性。
               		//Byte的第(0~7)位,1表示该分量暗，0表示该分量亮。
               		Rbits += (byte)(r >= 127 ? 0 : 1) << (7 - i);;
               		Gbits += (byte)(g >= 127 ? 0 : 1) << (7 - i);;
               	}            	
                //按照每个字节的形式收集
               	if (matrixType == ScreenMatrixType.RG){
               		// The matrix type only sets the byte order within each pair: RG writes red
               		// first, and any other value, null included, writes green first.
               		temp.add(Rbits);
                	temp.add(Gbits);
               	}else{
               		temp.add(Gbits);
                	temp.add(Rbits);
               	}
            }
        }  
        
        //将收集的字节列表转换为字节数组。
        byte[] result = new byte[temp.size()];  
        for(int i=0; i< result.length; i++){        	
        	result[i] = temp.get(i);       
        }
        return result;
    }
	
	
	 /**
	  * Stores blue in the high five bits and red in the low five, low byte first. Pure red
	  * (255,0,0) gives 0x001F, stored as 0x1F, 0x00, and pure blue gives 0xF800, stored as 0x00,
	  * 0xF8. Low component bits are dropped, so 255 and 248 encode alike.
	  */
	 private static byte[] encodeColorRGGray(BufferedImage orig) {
		//注意：每个像素点为: 2个字节。因此转换后的内存大小为： orig.getWidth() * 2 * orig.getHeight()	
		byte[] result = new byte[orig.getWidth() * 2 * orig.getHeight()]; 
		
		//按照字节的顺序收集原图像每个像素点的颜色信息。
		int color = 0;
		Color pick = null;
		//以行为顺序来获取每个像素点的颜色。
		for(int y = 0; y < orig.getHeight(); y++){
			for(int x = 0, w = orig.getWidth(); x < w; x++){
				//计算该像素点RGB的值。
				pick = new Color(orig.getRGB(x, y));
				
				//在两个字节内存放Blue(5 bit), Green(6 bit), Red(5 bit)
				//从RGB各8bit分量中截取相应的高位bit。
				color = 0;
				color |= (pick.getBlue() & 0xF8) << 8; //取高5位，放到第11~15位
				color |= (pick.getGreen() & 0xFC) << 3;//取高6位，放到第5~10位
				color |= (pick.getRed() & 0xF8) >> 3;  //取高5位，放到第0~4位
				// Each row takes 2 * w bytes, so with width 32, pixel (1, 2) starts at 2*64 + 2 =
				// 130.
				int index = y * 2 * w + x * 2;
				
				//高字节
				result[index + 1] = (byte)((color & 0xFF00) >> 8);    
				//低字节
				result[index]     = (byte)(color & 0x00FF);       
			}					
		}
		return result;
	}
	
	
	/**
	 * Uses the same layout as the gray variant but with red high and blue low. White packs to
	 * 0xFFFF, and pure green gives 0xFC << 3 = 0x07E0, stored as 0xE0, 0x07.
	 */
	private static byte[] encodeColor565(BufferedImage orig) {
		//注意：图像转换为RGB565时，每个像素点为: 2个字节。因此转换后的内存大小为： orig.getWidth() * 2 * orig.getHeight()	
		byte[] result = new byte[orig.getWidth() * 2 * orig.getHeight()]; 
		
		//按照字节的顺序收集原图像每个像素点的颜色信息。
		int color = 0;
		Color pick = null;
		//以行为顺序来获取每个像素点的颜色。
		for(int y = 0; y < orig.getHeight(); y++){
			for(int x = 0, w = orig.getWidth(); x < w; x++){
				//计算该像素点RGB的值。
				pick = new Color(orig.getRGB(x, y));
				
				//在两个字节内存放Red(5 bit), Green(6 bit), Blue(5 bit)
				//从RGB各8bit分量中截取相应的高位bit。
				color = 0;
				color |= (pick.getRed() & 0xF8) << 8;   //取高5位，放到第11~15位
				color |= (pick.getGreen() & 0xFC) << 3; //取高6位，放到第5~10位
				color |= (pick.getBlue() & 0xF8) >> 3;
				int index = y * 2 * w + x * 2;
				
				//高字节
				result[index + 1] = (byte)((color & 0xFF00) >> 8);    
				//低字节
				result[index]     = (byte)(color & 0x00FF);       
			}					
		}
		return result;		
	}

}
