package cn.com.bralavan.hayo.start;

/**
 * The category of tests that draw with native graphics (GraphicsMode NATIVE). Surefire runs them in
 * a JVM of their own: a second sandbox with its own copy of Robolectric's native runtime in the JVM
 * of the other tests can crash it.
 */
public interface NativeGraphics {
}
