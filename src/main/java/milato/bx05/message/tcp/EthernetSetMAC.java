/*
 * TCP-group request with command 0x00 that carries a 6-byte MAC address.
 */
package milato.bx05.message.tcp;

public class EthernetSetMAC extends AbstractTcpReq{
	public static final String ID="tcp.EthernetSetMAC";
	
	private byte[] mac;
	
	public EthernetSetMAC() {
		super((byte)0x00);
		mac=new byte[6];
	}
	
	/**
	 * Keeps the passed array itself, so later edits to it change this request. A null or
	 * wrong-length array is not rejected.
	 */
	public EthernetSetMAC(byte[] mac){
		super((byte)0x00);
		this.mac=mac;
	}
	
	public byte[] getMac() {
		return mac;
	}

	public void setMac(byte[] mac) {
		this.mac = mac;
	}

	
	/**
	 * Always 6, even if the mac array was replaced with one of another length.
	 */
	@Override
	public int getDataLen()  {
		return 6;
		
	}

}
