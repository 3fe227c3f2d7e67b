/*
 * Holds an area's frame settings and reports their encoded byte length, which the area classes add
 * into their own size(). The flag picks a one-byte form (0) or a full form of seven fixed bytes
 * plus the unit data. Setting the flag to 0 also empties the unit data.
 */
package milato.bx05.message.area;

import java.util.Map;

import uia.message.fx.ValueFx;

/**
 * 区域边框属性
 */
public class AreaFrame {
	private byte flag = 0;
	private int displayStyle = 1;
	private int displaySpeed = 10;
	private int moveStep = 1;
	private byte backup[] = new byte[2];
	private int unitWidth = 0;
	private byte[] unitData = new byte[64];
	
	/**
	 * With flag 1 and the default 64-byte unitData this gives 71. With flag 0 it is 1, whatever
	 * unitData holds.
	 */
	public int size(){
		return (flag==0 ? 1 : unitData.length+7);
	}

	public byte getFlag() {
		return flag;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
		// Empties the unit fields, so a later switch back to a nonzero flag starts from empty data
		// and size() counts only 7.
		if(flag==0){
			unitWidth = 0;
			unitData = new byte[0];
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
		// Clamps into 1..16, so 0 gives 1 and 20 gives 16.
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

	/**
	 * Byte count of a frame's unit data (also the program's ScreenFrame): the strip is 32 pixels
	 * wide and unitWidth high, so it takes unitWidth*UNIT_DATA_FACTOR bytes (4, 8 or 64 a row).
	 */
	public static class UnitDataFx implements ValueFx {
		@Override
		public int encode(String name, Object value, Map<String, Object> context) {
			return ((byte[]) value).length;
		}

		@Override
		public int decode(String name, byte[] data, Map<String, Object> context, int bytePt, int bitPt) {
			// A missing context value unboxes null and throws NullPointerException. For unitWidth
			// 2 and factor 8 this yields 16.
			return (Integer) context.get("unitWidth") * (Integer) context.get("UNIT_DATA_FACTOR");
		}
	}
}
