/*
 * Represents one peer connection held by a shared uia SocketServer, addressed by its socket id,
 * and sends requests to it the same way the client controller does. The package-private
 * constructors mark the controller connected at creation. isConnected also asks the server whether
 * the socket id still exists, and disconnect closes that socket and clears the flag. netId stays
 * null until package code sets it.
 */
package milato.bx05;

import milato.bx05.message.Bx05Message;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.Request;
import milato.bx05.series.Bx5G;

import org.apache.log4j.Logger;

import uia.comm.SocketServer;
import uia.message.DataExFactory;

/**
 * LED Server端的控制器.
 *  
 * 负责封装服务器接口.
 */
public final class Bx5GControllerServer extends Bx5GController {
	private final static Logger logger=Logger.getLogger(Bx5GControllerServer.class);

	private final SocketServer server;

	private final String socketId;
	private String netId;
	
	/**
	 * Only disconnect clears this flag. A peer that drops on its own shows up through
	 * server.exists instead.
	 */
	private boolean connected;
	
	
	Bx5GControllerServer(String socketId, SocketServer server) {
		this(socketId, server, new Bx5G());
	}

	Bx5GControllerServer(String socketId, SocketServer server, Bx5G bx5g) {
		super(bx5g);
		this.socketId=socketId;
		this.server=server;
		connected=true;
	}
	
	public String getNetId() {
		return netId;
	}
	
	void setNetId(String netId) {
		this.netId=netId;
	}
	
	/**
	 * 获得该客户端的名字
	 * 
	 * <p>
	 * 返回该客户端在服务器上的连接标识.
	 * </p>
	 * 
	 * @return 返回客户端连接标识.
	 */
	public String getName(){
		return socketId;
	}

	
	/**
	 * 检测设备是否处于连接状态.
	 * 
	 * @return 如果处于连接状态则返回true
	 */
	public boolean isConnected(){
		return connected && server.exists(socketId);
	}
	
	/**
	 * 检测设备工作模式.
	 * 
	 * @return 返回Server.
	 */	
	public RunMode getRunMode() {
		return RunMode.SERVER;
	}
	
	@Override
	public void disconnect() {
		server.disconnect(socketId);
		connected=false;
	}

	/**
	 * Synchronized per controller, so requests to different sockets on the same server are not
	 * serialized against each other here. Data goes to socketId with the transaction id from
	 * genTxId; a null reply becomes empty and an exception gives null.
	 */
	@Override
	public synchronized byte[] send(Bx05MessageHeader header, Request req, String uiaID) {
		try {
			header.reSeq();
			Bx05Message message=new Bx05Message();
			message.setHeader(header);
			message.setBody(DataExFactory.serialize("BXG5", uiaID, req));
			byte[] data=DataExFactory.serialize("BXG5", "Bx05Message", message);
			byte[] reply=server.send(socketId, data, genTxId(header), TIMEOUT);
			if(reply==null) 
				reply=new byte[0];
			return reply;
		}catch(Exception ex) {
			logger.error(server.getName()+"> send failed", ex);
		}
		return null;
	}

	@Override
	public synchronized byte[] send(Request req, String uiaID) {
		try {
			header.reSeq();
			Bx05Message message=new Bx05Message();
			message.setHeader(header);
			message.setBody(DataExFactory.serialize("BXG5", uiaID, req));
			byte[] data=DataExFactory.serialize("BXG5", "Bx05Message", message);
			byte[] reply=server.send(socketId, data, genTxId(header), TIMEOUT);
			if(reply==null) 
				reply=new byte[0];
			return reply;
		}catch(Exception ex) {
			logger.error(server.getName()+"> send failed", ex);
		}
		return null;
	}
}
