package milato.bx05.message.area.unit;

import milato.bx05.message.common.UnitType;

/**
 * A unit of a clock area: its place in the area and its type. Every unit's data starts with x and
 * y (2 bytes each) and the type (byte 4), which tells how the rest is read.
 */
public abstract class AbstractUnit {
	private int unitX;
	private int unitY;
	private UnitType unitType;

	/**
	 * The type is fixed by the constructor and has no setter. It decides how the rest of the
	 * unit's data is read.
	 */
	public AbstractUnit(UnitType unitType) {
		this.unitType = unitType;
	}

	public int getUnitX() {
		return unitX;
	}

	public void setUnitX(int unitX) {
		this.unitX = unitX;
	}

	public int getUnitY() {
		return unitY;
	}

	public void setUnitY(int unitY) {
		this.unitY = unitY;
	}
}
