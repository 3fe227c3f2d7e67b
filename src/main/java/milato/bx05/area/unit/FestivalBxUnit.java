package milato.bx05.area.unit;

import java.awt.Graphics2D;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.common.UnitType;

/**
 * The name of the day's festival, which the controller picks from the names stored here.
 */
public class FestivalBxUnit extends CommonBxUnit {

	/**
	 * Every name has two or three characters. The mode byte is always 0.
	 */
	private static final String[] FESTIVALS = { "元旦", "情人节", "妇女节", "植树节", "劳动节", "青年节", "儿童节",
			"建党节", "建军节", "教师节", "国庆节", "圣诞节" };

	public FestivalBxUnit(int x, int y, Bx5GScreenProfile profile) {
		super(x, y, profile);
	}

	public FestivalBxUnit(CommonUnit unit, Bx5GScreenProfile profile) {
		// The mode byte read back is ignored.
		super(unit, profile);
	}

	@Override
	protected UnitType getUnitType() {
		return UnitType.FESTIVAL;
	}

	@Override
	protected void applyModeData(CommonUnit unit) {
		applyModeData(unit, (byte) 0, FESTIVALS);
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		// A three-character name, the longest length in the list.
		return g2d.getFontMetrics().stringWidth("情人节");
	}

	/**
	 * Previewed with the first name, not the day's festival.
	 */
	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		preview(g2d, areaX, areaY, FESTIVALS[0]);
	}
}
