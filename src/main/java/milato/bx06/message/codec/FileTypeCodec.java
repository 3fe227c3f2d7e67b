/*
 * Maps a FileType to and from one byte for the uia block codecs, ignoring bitLength; reset does
 * nothing because no state is kept.
 */
package milato.bx06.message.codec;

import milato.bx06.message.common.FileType;

import uia.message.codec.BlockCodec;
import uia.message.codec.BlockCodecException;

public class FileTypeCodec implements BlockCodec<FileType>{

	@Override
	public FileType zeroValue() {
		return FileType.PROGRAM;
	}

	@Override
	public FileType decode(byte[] data, int bitLength) throws BlockCodecException {
		// Reads only data[0]; what an unlisted byte yields is up to FileType.typeOf.
		return FileType.typeOf(data[0]);
	}

	@Override
	public byte[] encode(FileType data, int bitLength) throws BlockCodecException {
		return new byte[] { data.value };
	}

	@Override
	public void reset() {
	}

	@Override
	public String getValueType() {
		return FileType.class.getName();
	}

}
