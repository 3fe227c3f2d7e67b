package java.awt.image;

import android.graphics.Bitmap;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * An image held in a mutable ARGB_8888 Bitmap, so that Graphics2D can draw on it. A TYPE_INT_RGB
 * image starts opaque black, a TYPE_INT_ARGB image transparent.
 */
public class BufferedImage extends Image implements RenderedImage {

    public static final int TYPE_INT_RGB  = 1;
    public static final int TYPE_INT_ARGB = 2;

    private final Bitmap bitmap;

    public BufferedImage(int width, int height, int imageType) {
        // Always ARGB_8888, whatever the type. Bitmap throws when width or height is 0 or less.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 0xFF000000 is opaque black, 0 fully transparent.
        bitmap.eraseColor(imageType == TYPE_INT_RGB ? 0xFF000000 : 0);
    }

    /**
     * Wraps a bitmap, copying it when it can't be drawn on.
     */
    public BufferedImage(Bitmap bitmap) {
        // A mutable bitmap is shared, not copied, so drawing on this image changes the caller's
        // bitmap.
        this.bitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Graphics2D createGraphics() {
        return new Graphics2D(this);
    }

    public Graphics getGraphics() {
        return createGraphics();
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getRGB(int x, int y) {
        // The pixel as an ARGB int, the same form as Color.getRGB. Bitmap throws for a point
        // outside the image.
        return bitmap.getPixel(x, y);
    }

    /**
     * A copy of the region, not a view of it: changes to one don't show in the other.
     */
    public BufferedImage getSubimage(int x, int y, int w, int h) {
        // The region must lie inside the image, or Bitmap throws.
        return new BufferedImage(Bitmap.createBitmap(bitmap, x, y, w, h));
    }

    public Bitmap _bitmap() {
        return bitmap;
    }
}
