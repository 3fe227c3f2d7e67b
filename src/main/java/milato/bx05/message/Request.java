/*
 * Abstract base that holds a request's command code, command group and return-request flag, which
 * starts at 0x01. Each subclass must report its own data length through getDataLen.
 */
package milato.bx05.message;

public abstract class Request {
    private int cmd;
    private int cmdGroup;
    private byte rtnReq= 0x01;

    public byte getRtnReq() {
        return rtnReq;
    }

    public void setRtnReq(byte rtnReq) {
        this.rtnReq = rtnReq;
    }

    public int getCmdGroup() {
        return cmdGroup;
    }

    public void setCmdGroup(int cmdGroup) {
        this.cmdGroup = cmdGroup;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
    
    public abstract int getDataLen();
}
