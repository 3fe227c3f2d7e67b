/*
 * TCP-group request with command 0x02 and no payload, so its declared data length is zero.
 */
package milato.bx05.message.tcp;

public class CheckHealth extends AbstractTcpReq{
	public static final String ID="tcp.CheckHealth";
	
	public CheckHealth() {
		super((byte)0x02);
	}

	@Override
	public int getDataLen() {
		return 0;
	}
	
}
