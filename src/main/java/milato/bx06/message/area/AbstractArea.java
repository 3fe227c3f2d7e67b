package milato.bx06.message.area;

import milato.bx06.message.common.AreaType;

/**
 * Base of the area records of a program: the area's type and its place on the screen.
 */
public abstract class AbstractArea {
	/**
	 * Place and size all start at 0 until set.
	 */
	protected int x;
	protected int y;
	protected int width;
	protected int height;

	/**
	 * Each subclass reports its own type; no field stores it.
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
