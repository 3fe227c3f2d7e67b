/*
 * Request with command 0x05 carrying one status byte, OFF (0) or ON (1). A new instance is ON
 * unless screenStatus is set otherwise.
 */
package milato.bx05.message.led;

public class SwitchOnOffScreen extends AbstractLedReq {
	public static final String ID = "led.SwitchOnOffScreen";

	public static final byte OFF = 0x00, ON = 0x01;

	protected byte screenStatus=ON;

	public SwitchOnOffScreen() {
		super((byte) 0x05);
	}

	public byte getScreenStatus() {
		return screenStatus;
	}

	public void setScreenStatus(byte screenStatus) {
		this.screenStatus = screenStatus;
	}

	@Override
	public int getDataLen() {
		return 1;
	}

}
