/*
 * Carries a protocol ErrorType with the message text and joins them as "message - error". The
 * ErrorType is also exposed as a public final field so callers can branch on it.
 */
package milato.bx05;

import milato.bx05.message.common.ErrorType;

public class Bx5GCommException extends Bx5GException {

    private static final long serialVersionUID = 4049434465348170689L;

    public final ErrorType error;
    
    public Bx5GCommException(String message, ErrorType error) {
        
        super(message+" - "+error); 
        
        this.error=error;
    }
    
    public Bx5GCommException(String message, ErrorType error, Exception ex) {
        super(message+" - "+error, ex);
        
        this.error=error;
    }
}
