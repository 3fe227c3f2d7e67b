package milato.bx06.message.area.unit;

import milato.bx06.message.common.UnitType;

/**
 * A unit shown as text: year, month... week, festival, fixed text.
 */
public class CommonUnit extends GlyphUnit {
	public static final String ID = "unit.CommonUnit";

	/**
	 * The constructor always passes YEAR, whatever text the unit shows.
	 */
	public CommonUnit() {
		super(UnitType.YEAR);
	}
}
