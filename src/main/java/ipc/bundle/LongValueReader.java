/*
 * Returns the long under "leb_ipc_value", or 0L if absent.
 */
package ipc.bundle;

import android.os.Bundle;

public class LongValueReader implements ValueReader {
    @Override
    public Object read(Bundle bundle) {
        return bundle.getLong("leb_ipc_value");
    }
}
