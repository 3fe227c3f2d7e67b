/*
 * Request with command 0x0d whose two-byte payload holds the nonvolatile flag and the lock state,
 * one byte each. A new instance locks without saving, because locked starts at LOCK and
 * nonvolatile at 0.
 */
package milato.bx05.message.led;

public class ScreenLock extends AbstractLedReq {
	public static final String ID = "led.ScreenLock";
	
	public static final byte UNSAVE_NO_POWER=0;
	public static final byte SAVE_NO_POWER=1;
	
	public static final byte UNLOCK=0;
	public static final byte LOCK=1;
	
	protected byte nonvolatile;
	protected byte locked=LOCK;
	
	public ScreenLock() {
		super((byte)0x0d);
	}

	public byte getNonvolatile() {
		return nonvolatile;
	}

	public void setNonvolatile(byte nonvolatile) {
		this.nonvolatile = nonvolatile;
	}

	public byte getLocked() {
		return locked;
	}

	public void setLocked(byte locked) {
		this.locked = locked;
	}


	@Override
	public int getDataLen() {
		return 2;
	}

}
