/*
 * Request with command 0x10 that carries the old and the new secret, six bytes each, 12 in all.
 */
package milato.bx05.message.led;

public class SetSecret extends AbstractLedReq {
	public static final String ID = "led.SetSecret";
	
	/**
	 * Both arrays start as six zero bytes. The setters accept arrays of any length, but getDataLen
	 * still returns 12.
	 */
	protected byte[] oldSecret = new byte[6];
	protected byte[] newSecret = new byte[6];
	
	public SetSecret() {
		super((byte)0x10);
	}

	public byte[] getOldSecret() {
		return oldSecret;
	}

	public void setOldSecret(byte[] oldSecret) {
		this.oldSecret = oldSecret;
	}

	public byte[] getNewSecret() {
		return newSecret;
	}

	public void setNewSecret(byte[] newSecret) {
		this.newSecret = newSecret;
	}
	
	@Override
	public int getDataLen() {
		return 12;
	}

}
