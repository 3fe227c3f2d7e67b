package j2a.awt;

import android.graphics.Paint;

/**
 * What the java.awt replacement needs from the Android environment.
 */
public final class AwtEnv {

    /**
     * Only static helpers; no instances.
     */
    private AwtEnv() {
    }

    /**
     * A fresh Paint for each Graphics2D, so that settings on one don't leak into another.
     */
    public static Paint createPaint() {
        return new Paint();
    }
}
