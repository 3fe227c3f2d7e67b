/*
 * Holds one daily play window as six int fields with getters and setters; the fields are
 * protected, so subclasses may set them directly, and nothing checks ranges or that the end comes
 * after the start.
 */
package milato.bx06.message.file;

/**
 * One period of the day in which a program plays, from start to end time.
 */
public class PlayPeriodSetting {
	/**
	 * All six fields start at 0, so an unset period runs from 00:00:00 to 00:00:00.
	 */
	protected int startHour;
	protected int startMinute;
	protected int startSecond;
	protected int endHour;
	protected int endMinute;
	protected int endSecond;

	public int getStartHour() {
		return startHour;
	}

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	public int getStartMinute() {
		return startMinute;
	}

	public void setStartMinute(int startMinute) {
		this.startMinute = startMinute;
	}

	public int getStartSecond() {
		return startSecond;
	}

	public void setStartSecond(int startSecond) {
		this.startSecond = startSecond;
	}

	public int getEndHour() {
		return endHour;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public int getEndMinute() {
		return endMinute;
	}

	public void setEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	public int getEndSecond() {
		return endSecond;
	}

	public void setEndSecond(int endSecond) {
		this.endSecond = endSecond;
	}
}
