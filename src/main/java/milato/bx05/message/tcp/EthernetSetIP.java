package milato.bx05.message.tcp;

/**
 * Request that sets how the controller joins the network: the connect mode byte, then the static
 * and server settings. The code fixes no byte for it: 0x01 is chosen, the free command between
 * EthernetSetMAC (0x00) and CheckHealth (0x02).
 */
public class EthernetSetIP extends AbstractTcpReq {
	public static final String ID = "tcp.EthernetSetIP";

	/**
	 * The IP information the controller takes on: ip, subnet mask and gateway in four bytes each,
	 * and the port held in two bytes, 14 bytes in all.
	 */
	public static class StaticSetting {
		private byte[] ip = new byte[4];
		private byte[] subnetMask = { (byte) 0xff, (byte) 0xff, (byte) 0xff, 0 };
		private byte[] gateway = new byte[4];
		/**
		 * Goes out in two bytes, so only 0 to 65535 fit.
		 */
		private int port;

		public byte[] getIp() {
			return ip;
		}

		public void setIp(byte[] ip) {
			// The array is kept, not copied; the layout counts four bytes for it.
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
	}

	/**
	 * The server the controller dials: one mode byte (1 server, 0 client), then the server's ip in
	 * four bytes and its port in two, 7 bytes in all. The address defaults to 127.0.0.1:9000.
	 */
	public static class ServerSetting {
		private int mode;
		private byte[] ip = { 127, 0, 0, 1 };
		/**
		 * Two bytes on the wire, like the static port, so 0 to 65535.
		 */
		private int port = 9000;

		public int getMode() {
			return mode;
		}

		public void setMode(int mode) {
			this.mode = mode;
		}

		public byte[] getIp() {
			return ip;
		}

		public void setIp(byte[] ip) {
			// The array is kept, not copied; the layout counts four bytes for it.
			this.ip = ip;
		}

		public int getPort() {
			return port;
		}

		public void setPort(int port) {
			this.port = port;
		}
	}

	/**
	 * 0 direct, 1 DHCP, 2 client (static address), 3 server.
	 */
	protected int connnectMode = 2;
	/**
	 * Both settings start non-null and are counted whatever the connect mode, which is why the
	 * length is fixed.
	 */
	protected StaticSetting staticSetting = new StaticSetting();
	protected ServerSetting serverSetting = new ServerSetting();

	public EthernetSetIP() {
		super((byte) 0x01);
	}

	public int getConnnectMode() {
		return connnectMode;
	}

	public void setConnnectMode(int connnectMode) {
		this.connnectMode = connnectMode;
	}

	public StaticSetting getStaticSetting() {
		return staticSetting;
	}

	public void setStaticSetting(StaticSetting staticSetting) {
		this.staticSetting = staticSetting;
	}

	public ServerSetting getServerSetting() {
		return serverSetting;
	}

	public void setServerSetting(ServerSetting serverSetting) {
		this.serverSetting = serverSetting;
	}

	/**
	 * 1 + 14 + 7, whatever the arrays hold.
	 */
	@Override
	public int getDataLen() {
		return 22;
	}

}
