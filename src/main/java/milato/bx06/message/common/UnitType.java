/*
 * Maps the one-byte unit type code to a constant and decodes a unit's bytes with the message
 * definition tied to it. typeOf picks the constant from the code, and deserialize then hands the
 * bytes to DataExFactory.
 */
package milato.bx06.message.common;

import java.util.Map;

import milato.bx06.message.area.unit.AbstractUnit;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

public enum UnitType {
    
    /**
     * All constants except ANALOG, COUNTER and TIMER share the CommonUnit definition, so they
     * decode with the same definition and differ only by code.
     */
    YEAR    ((byte)0,  "unit.CommonUnit"),
    MONTH   ((byte)1,  "unit.CommonUnit"),
    DAY     ((byte)2,  "unit.CommonUnit"),
    HOUR    ((byte)3,  "unit.CommonUnit"),
    MINUTE  ((byte)4,  "unit.CommonUnit"),
    SECOND  ((byte)5,  "unit.CommonUnit"),
    AMPM    ((byte)6,  "unit.CommonUnit"),
    
    WEEK    ((byte)7,  "unit.CommonUnit"),
    ANALOG  ((byte)8,  "unit.AnalogClockUnit"),
    COUNTER ((byte)9,  "unit.CounterUnit"),
    FESTIVAL((byte)10, "unit.CommonUnit"),
    TIMER   ((byte)11, "unit.TimerUnit"),
    TEXT    ((byte)12, "unit.CommonUnit");

    public final byte value;    
    private final String id;
    
    private UnitType(byte value, String id) {
        this.value = value;
        this.id = id;
    }
    
    /**
     * Uses the same "BXG6FAU" domain as AreaType, passes ivs through, and casts the result to
     * AbstractUnit.
     */
    public AbstractUnit deserialize(byte[]unit, Map<String, Object> ivs) 
            throws BlockCodecException {
        return (AbstractUnit)DataExFactory.deserialize(
                "BXG6FAU", this.id, unit, ivs);
    }
        
    /**
     * Returns null for codes outside 0..12.
     */
    public static UnitType typeOf(byte value) {
        switch(value) {
        case 0:   return UnitType.YEAR; 
        case 1:   return UnitType.MONTH;
        case 2:   return UnitType.DAY; 
        case 3:   return UnitType.HOUR; 
        case 4:   return UnitType.MINUTE;
        case 5:   return UnitType.SECOND;
        case 6:   return UnitType.AMPM;
        case 7:   return UnitType.WEEK;
        case 8:   return UnitType.ANALOG;
        case 9:   return UnitType.COUNTER;
        case 10:  return UnitType.FESTIVAL;
        case 11:  return UnitType.TIMER;
        case 12:  return UnitType.TEXT;
        default:
            return null;
        }
    }

}
