/*
 * Holds the outcome of one request: a typed reply, a NACK, or an error. create deserializes the
 * raw bytes under "BXG5" into a Bx05Message, then reads its body as "global.NACK" or as the type
 * named by uiaId. The error constructors wrap their ErrorType in a new NACK, so isNack is true for
 * them as well. isOK needs no NACK and a reply whose error is NO.
 */
package milato.bx05;

import milato.bx05.message.Bx05Message;
import milato.bx05.message.Bx05MessageEnv;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.Response;
import milato.bx05.message.common.ErrorType;
import milato.bx05.message.global.NACK;

import uia.message.DataExFactory;

public final class Bx5GResponseCmd<T extends Response> {
    final Bx05MessageHeader frameHeader;
    public final T reply;
    public final NACK nack ;
    private final boolean timeout;
    public final Exception ex;
    private final String message;

    Bx5GResponseCmd(Bx05MessageHeader frameHeader, ErrorType error, String message){
        this.frameHeader=frameHeader;
        this.reply=null;
        this.nack=new NACK();
        this.nack.setError(error);
        // Only ErrorType.TIMEOUT marks the response as timed out; other errors, such as
        // CONN_BROKEN, do not.
        this.timeout=error == ErrorType.TIMEOUT;
        this.ex=null;
        this.message=message;
    }

    Bx5GResponseCmd(Bx05MessageHeader frameHeader,T reply,NACK nack,String message){
        this.frameHeader=frameHeader;
        this.reply=reply;
        this.nack=nack;
        // A response with neither a reply nor a NACK counts as a timeout.
        this.timeout=nack==null&&reply==null;
        this.ex=null;
        this.message=message;
    }

    public Bx5GResponseCmd(Bx05MessageHeader frameHeader, ErrorType error,Exception ex, String message){
        this.frameHeader=frameHeader;
        this.reply=null;
        this.nack=new NACK();
        this.nack.setError(error);
        this.timeout=error == ErrorType.TIMEOUT;
        this.ex=ex;
        this.message=message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOK() {
        return nack==null&&reply!=null&&reply.getError()==ErrorType.NO;
    }

    public ErrorType getErrorType(){
        // The NACK's error comes first, then TIMEOUT when there is no reply, and otherwise the
        // reply's own error.
        return nack!=null? nack.getError():reply==null? ErrorType.TIMEOUT:reply.getError();
    }

    public boolean isNack(){
        return nack!=null;
    }

    public boolean isTimeout() {
        return timeout;
    }

    /**
     * Null bytes give CONN_BROKEN and empty bytes give TIMEOUT. Any deserialization exception
     * returns null, not a response, so callers must check for null. The cast to T is unchecked, so
     * a wrong uiaId only fails later, when reply is used as T.
     */
    public static <T extends Response> Bx5GResponseCmd<T> create(String uiaId,byte[] reply){
        if(reply ==null) {
            return new Bx5GResponseCmd<>(null,ErrorType.CONN_BROKEN,"reply is null");
        }else if(reply.length==0) {
            return new Bx5GResponseCmd<>(null, ErrorType.TIMEOUT,"reply.length = 0");
        }else{
            try{
                Bx05Message message = (Bx05Message)DataExFactory.deserialize("BXG5",
                        "Bx05Message",reply);
                byte[] body=message.getBody();
                if(Bx05MessageEnv.isNACK(body)){
                    NACK nack = (NACK)DataExFactory.deserialize("BXG5",
                            "global.NACK",body);
                    return new Bx5GResponseCmd<>(message.getHeader(),null,nack,"NACK");
                }else{
                    T t=(T)DataExFactory.deserialize("BXG5",uiaId,body);
                    return new Bx5GResponseCmd<>(message.getHeader(),t,null,"OK");
                }
            }catch (Exception e){
                return null;
            }
        }
    }
}
