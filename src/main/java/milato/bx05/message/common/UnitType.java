/*
 * Lists the unit kinds with their one-byte codes and the message class that parses each. typeOf
 * maps a code to its constant, and deserialize hands the bytes to DataExFactory under that class
 * id in the BXG5FAU set.
 */
package milato.bx05.message.common;

import java.util.Map;

import milato.bx05.message.area.unit.AbstractUnit;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

public enum UnitType {

	/**
	 * Nine kinds share unit.CommonUnit, YEAR through WEEK plus FESTIVAL, while ANALOG, COUNTER and
	 * TIMER each use their own class.
	 */
	YEAR		((byte)0x00,"unit.CommonUnit"),
	MONTH		((byte)0x01,"unit.CommonUnit"),
	DAY			((byte)0x02,"unit.CommonUnit"),
	HOUR		((byte)0x03,"unit.CommonUnit"),
	MINUTE		((byte)0x04,"unit.CommonUnit"),
	SECOND		((byte)0x05,"unit.CommonUnit"),
	AMPM		((byte)0x06,"unit.CommonUnit"),
	WEEK		((byte)0x07,"unit.CommonUnit"),
	ANALOG		((byte)0x08,"unit.AnalogClockUnit"),
	COUNTER		((byte)0x09,"unit.CounterUnit"),
	/**
	 * Decimal 10 and 11 are the same codes as the 0x0A and 0x0B cases in typeOf.
	 */
	FESTIVAL	((byte)10,"unit.CommonUnit"),
	TIMER		((byte)11,"unit.TimerUnit");
	
	public final byte value;
	private final String id;
	
	private UnitType(byte value, String id) {
		this.value = value;
		this.id = id;
	}
	
	/**
	 * The result is cast to AbstractUnit, so an id whose class is not a unit ends in
	 * ClassCastException.
	 */
	public AbstractUnit deserialize(byte[] unit, Map<String, Object> ivs) throws BlockCodecException {
		// The id names a class in the BXG5FAU message set; a unit's colours take COLOR_BYTES.
		return (AbstractUnit) DataExFactory.deserialize("BXG5FAU", id, unit, ivs);
	}

	public static UnitType typeOf(byte value) {
		switch (value) {
		case 0x00:
			return YEAR;
		case 0x01:
			return MONTH;
		case 0x02:
			return DAY;
		case 0x03:
			return HOUR;
		case 0x04:
			return MINUTE;
		case 0x05:
			return SECOND;
		case 0x06:
			return AMPM;
		case 0x07:
			return WEEK;
		case 0x08:
			return ANALOG;
		case 0x09:
			return COUNTER;
		case 0x0A:
			return FESTIVAL;
		case 0x0B:
			return TIMER;
		}

		return null;
	}

}
