/*
 * Maps the one-byte area type code to a constant and decodes an area's bytes with the message
 * definition tied to that constant. typeOf picks the constant from the code, and deserialize then
 * hands the raw bytes to DataExFactory.
 */
package milato.bx06.message.common;

import java.util.Map;

import milato.bx06.message.area.AbstractArea;
import milato.bx06.message.area.DynamicArea;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

public enum AreaType {
    
    TEXT_CAPTION((byte)0, "area.TextCaptionArea"),
    FONT((byte)1, "area.FontArea"),
    TIME_CLOCK((byte)2, "area.TimeClockArea"),
    SENSOR((byte)3, "area.SensorArea"),
    BACKGROUND((byte)6, "area.BackgroundArea"),
    GRADIENT_BACKGROUND((byte)8, "area.GradientBackgroundArea"),
    DYNAMIC((byte)16, DynamicArea.ID),
    GLOBAL((byte)-120, null);
    
    
    public final byte value;
    
    private final String id;
    
    private AreaType(byte value, String id) {
        this.value = value;
        this.id = id;
    }
    
    /**
     * Returns null for any code not listed, for example 4 or 7, so callers must check the result
     * before calling deserialize on it.
     */
    public static AreaType typeOf(byte value) {
        switch(value) {
        case 0:return AreaType.TEXT_CAPTION;
        case 1:return AreaType.FONT;
        case 2:return AreaType.TIME_CLOCK;
        case 3:return AreaType.SENSOR;
        case 6:return AreaType.BACKGROUND;
        case 8:return AreaType.GRADIENT_BACKGROUND;
        case 16:return AreaType.DYNAMIC;
        case -120:return AreaType.GLOBAL;
        default: return null;
        }
    }
    
    /**
     * Decodes with the shared "BXG6FAU" domain and this constant's id, passing data and ivs
     * through, and casts the result to AbstractArea.
     */
    public AbstractArea deserialize(byte[]data, Map<String, Object> ivs) 
            throws BlockCodecException {
        return (AbstractArea)DataExFactory.deserialize(
                "BXG6FAU", this.id, data, ivs);
    }
    
}
