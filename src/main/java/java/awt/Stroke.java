/*
 * Stroke contract; Graphics2D.setStroke reads only _width() to set the Paint's stroke width.
 */
package java.awt;

public interface Stroke {
    public float _width();
    public Shape createStrokedShape(Shape shape);
}
