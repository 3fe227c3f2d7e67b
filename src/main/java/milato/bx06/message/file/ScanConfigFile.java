/*
 * Holds a scan configuration file: layout settings as ints, a variable-length con table, a 5-byte
 * backup and a 2-byte CRC, all with constructor defaults. The table length is not stored;
 * getConTableLen reads it from conTableData, so it stays current after each setter call. The
 * constructor fixes the file type to SCAN_CONFIG, and it has no setter.
 */
package milato.bx06.message.file;

import milato.bx06.message.common.FileType;

public class ScanConfigFile {
	public static final String ID = "file.ScanConfigFile";

	protected FileType fileType;
	protected int scan;
	protected int confNumber;
	protected int rowsPerData;
	protected int decoderUnen;
	protected int umode;
	protected int colFoldMode;
	protected int wu;
	protected int hu;
	protected byte[] backup;
	protected byte[] conTableData;
	protected byte[] crc16;
	
	/**
	 * Defaults are scan 10, wu 20, hu 10 and decoderUnen 1, with the other ints at 0 and an empty
	 * table, so getConTableLen starts at 0.
	 */
	public ScanConfigFile() {
		this.fileType = FileType.SCAN_CONFIG;
		this.scan = 10;
		this.confNumber = 0;
		this.rowsPerData = 0;
		this.decoderUnen = 1;
		this.umode = 0;
		this.colFoldMode = 0;
		this.wu = 20;
		this.hu = 10;
		this.backup = new byte[5];
		this.conTableData = new byte[0];
		this.crc16 = new byte[2];
	}

	public FileType getFileType() {
		return fileType;
	}

	public int getScan() {
		return scan;
	}

	public void setScan(int scan) {
		this.scan = scan;
	}

	public int getConfNumber() {
		return confNumber;
	}

	public void setConfNumber(int confNumber) {
		this.confNumber = confNumber;
	}

	public int getRowsPerData() {
		return rowsPerData;
	}

	public void setRowsPerData(int rowsPerData) {
		this.rowsPerData = rowsPerData;
	}

	public int getDecoderUnen() {
		return decoderUnen;
	}

	public void setDecoderUnen(int decoderUnen) {
		this.decoderUnen = decoderUnen;
	}

	public int getUmode() {
		return umode;
	}

	public void setUmode(int umode) {
		this.umode = umode;
	}

	public int getColFoldMode() {
		return colFoldMode;
	}

	public void setColFoldMode(int colFoldMode) {
		this.colFoldMode = colFoldMode;
	}

	public int getWu() {
		return wu;
	}

	public void setWu(int wu) {
		this.wu = wu;
	}

	public int getHu() {
		return hu;
	}

	public void setHu(int hu) {
		this.hu = hu;
	}


	public int getConTableLen() {
		return conTableData.length;
	}
	
	public byte[] getConTableData() {
		return conTableData;
	}

	public void setConTableData(byte[] conTableData) {
		this.conTableData = conTableData;
	}

	public byte[] getBackup() {
		return backup;
	}

	public void setBackup(byte[] backup) {
		this.backup = backup;
	}

	/**
	 * Only stored, starting as 2 zero bytes; nothing here computes it.
	 */
	public byte[] getCrc16() {
		return crc16;
	}

	public void setCrc16(byte[] crc16) {
		this.crc16 = crc16;
	}
	
}
