/*
 * Represents one display that connected to the PC's TCP server, keyed by its socket id. Bx6GServer
 * creates it on connect, fills in address and port, and marks it ready once a ping succeeds. The
 * network id lives in the shared controller, and a successful client-mode switch drops the socket.
 */
package milato.bx06;

import milato.bx06.message.global.ACK;
import milato.bx06.message.tcp.EthernetSetIP;

/**
 * 服务接口下，TCP服务器所对应的显示屏对象。
 * 本对象继承于{@code Bx6GScreen}，是此系列通用的显示屏对象。
 */
public final class Bx6GScreenServer extends Bx6GScreen {
	private final Bx6GControllerServer server;
	private final String socketId;
	private String address;
	private int port;
	/**
	 * Stays false until Bx6GServer.online pings the display, and only ready screens trigger the
	 * disconnect callback.
	 */
	private boolean ready;
	
	Bx6GScreenServer(String socketId,Bx6GControllerServer server) {
		super(socketId);
		this.server = server;
		this.socketId = socketId;
		this.ready = false;
		this.setController(server);
	}
	
	public String getAddress() {
		return address;
	}

	/**
	 * Package-private setters let only Bx6GServer fill these in from the "host:port" socket name.
	 */
	void setAddress(String address) {
		this.address = address;
	}

	public int getPort() {
		return port;
	}

	void setPort(int port) {
		this.port = port;
	}
	
	public boolean isReady() {
		return this.ready;
	}

	void setReady(boolean ready) {
		this.ready = ready;
	}

	@Override
	public String getNetId() {
		return server.getNetId();
	}

	/**
	 * Stored in the controller, so getNetId and the controller share the value.
	 */
	void setNetId(String netId) {
		server.setNetId(netId);
	}

	/**
	 * Returns the socket id rather than the network id, since the network id is unknown until the
	 * display reports it.
	 */
	@Override
	public String getId() {
		return this.socketId;
	}
	
	/**
	 * After a successful switch the display will no longer talk to this server, so the socket is
	 * closed here.
	 */
	@Override
	public Result<ACK> switch2ClientMode(EthernetSetIP.StaticSetting staticSetting) {
		Result<ACK> result = super.switch2ClientMode(staticSetting);
		if(result.isOK()) {
			this.disconnect();
		}
		return result;
	}
	
	@Override
	public String toString() {
		return super.toString()+", ready: "+this.ready;
	}
}
