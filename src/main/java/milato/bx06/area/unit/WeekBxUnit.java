/*
 * Day-of-week unit with Chinese or English names, chosen at construction. apply sends the language
 * as the mode byte and stores the matching list. preview and calculateUnitWidth read the same list
 * through names().
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;

/**
 * 星期。
 */
public class WeekBxUnit extends CommonBxUnit {

    // Sunday first, as Calendar.DAY_OF_WEEK counts.
    private static final String[] CHINESE = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
    /**
     * Same order as CHINESE, so a single index serves both.
     */
    private static final String[] ENGLISH = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

    private final LangType lang;

    public WeekBxUnit(int x, int y, Bx6GScreenProfile profile) {
        this(x, y, profile, LangType.CHINESE);
    }

    public WeekBxUnit(int x, int y, Bx6GScreenProfile profile, LangType lang) {
        super(x, y, profile);
        this.lang = lang;
    }

    /**
     * @param chinese true for Chinese names, false for English
     */
    public WeekBxUnit(int x, int y, Bx6GScreenProfile profile, boolean chinese) {
        this(x, y, profile, chinese ? LangType.CHINESE : LangType.ENGLISH);
    }

    @Override
    protected UnitType getUnitType() {
        return UnitType.WEEK;
    }

    private String[] names() {
        return lang == LangType.CHINESE ? CHINESE : ENGLISH;
    }

    /**
     * The mode byte is the LangType ordinal, so reordering LangType's constants changes what is
     * sent.
     */
    @Override
    protected void apply(CommonUnit unit, ProgramDataBxFile dataFile) {
        // Mode 0 for Chinese names, 1 for English.
        unit.setUnitMode((byte) lang.ordinal());
        store(unit, dataFile, names());
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the array index; Monday,
        // 2, gives MON.
        drawText(g2d, areaX, areaY, names()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        return widest(g2d, names());
    }
}
