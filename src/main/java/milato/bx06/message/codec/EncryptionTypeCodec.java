package milato.bx06.message.codec;

import milato.bx06.message.common.EncryptionType;

import uia.message.codec.BlockCodec;
import uia.message.codec.BlockCodecException;

/**
 * Codec for a one-byte encryption type; decode never yields null because EncryptionType.typeOf
 * falls back to NO.
 */
public class EncryptionTypeCodec implements BlockCodec<EncryptionType>{

	@Override
	public EncryptionType zeroValue() {
		// The zero value is NO, whose wire byte is 0x96, so it does not encode as zero.
		return EncryptionType.NO;
	}

	/**
	 * Only data[0] is read and bitLength is ignored. An empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public EncryptionType decode(byte[] data, int bitLength) throws BlockCodecException {
		return EncryptionType.typeOf(data[0]);
	}

	/**
	 * Always one byte, whatever bitLength asks for. A null type throws NullPointerException.
	 */
	@Override
	public byte[] encode(EncryptionType data, int bitLength) throws BlockCodecException {
		return new byte[] { data.value };
	}

	@Override
	public void reset() {
	}

	@Override
	public String getValueType() {
		return EncryptionType.class.getName();
	}

}
