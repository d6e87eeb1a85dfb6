/*
 * Returns the double under "leb_ipc_value", or 0.0 if absent.
 */
package ipc.bundle;

import android.os.Bundle;

public class DoubleValueReader implements ValueReader {
    @Override
    public Object read(Bundle bundle) {
        return bundle.getDouble("leb_ipc_value");
    }
}
