/*
 * Handles the "A4-82" health reply from a connected display. The reply's barcode becomes the
 * network id, and an unready screen is brought online with the frame's physical and protocol
 * types.
 */
package milato.bx06;

import milato.bx06.message.tcp.ReturnHealth;

import org.apache.log4j.Logger;

import uia.comm.MessageCallIn;
import uia.comm.SocketDataController;

public class CheckHealthIn6Q implements MessageCallIn<SocketDataController> {
	private static final Logger logger = Logger.getLogger(CheckHealthIn6Q.class);
	
	private Bx6GServer server;
	
	CheckHealthIn6Q(Bx6GServer server) {
		this.server = server;
	}
	
	@Override
	public String getCmdName() {
		return "A4-82";
	}

	@Override
	public synchronized void execute(byte[] request, SocketDataController controller) {
		// Replies that fail to parse are ignored; for an unknown or already ready socket the
		// barcode is only logged.
		Bx6GResponseCmd<ReturnHealth> result = Bx6GResponseCmd.create("tcp.ReturnHealth",request);
		if(result.isOK()) {
			String socketId = controller.getName();
			Bx6GScreenServer screen = (Bx6GScreenServer) server.getOnlineScreenBySocketId(socketId);
			if(screen == null || screen.isReady()) {
				logger.debug(socketId+"> checked, NetId:"+new String(result.reply.getBarcode()));
			} else {
				// The barcode bytes are decoded with the platform default charset, and the
				// constant sequence argument is null.
				server.online(socketId,new String(result.reply.getBarcode()),
						result.frameHeader.getPhyType(),
						null,
						result.frameHeader.getProtocolType());
			}
			
		}
	}
	
}
