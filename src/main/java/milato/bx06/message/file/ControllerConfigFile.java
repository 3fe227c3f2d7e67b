/*
 * Holds the controller configuration file as plain fields that the constructor gives a fixed
 * default setup; getters and setters read and replace them. Nothing here computes a length or
 * checksum: crc16 and the backup bytes are only stored as given. The file type comes from
 * getFileType as a constant, not a field, and toString prints a one-line summary.
 */
package milato.bx06.message.file;

import milato.bx06.message.common.FileType;

import uia.utils.ByteUtils;

public class ControllerConfigFile {
	public static final String ID = "file.ControllerConfigFile";
	
	protected String controllerName;
	/**
	 * Two bytes by default; setAddress stores the caller's own array, so later changes to that
	 * array show through.
	 */
	protected byte[] address;
	protected int baudrate;
	protected int screenWidth;
	protected int screenHeight;
	protected int color;
	protected int colorCodec;
	protected int tipLanguage;
	protected byte reserved1;
	protected byte reserved2;
	protected byte reserved3;
	protected byte reserved4;
	protected byte reserved5;
	protected int faultProcessMode;
	protected int commTimeoutValue;
    
	protected int runningMode;
	
	protected int loggingMode;
	
	protected int screenMode;
	protected byte reserved8;
	protected int defaultBrightness;
	protected byte[] backup;
	protected byte[] crc16;
	
	
	/**
	 * Every field gets an explicit default, including the reserved bytes and the modes, which
	 * start at 0.
	 */
	public ControllerConfigFile() {
		this.controllerName = "LED00776";
		// The literal 02 is octal, which still equals 2.
		this.address = new byte[] { 11, 02 };
		this.baudrate = 2;
		this.screenWidth = 512;
		this.screenHeight = 80;
		this.color = 0xff;
		this.colorCodec = 0;
		this.tipLanguage = 0;
		this.reserved1 = 0;
		this.reserved2 = 0;
		this.reserved3 = 0;
		this.reserved4 = 0;
		this.reserved5 = 0;
		this.faultProcessMode = 0;
		this.commTimeoutValue = 10;
		this.runningMode = 0;
		this.loggingMode = 0;
		this.screenMode = 0;
		this.reserved8 = 0;
		this.defaultBrightness = 0;
		// backup starts as 5 zero bytes and crc16 as 2 zero bytes; this class never fills either
		// in.
		this.backup = new byte[5];
		this.crc16 = new byte[2];
		
	}
	
	/**
	 * Always CONTROL_CONFIG, because the type is not stored and so cannot be changed.
	 */
	public FileType getFileType() {
		return FileType.CONTROL_CONFIG;
	}
	
	public String getControllerName() {
		return controllerName;
	}

	public void setControllerName(String controllerName) {
		this.controllerName = controllerName;
	}

	public byte[] getAddress() {
		return address;
	}

	public void setAddress(byte[] address) {
		this.address = address;
	}

	public int getBaudrate() {
		return baudrate;
	}

	public void setBaudrate(int baudrate) {
		this.baudrate = baudrate;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColorCodec() {
		return colorCodec;
	}

	public void setColorCodec(int colorCodec) {
		this.colorCodec = colorCodec;
	}

	public int getTipLanguage() {
		return tipLanguage;
	}

	public void setTipLanguage(int tipLanguage) {
		this.tipLanguage = tipLanguage;
	}

	/**
	 * The reserved bytes are real fields here, so they keep whatever value is set, unlike the
	 * fresh arrays that other file types return for reserved data.
	 */
	public byte getReserved1() {
		return reserved1;
	}

	public void setReserved1(byte reserved1) {
		this.reserved1 = reserved1;
	}

	public byte getReserved2() {
		return reserved2;
	}

	public void setReserved2(byte reserved2) {
		this.reserved2 = reserved2;
	}

	public byte getReserved3() {
		return reserved3;
	}

	public void setReserved3(byte reserved3) {
		this.reserved3 = reserved3;
	}

	public byte getReserved4() {
		return reserved4;
	}

	public void setReserved4(byte reserved4) {
		this.reserved4 = reserved4;
	}

	public byte getReserved5() {
		return reserved5;
	}

	public void setReserved5(byte reserved5) {
		this.reserved5 = reserved5;
	}

	public int getFaultProcessMode() {
		return faultProcessMode;
	}

	public void setFaultProcessMode(int faultProcessMode) {
		this.faultProcessMode = faultProcessMode;
	}

	public int getCommTimeoutValue() {
		return commTimeoutValue;
	}

	public void setCommTimeoutValue(int commTimeoutValue) {
		this.commTimeoutValue = commTimeoutValue;
	}

	public int getRunningMode() {
		return runningMode;
	}

	public void setRunningMode(int runningMode) {
		this.runningMode = runningMode;
	}

	public int getLoggingMode() {
		return loggingMode;
	}

	public void setLoggingMode(int loggingMode) {
		this.loggingMode = loggingMode;
	}

	public int getScreenMode() {
		return screenMode;
	}

	public void setScreenMode(int screenMode) {
		this.screenMode = screenMode;
	}

	public byte getReserved8() {
		return reserved8;
	}

	public void setReserved8(byte reserved8) {
		this.reserved8 = reserved8;
	}

	public int getDefaultBrightness() {
		return defaultBrightness;
	}

	public void setDefaultBrightness(int defaultBrightness) {
		this.defaultBrightness = defaultBrightness;
	}

	/**
	 * Returns the stored array, not a copy, just as getAddress and getCrc16 do.
	 */
	public byte[] getBackup() {
		return backup;
	}

	public void setBackup(byte[] backup) {
		this.backup = backup;
	}

	public byte[] getCrc16() {
		return crc16;
	}

	public void setCrc16(byte[] crc16) {
		this.crc16 = crc16;
	}

	@Override
	public String toString() {
		// Prints only the name, screen size, color with its codec, running mode and the hex CRC;
		// the other fields are left out.
		return String.format("%s, screen(%s,%s) Color:%s(%s), RunningMode:%s, crc:%s",
				this.controllerName, 
				this.screenWidth,
				this.screenHeight,
				this.color,
				this.colorCodec,
				this.runningMode,
				ByteUtils.toHexString(this.crc16));
	}
}
