/*
 * Screen reached over TCP as a client: the constructor installs a Bx6GControllerClient and records
 * a target address and port, and connect opens the link and stores that address and port only when
 * the connection succeeds.
 */
package milato.bx06;

import milato.bx06.cmd.tcp.SetupAddressCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.tcp.EthernetSetIP;
import milato.bx06.series.Bx6Card;

public final class Bx6GScreenClient extends Bx6GScreen {
	private String address;
	private int port;
	
	public Bx6GScreenClient(String aliasName, Bx6Card type) {
		this(aliasName, type, "192.168.5.7", 5005);
	}

	public Bx6GScreenClient(String aliasName, Bx6Card type,
			String address, int port) {
		super(aliasName);
		super.setController(new Bx6GControllerClient(aliasName, type));
		this.address = address;
		this.port = port;
	}
	
	public String getAddress() {
		return address;
	}

	protected void setAddress(String address) {
		this.address = address;
	}

	public int getPort() {
		return port;
	}

	protected void setPort(int port) {
		this.port = port;
	}
	
	/**
	 * On failure the stored address and port stay unchanged, and exceptions from the controller
	 * propagate to the caller.
	 */
	public boolean connect(String address, int port) throws Exception {
		Bx6GControllerClient cc = (Bx6GControllerClient)super.getController();
		if (cc.connect(address, port)) {
			this.setAddress(address);
			this.setPort(port);
			return true;
		}
		return false;
	}
	
	@Override
	public Result<ACK> switch2ClientMode(EthernetSetIP.StaticSetting rootSetting) {
		SetupAddressCmd cmd = new SetupAddressCmd();
		cmd.setMode(2);
		cmd.setStaticSetting(rootSetting);
		cmd.getServerSetting().setMode(0);
		// The result comes from the base implementation, which sends its own command and closes
		// the connection on success.
		Result<ACK> r = super.switch2ClientMode(rootSetting);
		if (r.isOK()) {
			this.disconnect();
		}
		return r;
	}

	@Override
	public String getNetId() {
		// The network id is the controller's name.
		return this.getController().getName();
	}
}
