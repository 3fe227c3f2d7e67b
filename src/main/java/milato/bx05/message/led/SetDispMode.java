/*
 * Request with command 0x15 that carries a one-byte display mode and then five reserved bytes, six
 * in all.
 */
package milato.bx05.message.led;

public class SetDispMode extends AbstractLedReq {
	public static final String ID = "led.SetDispMode";
	
	protected byte dispMode;
	/**
	 * There is no setter, so these stay zero unless changed through getReserved.
	 */
	protected byte[] reserved = new byte[5];
	
	public SetDispMode() {
		super((byte)0x15);
	}
	
	public byte getDispMode() {
		return dispMode;
	}

	public void setDispMode(byte dispMode) {
		this.dispMode = dispMode;
	}

	public byte[] getReserved() {
		return reserved;
	}
	
	@Override
	public int getDataLen() {
		return 6;
	}

}
