/*
 * Analog clock area: each generated message carries a static face picture, drawn from a background
 * image or, without one, a plain dial, plus an analog clock unit built from the three hand
 * settings. preview draws the same face with hands at the current local time, placing each hand
 * end with lengthX and lengthY. Hand lengths are fixed in the constructor from the area size.
 */
package milato.bx05.area;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.unit.AnalogClockBxUnit;
import milato.bx05.area.unit.AnalogClockBxUnit.TimeHandInfo;
import milato.bx05.message.area.TimeClockArea;
import milato.bx05.res.Resources;
import milato.bx05.utils.ImageBinary;

/**
 * 封装模拟时钟日期单元类。
 * 
 * 
 */
public class ClockBxArea extends AbstractTimeClockBxArea {

	/**
	 * Colour of the drawn dial outline and tick marks; it applies only when no background image is
	 * set.
	 */
	private Color foreground;
	private TimeHandInfo hourHand;
	private TimeHandInfo minuteHand;
	private TimeHandInfo secondHand;
	private BufferedImage background;

	/**
	 * 构造方法。
	 * 
	 * @param x             区域X
	 * @param y             区域Y
	 * @param width         区域宽度
	 * @param height        区域高度
	 * @param screenProfile 屏幕描述
	 */
	public ClockBxArea(int x, int y, int width, int height,
			Bx5GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
		this.foreground = Color.red;
		
		// Hand lengths come from half the shorter side: a 64x32 area gives r=16, so the hour hand
		// is 8 and the minute and second hands are 8 too.
		int r = Math.min(width, height)/2;
		
		this.hourHand = new TimeHandInfo(2,  r/2, Color.red);
		this.minuteHand = new TimeHandInfo(2, r-8, Color.green);
		this.secondHand = new TimeHandInfo(1, r-8, Color.yellow);
		
		try {
			// A failed load leaves background null, so apply and preview draw the plain dial
			// instead.
			background = Resources.clockImage(1);
		} catch (Exception e) {
		}
	}

	public TimeHandInfo getHourHand() {
		return hourHand;
	}

	public TimeHandInfo getMinuteHand() {
		return minuteHand;
	}

	public TimeHandInfo getSecondHand() {
		return secondHand;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public BufferedImage getBackground() {
		return background;
	}

	public void setBackground(BufferedImage background) {
		this.background = background;
	}

	public void loadBackground(int index) throws IOException {
		this.background = Resources.clockImage(index);
	}

	@Override
	protected void apply(TimeClockArea area) {
		
		// The canvas excludes the border, so the face is drawn at 0,0 and the border width is
		// added only to the x passed to the encoder.
		BufferedImage contentImage = createBackgroundPic();

		int uw = 0;
		if (area.getFrameSetting().getFlag() == 0) {
			uw = 0;
		} else {
			uw = area.getFrameSetting().getUnitWidth();
		}
		int cx = contentImage.getWidth() / 2;
		int cy = contentImage.getHeight() / 2;

		Graphics2D g2d = contentImage.createGraphics();

		if (background != null) {
			drawBackground(g2d, background, 0, 0, contentImage.getWidth(), contentImage.getHeight());
		} else {
			// The dial is the largest centred square: a 56x24 canvas gives radius 12, diameter 24,
			// left 16 and top 0.
			int radius = Math.min(contentImage.getWidth(), contentImage.getHeight()) / 2;
			int diameter = radius * 2;
			int left = cx - radius;
			int top = cy - radius;
			drawClock(g2d, cx, cy, diameter, radius, left, top);
		}
		
		AnalogClockBxUnit unit = new AnalogClockBxUnit(0, 0, getScreenProfile());
		
	    unit.setHourHand(hourHand);
	    unit.setMinuteHand(minuteHand);
	    unit.setSecondHand(secondHand);
	    // The hand centre is half the area's width and height, border included.
	    unit.setCenter(area.getWidth()/2, area.getHeight()/2);
	    area.getUnits().add(unit.generate());
		
		area.setBackgroundPic(
				ImageBinary.encode(contentImage, area.getX() + uw, getScreenProfile().getColorType(), getScreenProfile().getMatrixType()));
	}

	@Override
	public void preview(Graphics2D g2d) {

		int uw = 0;
		if (getFrameSetting().getFlag() == 0) {
			uw = 0;
		} else {
			uw = getFrameSetting().getUnitWidth();
		}
		int cx = getX() + getWidth() / 2;
		int cy = getY() + getHeight() / 2;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		if (background != null) {
			drawBackground(g2d, background, getX(), getY(), getWidth(), getHeight());
		} else {
			// Here the border is subtracted only for the drawn dial; a background image fills the
			// whole area box.
			int radius = Math.min(getWidth() - uw * 2, getHeight() - uw * 2) / 2;
			int diameter = radius * 2;
			int left = cx - radius;
			int top = cy - radius;
			drawClock(g2d, cx, cy, diameter, radius, left, top);
		}

		Calendar cal = Calendar.getInstance();
		// Times are in minute ticks of 6 degrees: at 3:30 the hour hand is 3*5 + 30/12 = 17 ticks,
		// 102 degrees from twelve.
		int hr = cal.get(Calendar.HOUR) * 5;
		int min = cal.get(Calendar.MINUTE);
		hr += min / 12;
		int sec = cal.get(Calendar.SECOND);
		// When the second and minute hands would overlap, the second hand is turned half a turn;
		// 30+30=60 still works because the angle is periodic.
		if (sec == min) {
			sec = sec + 30;
		}
		

		g2d.setColor(secondHand.getColor());
		g2d.setStroke(new BasicStroke(secondHand.getWidth()));
		g2d.drawLine(cx, cy, lengthX(sec, secondHand.getLength()) + cx, lengthY(sec, secondHand.getLength()) + cy);

		g2d.setColor(minuteHand.getColor());
		g2d.setStroke(new BasicStroke(minuteHand.getWidth()));
		g2d.drawLine(cx, cy, lengthX(min, minuteHand.getLength()) + cx, lengthY(min, minuteHand.getLength()) + cy);

		g2d.setColor(hourHand.getColor());
		g2d.setStroke(new BasicStroke(hourHand.getWidth()));
		g2d.drawLine(cx, cy, lengthX(hr, hourHand.getLength()) + cx, lengthY(hr, hourHand.getLength()) + cy);
		
		// The base implementation draws nothing.
		super.preview(g2d);
	}

	/**
	 * Scales the image to fit inside the width x height box at (x,y), keeping its aspect ratio, and
	 * centers it. A 200x100 image in 64x64 at (0,0) becomes 64x32 and is drawn at (0,16). It returns
	 * the scaled length of the limiting side.
	 */
	private int drawBackground(Graphics2D g2d, BufferedImage background, int x, int y, int width, int height) {
		int bgWidth = background.getWidth();
		int bgHeight = background.getHeight();
		
		double ratioW = (double) bgWidth / width;
		double ratioH = (double) bgHeight / height;
		
		int side;
		
		if (ratioW > ratioH) {
			bgWidth = (int) (bgWidth / ratioW);
			bgHeight = (int) (bgHeight / ratioW);
			side = bgWidth;
		} else {
			bgWidth = (int) (bgWidth / ratioH);
			bgHeight = (int) (bgHeight / ratioH);
			side = bgHeight;
		}
		
		BufferedImage bg = ImageBinary.scale(background, bgWidth, bgHeight);
		g2d.drawImage(bg, x + (width - bgWidth) / 2, y + (height - bgHeight) / 2, null);
		
		return side;
	}

	/**
	 * Fills a black square, outlines the dial and draws 4-pixel ticks inward from the top, bottom,
	 * right and left edges.
	 */
	private void drawClock(Graphics2D g2d, int cx, int cy, int diameter, int radius, int left, int top) {
		g2d.setColor(Color.black);
		g2d.fillRect(left, top, diameter, diameter);
		g2d.setColor(foreground);
		g2d.setStroke(new BasicStroke(2.0f));
		g2d.drawOval(left, top, diameter - 1, diameter - 1);
		g2d.drawLine(cx, top, cx, top + 3);
		g2d.drawLine(cx, cy + radius - 4, cx, cy + radius - 1);
		g2d.drawLine(cx + radius - 4, cy, cx + radius - 1, cy);
		g2d.drawLine(left, cy, left + 3, cy);
	}

	private int lengthX(int time, int width) {
		// Tick 0 gives -180 degrees, where sin is 0 and cos is -1, so the hand points up in screen
		// coordinates; tick 15 gives -270 degrees and x = +length, pointing right. Each tick turns
		// 6 degrees clockwise.
		double deg = time * -6 - 180;
		return (int) (width * Math.sin(Math.toRadians(deg)));
	}

	private int lengthY(int time, int width) {
		// Same angle as lengthX; the cosine gives the vertical offset, negative toward the top.
		double deg = time * -6 - 180;
		return (int) (width * Math.cos(Math.toRadians(deg)));
	}

}
