/*
 * Models a time-clock area: a ScreenFrame, a time mode, the battleStart date, time and week fields
 * with a start-up mode, transparency, areaEquals, a time difference and a list of raw unit byte
 * arrays. Two nested ValueFx hooks serve the uia.message codec. BackgroundPicFx computes a byte
 * count from the area's geometry and colour settings. UnitsFx returns each unit's length: on
 * encoding from the unit's own array, and on decoding from a type byte in the raw data. Both read
 * earlier values from the shared parsed map, so those keys must be present before the hooks run.
 */
package milato.bx06.message.area;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import milato.bx06.message.Bx06MessageEnv;
import milato.bx06.message.common.AreaType;
import milato.bx06.message.file.ScreenFrame;

import uia.message.fx.ValueFx;

public class TimeClockArea extends AbstractArea {
    public static final String ID = "area.TimeClockArea";

    protected byte backgroundFlag;

    protected ScreenFrame frameSetting = new ScreenFrame();

    protected byte timeMode;
    protected int battleStartYear;
    protected int battleStartMonth;
    protected int battleStartDay;
    protected int battleStartHour;
    protected int battleStartMinute;
    protected int battleStartSecond;
    protected int battleStartWeek;
    protected byte battleStartupMode;
    protected int transparency;
    protected int areaEquals;
    /**
     * Stored as given; this class applies no offset with it.
     */
    protected int timeDifferent;

    /**
     * Set by callers; nothing here keeps them consistent with units.
     */
    protected int dataOffset;
    protected int dataLen;

    /**
     * Each entry is one unit's raw bytes. getUnitNum() is this list's size, and getUnits() returns
     * the live list.
     */
    protected List<byte[]> units = new ArrayList<>();

    @Override
    public AreaType getAreaType() {
        return AreaType.TIME_CLOCK;
    }

    public ScreenFrame getFrameSetting() {
        return frameSetting;
    }

    public void setFrameSetting(ScreenFrame frameSetting) {
        this.frameSetting = frameSetting;
    }

    public byte getBackgroundFlag() {
        return backgroundFlag;
    }

    public void setBackgroundFlag(byte backgroundFlag) {
        this.backgroundFlag = backgroundFlag;
    }

    public byte getTimeMode() {
        return timeMode;
    }

    public void setTimeMode(byte timeMode) {
        this.timeMode = timeMode;
    }

    public int getBattleStartYear() {
        return battleStartYear;
    }

    public void setBattleStartYear(int battleStartYear) {
        this.battleStartYear = battleStartYear;
    }

    public int getBattleStartMonth() {
        return battleStartMonth;
    }

    public void setBattleStartMonth(int battleStartMonth) {
        this.battleStartMonth = battleStartMonth;
    }

    public int getBattleStartDay() {
        return battleStartDay;
    }

    public void setBattleStartDay(int battleStartDay) {
        this.battleStartDay = battleStartDay;
    }

    public int getBattleStartHour() {
        return battleStartHour;
    }

    public void setBattleStartHour(int battleStartHour) {
        this.battleStartHour = battleStartHour;
    }

    public int getBattleStartMinute() {
        return battleStartMinute;
    }

    public void setBattleStartMinute(int battleStartMinute) {
        this.battleStartMinute = battleStartMinute;
    }

    public int getBattleStartSecond() {
        return battleStartSecond;
    }

    public void setBattleStartSecond(int battleStartSecond) {
        this.battleStartSecond = battleStartSecond;
    }

    public int getBattleStartWeek() {
        return battleStartWeek;
    }

    public void setBattleStartWeek(int battleStartWeek) {
        this.battleStartWeek = battleStartWeek;
    }

    public byte getBattleStartupMode() {
        return battleStartupMode;
    }

    public void setBattleStartupMode(byte battleStartupMode) {
        this.battleStartupMode = battleStartupMode;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public int getAreaEquals() {
        return areaEquals;
    }

    public void setAreaEquals(int areaEquals) {
        this.areaEquals = areaEquals;
    }

    /**
     * Each call returns a new zero-filled 15-byte array.
     */
    public byte[] getReserved0() {
        return new byte[15];
    }

    public int getTimeDifferent() {
        return timeDifferent;
    }

    public void setTimeDifferent(int timeDifferent) {
        this.timeDifferent = timeDifferent;
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    public int getDataLen() {
        return dataLen;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public int getUnitNum() {
        return units.size();
    }

    public List<byte[]> getUnits() {
        return units;
    }

    public void setUnits(List<byte[]> units) {
        this.units = units;
    }

    /**
     * Computes the background picture's byte count from x, width, height, the colour mode and the
     * unit data factor. The frame's unit width is trimmed from each side of the area first.
     */
    public static class BackgroundPicFx implements ValueFx{

        @Override
        public int encode(String blockName, Object value, Map<String, Object> parsed) {
            // Only COLOR_BYTES equal to 2 selects full colour; any other value gives false. A
            // missing key throws NullPointerException when the value is unboxed.
            int intValue = (Integer) parsed.get("COLOR_BYTES");
            boolean fullColor = false;
            if (intValue == 2) {
                fullColor = true;
            }

            // Integer division: a factor of 8 gives f=4. A factor of 0 throws ArithmeticException
            // here, and any factor above 32 makes f 0, so the return line then divides by zero.
            Integer f = 32 / (Integer) parsed.get("UNIT_DATA_FACTOR");
            // The unit width is optional in the map; when absent, no border is trimmed.
            Integer v = (Integer) parsed.get("unitWidth");
            int uw = 0;
            if(v!=null){
                uw = v;
            }

            // The frame border is removed from each side: x=0, width=64, height=32 with a unit
            // width of 2 become x=2, w=60 and h=28.
            Integer x = (Integer) parsed.get("x");
            x+=uw;
            Integer w = (Integer) parsed.get("width");
            w-=(uw*2);
            Integer h = (Integer) parsed.get("height");
            h-=(uw*2);

            // The result is the computed row width times the inner height divided by f, with
            // integer division truncating. For example, a row width of 60 with h=28 and f=4 gives
            // 420.
            int w0 = Bx06MessageEnv.calculateWidth(x, w,fullColor);
            return w0*h/f;
        }

        @Override
        public int decode(String blockName, byte[] data, Map<String, Object> parsed, int bytePt, int bitPt) {
            int intValue = (Integer) parsed.get("COLOR_BYTES");
            boolean fullColor = false;
            if (intValue == 2) {
                fullColor = true;
            }

            Integer f = 32 / (Integer) parsed.get("UNIT_DATA_FACTOR");
            // Decoding matches encoding except for where the unit width comes from. It is read
            // from a parsed ScreenFrame object instead of a flat "unitWidth" key, and is 0 when
            // that frame is absent.
            ScreenFrame af = (ScreenFrame) parsed.get("frameSetting");
            int uw = 0;
            if(af!=null){
                uw = af.getUnitWidth();
            }

            Integer x = (Integer) parsed.get("x");
            x+=uw;
            Integer w = (Integer) parsed.get("width");
            w-=(uw*2);
            Integer h = (Integer) parsed.get("height");
            h-=(uw*2);

            int w0 = Bx06MessageEnv.calculateWidth(x, w,fullColor);
            return w0*h/f;
        }
    }
    /**
     * Gives the length of each unit in the units list. Encoding takes it from the unit's own byte
     * array; decoding reads it from the unit's type byte.
     */
    public static class UnitsFx implements ValueFx{

        @Override
        public int encode(String blockName, Object value, Map<String, Object> parsed) {
            // Encoding uses the unit's own array length; a value that is not a byte[] fails the
            // cast.
            byte[] bytes = (byte[]) value;
            return bytes.length;
        }

        @Override
        public int decode(String blockName, byte[] data, Map<String, Object> parsed, int bytePt, int bitPt) {
            // The type byte sits 4 bytes past the unit's start at bytePt, and bitPt is not used.
            int colorBytes = (Integer) parsed.get("COLOR_BYTES");
            // the unit length depends on the type byte of the unit
            byte type = data[bytePt+4];
            switch (type){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 12:
                case 10:
                    // All these types share one layout: with colorBytes 2 the length is
                    // 6+2+1+8=17.
                    return 6+colorBytes+1+8;
                case 9:
                    // With colorBytes 2 this gives 6+13+2+8=29.
                    return 6+13+colorBytes+ 8;
                case 8:
                    // With colorBytes 2 this gives 3*2+17=23.
                    return 3 * colorBytes + 17;
                case 11:
                    // With colorBytes 2 this gives 6+27+2+8=43.
                    return 6+27+colorBytes+ 8;
            }
            // Any type not listed above yields a length of 0.
            return 0;
        }
    }
}
