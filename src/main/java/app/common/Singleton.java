/*
 * Holds one eagerly created shared instance; the private constructor prevents creating others.
 */
package app.common;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();

    private Singleton() {

    }

    public void accept(Object s) {

    }
}
