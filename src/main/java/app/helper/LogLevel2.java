/*
 * Log levels used by Log2, of which only E is written.
 */
package app.helper;

enum LogLevel2 {
    V, D, I, W, E
}
