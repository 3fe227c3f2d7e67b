package milato.bx05.area.unit;

import java.awt.Graphics2D;

import milato.bx05.Bx5GScreenProfile;

/**
 * Fixed text between the parts of a date or time ("-", ":", "年"...): it has no unit data and is
 * drawn into the area background.
 */
public class StringBxUnit extends BxUnit {

	private final String text;

	public StringBxUnit(int x, int y, Bx5GScreenProfile profile, String text) {
		super(x, y, profile);
		this.text = text;
	}

	@Override
	public byte[] generate() {
		// The array is empty because the text carries no unit data of its own.
		return new byte[0];
	}

	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		return g2d.getFontMetrics().stringWidth(text);
	}

	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		drawText(g2d, text, getUnitX() + areaX, getUnitY() + areaY);
	}

	@Override
	public void draw(Graphics2D g2d) {
		// Draws at the unit's own coordinates, while preview adds the area's origin.
		drawText(g2d, text, getUnitX(), getUnitY());
	}
}
