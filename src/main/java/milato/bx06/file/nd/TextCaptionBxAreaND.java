/*
 * Wraps a decoded text caption area together with a BxPageND for each of its pages, and serialises
 * the area again after the pages have been written back into it.
 */
package milato.bx06.file.nd;

import java.util.ArrayList;
import java.util.List;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.area.AreaPage;
import milato.bx06.message.area.TextCaptionArea;

import uia.message.DataExFactory;

public final class TextCaptionBxAreaND extends BxAreaND {

	private TextCaptionArea area;

	private final ArrayList<BxPageND> pages ;
	
	public TextCaptionBxAreaND(TextCaptionArea area, Bx6GScreenProfile screenProfile) {
		super(area, screenProfile);
		this.area = area;
		pages = new ArrayList<>();
		for (AreaPage page : this.area.getPages()) {
			pages.add(new BxPageND(page));
		}
		super.setAreaFrame(this.area.getFrameSetting());
	}
	
	public int getTransparency() {
		return area.getTransparency();
	}
	
	public void setTransparency(int transparency) {
		// Clamped to 0 to 100, so this also replaces the 101 or 102 codes set by the two
		// background methods below.
		area.setTransparency(Math.min(100, Math.max(0, transparency)));
	}
	
	public void overlayWithBackground() {
		area.setBackgroundFlag((byte)1);
		area.setTransparency(101);//该设定位会被下次的 setTransparency 重置，所以，应该最后设置
	}
	
	public void maskByBackground(){
		area.setBackgroundFlag((byte)1);
		area.setTransparency(102);//该设定位会被下次的 setTransparency 重置，所以，应该最后设置
	}
	
	public List<BxPageND> getPages() {
		return this.pages;
	}

	@Override
	public byte[] generate(Bx6GScreenProfile screenProfile) throws Bx6GException {
		try {
			// Frame changes made through the base class are copied into the area here before
			// encoding.
			area.setFrameSetting(super.getFrameSetting());
			// The area's page list is emptied so that the serialised pages come only from the
			// accept calls below, in the order of the pages list, including any pages added
			// through getPages.
			area.getPages().clear();
			for (int i = 0,n= pages.size();i<n;i++) {
				BxPageND page = pages.get(i);
				page.accept(area, super.getScreenProfile());
			}
			byte[] data = DataExFactory.serialize("BXG6FAU", 
					"area.TextCaptionArea", 
					area, 
					super.getScreenProfile().createMessageContext());
			return data;
		} catch (Exception e) {
			throw new Bx6GException("TextCaptionArea serialize failed", e);
		}
	}
	
}
