/*
 * Holds a temperature display area: sensor type, unit and mode, a correction and a threshold each
 * with a polarity byte, normal and error colors, a static-text option, an AreaFrame border and
 * FontData. size() sums fixed bytes with the border's and the font data's own lengths.
 */
package milato.bx05.message.area;

import milato.bx05.message.common.AreaType;
import milato.bx05.message.file.FontData;

/**
 * 温度区域
 */
public class TemperatureArea extends AbstractArea {
	public static final String ID = "area.TemperatureArea";

	private byte sensorType;
	/**
	 * A fresh AreaFrame has flag 0 and adds 1 byte to size(). Setting its flag to nonzero adds 7
	 * plus its unit data instead.
	 */
	private AreaFrame frameSetting = new AreaFrame();

	private byte temperatureUnit;
	private byte temperatureMode;
	private byte correctionPolar;
	private byte correction;
	private byte threshPolar;
	private byte thresh;
	private int color;
	private int errColor;
	private byte staticTextOption;

	private FontData fontData = new FontData();

	@Override
	public AreaType getAreaType() {
		return AreaType.TEMPERATURE;
	}

	public AreaFrame getFrameSetting() {
		return frameSetting;
	}

	public void setFrameSetting(AreaFrame frameSetting) {
		this.frameSetting = frameSetting;
	}

	public byte getSensorType() {
		return sensorType;
	}

	public void setSensorType(byte sensorType) {
		this.sensorType = sensorType;
	}

	public byte getTemperatureUnit() {
		return temperatureUnit;
	}

	public void setTemperatureUnit(byte temperatureUnit) {
		this.temperatureUnit = temperatureUnit;
	}

	public byte getTemperatureMode() {
		return temperatureMode;
	}

	public void setTemperatureMode(byte temperatureMode) {
		this.temperatureMode = temperatureMode;
	}

	public byte getCorrectionPolar() {
		return correctionPolar;
	}

	public void setCorrectionPolar(byte correctionPolar) {
		this.correctionPolar = correctionPolar;
	}

	public byte getCorrection() {
		return correction;
	}

	public void setCorrection(byte correction) {
		this.correction = correction;
	}

	public byte getThreshPolar() {
		return threshPolar;
	}

	public void setThreshPolar(byte threshPolar) {
		this.threshPolar = threshPolar;
	}

	public byte getThresh() {
		return thresh;
	}

	public void setThresh(byte thresh) {
		this.thresh = thresh;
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

	public byte getStaticTextOption() {
		return staticTextOption;
	}

	public void setStaticTextOption(byte staticTextOption) {
		this.staticTextOption = staticTextOption;
	}

	public FontData getFontData() {
		return fontData;
	}

	public void setFontData(FontData fontData) {
		this.fontData = fontData;
	}

	public int size() {
		// 19 fixed bytes, two more than the humidity and noise areas. A flag-0 frame gives 20 +
		// fontData.size(), and flag 1 with 64 unit bytes gives 90 + fontData.size().
		return frameSetting.size() + 9 + 10 + fontData.size();
	}
}
