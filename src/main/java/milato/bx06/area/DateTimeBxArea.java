/*
 * Lays out a date unit, a week unit and a time unit for a digital clock area, either stacked in
 * rows (multiline) or in one row, then centers them inside the suggested size. validate, apply and
 * preview each run the same layout pass: they push font and color into the units, arrange each
 * unit whose style is set into a growing bounding rectangle, offset or re-arrange the units for
 * centering, and size the area to its content when no size was suggested. apply then draws the
 * units into a black background image, collects each sub-unit's generated bytes into the
 * TimeClockArea, and appends the encoded image to the program data.
 */
package milato.bx06.area;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.BxUnit;
import milato.bx06.area.unit.CompositeBxUnit;
import milato.bx06.area.unit.StringBxUnit;
import milato.bx06.area.unit.WeekBxUnit;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.TimeClockArea;
import milato.bx06.utils.ImageBinary;

/**
 * 數字時鐘區域.
 */
public class DateTimeBxArea extends AbstractTimeClockBxArea {
	/**
	 * Starts null, so the week unit is left out of every layout pass until setWeekStyle is called,
	 * even though the constructor builds a weekUnit.
	 */
	private WeekStyle weekStyle;
	private DateStyle dateStyle;
	/**
	 * The layout methods test the style field, not this unit, to decide whether the unit takes
	 * part.
	 */
	private CompositeBxUnit dateUnit;
	private CompositeBxUnit weekUnit;
	private TimeStyle timeStyle;
	private CompositeBxUnit timeUnit;
	private boolean multiline;
	private Color foreground;		
	
    /**
     * Size given at construction. Zero or less means the area is sized to fit its content; a
     * positive value fixes the size and is the box the content is centered in.
     */
    private int suggestWidth;
    private int suggestHeight;
	
	public DateTimeBxArea(int x, int y, Bx6GScreenProfile screenProfile){
		// A zero size makes validate, apply and preview compute width and height from the arranged
		// content.
		this(x, y , 0, 0, screenProfile);
	}
	
	public DateTimeBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile){
		super(x, y, width, height, screenProfile);
		this.dateStyle = DateStyle.YYYY_MM_DD_1;
		this.dateUnit = (CompositeBxUnit)DateStyleFactory.getBxUnit(this.dateStyle, screenProfile);
		// Wrapped in a composite so the week gets the same arrange, offset, draw and preview calls
		// as the date and time units.
		this.weekUnit = new CompositeBxUnit("WEEK", new WeekBxUnit(0, 0, screenProfile));
		this.timeStyle = TimeStyle.HH_MM_1;
		this.timeUnit = (CompositeBxUnit)TimeStyleFactory.getBxUnit(this.timeStyle, screenProfile);
		this.multiline = true;
		this.foreground = Color.white;
		
		this.suggestWidth = width;
		this.suggestHeight = height;
	}
	
	@Override
	public void setFont(Font font){
		super.setFont(font);
		if(this.dateUnit != null){
			this.dateUnit.setFont(font);
		}
		if(this.weekUnit != null){
			this.weekUnit.setFont(font);
		}
		if(this.timeUnit != null){
			this.timeUnit.setFont(font);
		}		
	}
	
	public boolean isMultiline() {
		return multiline;
	}

	public void setMultiline(boolean newLine) {
		this.multiline = newLine;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color forground) {
		// A null color falls back to red, not to the white set by the constructor.
		if(forground == null){
			forground = Color.red;
		}
		this.foreground = forground;
		if(this.dateUnit != null){
			this.dateUnit.setForeground(this.foreground);
		}
		if(this.weekUnit != null){
			this.weekUnit.setForeground(this.foreground);
		}
		if(this.timeUnit != null){
			this.timeUnit.setForeground(this.foreground);
		}		
	}

	public DateStyle getDateStyle() {
		return dateStyle;
	}

	public void setDateStyle(DateStyle dateStyle) {
		this.dateStyle = dateStyle;
		// Builds a new unit, so a separator added to the old unit is dropped. Font and color come
		// back at the next layout pass.
		this.dateUnit = (CompositeBxUnit)DateStyleFactory.getBxUnit(this.dateStyle, this.getScreenProfile());
	}
	
	/**
	 * The separator is added with addHead only when the factory returned a unit and the separator
	 * is non-empty. Otherwise the plain unit from the style is kept.
	 */
	public void setDateStyle(DateStyle dateStyle, String dateSeperator) {
		this.dateStyle = dateStyle;
		this.dateUnit = (CompositeBxUnit)DateStyleFactory.getBxUnit(this.dateStyle, this.getScreenProfile());
		if(this.dateUnit == null){
			return;
		}
		if(dateSeperator == null
				|| dateSeperator.length() <= 0){
			return;
		}
		this.dateUnit.addHead(new StringBxUnit(0,0, this.getScreenProfile(), dateSeperator));
	}	

	public WeekStyle getWeekStyle() {
		return weekStyle;
	}

	public void setWeekStyle(WeekStyle weekStyle) {
		this.weekStyle = weekStyle;
		this.weekUnit = (CompositeBxUnit)WeekStyleFactory.getBxUnit(this.weekStyle, this.getScreenProfile());
	}	
	
	public TimeStyle getTimeStyle(){
		return timeStyle;
	}

	public void setTimeStyle(TimeStyle timeStyle) {
		this.timeStyle = timeStyle;
		this.timeUnit = (CompositeBxUnit)TimeStyleFactory.getBxUnit(this.timeStyle, this.getScreenProfile());
	}
	
	public void setTimeStyle(TimeStyle timeStyle, String timeSeperator) {
		this.timeStyle = timeStyle;
		this.timeUnit = (CompositeBxUnit)TimeStyleFactory.getBxUnit(this.timeStyle, this.getScreenProfile());
		if(this.timeUnit == null){
			return;
		}
		if(timeSeperator == null
				|| timeSeperator.length() <= 0){
			return;
		}
		this.timeUnit.addHead(new StringBxUnit(0,0, this.getScreenProfile(), timeSeperator));
	}		
	
	public void clearDateStyle(){
		// A null style makes every layout pass skip the date unit.
		this.setDateStyle(null);
	}
	
	public void clearTimeStyle(){
		this.setTimeStyle(null);
	}
	
	public void clearWeekStyle(){
		this.setWeekStyle(null);
	}

	@Override
	public String toString() {
		String timeString = "";

		if (this.dateStyle != null) {
			timeString += " " + dateStyle;
		}
		if (this.weekStyle != null) {
			timeString += " " + weekStyle;
		}
		if (this.timeStyle != null) {
			timeString += " " + timeStyle;
		}		
		
		return String.format("时间 (%s, %s, %s, %s)%s", getX(), getY(), getWidth(), getHeight(), timeString);
	}
	
	
	@Override
	public boolean validate(int screenWidth, int screenHeight, int paletteSize){
		applyFontAndColor();
		
		// Starts empty. Each arrange call returns the bounding box grown to take in the unit it
		// just placed.
		Rectangle rect = new Rectangle(0, 0, 0, 0);
		
		boolean combine = false;
		int ox = 0;
		int oy = 0;
		
		if(this.dateStyle != null){
			rect = this.dateUnit.arrange(rect, ox, oy, false);
			combine = true;
		}
		if(this.weekStyle != null){
			// In multiline mode the next unit starts at the left edge below the current bounds. In
			// one-row mode it starts to the right, with an 8-pixel gap once an earlier unit
			// exists. Example: a date 100 wide puts the week at x 108.
			if(this.multiline){
				ox = 0;
			    oy = rect.height;
			}else{
				ox = rect.width;
				ox += combine ? 8 : 0;// extra gap
				oy = 0;
			}
			rect = this.weekUnit.arrange(rect, ox, oy, false);
			combine = true;
		}
		if(this.timeStyle != null){			
			if(this.multiline){
				ox = 0;
			    oy = rect.height;
			}else{
				ox = rect.width;
				ox += combine ? 8 : 0;//extra gap
				oy = 0;
			}
			rect = this.timeUnit.arrange(rect, ox, oy, false);				
		}
		
		// The frame takes this width on each side, so it is subtracted twice from the suggested
		// size.
		int unitFrameWidth = this.getFrameSetting().getUnitWidth();
		// Example: suggestWidth 200, content 150, frame 4 gives (200 - 150 - 8) / 2 = 21. Content
		// wider than the inner box gives a negative value, which is clamped to 0.
		int ox0 = Math.max(0, (this.suggestWidth - rect.width - unitFrameWidth * 2) / 2);// center horizontally
		int oy0 = Math.max(0, (this.suggestHeight - rect.height - unitFrameWidth * 2) / 2);// center vertically

		// Widens the bounds to the inner box, so the multiline re-arrange below works against the
		// full available width.
		rect.width = Math.max(rect.width, this.suggestWidth - unitFrameWidth * 2);
		rect.height = Math.max(rect.height, this.suggestHeight - unitFrameWidth * 2);

		// Multiline re-arranges each unit against the widened bounds at its current position, with
		// the last flag set to true. The horizontal offset ox0 is applied only in one-row mode.
		if(this.multiline){
			if(this.dateStyle != null){
				this.dateUnit.arrange(rect, this.dateUnit.getX(), this.dateUnit.getY(), true);
			}
			if(this.weekStyle != null){
				this.weekUnit.arrange(rect, this.weekUnit.getX(), this.weekUnit.getY(), true);
			}
			if(this.timeStyle != null){
				this.timeUnit.arrange(rect, this.timeUnit.getX(), this.timeUnit.getY(), true);
			}
		} else {
			if(this.dateStyle != null){			
				this.dateUnit.offsetX(ox0);
			}
			if(this.weekStyle != null){			
				this.weekUnit.offsetX(ox0);
			}
			if(this.timeStyle != null){			
				this.timeUnit.offsetX(ox0);
			}
		}
		 // The vertical centering offset applies in both modes.
		 if(this.dateStyle != null){			
			 this.dateUnit.offsetY(oy0);
		 }
		 if(this.weekStyle != null){			
			 this.weekUnit.offsetY(oy0);
		 }
		 if(this.timeStyle != null){			
			 this.timeUnit.offsetY(oy0);
		 }
		 
		 // Applies only when no size was suggested. Example: content 150 wide with a frame of 4
		 // gives a width of 158.
		 if (this.suggestWidth <= 0) 
			 this.setWidth(rect.width + unitFrameWidth * 2);
		 if (this.suggestHeight <= 0)
			 this.setHeight(rect.height + unitFrameWidth * 2);
		 
		 return super.validate(screenWidth, screenHeight, paletteSize);
	}	
		
	
	@Override
	protected void apply(TimeClockArea area, ProgramDataBxFile programData){
		applyFontAndColor();
		
		Rectangle rect = new Rectangle(0, 0, 0, 0);
		
		boolean combine = false;
		int ox = 0;
		int oy = 0;
		
		if(this.dateStyle != null){
			rect = this.dateUnit.arrange(rect, ox, oy, false);
			combine = true;
		}
		if(this.weekStyle != null){
			if(this.multiline){
				ox = 0;
			    oy = rect.height;
			}else{
				ox = rect.width;
				ox += combine ? 8 : 0;// extra gap
				oy = 0;
			}
			rect = this.weekUnit.arrange(rect, ox, oy, false);
			combine = true;
		}
		if(this.timeStyle != null){			
			if(this.multiline){
				ox = 0;
			    oy = rect.height;
			}else{
				ox = rect.width;
				ox += combine ? 8 : 0;//extra gap
				oy = 0;
			}
			rect = this.timeUnit.arrange(rect, ox, oy, false);				
		}
		
		int unitFrameWidth = this.getFrameSetting().getUnitWidth();
		int ox0 = Math.max(0, (this.suggestWidth - rect.width - unitFrameWidth * 2) / 2);// center horizontally
		int oy0 = Math.max(0, (this.suggestHeight - rect.height - unitFrameWidth * 2) / 2);// center vertically

		rect.width = Math.max(rect.width, this.suggestWidth - unitFrameWidth * 2);
		rect.height = Math.max(rect.height, this.suggestHeight - unitFrameWidth * 2);

		if(this.multiline){
			if(this.dateStyle != null){
				this.dateUnit.arrange(rect, this.dateUnit.getX(), this.dateUnit.getY(), true);
			}
			if(this.weekStyle != null){
				this.weekUnit.arrange(rect, this.weekUnit.getX(), this.weekUnit.getY(), true);
			}
			if(this.timeStyle != null){
				this.timeUnit.arrange(rect, this.timeUnit.getX(), this.timeUnit.getY(), true);
			}
		} else {
			if(this.dateStyle != null){			
				this.dateUnit.offsetX(ox0);
			}
			if(this.weekStyle != null){			
				this.weekUnit.offsetX(ox0);
			}
			if(this.timeStyle != null){			
				this.timeUnit.offsetX(ox0);
			}
		}
		 if(this.dateStyle != null){			
			 this.dateUnit.offsetY(oy0);
		 }
		 if(this.weekStyle != null){			
			 this.weekUnit.offsetY(oy0);
		 }
		 if(this.timeStyle != null){			
			 this.timeUnit.offsetY(oy0);
		 }
		 if (this.suggestWidth <= 0){
			 this.setWidth(rect.width + unitFrameWidth * 2);
			 // The size is copied to the message as well, since its width and height are not
			 // otherwise updated here.
			 area.setWidth(rect.width + unitFrameWidth * 2);
		 }
		 if (this.suggestHeight <= 0) {
			 this.setHeight(rect.height + unitFrameWidth * 2);
			 area.setHeight(rect.height + unitFrameWidth * 2);
		 }
		
		// The units are drawn onto a black image the size of the background picture.
		BufferedImage contentImage = createBackgroundPic();
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, contentImage.getWidth(), contentImage.getHeight());
		if(this.dateStyle != null){
			this.dateUnit.draw(g2d);
			// Each sub-unit of the composite is generated separately. Null or empty byte arrays
			// are skipped, so they add no entry to the message.
			for(BxUnit unit : this.dateUnit.getUnits()){
				byte[] unitData = unit.generate(programData);
				if(unitData != null && unitData.length>0){
					area.getUnits().add(unitData);
				}
			}
		}
		if(this.weekStyle != null){
			this.weekUnit.draw(g2d);
			for(BxUnit unit : this.weekUnit.getUnits()){
				byte[] unitData = unit.generate(programData);
				if(unitData != null && unitData.length>0){
					area.getUnits().add(unitData);
				}
			}
		}
		if(this.timeStyle != null){
			this.timeUnit.draw(g2d);
			for(BxUnit unit : this.timeUnit.getUnits()){
				byte[] unitData = unit.generate(programData);
				if(unitData != null && unitData.length>0){
					area.getUnits().add(unitData);
				}
			}			
		}
		
		 // Encoded with an x origin of the area's x plus the frame width, using the screen's color
		 // and matrix types.
		 byte[] bg = ImageBinary.encode(contentImage, area.getX() + unitFrameWidth, this.getScreenProfile().getColorType(), this.getScreenProfile().getMatrixType());
		 
		 // The current offset is read before the image is appended, so it points to the first byte
		 // of the image data.
		 area.setDataOffset(programData.getCurrentOffset());
		 area.setDataLen(bg.length);
		 programData.add(bg);
	}	
	
	
    @Override
    public void preview(Graphics2D g2d){
	    applyFontAndColor();
	    
	    Rectangle rect = new Rectangle(0, 0, 0, 0);
	    
	    boolean combine = false;
	    int ox = 0;
	    int oy = 0;
	    
	    if(this.dateStyle != null){
		    rect = this.dateUnit.arrange(rect, ox, oy, false);
		    combine = true;
	    }
	    if(this.weekStyle != null){
		    if(this.multiline){
		    	ox = 0;
		        oy = rect.height;
		    }else{
		    	ox = rect.width;
		    	ox += combine ? 8 : 0;// extra gap
		    	oy = 0;
		    }
		    rect = this.weekUnit.arrange(rect, ox, oy, false);
		    combine = true;
	    }
	    if(this.timeStyle != null){			
		    if(this.multiline){
		    	ox = 0;
		        oy = rect.height;
		    }else{
		    	ox = rect.width;
		    	ox += combine ? 8 : 0;//extra gap
		    	oy = 0;
		    }
		    rect = this.timeUnit.arrange(rect, ox, oy, false);				
	    }
	    
	    // no frame width when the frame is not displayed
	    int unitFrameWidth = this.getFrameSetting().getDisplayFlag() == 0 ? 0 :
	    	this.getFrameSetting().getUnitWidth();
	    // Because this width is zero when the frame is hidden, preview can center differently from
	    // validate and apply, which subtract the frame width in every case.
	    int ox0 = Math.max(0, (this.suggestWidth - rect.width - unitFrameWidth * 2) / 2); // center horizontally
	    int oy0 = Math.max(0, (this.suggestHeight - rect.height - unitFrameWidth * 2) / 2); // center vertically
	    
	    rect.width = Math.max(rect.width, this.suggestWidth - unitFrameWidth * 2);
	    rect.height = Math.max(rect.height, this.suggestHeight - unitFrameWidth * 2);
	    
	    if(this.multiline){
		    if(this.dateStyle != null){
		    	this.dateUnit.arrange(rect, this.dateUnit.getX(), this.dateUnit.getY(), true);
		    }
		    if(this.weekStyle != null){
		    	this.weekUnit.arrange(rect, this.weekUnit.getX(), this.weekUnit.getY(), true);
		    }
		    if(this.timeStyle != null){
		    	this.timeUnit.arrange(rect, this.timeUnit.getX(), this.timeUnit.getY(), true);
		    }
	    } else {
		    if(this.dateStyle != null){			
		    	this.dateUnit.offsetX(ox0);
		    }
		    if(this.weekStyle != null){			
		    	this.weekUnit.offsetX(ox0);
		    }
		    if(this.timeStyle != null){			
		    	this.timeUnit.offsetX(ox0);
		    }
	    }
	    if(this.dateStyle != null){			
	    	this.dateUnit.offsetY(oy0);
	    }
	    if(this.weekStyle != null){			
	    	this.weekUnit.offsetY(oy0);
	    }
	    if(this.timeStyle != null){			
	    	this.timeUnit.offsetY(oy0);
	    }
	    
	    if (this.suggestWidth <= 0)
        	this.setWidth(rect.width + unitFrameWidth * 2);
        if (this.suggestHeight <= 0)
        	this.setHeight(rect.height + unitFrameWidth * 2);

        BufferedImage contentImage = createBackgroundPic();
	    g2d.setColor(Color.black);
	    // Blacks out only the content box, inset from the area origin by the frame width.
	    g2d.fillRect(this.getX() + unitFrameWidth, this.getY() + unitFrameWidth, contentImage.getWidth(), contentImage.getHeight());
	    
	    if(this.dateStyle != null){
	    	// Units are drawn relative to the area origin, since their own positions come from the
	    	// layout above.
	    	this.dateUnit.preview(g2d, this.getX(), this.getY());
	    }
	    if(this.weekStyle != null){
	    	this.weekUnit.preview(g2d, this.getX(), this.getY());
	    }
	    if(this.timeStyle != null){
	    	this.timeUnit.preview(g2d, this.getX(), this.getY());
	    }
	    
        // Runs after the content is drawn, so whatever the base class paints goes on top of it.
        super.preview(g2d);
    }	
	
	/**
	 * Pushes the area's font and this class's foreground into each unit. The null checks are there
	 * because a style setter may leave a unit null.
	 */
	private void applyFontAndColor(){
		if(this.dateUnit != null){
			this.dateUnit.setFont(this.getFont());
			this.dateUnit.setForeground(this.getForeground());
		}
		if(this.weekUnit != null){
			this.weekUnit.setFont(this.getFont());
			this.weekUnit.setForeground(this.getForeground());
		}
		if(this.timeUnit != null){
			this.timeUnit.setFont(this.getFont());
			this.timeUnit.setForeground(this.getForeground());
		}
	}		
	
}
