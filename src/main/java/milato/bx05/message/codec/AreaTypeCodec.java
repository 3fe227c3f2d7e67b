package milato.bx05.message.codec;

import milato.bx05.message.common.AreaType;

import uia.message.codec.BlockCodec;
import uia.message.codec.BlockCodecException;

/**
 * Codec for a one-byte area type; decode returns null for any code AreaType.typeOf does not list,
 * such as GLOBAL or the transparent types.
 */
public class AreaTypeCodec implements BlockCodec<AreaType>{

	@Override
	public AreaType zeroValue() {
		return AreaType.TEXT_CAPTION;
	}

	@Override
	public AreaType decode(byte[] data, int bitLength) throws BlockCodecException {
		// Only the first byte is read; bitLength is ignored and an empty array throws.
		return AreaType.typeOf(data[0]);
	}

	@Override
	public byte[] encode(AreaType data, int bitLength) throws BlockCodecException {
		return new byte[] { data.value };
	}

	@Override
	public void reset() {
	}

	@Override
	public String getValueType() {
		return AreaType.class.getName();
	}

}
