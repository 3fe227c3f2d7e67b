/*
 * Models an area that shows a humidity sensor reading and turns it into a serialized HumidityArea
 * message. One constructor sets defaults: integer display, positive correction, white text and a
 * red error color. The other copies settings from a decoded HumidityArea, mapping its byte codes
 * to a boolean, a PolarType and Colors through the screen profile. generate() does the reverse
 * mapping, adds font bitmaps for every glyph the area may display and serializes the result.
 */
package milato.bx05.area;

import java.awt.Color;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.HumidityArea;
import milato.bx05.utils.WordBinary;

import uia.message.DataExFactory;

/**
 * 濕度區域.
 * 顯示一個由裝於LED顯示的濕度感測器 ( percentage relative humidity, %RH)所取得的濕度值.
 */
public final class HumidityBxArea extends BxArea {

	// Environmental data configuration
	private boolean fractionalPart; // false = int, true = float
	private PolarType correctionPolar; // 濕度矯正極性
	private byte correction; // 濕度矯正值
	private byte thresh;
	private Color color;
	private Color oocColor;

	private String staticText;

	/**
	 * 濕度區域的建構子.
	 * 
	 * @param x    濕度區域的左上方X坐標位置
	 * @param y    濕度區域的左上方Y坐標位置
	 * @param width   濕度區域的寬度
	 * @param height  濕度區域的高度
	 * @param screenProfile 螢幕特性描述	
	 * 
	 * @see Bx5GScreenProfile
	 */
	public HumidityBxArea(int x, int y, int width, int height, Bx5GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
		this.fractionalPart = false;
		this.correctionPolar = PolarType.P;
		this.color = Color.white;
		this.oocColor = Color.red;
	}

	

	/**
	 * 濕度區域的建構子.
	 * 
	 * @param area	濕度區域描述資料
	 * @param screenProfile	螢幕特性描述
	 * 
	 * @see Bx5GScreenProfile
	 */
	public HumidityBxArea(HumidityArea area, Bx5GScreenProfile screenProfile) {
		super(area.getX(), area.getY(), area.getWidth(), area.getHeight(), screenProfile);
		//設置框體資訊
		setAreaFrame(area.getFrameSetting());	
		// Only mode 0x01 means fractional display; any other value is read as integer.
		this.fractionalPart = (area.getHumidityMode()==0x01);
		// 0x00 maps to P and every other value to N, so unknown codes read as negative.
		this.correctionPolar = (area.getCorrectionPolar()==0x00?PolarType.P:PolarType.N);
		this.correction = area.getCorrection();
		this.thresh = area.getThresh();
		this.color = getScreenProfile().decodeColor(area.getColor());
		// staticText is not among the decoded fields, so it stays null here and a later generate()
		// sends static text option 0 until setStaticText is called.
		this.oocColor = getScreenProfile().decodeColor(area.getErrColor());
	}

	public boolean isFractionalPart() {
		return fractionalPart;
	}

	public void setFractionalPart(boolean fractionalPart) {
		this.fractionalPart = fractionalPart;
	}

	public PolarType getCorrectionPolar() {
		return correctionPolar;
	}

	public void setCorrectionPolar(PolarType correctionPolar) {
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

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getOocColor() {
		return oocColor;
	}

	public void setOocColor(Color oocColor) {
		this.oocColor = oocColor;
	}

	public String getStaticText() {
		return staticText;
	}

	public void setStaticText(String staticText) {
		this.staticText = staticText;
	}

	@Override
	public String toString() {
		return String.format("湿度 (%s, %s, %s, %s) %s", 
				getX(), getY(), getWidth(), getHeight(),this.staticText==null?"":this.staticText);
	}

	/**
	 * 根據濕度區域資訊產生濕度區域 Message / Area Command Data .
	 * @return	濕度區域資料
	 * @throws Bx5GException 序列化失敗
	 * 
	 * @see HumidityArea
	 */
	@Override
	public byte[] generate() throws Bx5GException {
		try {
			HumidityArea area = new HumidityArea();
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			//設置框體資訊
			area.setFrameSetting(getFrameSetting());
			
			// The sensor type byte is fixed at 0x01 for this area.
			area.setSensorType((byte)0x01);
			area.setHumidityMode(fractionalPart?(byte)1:0);
			area.setCorrectionPolar(correctionPolar==PolarType.P?(byte)0x00:(byte)0x01);
			area.setCorrection(correction);
			area.setThresh(thresh);
			area.setColor(getScreenProfile().encodeColor(color));
			area.setErrColor(getScreenProfile().encodeColor(oocColor));
			// Option 1 is sent only when static text has been set.
			area.setStaticTextOption(this.staticText ==null?(byte)0:(byte)1);
			// The glyph list always has 13 entries: digits 0-9, the decimal point, the unit "%RH"
			// and the static text, or a single space when there is none, so the count stays at 13.
			String[] words = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",".","%RH",this.staticText==null?" ":this.staticText};
			// WordBinary renders these strings with the area's font and reverses the font data
			// when the profile asks for it.
			area.setFontData(WordBinary.encode(words, getFont(), getScreenProfile().isReverseFontData()));
			return DataExFactory.serialize("BXG5FAU", "area.HumidityArea",area,getScreenProfile().createMessageConst());
		} catch (Exception ex) {
			// Any exception during encoding or serialization becomes a Bx5GException that carries
			// the cause.
			throw new Bx5GException("HumidityArea serialize failed",ex);
		}
	}
}
