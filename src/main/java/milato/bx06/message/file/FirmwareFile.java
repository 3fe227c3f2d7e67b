/*
 * Holds a firmware file: header fields with constructor defaults, the binary payload and its
 * checksum values. Unlike the configuration files, the file type is a settable field that starts
 * as FIRMWARE. The payload length is not stored; getBinLen reads it from binData, so it follows
 * every setBinData. Checksums and the encryption seed are only stored, never computed here.
 */
package milato.bx06.message.file;

import milato.bx06.message.common.FileType;

public class FirmwareFile {
	public static final String ID = "file.FirmwareFile";
	
	protected FileType fileType;
	protected int fileVersion;
	protected byte productType;
	protected byte icType;
	protected byte[] backup;
	protected byte[] controllerType;
	protected byte[] firmwareVersion;
	protected String firmwareDateTime;
	protected byte encryptionSeed;
	protected byte headerChecksum;
	protected byte[] binData;
	protected int checksum;
	
	/**
	 * Fields not assigned here keep Java defaults, so icType, encryptionSeed, headerChecksum and
	 * checksum all start at 0.
	 */
	public FirmwareFile() {
		this.fileType = FileType.FIRMWARE;
		this.fileVersion = 0x0010;
		this.productType = 0x10;
		// The header arrays start zeroed at 4, 2 and 8 bytes; their setters replace them with the
		// caller's arrays of any length.
		this.backup = new byte[4];
		this.controllerType = new byte[2];
		this.firmwareVersion = new byte[8];
		this.firmwareDateTime = "2016-03-05 09:04:43"; 
		this.binData = new byte[0];
	}
	
	public FileType getFileType() {
		return fileType;
	}

	public void setFileType(FileType fileType) {
		this.fileType = fileType;
	}
	
	public int getFileVersion() {
		return fileVersion;
	}

	public void setFileVersion(int fileVersion) {
		this.fileVersion = fileVersion;
	}

	public byte getProductType() {
		return productType;
	}

	public void setProductType(byte productType) {
		this.productType = productType;
	}

	public byte getIcType() {
		return icType;
	}

	public void setIcType(byte icType) {
		this.icType = icType;
	}

	public byte[] getBackup() {
		return backup;
	}

	public void setBackup(byte[] backup) {
		this.backup = backup;
	}

	public byte[] getControllerType() {
		return controllerType;
	}

	public void setControllerType(byte[] controllerType) {
		this.controllerType = controllerType;
	}

	public byte[] getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(byte[] firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public String getFirmwareDateTime() {
		return firmwareDateTime;
	}

	public void setFirmwareDateTime(String firmwareDateTime) {
		this.firmwareDateTime = firmwareDateTime;
	}

	public byte getEncryptionSeed() {
		return encryptionSeed;
	}

	public void setEncryptionSeed(byte encryptionSeed) {
		this.encryptionSeed = encryptionSeed;
	}

	public byte getHeaderChecksum() {
		return headerChecksum;
	}

	public void setHeaderChecksum(byte headerChecksum) {
		this.headerChecksum = headerChecksum;
	}

	/**
	 * Derived, so it always matches the current binData; an empty payload gives 0.
	 */
	public int getBinLen() {
		return binData.length;
	}

	public byte[] getBinData() {
		return binData;
	}

	public void setBinData(byte[] binData) {
		this.binData = binData;
	}

	public int getChecksum() {
		return checksum;
	}

	public void setChecksum(int checksum) {
		this.checksum = checksum;
	}
}
