package milato.bx05.message.led;

/**
 * Request that locks or unlocks one program. Its payload is nonvolatile and locked, as in
 * ScreenLock, then the 4-byte program name and the lock duration held in four bytes: 10 bytes.
 * The code fixes no byte for it: 0x0e, next to ScreenLock (0x0d), is chosen as a free command of
 * the group.
 */
public class ProgramLock extends AbstractLedReq {
	public static final String ID = "led.ProgramLock";

	protected byte nonvolatile;
	protected byte locked;
	/**
	 * This is null until set. The fixed length counts four bytes for it, so the name must be four
	 * characters.
	 */
	protected String programName;
	protected int lockDuration;

	public ProgramLock() {
		super((byte) 0x0e);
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

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public int getLockDuration() {
		return lockDuration;
	}

	public void setLockDuration(int lockDuration) {
		this.lockDuration = lockDuration;
	}

	@Override
	public int getDataLen() {
		// 1 + 1 + 4 + 4 = 10: nonvolatile, locked, the name and lockDuration. The length is fixed
		// whatever programName holds.
		return 10;
	}

}
