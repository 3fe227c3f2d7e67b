/*
 * A text caption area: an AreaFrame border plus a list of AreaPage pages, with its size and page
 * count derived from them.
 */
package milato.bx05.message.area;

import java.util.ArrayList;

import milato.bx05.message.common.AreaType;

/**
 * 文本字幕区域
 */
public class TextCaptionArea extends AbstractArea {
	public static final String ID = "area.TextCaptionArea";

	private AreaFrame frameSetting = new AreaFrame();
	private ArrayList<AreaPage> pages = new ArrayList<AreaPage>();

	/**
	 * 区域类型
	 */
	@Override
	public AreaType getAreaType() {
		return AreaType.TEXT_CAPTION;
	}

	public AreaFrame getFrameSetting() {
		return frameSetting;
	}

	public void setFrameSetting(AreaFrame frameSetting) {
		this.frameSetting = frameSetting;
	}

	public int getPageNum() {
		return pages.size();
	}

	public ArrayList<AreaPage> getPages() {
		return pages;
	}

	public void setPages(ArrayList<AreaPage> pages) {
		this.pages = pages;
	}

	public int size() {
		// 11 fixed bytes plus the frame and pages. A default frame and pages of 0 and 5 data bytes
		// give 1 + 11 + 30 + 35 = 77.
		int x = frameSetting.size() + 9 + 2;

		for (AreaPage ap : pages) {
			x += ap.size();
		}
		return x;
	}
}
