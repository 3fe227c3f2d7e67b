/*
 * Holds a humidity display area: sensor and mode bytes, a correction with its polarity, a
 * threshold, normal and error colors, a static-text option, an AreaFrame border and FontData for
 * the text. Its size() adds the border's and the font data's own lengths to fixed bytes. Editing
 * either nested object therefore changes the area's size.
 */
package milato.bx05.message.area;

import milato.bx05.message.common.AreaType;
import milato.bx05.message.file.FontData;

/**
 * 湿度区域
 */
public class HumidityArea extends AbstractArea {
	public static final String ID = "area.HumidityArea";

	/**
	 * Defaults to 1, whereas the noise and temperature areas leave their sensor type at 0.
	 */
	private byte sensorType = 1;
	/**
	 * A fresh AreaFrame has flag 0, so it counts as 1 byte until its flag is set.
	 */
	private AreaFrame frameSetting = new AreaFrame();
	
	private byte humidityMode;
	private byte correctionPolar;
	private byte correction;
	private byte thresh;
	private int color;
	private int errColor;
	private byte staticTextOption;
	
	private FontData fontData = new FontData(); 
	

	@Override
	public AreaType getAreaType() {
		return AreaType.HUMIDITY;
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

	public byte getHumidityMode() {
		return humidityMode;
	}

	public void setHumidityMode(byte humidityMode) {
		this.humidityMode = humidityMode;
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

	public int size(){
		// 9 + 8 fixed bytes around the frame and font data. With a default frame this is 18 +
		// fontData.size().
		return frameSetting.size()+9+8+ fontData.size();
	}
}
