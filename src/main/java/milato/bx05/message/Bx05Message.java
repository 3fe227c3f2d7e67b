/*
 * Holds one message as a header plus body bytes; setBody writes the body length into the current
 * header, so replace the header before setting the body.
 */
package milato.bx05.message;

public class Bx05Message {
	public static final String ID= "Bx05Message";
	
	private Bx05MessageHeader msgHeader = new Bx05MessageHeader();
	private byte[] body = new byte[0];
	
	public Bx05MessageHeader getHeader() {
		return msgHeader;
	}
	
	public void setHeader(Bx05MessageHeader msgHeader) {
		this.msgHeader = msgHeader;
	}
	
	public byte[] getBody() {
		return body;
	}
	
	public void setBody(byte[] body) {
		this.body = body;
		this.msgHeader.setBodyLen(this.body.length);
	}
}
