/*
 * Maps link types to one-byte codes; typeOf falls back to RS232 for any unknown byte instead of
 * returning null.
 */
package milato.bx05.message.common;

public enum PhyType {

	RS232		((byte)0x00),
	TCP			((byte)0x01),
	GPRS		((byte)0x02);

	
	public final byte value;
	
	private PhyType(byte value) {
		this.value = value;
	}
	
	public static PhyType typeOf(byte value) {
		switch(value) {
		case 0x00 : return RS232;
		case 0x01 : return TCP;
		case 0x02 : return GPRS;
		}

		return RS232;
	}
}
