/*
 * Implements a countdown counter area that targets destTime. apply() renders a black background
 * image the size of the area, encodes it into the program data file, and records the offset and
 * length of those bytes on the TimeClockArea. It then builds a CounterBxUnit, generates it into
 * the same data file, and adds it to the area's units. preview() draws the same black background
 * and the same unit onto a Graphics2D. Both paths copy the font, mode, format, unit color and
 * target time onto a new unit on each call, so setter changes apply to the next apply or preview.
 */
package milato.bx06.area;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Date;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.CounterBxUnit;
import milato.bx06.area.unit.CounterBxUnit.CounterBxUnitFormat;
import milato.bx06.area.unit.CounterBxUnit.CounterBxUnitMode;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.TimeClockArea;
import milato.bx06.utils.ImageBinary;

/**
 * 显示倒计时计时器区.
 *
 */
public class CounterBxArea extends AbstractTimeClockBxArea {
	
	/**
	 * Defaults to white; handed to every unit built in apply and preview.
	 */
	private Color unitColor=Color.white;
	private CounterBxUnitMode mode=CounterBxUnitMode.D;
	private Date destTime;
	private CounterBxUnitFormat format;
	
	/**
	 * 创建一个CounterBxArea对象.
	 * @param x 坐标x
	 * @param y 坐标y
	 * @param width 宽度
	 * @param height 高度
	 * @param destTime 目标时间
	 * @param screenProfile  屏配置信息
	 */
	public CounterBxArea(int x, int y, int width, int height, Date destTime, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
		this.destTime=destTime;
		// The format starts with its first three flags on and the fourth off; callers can replace
		// it with setFormat.
		this.format=new CounterBxUnitFormat(true, true, true, false);
	}
	
	public Color getUnitColor() {
		return unitColor;
	}

	public void setUnitColor(Color unitColor) {
		this.unitColor = unitColor;
	}


	public CounterBxUnitMode getMode() {
		return mode;
	}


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
	protected void apply(TimeClockArea area, ProgramDataBxFile dataFile) {
		//生成背景图片
		BufferedImage contentImage=createBackgroundPic();
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, contentImage.getWidth(),contentImage.getHeight());
		
		// Unit width is added only when the frame display flag is nonzero: with flag 0 the encoder
		// gets area.getX(); with flag 1, unit width 2 and x 10 it gets 12.
		int uw= (area.getFrameSetting().getDisplayFlag() == 0) ? 0
				: area.getFrameSetting().getUnitWidth();
		// 生成背景图片的图片数据
		byte[] bg = ImageBinary.encode(contentImage, area.getX() + uw,
				getScreenProfile().getColorType(),getScreenProfile().getMatrixType());

		// The offset is read before add() so that it marks where this background's bytes start in
		// the data file.
		area.setDataOffset(dataFile.getCurrentOffset());
		area.setDataLen(bg.length);
		dataFile.add(bg);
		
		// The unit sits at (0,0) and is rebuilt on each call, so it always reflects the area's
		// current fields.
		CounterBxUnit unit=new CounterBxUnit(0, 0, getScreenProfile());
		unit.setFont(getFont());
		unit.setMode(mode);
		unit.setFormat(format);
		unit.setUnitColor(unitColor);
		unit.setDestTime(destTime);
		
		// generate() writes into the same data file after the background bytes, so the unit's data
		// follows them.
		area.getUnits().add(unit.generate(dataFile));
	}
	
	@Override
	public void preview(Graphics2D g2d) {
		// Unlike apply, preview uses the unit width whether or not the frame display flag is set.
		int uw= getFrameSetting().getUnitWidth();
		// 绘制背景
		BufferedImage contentImage=createBackgroundPic();
		g2d.setColor(Color.black);
		// The black rectangle is shifted by the unit width on both x and y.
		g2d.fillRect(getX()+uw, getY()+uw, contentImage.getWidth(),contentImage.getHeight());
		
		CounterBxUnit unit=new CounterBxUnit(0, 0, getScreenProfile());
		unit.setFont(getFont());
		unit.setMode(mode);
		unit.setFormat(format);
		unit.setUnitColor(unitColor);
		unit.setDestTime(destTime);
		
		unit.preview(g2d, getX(), getY());
		// The parent preview runs after the counter is drawn, so anything it paints lands on top
		// of the counter.
		super.preview(g2d);
	}


}
