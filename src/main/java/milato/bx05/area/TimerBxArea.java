/*
 * A timer/counter area whose digit colour, initial counter, TimerBxUnitMode and TimerBxUnitFormat
 * can be set before apply runs. apply fills a background image with black, encodes it with
 * ImageBinary and stores it on the TimeClockArea. It then builds one TimerBxUnit from the stored
 * settings and the area font and appends that unit's generated output to the area's units. Setters
 * called after apply do not change what was already added.
 */
package milato.bx05.area;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.unit.TimerBxUnit;
import milato.bx05.message.area.TimeClockArea;
import milato.bx05.utils.ImageBinary;

/** 
 * 计时器/计数器区域
 */
public class TimerBxArea extends AbstractTimeClockBxArea{
	
	/**
	 * Colour handed to the TimerBxUnit for its digits; white unless setUnitColor is called.
	 */
	private Color unitColor = Color.white;
	
	/**
	 * Initial timer/counter value, passed unchanged to the unit in apply.
	 */
	private int counter ;
	
	private TimerBxUnit.TimerBxUnitMode mode ;
	
	private TimerBxUnit.TimerBxUnitFormat format;
	
	/** 
	 * 构建对象，并设置区域位置和范围
	 * @param x 区域起始x坐标
	 * @param y 区域起始y坐标
	 * @param width 区域宽度
	 * @param height 区域高度
	 * @param counter 计时/计数器初始值
	 * @param screenProfile 显示器屏幕属性
	 */
	public TimerBxArea(int x, int y, int width, int height,int counter,Bx5GScreenProfile screenProfile) {
		super(x, y, width, height,screenProfile);
		this.counter = counter;
		// The defaults give apply a mode D and a default-constructed format, so neither is null
		// unless a setter is given null.
		mode=TimerBxUnit.TimerBxUnitMode.D;
		format = new TimerBxUnit.TimerBxUnitFormat();

	}
	
	public Color getUnitColor() {
		return unitColor;
	}

	/** 
	 * 设置数字颜色
	 * @param unitColor 数字颜色
	 */
	public void setUnitColor(Color unitColor) {
		this.unitColor = unitColor;
	}
	
	public TimerBxUnit.TimerBxUnitMode getMode() {
		return mode;
	}

	/** 
	 * 设置模式
	 * @param mode 模式
	 */
	public void setMode(TimerBxUnit.TimerBxUnitMode mode) {
		this.mode = mode;
	}

	public int getCounter() {
		return counter;
	}

	/** 
	 * 设置计时/计数器初始值
	 * @param counter 初始值
	 */
	public void setCounter(int counter) {
		this.counter = counter;
	}

	public TimerBxUnit.TimerBxUnitFormat getFormat() {
		return format;
	}

	/** 
	 * 设置数字格式
	 * @param format 数字格式
	 */
	public void setFormat(TimerBxUnit.TimerBxUnitFormat format) {
		this.format = format;
	}

	@Override
	protected void apply(TimeClockArea area) {
		BufferedImage contentImage = super.createBackgroundPic();
        Graphics2D g2d = contentImage.createGraphics();
        
        // The fill covers the whole image, so whatever createBackgroundPic returned ends up solid
        // black.
        g2d.setColor(Color.black);
        g2d.fillRect(0, 0, contentImage.getWidth(), contentImage.getHeight());
        
        int uw;
        // A frame flag of 0 means no frame offset; otherwise the frame unit width is added to the
        // area's x for encoding, e.g. x=16 with unit width 2 encodes at 18.
        if(area.getFrameSetting().getFlag()==0) {
        	uw = 0;
        }else {
        	uw = area.getFrameSetting().getUnitWidth();
        }
        
        byte[] bkImg=ImageBinary.encode(
		contentImage,
		area.getX()+uw,
		getScreenProfile().getColorType(),
		getScreenProfile().getMatrixType());
        area.setBackgroundPic(bkImg);

        TimerBxUnit u;
        
        // The unit is positioned at (0,0), relative to the area rather than the screen.
        u = new TimerBxUnit(0,0,getScreenProfile());
        
        u.setFont(super.getFont());
        
        u.setMode(this.mode);
        u.setFormat(this.format);
        u.setUnitColor(this.unitColor);
        
        u.setCounter(this.counter);

        // Each call to apply appends one more generated entry to the area's unit list.
        area.getUnits().add(u.generate());
        
	}
	
}
