/*
 * Handles the "A4-82" health report from a TCP screen. It parses the request as a ReturnHealth
 * reply. If the connection is known and not yet ready, it brings the connection online with the
 * reported net id, as TCP and with no const seq.
 */
package milato.bx05;

import milato.bx05.message.common.PhyType;
import milato.bx05.message.tcp.ReturnHealth;

import uia.comm.MessageCallIn;
import uia.comm.SocketDataController;

public class CheckHealthIn implements MessageCallIn<SocketDataController>{

    private final Bx5GServer server;
    
    CheckHealthIn(Bx5GServer server){
        this.server = server;
    }

    @Override
    public String getCmdName() {
        return "A4-82";
    }
    
    @Override
    public synchronized void execute(byte[] request, SocketDataController controller) {
        
        // A request that does not parse is dropped without a reply.
        Bx5GResponseCmd<ReturnHealth> result 
                    = Bx5GResponseCmd.create("tcp.ReturnHealth", request);
            
        if(!result.isOK())
            return;

        String socketId = controller.getName();
                
        Bx5GScreenServer screen = (Bx5GScreenServer)this.server.getOnlineScreenBySocketId(socketId);
        
        // Unknown sockets and screens that are already ready are skipped, so repeated reports cost
        // only the parse.
        if(screen == null || screen.isReady())
            return;
        
        // The net id bytes are turned into a String with the platform default charset.
        this.server.online(socketId, new String(result.reply.getNetId()), PhyType.TCP, null);
    }
}
