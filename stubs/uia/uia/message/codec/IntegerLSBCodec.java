/*
 * Replacement of the uia.message library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.message.codec;

/**
 * A little-endian integer (least significant byte first) of bitLength/8 bytes, rounded up.
 */
public class IntegerLSBCodec implements BlockCodec<Integer> {

	private final boolean unsigned;

	/**
	 * With unsigned false, a value is sign-extended from the top bit of its block.
	 */
	public IntegerLSBCodec(boolean unsigned) {
		this.unsigned = unsigned;
	}

	@Override
	public Integer zeroValue() {
		return 0;
	}

	@Override
	public Integer decode(byte[] data, int bitLength) throws BlockCodecException {
		int bits = bitLength > 0 ? bitLength : data.length * 8;
		int n = Math.min(data.length, (bits + 7) / 8);
		long v = 0;
		for (int i = 0; i < n; i++) {
			v |= (data[i] & 0xFFL) << (8 * i);
		}
		if (!this.unsigned && bits > 0 && bits < 64 && ((v >> (bits - 1)) & 1) == 1) {
			v |= -1L << bits;
		}
		return (int) v;
	}

	@Override
	public byte[] encode(Integer data, int bitLength) throws BlockCodecException {
		byte[] bs = new byte[bitLength > 0 ? (bitLength + 7) / 8 : 4];
		for (int i = 0; i < bs.length && i < 4; i++) {
			bs[i] = (byte) (data >> (8 * i));
		}
		return bs;
	}

	@Override
	public void reset() {
	}

	@Override
	public String getValueType() {
		return Integer.class.getName();
	}
}
