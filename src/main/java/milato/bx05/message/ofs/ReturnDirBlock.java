package milato.bx05.message.ofs;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to ReadDirBlock: the last-block flag (1 on the last block) in one byte, the directory
 * offset where the next block starts in two (as ReadDirBlock sends it), then the entries up to the
 * end of the payload, 8 bytes each. By the reply rule it would be 0x87 (ReadDirBlock 0x07 | 0x80),
 * but ReturnTransStatus already has 0x87, so 0x8f, the first reply byte that no ofs request claims,
 * is chosen.
 */
public class ReturnDirBlock extends AbstractOfsResp {
	/** 消息 ID */
	public final static String ID = "ofs.ReturnDirBlock";

	/**
	 * One directory entry: the 4-byte file name and the file length held in four bytes.
	 */
	public static class FileInfo {
		/**
		 * Four characters, like every file name field.
		 */
		protected String fileName; // [ 4Byte ]
		protected int fileLen; // [ 4 Bytes ]

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public int getFileLen() {
			return fileLen;
		}

		public void setFileLen(int fileLen) {
			this.fileLen = fileLen;
		}
	}

	/**
	 * Send ReadDirBlock again with the returned dirOffset until this is 1.
	 */
	protected int lastBlockFlag; // [ 1Byte ]
	protected int dirOffset; // [ 2 Bytes ]
	/**
	 * Must not be null: getDataLen calls size() on it.
	 */
	protected List<FileInfo> files = new ArrayList<FileInfo>();

	public ReturnDirBlock() {
		super((byte) 0x8f);
	}

	public int getLastBlockFlag() {
		return lastBlockFlag;
	}

	public void setLastBlockFlag(int lastBlockFlag) {
		this.lastBlockFlag = lastBlockFlag;
	}

	public int getDirOffset() {
		return dirOffset;
	}

	public void setDirOffset(int dirOffset) {
		this.dirOffset = dirOffset;
	}

	public List<FileInfo> getFiles() {
		return files;
	}

	public void setFiles(List<FileInfo> files) {
		this.files = files;
	}

	@Override
	public int getDataLen() {
		// Three entries give 1 + 2 + 3 * 8 = 27; an empty block gives 3.
		return 1 + 2 + this.files.size() * 8;
	}

}
