/*
 * Request with a single clean flag byte, which is 0 until set, so getDataLen reports 1.
 */
package milato.bx06.message.led;

public class SetCleanScreen extends AbstractLedReq {
	public static final String ID = "led.SetCleanScreen";
	
	private byte cleanFlag;
	
	public SetCleanScreen() {
		super((byte)0x21);
	}

	public byte getCleanFlag() {
		return cleanFlag;
	}

	public void setCleanFlag(byte cleanFlag) {
		this.cleanFlag = cleanFlag;
	}

	@Override
	public int getDataLen() {
		return 1;
	}

}
