package milato.bx06.message.codec;

import uia.message.codec.IntegerLSBCodec;

/**
 * A little-endian integer sign-extended from the top bit of its block, for the fields that may be
 * negative (a start year of -1, a time correction).
 */
public class SIntegerLSBCodec extends IntegerLSBCodec {

	/**
	 * The false flag is all this class adds to IntegerLSBCodec.
	 */
	public SIntegerLSBCodec() {
		super(false);
	}
}
