/*
 * Humidity variant of the sensor area: it supplies fixed sensor mode 1, type 0 and unit 0, builds
 * the glyph data the display needs to show readings, and previews a sample reading.
 */
package milato.bx06.area;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.file.FontData;
import milato.bx06.utils.WordBinary;

/**
 * 湿度区域类
 * 
 */
public class HumidityBxArea extends SensorBxArea {

	public HumidityBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}

	@Override
	protected byte getSensorMode() {
		return 1;
	}

	@Override
	protected byte getSensorType() {
		return 0;
	}

	@Override
	protected byte getSensorUnit() {
		return 0;
	}

	@Override
	protected FontData getFontData() {
		String staticText = getStaticText();
		// Glyphs for the digits, the decimal point, the %RH unit and the static text are encoded
		// together; a null static text is replaced by a single space.
		FontData fontData = WordBinary.encode(new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ".",
				"%RH", staticText == null ? " " : staticText }, getFont(), getScreenProfile().isReverseFontData());
		return fontData;
	}

	@Override
	public void preview(Graphics2D g2d) {
		int uw = getFrameSetting().getDisplayFlag() == 0 ? 0 : getFrameSetting().getUnitWidth();
		g2d.setFont(getFont());
		FontMetrics fm = g2d.getFontMetrics();

		g2d.setColor(Color.red);
		g2d.drawString("0 %RH", getX() + uw, getY() + uw + fm.getAscent());

		super.preview(g2d);
	}
}
