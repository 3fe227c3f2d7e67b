/*
 * Same layout as the humidity area, with a noise mode in place of the humidity mode: sensor,
 * correction, threshold, colors, static-text option, an AreaFrame border and FontData. size() sums
 * the border's and font data's lengths with fixed bytes, so a change to either nested object
 * changes the reported size.
 */
package milato.bx05.message.area;

import milato.bx05.message.common.AreaType;
import milato.bx05.message.file.FontData;

/**
 * 噪声区域
 */
public class NoiseArea extends AbstractArea {
	public static final String ID = "area.NoiseArea";

	/**
	 * Left at 0 by default, unlike the humidity area's 1.
	 */
	private byte sensorType;
	private AreaFrame frameSetting = new AreaFrame();
	
	private byte noiseMode;
	private byte correctionPolar;
	private byte correction;
	private byte thresh;
	private int color;
	private int errColor;
	private byte staticTextOption;
	
	private FontData fontData = new FontData(); 
	
	@Override
	public AreaType getAreaType() {
		return AreaType.NOISE;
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
	
	public byte getNoiseMode() {
		return noiseMode;
	}

	public void setNoiseMode(byte noiseMode) {
		this.noiseMode = noiseMode;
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
		// 17 fixed bytes. A flag-0 frame adds 1, giving 18 + fontData.size(). With flag 1 and 64
		// unit bytes, it is 71 + 17 + fontData.size().
		return frameSetting.size()+9+8 + fontData.size();
	}
}
