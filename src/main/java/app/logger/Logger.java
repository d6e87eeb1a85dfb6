/*
 * Logging contract taking a java.util.logging Level, with and without a Throwable.
 */
package app.logger;

import java.util.logging.Level;

public interface Logger {
    void log(Level level, String message);

    void log(Level level, String message, Throwable throwable);
}
