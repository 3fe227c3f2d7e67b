/*
 * Holds one antialiasing hint key and value; only this package or subclasses can create keys.
 */
package java.awt;

public class RenderingHints {

    public static final Key KEY_ANTIALIASING = new Key();
    public static final Object VALUE_ANTIALIAS_ON = new Object();

    static public class Key {
        protected Key() {}
    }
}
