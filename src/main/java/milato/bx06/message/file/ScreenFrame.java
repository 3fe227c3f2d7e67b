/*
 * Holds the program screen frame and works out how many bytes it takes: one byte while displayFlag
 * is 0, otherwise a 14-byte header plus a unitLength by unitWidth bitmap. UnitDataFx uses the same
 * product as the bitmap length when a frame is encoded or decoded.
 */
package milato.bx06.message.file;

import java.util.Map;

import uia.message.fx.ValueFx;

public class ScreenFrame {
	private byte directDisplayBit;
	
	protected byte displayFlag;
	protected int displayStyle;
	protected int displaySpeed;
	protected int moveStep;
	protected byte[] backup;
	protected int unitLength;
	protected int unitWidth;
	
	protected byte[] unitData; //UnitLength*UnitWidth
	
	/**
	 * unitLength and unitWidth start at 0, and moveStep is assigned directly, so it skips the
	 * setter's clamp.
	 */
	public ScreenFrame() {
		this.displayFlag = 0;
		this.displayStyle = 1;
		this.displaySpeed = 10;
		this.moveStep = 1;
		this.backup = new byte[7];
		this.unitData = new byte[0];
	}
	
	public int size() {
		if (this.displayFlag==0) {
			return 1;
		}
		
		// Counts the product, not unitData.length, so unitData must match it; e.g. 4 by 2 gives 14
		// + 8 = 22.
		return 14
				+this.unitLength*this.unitWidth
				;
	}

	public byte getDisplayFlag() {
		return displayFlag;
	}

	public void setDisplayFlag(byte displayFlag) {
		this.displayFlag = displayFlag;
		// Clearing the flag also zeroes unitWidth and empties unitData, so the product drops to 0;
		// unitLength is kept.
		if (displayFlag==(byte)0) {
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

	public int getUnitLength() {
		return unitLength;
	}

	public void setUnitLength(int unitLength) {
		this.unitLength = unitLength;
	}

	public int getUnitWidth() {
		return unitWidth;
	}

	public void setUnitWidth(int unitWidth) {
		this.unitWidth = unitWidth;
	}

	public byte getDirectDisplayBit() {
		return directDisplayBit;
	}

	public void setDirectDisplayBit(byte directDisplayBit) {
		this.directDisplayBit = directDisplayBit;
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
	
	/**
	 * The frame bitmap takes unitLength * unitWidth bytes, as size() counts it.
	 */
	public static class UnitDataFx implements ValueFx {

		@Override
		public int encode(String blockName, Object value, Map<String, Object> parsed) {
			// Ignores the value and reads the unitLength and unitWidth parsed earlier; decode
			// returns the same count.
			return (Integer) parsed.get("unitLength") * (Integer) parsed.get("unitWidth");
		}

		@Override
		public int decode(String blockName, byte[] data, Map<String, Object> parsed, int bytePt, int bitPt) {
			return encode(blockName, null, parsed);
		}
	}
}
