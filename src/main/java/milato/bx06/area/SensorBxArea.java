/*
 * Base class for sensor areas that turns reading settings into a serialized SensorArea message.
 * Subclasses supply the sensor mode, type, unit and glyph data through the four abstract methods.
 * generate combines these with the display, correction and threshold settings kept here. The glyph
 * bytes go into the shared data file, and the message records where they start and how long they
 * are.
 */
package milato.bx06.area;

import java.awt.Color;
import java.util.ArrayList;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.SensorArea;
import milato.bx06.message.file.FontData;

import uia.message.DataExFactory;

/**
 * 传感器区域类
 * 
 */
public abstract class SensorBxArea extends BxArea {
	/**
	 * Used for numberInt and numberFloat to mean no fixed digit count.
	 */
	public static final byte NUMBER_NOLIMIT = -1;

	public static enum PolarType {
		/**
		 * 正数
		 */
		P,
		/**
		 * 负数
		 */
		N;
	}

	public static enum AlarmType {
		/**
		 * 上限
		 */
		UCL,
		/**
		 * 下限
		 */
		LCL
	}

	private boolean backgroundFlag;
	/**
	 * The values 101 and 102 are outside the 0..100 range that setTransparency allows; besides the
	 * constructors, only overlayWithBackground (101) and maskByBackground (102) set them.
	 */
	private int transparency = 101;
	
	private boolean sensorUnitFlag;// true:显示单位，false：不显示
	private boolean fractionalPart;// 显示小数 true：显示，false：不显示
	private byte numberInt;// 整数位数
	private byte numberFloat;// 小数点后几位
	private PolarType correctionPolar;
	private int correction;
	private String staticText;
	private ArrayList<SensorArea.Threshold> thresholds;

	public SensorBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
		correctionPolar = PolarType.P;
		sensorUnitFlag = true;
		numberInt = NUMBER_NOLIMIT;
		numberFloat = NUMBER_NOLIMIT;
		thresholds = new ArrayList<SensorArea.Threshold>();

		transparency = 101;
	}

	public SensorBxArea(SensorArea area, Bx6GScreenProfile screenProfile) {
		super(area.getX(), area.getY(), area.getWidth(), area.getHeight(), screenProfile);
		setAreaFrame(area.getFrameSetting());
		// A stored polar of 0 maps to positive and any other value maps to negative, which matches
		// the 0/1 mapping in generate. sensorUnitFlag is not set here and stays false, and
		// thresholds start empty.
		correctionPolar = (area.getCorrectionPolar() == 0) ? PolarType.P : PolarType.N;
		correction = area.getCorrection();
		numberInt = NUMBER_NOLIMIT;
		numberFloat = NUMBER_NOLIMIT;
		thresholds = new ArrayList<SensorArea.Threshold>();
		transparency = 101;
	}

	public boolean isBackgroundFlag() {
		return backgroundFlag;
	}

	public void setBackgroundFlag(boolean backgroundFlag) {
		this.backgroundFlag = backgroundFlag;
	}

	public int getTransparency() {
		return transparency;
	}

	public void setTransparency(int transparency) {
		this.transparency = Math.min(100, Math.max(0, transparency));
	}


	/**
	 * 叠加背景
	 */
	public void overlayWithBackground() {
		setBackgroundFlag(true);
		transparency = 101;
	}
	
	/**
	 * 遮蔽背景
	 */
	public void maskByBackground() {
		setBackgroundFlag(true);
		transparency = 102;
	}

	public boolean isSensorUnitFlag() {
		return sensorUnitFlag;
	}

	public void setSensorUnitFlag(boolean sensorUnitFlag) {
		this.sensorUnitFlag = sensorUnitFlag;
	}

	public boolean isFractionalPart() {
		return fractionalPart;
	}

	public void setFractionalPart(boolean fractionalPart) {
		this.fractionalPart = fractionalPart;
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

	public PolarType getCorrectionPolar() {
		return correctionPolar;
	}

	public void setCorrectionPolar(PolarType correctionPolar) {
		this.correctionPolar = correctionPolar;
	}

	public int getCorrection() {
		return correction;
	}

	public void setCorrection(int correction) {
		this.correction = correction;
	}

	public String getStaticText() {
		return staticText;
	}

	public void setStaticText(String staticText) {
		this.staticText = staticText;
	}

	public void addThreshold(AlarmType alarmType, int value, Color normal, Color alarm) {
		SensorArea.Threshold th = new SensorArea.Threshold();
		// An upper limit is stored as polar 1 and a lower limit as 0; both colours are converted
		// through the screen profile's encodeColor.
		th.setPolar(alarmType == AlarmType.UCL ? (byte) 0x01 : 0x00);
		th.setValue(value);
		th.setColor(getScreenProfile().encodeColor(normal));
		th.setErrColor(getScreenProfile().encodeColor(alarm));
		thresholds.add(th);
	}

	public void clearThresholds() {
		thresholds.clear();
	}


	@Override
	public byte[] generate(ProgramDataBxFile dataFile) throws Bx6GException {
		
		int size = thresholds.size();
		// With no thresholds, an upper limit of 0 with a green normal colour and a red alarm
		// colour is added. It stays in the list, so later calls to generate find it and add no
		// more.
		if (size == 0) {
			addThreshold(AlarmType.UCL, 0, Color.green, Color.red);
		}

		try {
			SensorArea area = new SensorArea();
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			area.setFrameSetting(getFrameSetting());
			area.setTransparency(transparency);
			area.setBackgroundFlag(backgroundFlag ? (byte) 0x01 : (byte) 0x00);

			area.setSensorMode(getSensorMode());
			area.setSensorType(getSensorType());
			area.setSensorUnit(getSensorUnit());
			area.setSensorUnitFlag(sensorUnitFlag ? (byte) 0x01 : (byte) 0x00);
			area.setNumberMode(fractionalPart ? (byte) 0x01 : (byte) 0x00);
			area.setNumberInt(getNumberInt());
			area.setNumberFloat(getNumberFloat());
			area.setCorrectionPolar(correctionPolar == PolarType.P ? (byte) 0x00 : (byte) 0x01);
			area.setCorrection(correction);
			area.setThresholds(thresholds);
			// Option 1 means static text is present; an empty string still counts as present, and
			// only null gives 0.
			area.setStaticTextOption(staticText != null ? (byte) 0x01 : 0x00);

			byte[] fontData = getFontData().getFull();
			// The current offset is taken before the glyph bytes are added, so it marks their
			// start.
			area.setDataOffset(dataFile.getCurrentOffset());
			area.setDataLen(fontData.length);

			dataFile.add(fontData);
			// Any failure in the abstract hooks, the font encoding or the serialization is wrapped
			// in a Bx6GException.
			return DataExFactory.serialize("BXG6FAU", "area.SensorArea",area, getScreenProfile().createMessageContext());
		} catch (Exception ex) {
			throw new Bx6GException("SensorBxArea serialize failed", ex);
		}
	}

	@Override
	public String toString() {
		return String.format("传感器 (%s, %s, %s, %s) %s", getX(), getY(), getWidth(), getHeight(),
				staticText == null ? "" : staticText);
	}

	protected abstract byte getSensorMode();

	protected abstract byte getSensorType();

	protected abstract byte getSensorUnit();

	protected abstract FontData getFontData();
}
