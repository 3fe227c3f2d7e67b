package java.awt;

import android.graphics.Paint;

/**
 * Font metrics taken from an Android Paint.
 */
public class FontMetrics {
    private int leading;
    private int ascent;
    private int descent;
    private int height;
    private Paint paint;

    /**
     * Values are read once here. Later changes to the paint's size or typeface show up only in
     * stringWidth, which measures on each call.
     */
    public FontMetrics(Paint paint) {
        this.paint = paint;
        leading = Math.abs((int) this.paint.getFontMetrics().leading);
        // Android gives ascent as a negative offset above the baseline. Each value is cut to int
        // and then made positive, so ascent -11.6, descent 2.9 and leading 0 give a height of 13.
        ascent =  Math.abs((int) this.paint.getFontMetrics().ascent);
        descent =  Math.abs((int) this.paint.getFontMetrics().descent);
        height =   leading+ascent+descent;
    }
    
    /**
     * @return The absolute leading of the paint's font.
     */
    public int getLeading() {
      return leading;
    }
    
    /**
     * @return The absolute ascent of the paint's font.
     */
    public int getAscent() {
      return ascent;
    }

    /**
     * @return The absolute descent of the paint's font.
     */
    public int getDescent() {
      return descent;
    }

    /**
     * @return The sum of leading, ascent and descent.
     */
    public int getHeight() {
      return height;
    }

    /**
     * @param text the text to measure.
     * @return The width of the text as measured by the paint.
     */
    public int stringWidth(String text) {
      return (int) paint.measureText(text);
    }
    
    public Paint _paint() {
        return paint;
    }
}
