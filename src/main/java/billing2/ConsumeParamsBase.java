/*
 * Empty abstract class; ConsumeParams takes it as an ignored constructor parameter.
 */
package billing2;

public abstract class ConsumeParamsBase {
}
