/*
 * A reply describing Modbus settings as a three-level tree: the message holds slave devices, each
 * device holds parameter records, and each record holds rule steps. Counts are never stored; they
 * are read from list sizes. getDataLen adds sizes from the bottom up: 5 per step, 6 plus its steps
 * per record, 29 plus its records per device, and 8 plus its devices for the message. The lists
 * are returned directly, so adding to them changes the reported length at once.
 */
package milato.bx06.message.led;

import java.util.ArrayList;

public class ReturnModbus extends AbstractLedResp {

	public static final String ID = "led.ReturnModbus";

	/**
	 * One rule step. Its 5 bytes in the record length are the operator byte plus a 4-byte value,
	 * which defaults to four zeros. A longer or shorter value set through setValue is still
	 * counted as 5.
	 */
	public static class RuleStep {

		private byte operator;
		private byte[] value = new byte[4];

		public RuleStep() {

		}

		public byte getOperator() {
			return operator;
		}

		public void setOperator(byte operator) {
			this.operator = operator;
		}

		public byte[] getValue() {
			return value;
		}

		public void setValue(byte[] value) {
			this.value = value;
		}

	}

	/**
	 * extendParaLen is stored on its own and is not worked out from the rule steps. getDataLen
	 * ignores it.
	 */
	public static class SlaveDeviceParam {
		private byte regStartAddr;
		private byte relateRegnum;
		private byte adMode;
		private int extendParaLen;
		private ArrayList<RuleStep> ruleSteps =new ArrayList<ReturnModbus.RuleStep>();

		public byte getRegStartAddr() {
			return regStartAddr;
		}

		public void setRegStartAddr(byte regStartAddr) {
			this.regStartAddr = regStartAddr;
		}

		public byte getRelateRegNum() {
			return relateRegnum;
		}

		public void setRelateRegNum(byte relateRegnum) {
			this.relateRegnum = relateRegnum;
		}

		public byte getAdMode() {
			return adMode;
		}

		public void setAdMode(byte adMode) {
			this.adMode = adMode;
		}

		public int getExtendParaLen() {
			return extendParaLen;
		}

		public void setExtendParaLen(int extendParaLen) {
			this.extendParaLen = extendParaLen;
		}

		public int getRuleStepNum() {
			return ruleSteps.size();
		}

		public ArrayList<RuleStep> getRuleSteps() {
			return ruleSteps;
		}

		public void setRuleSteps(ArrayList<RuleStep> ruleSteps) {
			this.ruleSteps = ruleSteps;
		}
		
		// 6 header bytes plus 5 bytes per rule step
		public int getDataLen() {			
			// Example: three rule steps give 6 + 3*5 = 21.
			return 1+1+1+1+2+this.ruleSteps.size()*5;
		}

	}

	public static class SlaveDevice {
		private byte[] id = new byte[2];
		private byte baudrate;
		private byte[] ip;
		private int port;
		private byte[] mask;
		private byte[] gateway;
		private byte function;
		private int operationRegTime;
		private int responseTimeOut;
		private int retryTimes;
		private byte[] reserved;
		private ArrayList<SlaveDeviceParam> paras;

		public SlaveDevice() {
			this.ip = new byte[4];
			this.ip[0] = 127;
			this.ip[3] = 1;
			this.mask = new byte[4];
			this.mask[0] = (byte) 0xff;
			this.mask[1] = (byte) 0xff;
			this.mask[2] = (byte) 0xff;

			this.gateway = new byte[4];
			this.gateway[0] = 127;
			this.gateway[3] = 1;
			this.reserved = new byte[0];
			this.paras=new ArrayList<ReturnModbus.SlaveDeviceParam>();
		}

		public byte[] getId() {
			return id;
		}

		public void setId(byte[] id) {
			this.id = id;
		}

		public byte getBaudrate() {
			return baudrate;
		}

		public void setBaudrate(byte baudrate) {
			this.baudrate = baudrate;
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

		public byte[] getMask() {
			return mask;
		}

		public void setMask(byte[] mask) {
			this.mask = mask;
		}

		public byte[] getGateway() {
			return gateway;
		}

		public void setGateway(byte[] gateway) {
			this.gateway = gateway;
		}

		public byte getFunction() {
			return function;
		}

		public void setFunction(byte function) {
			this.function = function;
		}

		public int getOperationRegTime() {
			return operationRegTime;
		}

		public void setOperationRegTime(int operationRegTime) {
			this.operationRegTime = operationRegTime;
		}

		public int getResponseTimeOut() {
			return responseTimeOut;
		}

		public void setResponseTimeOut(int responseTimeOut) {
			this.responseTimeOut = responseTimeOut;
		}

		public int getRetryTimes() {
			return retryTimes;
		}

		public void setRetryTimes(int retryTimes) {
			this.retryTimes = retryTimes;
		}

		public byte[] getReserved() {
			return reserved;
		}

		public void setReserved(byte[] reserved) {
			this.reserved = reserved;
		}

		public int getParaNum() {
			return this.paras.size();
		}

		public ArrayList<SlaveDeviceParam> getParas() {
			return paras;
		}

		public void setParas(ArrayList<SlaveDeviceParam> paras) {
			this.paras = paras;
		}
		
		/**
		 * 29 fixed bytes per device, plus each parameter record. The reserved array's length is
		 * not counted. Example: records with 1 and 0 steps give 29 + 11 + 6 = 46.
		 */
		public int getDataLen() {			
			int r=29;
			for(SlaveDeviceParam p:this.paras){
				r=r+p.getDataLen();
			}
			return r;
		}

	}

	private byte protocolVer;
	/**
	 * The message-level reserved block starts empty and is left out of getDataLen.
	 */
	private byte[] reserved = new byte[0];
	private byte modbusMode1;
	private byte modbusMode2;
	/**
	 * Set through setSlaveDevices, a null list would make getSlaveDeviceNum and getDataLen throw.
	 */
	private ArrayList<SlaveDevice> slaveDevices = new ArrayList<ReturnModbus.SlaveDevice>();

	public ReturnModbus() {
		super((byte) 0xa7);
	}

	public byte getProtocolVer() {
		return protocolVer;
	}

	public void setProtocolVer(byte protocolVer) {
		this.protocolVer = protocolVer;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

	public byte getModbusMode1() {
		return modbusMode1;
	}

	public void setModbusMode1(byte modbusMode1) {
		this.modbusMode1 = modbusMode1;
	}

	public byte getModbusMode2() {
		return modbusMode2;
	}

	public void setModbusMode2(byte modbusMode2) {
		this.modbusMode2 = modbusMode2;
	}

	public int getSlaveDeviceNum() {
		return slaveDevices.size();
	}

	public ArrayList<SlaveDevice> getSlaveDevices() {
		return slaveDevices;
	}

	public void setSlaveDevices(ArrayList<SlaveDevice> slaveDevices) {
		this.slaveDevices = slaveDevices;
	}

	@Override
	public int getDataLen() {
		// 8 message bytes plus each device. An empty device list gives 8, and one device of 46
		// gives 54.
		int r=8;
		for(SlaveDevice d:this.slaveDevices){
			r=r+d.getDataLen();
		}
		return r;
	}

}
