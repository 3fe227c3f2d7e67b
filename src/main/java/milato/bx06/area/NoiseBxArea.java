/*
 * Noise variant of the sensor area: mode 2 and unit 0 are fixed, while the sensor type is picked
 * from the three model constants and defaults to the first of them.
 */
package milato.bx06.area;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.file.FontData;
import milato.bx06.utils.WordBinary;

/**
 * 噪声区域类
 * 
 */
public class NoiseBxArea extends SensorBxArea {
	public static final byte SENSOR_AWA5636_3 = 0;
	public static final byte SENSOR_HS5633T = 1;
	public static final byte SENSOR_AZ8921 = 2;

	private byte sensorType = SENSOR_AWA5636_3;

	public NoiseBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}

	/**
	 * The value is stored as given, with no check against the three constants.
	 */
	public void setSensorType(byte sensorType) {
		this.sensorType = sensorType;
	}

	@Override
	protected byte getSensorMode() {
		return 2;
	}

	@Override
	protected byte getSensorType() {
		return this.sensorType;
	}

	@Override
	protected byte getSensorUnit() {
		return 0;
	}

	@Override
	protected FontData getFontData() {
		String staticText = getStaticText();
		// Uses the same glyph set as the other sensor areas but with the dB unit; a null static
		// text becomes a single space.
		FontData fontData = WordBinary.encode(new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ".",
				"dB", staticText == null ? " " : staticText }, getFont(), getScreenProfile().isReverseFontData());
		return fontData;
	}

	@Override
	public void preview(Graphics2D g2d) {
		int uw = getFrameSetting().getDisplayFlag() == 0 ? 0 : getFrameSetting().getUnitWidth();
		g2d.setFont(getFont());
		FontMetrics fm = g2d.getFontMetrics();

		g2d.setColor(Color.red);
		// A fixed sample reading is drawn in red at the inner corner, with its baseline one font
		// ascent below the top.
		g2d.drawString("66 dB", getX() + uw, getY() + uw + fm.getAscent());

		super.preview(g2d);
	}

}
