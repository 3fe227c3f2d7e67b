/*
 * Runs a TCP server that accepts display screens and wraps each connection in a screen object
 * keyed by its socket id. A screen becomes ready once a message handler calls online with its net
 * id. Two maps are shared by all paths: socket id to screen, and net id to socket id. online fills
 * the second map and drops an older connection holding the same net id; broken and the disconnect
 * callback clear both maps. Listeners hear about ready screens coming online, on a new thread, and
 * about ready screens dropping off.
 */
package milato.bx05;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import milato.bx05.message.common.PhyType;
import milato.bx05.series.Bx5G;

import org.apache.log4j.Logger;

import uia.comm.SocketDataController;
import uia.comm.SocketServer;
import uia.comm.SocketServerListener;
import uia.comm.protocol.Protocol;

/**
 * 提供BX5服务类
 */
public class Bx5GServer {

    private static final Logger logger = Logger.getLogger(Bx5GServer.class);

    private final Bx5G bx5g;//各参数配置项

    /**
     * Plain list read by the notification thread in online and by clientDisconnected.
     */
    private ArrayList<Bx5GServerListener> listners;
    /**
     * Keyed by the controller name, which clientConnected treats as "address:port".
     */
    private TreeMap<String,Bx5GScreenServer> clientScreens;
    /**
     * Maps a net id to the socket currently holding it; online keeps at most one socket per net
     * id.
     */
    private TreeMap<String, String> netIdClients;
    private SocketServer server;

    /**
     * 构造函数。
     * @param aliasName 服务名称前缀
     * @param port      端口
     * @throws Exception
     */
    public Bx5GServer(String aliasName, int port)
            throws Exception{
        // The default idle time is 4 * 60 * 1000 = 240000 ms, which is four minutes.
        this(aliasName, port, new Bx5G(), 4 * 60 * 1000);
    }

    /**
     * 构造函数。
     * @param aliasName 服务名称前缀
     * @param port      端口
     * @param bx5g      各参数配置
     * @throws Exception
     */
    public Bx5GServer(String aliasName, int port, Bx5G bx5g)
            throws Exception{
        this(aliasName, port, bx5g, 4 * 60 * 1000);
    }

    /**
     * 构造函数。
     * @param aliasName 服务名称前缀
     * @param port      端口
     * @param bx5g      各参数配置
     * @param idleTime  链路处于空闲(没有数据传输)状态的最大时间长度(毫秒)。
     * @throws Exception
     */
    public Bx5GServer(String aliasName, int port, Bx5G bx5g, int idleTime)
            throws Exception{
        this.bx5g = bx5g;

        Protocol<SocketDataController> protocol = Bx5GMessageMgrSvr.createProtocol();
        this.listners = new ArrayList<Bx5GServerListener>();
        this.clientScreens = new TreeMap<String, Bx5GScreenServer>();
        this.netIdClients = new TreeMap<String,String>();

        //使用服务器模式的消息管理器
        SocketServer server = this.server = new SocketServer(protocol, port
                , new Bx5GMessageMgrSvr(), aliasName
                , SocketServer.ConnectionStyle.NORMAL);
        server.setIdleTime(idleTime);
        
        // Three handlers are registered, for "A4-82", "tel" and "ack". Each calls back into online
        // or broken on this server.
        server.registerCallin(new CheckHealthIn(this));
        server.registerCallin(new GRPSIn(this));
        server.registerCallin(new GRPSHealthIn(this));

        // Socket connect and disconnect events are routed to the private methods that keep the
        // maps up to date.
        server.addServerListener(new SocketServerListener() {

            @Override
            public void connected(SocketDataController controller) {
                clientConnected(controller);
            }

            @Override
            public void disconnected(SocketDataController controller) {
                clientDisconnected(controller);
            }
        });
    }

    /**
     * 启动服务
     * @return true: 成功，false: 失败
     */
    public boolean start(){
        // Both maps are emptied first, so entries left from an earlier run do not survive a
        // restart.
        this.clientScreens.clear();
        this.netIdClients.clear();
        
        return this.server.start();
    }

    /**
     * 停止服务
     */
    public void stop(){
        // The socket server is stopped before the screens are disconnected. Because
        // clientDisconnected returns early once the server is stopped, the maps are cleared here
        // instead.
        this.server.stop();
        for(Bx5GScreenServer server : this.clientScreens.values())
            server.disconnect();
        this.clientScreens.clear();
        this.netIdClients.clear();
    }

    /**
     * Duplicates, judged by equals, are ignored, so each listener is notified once per event.
     */
    public void addListener(Bx5GServerListener listener){
        if(!this.listners.contains(listener))
            this.listners.add(listener);
    }

    public void removeListener(Bx5GServerListener listener){
        this.listners.remove(listener);
    }

    public void clearListeners(){
        this.listners.clear();
    }
    
    /**
     * Returns a new list. getOnlineSocketIds and getOnlineNetIds instead return key-set views of
     * the internal maps, which change as connections come and go.
     */
    public Collection<Bx5GScreen> getOnlineScreens(){
        ArrayList<Bx5GScreen> result = new ArrayList<Bx5GScreen>();
        for(Bx5GScreenServer s : clientScreens.values())
            result.add(s);
        return result;
    }
    
    public Bx5GScreen getOnlineScreenBySocketId(String socketId){
        return clientScreens.get(socketId);
    }

    /**
     * Two-step lookup that returns null when the net id is unknown.
     */
    public Bx5GScreen getOnlineScreenByNetId(String netId){
        String id = this.netIdClients.get(netId);
        return id == null? null : this.clientScreens.get(id);
    }
    
    public Set<String> getOnlineSocketIds(){
        return this.clientScreens.keySet();
    }
    
    public Set<String> getOnlineNetIds(){
        return this.netIdClients.keySet();
    }

    /**
     * A screen becomes ready only after online has pinged it successfully.
     */
    public Collection<Bx5GScreen> getReadyScreens() {
        ArrayList<Bx5GScreen> result = new ArrayList<Bx5GScreen>();
        for(Bx5GScreenServer s : this.clientScreens.values())
            if(s.isReady())
                result.add(s);
        
        return result;
    }
    
    public Set<String> getReadySocketIds(){
        TreeSet<String> result = new TreeSet<String>();

        for(Map.Entry<String, Bx5GScreenServer> kv : this.clientScreens.entrySet())
            if(kv.getValue().isReady())
                result.add(kv.getKey());

        return result;
    }
    
    public Set<String> getReadyNetIds(){
        TreeSet<String> result = new TreeSet<String>();

        for(Bx5GScreenServer s : this.clientScreens.values())
            if(s.isReady())
                result.add(s.getNetId());
        
        return result;
    }
    

    //////////////////////////////////////// 内部处理

    //注意：不一定与server.disconnect配对，这里返回桩测，如TCP自动循环中检测到断开时
    void broken(final String socketId){
        // The screen is removed from the map first, so a second call for the same socket finds
        // nothing and does nothing.
        Bx5GScreenServer screen = this.clientScreens.remove(socketId);

        if(screen != null){
            logger.info(socketId + "> broken, NetId:" + screen.getNetId());
            this.netIdClients.remove(screen.getNetId());
            screen.disconnect();
        }
    }

    //不要外部调用，用于控制上线的入口
    boolean online(final String socketId, final String netId, PhyType phyType, Integer constSeq){
        // A null net id is refused before any state is touched.
        if(netId == null)
            return false;

        // The screen was registered by clientConnected when the connection was accepted.
        Bx5GScreenServer screen = this.clientScreens.get(socketId);

        // An already-ready screen returns true at once, so repeated heartbeats do not ping or
        // notify again.
        if(screen.isReady()) {
            logger.info(socketId + "> online already");
            return true;
        }
            
        screen.bugPhyType(phyType);
        screen.bugConstSeq(constSeq);

        // A failed ping leaves the screen not ready and returns false, so a later message can
        // retry.
        if(!screen.ping().isOK()){
            logger.error(socketId + "> ping failed");
            return false;
        }
        
        screen.setReady(true);

        //同一网络ID的旧连接要断开
        String _oldClientId = this.netIdClients.get(netId);
        if(_oldClientId != null && !_oldClientId.equals(socketId)){
            logger.info(socketId + "> old:\u3000" + _oldClientId);
            this.server.disconnect(_oldClientId);
        }

        // The alias and the net id get the same value.
        screen.setAliasName(netId);
        screen.setNetId(netId);
        screen.setReady(true);

        logger.info(socketId + "> online" + ", NetId:" + netId + ", ready:" + screen.isReady());
        this.netIdClients.put(netId, socketId);

        // Listeners run on a separate thread so online returns without waiting. Each listener's
        // exception is swallowed, so one failing listener does not stop the others.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(Bx5GServerListener listener : listners){
                    try{
                        //触发上线
                        listener.connected(socketId, netId, screen);
                    }catch(Exception e){}
                }
            }
        }).start();

        return true;
    }

    //////////////////////////////////////// End
    //////////////////////////////////////// //////////////////////////////////
    private void clientConnected(SocketDataController controller) {
        // The controller name serves as the socket id throughout the server.
        final String clientId = controller.getName();

        // Each connection gets its own controller, sharing this socket server and the series
        // settings.
        Bx5GControllerServer controllerSvr = new Bx5GControllerServer(clientId
                , this.server, this.bx5g);
        Bx5GScreenServer screenSvr = new Bx5GScreenServer(clientId, controllerSvr);
        this.clientScreens.put(clientId, screenSvr);

        //客户端ID形如 地址:端口
        String[] parts = clientId.split(":");
        
        int defaultPort = 0;
        try{
            screenSvr.setAddress(parts[0]);
            screenSvr.setPort(parts.length > 1? Integer.parseInt(parts[1]) : defaultPort);
        }catch (Exception e){
        }
    }

    private void clientDisconnected(SocketDataController controller){

        // Once stopped, events are ignored, because stop() cleans up the maps itself.
        if(!this.server.isStarted())
            return;

        String clientId = controller.getName();
        Bx5GScreenServer screen = this.clientScreens.get(clientId);

        this.clientScreens.remove(clientId);
        if(screen == null)
            return;

        String netId = screen.getNetId();
        if(netId != null)
            this.netIdClients.remove(netId);

        // Only ready screens are reported, matching the online notification. Here, though,
        // listeners run on the calling thread and their exceptions are not caught.
        if(!screen.isReady()){
            return;
        }

        for(Bx5GServerListener listener : this.listners){
            listener.disconnected(clientId, netId, screen);
        }
    }
}
