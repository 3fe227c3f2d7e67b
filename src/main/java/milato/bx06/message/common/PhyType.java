/*
 * Maps the physical link code byte 0, 1 or 2 to the RS232, TCP or GPRS constant; typeOf returns
 * null for any other code.
 */
package milato.bx06.message.common;

public enum PhyType {
    
    RS232((byte)0),
    TCP((byte)1),
    GPRS((byte)2);
    
    public final byte value;
    
    private PhyType(byte value) {
        this.value = value;
    }
    
    public static PhyType typeOf(byte value) {
        switch(value) {
        case 0: return PhyType.RS232;
        case 1: return PhyType.TCP;
        case 2: return PhyType.GPRS;
        default: return null;
        }
    }

}
