/*
 * Drives a display over a serial port through a Bx6GControllerRS created in the constructor.
 * connect stores the port and baud rate, opens the line, and clears both fields on failure so the
 * getters only report a working link. The one-argument connect tries the fast rate before the slow
 * one. switch2ClientMode closes the serial link once the display accepts the switch.
 */
package milato.bx06;

import milato.bx06.cmd.tcp.SetupAddressCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.tcp.EthernetSetIP;
import milato.bx06.series.Bx6Card;

/**
 * 同步接口下，串口通讯的显示屏对象。
 * 本对象继承于{@code Bx6GScreen}，是此系列通用的显示屏对象。
 * 本对象的特殊点在于：
 * <ol>
 * <li>主动与显示屏建立通讯，并需断开通讯时，需要主动切断通讯线路。
 * <li>通讯通过串口，需给出PC所使用的COM口和通讯所用的波特率。
 * </ol>
 * 
 *
 */
public final class Bx6GScreenRS extends Bx6GScreen {
	/**
	 * 波特率枚举类型。
	 */
	public static enum BaudRate {
		/**
		 * Only these two rates exist, so the one-argument connect has exactly two attempts.
		 */
		RATE_57600(57600),RATE_9600(9600);
		public final int value;
		private BaudRate(int value) {
			this.value = value;
		}
	}
	
	/**
	 * Both fields hold the settings of the last successful connect and are null after a failed or
	 * throwing attempt.
	 */
	private BaudRate baudrate;
	private String comPort;
	
	/**
	 * connect later casts getController() to Bx6GControllerRS, so it depends on the controller set
	 * here.
	 */
	public Bx6GScreenRS(String name,Bx6Card bx6Card) {
		super(name);
		Bx6GControllerRS controller = new Bx6GControllerRS(name,bx6Card);
		setController(controller);
	}

	/**
	 * 连接显示屏。
	 * <p/>
	 * 选择高的波特率进行连接。如果失败，则使用低的波特率连接。
	 * 它是调用<code>connect(comPort, BaudRate.RATE_57600)</code>
	 * 和<code>connect(comPort, BaudRate.RATE_9600)</code>实现
	 * 
	 * @param comPort COM口信息
	 * @return 是否建立通讯
	 */
	public boolean connect(String comPort) {
		// A failed 57600 attempt clears the fields before the 9600 attempt sets them again.
		if (connect(comPort,BaudRate.RATE_57600)) {
			return true;
		}
		if (connect(comPort,BaudRate.RATE_9600)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 连接显示屏
	 * 
	 * @param comPort COM口信息
	 * @param baudrate 波特率
	 * @return 是否建立通讯
	 */
	public boolean connect(String comPort,BaudRate baudrate) {
		// The fields are set before the attempt, so any failure path has to reset them to null.
		this.comPort = comPort;
		this.baudrate = baudrate;
		Bx6GControllerRS controller = (Bx6GControllerRS) getController();
		try {
			// 8个数据位，1个停止位，无校验
			boolean result = controller.connect(comPort, baudrate.value, 8, 1, 0);
			if (!result) {
				this.comPort = null;
				this.baudrate = null;
			}
			return result;
		}catch(Exception e) {
			this.comPort = null;
			this.baudrate = null;
			return false;
		}
	}
	
	
	public BaudRate getBaudrate() {
		return baudrate;
	}

	public String getComPort() {
		return comPort;
	}

	/**
	 * 将显示屏设置为网络TCP的Client模式。
	 * 它需要给出进入TCP模式下的IP信息。如果切换成功，则会断开连接。
	 * 
	 * @param ip
	 *            IP地址信息
	 * @return 命令执行的结果
	 * @see milato.bx06.message.tcp.EthernetSetIP.StaticSetting
	 */
	@Override
	public Result<ACK> switch2ClientMode(EthernetSetIP.StaticSetting ip) {
		SetupAddressCmd cmd = new SetupAddressCmd();
		cmd.setMode(2);
		cmd.setStaticSetting(ip);
		cmd.getServerSetting().setMode(0);
		
		// The superclass sends the command; only an OK result closes the serial link, and a failed
		// switch leaves it open.
		Result<ACK> result = super.switch2ClientMode(ip);
		if(result.isOK()) {
			this.disconnect();
		}
		return result;
	}

	/**
	 * The network id is the controller's name, which is the name given to the constructor.
	 */
	@Override
	public String getNetId() {
		return this.getController().getName();
	}
	
}
