/*
 * Hour unit of a clock area in 24- or 12-hour mode, fixed at construction. apply sends the mode
 * byte along with DIGITS, and preview draws the current local hour the same way.
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;

/**
 * 时。
 */
public class HourBxUnit extends CommonBxUnit {

    /**
     * Hours 00 to 23, or 12-hour hours 01 to 12.
     */
    public static enum HourBxUnitMode {
        HR24((byte) 0x00), HR12((byte) 0x01);

        public final byte value;

        private HourBxUnitMode(byte value) {
            this.value = value;
        }
    }

    private final HourBxUnitMode mode;

    public HourBxUnit(int x, int y, Bx6GScreenProfile profile) {
        this(x, y, profile, HourBxUnitMode.HR24);
    }

    public HourBxUnit(int x, int y, Bx6GScreenProfile profile, HourBxUnitMode mode) {
        super(x, y, profile);
        this.mode = mode;
    }

    @Override
    protected UnitType getUnitType() {
        return UnitType.HOUR;
    }

    @Override
    protected void apply(CommonUnit unit, ProgramDataBxFile dataFile) {
        unit.setUnitMode(mode.value);
        store(unit, dataFile, DIGITS);
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // In 12-hour mode, 13 gives (13 + 11) % 12 + 1 = 1 and 23 gives 11.
        if (mode == HourBxUnitMode.HR12) {
            // 0 and 12 both show as 12.
            hour = (hour + 11) % 12 + 1;
        }
        drawText(g2d, areaX, areaY, String.format("%02d", hour));
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        // Two digits fit both modes, since the 12-hour value is also padded to two places.
        return widest(g2d, "00");
    }
}
