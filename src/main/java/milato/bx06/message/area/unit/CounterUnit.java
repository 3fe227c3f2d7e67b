/*
 * Holds the settings of a countdown unit as plain fields with getters and setters; nothing is
 * checked or derived, so any value a caller sets is kept as given. The constructor fixes the unit
 * type to COUNTER, while colour and glyph placement come from GlyphUnit.
 */
package milato.bx06.message.area.unit;

import milato.bx06.message.common.UnitType;

/**
 * A count down to a date and time: the target, which fields show and their digit counts.
 */
public class CounterUnit extends GlyphUnit {
	public static final String ID = "unit.CounterUnit";

	/**
	 * The default target is the last second of 2099, 2099-12-31 23:59:59; the setters accept any
	 * int, with no check that the date is a real one.
	 */
	private int destYear = 2099;
	private int destMonth = 12;
	private int destDay = 31;
	private int destHour = 23;
	private int destMinute = 59;
	private int destSecond = 59;
	/**
	 * Defaults to 0xFF, all eight bits set; as a Java byte, getTimerFormat returns this as -1.
	 */
	private byte timerFormat = (byte) 0xFF;
	private int dayLen;
	private int hourLen;
	private int minuteLen;
	private int secondLen;

	public CounterUnit() {
		super(UnitType.COUNTER);
	}

	public int getDestYear() {
		return destYear;
	}

	public void setDestYear(int destYear) {
		this.destYear = destYear;
	}

	public int getDestMonth() {
		return destMonth;
	}

	public void setDestMonth(int destMonth) {
		this.destMonth = destMonth;
	}

	public int getDestDay() {
		return destDay;
	}

	public void setDestDay(int destDay) {
		this.destDay = destDay;
	}

	public int getDestHour() {
		return destHour;
	}

	public void setDestHour(int destHour) {
		this.destHour = destHour;
	}

	public int getDestMinute() {
		return destMinute;
	}

	public void setDestMinute(int destMinute) {
		this.destMinute = destMinute;
	}

	public int getDestSecond() {
		return destSecond;
	}

	public void setDestSecond(int destSecond) {
		this.destSecond = destSecond;
	}

	public byte getTimerFormat() {
		return timerFormat;
	}

	public void setTimerFormat(byte timerFormat) {
		this.timerFormat = timerFormat;
	}

	public int getDayLen() {
		return dayLen;
	}

	public void setDayLen(int dayLen) {
		this.dayLen = dayLen;
	}

	public int getHourLen() {
		return hourLen;
	}

	public void setHourLen(int hourLen) {
		this.hourLen = hourLen;
	}

	public int getMinuteLen() {
		return minuteLen;
	}

	public void setMinuteLen(int minuteLen) {
		this.minuteLen = minuteLen;
	}

	public int getSecondLen() {
		return secondLen;
	}

	public void setSecondLen(int secondLen) {
		this.secondLen = secondLen;
	}
}
