/*
 * Declares an empty abstract class with no fields or methods.
 */
package toast;

public abstract class ToastBase {
}
