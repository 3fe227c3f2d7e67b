/*
 * Request with command byte 0x00 that carries a MAC address array and always reports a data length
 * of 6.
 */
package milato.bx06.message.tcp;

public class EthernetSetMAC extends AbstractTcpReq {
	public static final String ID="tcp.EthernetSetMAC";
	
	protected byte[] mac;
	
	public EthernetSetMAC(){
		super((byte)0x00);
		mac = new byte[6];
	}
	
	public EthernetSetMAC(byte[] aMac){
		super((byte)0x00);
		// Stores the caller's array itself, not a copy, and does not check its length.
		mac=aMac;
	}
	
	public byte[] getMac() {
		return mac;
	}
	
	public void setMac(byte[] aMac) {
		mac = aMac;
	}
	
	@Override
	public int getDataLen() {
		return 6;
	}
	
}
