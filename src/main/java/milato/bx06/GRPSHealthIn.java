/*
 * Answers a GPRS "ack" heartbeat by echoing "ack", and brings an unready screen online as RS232
 * with sequence 1 and protocol type 0.
 */
package milato.bx06;

import milato.bx06.message.common.PhyType;

import org.apache.log4j.Logger;

import uia.comm.MessageCallIn;
import uia.comm.SocketDataController;

public class GRPSHealthIn implements MessageCallIn<SocketDataController> {
	private static final Logger logger = Logger.getLogger(GRPSHealthIn.class);
	
	private final Bx6GServer server;
	
	GRPSHealthIn(Bx6GServer server) {
		this.server = server;
	}


	@Override
	public String getCmdName() {
		return "ack";
	}

	@Override
	public synchronized void execute(byte[] request, SocketDataController controller) {
		// The reply goes out before any state check, so every heartbeat is answered.
		controller.send("ack".getBytes(),3);
		
		String socketId = controller.getName();
		Bx6GScreenServer screen = (Bx6GScreenServer) server.getOnlineScreenBySocketId(socketId);
		if(screen == null || screen.isReady()) {
			logger.debug(socketId+"> checked, NetId:"+(screen == null ? null : screen.getNetId()));
		} else {
			// The network id comes from the screen itself, so this only succeeds after a "tel"
			// message has set it; before that it is null and online returns false.
			server.online(socketId,screen.getNetId(),
					PhyType.RS232,
					1, 0);
		}
	}
	
}
