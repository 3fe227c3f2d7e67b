/*
 * Holds a controller's reply about its working state: network addressing and modes, server and web
 * connection details, screen geometry and colour settings, brightness and power status, program
 * and lock state, clock fields, sensor readings and a reserved block. Unlike the sibling replies,
 * it extends Response directly, and its constructor sets the command group and command bytes
 * itself before filling in defaults. Every other member is a plain getter or setter that stores
 * the value or array reference as given, with no range checks. The data length is the constant
 * 164, which does not follow the lengths of the strings or arrays held here.
 */
package milato.bx06.message.led;

import milato.bx06.message.Response;

public class ReturnControllerWorking extends Response{
	public static class ServerInfo{
		/**
		 * Four octets, first octet at index 0. setIp stores the caller's array itself, so later
		 * changes to that array show up here.
		 */
		private byte[] ip=new byte[4];
		private int port;
		private String accessPassword;
		private int heartBeatInterval;
		private String customerId;
		
		public ServerInfo(){
			ip[0]=127;
			ip[3]=1;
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
	 * Web-side identifiers, all strings. With no constructor, every getter returns null until its
	 * setter is called.
	 */
	public static class WebInfo{
		private String webUserId;	
		private String groupNum;
		private String domainFlag;   //Домен-флаг
		private String domainName; //Имя домена
		private String webControllerName;//имя контроллера на сайте
		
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
	
	
	/**
	 * Text key for this message type. It follows the same "led.<ClassName>" pattern as the other
	 * replies here.
	 */
	public static final String ID="led.ReturnControllerWorking";
	/**
	 * The address arrays are exposed by reference through their getters and setters, so writing
	 * into a returned array changes this message.
	 */
	private byte[] mac;
	private byte[] ip;
	private byte[] address;
	
	private byte[] subnetMask;
	private byte[] gateway;
	
	private int port;
	private int ipMode;
	private int ipStatus;

	private int serverMode;

	/**
	 * The constructor never creates these two, so both are null until set and callers must check
	 * for null before reading them.
	 */
	private ServerInfo serverInfo;
	private WebInfo webInfo;
	private int baudrate;
	
	private String barcode;
	private byte[] controllerType;  //2 bytes 
	private String firmwareVersion;
	private int scanConfNumber;
	private int rowsPerChanel;
	private int grayFlag;
    private int unitWidth;
    
    /**
     * Kept as single bytes, unlike most numeric settings here, which are ints.
     */
    private byte colorCodec;
    private byte udpPackageMode; 
    
    private int color;
	private int screenWidth;
	private int screenHeight;
    private int brightnessMode;
    private int currentBrigtness;
    private int timingOnOff;
    private int currentOnOffStatus;
    private int screenParaStatus;
    
    private int packageMode;
    private byte barcodeFlag;
    private int programNum;
    private String currentProgram;
    
    private int runningMode;
    private int screenLockStatus;
    private int programLockStatus;
    private int rtcStatus;
    /**
     * Clock parts are stored as separate ints with no check that they form a valid date or time. A
     * month of 13, for example, is accepted as is.
     */
    private int rtcYear;
    private int rtcMonth;
    private int rtcDate;
    private int rtcHour;
    private int rtcMinute;
    private int rtcSecond;
    private int rtcWeek;
    /**
     * Sensor readings are floats and default to 0.0 when never set.
     */
    private float temperature1;
    private float temperature2;
    private float humidity;
    private float noise;
    private int switchMode;
    
    private int logFlag;
    private int powerOnDelay;
    
    /**
     * Starts as an empty array, and its length does not change the fixed length returned by
     * getDataLen.
     */
    private byte[] reserved1;
    
	/**
	 * Sets the group and command pair first, then gives every array except gateway a default size
	 * and content.
	 */
	public ReturnControllerWorking() {
		super();
		// These two bytes are how the base Response tells this reply apart, so they must stay in
		// step with whatever pairs a request with this reply.
		setCmdGroup((byte)0xa2);
		setCmd((byte)0xab);		
		mac = new byte[6];
		ip = new byte[4];
		ip[0]=(byte)0x7f;
		this.address= new byte[4];
		this.address[0]=(byte)0x7f;
		// Setting the first three octets to 0xff gives a default mask of 255.255.255.0.
		this.subnetMask= new byte[4];
		this.subnetMask[0]=(byte)0xff;
		this.subnetMask[1]=(byte)0xff;
		this.subnetMask[2]=(byte)0xff;
		// Two zero bytes. gateway is not allocated at all, so getGateway returns null until
		// setGateway is called.
		this.controllerType= new byte[2];
		// An empty array rather than null, so callers can read its length safely.
		this.reserved1 = new byte[0];
	}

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

	public ServerInfo getServerInfo() {
		return serverInfo;
	}

	public void setServerInfo(ServerInfo serverInfo) {
		this.serverInfo = serverInfo;
	}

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

	/**
	 * The spelling "Brigtness" is part of the public accessor names, so renaming it changes the
	 * API.
	 */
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

	public byte[] getReserved1() {
		return reserved1;
	}

	/**
	 * Any length is accepted here, and getDataLen still reports 164.
	 */
	public void setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
	}

	@Override
	public int getDataLen() {
		return 164;
	}	
}
