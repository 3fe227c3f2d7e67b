/*
 * Holds the reply with command byte 0x83 in group 0xa4 as a plain set of fields: network
 * addressing, server and web settings, controller identity, display geometry and status, a clock
 * reading and sensor values. The class only stores values, and nothing here turns bytes into
 * fields or fields into bytes, so whatever fills it must go through the setters. The constructor
 * gives the addressing arrays starting contents, while gateway, both nested info objects and every
 * String stay null until set. The reported data length is fixed and does not depend on the field
 * contents.
 */
package milato.bx06.message.tcp;

import milato.bx06.message.Response;

public class ReturnNetwork extends Response{
	/**
	 * Follows the same "tcp." plus class-name pattern as the request IDs in this package.
	 */
	public static final String ID="tcp.ReturnNetwork";
	
	/**
	 * The byte arrays keep whatever reference is passed in. Gateway has no default and is null
	 * until setGateway is called.
	 */
	private byte[] mac;
	private byte[] ip;
	private byte[] subnetMask;
	private byte[] gateway;
	/**
	 * Kept apart from ip, though both start with a first byte of 127 (0x7f is the same value) and
	 * zeros after it.
	 */
	private byte[] address;
	/**
	 * Starts at 0, because the constructor leaves it at the Java default.
	 */
	private int port;
	
	/**
	 * The setters accept any int, and nothing in this class limits the range of these numeric
	 * fields.
	 */
	private int ipMode;
	private int ipStatus;
	private int serverMode;
	private ServerInfo serverInfo;	
	
	/**
	 * Starts as two zero bytes, while firmwareVersion, webInfo and barcode start null.
	 */
	private byte[] controllerType;
	private String firmwareVersion;
	private WebInfo webInfo;
	private String barcode;
	
	private int brightnessMode;
	private int currentBrigtness;
	private int timingOnOff;
	private int currentOnOffStatus;
	
	private int baudrate;
	
	private int color;
	private int screenWidth;
	private int screenHeight;
	
	private int scanConfNumber;
	private int rowsPerChanel;
	private int grayFlag;
	private int unitWidth;
	/**
	 * These three are bytes, unlike the int fields around them, so a caller passing a value above
	 * 127 must cast it down to a negative byte.
	 */
	private byte colorCodec;
	private byte udpPackageMode;
	private int packageMode;
	private byte barcodeFlag;
	
	private int programNum;
	private int screenParaStatus;
	private int screenLockStatus;
	private int programLockStatus;
	
	private String currentProgram;
	/**
	 * Starts as an empty array rather than null, so getReserved1 returns a zero-length array
	 * before any set.
	 */
	private byte[] reserved1;
	
	/**
	 * The clock values are separate ints set one at a time, and nothing here combines them into a
	 * date or checks that they form a valid one.
	 */
	private int runningMode;
	private int rtcStatus;
	private int rtcYear;
	private int rtcMonth;
	private int rtcDate;
	private int rtcHour;
	private int rtcMinute;
	private int rtcSecond;
	private int rtcWeek;
	
	/**
	 * The float readings default to 0.0f until set.
	 */
	private float temperature1;
	private float temperature2;
	private float humidity;
	private float noise;
	private int switchMode;
	private int logFlag;
	private int powerOnDelay;
	
	
	public ReturnNetwork(){
		super();
		// Sets group and command on the Response base right after super(), so every instance
		// carries 0xa4/0x83 from creation.
		this.setCmdGroup((byte) 0xa4);
		this.setCmd((byte) 0x83);
		mac=new byte[6];
		// Only the first byte is set, so ip begins as 127.0.0.0.
		ip=new byte[4];ip[0]=127;
		// Because 0x7f equals 127, address begins as the same four bytes as ip but in its own
		// array, so changing one does not change the other.
		address=new byte[4];address[0]=(byte)0x7f;
		subnetMask=new byte[4];subnetMask[0]=(byte)0xff;subnetMask[1]=(byte)0xff;subnetMask[2]=(byte)0xff;
		controllerType = new byte[2];
		// Zero-length array, not null, so callers can read its length safely before setReserved1.
		reserved1 = new byte[0];
	}
	
	/**
	 * Returns the internal array itself, so a caller's edits change this object. The same holds
	 * for every array getter and setter in this class and in ServerInfo.
	 */
	public byte[] getMac() {
		return mac;
	}
	public void setMac(byte[] mac) {
		this.mac = mac;
	}
	public byte[] getIp() {
		return ip;
	}
	public void setIp(byte[] ip) {
		this.ip = ip;
	}
	public byte[] getSubnetMask() {
		return subnetMask;
	}
	public void setSubnetMask(byte[] subnetMask) {
		this.subnetMask = subnetMask;
	}
	/**
	 * Returns null unless setGateway was called, because the constructor gives gateway no default.
	 */
	public byte[] getGateway() {
		return gateway;
	}
	public void setGateway(byte[] gateway) {
		this.gateway = gateway;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public int getIpMode() {
		return ipMode;
	}
	public void setIpMode(int ipMode) {
		this.ipMode = ipMode;
	}
	public int getIpStatus() {
		return ipStatus;
	}
	public void setIpStatus(int ipStatus) {
		this.ipStatus = ipStatus;
	}
	public int getServerMode() {
		return serverMode;
	}
	public void setServerMode(int serverMode) {
		this.serverMode = serverMode;
	}
	
	/**
	 * Null until setServerInfo is called, since the constructor does not create a ServerInfo.
	 */
	public ServerInfo getServerInfo() {
		return serverInfo;
	}
	public void setServerInfo(ServerInfo serverInfo) {
		this.serverInfo = serverInfo;
	}
	/**
	 * Null until setWebInfo is called.
	 */
	public WebInfo getWebInfo() {
		return webInfo;
	}
	public void setWebInfo(WebInfo webInfo) {
		this.webInfo = webInfo;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	
	public byte[] getControllerType() {
		return controllerType;
	}

	public void setControllerType(byte[] controllerType) {
		this.controllerType = controllerType;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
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
		this.color = color;
	}

	public int getBrightnessMode() {
		return brightnessMode;
	}

	public void setBrightnessMode(int brightnessMode) {
		this.brightnessMode = brightnessMode;
	}

	public int getCurrentBrigtness() {
		return currentBrigtness;
	}

	public void setCurrentBrigtness(int currentBrigtness) {
		this.currentBrigtness = currentBrigtness;
	}
	

	public int getTimingOnOff() {
		return timingOnOff;
	}

	public void setTimingOnOff(int timingOnOff) {
		this.timingOnOff = timingOnOff;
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

	/**
	 * Returns the raw signed byte, so a stored 0xff reads back as -1 unless masked with 0xff.
	 */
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

	public byte getBarcodeFlag() {
		return barcodeFlag;
	}

	public void setBarcodeFlag(byte barcodeFlag) {
		this.barcodeFlag = barcodeFlag;
	}

	public int getProgramNum() {
		return programNum;
	}

	public void setProgramNum(int programNum) {
		this.programNum = programNum;
	}

	public String getCurrentProgram() {
		return currentProgram;
	}

	public void setCurrentProgram(String currentProgram) {
		this.currentProgram = currentProgram;
	}

	public int getScreenLockStatus() {
		return screenLockStatus;
	}

	public void setScreenLockStatus(int screenLockStatus) {
		this.screenLockStatus = screenLockStatus;
	}

	public int getProgramLockStatus() {
		return programLockStatus;
	}

	public void setProgramLockStatus(int programLockStatus) {
		this.programLockStatus = programLockStatus;
	}

	public int getRunningMode() {
		return runningMode;
	}

	public void setRunningMode(int runningMode) {
		this.runningMode = runningMode;
	}

	public int getRtcStatus() {
		return rtcStatus;
	}

	public void setRtcStatus(int rtcStatus) {
		this.rtcStatus = rtcStatus;
	}

	public int getRtcYear() {
		return rtcYear;
	}

	public void setRtcYear(int rtcYear) {
		this.rtcYear = rtcYear;
	}

	public int getRtcMonth() {
		return rtcMonth;
	}

	public void setRtcMonth(int rtcMonth) {
		this.rtcMonth = rtcMonth;
	}

	public int getRtcDate() {
		return rtcDate;
	}

	public void setRtcDate(int rtcDate) {
		this.rtcDate = rtcDate;
	}

	public int getRtcHour() {
		return rtcHour;
	}

	public void setRtcHour(int rtcHour) {
		this.rtcHour = rtcHour;
	}

	public int getRtcMinute() {
		return rtcMinute;
	}

	public void setRtcMinute(int rtcMinute) {
		this.rtcMinute = rtcMinute;
	}

	public int getRtcSecond() {
		return rtcSecond;
	}

	public void setRtcSecond(int rtcSecond) {
		this.rtcSecond = rtcSecond;
	}

	public int getRtcWeek() {
		return rtcWeek;
	}

	public void setRtcWeek(int rtcWeek) {
		this.rtcWeek = rtcWeek;
	}

	public float getTemperature1() {
		return temperature1;
	}

	public void setTemperature1(float temperature1) {
		this.temperature1 = temperature1;
	}

	public float getTemperature2() {
		return temperature2;
	}

	public void setTemperature2(float temperature2) {
		this.temperature2 = temperature2;
	}

	public float getHumidity() {
		return humidity;
	}

	public void setHumidity(float humidity) {
		this.humidity = humidity;
	}

	public float getNoise() {
		return noise;
	}

	public void setNoise(float noise) {
		this.noise = noise;
	}

	public int getSwitchMode() {
		return switchMode;
	}

	public void setSwitchMode(int switchMode) {
		this.switchMode = switchMode;
	}

	public int getLogFlag() {
		return logFlag;
	}

	public void setLogFlag(int logFlag) {
		this.logFlag = logFlag;
	}

	public int getPowerOnDelay() {
		return powerOnDelay;
	}

	public void setPowerOnDelay(int powerOnDelay) {
		this.powerOnDelay = powerOnDelay;
	}

	/**
	 * Empty array by default, see the constructor.
	 */
	public byte[] getReserved1() {
		return reserved1;
	}

	public void setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
	}

	/**
	 * Fixed at 164 whatever the fields hold, including the length of reserved1 or of any String.
	 */
	@Override
	public int getDataLen() {
		return 164;
	}

	public static class ServerInfo{
		private String accessPassword;
		private String customerId;
		private byte[] ip;
		private int heartBeatInterval;
		private int port;
		public ServerInfo() {
			// Only bytes 0 and 3 are set, and bytes 1 and 2 keep their default 0, giving
			// 127.0.0.1.
			ip=new byte[4];ip[0]=127;ip[3]=1;
			port=9000;
		}
		
		public byte[] getIp() {
			return ip;
		}

		public void setIp(byte[] ip) {
			this.ip = ip;
		}

		public int getPort() {
			return port;
		}

		/**
		 * Any int is accepted, and the default of 9000 is only replaced here.
		 */
		public void setPort(int port) {
			this.port = port;
		}

		public String getAccessPassword() {
			return accessPassword;
		}
		public void setAccessPassword(String accessPassword) {
			this.accessPassword = accessPassword;
		}
		public int getHeartBeatInterval() {
			return heartBeatInterval;
		}
		public void setHeartBeatInterval(int heartBeatInterval) {
			this.heartBeatInterval = heartBeatInterval;
		}
		public String getCustomerId() {
			return customerId;
		}
		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}
		
	}
	/**
	 * Five Strings and no explicit constructor, so a new instance has every field null until its
	 * setter is called.
	 */
	public static class WebInfo{
		private String webUserId;
		/**
		 * groupNum and domainFlag are stored as Strings, not numbers, so callers pass and get
		 * text.
		 */
		private String groupNum;
		private String domainFlag;
		private String domainName;
		private String webControllerName;
		public String getWebUserId() {
			return webUserId;
		}
		public void setWebUserId(String webUserId) {
			this.webUserId = webUserId;
		}
		public String getGroupNum() {
			return groupNum;
		}
		public void setGroupNum(String groupNum) {
			this.groupNum = groupNum;
		}
		public String getDomainFlag() {
			return domainFlag;
		}
		public void setDomainFlag(String domainFlag) {
			this.domainFlag = domainFlag;
		}
		/**
		 * Returns null unless setDomainName has been called.
		 */
		public String getDomainName() {
			return domainName;
		}
		public void setDomainName(String domainName) {
			this.domainName = domainName;
		}
		public String getWebControllerName() {
			return webControllerName;
		}
		public void setWebControllerName(String webControllerName) {
			this.webControllerName = webControllerName;
		}
		
	}
}
