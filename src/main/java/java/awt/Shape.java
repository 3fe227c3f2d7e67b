/*
 * Method-less marker type, used as what Stroke accepts and returns.
 */
package java.awt;

public interface Shape {};
