/*
 * Holds one page of an area (display, clear, speed, stay and repeat settings plus raw page data)
 * and derives its encoded lengths from that data.
 */
package milato.bx05.message.area;

public class AreaPage {
	private byte pageStyle = 0;
	private int displayMode = 4;
	private int clearMode = 0;
	private int speed = 1;
	private int stayTime = 0;
	private int repeatTime = 1;
	/**
	 * Stored as given and not derived from pageData.
	 */
	private int validLen = 0;
	private byte reserved[] = new byte[4];
	private byte[] pageData = new byte[0];
	
	public int size(){
		// Adds 17 bytes to getPageDataLen(), so the total is pageData.length + 30. An empty page
		// gives 30.
		return getPageDataLen() + 17;
	}
	/** 获取页数据长度 */
	public int getPageDataLen(){
		// Counts 13 bytes on top of pageData. This figure is included in size(), so the two change
		// together.
		return pageData.length + 13;
	}
	
	public byte getPageStyle() {
		return pageStyle;
	}
	public void setPageStyle(byte pageStyle) {
		this.pageStyle = pageStyle;
	}
	public int getDisplayMode() {
		return displayMode;
	}
	public void setDisplayMode(int inMode) {
		this.displayMode = inMode;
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
	public byte[] getReserved() {
		return reserved;
	}
	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}
	public byte[] getPageData() {
		return pageData;
	}
	public void setPageData(byte[] pageData) {
		this.pageData = pageData;
	}
	
}
