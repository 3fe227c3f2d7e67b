/*
 * Builds an EthernetSetIP request from the connect mode and the static and server settings held on
 * this command. It sends the request with the controller's header after forcing that header's
 * destination to a fixed two-byte address, and wraps the reply as an ACK. Callers adjust mode and
 * settings through the setters before calling accept.
 */
package milato.bx05.cmd.tcp;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.global.ACK;
import milato.bx05.message.tcp.EthernetSetIP;

public final class SetupAddressCmd 
implements Bx5GRequestCmd<ACK>{

	/**
	 * Copied into the request as the connect mode and 2 unless setMode changes it; SetupDHCPCmd
	 * sends 1 and SetupDirectCmd sends 0.
	 */
	private int mode=2;
	
	
	private EthernetSetIP.StaticSetting staticSetting
	=new EthernetSetIP.StaticSetting();
	
	private EthernetSetIP.ServerSetting serverSetting
	=new EthernetSetIP.ServerSetting();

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
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		Bx05MessageHeader h=controller.getHeader();
		// The destination is overwritten on the header object returned by getHeader before
		// sending, and it is the only header change made here.
		h.setDstAddr(new byte[]{(byte)0xFE,(byte)0xFF});
		
		EthernetSetIP req=new EthernetSetIP();
		req.setConnnectMode(this.mode);
		req.setStaticSetting(this.staticSetting);
		req.setServerSetting(this.serverSetting);
		
		// Unlike the other commands in this package, this uses the send overload that takes an
		// explicit header, so the changed destination goes out with the request.
		byte[] reply=controller.send(h,req, "tcp.EthernetSetIP");
		return Bx5GResponseCmd.create("global.ACK", reply);
	}
	
}
