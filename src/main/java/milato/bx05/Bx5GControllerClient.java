/*
 * Drives a BX5G controller over a TCP socket through a uia SocketClient, with Bx5GMessageMgr
 * framing the bytes. The constructor wires up the protocol and a logging handler. connect rebuilds
 * the inherited header from the Bx5G settings, opens the socket, and then either accepts a
 * caller-supplied ping status or pings the device. Both send overloads serialize a request into a
 * Bx05Message, send it, and wait up to TIMEOUT for the reply matched by the transaction id derived
 * from the header.
 */
package milato.bx05;

import milato.bx05.message.Bx05Message;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.Request;
import milato.bx05.message.led.ReturnPingStatus;
import milato.bx05.series.Bx5G;

import org.apache.log4j.Logger;

import uia.comm.SocketClient;
import uia.comm.SocketDataController;
import uia.comm.protocol.ProtocolEventArgs;
import uia.comm.protocol.ProtocolEventHandler;
import uia.comm.protocol.ProtocolMonitor;
import uia.comm.protocol.htx.HTxProtocol;
import uia.message.DataExFactory;
import uia.utils.ByteUtils;

/**
 * BX5G控制器.
 * <p>
 * 这个类封装了BX5G系列控制器的所有指令.
 * </p>
 * 
 * @see Bx5GControllerServer Bx5GControllerServer
 * @see Bx5GControllerRS Bx5GControllerRS
 */
public final class Bx5GControllerClient extends Bx5GController {
	private final static Logger logger=Logger.getLogger(Bx5GControllerClient.class);

	private final SocketClient client;
	
	/**
	 * 采用默认的BX5G系列控制器构造对象
	 * <p>
	 * 这里会使用默认的名字”BX5G“构造通讯框架.
	 * </p>
	 * 
	 * @see #Bx5GControllerClient(String)
	 * @see #Bx5GControllerClient(String, Bx5G)
	 */
	public Bx5GControllerClient() {
		this("BX5G", new Bx5G());
	}
	
	/**
	 * 采用默认的BX5G系列控制器构造对象
	 * <p>
	 * 这里会使用给定的名字构造通讯框架.
	 * </p>
	 * 
	 * @see #Bx5GControllerClient()
	 * @see #Bx5GControllerClient(String, Bx5G)
	 *
	 */
	public Bx5GControllerClient(String aliasName) {
		this(aliasName, new Bx5G());
	}
	
	/**
	 * 构造控制器对象
	 * <p>
	 * 这里会使用给定的名字和BX5G系列控制器构造通讯框架.
	 * </p>
	 * 
	 * @see #Bx5GControllerClient()
	 * @see #Bx5GControllerClient(String)
	 * 
	 *  @param aliasName 通讯框架的名字.
	 *  @param bx5g 该参数定义了BX5G控制器的相关信息.
	 */
	public Bx5GControllerClient(String aliasName, Bx5G bx5g) {
		super(bx5g);
		HTxProtocol<SocketDataController> protocol=Bx5GMessageMgr.createProtocol();
		client=new SocketClient(protocol, new Bx5GMessageMgr(), aliasName);
		// The handler only logs: received frames go out as hex at debug level, and protocol errors
		// as code plus hex at error level. Replies reach callers as the return value of
		// client.send, not through this handler.
		client.getProtocol().addMessageHandler(
				new ProtocolEventHandler<SocketDataController>() {
					@Override
					public void messageReceived(ProtocolMonitor<SocketDataController> sender,
							ProtocolEventArgs args) {
						logger.debug(client.getName()+"> recv "+ByteUtils.toHexString(args.getData()));
					}

					@Override
					public void messageError(ProtocolMonitor<SocketDataController> sender,
							ProtocolEventArgs args) {
						logger.error(client.getName()+"> err: "+args.getErrorCode());
						logger.error(client.getName()+"> err: "
								+ByteUtils.toHexString(args.getData()));
					}
				});
		
	}
	
	/**
	 * 连接控制器.
	 * <p>
	 * 通过TCP/IP协议连接BX5G控制器。<br>
	 * 如果给定了ping的返回状态，则表示已经经过了Ping指令，那么该方法跳过Ping指令直接完成连接操作。<br> 否则，该方法会向控制器发送Ping指令，以获得相关的Ping状态信息。
	 * </p>
	 * 
	 * @param address TCP/IP服务器的IP地址.
	 * @param port TCP/IP的端口号.
	 * @param status Ping指令的返回状态，可以为null.
	 * 
	 * @return 如果连接成功则返回true，失败则返回false.
	 * @throws Bx5GException 如果连接时出现异常则抛出该异常。Ping失败时抛出Bx5GCommException，可以通过getErrorType()方法来获得错误类型。
	 */
	public boolean connect(String address, int port, ReturnPingStatus status) throws Bx5GException {
		// A fresh header is built and filled from bx5g on every connect. It replaces any header
		// from an earlier connection and is the one the header-less send overload uses.
		header=new Bx05MessageHeader();
		bx5g.apply(header);

		boolean ok=client.connect(address, port);
		
		// A failed socket connect returns false without pinging or throwing.
		if(!ok) 
			return false;
		
		if(status!=null) {
			// Forcing screenParaStatus to 1 means a supplied status never carries the value 0. No
			// ping is sent on this path.
			status.setScreenParaStatus(1);// skip checking screenParaStatus
			this.updatePingStatus(status);
		} else { // ping first
			logger.debug(client.getName()+"> conncetd, ping first");
			Bx5GResponseCmd<ReturnPingStatus> resp=ping();
			// On a failed ping, or a screenParaStatus of 0 while CONFIG_READY is set, the socket
			// is closed before throwing so no open connection is left behind.
			if(!resp.isOK()){
				this.disconnect();
				throw new Bx5GCommException(
						"ping failed, "+resp.getMessage(), resp.getErrorType());
			}else{
				if(Bx5GEnv.CONFIG_READY) {
					if(resp.reply.getScreenParaStatus()==0) {
						this.disconnect();
						throw new Bx5GException(
								"scrrenParaStatus = 0. "
								+"use LedshowTW appliction to configure this screen first.");
					}
				}
			}

			logger.info(client.getName()
					+"> connect result: "+resp.reply);
		}
		
		return true;
	}
	
	/**
	 * 获得客户端名字.
	 * <p>
	 * 获得该客户端的别名，多个客户端可以定义相同的别名，以便于标识.
	 * </p>
	 * 
	 * @return 返回客户端名字.
	 */
	public String getName() {
		return client.getName();
	}
	
	/**
	 * 检测设备工作模式.
	 * 
	 * @return 返回Client.
	 */
	public RunMode getRunMode(){
		return RunMode.CLIENT;
	}
	
	/**
	 * 检测设备是否处于连接状态.
	 * 
	 * @return 如果处于连接状态则返回true
	 */
	public boolean isConnected(){
		return client.isConnected();
	}

	@Override
	public void disconnect() {
		client.disconnect();
	}

	/**
	 * Synchronized because reSeq changes the header and genTxId reads it, so interleaved calls
	 * could pair one request's sequence with another's transaction id. The request is serialized
	 * under its uiaID, then wrapped with the header and serialized again. A null reply becomes an
	 * empty array, while any exception is logged and yields null, so callers can tell "no reply"
	 * from "send failed".
	 */
	@Override
	public synchronized byte[] send(Bx05MessageHeader header, Request req, String uiaID) {
		try {
			header.reSeq();
			Bx05Message message=new Bx05Message();
			message.setHeader(header);
			message.setBody(DataExFactory.serialize("BXG5", uiaID, req));
			byte[] data=DataExFactory.serialize("BXG5", "Bx05Message", message);
			byte[] reply=client.send(data, genTxId(header), TIMEOUT);
			if(reply==null) 
				reply=new byte[0];
			return reply;
		}catch(Exception ex) {
			logger.error(client.getName()+"> send failed", ex);
		}
		return null;
	}

	/**
	 * Same steps as the overload above, but using the shared header field that connect replaces.
	 */
	@Override
	public synchronized byte[] send(Request req, String uiaID) {
		try {
			header.reSeq();
			Bx05Message message=new Bx05Message();
			message.setHeader(header);
			message.setBody(DataExFactory.serialize("BXG5", uiaID, req));
			byte[] data=DataExFactory.serialize("BXG5", "Bx05Message", message);
			byte[] reply=client.send(data, genTxId(header), TIMEOUT);
			if(reply==null) 
				reply=new byte[0];
			return reply;
		}catch(Exception ex) {
			logger.error(client.getName()+"> send failed", ex);
		}
		return null;
	}
}
