/*
 * Describes a pointer clock by its centre and three hands, each with a length, a width and a
 * colour. generate copies the unit's position, the centre and every hand's settings into an
 * AnalogClockUnit, encoding the colours through the screen profile. It then serialises that record
 * without adding any bytes to the program data file. preview draws nothing, and the width reported
 * for layout is twice the centre's x.
 */
package milato.bx06.area.unit;

import java.awt.Color;
import java.awt.Graphics2D;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.AnalogClockUnit;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

/**
 * 指针式时钟。
 */
public class AnalogClockBxUnit extends BxUnit {

    private TimeHandInfo hourHand;
    private TimeHandInfo minuteHand;
    private TimeHandInfo secondHand;
    /**
     * The centre is 0,0 until setCenter is called.
     */
    private int centerX;
    private int centerY;
    
    public AnalogClockBxUnit(int x, int y, Bx6GScreenProfile profile){
        super(x, y, profile);
        // Each hand starts with its own TimeHandInfo, so changing one hand's settings leaves the
        // others as they are.
        this.hourHand=new TimeHandInfo();
        this.minuteHand= new TimeHandInfo();
        this.secondHand= new TimeHandInfo();

    }
    
    public TimeHandInfo getHourHand() {
        return hourHand;
    }

    public void setHourHand(TimeHandInfo hourHand) {
        this.hourHand = hourHand;
    }

    public TimeHandInfo getMinuteHand() {
        return minuteHand;
    }

    public void setMinuteHand(TimeHandInfo minuteHand) {
        this.minuteHand = minuteHand;
    }

    public TimeHandInfo getSecondHand() {
        return secondHand;
    }

    public void setSecondHand(TimeHandInfo secondHand) {
        this.secondHand = secondHand;
    }
    
    public void setCenter(int centerX,int centerY){
        this.centerX=centerX;
        this.centerY=centerY;
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        // A centre at x 16 makes the unit 32 wide; before setCenter is called it is 0.
        return this.centerX*2;
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
    }

    @Override
    public byte[] generate(ProgramDataBxFile dataFile) {
        try {
            AnalogClockUnit unit=new AnalogClockUnit();
            unit.setUnitX(getUnitX());
            unit.setUnitY(getUnitY());
            unit.setCentralX(this.centerX);
            unit.setCentralY(this.centerY);
            unit.setHourHandColor(getScreenProfile().encodeColor(hourHand.getColor()));
            unit.setHourHandLen(hourHand.getLength());
            unit.setHourHandWidth(hourHand.getWidth());
            unit.setMinHandColor(getScreenProfile().encodeColor(minuteHand.getColor()));
            unit.setMinHandLen(minuteHand.getLength());
            unit.setMinHandWidth(minuteHand.getWidth());
            unit.setSecHandColor(getScreenProfile().encodeColor(secondHand.getColor()));
            unit.setSecHandLen(secondHand.getLength());
            unit.setSecHandWidth(secondHand.getWidth());
            return DataExFactory.serialize("BXG6FAU", "unit.AnalogClockUnit", 
                                            unit, 
                                            dataFile.getScreenProfile().createMessageContext());
        } catch (BlockCodecException ex) {
            // A codec failure gives null instead of an exception.
            return null;
        }
    }
    
    public static class TimeHandInfo{
        private int length;
        private int width;
        private Color color;

        /**
         * 时钟指针信息对象。
         */
        public TimeHandInfo() {
            // A default hand is 10 long, 2 wide and red.
            this.length = 10;
            this.width = 2;
            this.color = Color.red;
        }

        /**
         * Takes the width before the length.
         */
        public TimeHandInfo(int width, int length, Color color) {
            this.width = width;
            this.length = length;
            this.color = color;
        }       

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public Color getColor() {
            return color;
        }

        public void setColor(Color color) {
            this.color = color;
        }
    }
}
