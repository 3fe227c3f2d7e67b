package java.awt;

/**
 * A stroke of which only the width is used.
 */
public class BasicStroke implements Stroke {
    private final float width;

    public BasicStroke(float width) {
        this.width = width;
    }

    /**
     * The only stroke setting kept, read when drawing.
     */
    public float _width() {
        return width;
    }

    /**
     * Shapes carry no outline here, so the shape is returned as it is.
     */
    public Shape createStrokedShape(Shape shape) {
        return shape;
    }
}
