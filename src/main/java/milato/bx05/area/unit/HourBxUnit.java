/*
 * Shows the hour as two digits from the ten-digit glyph table, and the mode byte tells the
 * controller which clock to use. valueAt gives the hour a calendar holds in the chosen mode.
 */
package milato.bx05.area.unit;

import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.common.UnitType;

/**
 * Time unit that shows the hour in two digits, 00 to 23 or 01 to 12.
 */
public class HourBxUnit extends TwoDigitBxUnit {

	public static enum HourBxUnitMode {
		HR24((byte) 0x00, "24小时制"), HR12((byte) 0x01, "12小时制");

		final byte value;
		private final String desc;

		private HourBxUnitMode(byte value, String desc) {
			this.value = value;
			this.desc = desc;
		}

		@Override
		public String toString() {
			return desc;
		}

		/**
		 * Any byte but 1 gives HR24.
		 */
		public static HourBxUnitMode typeof(byte type) {
			return type == HR12.value ? HR12 : HR24;
		}
	}

	/**
	 * The mode defaults to HR24; a unit read back takes it from its mode byte through typeof.
	 */
	private HourBxUnitMode mode;

	public HourBxUnit(int x, int y, Bx5GScreenProfile screenProfile) {
		this(x, y, screenProfile, HourBxUnitMode.HR24);
	}

	public HourBxUnit(int x, int y, Bx5GScreenProfile screenProfile, HourBxUnitMode mode) {
		super(x, y, screenProfile);
		this.mode = mode;
	}

	public HourBxUnit(CommonUnit unit, Bx5GScreenProfile screenProfile) {
		super(unit, screenProfile);
		this.mode = HourBxUnitMode.typeof(unit.getUnitMode());
	}

	@Override
	protected UnitType getUnitType() {
		return UnitType.HOUR;
	}

	@Override
	protected void applyModeData(CommonUnit unit) {
		applyModeData(unit, mode.value, DIGITS);
	}

	/**
	 * In 12-hour mode noon and midnight show as 12.
	 */
	@Override
	int valueAt(Calendar cal) {
		// HOUR runs 0 to 11. Adding 11, taking the remainder by 12 and adding 1 maps 0 to
		// (0+11)%12+1 = 12, and 5 to 16%12+1 = 5.
		return mode == HourBxUnitMode.HR12 ? (cal.get(Calendar.HOUR) + 11) % 12 + 1 : cal.get(Calendar.HOUR_OF_DAY);
	}
}
