/*
 * Image update callback type; Graphics2D.drawImage takes one as a parameter.
 */
package java.awt.image;

import java.awt.Image;

public interface ImageObserver {
    boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height);
}
