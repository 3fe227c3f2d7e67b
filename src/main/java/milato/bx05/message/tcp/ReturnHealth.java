package milato.bx05.message.tcp;

import milato.bx05.message.Response;

/**
 * Reply in command group 0xa4 with command 0x82, the "A4-82" heartbeat a controller also sends on
 * its own. Its payload is the controller's net id, the name a server knows it by, and nothing
 * else, so the id carries no padding.
 */
public class ReturnHealth extends Response {
	public static final String ID = "tcp.ReturnHealth";

	/**
	 * Empty until set, so a fresh reply reports zero data bytes.
	 */
	private byte[] netId = new byte[0];

	public ReturnHealth() {
		super();
		// Set in the constructor, so every instance is A4-82 from the start.
		this.setCmdGroup((byte) 0xa4);
		this.setCmd((byte) 0x82);
	}

	public byte[] getNetId() {
		return netId;
	}

	public void setNetId(byte[] netId) {
		this.netId = netId;
	}

	@Override
	public int getDataLen() {
		return netId.length;
	}

}
