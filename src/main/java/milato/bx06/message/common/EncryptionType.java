/*
 * Maps the encryption code byte to a constant; unlike the other lookups in this package, unknown
 * codes fall back to NO instead of null.
 */
package milato.bx06.message.common;

public enum EncryptionType {
    
    NO((byte)-106), 
    DEFAULT((byte)1),
    CUSTOM((byte)2);
    
    public final byte value;

    private EncryptionType(byte value) {
        this.value = value;
    }   
    
    /**
     * typeOf never returns null; for example, code 5 yields NO.
     */
    public static EncryptionType typeOf(byte value) {
        switch(value) {
        case -106: return EncryptionType.NO;
        case 1:    return EncryptionType.DEFAULT;
        case 2:    return EncryptionType.CUSTOM;
        default: return EncryptionType.NO;
        }
    }
    

}
