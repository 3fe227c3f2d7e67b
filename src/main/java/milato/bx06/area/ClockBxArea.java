/*
 * Analog clock area. apply renders a static dial into the picture inside the border: either the
 * background image scaled to fit, or a drawn circle with four tick marks. It adds an
 * AnalogClockBxUnit that carries the three hand settings and appends the encoded dial to the data
 * file, recording its offset and length in the TimeClockArea. preview draws the same dial plus
 * hands set to the current system time.
 */
package milato.bx06.area;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Calendar;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.AnalogClockBxUnit;
import milato.bx06.area.unit.AnalogClockBxUnit.TimeHandInfo;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.TimeClockArea;
import milato.bx06.res.Resources;
import milato.bx06.utils.ImageBinary;

// 时钟UI
public class ClockBxArea extends AbstractTimeClockBxArea {
	private Color foreground;
	private TimeHandInfo hourHand;
	private TimeHandInfo minuteHand;
	private TimeHandInfo secondHand;
	private BufferedImage background;

	public ClockBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
		this.foreground = Color.red;
		// Hand lengths come from half the shorter side: for an 80x64 area r=32, so the hour hand
		// is 16 long and the minute and second hands are 24.
		int r = Math.min(width, height) / 2;
		this.hourHand = new TimeHandInfo(2, r / 2, Color.red);
		this.minuteHand = new TimeHandInfo(2, r - 8, Color.green);
		this.secondHand = new TimeHandInfo(1, r - 8, Color.yellow);
		// If the default clock image cannot be loaded, background stays null and a drawn dial is
		// used instead.
		try {
			this.background = Resources.clockImage(1);
		} catch (Exception ex) {
			// Ignored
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
	protected void apply(TimeClockArea area, ProgramDataBxFile dataFile) {
		// The picture is the area minus the border unit width on each side, so the dial fits
		// inside the frame.
		BufferedImage contentImage = this.createBackgroundPic();
		int cx = contentImage.getWidth() / 2;
		int cy = contentImage.getHeight() / 2;
		Graphics2D g2d = contentImage.createGraphics();
		if (this.background != null) {
			this.drawBackground(g2d, background, 0, 0, contentImage.getWidth(), contentImage.getHeight());
		} else {
			int _r = Math.min(contentImage.getWidth(), contentImage.getHeight()) / 2;
			int _w = _r * 2;
			int _x = cx - _r;
			int _y = cy - _r;
			this.drawClock(g2d, cx, cy, _w, _r, _x, _y);
		}
		AnalogClockBxUnit unit = new AnalogClockBxUnit(0, 0, getScreenProfile());
		unit.setHourHand(hourHand);
		unit.setMinuteHand(minuteHand);
		unit.setSecondHand(secondHand);
		// The hand center uses the full area size, not the smaller content picture.
		unit.setCenter(area.getWidth() / 2, area.getHeight() / 2);
		area.getUnits().add(unit.generate(dataFile));

		// The x passed to the encoder is the area x plus the border width, which is where the
		// content starts on screen.
		byte bg[] = ImageBinary.encode(contentImage, //
				area.getX() + area.getFrameSetting().getUnitWidth(), //
				getScreenProfile().getColorType(), //
					getScreenProfile().getMatrixType());
		// The offset is read before add, so it points at the start of these bytes.
		area.setDataOffset(dataFile.getCurrentOffset());
		area.setDataLen(bg.length);
		dataFile.add(bg);
	}

	@Override
	public void preview(Graphics2D g2d) {
		int uw = getFrameSetting().getUnitWidth();

		int cx = getX() + getWidth() / 2;
		int cy = getY() + getHeight() / 2;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		if (this.background != null) {
			this.drawBackground(g2d, background, getX(), getY(), getWidth(), getHeight());
		} else {
			int _r = Math.min(//
					getWidth() - uw * 2, getHeight() - uw * 2) / 2;
			int _w = _r * 2;
			int _x = cx - _r;
			int _y = cy - _r;
			this.drawClock(g2d, cx, cy, _w, _r, _x, _y);
		}

		Calendar cal = Calendar.getInstance();
		// The hour hand is placed on the 60-step dial as HOUR (0–11) times 5 plus one step per 12
		// minutes; at 3:36 this gives 15 + 3 = 18.
		int hr = cal.get(Calendar.HOUR) * 5;
		int min = cal.get(Calendar.MINUTE);
		hr += min / 12;

		int sec = cal.get(Calendar.SECOND);
		// 秒针与分针重合时，秒针偏移半圈显示
		if (sec == min) {
			// At 10:20:20, for example, the second hand is drawn at 50.
			sec += 30;
		}

		g2d.setColor(secondHand.getColor());
		g2d.setStroke(new BasicStroke(secondHand.getWidth()));
		g2d.drawLine(//
				cx, cy, //
				lengthX(sec, secondHand.getLength()) + cx, //
				lengthY(sec, secondHand.getLength()) + cy);

		g2d.setColor(minuteHand.getColor());
		g2d.setStroke(new BasicStroke(minuteHand.getWidth()));
		g2d.drawLine(//
				cx, cy, //
				lengthX(min, minuteHand.getLength()) + cx, //
				lengthY(min, minuteHand.getLength()) + cy);

		g2d.setColor(hourHand.getColor());
		g2d.setStroke(new BasicStroke(hourHand.getWidth()));
		g2d.drawLine(//
				cx, cy, //
				lengthX(hr, hourHand.getLength()) + cx, //
				lengthY(hr, hourHand.getLength()) + cy);

		super.preview(g2d);
	}

	private int drawBackground(Graphics2D g2d, //
		BufferedImage background, int x, int y, int width, int height) {
		// Scales the image to fit within width x height while keeping its aspect ratio, then
		// centers it; a 200x100 image in a 100x100 box gives 100x50, drawn 25 pixels down.
		int _bw = background.getWidth();
		int _bh = background.getHeight();
		double _pw = (double) _bw / width;
		double _ph = (double) _bh / height;
		int _w;
		if (_pw > _ph) {
			_bw = (int) (_bw / _pw);
			_bh = (int) (_bh / _pw);
			_w = _bw;
		} else {
			_bw = (int) (_bw / _ph);
			_bh = (int) (_bh / _ph);
			_w = _bh;
		}
		BufferedImage bg = ImageBinary.scale(this.background, _bw, _bh);
		g2d.drawImage(bg, x + (width - _bw) / 2, y + (height - _bh) / 2, null);
		return _w;
	}

	private void drawClock(Graphics2D g2d, int cx, int cy, //
		int _w, int _r, int _x, int _y) {
		// Fills the square around the circle with black, then draws the rim and four short ticks
		// at 12, 6, 3 and 9 o'clock.
		g2d.setColor(Color.black);
		g2d.fillRect(_x, _y, _w, _w);

		g2d.setColor(foreground);
		g2d.setStroke(new BasicStroke(2f));
		g2d.drawOval(_x, _y, _w - 1, _w - 1);

		g2d.drawLine(cx, _y, cx, _y + 3);
		g2d.drawLine(cx, cy + _r - 4, cx, cy + _r - 1);
		g2d.drawLine(cx + _r - 4, cy, cx + _r - 1, cy);
		g2d.drawLine(_x, cy, _x + 3, cy);
	}

	private int lengthX(int time, int width) {
		// Turns a 0–59 dial position into a horizontal offset at 6 degrees per step; the
		// 180-degree shift makes 0 point up, and at 15 the angle is -270, so the sine is 1 and the
		// hand points right.
		double deg = time * -6 - 180;
		return (int) (width * Math.sin(Math.toRadians(deg)));
	}

	private int lengthY(int time, int width) {
		// Uses the same angle as lengthX; the cosine gives the vertical offset, which is negative
		// (upward) at 0 and zero at 15.
		double deg = time * -6 - 180;
		return (int) (width * Math.cos(Math.toRadians(deg)));
	}
}
