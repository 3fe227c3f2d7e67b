/*
 * A neon area made of an AreaFrame border and a list of AreaPage pages, whose lengths it sums.
 */
package milato.bx05.message.area;

import java.util.ArrayList;

import milato.bx05.message.common.AreaType;

/**
 * Neon area
 */
public class NeonArea extends AbstractArea {
	public static final String ID = "area.NeonArea";
	private AreaFrame frameSetting = new AreaFrame();
	
	private ArrayList<AreaPage> pages = new ArrayList<AreaPage>();
	
	@Override
	public AreaType getAreaType() {
		return AreaType.NEON;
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

	public int size(){
		// 11 fixed bytes plus the frame. A default frame and one empty page give 1 + 11 + 30 = 42.
		int x = frameSetting.size()+ 9+2;
		
		for(AreaPage ap : pages){
			x += ap.size();
		}
		return x;
	}
}
