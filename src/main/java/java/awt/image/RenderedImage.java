package java.awt.image;

/**
 * A member-less type that ImageIO.write accepts.
 */
public interface RenderedImage {
}
