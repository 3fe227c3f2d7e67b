/*
 * Base for time-clock areas: it copies the area's position, size, frame settings and time offset
 * into a TimeClockArea message, lets the subclass's apply add its background picture and display
 * unit, then serializes the result. createBackgroundPic gives subclasses a canvas sized to the
 * area inside its border.
 */
package milato.bx05.area;

import java.awt.image.BufferedImage;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.TimeClockArea;

import uia.message.DataExFactory;

/**
 * 封装时间日期单元类。
 * 
 *
 */
public abstract class AbstractTimeClockBxArea extends BxArea {

	/**
	 * Time adjustment copied unchanged into each generated message; zero unless set.
	 */
	private int timeDifferent;

	/**
	 * 构造方法。
	 * 
	 * @param x              区域X
	 * @param y              区域Y
	 * @param width          区域宽度
	 * @param height         区域高度
	 * @param screenProfile  屏幕描述
	 */
	public AbstractTimeClockBxArea(int x, int y, int width, int height,
			Bx5GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}
	
	/**
	 * 获得时间调整。
	 * 
	 * @return
	 */
	public int getTimeDifferent() {
		return timeDifferent;
	}

	/**
	 * 设置时间调整。
	 * 
	 * @param timeDifferent
	 */
	public void setTimeDifferent(int timeDifferent) {
		this.timeDifferent = timeDifferent;
	}
	
	@Override
	public byte[] generate() throws Bx5GException {

		try {
			TimeClockArea area = new TimeClockArea();
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			area.setFrameSetting(getFrameSetting());
			area.setTimeDifferent(timeDifferent);			 
			
			apply(area);
			// Serializes with the given message definition ids and the screen profile's message
			// constants; any failure, including one thrown by apply, is rethrown as Bx5GException.
			return DataExFactory.serialize("BXG5FAU", "area.TimeClockArea", area, getScreenProfile().createMessageConst());
			

		} catch (Exception ex) {
			throw new Bx5GException("TimeClockArea serialize failed", ex);
		}
	}
	
	/**
	 * Builds the same message as generate but returns it unserialized, for callers in this
	 * package.
	 */
	TimeClockArea generateArea() {
		TimeClockArea area = new TimeClockArea();
		area.setX(getX());
		area.setY(getY());
		area.setWidth(getWidth());
		area.setHeight(getHeight());
		area.setFrameSetting(getFrameSetting());
		area.setTimeDifferent(timeDifferent);			 

		apply(area);
		
		return area;
	}

	protected abstract void apply(TimeClockArea area);
	
	protected BufferedImage createBackgroundPic() {
		
		int uw = 0;
		if(getFrameSetting().getFlag()==0) {
			uw = 0;
		} else {
			uw = getFrameSetting().getUnitWidth();
		}
		
		// Removes the border on both sides: a 64x32 area with a 4-pixel frame unit gives a 56x24
		// canvas; a non-positive result makes the BufferedImage constructor throw.
		int width = getWidth() - uw*2;
		int height = getHeight() -uw*2;

		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}
	
}
