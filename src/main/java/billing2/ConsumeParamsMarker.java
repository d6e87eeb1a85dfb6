/*
 * Empty marker interface with no members.
 */
package billing2;

public interface ConsumeParamsMarker {
}
