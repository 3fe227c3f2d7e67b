/*
 * Models a text-caption area on the shared page-based state, adding a background flag, a sound
 * flag and a SoundInfo created up front. Its reserved block is a new 5-byte zero array on each
 * call.
 */
package milato.bx06.message.area;

import milato.bx06.message.common.AreaType;

public class TextCaptionArea extends AbstractTextCaptionArea {
    public static final String ID = "area.TextCaptionArea";
    protected byte backgroundFlag;
    private int soundFlag;
    private SoundInfo soundInfo = new SoundInfo();

    @Override
    public AreaType getAreaType() {
        return AreaType.TEXT_CAPTION;
    }

    public byte getBackgroundFlag() {
        return backgroundFlag;
    }

    public void setBackgroundFlag(byte backgroundFlag) {
        this.backgroundFlag = backgroundFlag;
    }

    public int getSoundFlag() {
        return soundFlag;
    }

    /**
     * Unlike DynamicArea, this setter creates nothing. soundInfo is non-null from construction
     * unless setSoundInfo replaces it with null.
     */
    public void setSoundFlag(int soundFlag) {
        this.soundFlag = soundFlag;
    }

    public SoundInfo getSoundInfo() {
        return soundInfo;
    }

    public void setSoundInfo(SoundInfo soundInfo) {
        this.soundInfo = soundInfo;
    }

    public byte[] getReserved0() {
        return new byte[5];
    }

}
