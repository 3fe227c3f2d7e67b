/*
 * Handles a GPRS "tel" registration frame: it reads an 11-byte device id at offset 3 and passes it
 * to online as the network id, with RS232, sequence 1 and protocol type 0.
 */
package milato.bx06;

import milato.bx06.message.common.PhyType;

import org.apache.log4j.Logger;

import uia.comm.MessageCallIn;
import uia.comm.SocketDataController;
import uia.utils.ByteUtils;

public class GRPSIn implements MessageCallIn<SocketDataController> {
	private static final Logger logger = Logger.getLogger(GRPSIn.class);
	
	private Bx6GServer server;
	
	GRPSIn(Bx6GServer server) {
		this.server = server;
	}

	@Override
	public String getCmdName() {
		return "tel";
	}

	@Override
	public synchronized void execute(byte[] request, SocketDataController controller) {
		// 14 is the 3-byte prefix plus the 11-byte id; shorter frames are only logged as hex.
		if(request.length<14) {
			logger.debug(controller.getName()+"> GPRS data failed: "+ByteUtils.toHexString(request, "-"));
			return;
		}
		// 偏移3处的11字节为DTU标识
		byte[] dtu = new byte[11];
		System.arraycopy(request, 3, dtu, 0, 11);
		logger.info(controller.getName()+"> GPRS in: "+new String(dtu));
		
		// Called for every "tel" frame; for an already ready screen online returns true at once
		// without pinging.
		server.online(controller.getName(),new String(dtu),
				PhyType.RS232,
				1, 0);
		
	}

	
}
