package milato.bx06.message.tcp;

/**
 * Command 0x03 in group 0xa4, sent with an empty payload; ReturnNetwork models the network reply.
 */
public class SearchNetwork  extends AbstractTcpReq {
	public static final String ID="tcp.SearchNetwork";
	
	public SearchNetwork(){
		super((byte)0x03);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
