package milato.bx05.message.dyn7;

/**
 * Request that fills a dynamic area: its payload is the body, a serialized "area.DynamicArea7"
 * (domain BXG5FAU). DeleteDynamicArea is 0x01, and 0x00 is chosen for this one, as the 6th
 * generation's UpdateDynamicArea has it.
 */
public class UpdateDynamicArea extends AbstractDynReq {
    public static final String ID = "dyn7.UpdateDynamicArea";

    /**
     * The body starts empty rather than null, so getDataLen gives 0 until a body is set.
     */
    private byte[] body = new byte[0];

    public UpdateDynamicArea() {
        super((byte) 0x00);
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public int getDataLen() {
        return body.length;
    }
}
