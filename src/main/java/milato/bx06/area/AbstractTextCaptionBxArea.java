/*
 * Holds an ordered list of pages (plain text, text file or image file) for a caption-style area.
 * Each add method builds a page, gives it a display style and appends it. preview draws only the
 * first page and then runs the base preview. Subclasses such as BackgroundBxArea read the shared
 * list when they encode.
 */
package milato.bx06.area;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.page.BxPage;
import milato.bx06.area.page.ImageFileBxPage;
import milato.bx06.area.page.TextBxPage;
import milato.bx06.area.page.TextFileBxPage;
import milato.bx06.utils.DisplayStyleFactory;
import milato.bx06.utils.DisplayStyleFactory.DisplayStyle;

/**
 * 字幕UI文件区域抽象基类
 *
 */
public abstract class AbstractTextCaptionBxArea extends BxArea {
	/**
	 * Pages stay in insertion order, and subclasses encode them in that order.
	 */
	protected final ArrayList<BxPage> pages = new ArrayList<>();

	public AbstractTextCaptionBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}

	public void addPage(BxPage page) {
		this.pages.add(page);
	}

	public BxPage addTextFile(String filePath, Font font, Color fg, Color bg, DisplayStyle ds) {
		TextFileBxPage page = new TextFileBxPage(filePath, font, fg, bg);
		page.setDisplayStyle(ds);
		this.addPage(page);
		return page;
	}

	public BxPage addText(String text, Font font, Color fg, Color bg, DisplayStyle ds) {
		TextBxPage page = new TextBxPage(text, font, fg, bg);
		page.setDisplayStyle(ds);
		this.addPage(page);
		return page;
	}
	
	public BxPage addImageFile(String filePath) {
		ImageFileBxPage page = new ImageFileBxPage(filePath);
		//图片文件，采用默认模式，不采用UI中配置的模式。
		page.setDisplayStyle(DisplayStyleFactory.getStyle(1));
		this.addPage(page);
		return page;
	}

	public void clearPages() {
		pages.clear();
	}

	@Override
	public void preview(Graphics2D g2d) {
		// Only the first page is previewed, so an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		BxPage page = pages.get(0);
		page.preview(this, g2d);
		super.preview(g2d);
	}
}
