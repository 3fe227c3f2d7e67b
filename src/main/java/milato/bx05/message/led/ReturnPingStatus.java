/*
 * Holds the screen and controller status from a ping reply as plain fields with defaults, filled
 * through the setters; getDataLen fixes the payload at 30 bytes, and toString prints a one-line
 * summary of controller type, address, screen size, color, brightness, on/off state and firmware
 * version.
 */
package milato.bx05.message.led;

import uia.utils.ByteUtils;

/**
 * Response to a ping. The fields hold the status a controller reports, and the defaults apply
 * until they are filled from a reply. The 6th generation's twin also carries a barcode and web
 * account fields, which this generation's header and code know nothing of.
 */
public class ReturnPingStatus extends AbstractLedResp {
	public static final String ID = "led.ReturnPingStatus";

	
	/**
	 * Two bytes, shown in hex first in toString.
	 */
	protected byte[] controllerType = { 0x51, 0x04 };
	protected String firmwareVersion="VER 0.0";
	/**
	 * Two bytes, shown in hex after the "@" in toString.
	 */
	protected byte[] address = { (byte) 0xFE, (byte) 0xFF };
	protected int baudrate = 1;
	/**
	 * Screen size defaults to 192 by 96 pixels.
	 */
	protected int screenWidth = 192;
	protected int screenHeight = 96;
	protected int color = 1;
	/**
	 * Brightness and on/off state default to zero.
	 */
	protected int currentBrigtness;
	protected int currentOnOffStatus;
	
	/**
	 * From here on, no field appears in toString.
	 */
	protected int screenParaStatus;
	protected int scanConfNumber;
	protected int rowsPerChanel;
	protected int grayFlag;
	protected int unitWidth;
	/**
	 * Kept as bytes, unlike the int fields around them.
	 */
	protected byte colorCodec;
	protected byte udpPackageMode;
	/**
	 * The only one of this group with a nonzero default.
	 */
	protected int packageMode=1;

	public ReturnPingStatus() {
		// 0x80 is Ping's 0x00 with the reply bit set, as in the other led replies.
		super((byte) 0x80);
	}

	/**
	 * Fixed payload length of 30 bytes. It does not follow the field values, so keep it in step
	 * with the reply layout.
	 */
	@Override
	public int getDataLen() {
		return 30;
	}
	
	public byte[] getControllerType() {
		return controllerType;
	}

	/**
	 * Stores the array as passed, so later changes by the caller show here.
	 */
	public void setControllerType(byte[] controllerType) {
		this.controllerType = controllerType;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		// Printed last in toString, after "ver:".
		this.firmwareVersion = firmwareVersion;
	}

	public int getScreenParaStatus() {
		return screenParaStatus;
	}

	public void setScreenParaStatus(int screenParaStatus) {
		this.screenParaStatus = screenParaStatus;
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
		// Printed as "color:" in toString; the default is 1.
		this.color = color;
	}

	public int getCurrentBrigtness() {
		return currentBrigtness;
	}

	public void setCurrentBrigtness(int currentBrigtness) {
		this.currentBrigtness = currentBrigtness;
	}

	public int getCurrentOnOffStatus() {
		return currentOnOffStatus;
	}

	public void setCurrentOnOffStatus(int currentOnOffStatus) {
		this.currentOnOffStatus = currentOnOffStatus;
	}

	public int getScanConfNumber() {
		return scanConfNumber;
	}

	public void setScanConfNumber(int scanConfNumber) {
		this.scanConfNumber = scanConfNumber;
	}

	public int getRowsPerChanel() {
		return rowsPerChanel;
	}

	public void setRowsPerChanel(int rowsPerChanel) {
		this.rowsPerChanel = rowsPerChanel;
	}

	public int getGrayFlag() {
		return grayFlag;
	}

	public void setGrayFlag(int grayFlag) {
		this.grayFlag = grayFlag;
	}

	public int getUnitWidth() {
		return unitWidth;
	}

	public void setUnitWidth(int unitWidth) {
		this.unitWidth = unitWidth;
	}

	public byte getColorCodec() {
		return colorCodec;
	}

	public void setColorCodec(byte colorCodec) {
		this.colorCodec = colorCodec;
	}

	public byte getUdpPackageMode() {
		return udpPackageMode;
	}

	public void setUdpPackageMode(byte udpPackageMode) {
		this.udpPackageMode = udpPackageMode;
	}

	public int getPackageMode() {
		return packageMode;
	}

	public void setPackageMode(int packageMode) {
		this.packageMode = packageMode;
	}

	@Override
	public String toString() {
		// %S upper-cases the hex of controller type and address; the ints print in decimal, so the
		// defaults give "screen:(192,96), color:1, brightness:0, onOff:0, ver:VER 0.0".
		return String.format("%S@%S, screen:(%s,%s), color:%s, brightness:%s, onOff:%s, ver:%s",
				ByteUtils.toHexString(this.getControllerType()),
				ByteUtils.toHexString(this.getAddress()),
				this.screenWidth,
				this.screenHeight,
				this.color,
				this.currentBrigtness,
				this.currentOnOffStatus,
				this.firmwareVersion);
	}
}
