/*
 * Runs a TCP server that displays dial into, and tracks each connection as a Bx6GScreenServer
 * keyed by socket id. A connect callback creates the screen. A later health or GPRS message,
 * handled by the registered call-ins, passes its network id to online. online pings the display,
 * marks it ready, maps the network id to the socket and notifies listeners. On disconnect the
 * screen and its network-id mapping are removed, and listeners hear about it only if the screen
 * was ready. start and stop clear both maps, so no screen outlives a server run.
 */
package milato.bx06;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import milato.bx06.message.common.PhyType;
import milato.bx06.message.led.ReturnPingStatus;
import milato.bx06.series.Bx6Card;

import org.apache.log4j.Logger;

import uia.comm.SocketDataController;
import uia.comm.SocketServer;
import uia.comm.SocketServerListener;
import uia.comm.protocol.Protocol;

/**
 * 提供TCP Server的通讯模式。在此模式中，PC机启动指定端口，等待显示屏端主动连接。
 * <p>
 * <font color="red">注意</font>：此模式中，PC机是等待者，不主动连接任何显示屏。
 * </p>
 * <p>如果要使用此模式，需要调用下面的方式使用：
 * <pre>
 * ...
 *  Bx6GServer server = new Bx6GServer("PC Name",15000,...);
 *  server.addListener(xxx);
 *  ...
 *  server.start();
 *  // do sometings...
 *  server.stop();
 * ...
 * </pre>
 *
 */
public class Bx6GServer {
	private static final Logger logger = Logger.getLogger(Bx6GServer.class);
	
	private SocketServer server;
	private final Bx6Card bx6Card;
	
	/**
	 * Plain ArrayList; it is iterated both in online's notifier thread and in clientDisconnected.
	 */
	private ArrayList<Bx6GServerListener> listners;
	/**
	 * clientScreens maps socket id to screen, and netIdClients maps network id to socket id, so a
	 * lookup by network id takes two steps.
	 */
	private ConcurrentHashMap<String,Bx6GScreenServer> clientScreens;
	private ConcurrentHashMap<String,String> netIdClients;
	
	public Bx6GServer(String aliasName,final int port,Bx6Card bx6Card) throws Exception {
		this(aliasName,port,bx6Card,15000*16);	// 4 mins
	}
	
	/**
	 * 
	 * @param aliasName TCP服务的别名
	 * @param port 端口号
	 * @param bx6Card 卡类型
	 * @param timeout 连接超时时间，即如果超过设置时间内没有消息进入，则超时
	 * @throws Exception 异常
	 */
	public Bx6GServer(String aliasName,final int port,Bx6Card bx6Card, int timeout) throws Exception {
		this.bx6Card = bx6Card;
		
		// One protocol instance frames every connection; the call-ins below are dispatched by
		// command name.
		Protocol<SocketDataController> protocol = Bx6GMessageMgrSvr.createProtocol();
		
		listners = new ArrayList<>();
		clientScreens = new ConcurrentHashMap<>();
		netIdClients = new ConcurrentHashMap<>();
				
		server = new SocketServer(protocol,port,
				new Bx6GMessageMgrSvr(),
				aliasName,
				SocketServer.ConnectionStyle.NORMAL);
		// The idle timeout closes connections that stay silent for too long, which then runs
		// clientDisconnected.
		server.setIdleTime(timeout);
		// Handlers for "A4-82", "A4-83", "tel" and "ack" all end in online, which moves a
		// connected socket into the ready state.
		server.registerCallin(new CheckHealthIn6Q(this));
		server.registerCallin(new CheckHealthIn6M(this));
		server.registerCallin(new GRPSIn(this));
		server.registerCallin(new GRPSHealthIn(this));
		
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

	
	public boolean start() {
		logger.info("start");
		clientScreens.clear();
		netIdClients.clear();
		return server.start();
	}
	
	public void stop() {
		server.stop();
		clientScreens.clear();
		netIdClients.clear();
		logger.info("stop");
	}
	
	/**
	 * A listener already in the list is not added twice, so it is notified once per event.
	 */
	public void addListener(Bx6GServerListener listener) {
		if(listners.contains(listener)) {
			return;
		}
		listners.add(listener);
	}
	
	public void removeListener(Bx6GServerListener listener) {
		listners.remove(listener);
	}
	
	public void clearListeners() {
		listners.clear();
	}
	
	/**
	 * Returns a copied list, so later connects and disconnects don't change it.
	 */
	public Collection<Bx6GScreen> getOnlineScreens() {
		ArrayList<Bx6GScreen> result = new ArrayList<>();
		for(Bx6GScreenServer s:clientScreens.values()) {
			result.add(s);
		}
		return result;
	}

	/**
	 * 
	 * @param socketId 该参数由{@code server}内部内部生成，注意需要与<i>netId</i>区分
	 * @return 对应的在线显示屏，不存在时为null
	 */
	public Bx6GScreen getOnlineScreenBySocketId(String socketId) {
		return clientScreens.get(socketId);
	}
	
	public Bx6GScreen getOnlineScreenByNetId(String netId) {
		String id = netIdClients.get(netId);
		return id==null?null:clientScreens.get(id);
	}
	
	/**
	 * This is the live key view of the concurrent map, so it changes as sockets come and go.
	 */
	public Set<String> getOnlineSocketIds() {
		return clientScreens.keySet();
	}
	
	public Set<String> getOnlineNetIds() {
		return netIdClients.keySet();
	}
	
	public Collection<Bx6GScreen> getReadyScreens() {
		ArrayList<Bx6GScreen> result = new ArrayList<>();
		for(Bx6GScreenServer s:clientScreens.values()) {
			if(s.isReady()) {
				result.add(s);
			}
		}
		return result;
	}
	
	/**
	 * TreeSet gives the ids back in sorted order, copied at call time.
	 */
	public Set<String> getReadySocketIds() {
		TreeSet<String> result = new TreeSet<>();
		for(Map.Entry<String,Bx6GScreenServer> kv:clientScreens.entrySet()) {
			if(kv.getValue().isReady()) {
				result.add(kv.getKey());
			}
		}
		return result;
	}
	
	public Set<String> getReadyNetIds() {
		TreeSet<String> result = new TreeSet<>();
		for(Bx6GScreenServer s:clientScreens.values()) {
			if(s.isReady()) {
				result.add(s.getNetId());
			}
		}
		return result;
	}
	
	
	public void disconnect(String socketId) {
		this.server.disconnect(socketId);
	}
	
	
	/**
	 * Synchronized so that health messages arriving at the same time can't ping or register one
	 * socket twice. It returns false for a null network id or a failed ping, and true at once if
	 * the screen is already ready. A ready screen is mapped to its network id before listeners
	 * hear of it.
	 */
	synchronized boolean online(final String socketId,final String netId,
			final PhyType phyType,
			final Integer constSeq,final int protocolType) {
		if(netId==null) {
			return false;
		}
		Bx6GScreenServer screen = clientScreens.get(socketId);
		if(screen.isReady()) {
			logger.info(socketId+"> online already");
			return true;
		}
		
		// 检查是否连接成功了。
		screen.bugPhyType(phyType);
		screen.bugProtocolType(protocolType);
		
		Bx6GScreen.Result<ReturnPingStatus> rps = screen.ping();
		if(!rps.isOK()) {
			logger.error(socketId+"> ping failed, "+rps.getError());
			return false;
		}
		screen.setReady(true);
		
		// If the same network id is already bound to another socket, the display has reconnected,
		// so the old socket is closed and its clientDisconnected callback removes the stale
		// screen.
		String _oldClientId = netIdClients.get(netId);
		logger.info(socketId+"> old:\u3000"+_oldClientId);
		if(_oldClientId != null && !_oldClientId.equals(socketId)) {
			// 发现旧连接。清理环境。
			server.disconnect(_oldClientId);
		}
		
		screen.setAliasName(netId);
		screen.setNetId(netId);
		screen.setReady(true);
		logger.info(socketId+"> online, NetId:"+netId+", ready:"+screen.isReady());
		
		// Overwrites any old mapping, so the network id always resolves to the newest socket.
		netIdClients.put(netId,socketId);
		
		// Listeners run on a new thread so online, which is called from a message handler, returns
		// without waiting; each listener's exception is swallowed so the others still run.
		new Thread(new Runnable() {
			@Override
			public void run() {
				for(Bx6GServerListener listener:listners) {
					try {
						listener.connected(socketId,netId,screen);
					}catch(Exception e) {
						
					}
				}
			}}).start();
		return true;
	}
	
	
	/**
	 * Every new socket gets its own controller and screen, not ready and without a network id
	 * until a health message arrives.
	 */
	private synchronized void clientConnected(SocketDataController controller) {
		String clientId = controller.getName();
		logger.info(clientId+"> connected, waiting health");
		Bx6GControllerServer controllerSvr = new Bx6GControllerServer(clientId,server,bx6Card);
		Bx6GScreenServer screenSvr = new Bx6GScreenServer(clientId,controllerSvr);
		clientScreens.put(clientId,screenSvr);
		
		// A name such as "a:5005" gives address "a" and port 5005; without a colon the port is 0,
		// and a bad port number is ignored.
		String[] vs = clientId.split(":");
		try {
			screenSvr.setAddress(vs[0]);
			screenSvr.setPort(vs.length>1?Integer.parseInt(vs[1]):0);
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Removing an unknown socket id does nothing, so a repeated disconnect is harmless.
	 */
	private synchronized void clientDisconnected(SocketDataController controller) {
		String clientId = controller.getName();
		Bx6GScreenServer screen = clientScreens.remove(clientId);
		if(screen==null) {
			return;
		}
		String netId = screen.getNetId();
		if(netId != null) {
			String socketId = netIdClients.remove(netId);
			// online may already have pointed this network id at a newer socket; if the removed
			// entry isn't this socket, it is put back so the reconnected display stays reachable.
			if(!socketId.equals(controller.getName())) {
				netIdClients.put(netId, socketId);
			}
		}
		
		// Listeners run on the calling thread here, and only for screens that had reached ready.
		if(screen!=null && screen.isReady()) {
			for(Bx6GServerListener listener:listners) {
				listener.disconnected(clientId,netId,screen);
			}
		}
	}
}
