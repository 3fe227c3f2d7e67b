package milato.bx05.message.area;

import milato.bx05.message.common.AreaType;

/**
 * An area of a program or logo: its type, then its place and size on the screen. Every area's data
 * starts with these nine bytes (type 1, x, y, width and height 2 each).
 */
public abstract class AbstractArea {
	/**
	 * Each of the four goes out in two bytes, so the values must fit in two bytes.
	 */
	private int x;
	private int y;
	private int width;
	private int height;

	/**
	 * The type is the first of the nine bytes, and AreaInfo.getType reads it back from data[0].
	 */
	public abstract AreaType getAreaType();

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
