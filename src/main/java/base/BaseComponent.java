/*
 * Empty abstract class with no fields or methods, usable only as a supertype.
 */
package base;

public abstract class BaseComponent {

}
