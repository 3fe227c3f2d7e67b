/*
 * Response in group 0xB0 with command 0x8C, which is the 0x0C check command byte with bit 0x80
 * set. It holds the same display-parameter set that SetDisplayParam sends: frequency, lengths,
 * modes, per-channel gamma and correction values, plus a spare backup block. The class only stores
 * these values. Every getter and setter reads or writes one field directly, with no range checks,
 * so any int or byte is accepted as given.
 */
package milato.bx05.message.scan;

import milato.bx05.message.Response;

public class ReturnDisplayParam extends Response{
	public static final String ID="scan.ReturnDisplayParam";
	
	private int freq;
	private int stbLen;
	private int ooLen;
	private byte fcMode;
	private byte rcMode;
	private int redGamma;
	private int greenGamma;
	private int blueGamma;
	private int oeLen;
	private byte configMode;
	private int redCorrect;
	private int greenCorrect;
	private int blueCorrect;
	/**
	 * The constructor sets this to seven zero bytes. setBackup stores the caller's array reference
	 * as is, and getBackup returns the live array, so writes through either reference change this
	 * response.
	 */
	private byte[] backup;
	
	/**
	 * The command group and command are set here rather than through a shared base, because
	 * Response is used directly.
	 */
	public ReturnDisplayParam(){
		setCmdGroup((byte)0xB0);
		setCmd((byte)0x8C);
		backup=new byte[7];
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
		this.backup = backup;
	}



	/**
	 * The length is fixed at 27 whatever the field values or the backup array length. Swapping in
	 * a backup array of another size leaves the declared length unchanged.
	 */
	@Override
	public int getDataLen() {
		return 27;
	}
}
