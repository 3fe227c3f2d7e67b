package milato.bx05.message.file;

import milato.bx05.message.common.AreaType;

/**
 * One area of a program or logo file, kept as the area's serialized data behind a 4-byte length.
 */
public class AreaInfo {
	/**
	 * The data starts empty, so getType gives null and size gives 4.
	 */
	private byte[] data = new byte[0];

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
	 * The area type is the first byte of the data; null when the data is empty or the type is one
	 * AreaType.typeOf does not map.
	 */
	public AreaType getType() {
		return data.length > 0 ? AreaType.typeOf(data[0]) : null;
	}

	/**
	 * Adds the 4-byte length prefix, so 100 bytes of data take 104.
	 */
	public int size() {
		return data.length + 4;
	}
}
