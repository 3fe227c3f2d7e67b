/*
 * Renders text strings into 1-bit-per-pixel bitmaps, packs many of them into one indexed byte
 * block, and unpacks such a block again. create draws a word with AWT, packs each row into bytes
 * with the most significant bit first, and wraps the result in a WordInfo. encode(String[], ...)
 * calls create for each word and passes the list to encode(List), whose bytes become the FontData
 * payload. decode reverses encode(List), rebuilding each record through WordInfo(byte[]), which
 * reads the same three-byte header that full() writes.
 */
package milato.bx05.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import milato.bx05.message.file.FontData;

import uia.utils.ByteUtils;

public class WordBinary {

	/**
	 * One rendered word: width is bytes per bitmap row, pixelWidth and pixelHeight are the drawn
	 * text size in pixels, and data holds pixelHeight rows of width bytes each.
	 */
	public static class WordInfo{
		public final int width;
		public final int pixelWidth;
		public final int pixelHeight;
		public final byte[] data;
		
		/**
		 * Parses the layout full() writes: three header bytes, then the bitmap. The header bytes
		 * are read unsigned, so each holds a value from 0 to 255.
		 */
		public WordInfo(byte[] full) {
			this.width = full[0] & 0xFF;
			this.pixelWidth = full[1] & 0xFF;
			this.pixelHeight = full[2] & 0xFF;
			this.data = new byte[ full.length - 3 ];
			System.arraycopy( full , 3 , data , 0 , data.length );
		}
		
		public WordInfo(int width,int pixelWidth,int pixelHeight,byte[] data ) {
			this.width = width;
			this.pixelWidth = pixelWidth;
			this.pixelHeight = pixelHeight;
			this.data = data;
		}
		
		/**
		 * Writes width, pixelWidth and pixelHeight as single bytes, so a value above 255 keeps
		 * only its low 8 bits.
		 */
		public byte[] full() {
			byte[] data = this.data;
			
			byte[] result = new byte[data.length + 3];
			result[0] = (byte)this.width;
			result[1] = (byte)this.pixelWidth;
			result[2] = (byte)this.pixelHeight;
			System.arraycopy( data , 0 , result , 3 , data.length );

			return result;			
		}
		
		/**
		 * Inverts every bit of data in place, so the same WordInfo stays inverted for every later
		 * user.
		 */
		public void reverse() {
			for (int j = 0; j < data.length; j++) {
				data[j] = (byte)(data[j] ^ 0xff);
			}
		}
	}
	
	public static WordInfo create(String word,Font f,boolean rev) {

		int width , height;
		// Measures on a scratch image first, because the final image size depends on the string
		// width and the font height.
		BufferedImage img = new BufferedImage(100 , f.getSize() , BufferedImage.TYPE_INT_RGB );
		Graphics2D g = img.createGraphics();
        g.setFont(f);
        FontMetrics fontMetrics =  g.getFontMetrics();
        width = fontMetrics.stringWidth(word);
        height = fontMetrics.getHeight();
		
		int pixelWidth = width;
		int pixelHeight = height;

		// For example, a 13-pixel-wide word becomes 16 pixels, which is 2 bytes per row, while
		// pixelWidth keeps 13.
		width = (int)Math.ceil(width / 8.0) * 8; //补足8的整数位

		img = new BufferedImage(width , height , BufferedImage.TYPE_INT_RGB );
		g = img.createGraphics();
        g.setFont(f);
        g.setColor(Color.white);
        g.fillRect(0,0,width,height);
        g.setColor(Color.black);
        // Drawing at the ascent as baseline puts the top of the glyphs at row 0.
        g.drawString(word, 0, g.getFontMetrics().getAscent()); 
        
        byte[] data = new byte[ width * height / 8 ];

        int k = 0;
        for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// Shifts in 8 pixels from left to right, so the leftmost pixel ends up in bit 7.
				// Any non-black pixel sets a 1, so the white background becomes 1 and black ink 0
				// unless rev inverts them.
				for (int j2 = 0; j2 < 8; j2++) {
					data[k] = (byte)(data[k] << 1 );
									 
					Color c = new Color(  img.getRGB( j + j2, i )  );
					if( ( c.getRGB() & 0x00FFFFFF ) != 0 ) {
						data[k] |= 0x01;
					}				
				}
				// Together with the loop's own j++, this advances j by 8, giving one output byte
				// per 8 pixels.
				j+=7;	
				k++;
			}
		}
        
        WordInfo wi=  new WordInfo(width / 8 , pixelWidth  , pixelHeight , data );
        if(rev) {
        	wi.reverse();
        }
        return wi;
	}
	
	 
	public static FontData encode(String[] words , Font f , boolean rev) {
		
		ArrayList<WordInfo> data = new ArrayList<WordInfo>();
		for (String s : words) {
			WordInfo wi = create(s, f, rev);
			data.add(wi);
		}
        byte[] full =  encode(data);
        FontData fd = new FontData();
        fd.setData(full);
        return fd;
	}
	
	/**
	 * Layout: a 2-byte little-endian count, then one 4-byte little-endian offset per word measured
	 * from the end of this index, then each word's full() bytes in order. For two words of 35 and
	 * 19 bytes, the index is 10 bytes, the offsets are 0 and 35, and the result is 64 bytes.
	 */
	public static byte[] encode(List<WordInfo> wis ) {
		 
		 byte[] data = new byte[ wis.size() * 4 + 2 ];
		 
		 //第一个字， 2bytes  开始， 字数统计
		 data[0] = (byte)(wis.size() &0xff);
		 data[1] = (byte)(wis.size() >> 8 & 0xFF) ;
		 
	
		 byte[] fonts = new byte[0];
		 int offset = 0;
		 
		 for (int i = 0; i < wis.size() ; i++) {
			WordInfo wi = wis.get(i);
			
		 	
			//填写索引表
			data[ i * 4 + 2 + 0 ] = (byte)(offset & 0xFF);
			data[ i * 4 + 2 + 0 + 1 ] = (byte)(offset >> 8 & 0XFF);
			data[ i * 4 + 2 + 0 + 2] = (byte)(offset >> 16 & 0XFF);
			data[ i * 4 + 2 + 0 + 3] = (byte)(offset >> 24 & 0XFF);

			//合并字数据
			byte[] temp = wi.full();
			byte[] temp2 = new byte[fonts.length + temp.length];
			System.arraycopy(fonts,0,temp2,0,fonts.length);
			System.arraycopy(temp,0,temp2,fonts.length,temp.length);
			fonts = temp2;
			
			offset = offset + wi.full().length;
		 }
		 //合并所有的字型资料
		 byte[] full = new byte[ data.length + fonts.length ];
		 System.arraycopy(data, 0,full ,0,data.length);
	 	 System.arraycopy(fonts,0,full,data.length,fonts.length);
	 	 
		 return full;
	}
	
	/**
	 * Reads the count and offset table that encode(List) writes. Each word runs from its offset to
	 * the next one, and the last word runs to the end of data. In the 64-byte example the glyph
	 * area starts at 10, word one is bytes 10 to 44 and word two is bytes 45 to 63.
	 */
	public static List<WordInfo> decode(byte[] data) {
		
		ArrayList<WordInfo> fonts = new ArrayList<WordInfo>();
		
		int offset = 0;
		
		int count = toInt( ByteUtils.copy(data, offset ,2 ) );
		
		offset = offset + 2 + count * 4;
		
		int             start = toInt( ByteUtils.copy(data, offset - count * 4 ,4) );
	
		
		for (int i = 0; i < count - 1; i++) {
		
			int next = toInt( ByteUtils.copy(data, offset - count * 4 + (i + 1) * 4 ,4 ) );
			
			byte[] fontData = ByteUtils.copy(data, offset + start , next - start );
			
			start = next;
			
			WordInfo wi = new WordInfo(fontData);
			fonts.add( wi  );
		}
		
		
		WordInfo wi = new WordInfo(  ByteUtils.copy( data, offset + start , data.length - offset - start )  );
		fonts.add( wi  );
		return 	fonts;
	}
	
	
	/**
	 * Prints one text line per pixel row, O for a 0 bit and a space for a 1, including the padding
	 * bits. With rev, the passed WordInfo is inverted in place first and stays that way.
	 */
	public static void print(WordInfo wi,boolean rev) {
		
		if(rev) {
			wi.reverse();
		}
		
		for (int i = 0; i < wi.pixelHeight; i++) {
			for (int j = 0; j < wi.width; j++) {
				byte b = wi.data[ wi.width * i + j ];
				print( b & 0x80 );
				print( b & 0x40 );
				print( b & 0x20 );
				print( b & 0x10 );
				print( b & 0x08 );
				print( b & 0x04 );
				print( b & 0x02 );
				print( b & 0x01 );				
				
			}
			System.out.println();
		}
	}
	
	public static void print(WordInfo wi ) {
		print(wi , false);
	}
	
	private static void print(int b) {
		System.out.print(b==0?"O":" ");
	}
	
	/**
	 * Reverses the little-endian bytes into the big-endian order that BigInteger reads.
	 */
	private static int toInt(byte[] bs ) {
		BigInteger i = new BigInteger( ByteUtils.reverse(bs) );
		return i.intValue();
	}
}
