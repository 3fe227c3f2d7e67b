package milato.bx06.message.area.unit;

import java.util.Map;

import milato.bx06.message.common.UnitType;

import uia.message.fx.ValueFx;

/**
 * Base of the unit records of a clock area: place, type (byte 4, which TimeClockArea.UnitsFx reads
 * to size the unit) and display mode.
 */
public abstract class AbstractUnit {
	private int unitX;
	private int unitY;
	private UnitType unitType;
	/**
	 * Starts at 0 for units that set no mode.
	 */
	private byte unitMode;

	protected AbstractUnit(UnitType unitType) {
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

	public UnitType getUnitType() {
		return unitType;
	}

	public void setUnitType(UnitType unitType) {
		this.unitType = unitType;
	}

	public byte getUnitMode() {
		return unitMode;
	}

	public void setUnitMode(byte unitMode) {
		this.unitMode = unitMode;
	}

	/**
	 * A colour takes the screen's COLOR_BYTES, as TimeClockArea.UnitsFx counts it.
	 */
	public static class ColorFx implements ValueFx {

		@Override
		public int encode(String blockName, Object value, Map<String, Object> parsed) {
			// Needs COLOR_BYTES parsed earlier in the same message; if it is absent, unboxing null
			// throws.
			return (Integer) parsed.get("COLOR_BYTES");
		}

		@Override
		public int decode(String blockName, byte[] data, Map<String, Object> parsed, int bytePt, int bitPt) {
			// The size does not depend on the bytes read, so decoding reuses encode.
			return encode(blockName, null, parsed);
		}
	}
}
