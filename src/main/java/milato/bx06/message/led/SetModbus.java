/*
 * Builds a variable-length Modbus request: a protocol version and two mode bytes, then a list of
 * SlaveDevice entries. Each SlaveDevice holds addressing, timing and a list of SlaveDeviceParam
 * entries, and each of those holds RuleStep entries. The length is computed bottom-up, each level
 * adding its fixed part to the sum of its children, so the top total depends on every nested list.
 * getSlaveDeviceNum and getParaNum return the list sizes, so they always match the contents.
 */
package milato.bx06.message.led;

import java.util.ArrayList;

public class SetModbus extends AbstractLedReq {
	public static final String ID = "led.SetModbus";

	private byte protocolVer;
	/**
	 * The reserved arrays start empty, and no getDataLen in this file counts them, so replacing
	 * them does not change the computed size.
	 */
	private byte[] reserved = new byte[0];
	private byte modbusMode1;
	private byte modbusMode2;
	/**
	 * The getter returns this live list, so devices added through it count in the next getDataLen
	 * and getSlaveDeviceNum call.
	 */
	private ArrayList<SlaveDevice> slaveDevices = new ArrayList<SlaveDevice>();

	public SetModbus() {
		super((byte) 0x27);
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
		// Eight fixed bytes plus each device's length, so with no devices the result is 8. For
		// example, one device with one parameter of two rule steps gives 8 + (29 + (6 + 2*5)) =
		// 53.
		int len = 8;
		for (SlaveDevice device : slaveDevices) {
			len += device.getDataLen();
		}
		return len;
	}

	public static class SlaveDevice {
		private byte[] id = new byte[2];
		private byte baudrate;
		private byte[] ip = new byte[] { 127, 0, 0, 1 };
		private int port;
		private byte[] mask = new byte[] { (byte)0xff, (byte)0xff, (byte)0xff, 0 };
		private byte[] gateway = new byte[] { 127, 0, 0, 1 };
		private byte function;
		private int operationRegTime;
		private int responseTimeOut;
		private int retryTimes;
		private byte[] reserved = new byte[0];
		private ArrayList<SlaveDeviceParam> paras = new ArrayList<SlaveDeviceParam>();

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
			return paras.size();
		}

		public ArrayList<SlaveDeviceParam> getParas() {
			return paras;
		}

		public void setParas(ArrayList<SlaveDeviceParam> paras) {
			this.paras = paras;
		}

		public int getDataLen() {
			// The fixed part is written as 23 + 6 = 29 bytes, and each parameter adds its own
			// length, so a device with no parameters counts 29.
			int len = 23 + 6;
			for (SlaveDeviceParam para : paras) {
				len += para.getDataLen();
			}
			return len;
		}
	}

	/**
	 * One parameter entry with its rule steps; extendParaLen is stored but not added in
	 * getDataLen.
	 */
	public static class SlaveDeviceParam {
		private byte regStartAddr;
		private byte relateRegNum;
		private byte adMode;
		private int extendParaLen;
		private ArrayList<RuleStep> ruleSteps = new ArrayList<SetModbus.RuleStep>();

		public byte getRegStartAddr() {
			return regStartAddr;
		}

		public void setRegStartAddr(byte regStartAddr) {
			this.regStartAddr = regStartAddr;
		}

		public byte getRelateRegNum() {
			return relateRegNum;
		}

		public void setRelateRegNum(byte relateRegNum) {
			this.relateRegNum = relateRegNum;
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

		public int getDataLen() {
			// Six fixed bytes plus 5 for each rule step, so three steps give 6 + 15 = 21.
			return 6 + 5 * ruleSteps.size();
		}
	}

	/**
	 * One rule step: an operator byte and a four-byte value, which is the 5 bytes that
	 * SlaveDeviceParam counts per step.
	 */
	public static class RuleStep {
		private byte operator;
		private byte[] value = new byte[4];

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
			// There is no length check here; a value array of another size still counts as 4 bytes
			// in the parameter's length.
			this.value = value;
		}
	}

}
