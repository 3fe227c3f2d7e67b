/*
 * Request with one save flag byte, which can be given at construction or set later and defaults to
 * 0.
 */
package milato.bx06.message.led;

public class SetSaveProgramSch extends AbstractLedReq {
	public static final String ID = "led.SetSaveProgramSch";

	private byte saveFlag;

	public SetSaveProgramSch() {
		super((byte) 0x22);
	}

	/**
	 * Passes the same byte to the base class as the no-argument constructor, and also stores the
	 * flag.
	 */
	public SetSaveProgramSch(byte flag) {
		super((byte) 0x22);
		this.saveFlag = flag;
	}

	public byte getSaveFlag() {
		return saveFlag;
	}

	public void setSaveFlag(byte saveFlag) {
		this.saveFlag = saveFlag;
	}

	@Override
	public int getDataLen() {
		return 1;
	}

}
