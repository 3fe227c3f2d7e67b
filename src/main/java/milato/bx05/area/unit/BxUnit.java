package milato.bx05.area.unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.AbstractUnit;
import milato.bx05.message.file.FontData;
import milato.bx05.utils.WordBinary;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

/**
 * 单元信息: one part of a clock area, placed at unitX, unitY inside the area.
 */
public abstract class BxUnit {

	private int unitX;
	private int unitY;
	/**
	 * Fixed for the unit's life. All colours are encoded and decoded through it.
	 */
	private final Bx5GScreenProfile profile;
	private Font font;
	private Color unitColor;

	/**
	 * 创建单元对象: 16-point plain in red until the area or the caller sets others.
	 */
	public BxUnit(int x, int y, Bx5GScreenProfile profile) {
		this.unitX = x;
		this.unitY = y;
		this.profile = profile;
		this.font = new Font("宋体", Font.PLAIN, 16);
		this.unitColor = Color.red;
	}

	public Bx5GScreenProfile getScreenProfile() {
		return profile;
	}

	public int getUnitX() {
		return unitX;
	}

	public void setUnitX(int unitX) {
		this.unitX = unitX;
	}

	public int getUnitY() {
		return unitY;
	}

	public void setUnitY(int unitY) {
		this.unitY = unitY;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Color getUnitColor() {
		return unitColor;
	}

	public void setUnitColor(Color unitColor) {
		this.unitColor = unitColor;
	}

	/**
	 * 生成数据: the BXG5FAU unit.* data the controller draws the unit from; empty for a unit that
	 * is drawn into the area background instead, null when serializing fails.
	 */
	public abstract byte[] generate();

	/**
	 * 根据字体信息来计算宽度; 0 for a unit that does not measure itself.
	 */
	public int calculateUnitWidth(Graphics2D g2d) {
		// Such a unit gets only the 1-pixel gap in CompositeBxUnit.arrange.
		return 0;
	}

	/**
	 * 根据x,y坐标显示单元内容: draws what generate() stores, the area at areaX, areaY.
	 */
	public abstract void preview(Graphics2D g2d, int areaX, int areaY);

	/**
	 * Draws into the area background what the controller does not draw from unit data: nothing,
	 * but for fixed text.
	 */
	public void draw(Graphics2D g2d) {
	}

	/**
	 * Draws text in the unit's font and colour, its top at x, y.
	 */
	protected void drawText(Graphics2D g2d, String text, int x, int y) {
		g2d.setFont(font);
		g2d.setColor(unitColor);
		// drawString takes the baseline, so the ascent is added to make y the top of the text.
		g2d.drawString(text, x, y + g2d.getFontMetrics().getAscent());
	}

	/**
	 * The glyph table of the texts the unit can show, in its font.
	 */
	FontData encodeFont(String[] texts) {
		// Uses the font at call time, so the font must be set before generate.
		return WordBinary.encode(texts, font, profile.isReverseFontData());
	}

	/**
	 * Serializes a unit.* message with the screen's colour constants; null when that fails.
	 */
	byte[] serialize(String id, AbstractUnit unit) {
		try {
			// The id must name the unit.* message matching the class of unit.
			return DataExFactory.serialize("BXG5FAU", id, unit, profile.createMessageConst());
		} catch (BlockCodecException ex) {
			// The caller gets null, not an exception. Every generate() passes this null on.
			return null;
		}
	}
}
