/*
 * Reads up to length bytes into target at offset, returning the count read.
 */
package media.reader;

import android.media.MediaParser;

public abstract class InputReaderRead {
    public static int read(MediaParser.InputReader reader, byte[] target, int offset, int length) throws java.io.IOException {
        return reader.read(target, offset, length);
    }
}
