/*
 * Converts the error type to and from the block bytes of the message library's codec interface.
 */
package milato.bx06.message.codec;

import milato.bx06.message.common.ErrorType;

import uia.message.codec.BlockCodec;
import uia.message.codec.BlockCodecException;

/**
 * Codec for the error type; encoding always writes two bytes, decoding reads only the first.
 */
public class ErrorTypeCodec implements BlockCodec<ErrorType>{

	@Override
	public ErrorType zeroValue() {
		return ErrorType.NO;
	}

	/**
	 * data must hold at least one byte, and bitLength does not change the result.
	 */
	@Override
	public ErrorType decode(byte[] data, int bitLength) throws BlockCodecException {
		// The byte is widened with sign, so 0xFF decodes as -1 (TIMEOUT); bytes above 29 give
		// null.
		return ErrorType.typeOf(data[0]);
	}

	/**
	 * data must not be null, and the output is two bytes whatever bitLength asks.
	 */
	@Override
	public byte[] encode(ErrorType data, int bitLength) throws BlockCodecException {
		// two bytes, the error code in the first one
		byte[] bs = new byte[2];
		// Negative values such as CONN_BROKEN (-2) become 0xFE; the second byte stays zero.
		bs[0] = (byte)data.value;
		return bs;
	}

	@Override
	public void reset() {
	}

	/**
	 * The codec keeps no state between calls, so there is nothing to reset.
	 */
	@Override
	public String getValueType() {
		return ErrorType.class.getName();
	}

}
