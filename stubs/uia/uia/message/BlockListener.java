/*
 * Replacement of the uia.message library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.message;

/**
 * Follows the walk over a message's blocks: the begin and end of each struct and list, and each
 * value once handled. offset is the byte offset in the message.
 */
public interface BlockListener {

	void seqTouched(String name, boolean begin, int offset);

	void listTouched(String name, boolean begin, int offset);

	void valueHandled(String name, BlockInfo block);
}
