/*
 * Logger wrapper that forwards each call to the wrapped Logger while enabled is true.
 */
package app.logger;

import java.util.logging.Level;

public class ToggleLogger implements Logger {
  /**
   * Private and never set false in this class, so every call is forwarded.
   */
  private boolean enabled = true;
  private Logger delegate;

  public ToggleLogger(Logger impl) {
    // A null delegate is not rejected here; it would throw on the first log call.
    this.delegate = impl;
  }

  public void log(Level level, String msg) {
    if (enabled) {
      this.delegate.log(level, msg);
    }
  }

  public void log(Level level, String msg, Throwable th) {
    if (enabled) {
      this.delegate.log(level, msg, th);
    }
  }
}
