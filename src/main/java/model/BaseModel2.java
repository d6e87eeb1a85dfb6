/*
 * Empty abstract class with no fields or methods, usable only as a supertype.
 */
package model;

public abstract class BaseModel2 {

}
