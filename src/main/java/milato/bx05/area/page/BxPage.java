/*
 * Holds the playback settings that every page type shares and turns them into the AreaPage records
 * that are added to an area. A subclass renders its own content in accept, which calls
 * createAreaPage once per output page, attaches the encoded bytes and appends the page to the
 * area's list. getPageStyle supplies the style byte for each record. The defaults are speed 10,
 * stay time 750, repeat 1 and clear mode 0.
 */
package milato.bx05.area.page;

import java.awt.Graphics2D;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.message.area.AbstractArea;
import milato.bx05.message.area.AreaPage;
import milato.bx05.message.area.TextCaptionArea;
import milato.bx05.utils.DisplayStyleFactory;

public abstract class BxPage {

	/**
	 * Zero or less means the full area width is used when a page is built.
	 */
	private int validLen;

	private DisplayStyleFactory.DisplayStyle displayStyle = DisplayStyleFactory.getStyle(2);

	private int clearMode = 0;
	
	private int speed = 10;
	
	private int stayTime = 750;
	
	private int repeatTime = 1;
	
	protected BxPage() {
		
	}

	public DisplayStyleFactory.DisplayStyle getDisplayStyle() {
		// Falls back to style 2 if the field is null.
		return displayStyle==null?DisplayStyleFactory.getStyle(2):displayStyle;
	}

	public void setDisplayStyle(DisplayStyleFactory.DisplayStyle displayStyle) {
		// Order matters here. A moving style zeroes the stay time, so a stay time set afterwards
		// overrides that, while one set before this call is lost.
		this.displayStyle = displayStyle == null ? DisplayStyleFactory.getStyle(2)
				: displayStyle;
		// 移动效果时停留时间无效
		if(this.displayStyle.horizontalMoving || this.displayStyle.verticalMoving) {
			stayTime = 0;
		}
	}
	
	public int getClearMode() {
		return clearMode;
	}

	public void setClearMode(int clearMode) {
		this.clearMode = clearMode;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getStayTime() {
		return stayTime;
	}

	public void setStayTime(int stayTime) {
		this.stayTime = stayTime;
	}

	public int getRepeatTime() {
		return repeatTime;
	}

	public void setRepeatTime(int repeatTime) {
		this.repeatTime = repeatTime;
	}

	public int getValidLen() {
		return validLen;
	}
	
	public void setValidLen(int validLen) {
		this.validLen = validLen;
	}
	
	public void preview(TextCaptionBxArea area, Graphics2D g2d) {
		
	}

	AreaPage createAreaPage(AbstractArea area) {
		int validLen = getValidLen();
		AreaPage page = new AreaPage();
		
		page.setPageStyle(this.getPageStyle());
		page.setDisplayMode(this.getDisplayStyle().value);
		page.setClearMode(this.getClearMode());
		page.setSpeed(this.getSpeed());
		page.setStayTime(this.getStayTime());
		page.setRepeatTime(this.getRepeatTime());
		// Example: a validLen of 0 on an area 128 wide gives 128, and a validLen of 64 stays 64.
		page.setValidLen(validLen<=0?area.getWidth():validLen);

		return page;
	}
	
	public abstract void accept(TextCaptionArea area, Bx5GScreenProfile screenProfile) throws Bx5GException;

	protected abstract byte getPageStyle();
}
