/*
 * Maps a UnitType to and from one byte for the uia block codecs, ignoring bitLength and keeping no
 * state between calls.
 */
package milato.bx06.message.codec;

import milato.bx06.message.common.UnitType;

import uia.message.codec.BlockCodec;
import uia.message.codec.BlockCodecException;

/**
 * Codec for a one-byte unit type; decode returns null for an unlisted byte.
 */
public class UnitTypeCodec implements BlockCodec<UnitType>{

	@Override
	public UnitType zeroValue() {
		return UnitType.YEAR;
	}

	@Override
	public UnitType decode(byte[] data, int bitLength) throws BlockCodecException {
		// Only data[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
		return UnitType.typeOf(data[0]);
	}

	@Override
	public byte[] encode(UnitType data, int bitLength) throws BlockCodecException {
		return new byte[] { data.value };
	}

	@Override
	public void reset() {
	}

	@Override
	public String getValueType() {
		return UnitType.class.getName();
	}

}
