package milato.bx06.message.area.unit;

import milato.bx06.message.common.UnitType;

/**
 * A unit drawn from glyphs: its colour, and where its glyphs lie in the program data file.
 */
public abstract class GlyphUnit extends AbstractUnit {
	private int unitColor;
	/**
	 * The offset and length locate this unit's glyphs in the program data file. Both stay 0 until
	 * set.
	 */
	private int dataOffset;
	private int dataLen;

	/**
	 * The constructor is protected, so only subclasses choose the unit type.
	 */
	protected GlyphUnit(UnitType unitType) {
		super(unitType);
	}

	public int getUnitColor() {
		return unitColor;
	}

	public void setUnitColor(int unitColor) {
		this.unitColor = unitColor;
	}

	public int getDataOffset() {
		return dataOffset;
	}

	public void setDataOffset(int dataOffset) {
		this.dataOffset = dataOffset;
	}

	public int getDataLen() {
		return dataLen;
	}

	public void setDataLen(int dataLen) {
		this.dataLen = dataLen;
	}
}
