/*
 * Countdown area toward a target date: apply encodes an all-black canvas sized inside the border
 * as the background picture, then appends a counter unit carrying this area's font, mode, format,
 * colour and target time. Defaults are white, mode D and the format flags (true, true, true,
 * false).
 */
package milato.bx05.area;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Date;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.unit.CounterBxUnit;
import milato.bx05.area.unit.CounterBxUnit.CounterBxUnitFormat;
import milato.bx05.area.unit.CounterBxUnit.CounterBxUnitMode;
import milato.bx05.message.area.TimeClockArea;
import milato.bx05.utils.ImageBinary;

/**
 * 封装倒计时时间日期单元类。
 * 
 * 
 */
public class CounterBxArea extends AbstractTimeClockBxArea {

	private Color unitColor;

	private CounterBxUnitMode mode;

	private Date destTime;

	private CounterBxUnitFormat format;
	/**
	 * 构造方法。
	 * 
	 * @param x             区域X
	 * @param y             区域Y
	 * @param width         区域宽度
	 * @param height        区域高度
	 * @param destTime      目标时间
	 * @param screenProfile 屏幕描述
	 */
	public CounterBxArea(int x, int y, int width, int height,
			Date destTime,
			Bx5GScreenProfile screenProfile) {
		
		super(x, y, width, height, screenProfile);
		this.unitColor = Color.white;
		this.mode = CounterBxUnitMode.D;
		// Stored as given; null is not rejected here.
		this.destTime = destTime;
		this.format = new CounterBxUnitFormat(true, true, true, false);
	}

	public Color getUnitColor() {
		return unitColor;
	}

	public void setUnitColor(Color unitColor) {
		this.unitColor = unitColor;
	}

	/**
	 * 获得时钟显示模式。
	 * 
	 * @return
	 */
	public CounterBxUnitMode getMode() {
		return mode;
	}

	/**
	 * 设置时钟显示模式。
	 * 
	 * @param mode
	 */
	public void setMode(CounterBxUnitMode mode) {
		this.mode = mode;
	}

	public Date getDestTime() {
		return destTime;
	}

	public void setDestTime(Date destTime) {
		this.destTime = destTime;
	}

	public CounterBxUnitFormat getFormat() {
		return format;
	}

	public void setFormat(CounterBxUnitFormat format) {
		this.format = format;
	}

	@Override
	protected void apply(TimeClockArea area) {
		BufferedImage contentImage = createBackgroundPic();
		
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(Color.black);
		// The canvas is filled black so the encoded background carries no drawing of its own.
		g2d.fillRect(0, 0, contentImage.getWidth(), contentImage.getHeight());
		
		int uw = 0;
		if (area.getFrameSetting().getFlag() == 0) {
			uw = 0;
		} else {
			uw = area.getFrameSetting().getUnitWidth();
		}
		
		area.setBackgroundPic(ImageBinary.encode(contentImage,
				area.getX() + uw, getScreenProfile().getColorType(), getScreenProfile().getMatrixType()));
		
		CounterBxUnit cu = new CounterBxUnit(0,0, getScreenProfile());
		// The font defaults to the one BxArea sized to the area height, unless setFont replaced
		// it.
		cu.setFont(getFont());
		cu.setMode(mode);
		cu.setFormat(format);
		cu.setUnitColor(unitColor);
		cu.setDestTime(destTime);
		// Unit settings are read when apply runs, so setters called later affect only later
		// generate calls.
		area.getUnits().add(cu.generate());
	}

}
