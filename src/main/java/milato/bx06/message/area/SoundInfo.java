/*
 * Holds the sound settings for an area: data mode, person, speed and volume (both 5 by default),
 * replay times and delay, number, symbol and word handling, a reserved-parameter length and the
 * data bytes. getDataLen() is derived from the data array rather than stored, so it always matches
 * data.length. The array starts empty, which gives a length of 0.
 */
package milato.bx06.message.area;

public class SoundInfo {
    private int dataMode;
    private int person;
    private int speed=5;
    private int volume=5;
    private int replayTimes;
    private int replayDelay;
    private int numDeal;
    private int symbolStyle;
    private int wordStyle;
    /**
     * Stored as given. It is independent of the data array's length and is not derived from it.
     */
    private int reservedParaLen;
    private byte[] data = new byte[0];

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getReplayTimes() {
        return replayTimes;
    }

    public void setReplayTimes(int replayTimes) {
        this.replayTimes = replayTimes;
    }

    public int getReplayDelay() {
        return replayDelay;
    }

    public void setReplayDelay(int replayDelay) {
        this.replayDelay = replayDelay;
    }

    public int getReservedParaLen() {
        return reservedParaLen;
    }

    public void setReservedParaLen(int reservedParaLen) {
        this.reservedParaLen = reservedParaLen;
    }

    public int getNumDeal() {
        return numDeal;
    }

    public void setNumDeal(int numDeal) {
        this.numDeal = numDeal;
    }

    public int getSymbolStyle() {
        return symbolStyle;
    }

    public void setSymbolStyle(int symbolStyle) {
        this.symbolStyle = symbolStyle;
    }

    public int getWordStyle() {
        return wordStyle;
    }

    public void setWordStyle(int wordStyle) {
        this.wordStyle = wordStyle;
    }

    /**
     * Derived from the array on each call. setData(null) makes this throw NullPointerException.
     */
    public int getDataLen(){
        return data.length;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
