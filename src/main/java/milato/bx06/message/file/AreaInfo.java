/*
 * Wraps one area's raw bytes and reads its type and geometry straight from them: byte 0 gives the
 * type, then x, y, width and height follow as 16-bit little-endian pairs.
 */
package milato.bx06.message.file;

import milato.bx06.message.common.AreaType;

public class AreaInfo {
	protected byte[] data;
	
	public AreaInfo() {
		this.data = new byte[0];
	}
	
	public int getDataLen() {
		return data.length;
	}
	
	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * Returns 0 when the array is too short to hold the field; e.g. data[1] = 0x10 and data[2] =
	 * 0x01 give 272.
	 */
	public int getX() {
		if (data.length<=2) return 0;
		
		int high = data[2];
		return (high << 8) + (data[1] & 0xFF); 
	}
	
	public int getY() {
		if (data.length<=4) return 0;
		
		int high = data[4];
		return (high << 8) + (data[3] & 0xFF);
	}
	
	public int getWidth() {
		if (data.length<=6) return 0;
		
		int high = data[6];
		return (high << 8) + (data[5] & 0xFF);
	}
	
	public int getHeight() {
		if (data.length<=8) return 0;
		
		int high = data[8];
		return (high << 8) + (data[7] & 0xFF);
	}
	
	public int size() { 
		return data.length+4;
	}
	
	public AreaType getType() {
		if (data.length>0) {
			return AreaType.typeOf(data[0]);
		}
		return null;
	}
	
}
