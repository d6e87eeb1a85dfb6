/*
 * Returns the String under "leb_ipc_value", or null if absent.
 */
package ipc.bundle;

import android.os.Bundle;

public class StringValueReader implements ValueReader {
    @Override
    public Object read(Bundle bundle) {
        return bundle.getString("leb_ipc_value");
    }
}
