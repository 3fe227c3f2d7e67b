/*
 * Renders a text string into display pages. TextBinary draws the text into images sized to the
 * area inside its frame, using one of four layouts picked from the display style, and each image
 * is encoded into one page. outputImages produces the same images for preview, which draws only
 * the first one. With newLineNewPage set, TextBinary.splitBreak splits the text and each piece is
 * rendered as if it were the whole text, so each piece starts on its own page. headTailInterval
 * controls the end of the output: zero or more trims the last page, and -2 appends a blank page
 * when scrolling horizontally.
 */
package milato.bx05.area.page;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.message.area.AreaPage;
import milato.bx05.message.area.TextCaptionArea;
import milato.bx05.utils.ImageBinary;
import milato.bx05.utils.TextBinary;

public class TextBxPage extends BxPage {

	// Text内容
	private String text;
	// 字体
	private Font font;
	// 背景颜色
	private Color background;
	// 前景颜色
	private Color foreground;
	// 内容按换行分页
	private boolean newLineNewPage;
	// 水平对齐
	private TextBinary.Alignment horizontalAlignment;
	// 垂直对齐
	private TextBinary.Alignment verticalAlignment;
	// 首尾间隔
	private int headTailInterval;

	/**
	 * Defaults to empty text in a 16-point plain font, white on a black background, with no split
	 * by line.
	 */
	public TextBxPage() {
		this("", new Font("宋体", Font.PLAIN, 16), Color.WHITE, Color.BLACK, false);
	}

	public TextBxPage(String text) {
		this(text, new Font("宋体", Font.PLAIN, 16), Color.WHITE, Color.BLACK, false);
	}

	public TextBxPage(Font font) {
		this("", font, Color.WHITE, Color.BLACK, false);
	}

	public TextBxPage(Font font, Color foreground, Color background) {
		this("", font, foreground, background, false);
	}

	public TextBxPage(String text, Font font) {
		this(text, font, Color.WHITE, Color.BLACK, false);
	}

	public TextBxPage(String text, Font font, Color foreground, Color background) {
		this(text, font, foreground, background, false);
	}

	public TextBxPage(String text, Font font, Color foreground, Color background, boolean _newLineNewPage) {
		super();
		this.text = text;
		this.font = font;
		this.background = background;
		this.foreground = foreground;
		this.newLineNewPage = _newLineNewPage;
		this.horizontalAlignment = TextBinary.Alignment.CENTER;
		this.verticalAlignment = TextBinary.Alignment.NEAR;
		// 默认两侧是像素间隔
		headTailInterval = -2;
	}

	@Override
	protected byte getPageStyle() {
		return 0x00;
	}

	public TextBxPage newLine(String line) {
		// The first line is taken as it is, so no leading separator is added; each later line is
		// joined with \n.
		if (this.text.length() == 0) {
			this.text = line;
		} else {
			this.text += "\n" + line;
		}
		return this;
	}

	public TextBinary.Alignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(TextBinary.Alignment horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public void setVerticalAlignment(TextBinary.Alignment verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	public TextBinary.Alignment getVerticalAlignment() {
		return this.verticalAlignment;
	}

	public boolean isNewLineNewPage() {
		return newLineNewPage;
	}

	public void setNewLineNewPage(boolean newLineNewPage) {
		this.newLineNewPage = newLineNewPage;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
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

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public int getHeadTailInterval() {
		return headTailInterval;
	}

	public void setHeadTailInterval(int headTailInterval) {
		this.headTailInterval = headTailInterval;
	}

	// 格式化后的图片列表
	public List<BufferedImage> outputImages(TextCaptionBxArea area) {
		// 分行分页
		if (newLineNewPage) {
			// The flag is switched off and the text is replaced for each piece, so the recursive
			// call renders that piece plainly. Both fields are restored afterwards, which means
			// this object's state changes while the call runs.
			List<BufferedImage> images = new ArrayList<BufferedImage>();
			String temp = text;
			String[] textPages = TextBinary.splitBreak(temp);
			newLineNewPage = false;
			for (int tp = 0; tp < textPages.length; tp++) {
				text = textPages[tp];
				images.addAll(outputImages(area));
			}
			text = temp;
			newLineNewPage = true;

			return images;
		}

		// Two frame widths come off each dimension, one for each side.
		TextBinary binary = new TextBinary(area.getWidth() - area.getFrameWidth() * 2,
				area.getHeight() - area.getFrameWidth() * 2);
		binary.setBackground(background);
		binary.setForeground(foreground);
		binary.setFont(font);

		List<BufferedImage> images;
		// The checks run in this order, so a style with both moving flags scrolls horizontally.
		// Moving text is aligned only on the axis it does not move along.
		if (this.getDisplayStyle().horizontalMoving) {
			// 水平移动
			images = binary.horizontalMoving(text, verticalAlignment);
		} else if (this.getDisplayStyle().verticalMoving) {
			// 垂直移动
			images = binary.verticalMoving(text, horizontalAlignment);
		} else if (this.getDisplayStyle().horizontal) {
			// 多行显示
			images = binary.linePaging(text, verticalAlignment);
		} else {
			// 逐行分页
			images = binary.paging(text, horizontalAlignment, verticalAlignment);
		}
		return images;
	}

	@Override
	public void preview(TextCaptionBxArea area, Graphics2D g2d) {
		List<BufferedImage> images = outputImages(area);
		if (images.size() > 0) {
			// Only the first image is drawn, offset by the frame width so that it sits inside the
			// frame.
			g2d.drawImage(images.get(0), area.getX() + area.getFrameWidth(), area.getY() + area.getFrameWidth(), null);
		}
	}

	@Override
	public void accept(TextCaptionArea area, Bx5GScreenProfile screenProfile) {
		// 分行分页
		if (newLineNewPage) {
			String temp = text;
			// Each piece goes through accept with the flag off, so its pages follow the previous
			// piece's pages in order. The original text and flag are put back before returning.
			String[] textPages = TextBinary.splitBreak(text);
			newLineNewPage = false;
			for (int tp = 0; tp < textPages.length; tp++) {
				text = textPages[tp];
				accept(area, screenProfile);
			}
			text = temp;
			newLineNewPage = true;

			return;
		}

		// 初始化大小
		TextBinary binary = new TextBinary(area.getWidth() - area.getFrameSetting().getUnitWidth() * 2,
				area.getHeight() - area.getFrameSetting().getUnitWidth() * 2);
		binary.setBackground(background);
		binary.setForeground(foreground);
		binary.setFont(font);

		List<BufferedImage> images;
		if (this.getDisplayStyle().horizontalMoving) {
			// 水平移动
			images = binary.horizontalMoving(text, verticalAlignment);
		} else if (this.getDisplayStyle().verticalMoving) {
			// 垂直移动
			images = binary.verticalMoving(text, horizontalAlignment);
		} else if (this.getDisplayStyle().horizontal) {
			// 多行显示
			images = binary.linePaging(text, verticalAlignment);
		} else {
			// 逐行分页
			images = binary.paging(text, horizontalAlignment, verticalAlignment);
		}
		// With nothing to encode, no pages are added, and no trailing blank page either.
		if (images.size() == 0) {
			return;
		}

		// 页面的实际偏移位置
		int x = area.getX() + area.getFrameSetting().getUnitWidth();
		for (int i = 0; i < images.size(); i++) {
			BufferedImage image = images.get(i);
			byte[] pageData = ImageBinary.encode(image, x, screenProfile.getColorType(),
					screenProfile.getMatrixType());
			AreaPage page = createAreaPage(area);
			page.setPageData(pageData);
			// A non-negative interval trims only the last page: its valid length becomes the
			// content length plus the interval, capped by the length that createAreaPage set.
			// Example: a cap of 128, content 40 wide and an interval of 4 give 44, while content
			// 126 wide gives 128.
			if (i == images.size() - 1 && headTailInterval >= 0) {
				int maxLen = page.getValidLen();
				int minLen = ImageBinary.validLen(image, background);
				page.setValidLen(Math.min(maxLen, headTailInterval + minLen));
			}
			area.getPages().add(page);
		}
		// 滚动的时候要有两侧空白内容
		if (headTailInterval == -2 && this.getDisplayStyle().horizontalMoving) {
			// The blank page carries the last image's content length, measured against the
			// background colour, instead of the full width. Negative values other than -2 add
			// neither the trim nor this blank page.
			int validLen = ImageBinary.validLen(images.get(images.size() - 1), background);
			BufferedImage image = binary.blank();
			byte[] pageData = ImageBinary.encode(image, x, screenProfile.getColorType(),
					screenProfile.getMatrixType());
			AreaPage page = createAreaPage(area);
			page.setPageData(pageData);
			// 有效宽度则为图片的最后一个非透明点
			page.setValidLen(validLen);
			area.getPages().add(page);
		}
	}

}
