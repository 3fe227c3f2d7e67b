/*
 * Models a time-clock display area as a frame setting, a time difference, a background picture
 * byte block and a list of raw unit byte blocks, and reports the number of bytes it takes when
 * serialized. Two nested ValueFx helpers compute field lengths from a shared context map while
 * messages are encoded or decoded. UnitsFx sizes one unit from its type byte and a little-endian
 * picture length stored inside the unit. BackgroundPicFx sizes the background picture from the
 * area geometry minus the frame. The context must supply COLOR_BYTES, and for the background also
 * x, width, height and UNIT_DATA_FACTOR.
 */
package milato.bx05.message.area;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import milato.bx05.message.Bx05MessageEnv;
import milato.bx05.message.common.AreaType;

import uia.message.fx.ValueFx;

public class TimeClockArea extends AbstractArea{
    public static final String ID="area.TimeClockArea";

    @Override
    public AreaType getAreaType() {
        return AreaType.TIME_CLOCK;
    }

    public static class UnitsFx implements ValueFx{
        @Override
        public int encode(String name, Object value, Map<String, Object> context) {
            byte[] rt = (byte[])value;
            return rt.length;
            
        }

        @Override
        public int decode(String name, byte[] data, Map<String, Object> context,int bytePt,int bitPt) {
            int COLOR_BYTES = (Integer)context.get("COLOR_BYTES");
            // the unit type byte decides where the little-endian picture length sits
            switch (data[4+bytePt]) {
                case 0: case 1:case 2:
                case 3:case 4:case 5:
                case 6:case 7:
                case 10:
                    // For COLOR_BYTES=1 and type 3, ti=8: the length field is bytePt+8..+11 and
                    // the result is 12 plus the picture length.
                    int ti = COLOR_BYTES+7;
                    return unitLength(data, bytePt, ti);
                case 8:
                    // Fixed-size type with no picture length field; for COLOR_BYTES=1 this is
                    // 16+1+3=20.
                    return 16+1+COLOR_BYTES*3;
                case 9:
                    // The length field sits 12 bytes later than for the common types.
                    ti = COLOR_BYTES+7+12;
                    return unitLength(data, bytePt, ti);
                case 11:
                    ti = COLOR_BYTES+6+27;
                    return unitLength(data, bytePt, ti);
            }
            // Type bytes outside the listed cases yield length 0.
            return 0;
        }

        /**
         * Returns the offset, plus the 4-byte length field, plus the picture bytes; both checks
         * keep the read and the computed span inside data.
         */
        private static int unitLength(byte[] data, int bytePt, int ti) {
            // The field needs 4 bytes at bytePt+ti, so ti may be at most data.length-bytePt-4.
            if (ti < 0 || bytePt < 0 || ti > data.length - bytePt - 4) {
                throw new IllegalArgumentException("picture length field out of range");
            }
            // Bytes are reversed into big-endian order for BigInteger; bytes 0x10,0,0,0 give 16,
            // and a set top bit gives a negative value.
            int picSize = new BigInteger(new byte[]{data[bytePt+ti+3],data[bytePt+ti+2],data[bytePt+ti+1],data[bytePt+ti]}).intValue();
            // Rejects negative values and pictures that would run past the end of data.
            if (picSize < 0 || picSize > data.length - bytePt - ti - 4) {
                throw new IllegalArgumentException("picture length out of range: " + picSize);
            }
            return ti +4+picSize;
        }
    }

    public static class BackgroundPicFx implements ValueFx{
        @Override
        public int encode(String name, Object value, Map<String, Object> context) {
            // Any COLOR_BYTES other than 1 counts as full colour.
            boolean fullColor=((Integer)context.get("COLOR_BYTES"))!=1;
            Integer UNIT_DATA_FACTOR = (Integer)context.get("UNIT_DATA_FACTOR");
            Integer unitWidth = (Integer)context.get("unitWidth");
            // A missing unitWidth means no frame, so the geometry is used as given.
            unitWidth=unitWidth==null?0:unitWidth;
            // The frame is removed from both sides: x=0, width=64, height=32, unitWidth=2 gives
            // x=2, width=60, height=28.
            Integer x = (Integer)context.get("x")+unitWidth;
            Integer width = (Integer)context.get("width")-unitWidth*2;
            Integer height = (Integer)context.get("height")-unitWidth*2;
            int ww = Bx05MessageEnv.calculateWidth(x, width,fullColor);
            // Integer division truncates, so any remainder of ww*height*UNIT_DATA_FACTOR below 32
            // is dropped.
            int totalBitCount= ww*height*UNIT_DATA_FACTOR/32;
            return totalBitCount;
        }
        @Override
        public int decode(String name, byte[] data, Map<String, Object> context,
        int bytePt,int bitPt) {
            boolean fullColor=((Integer)context.get("COLOR_BYTES"))!=1;
            Integer UNIT_DATA_FACTOR = (Integer)context.get("UNIT_DATA_FACTOR");
            // Decode takes the frame width from the AreaFrame stored under frameSetting rather
            // than from unitWidth; otherwise the formula matches encode.
            AreaFrame af=(AreaFrame)context.get("frameSetting");
            int unitWidth = af!=null?af.getUnitWidth():0;
            Integer x = (Integer)context.get("x")+unitWidth;
            Integer width = (Integer)context.get("width")-unitWidth*2;
            Integer height = (Integer)context.get("height")-unitWidth*2;
            int ww = Bx05MessageEnv.calculateWidth(x, width,fullColor);
            int totalBitCount= ww*height*UNIT_DATA_FACTOR/32;
            return totalBitCount;
        }
    }


    private AreaFrame frameSetting=new AreaFrame();
    private int timeDifferent=0;
    /**
     * Defaults to 8 zero bytes, which size() counts in full.
     */
    private byte[] backgroundPic=new byte[8];
    /**
     * Each entry is one unit's raw bytes; size() adds every entry's length.
     */
    private List<byte[]> units=new ArrayList<>();


    public AreaFrame getFrameSetting() {
        return frameSetting;
    }
    public void setFrameSetting(AreaFrame frameSetting) {
        this.frameSetting = frameSetting;
    }
    public int getTimeDifferent() {
        return timeDifferent;
    }
    public void setTimeDifferent(int timeDifferent) {
        this.timeDifferent = timeDifferent;
    }

    
    public byte[] getBackgroundPic() {
        return backgroundPic;
    }
    public void setBackgroundPic(byte[] backgroundPic) {
        this.backgroundPic = backgroundPic;
    }



    /**
     * size() reserves one byte for this count.
     */
    public int getUnitNum() {
        return units.size();
    }



    /**
     * Returns the held list itself, so changes made through it change size() and getUnitNum().
     */
    public List<byte[]> getUnits() {
        return units;
    }


    /**
     * Stores the given reference without copying; a null list makes size() throw.
     */
    public void setUnits(List<byte[]> units) {
        this.units = units;
    }


/**
 * Adds the frame size, 9 fixed bytes, 2 bytes of time difference, the background length, 1 count
 * byte and every unit's length; with no units and the default background this is the frame size
 * plus 20.
 */
public int size() {
    int c= frameSetting.size()+9
    +2 //timeDifferent
    +backgroundPic.length
    +1;//unit count
    for(byte[] u:units){
        c+=u.length;
    }
    return c;
}

}
