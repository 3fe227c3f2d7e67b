/*
 * Request with command 0x01 whose payload is empty, since getDataLen returns 0.
 */
package milato.bx05.message.led;

public class SystemReset extends AbstractLedReq {
	public static final String ID = "led.SystemReset";

	public SystemReset() {
		super((byte) 0x01);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
