/*
 * Turns a Bundle into one value; IpcDispatcher picks implementations by class name.
 */
package ipc.bundle;

import android.os.Bundle;

public interface ValueReader {
    Object read(Bundle bundle);
}
