/*
 * Request announcing a file before its blocks are sent with WriteFileBlock. It gives the name,
 * type, length, overwrite flag and CRC, 14 bytes as getDataLen sums them. The command is 0x02, or
 * 0x0B with ofs false, which is the ofs byte plus 9. Both constructors default to a program file
 * named "P001" with overwrite 1 and a zeroed four-byte CRC. fileLen stays 0 until it is set.
 */
package milato.bx05.message.ofs;

import milato.bx05.message.common.FileType;

public class StartWriteFile extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.StartWriteFile";

	protected String fileName;
	protected FileType fileType;
	protected int fileLen;
	protected int overwrite;
	protected byte[] crc;

	public StartWriteFile(){
		this(true);
	}

	public StartWriteFile(boolean ofs) {
		super(ofs?(byte)0x02:(byte)0x0B);
		this.fileType = FileType.PROGRAM;
		this.fileName = "P001";
		this.overwrite = 1;
		this.crc = new byte[4];
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public FileType getFileType() {
		return fileType;
	}

	public void setFileType(FileType fileType) {
		this.fileType = fileType;
	}

	public int getFileLen() {
		return fileLen;
	}

	public void setFileLen(int fileLen) {
		this.fileLen = fileLen;
	}


	public int getOverwrite() {
		return overwrite;
	}

	public void setOverwrite(int overwrite) {
		this.overwrite = overwrite;
	}

	public byte[] getCrc() {
		return crc;
	}

	public void setCrc(byte[] crc) {
		this.crc = crc;
	}

	@Override
	public int getDataLen() {
		// Name (4) + type (1) + length (4) + overwrite (1) + CRC (4) = 14. A program's CRC32 fills
		// the four bytes; the other files' 2-byte CRC16 goes out padded with zeros.
		return 4+1+4+1+4;
	}

}
