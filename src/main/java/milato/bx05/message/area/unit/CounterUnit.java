/*
 * Holds settings for a counter unit typed UnitType.COUNTER: mode, colour and font, a destination
 * time split into six int fields, a format byte, and display lengths for days, hours, minutes and
 * seconds. All members are plain accessors that accept any value without checks.
 */
package milato.bx05.message.area.unit;

import milato.bx05.message.common.UnitType;
import milato.bx05.message.file.FontData;

public class CounterUnit extends AbstractUnit {
    public static final String ID="unit.CounterUnit";
        private byte unitMode;
        /**
         * Defaults to 0, unlike CommonUnit's colour default of 1.
         */
        private int unitColor;
        private FontData fontData=new FontData();
            /**
             * Each destination field is stored on its own, so the setters never check that the six
             * values form a valid calendar date; apart from year 2099 the defaults are each
             * field's top value.
             */
            private int destYear=2099;
            private int destMonth=12;
            private int destDay=31;
            private int destHour=23;
            private int destMinute=59;
            private int destSecond=59;
        /**
         * The cast is needed because the int literal 0xFF is outside byte range; the stored signed
         * value is -1.
         */
        private byte timerFormat=(byte) 0xFF;
        /**
         * The four length fields start at 0 because they have no initializers.
         */
        private int dayLen;
        private int hourLen;
        private int minuteLen;
        private int secondLen;

    /**
     * Fixes the unit type as COUNTER at construction.
     */
    public CounterUnit(){
        super(UnitType.COUNTER);
    }
    

    
    public int getUnitColor() {
        return unitColor;
    }
    public void setUnitColor(int unitColor) {
        this.unitColor = unitColor;
    }
    public byte getUnitMode() {
        return unitMode;
    }
    public void setUnitMode(byte unitMode) {
        this.unitMode = unitMode;
    }
    public int getDestYear() {
        return destYear;
    }
    public void setDestYear(int destYear) {
        this.destYear = destYear;
    }
    public int getDestMonth() {
        return destMonth;
    }
    public void setDestMonth(int destMonth) {
        this.destMonth = destMonth;
    }
    public int getDestDay() {
        return destDay;
    }
    public void setDestDay(int destDay) {
        this.destDay = destDay;
    }
    public int getDestHour() {
        return destHour;
    }
    public void setDestHour(int destHour) {
        this.destHour = destHour;
    }
    public int getDestMinute() {
        return destMinute;
    }
    public void setDestMinute(int destMinute) {
        this.destMinute = destMinute;
    }
    public int getDestSecond() {
        return destSecond;
    }
    public void setDestSecond(int destSecond) {
        this.destSecond = destSecond;
    }
    public byte getTimerFormat() {
        return timerFormat;
    }
    public void setTimerFormat(byte timerFormat) {
        this.timerFormat = timerFormat;
    }
    public int getDayLen() {
        return dayLen;
    }
    public void setDayLen(int dayLen) {
        this.dayLen = dayLen;
    }
    public int getHourLen() {
        return hourLen;
    }
    public void setHourLen(int hourLen) {
        this.hourLen = hourLen;
    }
    public int getMinuteLen() {
        return minuteLen;
    }
    public void setMinuteLen(int minuteLen) {
        this.minuteLen = minuteLen;
    }
    public int getSecondLen() {
        return secondLen;
    }
    public void setSecondLen(int secondLen) {
        this.secondLen = secondLen;
    }
    public FontData getFontData() {
        return fontData;
    }
    public void setFontData(FontData fontData) {
        this.fontData = fontData;
    }

    

}
