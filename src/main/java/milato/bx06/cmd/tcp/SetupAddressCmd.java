/*
 * Configures a device's Ethernet connection. Callers adjust the mode and the static and server
 * settings, then accept builds an EthernetSetIP from them, sends it with a readdressed header and
 * expects an ACK.
 */
package milato.bx06.cmd.tcp;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx06.message.global.ACK;
import milato.bx06.message.tcp.EthernetSetIP;

public final class SetupAddressCmd
implements Bx6GRequestCmd<ACK> {
	
	private int mode;
	private EthernetSetIP.StaticSetting staticSetting;
	private EthernetSetIP.ServerSetting serverSetting;
	
	public SetupAddressCmd() {
		// Defaults to mode 2; the sibling commands use 0 for direct and 1 for DHCP.
		mode = 2;
		staticSetting = new EthernetSetIP.StaticSetting();
		serverSetting = new EthernetSetIP.ServerSetting();
	}
	
	public int getMode() {
		return mode;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public EthernetSetIP.StaticSetting getStaticSetting() {
		return staticSetting;
	}
	
	public void setStaticSetting(EthernetSetIP.StaticSetting staticSetting) {
		this.staticSetting = staticSetting;
	}
	
	public EthernetSetIP.ServerSetting getServerSetting() {
		return serverSetting;
	}
	
	public void setServerSetting(EthernetSetIP.ServerSetting serverSetting) {
		this.serverSetting = serverSetting;
	}
	
	@Override
	public Bx6GResponseCmd<ACK> accept(
			Bx6GController controller) {
		// Unlike the other tcp commands, this one passes a header explicitly: it takes the
		// controller's header and overwrites its destination address with the two bytes below
		// before sending.
		Bx06MessageHeader header = controller.getHeader();
		header.setDstAddr(new byte[] {
				(byte)0xfe, (byte)0xff
		});
		
		EthernetSetIP req = new EthernetSetIP();
		req.setConnnectMode(mode);
		// The request gets the settings objects held in this command, so edits made through the
		// getters before accept are what get sent.
		req.setStaticSetting(this.staticSetting);
		req.setServerSetting(this.serverSetting);
		byte[] response = controller.send(header, 
				req, "tcp.EthernetSetIP");
		return Bx6GResponseCmd.create("global.ACK",
				response);
	}

}
