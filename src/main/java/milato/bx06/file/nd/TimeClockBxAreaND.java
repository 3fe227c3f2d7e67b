/*
 * Splits a decoded time clock area into one wrapper per unit and rebuilds the unit list when
 * encoding. The constructor reads each unit's type from its fifth byte, decodes it, and stores it
 * in the field for that type, or adds it to texts for TEXT units. generate clears the area's units
 * and re-encodes the present wrappers in a fixed order: year, month, day, week, hour, minute,
 * second, AM/PM, analog clock, timer, counter, festival, then all texts, so the output order may
 * differ from the decoded order.
 */
package milato.bx06.file.nd;

import java.util.ArrayList;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.area.TimeClockArea;
import milato.bx06.message.area.unit.AbstractUnit;
import milato.bx06.message.area.unit.AnalogClockUnit;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.area.unit.CounterUnit;
import milato.bx06.message.area.unit.TimerUnit;
import milato.bx06.message.common.UnitType;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

public class TimeClockBxAreaND extends BxAreaND {

	// 时间偏移
	private int timeDifferent;

	/**
	 * The decoded area object; generate reuses it, replacing its frame, time offset and unit list
	 * before serialising it.
	 */
	private TimeClockArea area;

	// 文字显示单元(普通显示)
	private ArrayList<CommonBxUnitND> texts;
	// 计时器单元
	private TimerBxUnitND timer;
	// 节假日显示单元(普通显示)
	private CommonBxUnitND festival;
	// 计数器单元
	private CounterBxUnitND counter;
	// 模拟时钟显示单元
	private AnalogClockBxUnitND analogClock;
	// 星期显示单元
	private CommonBxUnitND week;
	// 上午下午显示单元
	private CommonBxUnitND amPm;
	// 秒显示单元
	private CommonBxUnitND second;
	// 分显示单元
	private CommonBxUnitND minute;
	// 时显示单元
	private CommonBxUnitND hour;
	// 日显示单元
	private CommonBxUnitND day;
	// 月显示单元
	private CommonBxUnitND month;
	// 年显示单元
	private CommonBxUnitND year;

	public TimeClockBxAreaND(TimeClockArea area, Bx6GScreenProfile screenProfile) throws BlockCodecException {
		super(area, screenProfile);
		this.area = area;
		this.texts = new ArrayList<>();
		super.setAreaFrame(area.getFrameSetting());
		this.timeDifferent = area.getTimeDifferent();
		for (byte[] unitData : area.getUnits()) {
			// Empty unit slots are skipped; any other entry must hold at least five bytes, since
			// the type is read at index 4.
			if (unitData.length == 0) {
				continue;
			}
			UnitType unitType = UnitType.typeOf(unitData[4]);
			AbstractUnit unit = unitType.deserialize(unitData, screenProfile.createMessageContext());
			// Each single-slot type keeps only the last unit of that type, e.g. two YEAR units
			// leave the second in year, whereas every TEXT unit is kept; types not listed here are
			// dropped.
			switch (unitType) {
			case YEAR:
				year = new CommonBxUnitND((CommonUnit) unit, screenProfile);
				break;
			case MONTH:
				month = new CommonBxUnitND((CommonUnit) unit, screenProfile);
				break;
			case DAY:
				day = new CommonBxUnitND((CommonUnit) unit, screenProfile);
				break;
			case HOUR:
				hour = new CommonBxUnitND((CommonUnit) unit, screenProfile);
				break;
			case MINUTE:
				minute = new CommonBxUnitND((CommonUnit) unit, screenProfile);
				break;
			case SECOND:
				second = new CommonBxUnitND((CommonUnit) unit, screenProfile);
				break;
			case AMPM:
				amPm = new CommonBxUnitND((CommonUnit) unit, screenProfile);
				break;
			case WEEK:
				week = new CommonBxUnitND((CommonUnit) unit, screenProfile);
				break;
			case ANALOG:
				analogClock = new AnalogClockBxUnitND((AnalogClockUnit) unit, screenProfile);
				break;
			case COUNTER:
				counter = new CounterBxUnitND((CounterUnit) unit, screenProfile);
				break;
			case FESTIVAL:
				festival = new CommonBxUnitND((CommonUnit) unit, screenProfile);
				break;
			case TIMER:
				timer = new TimerBxUnitND((TimerUnit) unit, screenProfile);
				break;
			case TEXT:
				texts.add(new CommonBxUnitND((CommonUnit) unit, screenProfile));
				break;
			default:break;	
			}
		}
	}

	public int getTimeDifferent() {
		return timeDifferent;
	}

	public void setTimeDifferent(int timeDifferent) {
		this.timeDifferent = timeDifferent;
	}

	/**
	 * Each single-unit getter returns null when the area held no unit of that type.
	 */
	public CommonBxUnitND getYear() {
		return year;
	}

	public CommonBxUnitND getMonth() {
		return month;
	}

	public CommonBxUnitND getDay() {
		return day;
	}

	public CommonBxUnitND getHour() {
		return hour;
	}

	public CommonBxUnitND getMinute() {
		return minute;
	}

	public CommonBxUnitND getSecond() {
		return second;
	}

	public CommonBxUnitND getAmPm() {
		return amPm;
	}

	public CommonBxUnitND getWeek() {
		return week;
	}

	public AnalogClockBxUnitND getAnalogClock() {
		return analogClock;
	}

	public CounterBxUnitND getCounter() {
		return counter;
	}

	public CommonBxUnitND getFestival() {
		return festival;
	}

	public TimerBxUnitND getTimer() {
		return timer;
	}

	/**
	 * Returns a new array, so changes to its slots do not reach texts, but the wrappers themselves
	 * are shared.
	 */
	public CommonBxUnitND[] getTexts() {
		return texts.toArray(new CommonBxUnitND[0]);
	}
	
	public int getDataOffset(){
		return this.area.getDataOffset();
	}

	public int getDataLen(){
		return this.area.getDataLen();
	}
	
	@Override
	public byte[] generate(Bx6GScreenProfile profile) throws Bx6GException {
		try {
			area.setFrameSetting(this.getFrameSetting());
			// The time offset read from the area is written back, unless it is set since.
			area.setTimeDifferent(this.timeDifferent);
			// Units are rebuilt from the wrappers; a null field contributes nothing, so a unit
			// type absent on decode stays absent.
			area.getUnits().clear();
			if (null != year) {
				area.getUnits().add(year.generate(profile));
			}
			if (null != month) {
				area.getUnits().add(month.generate(profile));
			}
			if (null != day) {
				area.getUnits().add(day.generate(profile));
			}
			if (null != week) {
				area.getUnits().add(week.generate(profile));
			}
			if (null != hour) {
				area.getUnits().add(hour.generate(profile));
			}
			if (null != minute) {
				area.getUnits().add(minute.generate(profile));
			}
			if (null != second) {
				area.getUnits().add(second.generate(profile));
			}
			if (null != amPm) {
				area.getUnits().add(amPm.generate(profile));
			}
			if (null != analogClock) {
				area.getUnits().add(analogClock.generate(profile));
			}
			if (null != timer) {
				area.getUnits().add(timer.generate(profile));
			}
			if (null != counter) {
				area.getUnits().add(counter.generate(profile));
			}
			if (null != festival) {
				area.getUnits().add(festival.generate(profile));
			}
			for (CommonBxUnitND text : texts) {
				area.getUnits().add(text.generate(profile));
			}
			return DataExFactory.serialize("BXG6FAU", "area.TimeClockArea", area);
		} catch (Exception ex) {
			// Any exception from a unit or from serialisation is wrapped in Bx6GException.
			throw new Bx6GException("TimeClockArea serialize failed",ex);
		}
	}

}
