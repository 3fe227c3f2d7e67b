/*
 * Group 0xB0 request with command 0x0B carrying display-scan settings. These are a frequency,
 * timing lengths, modes, per-color gamma and correction values, and seven reserved bytes. Each
 * field is plain state set through its setter, and getDataLen reports a fixed 27 bytes.
 */
package milato.bx06.message.scan;

public class SetDisplayParam extends AbstractScanReq {
	/** 消息 ID */
	public final static String ID = "scan.SetDisplayParam";

	protected int freq;//[ 2 Bytes ] 显示频率
	protected int stbLen;
	protected int ooLen;
	protected byte fcMode;
	protected byte rcMode;
	protected int redGamma;
	protected int greenGamma;
	protected int blueGamma;
	protected int oeLen;
	protected byte configMode;
	protected int redCorrect; //[ 2 Bytes ]
	protected int greenCorrect; //[ 2 Bytes ]
	protected int blueCorrect; //[ 2 Bytes ]
	protected byte[] backup; //[ 7 Bytes ]

	public SetDisplayParam() {
		super((byte) 0x0B);
		// The reserved bytes start zeroed, so a newly built request already has a seven-byte
		// backup.
		this.backup = new byte[7];
	}

	public int getFreq() {
		return freq;
	}

	public void setFreq(int freq) {
		this.freq = freq;
	}


	public int getStbLen() {
		return stbLen;
	}

	public void setStbLen(int stbLen) {
		this.stbLen = stbLen;
	}

	public int getOoLen() {
		return ooLen;
	}

	public void setOoLen(int ooLen) {
		this.ooLen = ooLen;
	}

	public byte getFcMode() {
		return fcMode;
	}

	public void setFcMode(byte fcMode) {
		this.fcMode = fcMode;
	}

	public byte getRcMode() {
		return rcMode;
	}

	public void setRcMode(byte rcMode) {
		this.rcMode = rcMode;
	}

	public int getRedGamma() {
		return redGamma;
	}

	public void setRedGamma(int redGamma) {
		this.redGamma = redGamma;
	}

	public int getGreenGamma() {
		return greenGamma;
	}

	public void setGreenGamma(int greenGamma) {
		this.greenGamma = greenGamma;
	}

	public int getBlueGamma() {
		return blueGamma;
	}

	public void setBlueGamma(int blueGamma) {
		this.blueGamma = blueGamma;
	}

	public int getOeLen() {
		return oeLen;
	}

	public void setOeLen(int oeLen) {
		this.oeLen = oeLen;
	}

	public byte getConfigMode() {
		return this.configMode;
	}

	public void setConfigMode(byte configMode) {
		this.configMode = configMode;
	}

	public int getRedCorrect() {
		return redCorrect;
	}

	public void setRedCorrect(int redCorrect) {
		this.redCorrect = redCorrect;
	}

	public int getGreenCorrect() {
		return greenCorrect;
	}

	public void setGreenCorrect(int greenCorrect) {
		this.greenCorrect = greenCorrect;
	}

	public int getBlueCorrect() {
		return blueCorrect;
	}

	public void setBlueCorrect(int blueCorrect) {
		this.blueCorrect = blueCorrect;
	}

	public byte[] getBackup() {
		return backup;
	}

	public void setBackup(byte[] backup) {
		// Passing an array of a different length does not change getDataLen.
		this.backup = backup;
	}

	@Override
	public int getDataLen() {
		// The same fixed 27 as ReturnDisplayParam; it does not follow the backup array's length.
		return 27;
	}



}
