package java.awt;

/**
 * An opaque sRGB colour kept as one ARGB int, the form Android's Paint takes.
 */
public class Color {

    public static final Color white  = new Color(255, 255, 255);
    public static final Color WHITE  = white;
    public static final Color black  = new Color(0, 0, 0);
    public static final Color BLACK  = black;
    public static final Color red    = new Color(255, 0, 0);
    public static final Color green  = new Color(0, 255, 0);
    public static final Color yellow = new Color(255, 255, 0);

    private final int argb;

    /**
     * The top byte of rgb is ignored: the colour is always opaque.
     */
    public Color(int rgb) {
        // For example, 0x123456 becomes 0xFF123456.
        this.argb = 0xFF000000 | rgb;
    }

    public Color(int r, int g, int b) {
        // Each channel is cut to 8 bits, so 256 becomes 0 and -1 becomes 255.
        this(((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF));
    }

    public int getRed() {
        // The shift keeps the sign of the opaque top byte, hence the mask.
        return (argb >> 16) & 0xFF;
    }

    public int getGreen() {
        return (argb >> 8) & 0xFF;
    }

    public int getBlue() {
        return argb & 0xFF;
    }

    public int getRGB() {
        return argb;
    }

    public int _color() {
        return argb;
    }
}
