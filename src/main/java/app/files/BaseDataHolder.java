/*
 * Empty abstract base class with no fields or methods.
 */
package app.files;

public abstract class BaseDataHolder {

}
