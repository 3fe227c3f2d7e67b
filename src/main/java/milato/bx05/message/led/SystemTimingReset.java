package milato.bx05.message.led;

/**
 * Request that schedules the controller's reset. No caller sets any of its fields, so it carries
 * no payload. The code fixes no byte for it: 0x1b is chosen as a free command of the group.
 */
public class SystemTimingReset extends AbstractLedReq {
	public static final String ID = "led.SystemTimingReset";

	public SystemTimingReset() {
		super((byte) 0x1b);
	}

	@Override
	public int getDataLen() {
		// Zero while the class has no fields; adding any means raising this.
		return 0;
	}

}
