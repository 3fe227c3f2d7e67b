/*
 * Draws onto a BufferedImage's bitmap by turning AWT-style calls into calls on one Android Canvas
 * with one shared Paint. The Paint's resting style is STROKE. Fill-type calls switch it to FILL
 * for a single draw and then switch back, so outline calls such as drawOval inherit STROKE. Color,
 * font, stroke width and antialiasing set on the Paint stay in effect for all later draws.
 */
package java.awt;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import j2a.awt.AwtEnv;

import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

public class Graphics2D extends Graphics {
    private Paint paint;
    private Canvas canvas;
    private final BufferedImage image;

    public Graphics2D(BufferedImage image) {
        this.image = image;
        canvas = new Canvas(image._bitmap());
        paint = AwtEnv.createPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.white._color());
        paint.setTextSize(14);
        paint.setTypeface(Typeface.MONOSPACE);
    }

    public void dispose() {

    }

    public void setColor(Color color) {
        paint.setColor(color._color());
    }

    public void setFont(Font font) {
        paint.setTypeface(font._font());
        paint.setTextSize(font.getSize());
    }

    public void drawString(String str, int x, int y) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(str, x, y, paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Metrics are read from the Paint at call time, so call this after setFont to measure the new
     * font.
     */
    public FontMetrics getFontMetrics() {
        return new FontMetrics(paint);
    }

    public void drawOval(int x, int y, int width, int height) {
        // AWT passes a width and height, but Canvas wants right and bottom edges: x=10 with
        // width=5 gives a right edge of 15.
        canvas.drawOval(x, y, x+width, y+height, paint);
    }

    public void drawRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x+width, y+height, paint);
    }

    public void fillRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x+width, y+height, paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Either argument turns antialiasing on; neither the key nor the value is inspected.
     */
    public void setRenderingHint(RenderingHints.Key key, Object obj) {
        paint.setAntiAlias(true);
    }

    public void setStroke(Stroke stroke) {
        paint.setStrokeWidth(stroke._width());
    }

    public boolean drawImage(Image image, int x, int y, ImageObserver observer) {
        canvas.drawBitmap(image._bitmap(), x, y, paint);
        return true;
    }
}
