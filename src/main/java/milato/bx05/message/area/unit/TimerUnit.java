/*
 * Holds settings for a timer unit typed UnitType.TIMER: mode, colour and font, a destination
 * counter defaulting to 60, a format byte, display lengths for hours, minutes, seconds and
 * milliseconds, and a start mode byte. Setters store values without checks.
 */
package milato.bx05.message.area.unit;

import milato.bx05.message.common.UnitType;
import milato.bx05.message.file.FontData;

public class TimerUnit extends AbstractUnit {
    public static final String ID="unit.TimerUnit";
        private byte unitMode;
        private int unitColor;
        private FontData fontData=new FontData();
        /**
         * Defaults to 60; any int is accepted, including zero or negative values.
         */
        private int destCounter=60;
        /**
         * Cast from the int literal 0xFF, so the stored signed byte is -1.
         */
        private byte timerFormat=(byte) 0xFF;
        /**
         * The four length fields and startMode start at 0 because they have no initializers.
         */
        private int hourLen;
        private int minuteLen;
        private int secondLen;
        private int milliSecondLen;
        private byte startMode;

    public TimerUnit(){
        super(UnitType.TIMER);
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
    public int getDestCounter() {
        return destCounter;
    }
    public void setDestCounter(int destCounter) {
        this.destCounter = destCounter;
    }
    public byte getTimerFormat() {
        return timerFormat;
    }
    public void setTimerFormat(byte timerFormat) {
        this.timerFormat = timerFormat;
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
    public int getMilliSecondLen() {
        return milliSecondLen;
    }
    public void setMilliSecondLen(int milliSecondLen) {
        this.milliSecondLen = milliSecondLen;
    }
    public byte getStartMode() {
        return startMode;
    }
    public void setStartMode(byte startMode) {
        this.startMode = startMode;
    }
    /**
     * Each call returns a new 16-byte array of zeros; nothing is stored and no setter exists, so
     * the content is always zero.
     */
    public byte[] getReserved1() {
        return new byte[16];
    }
    public FontData getFontData() {
        return fontData;
    }
    public void setFontData(FontData fontData) {
        this.fontData = fontData;
    }

    

}
