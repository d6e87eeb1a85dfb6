/*
 * Returns the boolean under "leb_ipc_value", or false if absent.
 */
package ipc.bundle;

import android.os.Bundle;

public class BooleanValueReader implements ValueReader {
    @Override
    public Object read(Bundle bundle) {
        return bundle.getBoolean("leb_ipc_value");
    }
}
