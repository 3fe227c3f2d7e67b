/*
 * Models a gradient background area as a page-based area tagged AreaType.GRADIENT_BACKGROUND,
 * whose reserved block is a new 7-byte zero array on each call.
 */
package milato.bx06.message.area;

import milato.bx06.message.common.AreaType;

public class GradientBackgroundArea extends AbstractTextCaptionArea {
    public static final String ID = "area.GradientBackgroundArea";

    @Override
    public AreaType getAreaType() {
        return AreaType.GRADIENT_BACKGROUND;
    }

    public byte[] getReserved0() {
        return new byte[7];
    }

}
