/*
 * Models a dynamic area on top of the shared page-based state, adding a background flag, a sound
 * flag and an optional SoundInfo. Its two reserved blocks are new zero-filled arrays of 5 and 9
 * bytes.
 */
package milato.bx06.message.area;

import milato.bx06.message.common.AreaType;

public class DynamicArea extends AbstractTextCaptionArea {
    public static String ID = "area.DynamicArea";

    private byte backgroundFlag;
    private int soundFlag;
    private SoundInfo soundInfo;

    public byte[] getReserved1(){
        return new byte[9];
    }

    @Override
    public AreaType getAreaType() {
        return AreaType.DYNAMIC;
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

    public void setSoundFlag(int soundFlag) {
        this.soundFlag = soundFlag;

        // A nonzero flag creates a default SoundInfo only when none is set, so one set earlier is
        // kept. Setting the flag back to 0 leaves soundInfo in place.
        if(soundFlag!=0 && soundInfo==null){
            soundInfo = new SoundInfo();
        }
    }

    public SoundInfo getSoundInfo() {
        return soundInfo;
    }

    public void setSoundInfo(SoundInfo soundInfo) {
        this.soundInfo = soundInfo;
    }

    @Override
    public byte[] getReserved0() {
        return new byte[5];
    }
}
