/*
 * Holds display-scan parameters returned in group 0xB0 under command 0x8C. It extends Response
 * directly and sets both the group and command bytes itself. Its fields match SetDisplayParam one
 * for one, and getDataLen reports a fixed 27 bytes whatever the field values.
 */
package milato.bx06.message.scan;

import milato.bx06.message.Response;

public class ReturnDisplayParam extends Response {
	/** 消息 ID */
	public final static String ID = "scan.ReturnDisplayParam";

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

	public ReturnDisplayParam() {
		this.setCmdGroup((byte) 0xB0);
		this.setCmd((byte) 0x8C);

		// Seven zeroed reserved bytes, so getBackup returns an array before setBackup is called.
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
		return configMode;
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
		// Passing an array of a different length here does not change getDataLen.
		this.backup = backup;
	}

	@Override
	public int getDataLen() {
		// A fixed total that includes the seven backup bytes.
		return 27;
	}

}
