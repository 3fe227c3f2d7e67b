/*
 * Holds one page's display settings for a page-based area, with defaults set in the field
 * initializers: display mode 4, speed 1 and repeat 1. size() reports a fixed 30 bytes and
 * getPageDataLen() a fixed 26, and neither depends on field values.
 */
package milato.bx06.message.area;

public class AreaPage {
    /**
     * Offset and length of the page's data, set by callers. Nothing in this class derives them or
     * keeps them consistent with each other.
     */
    protected int dataOffset;
    protected int dataLen;
    protected byte pageStyle = 0x00;
    protected int displayMode = 0x00000004;
    protected int clearMode = 0x00000000;
    protected int speed = 0x00000001;
    protected int stayTime = 0x00000000;
    protected int repeatTime = 0x00000001;
    protected int validLen = 0x00000000;
    protected byte soundFlag;
    protected int frameRate;
    protected byte bgValidFlag;

    /**
     * Fixed at 30 whatever the fields hold, which is 4 more than getPageDataLen().
     * AbstractTextCaptionArea.size() adds this amount once per page.
     */
    public int size(){
        return 30;
    }

    /**
     * Fixed at 26 regardless of validLen or dataLen.
     */
    public int getPageDataLen(){
        return 26;
    }

    public byte getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(byte pageStyle) {
        this.pageStyle = pageStyle;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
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

    public byte getSoundFlag() {
        return soundFlag;
    }

    public void setSoundFlag(byte soundFlag) {
        this.soundFlag = soundFlag;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * Each call builds a new zero-filled 6-byte array, so writes made to a returned array are not
     * kept.
     */
    public byte[] getReserved() {
        return new byte[6];
    }

    public byte getBgValidFlag() {
        return bgValidFlag;
    }

    public void setBgValidFlag(byte bgValidFlag) {
        this.bgValidFlag = bgValidFlag;
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    public int getDataLen() {
        return dataLen;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }


}
