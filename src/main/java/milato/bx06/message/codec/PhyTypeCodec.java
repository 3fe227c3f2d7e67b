/*
 * Converts the link type to and from a single byte for the uia block codecs; bitLength is not
 * used, and reset has nothing to clear.
 */
package milato.bx06.message.codec;

import milato.bx06.message.common.PhyType;

import uia.message.codec.BlockCodec;
import uia.message.codec.BlockCodecException;

/**
 * Codec for the one-byte link type; decode returns null for an unlisted byte.
 */
public class PhyTypeCodec implements BlockCodec<PhyType>{

	@Override
	public PhyType zeroValue() {
		return PhyType.TCP;
	}

	@Override
	public PhyType decode(byte[] data, int bitLength) throws BlockCodecException {
		return PhyType.typeOf(data[0]);
	}

	@Override
	public byte[] encode(PhyType data, int bitLength) throws BlockCodecException {
		// Writes data.value as the only byte; a null PhyType throws NullPointerException.
		return new byte[] { data.value };
	}

	@Override
	public void reset() {
	}

	@Override
	public String getValueType() {
		return PhyType.class.getName();
	}

}
