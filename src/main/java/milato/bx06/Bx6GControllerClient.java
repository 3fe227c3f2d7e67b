/*
 * Drives a control card through a SocketClient built from an HTx protocol and a Bx6GMessageMgr,
 * whose handler logs each frame received or rejected. connect opens the socket, then pings. It
 * disconnects and throws when the ping fails, or when Bx6GEnv.CONFIG_READY is set and the card has
 * no screen parameters. Both send overloads serialize the command as the body of a Bx06Message and
 * block on the socket for up to TIMEOUT.
 */
package milato.bx06;

import milato.bx06.message.Bx06Message;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx05.message.Request;
import milato.bx06.message.led.ReturnPingStatus;
import milato.bx06.series.Bx6Card;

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
 * 透过网络对已经设定好的控制卡进行执行各项指令.
 */
public final class Bx6GControllerClient extends Bx6GController {
	
	private static final Logger logger = Logger.getLogger(Bx6GControllerClient.class);

	/*
	 * Socket 客户端
	 */
	private final SocketClient client;
	
	/**
	 * 建构一个Bx6GControllerClient实例.
	 * @param aliasName 控制卡别名
	 * @param bx6Card 硬件描述
	 */
	public Bx6GControllerClient(String aliasName,Bx6Card bx6Card) {
		super(bx6Card);
		
		HTxProtocol<SocketDataController> protocol = Bx6GMessageMgr.createProtocol();
		this.client = new SocketClient(protocol , new Bx6GMessageMgr() , aliasName);
		this.client.getProtocol().addMessageHandler(new ProtocolEventHandler<SocketDataController>() {
			
			@Override
			public void messageReceived(ProtocolMonitor<SocketDataController> source, ProtocolEventArgs e) {
				logger.debug(Bx6GControllerClient.this.client.getName() + "> recv " + ByteUtils.toHexString(  e.getData()) );
			}
			
			@Override
			public void messageError(ProtocolMonitor<SocketDataController> source, ProtocolEventArgs e) {
				logger.error(Bx6GControllerClient.this.client.getName() + "> err: " + e.getErrorCode() );
				logger.error(Bx6GControllerClient.this.client.getName() + "> err: " + ByteUtils.toHexString(  e.getData()) );
			
				
			}
		});
	}
	
	/**
	 * 连接并验证与目前控制卡的连线状态. 
	 * @param host 控制卡地址
	 * @param port 控制卡端口
	 * @return 是否连接成功
	 * @throws Bx6GException ping 失败或控制卡尚未设定萤幕参数
	 */
	public boolean connect(String host, int port) throws Bx6GException {
		
		// A fresh header on every connect drops the address and device type learned by an earlier
		// ping, so the new ping starts from what bx6Card.apply sets.
		this.header = new Bx06MessageHeader();
		this.bx6Card.apply(this.header);
		
		// A socket failure returns false; only ping problems throw.
		if(!this.client.connect(host, port)) {
			return false;
		}
		
		logger.debug( this.client.getName() + "> conncetd, ping first");
		
		//连接成功，尝试 ping 确认是否可以正常通讯
		Bx6GResponseCmd<ReturnPingStatus> resp = ping();
		if( !resp.isOK() ){ //无法取得萤幕参数
			// Disconnects before throwing so the socket is not left open after a failed check.
			disconnect();
			throw new Bx6GCommException("ping failed, " + resp.getMessage() , resp.getErrorType() );
		}
		
		
		if(Bx6GEnv.CONFIG_READY && resp.reply.getScreenParaStatus() == 0 ) {
			disconnect();
			throw new Bx6GException("scrrenParaStatus = 0. use LedshowTW appliction to configure this screen first.");
		}
		
		logger.info( this.client.getName() + "> connect result: " + resp.reply );

		return true;
	}
	
	@Override
	public String getName() {
		return this.client.getName();
	}
	
	@Override
	public RunMode getRunMode() {
		return RunMode.CLIENT;
	}

	
	@Override
	public boolean isConnected() {
		return this.client.isConnected();
	}
	
	@Override
	public void disconnect() {
		this.client.disconnect();
	}
	
	@Override
	public synchronized byte[] send(Bx06MessageHeader header , Request command , String methodID  ) {
		// Synchronized so that reSeq and the wait for the reply are not interleaved with another
		// thread's send. Returns an empty array when the client gives no reply, and null when
		// serializing or sending throws.
		try {
			header.reSeq();
			
			Bx06Message msg = new Bx06Message();
			msg.setHeader(header);
			// The body is serialized by methodID first, then the whole message, both with the
			// screen profile's context, so a profile rebuilt by ping affects later encodings.
			msg.setBody( DataExFactory.serialize("BXG6" , methodID , command  , this.screenProfile.createMessageContext()) );

			byte[] fullMsg = DataExFactory.serialize("BXG6" , Bx06Message.class.getSimpleName() , msg , this.screenProfile.createMessageContext());
			byte[] result = this.client.send( fullMsg , genTxId(header) , TIMEOUT);
			return  result == null ? new byte[0] : result;
		}catch(Exception ex) {
			logger.error(this.client.getName()+"> send failed", ex  );
			return null;
		}
	}
	
	@Override
	public synchronized byte[] send(Request command , String methodID) {
		// Same as the other overload, but uses the controller's own header, whose address comes
		// from the last successful ping.
		try {
			header.reSeq();
			
			Bx06Message msg = new Bx06Message();
			msg.setHeader(header);
			msg.setBody( DataExFactory.serialize("BXG6" , methodID , command  , this.screenProfile.createMessageContext()) );

			byte[] fullMsg = DataExFactory.serialize("BXG6" , Bx06Message.class.getSimpleName() , msg , this.screenProfile.createMessageContext());
			byte[] result = this.client.send( fullMsg , genTxId(header) , TIMEOUT);
			return  result == null ? new byte[0] : result;
		}catch(Exception ex) {
			logger.error(this.client.getName()+"> send failed", ex  );
			return null;
		}
	}
	
}
