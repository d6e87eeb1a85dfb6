/*
 * Empty abstract class with no members.
 */
package billing2;

public abstract class QueryParamsBase {
}
