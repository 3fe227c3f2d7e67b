/*
 * Wraps a decoded counter unit and converts its separate date fields into a Date on construction
 * and back into fields in generate. Colors pass through the stored profile's color codec. generate
 * pushes mode and format only when they are set, zeroes the four length fields, then serializes
 * with the "BXG6FAU" codec.
 */
package milato.bx06.file.nd;

import java.awt.Color;
import java.util.Calendar;
import java.util.Date;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.CounterBxUnit;
import milato.bx06.message.area.unit.CounterUnit;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

/**
 * Countdown or count-up unit toward a target time. The target time is read from the decoded unit;
 * mode and format start null, and the unit keeps its own until they are set.
 */
public class CounterBxUnitND extends BxUnitND {
	private CounterBxUnit.CounterBxUnitMode mode;
	private Date destTime;
	private CounterBxUnit.CounterBxUnitFormat format;
	
	
	private Bx6GScreenProfile screenProfile;
	private CounterUnit unit;
	
	public CounterBxUnitND(CounterUnit unit, 
			Bx6GScreenProfile screenProfile) {
		this.unit = unit;
		this.screenProfile = screenProfile;
		// clear() zeroes milliseconds and unset fields, so the Date holds only the unit's fields.
		// Calendar months start at 0, so a stored month 12 becomes 11.
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(unit.getDestYear(), unit.getDestMonth() - 1, unit.getDestDay(), unit.getDestHour(),
				unit.getDestMinute(), unit.getDestSecond());
		this.destTime = cal.getTime();
	}
	
	public Color getUnitColor() {
		return this.screenProfile.decodeColor(this.unit.getUnitColor());
	}

	public void setUnitColor(Color unitColor) {
		this.unit.setUnitColor(this.screenProfile.encodeColor(unitColor));
	}
	
	public CounterBxUnit.CounterBxUnitMode getMode() {
		return mode;
	}

	public void setMode(CounterBxUnit.CounterBxUnitMode mode) {
		this.mode = mode;
	}

	public Date getDestTime() {
		return destTime;
	}

	/**
	 * Must be non-null by the time generate runs, since generate reads it through
	 * Calendar.setTime.
	 */
	public void setDestTime(Date destTime) {
		this.destTime = destTime;
	}

	public CounterBxUnit.CounterBxUnitFormat getFormat() {
		return format;
	}

	public void setFormat(CounterBxUnit.CounterBxUnitFormat format) {
		this.format = format;
	}

	@Override
	public byte[] generate(Bx6GScreenProfile profile) {
		// When null the unit keeps the mode it was decoded with.
		if (this.mode != null) {
			this.unit.setUnitMode(this.mode.value);
		}
		// Reverses the constructor's conversion in the default time zone. MONTH is 0-based, so
		// December (11) is written as 12.
		Calendar cal = Calendar.getInstance();
		cal.setTime(this.destTime);
		
		this.unit.setDestYear(cal.get(Calendar.YEAR));
		this.unit.setDestMonth(cal.get(Calendar.MONTH)+1);
		this.unit.setDestDay(cal.get(Calendar.DAY_OF_MONTH));
		this.unit.setDestHour(cal.get(Calendar.HOUR_OF_DAY));
		this.unit.setDestMinute(cal.get(Calendar.MINUTE));
		this.unit.setDestSecond(cal.get(Calendar.SECOND));
		
		if (this.format != null) {
			this.unit.setTimerFormat(this.format.generate());
		}
		// The four length fields are reset to 0 on every generate, whatever the decoded unit held.
		this.unit.setDayLen(0);
		this.unit.setHourLen(0);
		this.unit.setMinuteLen(0);
		this.unit.setSecondLen(0);
		
		try {
			return 
					DataExFactory.serialize("BXG6FAU", 
							"unit.CounterUnit",
							unit, profile.createMessageContext());
		} catch (BlockCodecException e) {
			// A codec failure yields null, after the unit has already been updated above.
			return null;
		}
	}
}
