/*
 * Empty abstract class with no members or constructors declared.
 */
package billing2;

public abstract class ExceptionListener {
}
