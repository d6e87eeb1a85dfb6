/*
 * Single-method test on an untyped value; true accepts it.
 */
package app.files;

public interface Predicate {
    boolean test(Object value);
}
