/*
 * Returns the int under "leb_ipc_value", or 0 if absent.
 */
package ipc.bundle;

import android.os.Bundle;

public class IntValueReader implements ValueReader {
    @Override
    public Object read(Bundle bundle) {
        return bundle.getInt("leb_ipc_value");
    }
}
