/*
 * Holds a daily play window's start and end as six hour, minute and second fields, each written
 * only through its setter and never range-checked here.
 */
package milato.bx05.message.file;

/**
 * A time of day in which a program plays, one byte per field.
 */
public class PlayPeriodSetting {
	/**
	 * All six start at zero, so an unset window runs from 00:00:00 to 00:00:00.
	 */
	private int startHour;
	private int startMinute;
	private int startSecond;
	private int endHour;
	private int endMinute;
	private int endSecond;

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	public void setStartMinute(int startMinute) {
		this.startMinute = startMinute;
	}

	public void setStartSecond(int startSecond) {
		this.startSecond = startSecond;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public void setEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	public void setEndSecond(int endSecond) {
		this.endSecond = endSecond;
	}
}
