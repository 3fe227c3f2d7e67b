/*
 * Holds editable copies of an area page's play settings, separate from the page. Changes stay here
 * until accept writes them all back to the page and appends it to a text or caption area. The
 * display mode is kept as a DisplayStyle resolved through DisplayStyleFactory, and accept stores
 * its value back on the page.
 */
package milato.bx06.file.nd;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.area.AbstractTextCaptionArea;
import milato.bx06.message.area.AreaPage;
import milato.bx06.utils.DisplayStyleFactory;

public class BxPageND {
	private AreaPage page;
	
	/**
	 * Resolved from the page's numeric display mode; accept writes back its value field.
	 */
	private DisplayStyleFactory.DisplayStyle displayStyle;
	private int clearMode;
	private int speed;
	private int stayTime;
	private int repeatTime;
	private byte soundFlag;
	private int frameRate;
	private byte bgValidFlag;
		
	/**
	 * Every setting starts as the page holds it.
	 */
	public BxPageND(AreaPage page) {
		this.page = page;
		// A mode with no matching style may leave this null, which accept then cannot use.
		this.displayStyle = DisplayStyleFactory.getStyle(page.getDisplayMode());
		this.clearMode = page.getClearMode();
		this.speed = page.getSpeed();
		this.stayTime = page.getStayTime();
		this.repeatTime = page.getRepeatTime();
		this.soundFlag = page.getSoundFlag();
		this.frameRate = page.getFrameRate();
		this.bgValidFlag = page.getBgValidFlag();
	}
	
	public DisplayStyleFactory.DisplayStyle getDisplayStyle() {
		return this.displayStyle;
	}
	public void setDisplayStyle(
			DisplayStyleFactory.DisplayStyle displayStyle) {
		this.displayStyle = displayStyle;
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
	public byte getSoundFlag() {
		return soundFlag;
	}
	public void setSoundFlag(byte soundFlag) {
		this.soundFlag = soundFlag;
	}
	public int getFrameRate() {
		return frameRate;
	}
	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}
	public byte getBgValidFlag() {
		return bgValidFlag;
	}
	public void setBgValidFlag(byte bgValidFlag) {
		this.bgValidFlag = bgValidFlag;
	}

	/**
	 * Overwrites every page setting with this object's values. It then appends the page to the
	 * area, so each call adds it once more. The display style must be non-null here.
	 */
	public void accept(AbstractTextCaptionArea area, 
			Bx6GScreenProfile screenProfile) 
					throws Bx6GException {
		this.page.setDisplayMode(getDisplayStyle().value);
		this.page.setClearMode(getClearMode());
		this.page.setSpeed(getSpeed());
		this.page.setStayTime(getStayTime());
		this.page.setRepeatTime(getRepeatTime());
		this.page.setSoundFlag(getSoundFlag());
		this.page.setFrameRate(getFrameRate());
		this.page.setBgValidFlag(getBgValidFlag());
		
		// The page is updated before it is added, so the area holds the new settings.
		area.getPages().add(this.page);
		
	}
	
	
}
