/*
 * Month unit of a clock area, fixed at construction to NUMBER or LUNAR mode, laid out like
 * DayBxUnit. apply sends the mode byte with either the twelve lunar month names or DIGITS. preview
 * and calculateUnitWidth follow the same mode.
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;

/**
 * 月。
 */
public class MonthBxUnit extends CommonBxUnit {

    /**
     * Two digits, or the name of the lunar month.
     */
    public static enum MonthBxUnitMode {
        NUMBER((byte) 0x00), LUNAR((byte) 0x01);

        public final byte value;

        private MonthBxUnitMode(byte value) {
            this.value = value;
        }
    }

    /**
     * Twelve names in order from the first month; 冬月 and 腊月 are the eleventh and twelfth.
     */
    private static final String[] LUNAR_MONTHS = { "正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月" };

    private final MonthBxUnitMode mode;

    public MonthBxUnit(int x, int y, Bx6GScreenProfile profile) {
        this(x, y, profile, MonthBxUnitMode.NUMBER);
    }

    public MonthBxUnit(int x, int y, Bx6GScreenProfile profile, MonthBxUnitMode mode) {
        super(x, y, profile);
        this.mode = mode;
    }

    @Override
    protected UnitType getUnitType() {
        return UnitType.MONTH;
    }

    @Override
    protected void apply(CommonUnit unit, ProgramDataBxFile dataFile) {
        unit.setUnitMode(mode.value);
        store(unit, dataFile, mode == MonthBxUnitMode.LUNAR ? LUNAR_MONTHS : DIGITS);
    }

    /**
     * In NUMBER mode Calendar.MONTH counts from 0, so the + 1 turns January's 0 into 01.
     */
    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        // The lunar month is left to the controller; the preview shows the first name as a sample.
        drawText(g2d, areaX, areaY, mode == MonthBxUnitMode.LUNAR ? LUNAR_MONTHS[0] :
                String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1));
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        // LUNAR mode measures all twelve names so that any of them fits.
        return widest(g2d, mode == MonthBxUnitMode.LUNAR ? LUNAR_MONTHS : new String[] { "00" });
    }
}
