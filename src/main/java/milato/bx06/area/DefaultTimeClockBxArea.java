/*
 * Holds optional individual clock units (year, month, day, week, hour, minute, second, AM/PM,
 * analog clock, timer, counter, festival) plus a time difference, and turns them into one
 * serialized TimeClockArea message. generate copies the area geometry, frame setting and time
 * difference into the message. It then appends the generated bytes of each non-null unit and
 * serializes the result with DataExFactory. A unit left null is simply omitted. Any failure along
 * the way is rethrown as a Bx6GException.
 */
package milato.bx06.area;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.AmPmBxUnit;
import milato.bx06.area.unit.AnalogClockBxUnit;
import milato.bx06.area.unit.CounterBxUnit;
import milato.bx06.area.unit.DayBxUnit;
import milato.bx06.area.unit.FestivalBxUnit;
import milato.bx06.area.unit.HourBxUnit;
import milato.bx06.area.unit.MinuteBxUnit;
import milato.bx06.area.unit.MonthBxUnit;
import milato.bx06.area.unit.SecondBxUnit;
import milato.bx06.area.unit.TimerBxUnit;
import milato.bx06.area.unit.WeekBxUnit;
import milato.bx06.area.unit.YearBxUnit;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.TimeClockArea;

import uia.message.DataExFactory;

/**
 * 數字時鐘區域.
 *
 */
public class DefaultTimeClockBxArea extends BxArea{
	
	/**
	 * Copied unchanged into the message by generate.
	 */
	private int timeDifferent;
	private YearBxUnit year;
	private MonthBxUnit month;
	private DayBxUnit day;
	private HourBxUnit hour;
	private MinuteBxUnit minute;
	private SecondBxUnit second;
	private AmPmBxUnit amPm;
	private WeekBxUnit week;
	private AnalogClockBxUnit analogClock;
	private CounterBxUnit counter;
	private FestivalBxUnit festival;
	private TimerBxUnit timer;
	

	/**
	 * Every unit starts null, so a new area produces a message with no units until setters are
	 * called.
	 */
	public DefaultTimeClockBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile){
		super(x,y,width,height,screenProfile);
	}

	public int getTimeDifferent() {
		return timeDifferent;
	}

	public void setTimeDifferent(int timeDifferent) {
		this.timeDifferent = timeDifferent;
	}	
	
	
	public YearBxUnit getYear() {
		return year;
	}

	public void setYear(YearBxUnit year) {
		this.year = year;
	}

	public MonthBxUnit getMonth() {
		return month;
	}

	public void setMonth(MonthBxUnit month) {
		this.month = month;
	}

	public DayBxUnit getDay() {
		return day;
	}

	public void setDay(DayBxUnit day) {
		this.day = day;
	}

	public HourBxUnit getHour() {
		return hour;
	}

	public void setHour(HourBxUnit hour) {
		this.hour = hour;
	}

	public MinuteBxUnit getMinute() {
		return minute;
	}

	public void setMinute(MinuteBxUnit minute) {
		this.minute = minute;
	}

	public SecondBxUnit getSecond() {
		return second;
	}

	public void setSecond(SecondBxUnit second) {
		this.second = second;
	}

	public AmPmBxUnit getAmPm() {
		return amPm;
	}

	public void setAmPm(AmPmBxUnit amPm) {
		this.amPm = amPm;
	}

	public WeekBxUnit getWeek() {
		return week;
	}

	public void setWeek(WeekBxUnit week) {
		this.week = week;
	}

	public AnalogClockBxUnit getAnalogClock() {
		return analogClock;
	}

	public void setAnalogClock(AnalogClockBxUnit analogClock) {
		this.analogClock = analogClock;
	}

	public CounterBxUnit getCounter() {
		return counter;
	}

	public void setCounter(CounterBxUnit counter) {
		this.counter = counter;
	}
	
	public FestivalBxUnit getFestival() {
		return festival;
	}

	public void setFestival(FestivalBxUnit festival) {
		this.festival = festival;
	}
		
	public TimerBxUnit getTimer() {
		return timer;
	}

	public void setTimer(TimerBxUnit timer) {
		this.timer = timer;
	}
	
	@Override
	public String toString() {
		return String.format("時間區域 (%s, %s, %s, %s)", getX(),getY(),getWidth(),getHeight());
	}
		

	@Override
	public byte[] generate(ProgramDataBxFile programData) throws Bx6GException{
		try{
			TimeClockArea area = new TimeClockArea();
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			area.setFrameSetting(getFrameSetting());
			area.setTimeDifferent(timeDifferent);
			
			if(year != null){
				// Unlike DateTimeBxArea, a unit's output is added without any null or empty check.
				area.getUnits().add(year.generate(programData));
			}
			if(month != null){
				area.getUnits().add(month.generate(programData));
			}
			if(day != null){
				area.getUnits().add(day.generate(programData));
			}
			if(week != null){
				area.getUnits().add(week.generate(programData));
			}
			if(hour != null){
				area.getUnits().add(hour.generate(programData));
			}
			if(minute != null){
				area.getUnits().add(minute.generate(programData));
			}
			if(second != null){
				area.getUnits().add(second.generate(programData));
			}
			if(amPm != null){
				area.getUnits().add(amPm.generate(programData));
			}
			if(analogClock != null){
				area.getUnits().add(analogClock.generate(programData));
			}
			if(timer != null){
				area.getUnits().add(timer.generate(programData));
			}			
			if(counter != null){
				area.getUnits().add(counter.generate(programData));
			}	
			if(festival != null){
				area.getUnits().add(festival.generate(programData));
			}	
			area.getUnits();
			
			if(this.getScreenProfile().getColorType() == Bx6GScreenProfile.ScreenColorType.DOUBLE){
			}
			
			// The names select the message definition used for encoding. Its byte layout is not
			// defined in this class.
			byte[] date = DataExFactory.serialize("BXG6FAU", "area.TimeClockArea", area);
            return date;
		}catch(Exception ex){
			// Every exception is wrapped here, including one from a unit's generate call, so
			// callers see only Bx6GException.
			throw new Bx6GException("TimeClockArea serialize failed", ex);
		}
	}
	


}
