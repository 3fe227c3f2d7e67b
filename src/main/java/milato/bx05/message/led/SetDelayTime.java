/*
 * Request with command 0x12 carrying a delay in seconds; delaySec is an int, but the payload is
 * two bytes.
 */
package milato.bx05.message.led;

public class SetDelayTime extends AbstractLedReq {
	public static final String ID = "led.SetDelayTime";
	
	protected int delaySec;
	
	public SetDelayTime() {
		super((byte)0x12);
	}

	public int getDelaySec() {
		return delaySec;
	}

	public void setDelaySec(int delaySec) {
		this.delaySec = delaySec;
	}
	
	@Override
	public int getDataLen() {
		return 2;
	}

}
