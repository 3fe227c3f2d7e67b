/*
 * Configures a temperature sensor area. It reports sensor mode 0, the chosen sensor type (DS18B20
 * unless set) and a unit code of 1 for Fahrenheit or 0 for Celsius. It also supplies the glyphs
 * the readout needs as encoded font data and draws a sample reading for preview.
 */
package milato.bx06.area;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.file.FontData;
import milato.bx06.utils.WordBinary;

public class TemperatureBxArea extends SensorBxArea {
	public static byte SENSOR_DS18B20 = 0;
	public static byte SENSOR_SHT1_SERIES = 1;
	
	private byte sensorType;
	private DisplayUnitType displayUnitType;

	public TemperatureBxArea(int x, int y, int width, int height,
			Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
		this.sensorType = TemperatureBxArea.SENSOR_DS18B20;
		this.displayUnitType = DisplayUnitType.C;
	}
	
	public void setSensorType(byte v) {
		this.sensorType = v;
	}
	
	public DisplayUnitType getDisplayUnitType() {
		return this.displayUnitType;
	}
	
	public void setDisplayUnitType(DisplayUnitType v) {
		this.displayUnitType = v;
	}
	
	@Override
	protected byte getSensorMode() {
		return 0;
	}

	@Override
	protected byte getSensorType() {
		return this.sensorType;
	}

	@Override
	protected byte getSensorUnit() {
		// Any unit other than F, including null, yields 0.
		return this.displayUnitType == DisplayUnitType.F ? (byte)0x01 : (byte)0x00;
	}

	@Override
	protected FontData getFontData() {
		// The glyph list has 15 entries: ten digits, '.', '+', '-', the unit letter and, last, the
		// static text, which falls back to a single space when unset.
		String s = this.getStaticText();
		if(s == null) {
			s = " ";
		}
		String unit = this.displayUnitType == DisplayUnitType.C ? "C" : "F";
		return WordBinary.encode(
				new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "+", "-", unit, s},
				this.getFont(), this.getScreenProfile().isReverseFontData());
	}
	
	@Override
	public void preview(Graphics2D g2d) {
		// The sample is inset by the frame's unit width only when the frame display flag is
		// nonzero. Adding fm.getAscent() lowers the baseline so the text's top sits at that inset.
		int uw = getFrameSetting().getDisplayFlag() == 0 ? 0 : getFrameSetting().getUnitWidth();
		
		g2d.setFont(this.getFont());
		FontMetrics fm = g2d.getFontMetrics();
		
		g2d.setColor(Color.red);		
		g2d.drawString(this.displayUnitType == DisplayUnitType.C ? "32 C" : "80 F", 
				getX() + uw, 
				getY() + uw + fm.getAscent());

		super.preview(g2d);
	}
	
	public enum DisplayUnitType {
		C,
		F;
	}
}
