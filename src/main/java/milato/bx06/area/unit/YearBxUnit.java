/*
 * Year unit of a clock area, fixed at construction to four-digit or stem-branch mode. apply sends
 * the mode byte and stores either DIGITS or the ten stems followed by the twelve branches in one
 * array. preview computes this year's text the same way, and calculateUnitWidth measures a
 * matching sample.
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;

/**
 * 年。
 */
public class YearBxUnit extends CommonBxUnit {

    /**
     * Four digits, or the year's pair of heavenly stem and earthly branch.
     */
    public static enum YearBxUnitMode {
        Y4((byte) 0x00), CHINESE_ERA((byte) 0x02);

        public final byte value;

        private YearBxUnitMode(byte value) {
            this.value = value;
        }
    }

    private static final String[] STEMS = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
    private static final String[] BRANCHES = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };

    private final YearBxUnitMode mode;

    public YearBxUnit(int x, int y, Bx6GScreenProfile profile, YearBxUnitMode mode) {
        super(x, y, profile);
        this.mode = mode;
    }

    @Override
    protected UnitType getUnitType() {
        return UnitType.YEAR;
    }

    @Override
    protected void apply(CommonUnit unit, ProgramDataBxFile dataFile) {
        unit.setUnitMode(mode.value);
        if (mode == YearBxUnitMode.CHINESE_ERA) {
            // The ten stems, then the twelve branches.
            String[] words = new String[STEMS.length + BRANCHES.length];
            System.arraycopy(STEMS, 0, words, 0, STEMS.length);
            // The branches start at index STEMS.length, which is 10, so stem i sits at entry i and
            // branch j at entry 10 + j.
            System.arraycopy(BRANCHES, 0, words, STEMS.length, BRANCHES.length);
            store(unit, dataFile, words);
        } else {
            store(unit, dataFile, DIGITS);
        }
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        // The stem repeats every 10 years and the branch every 12: 2024 gives 2020 % 10 = 0 and
        // 2020 % 12 = 4, so 甲辰.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // 1984 is 甲子, the first of the sixty pairs.
        drawText(g2d, areaX, areaY, mode == YearBxUnitMode.CHINESE_ERA ?
                STEMS[(year - 4) % 10] + BRANCHES[(year - 4) % 12] : String.valueOf(year));
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        // Every stem-branch pair is two characters, so one pair serves as the sample.
        return widest(g2d, mode == YearBxUnitMode.CHINESE_ERA ? "甲子" : "0000");
    }
}
