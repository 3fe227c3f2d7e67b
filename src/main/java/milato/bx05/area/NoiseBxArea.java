/*
 * Models an area that shows a noise sensor reading and converts it to and from the NoiseArea
 * message. The coordinate constructor sets defaults. The other constructor decodes sensor type,
 * noise mode, correction polarity and colors from a NoiseArea. generate() maps the DisplayType
 * back to its mode code, adds font bitmaps for the digits, the decimal point, the "dB" unit and
 * optional static text, and serializes the area through the BXG5FAU definition with the profile's
 * message constants.
 */
package milato.bx05.area;

import java.awt.Color;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.NoiseArea;
import milato.bx05.utils.WordBinary;

import uia.message.DataExFactory;

/**
 * 噪音區域.
 * 顯示一個由裝於LED顯示的噪音感測器所取得的噪聲值.
 */
public final class NoiseBxArea extends  BxArea {
	/**
	 * Sensor type codes written to the message; the default is SENSOR_JX_HS, but setSensorType
	 * accepts any byte.
	 */
	public static final byte SENSOR_JX_HS = 0x00;
	public static final byte SENSOR_HZ_IH = 0x01;
	
	/**
	 * 噪音區域顯示類型.
	 */
	public static enum DisplayType{
		/**
		 * Declaration order matches mode codes 0x00 to 0x03, but the constructor and generate()
		 * map them by explicit switch, not by ordinal, so reordering the constants does not change
		 * the codes.
		 */
		FLOAT_UNIT, //浮點數含單位
		INT_UNIT, //整數含單位
		FLOAT_ONLY,  //浮點數不含單位
		INT_ONLY;  //整數不含單位
	}
	
	
	/**
	 * Written to the message unchanged.
	 */
	private byte sensorType;
	private DisplayType displayType;
	
	//Environmental data configuration
	private PolarType correctionPolar; //噪音矯正極性
	private byte correction;  //噪音矯正值
	private byte thresh;
	private Color color;
	private Color oocColor;
	
	private String staticText;
	
	/**
	 * 噪音區域的建構子.
	 * 
	 * @param x				噪音區域的左上方X坐標位置
	 * @param y				噪音區域的左上方Y坐標位置
	 * @param width			噪音區域的寬度
	 * @param height		噪音區域的高度
	 * @param screenProfile	螢幕特性描述
	 * 
	 * @see Bx5GScreenProfile
	 */
	public NoiseBxArea(int x, int y, int width, int height, Bx5GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
		this.sensorType = SENSOR_JX_HS;
		this.displayType = DisplayType.FLOAT_UNIT;
		this.correctionPolar =PolarType.P;
		this.color = Color.white;
		this.oocColor = Color.red;
	}
	
	/**
	 * 噪音區域的建構子.
	 * 
	 * @param area	噪音區域描述資料
	 * @param screenProfile	螢幕特性描述
	 * 
	 * @see Bx5GScreenProfile
	 */
	public NoiseBxArea(NoiseArea area, Bx5GScreenProfile screenProfile) {
		super(area.getX(), area.getY(), area.getWidth(), area.getHeight(), screenProfile);
		
		//設置框體資訊
		setAreaFrame(area.getFrameSetting());	
		this.sensorType = area.getSensorType();
		
		// Maps the mode code to a DisplayType; any code outside 0x00 to 0x03 falls back to
		// INT_ONLY, so decoding such an area and generating it again writes 0x03.
		switch (area.getNoiseMode()) {
		case 0x00:
			this.displayType = DisplayType.FLOAT_UNIT;
			break;
		case 0x01:
			this.displayType = DisplayType.INT_UNIT;
			break;
		case 0x02:
			this.displayType = DisplayType.FLOAT_ONLY;
			break;
		case 0x03:
			this.displayType = DisplayType.INT_ONLY;
			break;
		default:
			this.displayType = DisplayType.INT_ONLY;
			break;
		}
		
		// 0x00 maps to P and any other code to N.
		this.correctionPolar = (area.getCorrectionPolar()==0x00?PolarType.P:PolarType.N);
		this.correction = area.getCorrection();
		this.thresh = area.getThresh();
		// Colors go through the screen profile so they match how generate() encodes them.
		this.color = getScreenProfile().decodeColor(area.getColor());
		this.oocColor = getScreenProfile().decodeColor(area.getErrColor());
	}
	
	public byte getSensorType() {
		return sensorType;
	}

	public void setSensorType(byte sensorType) {
		this.sensorType = sensorType;
	}

	public DisplayType getDisplayType() {
		return displayType;
	}

	public void setDisplayType(DisplayType displayType) {
		this.displayType = displayType;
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
		return String.format("噪音 (%s, %s, %s, %s) %s", 
				getX(), getY(), getWidth(), getHeight(),this.staticText==null?"":this.staticText);
	}
	
	/**
	 * 根據噪音區域資訊產生噪音區域 Message / Area Command Data .
	 * @return	噪音區域資料
	 * @throws Bx5GException 序列化失敗
	 * 
	 * @see NoiseArea
	 */
	@Override
	public byte[] generate() throws Bx5GException {
		try {
			NoiseArea area = new NoiseArea();
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			//設置框體資訊
			area.setFrameSetting(getFrameSetting());
			
			area.setSensorType(sensorType);
			
			// If displayType has been set to null, this switch throws NullPointerException, which
			// the catch below turns into a Bx5GException.
			switch (displayType) {
			case FLOAT_UNIT:
				area.setNoiseMode((byte)0x00);
				break;
			case INT_UNIT:
				area.setNoiseMode((byte)0x01);
				break;
			case FLOAT_ONLY:
				area.setNoiseMode((byte)0x02);
				break;
			case INT_ONLY:
				area.setNoiseMode((byte)0x03);
				break;
			}
			
			// Reverse of the constructor mapping: P becomes 0x00 and N becomes 0x01.
			area.setCorrectionPolar(correctionPolar==PolarType.P?(byte)0x00:(byte)0x01);
			area.setCorrection(correction);
			area.setThresh(thresh);
			area.setColor(getScreenProfile().encodeColor(color));
			area.setErrColor(getScreenProfile().encodeColor(oocColor));
			// Option 1 is sent only when static text has been set.
			area.setStaticTextOption(this.staticText ==null?(byte)0:(byte)1);
			// Thirteen glyph entries: digits, decimal point, "dB" and the static text or a single
			// space, so the count stays fixed.
			String[] words = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",".","dB",this.staticText==null?" ":this.staticText};
			area.setFontData(WordBinary.encode(words, getFont(), getScreenProfile().isReverseFontData()));
			return DataExFactory.serialize("BXG5FAU", "area.NoiseArea",area,getScreenProfile().createMessageConst());
		} catch (Exception ex) {
			// Any exception during encoding or serialization becomes a Bx5GException that carries
			// the cause.
			throw new Bx5GException("NoiseArea serialize failed",ex);
		}
	}
}
