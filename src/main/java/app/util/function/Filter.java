/*
 * Single-method predicate: test tells whether a value passes.
 */
package app.util.function;

public interface Filter<T> {
    boolean test(T t);
}
