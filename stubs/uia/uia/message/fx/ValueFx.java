/*
 * Replacement of the uia.message library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.message.fx;

import java.util.Map;

/**
 * Works out the size in bytes of a block whose size the definition does not fix (see
 * DataExFactory). parsed holds the context values and the blocks handled so far.
 */
public interface ValueFx {

	int encode(String blockName, Object value, Map<String, Object> parsed);

	/**
	 * data is the whole array being deserialized; the block starts at bytePt.
	 */
	int decode(String blockName, byte[] data, Map<String, Object> parsed, int bytePt, int bitPt);
}
