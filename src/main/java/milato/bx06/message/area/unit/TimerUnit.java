/*
 * Holds a stopwatch unit's settings as plain fields with getters and setters; the constructor
 * fixes the unit type to TIMER, and no setter checks its value.
 */
package milato.bx06.message.area.unit;

import milato.bx06.message.common.UnitType;

/**
 * A stopwatch: the time it counts down from in milliseconds, which fields show and their
 * digit counts.
 */
public class TimerUnit extends GlyphUnit {
	public static final String ID = "unit.TimerUnit";

	private int destCounter = 60;
	/**
	 * Defaults to 0xFF, all bits set, so getTimerFormat returns -1 as a signed byte.
	 */
	private byte timerFormat = (byte) 0xFF;
	/**
	 * The digit counts stay 0 until set.
	 */
	private int hourLen;
	private int minuteLen;
	private int secondLen;
	private int milliSecondLen;

	public TimerUnit() {
		super(UnitType.TIMER);
	}

	public int getDestCounter() {
		return destCounter;
	}

	public void setDestCounter(int destCounter) {
		this.destCounter = destCounter;
	}

	public byte getTimerFormat() {
		return timerFormat;
	}

	public void setTimerFormat(byte timerFormat) {
		this.timerFormat = timerFormat;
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

	public int getMilliSecondLen() {
		return milliSecondLen;
	}

	public void setMilliSecondLen(int milliSecondLen) {
		this.milliSecondLen = milliSecondLen;
	}
}
