/*
 * Builds a countdown unit of a clock area. generate turns the target time into a CounterUnit
 * record holding its year, month, day, hour, minute and second, plus the mode byte and the format
 * bits, passes WORDS through store and returns serialize's bytes. preview draws the time left at
 * the moment of the call, and calculateUnitWidth measures a fixed sample of the longest layout.
 * The three setters change state that both paths read, so a change takes effect on the next call.
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;
import java.util.Calendar;
import java.util.Date;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CounterUnit;

/**
 * 倒计时：到目标时间还剩的天、时、分、秒。
 */
public class CounterBxUnit extends BxUnit {

    /**
     * D counts down to the target time.
     */
    public static enum CounterBxUnitMode {
        D((byte) 0x00);

        public final byte value;

        private CounterBxUnitMode(byte value) {
            this.value = value;
        }
    }

    /**
     * Which of days, hours, minutes and seconds show.
     */
    public static class CounterBxUnitFormat {
        public boolean day;
        public boolean hour;
        public boolean minute;
        public boolean second;

        public CounterBxUnitFormat(boolean day, boolean hour, boolean minute, boolean second) {
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }

        /**
         * Bit 0 days, bit 1 hours, bit 2 minutes, bit 3 seconds.
         */
        public byte generate() {
            // Hours and minutes only, for example, give 0x02 | 0x04 = 0x06.
            return (byte) ((day ? 0x01 : 0) | (hour ? 0x02 : 0) | (minute ? 0x04 : 0) | (second ? 0x08 : 0));
        }
    }

    // The digits, then the labels after days, hours, minutes and seconds.
    private static final String[] WORDS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "天", "时", "分", "秒" };

    private CounterBxUnitMode mode = CounterBxUnitMode.D;
    private CounterBxUnitFormat format = new CounterBxUnitFormat(true, true, true, true);
    /**
     * Defaults to the moment of construction, so an unset unit has nothing left to count.
     */
    private Date destTime = new Date();

    public CounterBxUnit(int x, int y, Bx6GScreenProfile profile) {
        super(x, y, profile);
    }

    public void setMode(CounterBxUnitMode mode) {
        this.mode = mode;
    }

    public void setFormat(CounterBxUnitFormat format) {
        this.format = format;
    }

    public void setDestTime(Date destTime) {
        this.destTime = destTime;
    }

    @Override
    public byte[] generate(ProgramDataBxFile dataFile) {
        CounterUnit unit = new CounterUnit();
        unit.setUnitMode(mode.value);
        // Calendar uses the default zone and locale, so the fields sent are local wall-clock time.
        Calendar cal = Calendar.getInstance();
        cal.setTime(destTime);
        unit.setDestYear(cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so March is 2 and is sent as 3.
        unit.setDestMonth(cal.get(Calendar.MONTH) + 1);
        unit.setDestDay(cal.get(Calendar.DAY_OF_MONTH));
        unit.setDestHour(cal.get(Calendar.HOUR_OF_DAY));
        unit.setDestMinute(cal.get(Calendar.MINUTE));
        unit.setDestSecond(cal.get(Calendar.SECOND));
        unit.setTimerFormat(format.generate());
        store(unit, dataFile, WORDS);
        return serialize(CounterUnit.ID, unit, dataFile);
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        // Seconds left, held at 0 once the target has passed; integer division drops any part
        // second.
        long s = Math.max(0, (destTime.getTime() - System.currentTimeMillis()) / 1000);
        // Hours, minutes and seconds wrap at 24, 60 and 60 while days do not: 90061 seconds give
        // 1天01时01分01秒.
        String text = (format.day ? s / 86400 + "天" : "")
                + (format.hour ? String.format("%02d时", s / 3600 % 24) : "")
                + (format.minute ? String.format("%02d分", s / 60 % 60) : "")
                + (format.second ? String.format("%02d秒", s % 60) : "");
        drawText(g2d, areaX, areaY, text);
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        return widest(g2d, "000天00时00分00秒");
    }
}
