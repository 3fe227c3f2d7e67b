/*
 * Replacement of the uia.message library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.message.codec;

/**
 * Turns one block's value into bytes and back. bitLength is the block's size in bits as the
 * definition gives it (see DataExFactory).
 */
public interface BlockCodec<T> {

	/** The value written for a null property. */
	T zeroValue();

	/** May return null for bytes that stand for no value. */
	T decode(byte[] data, int bitLength) throws BlockCodecException;

	byte[] encode(T data, int bitLength) throws BlockCodecException;

	/** Called at the start of every serialize and deserialize of the codec's domain. */
	void reset();

	/** The fully qualified class name of T; it matches the codec to property types. */
	String getValueType();
}
