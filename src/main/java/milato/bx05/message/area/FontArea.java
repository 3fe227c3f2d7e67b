/*
 * Describes a text area built from pages, each carrying font, color, spacing, style and motion
 * settings plus the string bytes. The area and each page compute their encoded length from fixed
 * byte counts plus the string data. The page count is taken from the list rather than stored. The
 * frame setting here is four raw bytes, not an AreaFrame.
 */
package milato.bx05.message.area;

import java.util.ArrayList;
import java.util.List;

import milato.bx05.message.common.AreaType;

public class FontArea extends AbstractArea{
	public static final String ID = "area.FontArea";
	private byte[] frameSetting = new byte[4];
	private List<FontAreaPage> pages = new ArrayList<FontAreaPage>();
	
	@Override
	public AreaType getAreaType() {
		return AreaType.FONT;
	}

	public byte[] getFrameSetting() {
		return frameSetting;
	}

	public void setFrameSetting(byte[] frameSetting) {
		this.frameSetting = frameSetting;
	}

	public int getPageNum() {
		return pages.size();
	}
	
	public List<FontAreaPage> getPages() {
		return pages;
	}

	public void setPages(List<FontAreaPage> pages) {
		this.pages = pages;
	}

	public int size(){
		// Starts from 15 fixed bytes for the area, then adds each page's size(). Pages of 10 and 0
		// chars give 15 + 32 + 22 = 69.
		int c = 15;
		for(FontAreaPage info : pages){
			c += info.size();
		}
		return c;
	}
	
	public static class FontAreaPage{
		private String library = "O000"; //显示字库
		private byte code; //编码方式
		private byte color; //显示颜色
		private byte verticalSpacing; //竖直间距
		private byte style; //字体风格
		private byte displayMode; //显示方式
		private byte clearMode; //退出方式
		private byte speed; //速度
		private int stayTime; //停留时间
		private int repeatTime; //重复次数
		private byte[] charData = new byte[0]; //字符串数据
		private byte[] reserved = new byte[6]; 
		
		public String getLibrary() {
			return library;
		}
		public void setLibrary(String library) {
			this.library = library;
		}
		public byte getCode() {
			return code;
		}
		public void setCode(byte code) {
			this.code = code;
		}
		public byte getColor() {
			return color;
		}
		public void setColor(byte color) {
			this.color = color;
		}
		public byte getVerticalSpacing() {
			return verticalSpacing;
		}
		public void setVerticalSpacing(byte verticalSpacing) {
			this.verticalSpacing = verticalSpacing;
		}
		public byte getStyle() {
			return style;
		}
		public void setStyle(byte style) {
			this.style = style;
		}
		public byte getDisplayMode() {
			return displayMode;
		}
		public void setDisplayMode(byte displayMode) {
			this.displayMode = displayMode;
		}
		public byte getClearMode() {
			return clearMode;
		}
		public void setClearMode(byte clearMode) {
			this.clearMode = clearMode;
		}
		public byte getSpeed() {
			return speed;
		}
		public void setSpeed(byte speed) {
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
		public byte[] getCharData() {
			return charData;
		}
		public void setCharData(byte[] charData) {
			this.charData = charData;
		}
		/**
		 * Returns the stored 6-byte array itself, so a caller writing to it changes the page.
		 * There is no setter.
		 */
		public byte[] getReserved() {
			return reserved;
		}
		/**
		 * Length of the string bytes, read live from charData.
		 */
		public int getCharLen(){
			return charData.length;
		}
		public int size(){
			// 22 fixed bytes plus the string bytes; an empty page is 22.
			return charData.length+22;
		}
	}

}
