package milato.bx06.message.file;

import milato.bx06.message.common.FileType;

/**
 * The data file paired with a program ("D000" beside "P000"): pictures and glyphs that the
 * program's areas, pages and units point at by offset. The header before data is 14 bytes, so
 * the first data byte is at offset 14.
 */
public class ProgramDataFile {
	public static final String ID = "file.ProgramDataFile";

	/**
	 * The default name is D000. Data starts empty, so getDataLen is 0.
	 */
	protected String programName = "D000";
	protected byte[] data = new byte[0];

	public FileType getFileType() {
		return FileType.PROGRAM_DATA;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	/**
	 * The length is always that of the held array and is never stored apart, so it follows
	 * setData.
	 */
	public int getDataLen() {
		return data.length;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
