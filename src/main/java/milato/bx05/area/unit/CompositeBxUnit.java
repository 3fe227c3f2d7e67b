/*
 * Groups time units so they share one font and colour, move as one and can be laid out as a single
 * row. The constructor and both setters push the font and colour into every unit. offsetX and
 * offsetY shift every unit by the same amount, so their spacing stays. arrange measures each unit
 * in a scratch graphics context, places the units side by side and returns a grown bounding
 * rectangle. preview and draw pass each call to every unit in array order.
 */
package milato.bx05.area.unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * 复合单元: the units of a date, week or time style, laid out in one row.
 */
public class CompositeBxUnit {

	/**
	 * With no units passed, varargs give an empty array, which every loop and getX/getY accept;
	 * addHead replaces the array rather than growing it.
	 */
	private BxUnit[] units;
	private Font font;
	private Color foreground;
	private final String name;

	/**
	 * The units are kept as given; the composite's font (16-point plain) and colour (red) are
	 * pushed into each of them.
	 */
	public CompositeBxUnit(String name, BxUnit... units) {
		this.name = name;
		this.units = units;
		setFont(new Font("宋体", Font.PLAIN, 16));
		setForeground(Color.red);
	}

	/**
	 * 将单元插入到序列头部.
	 */
	public void addHead(BxUnit unit) {
		// The new unit keeps its own font and colour until setFont or setForeground runs again,
		// because nothing here pushes them into it.
		BxUnit[] head = new BxUnit[units.length + 1];
		head[0] = unit;
		System.arraycopy(units, 0, head, 1, units.length);
		this.units = head;
	}

	public void offsetX(int offset) {
		for (BxUnit unit : units) {
			unit.setUnitX(unit.getUnitX() + offset);
		}
	}

	public void offsetY(int offset) {
		for (BxUnit unit : units) {
			unit.setUnitY(unit.getUnitY() + offset);
		}
	}

	/**
	 * The first unit's position stands for the composite's; 0 when it has none.
	 */
	public int getX() {
		return units.length == 0 ? 0 : units[0].getUnitX();
	}

	public int getY() {
		return units.length == 0 ? 0 : units[0].getUnitY();
	}

	/**
	 * Returns the live array, so writes into it change the composite.
	 */
	public BxUnit[] getUnits() {
		return units;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
		for (BxUnit unit : units) {
			unit.setFont(font);
		}
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
		for (BxUnit unit : units) {
			unit.setUnitColor(foreground);
		}
	}

	/**
	 * 将复合单元排列为一行: places the units from x, y left to right with a 1-pixel gap, each as
	 * wide as it measures in the composite's font, and returns the container grown to hold them
	 * (one font height high). With center, the units are then centred in that rectangle.
	 */
	public Rectangle arrange(Rectangle container, int x, int y, boolean center) {
		// The 1x1 image only supplies a graphics context for measuring text in the composite's
		// font; nothing is drawn into it.
		Graphics2D g2d = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		g2d.setFont(font);
		int width = 0;
		for (BxUnit unit : units) {
			unit.setUnitX(x + width);
			unit.setUnitY(y);
			width += unit.calculateUnitWidth(g2d) + 1;
		}
		// Each unit added its width plus a 1-pixel gap, so the last gap is taken off here; with no
		// units, the -1 is clamped to 0. Example: widths 20 and 30 give 21 + 31 - 1 = 51.
		width = Math.max(0, width - 1);
		int x1 = Math.min(x, container.x);
		int y1 = Math.min(y, container.y);
		int x2 = Math.max(x + width, container.x + container.width);
		int y2 = Math.max(y + g2d.getFontMetrics().getHeight(), container.y + container.height);
		if (center) {
			// The offset moves the row so it sits in the middle of the grown rectangle; the
			// returned rectangle is unchanged and y is not centred. Example: container 0,0,128,32,
			// x = 10 and width 51 give x2 = 128 and offset 0 - 10 + (128 - 51) / 2 = 28, so the
			// row runs from 38 to 89.
			offsetX(x1 - x + (x2 - x1 - width) / 2);
		}
		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}

	/**
	 * Previews each unit, the area at areaX, areaY.
	 */
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		for (BxUnit unit : units) {
			unit.preview(g2d, areaX, areaY);
		}
	}

	/**
	 * Draws into the area background what the units do not send as unit data.
	 */
	public void draw(Graphics2D g2d) {
		for (BxUnit unit : units) {
			unit.draw(g2d);
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
