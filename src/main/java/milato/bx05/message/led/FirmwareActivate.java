package milato.bx05.message.led;

/**
 * Request that activates a firmware file. Its payload is the 4-byte firmware name, e.g. "F000".
 * The code fixes no byte for it: 0x09 is chosen as a free command of the group.
 */
public class FirmwareActivate extends AbstractLedReq {
	public static final String ID = "led.FirmwareActivate";

	protected String firmwareName = "F000";

	public FirmwareActivate() {
		super((byte) 0x09);
	}

	public String getFirmwareName() {
		return firmwareName;
	}

	public void setFirmwareName(String firmwareName) {
		this.firmwareName = firmwareName;
	}

	@Override
	public int getDataLen() {
		// The length is fixed at 4 whatever firmwareName holds, so the name must be four
		// characters, like the "F000" default.
		return 4;
	}

}
