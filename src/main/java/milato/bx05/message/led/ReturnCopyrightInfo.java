package milato.bx05.message.led;

public class ReturnCopyrightInfo extends AbstractLedResp{

	public static final String ID="led.ReturnCopyrightInfo";
	
	protected byte[] info;
	
	public ReturnCopyrightInfo(){
		this(new byte[0]);
	}
	
	public ReturnCopyrightInfo(byte[] info) {
		super((byte)0x8b);
		this.info=info;
	}

	public byte[] getInfo() {
		return info;
	}

	public void setInfo(byte[] info) {
		this.info = info;
	}

	@Override
	public int getDataLen() {
		return info.length;
	}
	
	public String toString(){
		try{
		// Decodes as GB2312, falling back to Object's default text if that throws.
		return new String(info,"GB2312");
		}catch(Exception ex){
			return super.toString();
		}
	}
}
