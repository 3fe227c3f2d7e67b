/*
 * Holds a program's frame display settings: a flag, style, speed, move step, backup bytes, unit
 * width and unit data. The flag decides the encoded size: when it is zero, only the flag byte
 * counts; otherwise the size is 7 bytes plus the unit data. Clearing the flag also empties the
 * unit data.
 */
package milato.bx05.message.file;

public class ScreenFrame {
	private byte displayFlag = 0;
	private int displayStyle = 1;
	private int displaySpeed = 10;
	private int moveStep = 1;
	
	private byte[] backup = new byte[2];
	
	private int unitWidth = 0;
	
	/**
	 * Starts with 64 bytes, so a frame whose flag is set non-zero without new data has size
	 * 7+64=71.
	 */
	private byte[] unitData = new byte[64];

	public int size(){
		return (displayFlag==0)?(1):(7+unitData.length);
	}
	
	public byte getDisplayFlag() {
		return displayFlag;
	}

	public void setDisplayFlag(byte displayFlag) {
		this.displayFlag = displayFlag;
		// Only clearing resets width and data. Setting a non-zero flag after a clear leaves the
		// data empty, so size is 7 until setUnitData is called.
		if(displayFlag==0){
			this.unitWidth = 0;
			this.unitData = new byte[0];
		}
	}

	public int getDisplayStyle() {
		return displayStyle;
	}

	public void setDisplayStyle(int displayStyle) {
		this.displayStyle = displayStyle;
	}

	public int getDisplaySpeed() {
		return displaySpeed;
	}

	public void setDisplaySpeed(int displaySpeed) {
		this.displaySpeed = displaySpeed;
	}

	public int getMoveStep() {
		return moveStep;
	}

	public void setMoveStep(int moveStep) {
		// Clamped to 1..16, so 0 becomes 1 and 20 becomes 16.
		this.moveStep = Math.min(16, Math.max(1, moveStep));
	}

	public int getUnitWidth() {
		return unitWidth;
	}

	public void setUnitWidth(int unitWidth) {
		this.unitWidth = unitWidth;
	}

	public byte[] getBackup() {
		return backup;
	}

	public void setBackup(byte[] backup) {
		this.backup = backup;
	}

	public byte[] getUnitData() {
		return unitData;
	}

	public void setUnitData(byte[] unitData) {
		this.unitData = unitData;
	}
}
