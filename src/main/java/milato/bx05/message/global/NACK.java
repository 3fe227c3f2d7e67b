package milato.bx05.message.global;

import milato.bx05.message.Response;

import uia.utils.ByteUtils;

/**
 * Refusal of a request: command group 0xA0, command 0x01. The error says why; the two status
 * bytes follow as the payload.
 */
public class NACK extends Response {
	public static final String ID = "global.NACK";

	/**
	 * Two bytes by default, matching the fixed data length.
	 */
	private byte[] status = new byte[2];

	public NACK() {
		setCmdGroup((byte) 0xA0);
		setCmd((byte) 0x01);
	}

	public byte[] getStatus() {
		return status;
	}

	public void setStatus(byte[] status) {
		this.status = status;
	}

	@Override
	public int getDataLen() {
		// The length stays 2 whatever status array has been set.
		return 2;
	}

	@Override
	public String toString() {
		return "NACK: " + getError() + " (" + ByteUtils.toHexString(status) + ")";
	}
}
