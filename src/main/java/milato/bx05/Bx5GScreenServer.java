/*
 * The screen object for one inbound TCP connection accepted by the server. Its constructor is
 * package-private. The server sets its peer address, port and ready flag. Its net id is kept on
 * the controller, not in this object.
 */
package milato.bx05;

import milato.bx05.message.global.ACK;
import milato.bx05.message.tcp.EthernetSetIP;

/**
 * 应答式的BX-5Gs屏幕类。
 * 不支持创建实例
 */
public final class Bx5GScreenServer extends Bx5GScreen {
    
    //IP地址
    private String address;
    
    //端口
    private int port;
    
    private final Bx5GControllerServer server;
    
    private final String socketId;
    //上线标志
    private boolean ready;
    
    /**
     * The socket id is passed to the base class and also returned by getId; the server keys its
     * screen map by the same string.
     */
    Bx5GScreenServer(final String socketId, Bx5GControllerServer server){
        super(socketId);
        
        this.server = server;
        this.socketId = socketId;
        this.ready = false;
        
        setController(server);
    }
    
    public String getAddress() {
        return address;
    }
    
    void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    void setPort(int port) {
        this.port = port;
    }
    
    public boolean isReady() {
        return ready;
    }
    
    void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Reads and writes of the net id go through to the controller, so the controller is the only
     * place it is stored.
     */
    @Override
    public String getNetId() {
        return server.getNetId();
    }
    
    //不要外部调用
    void setNetId(String netId) {
        server.setNetId(netId);
    }
    
    @Override
    public String getId() {
        return socketId;
    }
    
    /*
     * 模式转换
     * @see milato.bx05.Bx5GScreen#switch2ClientMode(milato.bx05.message.tcp.EthernetSetIP.StaticSetting)
     */
    @Override
    public Result<ACK> switch2ClientMode(EthernetSetIP.StaticSetting settings){
        // The connection is closed only after a successful switch; on failure the screen stays
        // connected.
        Result<ACK> result = super.switch2ClientMode(settings);
        if(result.isOK())
            //已经转成以太网模式了，只能断开
            this.disconnect();
        
        return result;
    }
}
