/*
 * Replacement of the uia.message library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.message;

/**
 * One value block as a BlockListener sees it.
 */
public interface BlockInfo {

	/** The value: a String, a Number, a byte[] or any other property type. */
	Object getValue();

	/** The value's bytes on the wire. */
	byte[] getData();
}
