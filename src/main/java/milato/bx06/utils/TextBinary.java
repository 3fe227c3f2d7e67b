/*
 * Renders text onto fixed-size ARGB pages for display. It reads a text file into lines and wraps
 * text into lines that fit the page width. Those lines are then drawn into a list of width×height
 * images: stacked per page, one line per page, or on one long strip cut into page-sized frames for
 * horizontal or vertical scrolling. Every image is prepared by initialGraphics2D with the shared
 * background, foreground and font, so the setters affect all later renders. Wrapping measures text
 * with that same font, so split results depend on the current font and width.
 */
package milato.bx06.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TextBinary {
	private int width;
	private int height;
	private Font font;
	private Color background;
	private Color foreground;

	public TextBinary(int width, int height) {
		this.width = width;
		this.height = height;

		this.font = new Font("宋体", Font.PLAIN, 16);
		this.background = Color.black;
		this.foreground = Color.red;
	}

	public Font getFont() {
		return this.font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}



	/**
	 * Reads the whole file with the given charset and drops trailing lines that are blank after
	 * trim. It then shapes the result by breakType: APPEND joins the lines with nothing between
	 * them and NEW_LINE joins them with \n, each into a single list element; any other value
	 * returns one element per line. A file holding only blank lines gives an empty list.
	 */
	public List<String> read(String filePath, String encoding, BreakType breakType) throws Exception {
		ArrayList<String> lines = new ArrayList<String>();

		BufferedReader in = new BufferedReader(
				new InputStreamReader(new FileInputStream(filePath), encoding));
		String line;
		while ((line = in.readLine()) != null) {
			lines.add(line);
		}
		in.close();

		// 删除最后的空行
		for (int i = lines.size(); i > 0; i--) {
			if (lines.get(i - 1).trim().length() != 0) {
				break;
			}
			lines.remove(i - 1);
		}

		// Returning here keeps the NEW_LINE branch from taking substring(0, -1) of an empty
		// result.
		if (lines.size() == 0) {
			return lines;
		}

		if (breakType == BreakType.APPEND) {
			String result = "";
			for (String item : lines) {
				result += item;
			}

			lines.clear();
			lines.add(result);
			return lines;
		}

		if (breakType == BreakType.NEW_LINE) {
			String result = "";
			for (String item : lines) {
				result += item + "\n";
			}

			lines.clear();
			// Cuts the \n appended after the last line; lines holds at least one entry here, so
			// the string is never empty.
			lines.add(result.substring(0, result.length() - 1));
			return lines;
		}

		return lines;
	}
	
	/**
	 * Returns one page filled with the background colour and nothing drawn.
	 */
	public BufferedImage blank(){
		BufferedImage contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = contentImage.createGraphics();
		initialGraphics2D(g, width, height);
		
		return contentImage;
	}
	
	/**
	 * Pages each string in turn and concatenates the frames in order, so every wrapped line of
	 * every string becomes its own page.
	 */
	public List<BufferedImage> linePaging(List<String> value, Alignment verticalAlignment){
		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		for (String line : value) {
			result.addAll(linePaging(line, verticalAlignment));
		}
		return result;
	}

	/**
	 * Removes every line break, wraps the remaining text to the page width, and draws each wrapped
	 * line left-aligned on a fresh page. The vertical position is computed once from the font
	 * height, so all pages share it; NEAR or any other value puts the text at the top.
	 */
	public List<BufferedImage> linePaging(String value, Alignment verticalAlignment){
		String s = value.replace("\r", "\n").replace("\n", "");
		BufferedImage contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

		Graphics2D g = contentImage.createGraphics();
		initialGraphics2D(g, width, height);

		FontMetrics fm = g.getFontMetrics();
		
		int y;
		switch (verticalAlignment) {
		case CENTER:
			// With height 32 and a font height of 18, CENTER starts the line at (32 - 18) / 2 = 7.
			y = (height - fm.getHeight()) / 2;
			break;
		case FAR:
			y = height - fm.getHeight();
			break;
		default:
			y = 0;
			break;
		}
		

		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		List<String> lines = split(s);
		for (String line : lines) {
			
			contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

			g = contentImage.createGraphics();
			initialGraphics2D(g, width, height);
			// drawString takes the baseline, so the ascent is added to put the top of the text at
			// y.
			g.drawString(line, 0, fm.getAscent() + y);
			result.add(contentImage);
		}

		return result;
	}

	public List<BufferedImage> paging(String text, Alignment horizontalAlignment, Alignment verticalAlignment, int lineHeight) {
		return paging(split(text), horizontalAlignment, verticalAlignment, lineHeight);
	}
	
	/**
	 * Draws the lines top to bottom, starting a new page whenever the next line would pass the
	 * bottom edge, and returns the pages in order; an empty list gives no pages.
	 */
	public List<BufferedImage> paging(List<String> values, Alignment horizontalAlignment, Alignment verticalAlignment, int lineHeight) {
		BufferedImage contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

		Graphics2D g = contentImage.createGraphics();
		initialGraphics2D(g, width, height);

		FontMetrics fm = g.getFontMetrics();
		// lineHeight is clamped to at least the font height, so lines never overlap, and at most
		// the page height, so at least one line fits on each page.
		if (lineHeight < fm.getHeight()) {
			lineHeight = fm.getHeight();
		}

		if (lineHeight > height) {
			lineHeight = height;
		}

		// 文字纵向居中
		int fontOffsetY = (lineHeight - fm.getHeight()) / 2;

		// Lines per page, e.g. height 64 and lineHeight 20 give 3; it is used only to size the
		// block that vertical alignment positions.
		int lpp = Math.max(1, height / lineHeight);

		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		// 逐行进行写入
		int y = 0;
		contentImage = null;
		
		int vmax = values.size();
		for (int vi = 0; vi < vmax; vi++) {
			String v = values.get(vi);
			
			// 如行间距加上某一行日后，超出了总高则换页
			if (y + lineHeight > height) {
				// Before the first line no page exists yet, so nothing is flushed.
				if (contentImage != null) {
					result.add(contentImage);
					contentImage = null;
				}
			}

			
			if (contentImage == null) {
				contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
				g = contentImage.createGraphics();
				initialGraphics2D(g, width, height);
				fm = g.getFontMetrics();
				
				int alpp = lpp;
				// alpp is the number of lines this page will hold: lpp, or fewer on the last page.
				// With 5 lines and lpp 3, the second page has alpp 2, so FAR starts it at 64 - 2 *
				// 20 = 24 and the block ends at the bottom edge.
				if (vi + lpp > values.size()) {
					alpp = values.size() - vi;
				}
				
				// 按纵向对齐方式计算本页起始位置
				switch(verticalAlignment){
				case FAR:
					y = height - alpp * lineHeight;
					break;
				case CENTER:
					y = (height - alpp * lineHeight) / 2;
					break;
				default:
					y = 0;
					break;
				}
			}

			int x = 0;

			// NEAR and any other value leave x at 0; a line wider than the page gets a negative x
			// under CENTER or FAR and is clipped.
			if (horizontalAlignment == Alignment.CENTER) {
				x = (width - fm.stringWidth(v)) / 2;
			} else if (horizontalAlignment == Alignment.FAR) {
				x = width - fm.stringWidth(v);
			}

			// fontOffsetY centres the glyphs inside a line slot taller than the font, and the
			// ascent turns the slot's top into a baseline.
			g.drawString(v, x, y + fontOffsetY + fm.getAscent());
			y += lineHeight;
		}
		
		// Flushes the last page, which the loop only adds when a further line overflows it.
		if (contentImage != null) {
			result.add(contentImage);
		}

		return result;
	}

	/**
	 * Strips line breaks, draws the whole text on one strip that is pageCount pages wide, and cuts
	 * it into page-width frames from left to right, so showing the frames in order scrolls the
	 * text horizontally.
	 */
	public List<BufferedImage> horizontalMoving(String text, Alignment verticalAlignment) {
		String text0 = text.replace("\n", "").replace("\r", "");
		
		BufferedImage tempImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D tempG = tempImage.createGraphics();
		initialGraphics2D(tempG, width, height);
		
		FontMetrics fm = tempG.getFontMetrics();
		int fontWidth = fm.stringWidth(text0);
		
		// 计算可显示的页数
		int pageCount = (int) Math.ceil((double) fontWidth / width);
		// Empty text measures 0 px and gives no frames; otherwise, e.g. 200 px of text on 64 px
		// pages gives ceil(3.125) = 4 frames on a 256 px strip.
		if (pageCount == 0) {
			return new ArrayList<BufferedImage>();
		}
		
		// 将整段文字绘制到一张长图上，再按页切分
		BufferedImage contentImage = new BufferedImage(width * pageCount, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = contentImage.createGraphics();
		initialGraphics2D(g, width * pageCount, height);
		
		int y = 0;
		if(verticalAlignment == Alignment.CENTER){
			y = (height - fm.getHeight()) / 2;
		}
		else if(verticalAlignment == Alignment.FAR){
			y = height - fm.getHeight();
		}
		
		g.drawString(text0, 0, fm.getAscent() + y);
		
		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		
		for (int i = 0; i < pageCount; i++) {
			BufferedImage part = contentImage.getSubimage(width * i, 0, width, height);
			result.add(part);
		}
		
		ArrayList<BufferedImage> result0 = new ArrayList<BufferedImage>();
		
		for (BufferedImage image : result) {
			// getSubimage shares pixel data with the strip, so each frame is copied into its own
			// image and the returned frames do not hold on to the whole strip.
			BufferedImage image0 = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			image0.createGraphics().drawImage(image, 0, 0, null);
			result0.add(image0);
		}

		return result0;
	}

	public List<BufferedImage> verticalMoving(String text, Alignment horizontalAlignment, int lineHeight) {
		return verticalMoving(split(text), horizontalAlignment, lineHeight);
	}
	
	public List<BufferedImage> verticalMoving(List<String> values, Alignment horizontalAlignment, int lineHeight) {

		BufferedImage tempImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D tempG = tempImage.createGraphics();
		initialGraphics2D(tempG, width, height);
		
		FontMetrics fm = tempG.getFontMetrics();
		int fontHeight = fm.getHeight();
		// Unlike paging, lineHeight here only raises the slot height and is not capped at the page
		// height.
		if (fontHeight < lineHeight) {
			fontHeight = lineHeight;
		}

		// 文字纵向居中
		int fontOffsetY = (fontHeight - fm.getHeight()) / 2;
		
		// 计算可显示的页数
		int pageCount = (int) Math.ceil((double) fontHeight * values.size() / height);
		// For example, a 20 px slot, 5 lines and 64 px pages give ceil(100 / 64) = 2 frames on a
		// 128 px strip; an empty list gives 0 and returns no frames.
		if (pageCount == 0) {
			return new ArrayList<BufferedImage>();
		}
		
		// 将全部文字绘制到一张长图上，再按页切分
		BufferedImage contentImage = new BufferedImage(width, height * pageCount, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = contentImage.createGraphics();
		initialGraphics2D(g, width, height * pageCount);
		
		// 逐行进行写入
		int y = 0;
		for (String v : values) {
			int x = 0;
			if (horizontalAlignment == Alignment.CENTER) {
				x = (width - fm.stringWidth(v)) / 2;
			} else if (horizontalAlignment == Alignment.FAR) {
				x = width - fm.stringWidth(v);
			}

			g.drawString(v, x, y + fontOffsetY + fm.getAscent());
			y += fontHeight;
		}
		
		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		
		for (int i = 0; i < pageCount; i++) {
			BufferedImage part = contentImage.getSubimage(0, height * i, width, height);
			result.add(part);
		}
		
		ArrayList<BufferedImage> result0 = new ArrayList<BufferedImage>();
		
		// Copied for the same reason as in horizontalMoving: subimages share the strip's pixel
		// data.
		for (BufferedImage image : result) {
			BufferedImage image0 = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			image0.createGraphics().drawImage(image, 0, 0, null);
			result0.add(image0);
		}

		return result0;
	}
	
	/**
	 * Splits on line breaks without any width wrapping; \r counts as a break and one level of
	 * doubled breaks is collapsed, so \r\n is a single break.
	 */
	public static String[] splitBreak(String text){
		return text.replace("\r", "\n").replace("\n\n", "\n").split("\n");
	}

	/**
	 * Wraps text into lines no wider than the page: each \n ends a line, and a character that
	 * would push the current line past width starts the next one. Trailing blank lines are
	 * removed. For example, with width 32 and every character 16 px wide, "abcde" becomes "ab",
	 * "cd", "e".
	 */
	public List<String> split(String text){
		// Turning \r into \n and then collapsing \n\n makes a \r\n pair one break; longer runs of
		// breaks are only halved, so some blank lines survive.
		String s = text.replace("\r", "\n").replace("\n\n", "\n");
		ArrayList<String> values = new ArrayList<String>();
		
		BufferedImage contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		
		Graphics2D g = contentImage.createGraphics();
		initialGraphics2D(g, width, height);
		
		FontMetrics fm = g.getFontMetrics();
		
		int x0 = 0;
		
		int m = s.length();
		// Each step measures the current line including character i; a line break at i is consumed
		// because x0 skips past it, while an overflowing character stays and opens the next line.
		for(int i = 1; i < m; i++){
			String temp = s.substring(x0, i + 1);
			String ch = s.substring(i, i + 1);
			if("\n".equals(ch)){
				values.add(s.substring(x0, i));
				x0 = i + 1;
			}
			else if(fm.stringWidth(temp) > width){
				values.add(s.substring(x0, i));
				x0 = i;
			}
		}
		
		// Adds the tail after the last break or wrap, which the loop never emits.
		values.add(s.substring(x0, s.length()));
		
		for (int i = values.size(); i > 0; i--) {
			if (values.get(i - 1).trim().length() != 0) {
				break;
			}
			values.remove(i - 1);
		}

		return values;
	}
	/**
	 * The order matters: the fill uses the background colour, and only then are the foreground and
	 * font set, so later drawString and getFontMetrics calls use them. Width and height are passed
	 * in so that strips larger than one page are filled completely.
	 */
	private void initialGraphics2D(Graphics2D g, int width, int height){

		g.setColor(background);
		g.fillRect(0, 0, width, height);
		g.setColor(foreground);
		g.setFont(font);
	}
	
	/**
	 * NEAR means left or top; the methods treat it like any unrecognised value and use 0.
	 */
	public enum Alignment {
		NEAR, CENTER, FAR
	}
	
	/**
	 * Only read looks at this; NEW_PAGE keeps one list entry per file line.
	 */
	public enum BreakType {
		APPEND, NEW_LINE, NEW_PAGE;
	}
}
