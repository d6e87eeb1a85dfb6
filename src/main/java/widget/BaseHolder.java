/*
 * Empty abstract class with no fields or methods, usable only as a supertype.
 */
package widget;

public abstract class BaseHolder {

}
