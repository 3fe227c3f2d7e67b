/*
 * Countdown timer unit. generate fills a TimerUnit record with the mode byte, the start value in
 * milliseconds and the format bits, passes WORDS to store and returns serialize's bytes. preview
 * draws the start value rather than a running count, and calculateUnitWidth measures the longest
 * layout. The setters change state that both paths read on their next call.
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.TimerUnit;

/**
 * 计时器：从设定的秒数倒数。
 */
public class TimerBxUnit extends BxUnit {

    /**
     * D counts down from the counter.
     */
    public static enum TimerBxUnitMode {
        D((byte) 0x00);

        public final byte value;

        private TimerBxUnitMode(byte value) {
            this.value = value;
        }
    }

    /**
     * Which of hours, minutes, seconds and milliseconds show; hours, minutes and seconds at first.
     */
    public static class TimerBxUnitFormat {
        public boolean hour = true;
        public boolean minute = true;
        public boolean second = true;
        public boolean milliSecond;

        /**
         * Bit 0 hours, bit 1 minutes, bit 2 seconds, bit 3 milliseconds.
         */
        public byte generate() {
            // Seconds and milliseconds only, for example, give 0x04 | 0x08 = 0x0c.
            return (byte) ((hour ? 0x01 : 0) | (minute ? 0x02 : 0) | (second ? 0x04 : 0) | (milliSecond ? 0x08 : 0));
        }
    }

    // The digits, then the separators between the fields and before the milliseconds.
    private static final String[] WORDS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ":", "." };

    private TimerBxUnitMode mode = TimerBxUnitMode.D;
    private TimerBxUnitFormat format = new TimerBxUnitFormat();
    /**
     * Start value in seconds; it stays 0 until setCounter is called.
     */
    private int counter;

    public TimerBxUnit(int x, int y, Bx6GScreenProfile profile) {
        super(x, y, profile);
    }

    public void setMode(TimerBxUnitMode mode) {
        this.mode = mode;
    }

    public void setFormat(TimerBxUnitFormat format) {
        this.format = format;
    }

    /**
     * @param counter 秒
     */
    public void setCounter(int counter) {
        this.counter = counter;
    }

    @Override
    public byte[] generate(ProgramDataBxFile dataFile) {
        TimerUnit unit = new TimerUnit();
        unit.setUnitMode(mode.value);
        // The controller counts in milliseconds.
        unit.setDestCounter(counter * 1000);
        unit.setTimerFormat(format.generate());
        store(unit, dataFile, WORDS);
        return serialize(TimerUnit.ID, unit, dataFile);
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        StringBuilder text = new StringBuilder();
        // Each field uses fixed formulas whatever is shown, so hidden hours are dropped rather
        // than folded into minutes: 3725 gives 01:02:05, or 02:05 without hours. Hours do not
        // wrap, so 360000 gives 100.
        int[] fields = { counter / 3600, counter / 60 % 60, counter % 60 };
        boolean[] shown = { format.hour, format.minute, format.second };
        for (int i = 0; i < fields.length; i++) {
            if (shown[i]) {
                // A separator goes before every shown field except the first.
                text.append(text.length() > 0 ? ":" : "").append(String.format("%02d", fields[i]));
            }
        }
        // Milliseconds always preview as .000, since the counter holds whole seconds.
        drawText(g2d, areaX, areaY, format.milliSecond ? text + ".000" : text.toString());
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        return widest(g2d, "00:00:00.000");
    }
}
