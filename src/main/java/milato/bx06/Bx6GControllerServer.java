/*
 * Represents one Bx6 card reached through a socket held by a shared SocketServer, addressed by its
 * socket id. It starts out connected. It reports connected only while its own flag is set and the
 * server still holds the socket. It sends each request by serializing a Bx06Message and exchanging
 * it through the server under that id.
 */
package milato.bx06;

import milato.bx06.message.Bx06Message;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx05.message.Request;
import milato.bx06.series.Bx6Card;

import org.apache.log4j.Logger;

import uia.comm.SocketServer;
import uia.message.DataExFactory;

public final class Bx6GControllerServer extends Bx6GController {
	
	private static final Logger logger = Logger.getLogger(Bx6GControllerServer.class); 
	
	private final String socketId;
	private final SocketServer server;
	
	private boolean connected;
	private String netId;

	/**
	 * Package-private, and created already connected, so no connect step comes before send.
	 */
	Bx6GControllerServer(String socketId,SocketServer server,Bx6Card bx6Card){
		super(bx6Card);
		this.socketId = socketId;
		this.server = server;
		this.connected = true;
	}
	
	public String getNetId() {
		return netId;
	}

	void setNetId(String netId) {
		this.netId = netId;
	}

	@Override
	public String getName() {
		return socketId;
	}

	@Override
	public boolean isConnected() {
		// Both checks are needed: the flag stays false after disconnect, and the server lookup
		// covers a socket the server no longer holds.
		return connected&&server.exists(socketId);
	}

	@Override
	public RunMode getRunMode() {
		return RunMode.SERVER;
	}

	@Override
	public void disconnect() {
		server.disconnect(socketId);
		connected=false;
	}

	@Override
	public synchronized byte[] send(Bx06MessageHeader header,Request req,String uiaID) {
		try{
			header.reSeq();
			//绑定
			Bx06Message message = new Bx06Message();
			message.setHeader(header);
			message.setBody(DataExFactory.serialize("BXG6", uiaID, req, this.screenProfile.createMessageContext()));
			byte[] within = DataExFactory.serialize("BXG6", "Bx06Message", message, this.screenProfile.createMessageContext());
			byte[] single = server.send(socketId,within,genTxId(header),TIMEOUT);
			if(single==null){
				single = new byte[0]; 
			}
			return single;
		}catch(Exception ex){
			logger.error(server.getName()+"> "+socketId+"> send(h) failed: "+uiaID,ex);
			return null;
		}
	}
	@Override
	public synchronized byte[] send(Request req,String uiaID) {
		try{
			header.reSeq();
			//绑定
			Bx06Message message = new Bx06Message();
			message.setHeader(header);
			message.setBody(DataExFactory.serialize("BXG6", uiaID, req, this.screenProfile.createMessageContext()));
			byte[] within = DataExFactory.serialize("BXG6", "Bx06Message", message, this.screenProfile.createMessageContext());
			byte[] single = server.send(socketId,within,genTxId(header),TIMEOUT);
			if(single==null){
				single = new byte[0]; 
			}
			return single;
		}catch(Exception ex){
			logger.error(server.getName()+"> "+socketId+"> send failed: "+uiaID,ex);
			return null;
		}
	}
}
