/*
 * Day-of-month unit of a clock area, fixed at construction to NUMBER or LUNAR mode. apply writes
 * the mode byte into the record and stores either the thirty lunar day names or DIGITS. preview
 * and calculateUnitWidth follow the same mode, so the drawn sample and the measured width match
 * what is sent.
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;

/**
 * 日。
 */
public class DayBxUnit extends CommonBxUnit {

    /**
     * Two digits, or the name of the day of the lunar month.
     */
    public static enum DayBxUnitMode {
        NUMBER((byte) 0x00), LUNAR((byte) 0x01);

        public final byte value;

        private DayBxUnitMode(byte value) {
            this.value = value;
        }
    }

    /**
     * Thirty names, 初一 to 三十, in the order of the days.
     */
    private static final String[] LUNAR_DAYS = { "初一", "初二", "初三", "初四", "初五", "初六", "初七",
            "初八", "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九",
            "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十" };

    /**
     * Final, so a unit's mode cannot change after construction.
     */
    private final DayBxUnitMode mode;

    public DayBxUnit(int x, int y, Bx6GScreenProfile profile) {
        this(x, y, profile, DayBxUnitMode.NUMBER);
    }

    public DayBxUnit(int x, int y, Bx6GScreenProfile profile, DayBxUnitMode mode) {
        super(x, y, profile);
        this.mode = mode;
    }

    @Override
    protected UnitType getUnitType() {
        return UnitType.DAY;
    }

    @Override
    protected void apply(CommonUnit unit, ProgramDataBxFile dataFile) {
        unit.setUnitMode(mode.value);
        store(unit, dataFile, mode == DayBxUnitMode.LUNAR ? LUNAR_DAYS : DIGITS);
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        // The lunar day is left to the controller; the preview shows the first name as a sample.
        drawText(g2d, areaX, areaY, mode == DayBxUnitMode.LUNAR ? LUNAR_DAYS[0] :
                String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        // LUNAR mode measures all thirty names, so the width fits whichever one the controller
        // shows.
        return widest(g2d, mode == DayBxUnitMode.LUNAR ? LUNAR_DAYS : new String[] { "00" });
    }
}
