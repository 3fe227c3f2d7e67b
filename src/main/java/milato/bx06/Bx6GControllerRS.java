/*
 * Drives a Bx6 controller card over a serial port. The constructor wires an HTx protocol and
 * Bx6GMessageMgr into an RS232 client, and registers a handler that logs received and rejected
 * frames in hex. connect builds the shared message header from the card, opens the port and pings
 * before it reports success. Both send overloads then serialize a request into a Bx06Message and
 * exchange it through the client, one caller at a time.
 */
package milato.bx06;

import milato.bx06.message.Bx06Message;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx05.message.Request;
import milato.bx06.message.common.ErrorType;
import milato.bx06.message.common.PhyType;
import milato.bx06.message.led.ReturnPingStatus;
import milato.bx06.series.Bx6Card;

import org.apache.log4j.Logger;

import uia.comm.RS232;
import uia.comm.protocol.ProtocolEventArgs;
import uia.comm.protocol.ProtocolEventHandler;
import uia.comm.protocol.ProtocolMonitor;
import uia.comm.protocol.htx.HTxProtocol;
import uia.message.DataExFactory;
import uia.utils.ByteUtils;

public final class Bx6GControllerRS extends Bx6GController {
	private static final Logger logger = Logger.getLogger(Bx6GControllerRS.class); 
	
	
	/**
	 * One client per controller: connect, both sends, disconnect and getName all go through it,
	 * and its name labels every log line.
	 */
	private RS232 client;

	public Bx6GControllerRS(String aliasName, Bx6Card bx6Card) {
		super(bx6Card);
		HTxProtocol<RS232> protocol = Bx6GMessageMgr.createProtocol();
		client = new RS232(protocol, new Bx6GMessageMgr(),aliasName);
		// The handler only logs; send takes its reply from the value client.send returns.
		client.getProtocol().addMessageHandler(new ProtocolEventHandler<RS232>(){
			@Override
			public void messageReceived(ProtocolMonitor<RS232> sender,ProtocolEventArgs args) {
				logger.debug(client.getName()+"> recv "+ByteUtils.toHexString(args.getData()));
			}
			@Override
			public void messageError(ProtocolMonitor<RS232> sender,ProtocolEventArgs args) {
				logger.error(client.getName()+"> err: "+args.getErrorCode());
				logger.error(client.getName()+"> err: "+ByteUtils.toHexString(args.getData()));
			}
		});
	}
	
	/**
	 * Returns false only when the port reports it did not open. Open errors become
	 * Bx6GCommException with CONN_BROKEN. A failed ping closes the port and throws; an
	 * unconfigured screen throws even though the port stays open.
	 */
	public boolean connect(String comName,int baudrate,int dataBits,int stopBits,int parity) 
			throws Bx6GException {
		// A fresh header is filled from the card on each connect, and send(Request, String) relies
		// on this field being set.
		header = new Bx06MessageHeader();
		bx6Card.apply(header);
		
		boolean connect=false;
		try{
			connect = client.connect(comName,baudrate,dataBits,stopBits,parity);
		}catch(Exception ex){
			throw new Bx6GCommException("connect failed, "+ex.getMessage(),ErrorType.CONN_BROKEN);
		}
		if(!connect){
			return false;
		}
		logger.debug(client.getName()+"> conncetd, ping first");
		//ping
		Bx6GResponseCmd<ReturnPingStatus> resp = ping();
		if(!resp.isOK()){
			disconnect();
			throw new Bx6GCommException("ping failed, "+resp.getMessage(),resp.getErrorType());
		}
		if(resp.reply.getScreenParaStatus()==0){
			throw new Bx6GException("scrrenParaStatus = 0. use LedshowTW appliction to configure this screen first.");
		}
		logger.info(client.getName()+"> connect result: "+resp.reply);
		return true;
	}
	
	@Override
	public String getName() {
		return client.getName();
	}
	@Override
	public RunMode getRunMode() {
		return RunMode.RS232;
	}
	@Override
	public boolean isConnected() {
		return client.isConnected();
	}
	@Override
	public void disconnect() {
		client.disconnect();
	}

	@Override
	public synchronized byte[] send(Bx06MessageHeader header,Request req,String uiaID) {
		try{
			header.reSeq();
			header.setPhyType(PhyType.RS232);
			//绑定
			Bx06Message message = new Bx06Message();
			message.setHeader(header);
			// The body is serialized first under uiaID, then embedded in the message, which is
			// serialized again as Bx06Message; each pass gets a fresh context from screenProfile.
			message.setBody(DataExFactory.serialize("BXG6", uiaID, req, this.screenProfile.createMessageContext()));
			byte[] within = DataExFactory.serialize("BXG6", "Bx06Message", message, this.screenProfile.createMessageContext());
			byte[] single = client.send(within,genTxId(header),TIMEOUT);
			// Result contract: an empty array when the client returns null, and null when any step
			// throws, so callers can tell the two apart.
			if(single==null){
				single = new byte[0]; 
			}
			return single;
		}catch(Exception ex){
			logger.error(client.getName()+"> send failed",ex);
			return null;
		}
	}
	@Override
	public synchronized byte[] send(Request req,String uiaID) {
		try{
			header.reSeq();
			header.setPhyType(PhyType.RS232);
			//绑定
			Bx06Message message = new Bx06Message();
			message.setHeader(header);
			message.setBody(DataExFactory.serialize("BXG6", uiaID, req, this.screenProfile.createMessageContext()));
			byte[] within = DataExFactory.serialize("BXG6", "Bx06Message", message, this.screenProfile.createMessageContext());
			byte[] single = client.send(within,genTxId(header),TIMEOUT);
			if(single==null){
				single = new byte[0]; 
			}
			return single;
		}catch(Exception ex){
			logger.error(client.getName()+"> send failed",ex);
			return null;
		}
	}
}
