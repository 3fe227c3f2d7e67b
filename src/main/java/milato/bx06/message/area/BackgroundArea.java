/*
 * Models a background area as a page-based area tagged AreaType.BACKGROUND, whose reserved block
 * is a new 7-byte zero array on each call.
 */
package milato.bx06.message.area;

import milato.bx06.message.common.AreaType;

public class BackgroundArea extends AbstractTextCaptionArea {
    public static final String ID = "area.BackgroundArea";

    @Override
    public AreaType getAreaType() {
        return AreaType.BACKGROUND;
    }

    public byte[] getReserved0() {
        return new byte[7];
    }
}
