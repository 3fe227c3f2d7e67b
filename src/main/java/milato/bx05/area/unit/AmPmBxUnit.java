/*
 * Shows 上午/下午 or AM/PM. preview picks the label from the calendar's AM_PM field, and both labels
 * are stored as the glyph table the controller picks from. The mode byte is the lang ordinal, so
 * CHINESE is 0 and ENGLISH is 1.
 */
package milato.bx05.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.common.UnitType;

/**
 * 上下午显示位: morning or afternoon, in Chinese or English; the mode byte is the language.
 */
public class AmPmBxUnit extends CommonBxUnit {

	private LangType lang;

	public AmPmBxUnit(int x, int y, Bx5GScreenProfile profile, LangType lang) {
		super(x, y, profile);
		this.lang = lang;
	}

	public AmPmBxUnit(CommonUnit unit, Bx5GScreenProfile profile) {
		super(unit, profile);
		// Any mode byte but 1 reads back as Chinese.
		this.lang = unit.getUnitMode() == 1 ? LangType.ENGLISH : LangType.CHINESE;
	}

	@Override
	protected UnitType getUnitType() {
		return UnitType.AMPM;
	}

	/**
	 * Morning first, then afternoon.
	 */
	@Override
	protected void applyModeData(CommonUnit unit) {
		applyModeData(unit, (byte) lang.ordinal(), labels());
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		// Only the afternoon label is measured.
		return g2d.getFontMetrics().stringWidth(labels()[1]);
	}

	/**
	 * Hours 0 to 11 are morning.
	 */
	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		// AM_PM is 0 or 1, matching the order of labels().
		preview(g2d, areaX, areaY, labels()[Calendar.getInstance().get(Calendar.AM_PM)]);
	}

	private String[] labels() {
		return lang == LangType.CHINESE ? new String[] { "上午", "下午" } : new String[] { "AM", "PM" };
	}
}
