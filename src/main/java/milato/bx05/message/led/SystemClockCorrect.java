package milato.bx05.message.led;

import java.util.Calendar;
import java.util.Date;

/**
 * Request that sets the controller's clock: year held in two bytes, then month, day, hour, minute,
 * second and week day in one byte each, 8 bytes in all. The code fixes no byte for it: 0x02 is
 * chosen as a free command of the group.
 */
public class SystemClockCorrect extends AbstractLedReq {
	public static final String ID = "led.SystemClockCorrect";

	protected int year;
	protected int month;
	protected int day;
	protected int hour;
	protected int minute;
	protected int second;
	/**
	 * 1 for Monday to 7 for Sunday, the order of ProgramBxFile.ProgramWeek's bits.
	 */
	protected int week;

	/**
	 * Takes the current time.
	 */
	public SystemClockCorrect() {
		this(null);
	}

	/**
	 * A null time means the current time.
	 */
	public SystemClockCorrect(Date time) {
		super((byte) 0x02);
		// Calendar.getInstance uses the default time zone, so the fields hold local time.
		Calendar cal = Calendar.getInstance();
		if (time != null) {
			cal.setTime(time);
		}
		// All fields come from the same Calendar. The week step below maps Sunday 1 to (1 + 5) % 7
		// + 1 = 7, Monday 2 to 1 and Saturday 7 to 6.
		this.year = cal.get(Calendar.YEAR);
		// Calendar months start at 0, so January becomes 1.
		this.month = cal.get(Calendar.MONTH) + 1;
		this.day = cal.get(Calendar.DAY_OF_MONTH);
		this.hour = cal.get(Calendar.HOUR_OF_DAY);
		this.minute = cal.get(Calendar.MINUTE);
		this.second = cal.get(Calendar.SECOND);
		// Calendar counts 1 for Sunday to 7 for Saturday.
		this.week = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	/**
	 * The setters do not recompute week, so changing the date alone can leave week out of step.
	 */
	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	@Override
	public int getDataLen() {
		return 8;
	}

}
