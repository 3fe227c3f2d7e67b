/*
 * Shows the month. NUMBER mode stores the ten digits as the glyph table, LUNAR mode stores the
 * twelve lunar month names, and the mode byte tells the controller which. preview draws the
 * current Gregorian month as two digits, or the first lunar name as a fixed sample.
 */
package milato.bx05.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.common.UnitType;

/**
 * Date unit that shows the month, as two digits or as the lunar month's name.
 */
public class MonthBxUnit extends CommonBxUnit {

	public static enum MonthBxUnitMode {
		NUMBER((byte) 0x00, "数字月份"), LUNAR((byte) 0x01, "农历月份");

		final byte value;
		private final String desc;

		private MonthBxUnitMode(byte value, String desc) {
			this.value = value;
			this.desc = desc;
		}

		@Override
		public String toString() {
			return desc;
		}

		/**
		 * Any byte but 1 gives NUMBER.
		 */
		public static MonthBxUnitMode typeof(byte type) {
			return type == LUNAR.value ? LUNAR : NUMBER;
		}
	}

	/**
	 * Twelve names in month order, starting with 正月; each has two characters.
	 */
	private static final String[] LUNAR_MONTHS = { "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月",
			"冬月", "腊月" };

	private MonthBxUnitMode mode;

	public MonthBxUnit(int x, int y, Bx5GScreenProfile screenProfile) {
		this(x, y, screenProfile, MonthBxUnitMode.NUMBER);
	}

	public MonthBxUnit(int x, int y, Bx5GScreenProfile screenProfile, MonthBxUnitMode mode) {
		super(x, y, screenProfile);
		this.mode = mode;
	}

	public MonthBxUnit(CommonUnit unit, Bx5GScreenProfile screenProfile) {
		super(unit, screenProfile);
		this.mode = MonthBxUnitMode.typeof(unit.getUnitMode());
	}

	@Override
	protected UnitType getUnitType() {
		return UnitType.MONTH;
	}

	@Override
	protected void applyModeData(CommonUnit unit) {
		applyModeData(unit, mode.value, mode == MonthBxUnitMode.LUNAR ? LUNAR_MONTHS : DIGITS);
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		// Every lunar name has two characters, so 正月 stands for all of them.
		return g2d.getFontMetrics().stringWidth(mode == MonthBxUnitMode.LUNAR ? "正月" : "00");
	}

	/**
	 * The lunar month is previewed with a fixed sample, not today's.
	 */
	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		// MONTH counts from 0, hence the + 1: January shows as 01.
		preview(g2d, areaX, areaY, mode == MonthBxUnitMode.LUNAR ? LUNAR_MONTHS[0]
				: String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1));
	}
}
