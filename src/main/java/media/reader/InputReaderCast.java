/*
 * Casts an object to MediaParser.InputReader, throwing ClassCastException otherwise.
 */
package media.reader;

import android.media.MediaParser;

public abstract class InputReaderCast {
    public static MediaParser.InputReader toInputReader(Object result) {
        return (MediaParser.InputReader) result;
    }
}
