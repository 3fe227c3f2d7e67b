/*
 * Record of an analog clock unit: the centre of the hands and, for each of the hour, minute and
 * second hands, a width, a length and a colour. All are plain ints with defaults, getters and
 * setters. The constructor sets the type to ANALOG.
 */
package milato.bx06.message.area.unit;

import milato.bx06.message.common.UnitType;

/**
 * The hands of an analog clock: their centre, and the colour, length and width of each hand.
 */
public class AnalogClockUnit extends AbstractUnit {
	/**
	 * Name of the record, in the same "unit." plus class-name form as the other unit ids.
	 */
	public static final String ID = "unit.AnalogClockUnit";

	/**
	 * With the default centre (32, 32) and hand lengths of at most 26, the hand tips stay between
	 * 6 and 58 on each axis.
	 */
	private int centralX = 32;
	private int centralY = 32;
	private int hourHandWidth = 2;
	/**
	 * The hour hand defaults to 16, shorter than the minute and second hands at 26. The hour and
	 * minute hands default to width 2, and the second hand to width 1.
	 */
	private int hourHandLen = 16;
	/**
	 * All three hand colours default to 1.
	 */
	private int hourHandColor = 1;
	private int minHandWidth = 2;
	private int minHandLen = 26;
	private int minHandColor = 1;
	private int secHandWidth = 1;
	private int secHandLen = 26;
	private int secHandColor = 1;

	public AnalogClockUnit() {
		super(UnitType.ANALOG);
	}

	public int getCentralX() {
		return centralX;
	}

	public void setCentralX(int centralX) {
		this.centralX = centralX;
	}

	public int getCentralY() {
		return centralY;
	}

	public void setCentralY(int centralY) {
		this.centralY = centralY;
	}

	public int getHourHandWidth() {
		return hourHandWidth;
	}

	public void setHourHandWidth(int hourHandWidth) {
		this.hourHandWidth = hourHandWidth;
	}

	public int getHourHandLen() {
		return hourHandLen;
	}

	public void setHourHandLen(int hourHandLen) {
		this.hourHandLen = hourHandLen;
	}

	public int getHourHandColor() {
		return hourHandColor;
	}

	public void setHourHandColor(int hourHandColor) {
		this.hourHandColor = hourHandColor;
	}

	public int getMinHandWidth() {
		return minHandWidth;
	}

	public void setMinHandWidth(int minHandWidth) {
		this.minHandWidth = minHandWidth;
	}

	public int getMinHandLen() {
		return minHandLen;
	}

	public void setMinHandLen(int minHandLen) {
		this.minHandLen = minHandLen;
	}

	public int getMinHandColor() {
		return minHandColor;
	}

	public void setMinHandColor(int minHandColor) {
		this.minHandColor = minHandColor;
	}

	public int getSecHandWidth() {
		return secHandWidth;
	}

	public void setSecHandWidth(int secHandWidth) {
		this.secHandWidth = secHandWidth;
	}

	public int getSecHandLen() {
		return secHandLen;
	}

	public void setSecHandLen(int secHandLen) {
		this.secHandLen = secHandLen;
	}

	public int getSecHandColor() {
		return secHandColor;
	}

	public void setSecHandColor(int secHandColor) {
		this.secHandColor = secHandColor;
	}
}
