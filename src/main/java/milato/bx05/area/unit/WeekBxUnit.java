/*
 * Picks one of two seven-name tables by language and uses it for the glyphs written out, the width
 * measured and today's name in the preview; the language comes from a constructor or from a
 * decoded unit's mode byte.
 */
package milato.bx05.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.common.UnitType;

/**
 * The day of the week, in Chinese or English, Sunday first; the mode byte is the language.
 */
public class WeekBxUnit extends CommonBxUnit {

	/**
	 * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one.
	 */
	private static final String[] CHINESE = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private static final String[] ENGLISH = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

	private LangType lang;

	public WeekBxUnit(int x, int y, Bx5GScreenProfile profile) {
		this(x, y, profile, LangType.CHINESE);
	}

	public WeekBxUnit(int x, int y, Bx5GScreenProfile profile, LangType lang) {
		super(x, y, profile);
		this.lang = lang;
	}

	/**
	 * @param chinese false for the English names
	 */
	public WeekBxUnit(int x, int y, Bx5GScreenProfile profile, boolean chinese) {
		this(x, y, profile, chinese ? LangType.CHINESE : LangType.ENGLISH);
	}

	public WeekBxUnit(CommonUnit unit, Bx5GScreenProfile profile) {
		super(unit, profile);
		// Only mode 1 reads as English; any other value falls back to Chinese.
		this.lang = unit.getUnitMode() == 1 ? LangType.ENGLISH : LangType.CHINESE;
	}

	@Override
	protected UnitType getUnitType() {
		return UnitType.WEEK;
	}

	@Override
	protected void applyModeData(CommonUnit unit) {
		applyModeData(unit, (byte) lang.ordinal(), names());
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		// Sized by Tuesday's name only.
		return g2d.getFontMetrics().stringWidth(names()[2]);
	}

	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Wednesday (4) gives index 3,
		// "WED" or "星期三".
		preview(g2d, areaX, areaY, names()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
	}

	private String[] names() {
		return lang == LangType.CHINESE ? CHINESE : ENGLISH;
	}
}
