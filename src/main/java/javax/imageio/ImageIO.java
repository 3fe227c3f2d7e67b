/*
 * Converts between image files or streams and BufferedImage. Both read overloads decode through
 * the one stream path into an ARGB_8888 bitmap, and write compresses a BufferedImage's bitmap into
 * a PNG file. The File read opens its own stream and closes it in a finally block; the InputStream
 * read leaves closing the stream to the caller.
 */
package javax.imageio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads images through BitmapFactory (JPEG, PNG, BMP...) and writes them as PNG.
 */
public final class ImageIO {

    private ImageIO() {
    }

    /**
     * @return the image, or null when the data is no image BitmapFactory knows.
     */
    public static BufferedImage read(InputStream input) throws IOException {
        if (input == null) {
            throw new IllegalArgumentException("input == null!");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asking for a mutable bitmap lets the BufferedImage constructor wrap it as it is, rather
        // than copy it.
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        return bitmap == null ? null : new BufferedImage(bitmap);
    }

    public static BufferedImage read(File input) throws IOException {
        if (input == null) {
            throw new IllegalArgumentException("input == null!");
        }
        InputStream in = new FileInputStream(input);
        try {
            return read(in);
        } finally {
            in.close();
        }
    }

    /**
     * Only PNG is written; another format gives false.
     */
    public static boolean write(RenderedImage image, String formatName, File output) throws IOException {
        if (!"png".equalsIgnoreCase(formatName)) {
            return false;
        }
        OutputStream out = new FileOutputStream(output);
        try {
            // Any other RenderedImage fails this cast with a ClassCastException. PNG is lossless,
            // so the quality of 100 is ignored, and the result is what compress reports.
            return ((BufferedImage) image)._bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
