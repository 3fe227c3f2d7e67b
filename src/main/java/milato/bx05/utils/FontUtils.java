/*
 * Finds a point size for a font whose measured line height fits a target pixel height. It does
 * this by measuring on a scratch image of that height.
 */
package milato.bx05.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class FontUtils {
	public static Font create(String name,int style,int height){
		// Any target of 5 or less returns size 5 without measuring.
		if(height<=5){
			return new Font(name,style,5);
		}
		
		// Starts at four fifths of the target: height 20 gives 16.
		int size=height*4/5;
		BufferedImage img=new BufferedImage(300, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d=img.createGraphics();
		g2d.setColor(Color.white);
		g2d.setFont(new Font(name,style,size));
		FontMetrics fm=g2d.getFontMetrics();
		// If the start fits, the size grows until the metrics height first exceeds the target,
		// then returns size-2. For example, if 21 still fits and 22 does not, the loop stops at 22
		// and returns 20, which is one below the last fitting size.
		if(fm.getHeight()<=height){
			do{
				g2d.setFont(new Font(name,style, ++size));
				fm=g2d.getFontMetrics();
			}while(fm.getHeight()<=height);
			return new Font(name,style,size-2);
		}else{
			// Otherwise the size shrinks until the metrics height is strictly below the target,
			// and that size is returned.
			do{
				g2d.setFont(new Font(name,style, --size));
				fm=g2d.getFontMetrics();
			}while(fm.getHeight()>=height);
			return new Font(name,style,size);
		}
	}
}
