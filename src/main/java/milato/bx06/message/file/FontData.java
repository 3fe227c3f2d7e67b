package milato.bx06.message.file;

/**
 * Glyphs rendered for a unit or an area, as WordBinary encodes them: a 2-byte glyph count, a
 * 4-byte offset per glyph, then the glyphs. It goes into the program data file, and the unit or
 * area that uses it keeps its offset and length there, so the body is stored as it is.
 */
public class FontData {
	/**
	 * Starts as an empty array, so getFull gives zero bytes, not null, before setBody.
	 */
	private byte[] body = new byte[0];

	public void setBody(byte[] body) {
		this.body = body;
	}

	/**
	 * Returns the held array itself, so changing it changes the stored body.
	 */
	public byte[] getFull() {
		return body;
	}
}
