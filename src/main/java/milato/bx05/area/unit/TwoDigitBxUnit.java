package milato.bx05.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;

/**
 * A time unit shown in two digits (hour, minute, second): its glyphs are the ten digits.
 */
abstract class TwoDigitBxUnit extends CommonBxUnit {

	TwoDigitBxUnit(int x, int y, Bx5GScreenProfile profile) {
		super(x, y, profile);
	}

	TwoDigitBxUnit(CommonUnit unit, Bx5GScreenProfile profile) {
		super(unit, profile);
	}

	/**
	 * The value the unit shows at the calendar's time.
	 */
	abstract int valueAt(Calendar cal);

	@Override
	protected void applyModeData(CommonUnit unit) {
		// These units have a single mode, so the mode byte is 0 and the ten digit glyphs are used.
		applyModeData(unit, (byte) 0, DIGITS);
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		// The width of "00" stands for any value from 00 to 99.
		return g2d.getFontMetrics().stringWidth("00");
	}

	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		// Pads to two digits, so 7 previews as "07".
		preview(g2d, areaX, areaY, String.format("%02d", valueAt(Calendar.getInstance())));
	}
}
