package milato.bx05.file;

import milato.bx05.Bx5GException;
import milato.bx05.message.common.FileType;

/**
 * Bx5G文件接口类。
 * 
 * 
 */
public interface BxFile {
	/**
	 * 生成二进制格式信息。
	 * 
	 * @return 二进制格式信息。
	 */
	Binary generate() throws Bx5GException;

	/**
	 * 返回文件名称。
	 * 
	 * @return 文件名称。
	 */
	String getFileName();

	/**
	 * 返回文件类型。
	 * 
	 * @return 文件类型。
	 */
	FileType getFileType();

	/**
	 * 二进制格式信息。
	 * 
	 * 
	 */
	class Binary {
		/**
		 * 文件名称。
		 */
		public final String fileName;

		/**
		 * 文件类型。
		 */
		public final FileType fileType;

		/**
		 * 完整字节格式。
		 */
		public final byte[] full;

		/**
		 * 文件验证码。
		 */
		public final byte[] crc;

		/**
		 * 构造方法。
		 * 
		 * @param fileName
		 *            文件名称。
		 * @param fileType
		 *            文件类型。
		 * @param data
		 *            完整字节格式。
		 * @param crc
		 *            文件验证码。
		 */
		public Binary(String fileName, FileType fileType, byte[] data,
				byte[] crc) {
			super();
			this.fileName = fileName;
			this.fileType = fileType;
			// Both arrays are stored as passed, without copying, so later changes the caller makes
			// to data or crc show through full and crc.
			this.full = data;
			this.crc = crc;
		}
	}
}
