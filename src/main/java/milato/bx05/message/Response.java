package milato.bx05.message;

import milato.bx05.message.common.ErrorType;

/**
 * Base for incoming messages: a command code, a command group and the error the controller
 * reports.
 */
public abstract class Response {
    /**
     * These are ints, but subclasses set them from byte casts, so group 0xA0 is stored
     * sign-extended as -96.
     */
    private int cmd;
    private int cmdGroup;
    /**
     * NO unless the reply carries another error, so a reply read without one counts as OK.
     */
    private ErrorType error = ErrorType.NO;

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

    public ErrorType getError() {
        return error;
    }

    public void setError(ErrorType error) {
        this.error = error;
    }

    /**
     * Subclasses report the length of their payload data.
     */
    public abstract int getDataLen();
}
