/*
 * Wraps an Android Typeface and a point size in the shape of the AWT Font class. The size is
 * stored exactly as given, while the bold, italic and style queries read the Typeface itself.
 */
package java.awt;

import android.graphics.Typeface;

/**
 * Thin wrapper around Android android.graphics.Typeface.
 */
public final class Font {

    /**
     * These values equal Typeface.NORMAL, BOLD and ITALIC, so a style passes straight into
     * Typeface.create.
     */
    public static final int PLAIN  = 0;
    public static final int BOLD   = 1;
    public static final int ITALIC = 2;

    private Typeface typeFace;
    private int size;

    public Font(String name, int style, int size) {
        this.size = size;

        // If creation throws, the font falls back to monospace, so typeFace is never left unset.
        try {
            this.typeFace = Typeface.create(name, style);
        } catch (Exception e) {
            this.typeFace = Typeface.MONOSPACE;
        }
    }

    public Font(Typeface typeFace, int size) {
        this.size = size;
        this.typeFace = typeFace != null ? typeFace : Typeface.MONOSPACE;
    }

    public boolean isBold() {
        return typeFace.isBold();
    }

    public boolean isItalic() {
        return typeFace.isItalic();
    }

    public boolean isPlain() {
        return !typeFace.isBold() && !typeFace.isItalic();
    }

    public int getStyle() {
        return typeFace.getStyle();
    }

    public int getSize() {
        return size;
    }

    public Typeface _font() {
        return this.typeFace;
    }

}
