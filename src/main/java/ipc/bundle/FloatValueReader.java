/*
 * Returns the float under "leb_ipc_value", or 0.0f if absent.
 */
package ipc.bundle;

import android.os.Bundle;

public class FloatValueReader implements ValueReader {
    @Override
    public Object read(Bundle bundle) {
        return bundle.getFloat("leb_ipc_value");
    }
}
