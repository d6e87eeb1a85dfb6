/*
 * Returns the reader's input length in bytes, or -1 when unknown.
 */
package media.reader;

import android.media.MediaParser;

public abstract class InputReaderLength {
    public static long getLength(MediaParser.InputReader reader) {
        return reader.getLength();
    }
}
