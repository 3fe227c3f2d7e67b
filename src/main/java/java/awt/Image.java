package java.awt;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;

/**
 * An image drawn from an Android Bitmap.
 */
public abstract class Image {

    public static final int SCALE_DEFAULT = 1;

    /**
     * The hints are ignored: the bitmap is always scaled with filtering.
     */
    public Image getScaledInstance(int width, int height, int hints) {
        // Bitmap throws when width or height is 0 or less.
        return new BufferedImage(Bitmap.createScaledBitmap(_bitmap(), width, height, true));
    }

    public abstract Bitmap _bitmap();
}
