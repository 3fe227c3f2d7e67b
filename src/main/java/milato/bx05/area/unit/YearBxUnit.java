/*
 * Models a year field on a display area in one of four modes: four-digit year, two-digit year,
 * stem-and-branch pair, or zodiac animal. The mode comes from a constructor, from setMode, or from
 * a stored CommonUnit's mode byte. applyModeData writes the mode byte into a CommonUnit along with
 * the glyph set for that mode, encoded by WordBinary. calculateUnitWidth sizes the unit from a
 * sample string, and preview draws the current year in the unit's font and color.
 */
package milato.bx05.area.unit;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.common.UnitType;
import milato.bx05.utils.WordBinary;

public class YearBxUnit extends CommonBxUnit {

	public static enum YearBxUnitMode {
		Y4((byte) 0x00, "四位西元年"), Y2((byte) 0x01, "两位西元年"), CHINESE_ERA((byte) 0x02, "天干地支"), CHINESE_ZODIAC((byte) 0x03, "十二生肖");

		final byte value;
		private final String desc;

		private YearBxUnitMode(byte value, String desc) {
			this.value = value;
			this.desc = desc;
		}

		@Override
		public String toString() {
			return desc;
		}

		/**
		 * Maps a wire byte to a mode: 1, 2 and 3 select Y2, CHINESE_ERA and CHINESE_ZODIAC. Any
		 * other byte, including unknown values, falls back to Y4 instead of failing.
		 */
		public static YearBxUnitMode typeof(byte type) {
			switch (type) {
			case 1:
				return Y2;
			case 2:
				return CHINESE_ERA;
			case 3:
				return CHINESE_ZODIAC;
			default:
				return Y4;
			}
		}
	}

	private YearBxUnitMode mode;

	public YearBxUnit(int x, int y, Bx5GScreenProfile screenProfile) {
		super(x, y, screenProfile);
		this.mode = YearBxUnitMode.Y4;
	}

	public YearBxUnit(int x, int y, Bx5GScreenProfile screenProfile, YearBxUnitMode mode) {
		super(x, y, screenProfile);
		this.mode = mode;
	}

	public YearBxUnit(CommonUnit unit, Bx5GScreenProfile screenProfile) {
		super(unit, screenProfile);
		this.mode = YearBxUnitMode.typeof(unit.getUnitMode());
	}

	public YearBxUnitMode getMode() {
		return mode;
	}

	public void setMode(YearBxUnitMode mode) {
		this.mode = mode;
	}

	@Override
	protected UnitType getUnitType() {
		return UnitType.YEAR;
	}

	@Override
	protected void applyModeData(CommonUnit unit) {
		// What is encoded is the set of characters the controller may render, not a year string.
		// Both numeric modes get the 10 digits, CHINESE_ERA gets the 22 stem and branch
		// characters, and CHINESE_ZODIAC gets the 12 animals.
		unit.setUnitMode(mode.value);
		switch (mode) {
		case Y4:
			unit.setFontData(WordBinary.encode(mode0(), getFont(), getScreenProfile().isReverseFontData()));
			break;
		case Y2:
			unit.setFontData(WordBinary.encode(mode1(), getFont(), getScreenProfile().isReverseFontData()));
			break;
		case CHINESE_ERA:
			unit.setFontData(WordBinary.encode(mode2(), getFont(), getScreenProfile().isReverseFontData()));
			break;
		case CHINESE_ZODIAC:
			unit.setFontData(WordBinary.encode(mode3(), getFont(), getScreenProfile().isReverseFontData()));
			break;
		}
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		// Width is measured with whatever font g2d currently holds, unlike preview, which sets the
		// unit's font first. A caller should therefore set the font before calling this.
		switch (mode) {
		case Y2:
			return g2d.getFontMetrics().stringWidth("00");
		case CHINESE_ERA:
			return g2d.getFontMetrics().stringWidth("甲子");
		case CHINESE_ZODIAC:
			return g2d.getFontMetrics().stringWidth("鼠");
		default:
			return g2d.getFontMetrics().stringWidth("0000");
		}
	}

	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		String text;
		Calendar cal = Calendar.getInstance();
		switch (mode) {
		case Y2:
			// For 2024 this gives "24".
			text = "" + (cal.get(Calendar.YEAR) - 2000);
			break;
		case CHINESE_ERA:
			// The preview shows a fixed sample pair whatever the current year is.
			text = "甲子";
			break;
		case CHINESE_ZODIAC:
			// Year 1972 maps to index 0 of mode3. For 2024, (2024 - 1972) % 12 = 52 % 12 = 4,
			// which selects "龙".
			text = mode3()[(cal.get(Calendar.YEAR) - 1972 ) % 12];
			break;
		default:
			text = "" + cal.get(Calendar.YEAR);
			break;
		}
		g2d.setFont(this.getFont());
		FontMetrics fm = g2d.getFontMetrics();
		g2d.setColor(this.getUnitColor());
		// drawString positions text by its baseline, so adding the ascent puts the top of the text
		// at the unit's y offset inside the area.
		g2d.drawString(text, this.getUnitX() + areaX, this.getUnitY() + areaY + fm.getAscent());
	}

	private String[] mode0() {
		return new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	}

	private String[] mode1() {
		return new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	}

	private String[] mode2() {
		return new String[] { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸", "子", "丑", "寅", "卯",
				"辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	}

	private String[] mode3() {
		return new String[] { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };
	}
}
