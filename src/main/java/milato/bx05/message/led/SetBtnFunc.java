/*
 * Request with command 0x13 that carries a button mode (TEST, A or B) and then five reserved
 * bytes, six in all.
 */
package milato.bx05.message.led;

public class SetBtnFunc extends AbstractLedReq {
	public static final String ID = "led.SetBtnFunc";
	
	public static final byte TEST=0, A=1, B=2;
	
	protected byte btnMode;
	/**
	 * There is no setter, so these bytes stay zero unless changed through getReserved.
	 */
	protected byte[] reserved = new byte[5];
	
	public SetBtnFunc() {
		super((byte)0x13);
	}
	
	public byte getBtnMode() {
		return btnMode;
	}
	public void setBtnMode(byte btnMode) {
		this.btnMode = btnMode;
	}
	public byte[] getReserved() {
		return reserved;
	}
	
	@Override
	public int getDataLen() {
		return 6;
	}

}
