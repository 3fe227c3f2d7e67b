/*
 * Seconds unit of a clock area. apply stores DIGITS, preview draws the current local second padded
 * to two places, and calculateUnitWidth measures "00" to match.
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;

/**
 * 秒。
 */
public class SecondBxUnit extends CommonBxUnit {

    public SecondBxUnit(int x, int y, Bx6GScreenProfile profile) {
        super(x, y, profile);
    }

    @Override
    protected UnitType getUnitType() {
        return UnitType.SECOND;
    }

    @Override
    protected void apply(CommonUnit unit, ProgramDataBxFile dataFile) {
        store(unit, dataFile, DIGITS);
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        // Each call reads the clock afresh, so every repaint shows a new value; 7 seconds draw as
        // 07.
        drawText(g2d, areaX, areaY, String.format("%02d", Calendar.getInstance().get(Calendar.SECOND)));
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        return widest(g2d, "00");
    }
}
