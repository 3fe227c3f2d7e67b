package milato.bx06.message.tcp;

import milato.bx06.message.Response;

/**
 * Reply in command group 0xa4 with command 0x82, the "A4-82" heartbeat a controller also sends on
 * its own. It carries the controller's 16-byte barcode (its net id).
 */
public class ReturnHealth extends Response {
	public static final String ID = "tcp.ReturnHealth";

	/**
	 * 16 bytes, the fixed length getDataLen reports whatever array is set.
	 */
	private byte[] barcode = new byte[16];

	/**
	 * Extends Response directly, so the group and command are set here rather than by a group base
	 * class.
	 */
	public ReturnHealth() {
		super();
		this.setCmdGroup((byte) 0xa4);
		this.setCmd((byte) 0x82);
	}

	public byte[] getBarcode() {
		return barcode;
	}

	public void setBarcode(byte[] barcode) {
		this.barcode = barcode;
	}

	@Override
	public int getDataLen() {
		return 16;
	}

}
