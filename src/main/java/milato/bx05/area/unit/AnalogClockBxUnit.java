/*
 * Describes an analog clock unit in which each hand is a width, length and colour, and the centre
 * is an offset inside the unit. generate copies the position, centre and three hands into an
 * AnalogClockUnit, turning colours into screen codes through the profile. The read-back
 * constructor does the reverse with decodeColor. preview draws one line per hand at the current
 * local time.
 */
package milato.bx05.area.unit;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.unit.AnalogClockUnit;

/**
 * 指针式时钟: three hands turning about a centre given in the unit's own coordinates.
 */
public class AnalogClockBxUnit extends BxUnit {

	private TimeHandInfo hourHand;
	private TimeHandInfo minuteHand;
	private TimeHandInfo secondHand;
	/**
	 * The centre is relative to the unit's own corner, not the area's, and stays 0, 0 until
	 * setCenter is called.
	 */
	private int centerX;
	private int centerY;

	public AnalogClockBxUnit(int x, int y, Bx5GScreenProfile profile) {
		super(x, y, profile);
		// By default all three hands are 2 wide, 10 long and red. The centre stays 0, 0, so
		// calculateUnitWidth gives 0.
		this.hourHand = new TimeHandInfo(2, 10, Color.red);
		this.minuteHand = new TimeHandInfo(2, 10, Color.red);
		this.secondHand = new TimeHandInfo(2, 10, Color.red);
	}

	public AnalogClockBxUnit(AnalogClockUnit unit, Bx5GScreenProfile profile) {
		super(unit.getUnitX(), unit.getUnitY(), profile);
		this.hourHand = new TimeHandInfo(unit.getHourHandWidth(), unit.getHourHandLen(), profile.decodeColor(unit.getHourHandColor()));
		this.minuteHand = new TimeHandInfo(unit.getMinHandWidth(), unit.getMinHandLen(), profile.decodeColor(unit.getMinHandColor()));
		this.secondHand = new TimeHandInfo(unit.getSecHandWidth(), unit.getSecHandLen(), profile.decodeColor(unit.getSecHandColor()));
		// The unit colour is not read back and keeps BxUnit's default.
		setCenter(unit.getCentralX(), unit.getCentralY());
	}

	public void setHourHand(TimeHandInfo hourHand) {
		this.hourHand = hourHand;
	}

	public void setMinuteHand(TimeHandInfo minuteHand) {
		this.minuteHand = minuteHand;
	}

	public void setSecondHand(TimeHandInfo secondHand) {
		this.secondHand = secondHand;
	}

	public void setCenter(int centerX, int centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	/**
	 * The face is taken as twice as wide as its centre's x.
	 */
	@Override
	public int calculateUnitWidth(Graphics2D g2d) {
		// For example, a centre at x 16 gives a width of 32; the hand lengths play no part.
		return centerX * 2;
	}

	@Override
	public byte[] generate() {
		AnalogClockUnit unit = new AnalogClockUnit();
		unit.setUnitX(getUnitX());
		unit.setUnitY(getUnitY());
		unit.setCentralX(centerX);
		unit.setCentralY(centerY);
		unit.setHourHandWidth(hourHand.getWidth());
		unit.setHourHandLen(hourHand.getLength());
		unit.setHourHandColor(getScreenProfile().encodeColor(hourHand.getColor()));
		unit.setMinHandWidth(minuteHand.getWidth());
		unit.setMinHandLen(minuteHand.getLength());
		unit.setMinHandColor(getScreenProfile().encodeColor(minuteHand.getColor()));
		unit.setSecHandWidth(secondHand.getWidth());
		unit.setSecHandLen(secondHand.getLength());
		unit.setSecHandColor(getScreenProfile().encodeColor(secondHand.getColor()));
		return serialize("unit.AnalogClockUnit", unit);
	}

	/**
	 * Draws the hands at the current time, the hour hand last.
	 */
	@Override
	public void preview(Graphics2D g2d, int areaX, int areaY) {
		Calendar cal = Calendar.getInstance();
		// The hand starts at the area origin plus the unit offset plus the centre: with the area
		// at 10, the unit at 4 and the centre at 16, x is 30.
		int cx = areaX + getUnitX() + centerX;
		int cy = areaY + getUnitY() + centerY;
		int minute = cal.get(Calendar.MINUTE);
		// Each second or minute is six degrees, so 15 gives 90, pointing straight right.
		drawHand(g2d, cx, cy, secondHand, cal.get(Calendar.SECOND) * 6);
		drawHand(g2d, cx, cy, minuteHand, minute * 6);
		// HOUR runs 0 to 11 at thirty degrees each, plus half a degree per minute: 3:30 gives 90 +
		// 15 = 105. Integer division drops an odd minute's half degree.
		drawHand(g2d, cx, cy, hourHand, cal.get(Calendar.HOUR) * 30 + minute / 2);
	}

	/**
	 * A hand from the centre, degrees clockwise from 12.
	 */
	private static void drawHand(Graphics2D g2d, int cx, int cy, TimeHandInfo hand, int degrees) {
		double a = Math.toRadians(degrees);
		g2d.setColor(hand.getColor());
		g2d.setStroke(new BasicStroke(hand.getWidth()));
		// Screen y grows downward, so the cosine term is subtracted: 0 degrees points length
		// pixels straight up, and 90 degrees points length pixels right.
		g2d.drawLine(cx, cy, cx + (int) Math.round(hand.getLength() * Math.sin(a)),
				cy - (int) Math.round(hand.getLength() * Math.cos(a)));
	}

	/**
	 * A hand cannot be changed once built; to change one, pass a new TimeHandInfo to its setter.
	 */
	public static class TimeHandInfo {
		private final int width;
		private final int length;
		private final Color color;

		public TimeHandInfo(int width, int length, Color color) {
			this.width = width;
			this.length = length;
			this.color = color;
		}

		public int getWidth() {
			return width;
		}

		public int getLength() {
			return length;
		}

		public Color getColor() {
			return color;
		}
	}
}
