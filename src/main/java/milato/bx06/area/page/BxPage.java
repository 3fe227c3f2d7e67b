/*
 * Holds the playback settings that every page kind shares and copies them into a new AreaPage
 * through createAreaPage. Subclasses supply the page style byte, preview drawing and accept.
 * accept encodes page data into a ProgramDataBxFile and adds the resulting pages to the message
 * area.
 */
package milato.bx06.area.page;

import java.awt.Graphics2D;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.AbstractTextCaptionBxArea;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.AbstractArea;
import milato.bx06.message.area.AbstractTextCaptionArea;
import milato.bx06.message.area.AreaPage;
import milato.bx06.utils.DisplayStyleFactory;
import milato.bx06.utils.DisplayStyleFactory.DisplayStyle;

public abstract class BxPage {
	
    /**
     * The default display style is the one the factory returns for index 2.
     */
    private DisplayStyle displayStyle=DisplayStyleFactory.getStyle(2);
    private int clearMode=1;
    private int speed=10;
    private int stayTime=400;
    private int repeatTime=1;
    /**
     * validLen, frameRate, soundFlag and bgValidFlag start at zero; a zero validLen later means
     * the full area width.
     */
    private int validLen;
    private int frameRate;
    private byte soundFlag;
    private byte bgValidFlag;
    
    protected BxPage() {}
    
    public DisplayStyle getDisplayStyle() {
        return displayStyle;
    }

    public void setDisplayStyle(DisplayStyle displayStyle) {
        this.displayStyle = displayStyle;
        // Choosing style value 4 or 6 resets stayTime to 0, so a stay time set earlier is lost.
        // Call setStayTime after setDisplayStyle to keep it.
        if(displayStyle.value==4 || displayStyle.value==6)
            stayTime=0;
    }

    public int getClearMode() {
        return clearMode;
    }

    public void setClearMode(int clearMode) {
        this.clearMode = clearMode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public int getRepeatTime() {
        return repeatTime;
    }

    public void setRepeatTime(int repeatTime) {
        this.repeatTime = repeatTime;
    }
    
    public int getValidLen() {
        return validLen;
    }

    public void setValidLen(int validLen) {
        this.validLen = validLen;
    }
    
    public int getFrameRate() {
		return frameRate;
	}
    
	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}
	
	public byte getSoundFlag() {
		return soundFlag;
	}
	
	public void setSoundFlag(byte soundFlag) {
		this.soundFlag = soundFlag;
	}
	
	public byte getBgValidFlag() {
		return bgValidFlag;
	}
	
	public void setBgValidFlag(byte bgValidFlag) {
		this.bgValidFlag = bgValidFlag;
	}
	
	protected abstract byte getPageStyle();

    /**
     * Each call returns a new page; callers must set the data offset and length themselves after
     * encoding.
     */
    AreaPage createAreaPage(AbstractArea area){
        // For example, validLen 0 on a 128-wide area yields 128 below, while validLen 64 stays 64.
        int validLen=getValidLen();
        AreaPage page=new AreaPage();
        page.setPageStyle(getPageStyle());
        
        page.setDisplayMode(getDisplayStyle().value);
        
        page.setClearMode(getClearMode());
        page.setSpeed(getSpeed());
        page.setStayTime(getStayTime());
        page.setRepeatTime(getRepeatTime());
        
        // a non-positive valid length means the whole area width
        page.setValidLen(validLen<=0?area.getWidth():validLen);
        page.setSoundFlag(getSoundFlag());
        page.setFrameRate(getFrameRate());
        page.setBgValidFlag(getBgValidFlag());
        return page;
    }
    
    public abstract void accept(AbstractTextCaptionArea area,Bx6GScreenProfile screenProfile,ProgramDataBxFile dataFile) throws Bx6GException;
    public abstract void preview(AbstractTextCaptionBxArea area,Graphics2D g2d);

	
}
