/*
 * Shows the day of the month. In NUMBER mode the controller gets the ten digits as its glyph
 * table; in LUNAR mode it gets the thirty lunar day names. The mode byte goes into the unit, and
 * typeof reads it back. preview draws today's Gregorian day in NUMBER mode and a fixed sample name
 * in LUNAR mode.
 */
package milato.bx05.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.common.UnitType;

/**
 * Date unit that shows the day of the month, as two digits or as the lunar day's name.
 */
public class DayBxUnit extends CommonBxUnit {

	public static enum DayBxUnitMode {
		NUMBER((byte) 0x00, "数字日"), LUNAR((byte) 0x01, "农历日");

		final byte value;
		private final String desc;

		private DayBxUnitMode(byte value, String desc) {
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
		public static DayBxUnitMode typeof(byte type) {
			return type == LUNAR.value ? LUNAR : NUMBER;
		}
	}

	/**
	 * Thirty names in day order, from 初一 to 三十; the first is also the preview sample.
	 */
	private static final String[] LUNAR_DAYS = { "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
			"十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
			"廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十" };

	private DayBxUnitMode mode;

	public DayBxUnit(int x, int y, Bx5GScreenProfile screenProfile) {
		this(x, y, screenProfile, DayBxUnitMode.NUMBER);
	}

	public DayBxUnit(int x, int y, Bx5GScreenProfile screenProfile, DayBxUnitMode mode) {
		super(x, y, screenProfile);
		this.mode = mode;
	}

	public DayBxUnit(CommonUnit unit, Bx5GScreenProfile screenProfile) {
		super(unit, screenProfile);
		this.mode = DayBxUnitMode.typeof(unit.getUnitMode());
	}

	@Override
	protected UnitType getUnitType() {
		return UnitType.DAY;
	}

	@Override
	protected void applyModeData(CommonUnit unit) {
		applyModeData(unit, mode.value, mode == DayBxUnitMode.LUNAR ? LUNAR_DAYS : DIGITS);
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		// Every lunar name has two characters, so 初一 stands for all of them, as 00 does for the
		// digits.
		return g2d.getFontMetrics().stringWidth(mode == DayBxUnitMode.LUNAR ? "初一" : "00");
	}

	/**
	 * The lunar day is previewed with a fixed sample, not today's.
	 */
	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		// DAY_OF_MONTH runs 1 to 31 and is padded, so the fifth shows as 05.
		preview(g2d, areaX, areaY, mode == DayBxUnitMode.LUNAR ? LUNAR_DAYS[0]
				: String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
	}
}
