/*
 * Models one control card independently of transport: subclasses supply connection handling and
 * send, while this class keeps the message header, the series definition, the screen profile and
 * the last ping reply that commands rely on. ping() sends a Ping with a cloned header and, on
 * success, updatePingStatus copies the card's address and device type into the header, looks up
 * its series and rebuilds the screen profile. execute(cmd) refuses to run until a ping has
 * reported screen parameters, so callers must ping first before executing with confirm.
 */
package milato.bx06;

import milato.bx06.Bx6GScreenProfile.ScreenColorType;
import milato.bx06.Bx6GScreenProfile.ScreenMatrixType;
import milato.bx06.db.Factory;
import milato.bx06.db.xml.Bx06SeriesType;
import milato.bx06.file.BxFileReader;
import milato.bx06.file.BxFileWriter;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx05.message.Request;
import milato.bx06.message.Response;
import milato.bx06.message.common.ErrorType;
import milato.bx06.message.common.PhyType;
import milato.bx06.message.led.Ping;
import milato.bx06.message.led.ReturnPingStatus;
import milato.bx06.series.Bx6Card;

import org.apache.log4j.Logger;

import uia.utils.ByteUtils;

/**
 * 控制卡物件，对应于1台物理的控制卡，能够执行{@link Bx6GRequestCmd}的实例。
 */
public abstract class Bx6GController {
	
	public enum RunMode{
		RS232,
		CLIENT,
		SERVER,
	}

	private static final Logger logger = Logger.getLogger(Bx6GController.class);
	
	/**
	 * 讯息逾时(毫秒) ，收发讯息时，在规定时间内未收到回复时会触发执行异常。
	 */
	public static int TIMEOUT = 7*1000;
	
	
	/**
	 * 通讯或读取档案时buffer的长度.
	 */
	private int bufferSize;
	
	/**
	 * 最近一次成功取得的ping资料
	 */
	protected ReturnPingStatus pingStatus;
	
	/**
	 * 控制卡系列定义档案
	 */
	protected Bx06SeriesType series;
	
	/**
	 * 萤幕资料
	 */
	protected Bx6GScreenProfile screenProfile;
	
	/**
	 * 目前的讯息读头定义
	 */
	protected Bx06MessageHeader header;
	
	/**
	 * 硬件描述
	 */
	protected final Bx6Card bx6Card;
	
	/**
	 * 建构控制卡
	 */
	public Bx6GController(Bx6Card bx6Card) {
		// The header must exist before bx6Card.apply fills it. The 0 by 0 profile stays in use
		// until a successful ping replaces it.
		this.header = new Bx06MessageHeader();
		this.screenProfile = new Bx6GScreenProfile(0, 0,  bx6Card, ScreenColorType.COLOR, ScreenMatrixType.COLOR3BYTE);

		this.bx6Card = bx6Card;
		this.bx6Card.apply(header);
	}
	
	/**
	 * 控制卡是否已经被正确设置名称、大小等参数
	 * @return
	 */
	public boolean isConfigured() {
		//先 ping 再来才知道类型与长宽
		if(this.pingStatus != null && this.pingStatus.getScreenParaStatus()!=0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 控制卡系列类型
	 * @return 系列类型
	 */
	public Bx06SeriesType getSeries() {
		return series;
	}
	
	/**
	 * 控制卡地址
	 * @return 控制卡地址(2 bytes)
	 */
	public byte[] getControllerAddress() {
		return this.header.getDstAddr();
	}
	
	/**
	 * 修改控制卡地址
	 * @param address 控制卡地址(2 bytes)
	 */
	public void setControllerAddress(byte[] address) {
		this.header.setDstAddr(address);
	}
	
	/**
	 * 讯息读头.
	 * @return
	 */
	public Bx06MessageHeader getHeader() {
		// Hands out header.clone() rather than the field that sends use.
		return this.header.clone();
	}
	
	/**
	 * 建构一个Bx6GFileReader实例来读取目前控制卡的档案
	 * @return
	 */
	public BxFileReader<Bx6GController>   createFileReader() {
		// This controller is also passed as the cont argument.
		return new BxFileReader<Bx6GController>(this, this.screenProfile, this);
	}
	
	/**
	 * 建构一个Bx6GFileReader实例来读取目前控制卡的档案
	 * @param <C>
	 * 
	 * @return
	 */
	public <C> BxFileReader<C>   createFileReader( C cont) {
		return new BxFileReader<C>(this, this.screenProfile, cont);
	}

	/**
	 * 建构一个Bx6GFileWriter实例来更新目前控制卡的档案
	 * @return
	 */
	public BxFileWriter<Bx6GController> createFileWriter() {
		return new BxFileWriter<Bx6GController>(this,this);
	}
	
	/**
	 * 建构一个Bx6GFileWriter实例来更新目前控制卡的档案
	 * @param <C>
	 * @return
	 */
	public <C> BxFileWriter<C> createFileWriter(C cont) {
		return new BxFileWriter<C>(this,cont);
	}
	
	/**
	 * 储存目前读取到的萤幕显示。通常在执行 ping() 后才会知道
	 * @return
	 */
	public Bx6GScreenProfile getScreenProfile() {
		return this.screenProfile;
	}

	/**
	 * 执行控制卡指令。
	 * 系统会依据目前Ping到的萤幕资料建立最合适的讯息结构。
	 * 
	 * @return 
	 */
	public <T extends Response> Bx6GResponseCmd<T> execute(Bx6GRequestCmd<T> cmd) {
		return execute(cmd , true);
	}
	
	
	/**
	 * 执行控制卡指令
	 * @param cmd 指令讯息
	 * @param confirm 是否要确认控制卡是否有正常设定，阻止在未知萤幕参数下下载资料。 true: 未取得萤幕参数时不执行
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends Response> Bx6GResponseCmd<T> execute( Bx6GRequestCmd<T> cmd ,boolean confirm ) {
		
		// Checks run in order: a lost connection yields CONN_BROKEN, then, when confirm is true, a
		// missing or unconfigured ping yields SCREEN_NOCONFIG. In both cases the response is built
		// locally and nothing is sent. Otherwise the command runs itself through cmd.accept(this).
		Bx6GResponseCmd<T> result = null;
		if( !isConnected()  ) {
			result = new Bx6GResponseCmd<T>(header, ErrorType.CONN_BROKEN, "connection broken");	
			return result;
		}
		if ( confirm ) { //先 ping 再来才知道类型与长宽
			if( !isConfigured() ) {
				result = new Bx6GResponseCmd<T>(header, ErrorType.SCREEN_NOCONFIG, "no screen parameters");	
				return result;	
			}
		}
		
		result = cmd.accept(this);
		logger.info(this.getName() + "> execute: " + cmd.getClass().getSimpleName() + ", result: " + result.getErrorType());
		return result; 
	}
	
	public Bx6GResponseCmd<ReturnPingStatus> ping() {
		Bx6GResponseCmd<ReturnPingStatus> resp = null;
		// Ping needs only a connection, not a configured screen, so it can run before anything
		// else.
		if(!isConnected()) {
			resp = new Bx6GResponseCmd<ReturnPingStatus>(header, ErrorType.CONN_BROKEN, "connection broken");	
			return resp;
		}
		// Uses a clone so the fixed destination and device-type bytes used for ping do not
		// overwrite the stored header; the stored header is updated only from the reply.
		Bx06MessageHeader header = this.header.clone();
		header.setDstAddr(new byte[] {(byte)0xFe , (byte)0xFF });
		header.setDeviceType(new byte[] {(byte)0xFE , (byte)0xFF });
		
		long t1 =  System.currentTimeMillis();
		byte[] data = this.send( header , new Ping() , "led.Ping" );
		long t2 =  System.currentTimeMillis();
		resp = Bx6GResponseCmd.create( "led.ReturnPingStatus" , data );
		
		logger.info(this.getName() + "> execute: Ping" + ", " + ((t2-t1)/1000.0) + " secs, result: " + resp.getErrorType());
		// Only an OK reply updates the stored status, so a failed ping keeps the previous screen
		// profile and series.
		if(resp.isOK()) {
			updatePingStatus(resp.reply);
		}
		return resp;
	}
	
	public int getOutputBuffer() {
		// Prefers the series write buffer. Without a series, a bufferSize that was never changed
		// (0) still yields 512.
		if(this.series != null) {
			return this.series.getWriteBuffer();
		}
		
		return Math.max(512, this.bufferSize); //预设是512
	}
	
	public String toString() {
		return this.getName() + ", " + (this.series==null?" ?":this.series.getSeries());
	}
	
	/********************************************************************************************/
	public abstract String getName();
	public abstract RunMode getRunMode();
	public abstract boolean isConnected();
	public abstract void disconnect();
	
	public abstract byte[] send(Bx06MessageHeader header , Request command , String methodID );
	public abstract byte[] send( Request command , String methodID );
	
	/********************************************************************************************/
	
	
	void changeOutputBuffer(int outputBuffer) {
		// Clamps to 512–65536: 100 becomes 512 and 100000 becomes 65536. The value is also pushed
		// to the series when one is known, and updatePingStatus reapplies it to a newly found
		// series.
		this.bufferSize = Math.max(512, outputBuffer); //最小512
		this.bufferSize = Math.min( this.bufferSize, 65536); //最大65536
		logger.info(this.getName() + "> Output Buffer: " + this.bufferSize );
		if( this.series != null ) {
			this.series.setWriteBuffer(this.bufferSize);
		}
	}
	
	void bugConstSeq(Integer constSeq) {
		logger.info(this.getName() + "> Fixed SeqNo: " + constSeq );
		// Applied straight to the live header used by later sends.
		this.header.configureConstSeq(constSeq);
	}
	
	
	void bugPhyType( PhyType phyType ) {
		logger.info(this.getName() + "> Fixed PhyType: " + phyType );
		this.header.setPhyType(phyType);
	}
	
	void bugProtocolType( int  protoType ) {
		logger.info(this.getName() + "> Fixed PhyType: " + protoType );
		this.header.setProtocolType(protoType);
	}
	
	
	/**
	 * 依讯息读头的来源及目的地址产生交易识别码.
	 * @param header
	 * @return
	 */
	protected String genTxId(Bx06MessageHeader header) {

		// With protocol version 0xF0 the id joins the two source and two destination address bytes
		// as hex separated by '-'; otherwise only the two source bytes are used. The client passes
		// this id with each send.
		if(header.getProtocolVer() == 0xF0) {
			byte[] srcAddr = header.getSrcAddr();
			byte[] dstAddr = header.getDstAddr();
			byte[] id = new byte[] {srcAddr[0],srcAddr[1],dstAddr[0],dstAddr[1]}; 
			return ByteUtils.toHexString(id , "-");
		}else {
			byte[] srcAddr = header.getSrcAddr();
			byte[] id = new byte[] {srcAddr[0] ,srcAddr[1]}; 
			return ByteUtils.toHexString(id , "-");
		}
	}//genTxId
	
	/**
	 * 更新萤幕参数。例如控制卡类型, 大小，颜色等.
	 * @param pingStatus
	 */
	protected void updatePingStatus(ReturnPingStatus pingStatus) {
		// A null status is ignored and leaves all earlier state in place.
		if(pingStatus == null) { 
			return;
		}
		this.pingStatus = pingStatus;
		String ct = ByteUtils.toHexString(this.pingStatus.getControllerType() , "-");
		try {
			// Any lookup failure is logged and leaves series null, so getOutputBuffer falls back
			// to bufferSize.
			this.series = Factory.getIstance().findSeries( this.pingStatus.getControllerType() );
			if( this.series != null) {
				// A bufferSize above 0 means changeOutputBuffer already ran, so a size chosen
				// before the ping overrides the series value.
				if( this.bufferSize > 0 ) {
					this.series.setWriteBuffer(this.bufferSize);
				}
				logger.info(String.format("%s> %s bufferSize:%s, fixedSeqNo:%s, fixedPhyType:%s"
							,  this.getName()
							,  ct 
							,  this.series.getWriteBuffer()
							,  this.series.getFixedSeqNo()
							,  this.series.getFixedPhyType()
					        ));
			}else {
				logger.info(this.getName() + "> " + ct + " no series definition");
			}
		}catch(Exception ex) {
			logger.error(this.getName() + "> " + ct + " no series definition", ex);
			this.series = null;
		}
		
		// From here on, sends using the stored header target the address and device type the card
		// reported.
		this.header.setDstAddr(this.pingStatus.getAddress());
		this.header.setDeviceType(this.pingStatus.getControllerType());
		
		// Not fatal here: the profile is still rebuilt, but isConfigured returns false, which
		// blocks confirmed executes.
		if(this.pingStatus.getScreenParaStatus() == 0 ) { //尚未设定控制卡
			logger.warn(String.format("%s> no screen parameters" , this.getName()));
		}
		
		ScreenColorType scType = ScreenColorType.typeOf( this.pingStatus.getColor() );
		
		// Colour screens use 2-byte matrices when the codec is 1 and 3-byte matrices otherwise;
		// every other color type uses RGB.
		if( scType == ScreenColorType.COLOR) {
			this.screenProfile = new Bx6GScreenProfile( this.pingStatus.getScreenWidth()
					                                         , this.pingStatus.getScreenHeight() 
					                                         , this.bx6Card
					                                         , scType 
					                                         , this.pingStatus.getColorCodec() == 1?ScreenMatrixType.COLOR2BYTE : ScreenMatrixType.COLOR3BYTE 
					                          );
		}else {
			this.screenProfile = new Bx6GScreenProfile( this.pingStatus.getScreenWidth()
					                                         , this.pingStatus.getScreenHeight() 
					                                         , this.bx6Card
					                                         , scType
					                                         , ScreenMatrixType.RGB 
			                                  );
	     
		}logger.info(this.getName() + "> " + this.screenProfile );
	}//updatePingStatus

}
