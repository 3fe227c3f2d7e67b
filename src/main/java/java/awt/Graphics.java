/*
 * Abstract drawing surface with only disposal and image drawing; Graphics2D implements both.
 */
package java.awt;

import java.awt.image.ImageObserver;

public abstract class Graphics {

    public abstract void dispose();

    public abstract boolean drawImage(Image image, int x, int y, ImageObserver observer);
}
