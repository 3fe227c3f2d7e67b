/*
 * Holds the position, frame, time offset, background bitmap and up to twelve optional display
 * units of a clock area, and converts between that state and the serialized TimeClockArea message.
 * One constructor starts empty so callers can fill it through the setters. The other rebuilds each
 * unit from the raw unit byte arrays of a decoded TimeClockArea. generate() works the other way:
 * it copies geometry and settings into a fresh TimeClockArea, makes sure a background bitmap
 * exists, appends the bytes of every non-null unit in a fixed order and serializes the result with
 * the profile's message constants.
 */
package milato.bx05.area;

import java.util.Arrays;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.unit.AmPmBxUnit;
import milato.bx05.area.unit.AnalogClockBxUnit;
import milato.bx05.area.unit.CounterBxUnit;
import milato.bx05.area.unit.DayBxUnit;
import milato.bx05.area.unit.FestivalBxUnit;
import milato.bx05.area.unit.HourBxUnit;
import milato.bx05.area.unit.MinuteBxUnit;
import milato.bx05.area.unit.MonthBxUnit;
import milato.bx05.area.unit.SecondBxUnit;
import milato.bx05.area.unit.TimerBxUnit;
import milato.bx05.area.unit.WeekBxUnit;
import milato.bx05.area.unit.YearBxUnit;
import milato.bx05.message.Bx05MessageEnv;
import milato.bx05.message.area.TimeClockArea;
import milato.bx05.message.area.unit.AbstractUnit;
import milato.bx05.message.area.unit.AnalogClockUnit;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.area.unit.CounterUnit;
import milato.bx05.message.area.unit.TimerUnit;
import milato.bx05.message.common.UnitType;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

/**
 * 一個時間區域是由多個單元(年,月,日,時,分,秒,...)組成.
 */
public class DefaultTimeClockBxArea extends BxArea  {

	/**
	 * Raw background bitmap sent with the area; when it is null, generate() creates an all-0xFF
	 * buffer sized to the area and keeps it here.
	 */
	private byte[] backgroundPic;
	/**
	 * Time offset copied unchanged to and from the TimeClockArea message; this class does no
	 * arithmetic on it.
	 */
	private int timeDifferent;

	//Unit
	private TimerBxUnit timer;
	/**
	 * Each unit field is optional: null leaves that unit out of the generated message, and a unit
	 * is set either through its setter or by the decoding constructor.
	 */
	private FestivalBxUnit festival;
	private CounterBxUnit counter;
	private AnalogClockBxUnit analogClock;
	private WeekBxUnit week;
	private AmPmBxUnit amPm;
	private SecondBxUnit second;
	private MinuteBxUnit minute;
	private HourBxUnit hour;
	private DayBxUnit day;
	private MonthBxUnit month;
	private YearBxUnit year;
	
	/**
	 * 時間區域的建構子.
	 * 
	 * @param x				時間區域的左上方X坐標位置
	 * @param y				時間區域的左上方Y坐標位置
	 * @param width			時間區域的寬度
	 * @param height		時間區域的高度
	 * @param screenProfile	螢幕特性描述	
	 * 
	 * @see Bx5GScreenProfile
	 */
	public DefaultTimeClockBxArea(int x, int y, int width, int height, Bx5GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}
	
	/**
	 * 時間區域的建構子.
	 * 
	 * @param area	時間區域描述資料
	 * @param screenProfile	螢幕特性描述
	 * 
	 * @see Bx5GScreenProfile
	 */
	public DefaultTimeClockBxArea(TimeClockArea area, Bx5GScreenProfile screenProfile) throws BlockCodecException {
		super(area.getX(), area.getY(), area.getWidth(), area.getHeight(), screenProfile);
		//設置框體資訊
		setAreaFrame(area.getFrameSetting());
		this.timeDifferent = area.getTimeDifferent();
		// Units are assigned by type, so if the message holds two units of the same type the later
		// one replaces the earlier; an empty unit list leaves every unit field null.
		for(byte[] td : area.getUnits()) {
			// The byte at index 4 of each serialized unit picks its UnitType, which then decodes
			// the whole array using the profile's message constants.
			UnitType unitType = UnitType.typeOf(td[4]);
			AbstractUnit unit = unitType.deserialize(td, getScreenProfile().createMessageConst());
			// Each cast must match the class that deserialize returns for the type: analog,
			// counter and timer units use their own classes and the rest use CommonUnit; a
			// mismatch throws ClassCastException out of the constructor.
			switch (unitType) {
				case YEAR:{
					this.year = new YearBxUnit((CommonUnit)unit, getScreenProfile());
					break;
				}
				case MONTH:{
					this.month = new MonthBxUnit((CommonUnit)unit, getScreenProfile());
					break;
				}
				case DAY:{
					this.day = new DayBxUnit((CommonUnit)unit, getScreenProfile());
					break;
				}
				case HOUR:{
					this.hour = new HourBxUnit((CommonUnit)unit, getScreenProfile());
					break;
				}
				case MINUTE:{
					this.minute = new MinuteBxUnit((CommonUnit)unit, getScreenProfile());
					break;
				}
				case SECOND:{
					this.second = new SecondBxUnit((CommonUnit)unit, getScreenProfile());
					break;
				}
				case AMPM : {
					this.amPm = new AmPmBxUnit((CommonUnit)unit, getScreenProfile());
					break;
				}
				case WEEK : {
					this.week = new WeekBxUnit((CommonUnit)unit, getScreenProfile());
					break;
				}
				case ANALOG :{
					this.analogClock = new AnalogClockBxUnit((AnalogClockUnit)unit, getScreenProfile());
					break;
				}
				case COUNTER: {
					this.counter = new CounterBxUnit((CounterUnit)unit, getScreenProfile());
					break;
				}
				case FESTIVAL: {
					this.festival = new FestivalBxUnit((CommonUnit)unit, getScreenProfile());
					break;
				}
				case TIMER :{
					this.timer = new TimerBxUnit((TimerUnit)unit, getScreenProfile());
					break;
				}
				// Types not listed above are decoded but then discarded.
				default:
					break;
			}
		}
	}
	
	/**
	 * 取得時差.
	 * 
	 * @return	時差值
	 * 
	 * @see #setTimeDifferent(int)
	 */
	public int getTimeDifferent() {
		return timeDifferent;
	}
	
	/**
	 * 設置時差.
	 * 
	 * @param timeDifferent 時差值
	 * 
	 * @see #getTimeDifferent()
	 */
	public void setTimeDifferent(int timeDifferent) {
		this.timeDifferent = timeDifferent;
	}

	public byte[] getBackgroundPic() {
		return backgroundPic;
	}

	/**
	 * Supplying a bitmap here stops generate() from creating its default 0xFF fill.
	 */
	public void setBackgroundPic(byte[] backgroundPic) {
		this.backgroundPic = backgroundPic;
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
		// Only the geometry is printed; units and time offset are not shown.
		return String.format("時間區域 (%s, %s, %s, %s)", 
				getX(), getY(),getWidth() , getHeight());
	}
	
	/**
	 * 根據時間區域資訊產生時間區域 Message / Area Command Data .
	 * @return	時間區域資料
	 * @throws Bx5GException 序列化失敗
	 * 
	 * @see TimeClockArea
	 */
	@Override
	public byte[] generate() throws Bx5GException {
		// Any failure while building or serializing, including one thrown by a unit's generate(),
		// is rethrown as Bx5GException with the original as cause.
		try {
			TimeClockArea area = new TimeClockArea();
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			//設置框體資訊
			area.setFrameSetting(getFrameSetting());		
			area.setTimeDifferent(timeDifferent);
			
			// The default bitmap is calculateWidth(x, width, fullColor) bytes per row times height
			// rows; it is stored in the field, so later calls reuse it until setBackgroundPic
			// replaces it.
			if(this.backgroundPic == null) {
				//預設背景資料全部填 0xFF
				int ww = Bx05MessageEnv.calculateWidth(getX(),getWidth(), getScreenProfile().isFullColor());
				this.backgroundPic = new byte[ww * getHeight()];
				Arrays.fill(this.backgroundPic, (byte)0xFF);
			}
			
			area.setBackgroundPic(this.backgroundPic);
			
			// Units are appended as year, month, day, week, hour, minute, second, AM/PM, analog
			// clock, timer, counter, festival, an order that differs from the field order; absent
			// units are skipped, so the list may be empty.
			if(year!=null)area.getUnits().add(year.generate());
			if(month!=null)area.getUnits().add(month.generate());
			if(day!=null)area.getUnits().add(day.generate());
			if(week!=null)area.getUnits().add(week.generate());
			if(hour!=null)area.getUnits().add(hour.generate());
			if(minute!=null)area.getUnits().add(minute.generate());
			if(second!=null)area.getUnits().add(second.generate());
			if(amPm!=null)area.getUnits().add(amPm.generate());
			if(analogClock!=null)area.getUnits().add(analogClock.generate());
			if(timer!=null)area.getUnits().add(timer.generate());
			if(counter!=null)area.getUnits().add(counter.generate());
			if(festival!=null)area.getUnits().add(festival.generate());
			area.getUnits();
			// Encodes the area with the BXG5FAU message definition named area.TimeClockArea and
			// the profile's message constants.
			return DataExFactory.serialize("BXG5FAU", "area.TimeClockArea", 
					area, getScreenProfile().createMessageConst());
		} catch (Exception ex) {
			throw new Bx5GException("TimeClockArea serialize failed",ex);
		}
	}
}
