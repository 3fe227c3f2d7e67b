/*
 * Builds a countdown or count-up timer area for the display. apply draws a black background image
 * and encodes it into the program data file. It records that block's offset and length on the
 * message area, then builds a TimerBxUnit from this area's settings and appends the unit that
 * unit.generate returns. preview paints the same black box and unit onto a Graphics2D and then
 * calls the superclass preview. Both paths copy the same five settings into a new unit, so any
 * setting added here must be copied in both places.
 */
package milato.bx06.area;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.TimerBxUnit;
import milato.bx06.area.unit.TimerBxUnit.TimerBxUnitFormat;
import milato.bx06.area.unit.TimerBxUnit.TimerBxUnitMode;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.TimeClockArea;
import milato.bx06.utils.ImageBinary;

public class TimerBxArea extends AbstractTimeClockBxArea {
    private Color unitColor; 
    
    /**
     * Mode, counter and format are not used by this class itself; they are only copied into each
     * TimerBxUnit it builds.
     */
    private TimerBxUnit.TimerBxUnitMode mode;
    private int counter;
    private TimerBxUnitFormat format;
    
    public TimerBxArea(int x, int y, int width, int height,int counter,Bx6GScreenProfile screenProfile) {
        super(x, y, width, height,screenProfile);
        this.unitColor = Color.red;
        this.counter=counter;
        // Every new area starts with mode D, the colour red and a fresh default format; change
        // them through the setters before apply or preview.
        this.mode = TimerBxUnitMode.D;
        this.format=new TimerBxUnitFormat();
    }

    public Color getUnitColor() {
        return unitColor;
    }

    public void setUnitColor(Color unitColor) {
        this.unitColor = unitColor;
    }

    public TimerBxUnitMode getMode() {
        return mode;
    }

    public void setMode(TimerBxUnitMode mode) {
        this.mode = mode;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public TimerBxUnitFormat getFormat() {
        return format;
    }

    public void setFormat(TimerBxUnitFormat format) {
        this.format = format;
    }
    
    @Override
    protected void apply(TimeClockArea area,ProgramDataBxFile dataFile) {
    	BufferedImage contentImage=createBackgroundPic();
    	
        Graphics2D g2d=contentImage.createGraphics();
        g2d.setColor(Color.black);
        g2d.fillRect(0, 0, contentImage.getWidth(), contentImage.getHeight());
        int uw;
        // The frame width counts only when the frame display flag is nonzero; for example, x=10
        // with a unit width of 2 gives an encode offset of 12.
        if (area.getFrameSetting().getDisplayFlag()==0)
        	uw=0;
        else
        	uw=area.getFrameSetting().getUnitWidth();
    	byte[] bg=ImageBinary.encode(contentImage, area.getX()+uw, getScreenProfile().getColorType(), getScreenProfile().getMatrixType());
    	// The offset is read before the bytes are added, so it points at the start of this
    	// background block.
    	area.setDataOffset(dataFile.getCurrentOffset());
    	area.setDataLen(bg.length);
    	dataFile.add(bg);
        
        TimerBxUnit unit=new TimerBxUnit( 0, 0, getScreenProfile());
        unit.setFont(getFont());
        unit.setMode(mode);
        unit.setFormat(format);
        unit.setUnitColor(unitColor);
        unit.setCounter(counter);
        // The unit generates its data after the background block, so its bytes follow the
        // background in the data file.
        area.getUnits().add(unit.generate(dataFile));
    }
    
    
    @Override
    public void preview(Graphics2D g2d){
    	int uw;
        if (getFrameSetting().getDisplayFlag()==0)
        	uw=0;
        else
        	uw=getFrameSetting().getUnitWidth();
    	
    	BufferedImage contentImage=createBackgroundPic();
    	
        g2d.setColor(Color.black);
        // The black box is inset by the frame width on both axes, but the unit below is drawn at
        // the area's unscaled x and y.
        g2d.fillRect(getX()+uw, getY()+uw, contentImage.getWidth(), contentImage.getHeight());
    	
        TimerBxUnit unit=new TimerBxUnit( 0, 0, getScreenProfile());
        unit.setFont(getFont());
        unit.setMode(mode);
        unit.setFormat(format);
        unit.setUnitColor(unitColor);
        unit.setCounter(counter);
        unit.preview(g2d, this.getX(),this.getY());
    	
    	// The superclass preview is called last, so what it draws sits on top of the box and the
    	// unit.
    	super.preview(g2d);
    }
    
}
