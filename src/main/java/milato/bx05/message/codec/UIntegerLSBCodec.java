package milato.bx05.message.codec;

import uia.message.codec.IntegerLSBCodec;

/**
 * IntegerLSBCodec created with the flag set to true.
 */
public class UIntegerLSBCodec extends IntegerLSBCodec {

	/**
	 * Passes true to the library codec, which the class name marks as the unsigned variant.
	 */
	public UIntegerLSBCodec() {
		super(true);
	}

}
