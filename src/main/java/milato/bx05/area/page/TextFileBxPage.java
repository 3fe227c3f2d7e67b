/*
 * Renders a text file into display pages. accept reads the file through TextBinary with the
 * configured encoding and break type, which yields a list of parts. Each part is drawn in the
 * layout chosen by the display style and encoded as one page per image, and the parts' pages are
 * appended in file order. headTailInterval works per part: zero or more trims each part's last
 * page, and -2 adds a blank page after each part whatever the display style. preview reads the
 * same file but draws only the first image of the first part.
 */
package milato.bx05.area.page;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.message.area.AreaPage;
import milato.bx05.message.area.TextCaptionArea;
import milato.bx05.utils.ImageBinary;
import milato.bx05.utils.TextBinary;

public class TextFileBxPage extends BxPage {
	// Text文件路径
	private String filePath;
	// 字体
	private Font font;
	// 背景颜色
	private Color background;
	// 前景颜色
	private Color foreground;
	// 水平对齐
	private TextBinary.Alignment horizontalAlignment;
	// 垂直对齐
	private TextBinary.Alignment verticalAlignment;
	// 换行类型
	private TextBinary.BreakType breakType;
	// 文件编码
	private String encoding;
	// 首尾间隔
	private int headTailInterval;

	/**
	 * Uses a 16-point plain font with white text on black.
	 */
	public TextFileBxPage(String filePath) {
		this(filePath, new Font("宋体", Font.PLAIN, 16), Color.WHITE, Color.BLACK);
	}

	public TextFileBxPage(String filePath, Font font) {
		this(filePath, font, Color.WHITE, Color.BLACK);
	}

	public TextFileBxPage(String filePath, Font font, Color foreground, Color background) {
		super();
		this.filePath = filePath;
		this.font = font;
		this.background = background;
		this.foreground = foreground;
		this.horizontalAlignment = TextBinary.Alignment.CENTER;
		this.verticalAlignment = TextBinary.Alignment.NEAR;
		this.breakType = TextBinary.BreakType.NEW_LINE;
		// This charset name is passed to binary.read together with the break type.
		this.encoding = "UTF8";
		// 默认两侧是像素间隔
		headTailInterval = -2;
	}

	@Override
	protected byte getPageStyle() {
		return 0x00;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public TextBinary.BreakType getBreakType() {
		return breakType;
	}

	public void setBreakType(TextBinary.BreakType breakType) {
		this.breakType = breakType;
	}

	public TextBinary.Alignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(TextBinary.Alignment horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public TextBinary.Alignment getVerticalAlignment() {
		return verticalAlignment;
	}

	public void setVerticalAlignment(TextBinary.Alignment verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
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

	@Override
	public void preview(TextCaptionBxArea area, Graphics2D g2d) {
		// The preview uses the full area size and draws at the area's own x and y, with no frame
		// inset.
		TextBinary binary = new TextBinary(area.getWidth(), area.getHeight());
		binary.setFont(font);
		binary.setBackground(background);
		binary.setForeground(foreground);

		try {
			List<String> values = binary.read(filePath, encoding, breakType);
			// An empty read result draws nothing. Any exception thrown while reading or rendering
			// is caught, and the preview is left blank.
			if (values.size() == 0) {
				return;
			}

			List<BufferedImage> images;
			if (this.getDisplayStyle().horizontalMoving) {
				// 水平移动
				images = binary.horizontalMoving(values.get(0), verticalAlignment);
			} else if (this.getDisplayStyle().verticalMoving) {
				// 垂直移动
				images = binary.verticalMoving(values.get(0), horizontalAlignment);
			} else if (this.getDisplayStyle().horizontal) {
				// 多行显示
				images = binary.linePaging(values.get(0), verticalAlignment);
			} else {
				// 逐行分页
				images = binary.paging(values.get(0), horizontalAlignment, verticalAlignment);
			}
			if (images.size() > 0) {
				g2d.drawImage(images.get(0), area.getX(), area.getY(), null);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void accept(TextCaptionArea area, Bx5GScreenProfile screenProfile) throws Bx5GException {
		// 初始化大小
		TextBinary binary = new TextBinary(area.getWidth() - area.getFrameSetting().getUnitWidth() * 2,
				area.getHeight() - area.getFrameSetting().getUnitWidth() * 2);
		// The binary is built once and reused for every part, so all parts share one inner size,
		// one font and one set of colours.
		binary.setFont(font);
		binary.setBackground(background);
		binary.setForeground(foreground);

		try {
			// Pages added for earlier parts stay in the area if a later part throws.
			List<String> values = binary.read(filePath, encoding, breakType);
			// Each part is rendered on its own, with the style checks in the same order as in
			// TextBxPage, so a style with both moving flags scrolls horizontally.
			for (String v : values) {
				List<BufferedImage> images;
				if (this.getDisplayStyle().horizontalMoving) {
					// 水平移动
					images = binary.horizontalMoving(v, verticalAlignment);
				} else if (this.getDisplayStyle().verticalMoving) {
					// 垂直移动
					images = binary.verticalMoving(v, horizontalAlignment);
				} else if (this.getDisplayStyle().horizontal) {
					// 多行显示
					images = binary.linePaging(v, verticalAlignment);
				} else {
					// 逐行分页
					images = binary.paging(v, horizontalAlignment, verticalAlignment);
				}
				// An empty image list skips this part, so later parts still add pages.
				if (images.size() == 0) {
					continue;
				}

				// 页面的实际偏移位置
				int x = area.getX() + area.getFrameSetting().getUnitWidth();
				for (int i = 0; i < images.size(); i++) {
					BufferedImage image = images.get(i);
					byte[] pageData = ImageBinary.encode(image, x, screenProfile.getColorType(),
							screenProfile.getMatrixType());
					AreaPage page = createAreaPage(area);
					page.setPageData(pageData);
					// Example: if createAreaPage gave a length of 128, content 40 wide with an
					// interval of 4 gives the part's last page 44. A non-negative interval never
					// touches the earlier pages.
					if (i == images.size() - 1 && headTailInterval >= 0) {
						int maxLen = page.getValidLen();
						int minLen = ImageBinary.validLen(image, background);
						page.setValidLen(Math.min(maxLen, headTailInterval + minLen));
					}
					area.getPages().add(page);
				}
				// 末尾追加空白页
				if (headTailInterval == -2) {
					// Unlike in TextBxPage, this blank page does not depend on horizontal moving,
					// so every part with at least one image gets one. Its valid length is the last
					// image's content length.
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

		} catch (Exception e) {
			// Exceptions from reading or encoding are thrown on, and the area fails with them.
			throw new Bx5GException("TextFile page failed", e);
		}
	}
}
