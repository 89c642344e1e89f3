/*
 * Returns its argument unchanged; null throws a message-less NullPointerException.
 */
package app.util.function;

public final class NullCheck {
    public static <T> T ensureNotNull(T fd) {
        if (fd == null) {
            throw new NullPointerException();
        }
        return fd;
    }
}
