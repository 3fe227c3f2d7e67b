package milato.bx05.area.unit;

import java.awt.Graphics2D;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.common.UnitType;

/**
 * 非指针式时钟: a unit the controller draws from a glyph table (unit.CommonUnit), the text chosen
 * by the current date or time and the unit's mode.
 */
public abstract class CommonBxUnit extends BxUnit {

	/**
	 * The glyph for a digit sits at the index of its value.
	 */
	static final String[] DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

	CommonBxUnit(int x, int y, Bx5GScreenProfile profile) {
		super(x, y, profile);
	}

	/**
	 * Rebuilds the place and colour of a unit read back; the mode is the subclass's to read.
	 */
	CommonBxUnit(CommonUnit unit, Bx5GScreenProfile profile) {
		super(unit.getUnitX(), unit.getUnitY(), profile);
		// The mode is left to the subclass constructor, which runs after this one.
		setUnitColor(profile.decodeColor(unit.getUnitColor()));
	}

	@Override
	public byte[] generate() {
		// The type comes from the subclass and fixes what the controller draws.
		CommonUnit unit = new CommonUnit(getUnitType());
		unit.setUnitX(getUnitX());
		unit.setUnitY(getUnitY());
		unit.setUnitColor(getScreenProfile().encodeColor(getUnitColor()));
		applyModeData(unit);
		return serialize("unit.CommonUnit", unit);
	}

	protected abstract UnitType getUnitType();

	/**
	 * Sets the unit's mode and its glyph table, the texts it can show in the unit's font.
	 */
	protected abstract void applyModeData(CommonUnit unit);

	void applyModeData(CommonUnit unit, byte mode, String[] texts) {
		unit.setUnitMode(mode);
		unit.setFontData(encodeFont(texts));
	}

	/**
	 * Previews text as the unit shows it now.
	 */
	void preview(Graphics2D g2d, int areaX, int areaY, String text) {
		drawText(g2d, text, getUnitX() + areaX, getUnitY() + areaY);
	}

	/**
	 * AmPmBxUnit sends the ordinal as the mode byte, so the order of these constants matters.
	 */
	public static enum LangType {
		CHINESE, ENGLISH
	}
}
