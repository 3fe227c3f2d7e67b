/*
 * Describes a file to transfer, which builds a Binary carrying its name, type, full bytes, CRC
 * bytes and an optional linked Binary.
 */
package milato.bx06.file;

import milato.bx06.Bx6GException;
import milato.bx06.message.common.FileType;

/**
 * 文件传送模型。
 */
public interface BxFile {

	FileType getFileType();
 
	String getFileName();
	
	Binary generate() throws Bx6GException; 
	
	public static class Binary {
		public final String fileName;
		public final FileType fileType;
		public final byte[] full;
		public final byte[] crc;
		/**
		 * Null when the four-argument constructor is used; only the five-argument constructor sets
		 * it.
		 */
		public final Binary pair;
		
		public Binary(String fileName, FileType fileType, byte[] data, byte[] crc){
			this.fileName = fileName;
			this.fileType = fileType;
			this.full = data;
			this.crc = crc;
			this.pair = null;
		}

		public Binary(String fileName, FileType fileType, byte[] data, byte[] crc,
		      Binary pair) {
			this.fileName = fileName;
			this.fileType = fileType;
			this.full = data;
			this.crc = crc;
			this.pair = pair;
		}
		
		@Override
		public String toString() {
			return String.format("%s(%s), dataLen:%s", fileName, fileType, full.length);
		}
	}
}
