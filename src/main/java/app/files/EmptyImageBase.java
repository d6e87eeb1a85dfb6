/*
 * Abstract class with no members, so it adds no state or behavior.
 */
package app.files;

public abstract class EmptyImageBase {
}
