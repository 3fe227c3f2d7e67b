/*
 * Re-adds a page whose bytes are already encoded. The constructor copies the page bytes and
 * settings, and accept wraps them in a fresh record with page style 0.
 */
package milato.bx05.area.page;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.AreaPage;
import milato.bx05.message.area.TextCaptionArea;
import milato.bx05.utils.DisplayStyleFactory;

public class SimpleBxPage extends BxPage {

	private byte[] data;
	
	public SimpleBxPage(AreaPage page) {
		this.data = page.getPageData();
		this.setClearMode(page.getClearMode());
		this.setDisplayStyle(DisplayStyleFactory.getStyle(page.getDisplayMode()));
		this.setSpeed(page.getSpeed());
		// Set after the display style, so the copied stay time is kept even when a moving style
		// has zeroed it.
		this.setStayTime(page.getStayTime());
		this.setValidLen(page.getValidLen());
		this.setRepeatTime(page.getRepeatTime());
	}
	
	@Override
	public void accept(TextCaptionArea area, Bx5GScreenProfile screenProfile) {
		AreaPage page = createAreaPage(area);

		page.setPageData(data);

		area.getPages().add(page);
	}

	@Override
	protected byte getPageStyle() {
		return 0x00;
	}

}
