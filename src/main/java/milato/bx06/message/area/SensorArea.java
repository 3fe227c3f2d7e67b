/*
 * Models a sensor area as a standalone set of settings: a ScreenFrame, background and mode flags,
 * transparency, an areaEquals value, and a Modbus parameter location and slave id. It also holds
 * the sensor type and unit, a number format, a correction with a separate polar byte, a
 * static-text option and an ordered threshold list. It has no page list and no size() of its own.
 * dataOffset and dataLen are plain values set by callers, and nothing here derives them.
 */
package milato.bx06.message.area;

import java.util.ArrayList;

import milato.bx06.message.common.AreaType;
import milato.bx06.message.file.ScreenFrame;

public class SensorArea extends AbstractArea {
    public static final String ID = "area.SensorArea";

    protected byte backgroundFlag;
    /**
     * Starts as a new ScreenFrame, so getFrameSetting() is non-null until setFrameSetting replaces
     * it, possibly with null.
     */
    protected ScreenFrame frameSetting = new ScreenFrame();
    protected byte sensorMode;
    protected int transparency;
    protected int areaEquals;
    /**
     * Both Modbus values are stored as given; this class checks no range.
     */
    protected int areaRelatedModbusParaLoc;
    protected int areaRelatedModbusSlaveId;

    protected byte sensorType;
    protected byte sensorUnitFlag;
    protected byte sensorUnit;
    protected byte numberMode;
    protected byte numberInt;
    protected byte numberFloat;
    /**
     * Kept as a separate byte beside the int correction; this class applies neither of them to any
     * value.
     */
    protected byte correctionPolar;
    protected int correction;
    /**
     * getThresholdNum() is derived from this list's size rather than stored, so it always matches
     * the entries. setThresholds(null) makes it throw NullPointerException.
     */
    protected ArrayList<Threshold> thresholds = new ArrayList<>();
    protected byte staticTextOption;

    /**
     * Stored only; nothing in this class reads or sets these apart from their accessors.
     */
    protected int dataOffset;

    protected int dataLen;

    @Override
    public AreaType getAreaType() {
        return AreaType.SENSOR;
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

    public byte getSensorMode() {
        return sensorMode;
    }

    public void setSensorMode(byte sensorMode) {
        this.sensorMode = sensorMode;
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

    public int getAreaRelatedModbusParaLoc() {
        return areaRelatedModbusParaLoc;
    }

    public void setAreaRelatedModbusParaLoc(int areaRelatedModbusParaLoc) {
        this.areaRelatedModbusParaLoc = areaRelatedModbusParaLoc;
    }

    public int getAreaRelatedModbusSlaveId() {
        return areaRelatedModbusSlaveId;
    }

    public void setAreaRelatedModbusSlaveId(int areaRelatedModbusSlaveId) {
        this.areaRelatedModbusSlaveId = areaRelatedModbusSlaveId;
    }

    /**
     * Each call returns a new zero-filled 10-byte array, so writes made to it are not kept.
     */
    public byte[] getReserved0() {
        return new byte[10];
    }

    public byte getSensorType() {
        return sensorType;
    }

    public void setSensorType(byte sensorType) {
        this.sensorType = sensorType;
    }

    public byte getSensorUnit() {
        return sensorUnit;
    }

    public void setSensorUnit(byte sensorUnit) {
        this.sensorUnit = sensorUnit;
    }

    public byte getSensorUnitFlag() {
        return sensorUnitFlag;
    }

    public void setSensorUnitFlag(byte sensorUnitFlag) {
        this.sensorUnitFlag = sensorUnitFlag;
    }

    public byte getNumberMode() {
        return numberMode;
    }

    public void setNumberMode(byte numberMode) {
        this.numberMode = numberMode;
    }

    public byte getNumberInt() {
        return numberInt;
    }

    public void setNumberInt(byte numberInt) {
        this.numberInt = numberInt;
    }

    public byte getNumberFloat() {
        return numberFloat;
    }

    public void setNumberFloat(byte numberFloat) {
        this.numberFloat = numberFloat;
    }

    public byte getCorrectionPolar() {
        return correctionPolar;
    }

    public void setCorrectionPolar(byte correctionPolar) {
        this.correctionPolar = correctionPolar;
    }

    public int getCorrection() {
        return correction;
    }

    public void setCorrection(int correction) {
        this.correction = correction;
    }

    public int getThresholdNum(){
        return thresholds.size();
    }

    /**
     * Returns the live list, not a copy, so entries added through it raise getThresholdNum().
     */
    public ArrayList<Threshold> getThresholds() {
        return thresholds;
    }

    public void setThresholds(ArrayList<Threshold> thresholds) {
        this.thresholds = thresholds;
    }

    public byte getStaticTextOption() {
        return staticTextOption;
    }

    public void setStaticTextOption(byte staticTextOption) {
        this.staticTextOption = staticTextOption;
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

    /**
     * One threshold entry: a polar byte, a value, a color and an error color. The no-argument and
     * two-argument constructors both leave color at 2 and errColor at 0, and only the
     * four-argument constructor sets them.
     */
    public static class Threshold{
        protected byte polar;
        protected int value;
        protected int color=2;
        protected int errColor=0;

        public Threshold(){
        }

        public Threshold(byte polar, int value) {
            this.polar = polar;
            this.value = value;
            // These repeat the field initializers, so removing them would not change the result.
            this.color=2;
            this.errColor=0;
        }

        public Threshold(byte polar, int value, int color, int errColor) {
            this.polar = polar;
            this.value = value;
            this.color = color;
            this.errColor = errColor;
        }

        public byte getPolar() {
            return polar;
        }

        public void setPolar(byte polar) {
            this.polar = polar;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getErrColor() {
            return errColor;
        }

        public void setErrColor(int errColor) {
            this.errColor = errColor;
        }
    }
}
