/*
 * Maps the one-byte encryption codes to constants; typeOf returns null for any other byte.
 */
package milato.bx05.message.common;

public enum EncryptionType {
	
	NO				((byte)0x96),
	DEFAULT			((byte)0x01),
	CUSTOM			((byte)0x02);
	
	public final byte value;
	
	private EncryptionType(byte value) {
		this.value = value;	
	}
	
	public static EncryptionType typeOf(byte value) {
		switch(value) {
		// The cast is needed because 0x96 as an int is 150, outside the byte range the switch
		// accepts.
		case (byte)0x96: return NO;
		case (byte)0x01: return DEFAULT;
		case (byte)0x02: return CUSTOM;
		}
				
		return null;
	}
	


}
