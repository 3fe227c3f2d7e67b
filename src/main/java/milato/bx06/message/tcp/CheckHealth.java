/*
 * Request with command byte 0x02 that reports a data length of zero.
 */
package milato.bx06.message.tcp;

public class CheckHealth  extends AbstractTcpReq{
	public static final String ID="tcp.CheckHealth";
	public CheckHealth() {
		super((byte)0x02);
	}
	
	@Override
	public int getDataLen() {
		return 0;
	}

}
