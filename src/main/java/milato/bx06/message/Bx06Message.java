/*
 * Pairs a header object with a raw body byte array. The header's body length only follows the body
 * when the body is set through setBody.
 */
package milato.bx06.message;

public class Bx06Message {
	public static final String ID = "Bx06Message";
	
	protected Bx06MessageHeader msgHeader;
	protected byte[] body;
	
	public Bx06Message(){
		msgHeader = new Bx06MessageHeader();
		body = new byte[0];
	}
	public Bx06Message(int protocolVer){
		msgHeader = new Bx06MessageHeader();
		msgHeader.setProtocolVer(protocolVer);
		body = new byte[0];
	}
	
	public Bx06MessageHeader getHeader(){
		return msgHeader;
	}
	public void setHeader(Bx06MessageHeader msgHeader) {
		this.msgHeader = msgHeader;
	}
	public byte[] getBody() {
		return body;
	}
	
	public void setBody(byte[] body) {
		this.body = body;
		// The length is taken from the array given here, so a null body throws before the header
		// is touched.
		msgHeader.setBodyLen(body.length);
	}
}
