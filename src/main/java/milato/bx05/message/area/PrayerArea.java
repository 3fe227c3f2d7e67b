/*
 * Describes a prayer-time area: an AreaFrame border, display and play settings, two font colors, a
 * font library of glyph bitmaps with their offsets, alignment, a list of prayer times and an
 * embedded TimeClockArea. The counts of fonts and prayer times are derived from their lists rather
 * than stored, while fontLibSize is kept as given. PrayerFont holds one glyph bitmap. PrayerFontFx
 * tells the uia.message layer that bitmap's byte length, taking its dimensions from the decoding
 * context.
 */
package milato.bx05.message.area;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import milato.bx05.message.common.AreaType;

import uia.message.fx.ValueFx;

public class PrayerArea extends AbstractArea{
	public static final String ID = "area.PrayerArea";
	private AreaFrame frameSetting = new AreaFrame();
	
	private int displayMode = 0;
	private int speed = 0;
	private int stayTime = 0;
	private int playMode = 0;
	private int fontTimeColor = 0;
	private int fontPrayerTimeColor = 0;
	
	private int fontLibSize = 0;
	private List<Integer> fontOffsets = new ArrayList<Integer>();
	private List<PrayerFont> fonts = new ArrayList<PrayerFont>();
	
	private int timePageFlag = 0;
	private int alignX = 0;
	private int alignY = 0;
	
	private List<Integer> prayerTimes = new ArrayList<Integer>();
	
	private TimeClockArea timeClockArea = new TimeClockArea();

	
	@Override
	public AreaType getAreaType() {
		return AreaType.PRAYER;
	}

	public AreaFrame getFrameSetting() {
		return frameSetting;
	}

	public void setFrameSetting(AreaFrame frameSetting) {
		this.frameSetting = frameSetting;
	}

	/**
	 * Each reserved getter returns a new zeroed 4-byte array; nothing is stored for them.
	 */
	public byte[] getReserved1() {
		return new byte[4];
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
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

	public int getPlayMode() {
		return playMode;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	public byte[] getReserved2() {
		return new byte[4];
	}

	public int getFontTimeColor() {
		return fontTimeColor;
	}

	public void setFontTimeColor(int fontTimeColor) {
		this.fontTimeColor = fontTimeColor;
	}

	public int getFontPrayerTimeColor() {
		return fontPrayerTimeColor;
	}

	public void setFontPrayerTimeColor(int fontPrayerTimeColor) {
		this.fontPrayerTimeColor = fontPrayerTimeColor;
	}

	public int getFontLibSize() {
		return fontLibSize;
	}

	public void setFontLibSize(int fontLibSize) {
		// Stored as given; nothing here recomputes it from fonts or offsets.
		this.fontLibSize = fontLibSize;
	}

	public int getFontNum() {
		// Counts fontOffsets, not fonts. The two lists are set separately, so keeping them the
		// same length is up to the caller.
		return fontOffsets.size();
	}
	
	public List<Integer> getFontOffsets() {
		return fontOffsets;
	}

	public void setFontOffsets(List<Integer> fontOffsets) {
		this.fontOffsets = fontOffsets;
	}
	
	public List<PrayerFont> getFonts() {
		return fonts;
	}

	public void setFonts(List<PrayerFont> fonts) {
		this.fonts = fonts;
	}

	public byte[] getReserved3() {
		return new byte[4];
	}

	public int getTimePageFlag() {
		return timePageFlag;
	}

	public void setTimePageFlag(int timePageFlag) {
		this.timePageFlag = timePageFlag;
	}

	public int getPrayerTimeNum() {
		// Derived from prayerTimes, so it always matches that list's size.
		return prayerTimes.size();
	}

	public int getAlignX() {
		return alignX;
	}

	public void setAlignX(int alignX) {
		this.alignX = alignX;
	}

	public int getAlignY() {
		return alignY;
	}

	public void setAlignY(int alignY) {
		this.alignY = alignY;
	}

	public List<Integer> getPrayerTimes() {
		return prayerTimes;
	}

	public void setPrayerTimes(List<Integer> prayerTimes) {
		this.prayerTimes = prayerTimes;
	}

	public TimeClockArea getTimeClockArea() {
		return timeClockArea;
	}

	public void setTimeClockArea(TimeClockArea timeClockArea) {
		this.timeClockArea = timeClockArea;
	}
	
	/**
	 * One glyph bitmap of byteWidth bytes per row for pixHeight rows. pixWidth is kept alongside
	 * but is not used to size the data.
	 */
	public static class PrayerFont{
		private int byteWidth;
		private int pixWidth;
		private int pixHeight;
		private byte[] data;
		
		public PrayerFont(){
			// Dimensions stay 0, matching the empty data.
			this.data = new byte[0];
		}
		
		public PrayerFont(int byteWidth, int pixWidth, int pixHeight){
			this.byteWidth = byteWidth;
			this.pixWidth = pixWidth;
			this.pixHeight = pixHeight;
			// Zero-filled buffer sized as PrayerFontFx.decode expects: byteWidth 2 and pixHeight
			// 16 give 32 bytes.
			this.data = new byte[byteWidth*pixHeight];
		}
		
		public PrayerFont(int byteWidth, int pixWidth, int pixHeight, byte[] data){
			this.byteWidth = byteWidth;
			this.pixWidth = pixWidth;
			this.pixHeight = pixHeight;
			// Takes the array as given; its length is not checked against byteWidth*pixHeight.
			this.data = data;
		}

		public int getByteWidth() {
			return byteWidth;
		}

		public void setByteWidth(int byteWidth) {
			this.byteWidth = byteWidth;
		}

		public int getPixWidth() {
			return pixWidth;
		}

		public void setPixWidth(int pixWidth) {
			this.pixWidth = pixWidth;
		}

		public int getPixHeight() {
			return pixHeight;
		}

		public void setPixHeight(int pixHeight) {
			this.pixHeight = pixHeight;
		}

		public byte[] getData() {
			return data;
		}

		public void setData(byte[] data) {
			this.data = data;
		}
		
		
	}

	/**
	 * Byte count of a glyph's bitmap: byteWidth bytes for each of its pixHeight rows.
	 */
	public static class PrayerFontFx implements ValueFx {
		@Override
		public int encode(String name, Object value, Map<String, Object> context) {
			// When encoding, the length comes from the array itself.
			return ((byte[]) value).length;
		}

		@Override
		public int decode(String name, byte[] data, Map<String, Object> context, int bytePt, int bitPt) {
			// A missing context value throws NullPointerException, and a non-Integer throws
			// ClassCastException. For example, 3 × 24 gives 72.
			return (Integer) context.get("byteWidth") * (Integer) context.get("pixHeight");
		}
	}

}
