package milato.bx05.message.file;

/**
 * A glyph table (WordBinary.encode) behind a 4-byte length, as areas and units carry it.
 */
public class FontData {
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
	 * Adds the 4-byte length, so even an empty table takes 4 bytes.
	 */
	public int size() {
		return data.length + 4;
	}
}
