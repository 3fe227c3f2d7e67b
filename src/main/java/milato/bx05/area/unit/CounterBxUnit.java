/*
 * Holds a countdown unit: a target date, a format saying which fields show, and a single mode.
 * generate splits the target into calendar fields, packs the format into its bit byte and stores a
 * glyph table of digits, colon and 天 for the controller to draw from. The read-back constructor
 * rebuilds the target from those same fields. preview and calculateUnitWidth both format through
 * text, the latter at zero seconds left.
 */
package milato.bx05.area.unit;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Calendar;
import java.util.Date;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CounterUnit;

/**
 * Counts down to a date and time, showing the days, hours, minutes and seconds its format keeps.
 */
public class CounterBxUnit extends BxUnit {

	/**
	 * Every character that text can produce, encoded in the unit's font.
	 */
	private static final String[] GLYPHS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ":", "天" };

	public static enum CounterBxUnitMode {
		/**
		 * This is the only mode, so a unit read back always gets D, whatever its mode byte.
		 */
		D((byte) 0x00, "倒计时");

		final byte value;
		private final String desc;

		private CounterBxUnitMode(byte value, String desc) {
			this.value = value;
			this.desc = desc;
		}

		@Override
		public String toString() {
			return desc;
		}
	}

	/**
	 * Which fields show: one bit each, days 0x01, hours 0x02, minutes 0x04, seconds 0x08.
	 */
	public static class CounterBxUnitFormat {
		private final boolean day;
		private final boolean hour;
		private final boolean minute;
		private final boolean second;

		public CounterBxUnitFormat(boolean day, boolean hour, boolean minute, boolean second) {
			this.day = day;
			this.hour = hour;
			this.minute = minute;
			this.second = second;
		}

		/**
		 * Unpacks the bits that generate packs: 0x0E, for example, gives hours, minutes and
		 * seconds but no days.
		 */
		CounterBxUnitFormat(byte format) {
			this((format & 0x01) != 0, (format & 0x02) != 0, (format & 0x04) != 0, (format & 0x08) != 0);
		}

		public byte generate() {
			return (byte) ((day ? 0x01 : 0) | (hour ? 0x02 : 0) | (minute ? 0x04 : 0) | (second ? 0x08 : 0));
		}
	}

	private CounterBxUnitMode mode;
	private CounterBxUnitFormat format;
	private Date destTime;

	public CounterBxUnit(int x, int y, Bx5GScreenProfile profile) {
		super(x, y, profile);
		this.mode = CounterBxUnitMode.D;
		// By default all four fields show and the target is the moment of construction, so preview
		// shows zeros.
		this.format = new CounterBxUnitFormat(true, true, true, true);
		this.destTime = new Date();
	}

	public CounterBxUnit(CounterUnit unit, Bx5GScreenProfile profile) {
		super(unit.getUnitX(), unit.getUnitY(), profile);
		setUnitColor(profile.decodeColor(unit.getUnitColor()));
		this.mode = CounterBxUnitMode.D;
		this.format = new CounterBxUnitFormat(unit.getTimerFormat());
		Calendar cal = Calendar.getInstance();
		// clear drops the current time's milliseconds, so the target is exact to the second; the
		// stored month counts from 1.
		cal.clear();
		cal.set(unit.getDestYear(), unit.getDestMonth() - 1, unit.getDestDay(), unit.getDestHour(), unit.getDestMinute(),
				unit.getDestSecond());
		this.destTime = cal.getTime();
	}

	public void setMode(CounterBxUnitMode mode) {
		this.mode = mode;
	}

	public void setFormat(CounterBxUnitFormat format) {
		this.format = format;
	}

	public void setDestTime(Date destTime) {
		this.destTime = destTime;
	}

	/**
	 * The target is split into fields in the default time zone, months from 1.
	 */
	@Override
	public byte[] generate() {
		CounterUnit unit = new CounterUnit();
		unit.setUnitX(getUnitX());
		unit.setUnitY(getUnitY());
		unit.setUnitMode(mode.value);
		unit.setUnitColor(getScreenProfile().encodeColor(getUnitColor()));
		Calendar cal = Calendar.getInstance();
		cal.setTime(destTime);
		unit.setDestYear(cal.get(Calendar.YEAR));
		unit.setDestMonth(cal.get(Calendar.MONTH) + 1);
		unit.setDestDay(cal.get(Calendar.DAY_OF_MONTH));
		unit.setDestHour(cal.get(Calendar.HOUR_OF_DAY));
		unit.setDestMinute(cal.get(Calendar.MINUTE));
		unit.setDestSecond(cal.get(Calendar.SECOND));
		unit.setTimerFormat(format.generate());
		unit.setFontData(encodeFont(GLYPHS));
		return serialize("unit.CounterUnit", unit);
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		// The width of the zero countdown, which with all fields is 0天00:00:00.
		return g2d.getFontMetrics().stringWidth(text(0));
	}

	/**
	 * The time left until the target, none once it has passed.
	 */
	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		// Milliseconds left, floored at 0, then cut to whole seconds: 90,500 ms left gives 90.
		long left = Math.max(0, destTime.getTime() - System.currentTimeMillis()) / 1000;
		drawText(g2d, text(left), getUnitX() + areaX, getUnitY() + areaY);
	}

	/**
	 * Seconds as the format shows them, such as "12天03:04:05"; a field left out counts into the
	 * next one it keeps.
	 */
	private String text(long seconds) {
		StringBuilder sb = new StringBuilder();
		long rest = seconds;
		if (format.day) {
			// Days are not padded and need no colon, since 天 follows them.
			sb.append(rest / 86400).append('天');
			rest %= 86400;
		}
		// A field left out passes its remainder on: without days, 90,000 seconds show as 25 hours.
		rest = field(sb, rest, 3600, format.hour);
		rest = field(sb, rest, 60, format.minute);
		field(sb, rest, 1, format.second);
		return sb.toString();
	}

	static long field(StringBuilder sb, long rest, int unit, boolean shown) {
		if (!shown) {
			return rest;
		}
		// A colon goes only after a digit, so none comes at the start or right after 天: 3,725 s
		// with all fields gives 0天01:02:05.
		if (sb.length() > 0 && Character.isDigit(sb.charAt(sb.length() - 1))) {
			sb.append(':');
		}
		// The value is padded to at least two digits; a larger one, such as 25 hours, keeps all
		// its digits.
		sb.append(String.format("%02d", rest / unit));
		return rest % unit;
	}
}
