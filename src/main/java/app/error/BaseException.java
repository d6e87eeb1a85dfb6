/*
 * An abstract unchecked exception type with no members of its own.
 */
package app.error;

public abstract class BaseException extends RuntimeException {

}
