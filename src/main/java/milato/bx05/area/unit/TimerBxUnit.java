package milato.bx05.area.unit;

import java.awt.Graphics2D;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.TimerUnit;

/**
 * Counts down from a number of seconds, showing the hours, minutes, seconds and milliseconds its
 * format keeps.
 */
public class TimerBxUnit extends BxUnit {

	private static final String[] GLYPHS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ":", "." };

	public static enum TimerBxUnitMode {
		D((byte) 0x00, "倒计时");

		final byte value;
		private final String desc;

		private TimerBxUnitMode(byte value, String desc) {
			this.value = value;
			this.desc = desc;
		}

		@Override
		public String toString() {
			return desc;
		}
	}

	/**
	 * Which fields show: one bit each, hours 0x01, minutes 0x02, seconds 0x04, milliseconds 0x08;
	 * a new format shows hours, minutes and seconds.
	 */
	public static class TimerBxUnitFormat {
		private final byte format;

		public TimerBxUnitFormat() {
			// 0x07 = 0x01 | 0x02 | 0x04: hours, minutes and seconds, with no milliseconds.
			this((byte) 0x07);
		}

		/**
		 * This constructor is package-private, so callers outside the package get only the default
		 * format.
		 */
		TimerBxUnitFormat(byte format) {
			this.format = format;
		}

		public byte generate() {
			return format;
		}
	}

	private TimerBxUnitMode mode;
	private TimerBxUnitFormat format;
	private int counter;

	public TimerBxUnit(int x, int y, Bx5GScreenProfile profile) {
		super(x, y, profile);
		this.mode = TimerBxUnitMode.D;
		this.format = new TimerBxUnitFormat();
	}

	public TimerBxUnit(TimerUnit unit, Bx5GScreenProfile profile) {
		super(unit.getUnitX(), unit.getUnitY(), profile);
		setUnitColor(profile.decodeColor(unit.getUnitColor()));
		// D is the only mode, so the stored mode byte is not read back.
		this.mode = TimerBxUnitMode.D;
		this.format = new TimerBxUnitFormat(unit.getTimerFormat());
		// The stored counter is in milliseconds. Integer division drops the remainder, so 90500
		// reads back as 90 seconds.
		this.counter = unit.getDestCounter() / 1000;
	}

	public void setMode(TimerBxUnitMode mode) {
		this.mode = mode;
	}

	public void setFormat(TimerBxUnitFormat format) {
		this.format = format;
	}

	/**
	 * @param counter the seconds to count down from
	 */
	public void setCounter(int counter) {
		this.counter = counter;
	}

	/**
	 * The controller counts in milliseconds.
	 */
	@Override
	public byte[] generate() {
		TimerUnit unit = new TimerUnit();
		unit.setUnitX(getUnitX());
		unit.setUnitY(getUnitY());
		unit.setUnitMode(mode.value);
		unit.setUnitColor(getScreenProfile().encodeColor(getUnitColor()));
		// Converts seconds to milliseconds, so 90 becomes 90000. The product is an int, so it
		// stays exact only up to 2147483 seconds.
		unit.setDestCounter(counter * 1000);
		unit.setTimerFormat(format.generate());
		// GLYPHS holds the ten digits plus the ":" and "." separators used in the timer text.
		unit.setFontData(encodeFont(GLYPHS));
		return serialize("unit.TimerUnit", unit);
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		return g2d.getFontMetrics().stringWidth(text());
	}

	/**
	 * The starting value, such as "00:01:30" for 90 seconds.
	 */
	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		drawText(g2d, text(), getUnitX() + areaX, getUnitY() + areaY);
	}

	private String text() {
		StringBuilder sb = new StringBuilder();
		// The fields go from the largest unit to the smallest: 3600, then 60, then 1 second. Each
		// one takes the rest left by the field before it.
		long rest = CounterBxUnit.field(sb, counter, 3600, (format.format & 0x01) != 0);
		rest = CounterBxUnit.field(sb, rest, 60, (format.format & 0x02) != 0);
		CounterBxUnit.field(sb, rest, 1, (format.format & 0x04) != 0);
		// Milliseconds always preview as ".000", since counter holds whole seconds only.
		return (format.format & 0x08) != 0 ? sb.append(".000").toString() : sb.toString();
	}
}
