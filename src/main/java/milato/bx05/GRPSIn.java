/*
 * Handles "tel" messages. It takes 11 bytes starting at offset 3 as the screen's net id and brings
 * the connection online as RS232 with const seq 0x01.
 */
package milato.bx05;

import milato.bx05.message.common.PhyType;

import org.apache.log4j.Logger;

import uia.comm.MessageCallIn;
import uia.comm.SocketDataController;
import uia.utils.ByteUtils;

public class GRPSIn implements MessageCallIn<SocketDataController>{

    private static final Logger logger = Logger.getLogger(GRPSIn.class);

    private Bx5GServer server;

    GRPSIn(Bx5GServer server){
        this.server = server;
    }

    @Override
    public String getCmdName() {
        return "tel";
    }
    
    @Override
    public synchronized void execute(byte[] request, SocketDataController controller) {
        
        //注意：不能少于14=3+11
        if(request.length < 3 + 11){
            // Short requests are logged in hex and dropped; a 13-byte request, for example, is
            // rejected.
            logger.debug(String.format( "%s> GPRS data failed: %s", controller.getName()
                    , ByteUtils.toHexString(request, "-")));
            return;
        }
        
        //从第3字节起取11字节作为网络ID
        byte[] dtu = new byte[11];
        // In a 20-byte request, bytes 3 through 13 become the net id and the remaining bytes are
        // ignored.
        System.arraycopy(request, 3, dtu, 0, 11);

        logger.info(String.format( "%s> GPRS in: %s", controller.getName()
                , new String(dtu)));
        
        // There is no ready check here, unlike the health handlers. online itself returns early
        // for a screen that is already ready.
        server.online(controller.getName(), new String(dtu), PhyType.RS232, 0x01);
    }
}
