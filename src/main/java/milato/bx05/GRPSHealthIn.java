/*
 * Answers each "ack" message by sending "ack" back. If the send succeeds, a known connection that
 * is not yet ready is brought online as RS232 with const seq 0x01. If the send fails, the
 * connection is removed through broken.
 */
package milato.bx05;

import milato.bx05.message.common.PhyType;

import uia.comm.MessageCallIn;
import uia.comm.SocketDataController;

public class GRPSHealthIn implements MessageCallIn<SocketDataController>{

    private final Bx5GServer server;
    
    GRPSHealthIn(Bx5GServer server){
        this.server = server;
    }

    @Override
    public String getCmdName() {
        return "ack";
    }
    
    @Override
    public synchronized void execute(byte[] request, SocketDataController controller) {
        
        boolean ok = controller.send("ack".getBytes(), 3);
        
        if(ok) {
            String socketId = controller.getName();
            Bx5GScreenServer screen = (Bx5GScreenServer)this.server.getOnlineScreenBySocketId(socketId);
            
            if(screen == null || screen.isReady())
                return;
            
            // The net id already stored on the screen is reused. If it is still null, online
            // returns false and the screen stays not ready.
            this.server.online(socketId, screen.getNetId(), PhyType.RS232, 0x01);
        }else {
            //掉线，使屏幕清除
            this.server.broken(controller.getName());
        }
    }
}
