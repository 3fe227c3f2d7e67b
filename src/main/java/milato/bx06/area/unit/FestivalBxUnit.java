/*
 * Festival-name unit. apply stores all twelve names, and preview draws only the one whose date is
 * today by the local calendar. DAYS and FESTIVALS are parallel arrays, so an entry added to one
 * needs its partner at the same index in the other.
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;

/**
 * 节日：在节日当天显示节日名称。
 */
public class FestivalBxUnit extends CommonBxUnit {

    // Festivals on fixed days of the calendar year, as month * 100 + day; glyph i names FESTIVALS[i].
    private static final int[] DAYS = { 101, 214, 308, 312, 501, 504, 601, 701, 801, 910, 1001, 1225 };
    private static final String[] FESTIVALS = { "元旦", "情人节", "妇女节", "植树节", "劳动节", "青年节",
            "儿童节", "建党节", "建军节", "教师节", "国庆节", "圣诞节" };

    public FestivalBxUnit(int x, int y, Bx6GScreenProfile profile) {
        super(x, y, profile);
    }

    @Override
    protected UnitType getUnitType() {
        return UnitType.FESTIVAL;
    }

    @Override
    protected void apply(CommonUnit unit, ProgramDataBxFile dataFile) {
        store(unit, dataFile, FESTIVALS);
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        Calendar cal = Calendar.getInstance();
        // October 1 gives 10 * 100 + 1 = 1001, which matches index 10, 国庆节; days missing from DAYS
        // draw nothing.
        int today = (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
        // Nothing shows on other days.
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i] == today) {
                drawText(g2d, areaX, areaY, FESTIVALS[i]);
            }
        }
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        // Measured over every name, so the width does not depend on today's date.
        return widest(g2d, FESTIVALS);
    }
}
