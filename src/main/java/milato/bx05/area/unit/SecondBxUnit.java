/*
 * Shows the second: getUnitType marks the unit as SECOND, and valueAt reads the second from a
 * calendar.
 */
package milato.bx05.area.unit;

import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.common.UnitType;

/**
 * Time unit that shows the second in two digits.
 */
public class SecondBxUnit extends TwoDigitBxUnit {

	public SecondBxUnit(int x, int y, Bx5GScreenProfile screenProfile) {
		super(x, y, screenProfile);
	}

	public SecondBxUnit(CommonUnit unit, Bx5GScreenProfile screenProfile) {
		super(unit, screenProfile);
	}

	@Override
	protected UnitType getUnitType() {
		return UnitType.SECOND;
	}

	@Override
	int valueAt(Calendar cal) {
		// SECOND runs 0 to 59, so it always fits in two digits.
		return cal.get(Calendar.SECOND);
	}
}
