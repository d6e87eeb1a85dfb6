/*
 * An unchecked exception carrying a public numeric code that starts at 1001.
 */
package app.error;

public class ApiException2 extends RuntimeException {
    public int code = 1001;

    public ApiException2(String message) {
        super(message);
    }
}
