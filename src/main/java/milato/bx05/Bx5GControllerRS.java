package milato.bx05;

import milato.bx05.message.Bx05Message;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.Request;
import milato.bx05.message.common.ErrorType;
import milato.bx05.message.common.PhyType;
import milato.bx05.message.led.ReturnPingStatus;
import milato.bx05.series.Bx5G;

import org.apache.log4j.Logger;

import uia.comm.RS232;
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
 * @see Bx5GControllerClient Bx5GControllerClient
 * @see Bx5GControllerServer Bx5GControllerServer
 */
public final class Bx5GControllerRS extends Bx5GController {
	private static final Logger logger=Logger.getLogger(Bx5GControllerRS.class);

	private RS232 client;
	
	/**
	 * 采用默认的BX5系列控制器构造对象
	 * <p>
	 * 这里会使用默认的名字”BX5G“构造通讯框架.
	 * </p>
	 * 
	 * @see #Bx5GControllerRS(String)
	 * @see #Bx5GControllerRS(String, Bx5G)
	 */
	public Bx5GControllerRS() {
		this("BX5G", new Bx5G());
	}
	
	/**
	 * 采用默认的BX5系列控制器构造对象
	 * <p>
	 * 这里会使用给定的名字构造通讯框架.
	 * </p>
	 * 
	 * @see #Bx5GControllerRS()
	 * @see #Bx5GControllerRS(String, Bx5G)
	 *
	 */
	public Bx5GControllerRS(String aliasName) {
		this(aliasName, new Bx5G());
	}
	
	/**
	 * 构造控制器对象
	 * <p>
	 * 这里会使用给定的名字和BX5系列控制器构造通讯框架.
	 * </p>
	 * 
	 * @see #Bx5GControllerRS()
	 * @see #Bx5GControllerRS(String)
	 * 
	 *  @param aliasName 通讯框架的名字.
	 *  @param bx5g 该参数定义了BX5G控制器的相关信息.
	 */
	public Bx5GControllerRS(String aliasName, Bx5G bx5g) {
		super(bx5g);
		HTxProtocol<RS232> protocol=Bx5GMessageMgr.createProtocol();
		client=new RS232(protocol, new Bx5GMessageMgr(), aliasName);
		client.getProtocol().addMessageHandler(
				new ProtocolEventHandler<RS232>() {
					@Override
					public void messageReceived(ProtocolMonitor<RS232> sender,
							ProtocolEventArgs args) {
						logger.debug(client.getName()+"> recv "+ByteUtils.toHexString(args.getData()));
					}

					@Override
					public void messageError(ProtocolMonitor<RS232> sender,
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
	 * 通过串口连接BX5G控制器，连接后发送Ping指令。
	 * </p>
	 * 
	 * @param comName 串口名.
	 * @param baudrate 波特率.
	 * @param dataBits 数据位.
	 * @param stopBits 停止位.
	 * @param parity 奇偶校验<br>
	 *  
	 * @return 如果连接成功且Ping成功则返回true，否则返回false.
	 * @throws Bx5GCommException 如果出现异常则抛出这个异常.
	 */
	public boolean connect(
			String comName, int baudrate, int dataBits, int stopBits, int parity) 
			throws Bx5GCommException{
		// The header is rebuilt from bx5g on every connect, before ping() below sends with it.
		header=new Bx05MessageHeader();
		bx5g.apply(header);

		// Both opening the port and the ping run inside this try. Any exception from either
		// becomes a CONN_BROKEN error with an empty message.
		try{
		boolean ok=client.connect(comName, baudrate, dataBits, stopBits, parity);
		if(!ok)
			return false;
		
		Bx5GResponseCmd<ReturnPingStatus> resp=ping();
		// A failed ping closes the port and returns false, and no screen parameter check is
		// made here.
		boolean pingOk=resp.isOK();
		if(!pingOk)
			client.disconnect();
		return pingOk;
		} catch(Exception ex){
			throw new Bx5GCommException(
					"", ErrorType.CONN_BROKEN, ex);
		}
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
	 * @return 返回RS232.
	 */
	public RunMode getRunMode(){
		return RunMode.RS232;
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

	@Override
	public synchronized byte[] send(Bx05MessageHeader header, Request req, String uiaID) {
		try {
			header.reSeq();
			// This overload marks the header as serial transport, and it does so before
			// serializing.
			header.setPhyType(PhyType.RS232);
			Bx05Message message=new Bx05Message();
			message.setHeader(header);
			message.setBody(DataExFactory.serialize("BXG5", uiaID, req));
			byte[] data=DataExFactory.serialize("BXG5", "Bx05Message", message);
			byte[] reply=client.send(data, genTxId(header), TIMEOUT);
			// A null transport reply becomes an empty array. null is returned only after a logged
			// exception.
			if(reply==null) 
				reply=new byte[0];
			return reply;
		}catch(Exception ex) {
			logger.error(client.getName()+"> send failed", ex);
		}
		return null;
	}

	@Override
	public synchronized byte[] send(Request req, String uiaID) {
		try {
			header.reSeq();
			header.setPhyType(PhyType.RS232);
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
