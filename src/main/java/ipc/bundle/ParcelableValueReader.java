/*
 * Returns the Parcelable under "leb_ipc_value", or null if absent.
 */
package ipc.bundle;

import android.os.Bundle;

public class ParcelableValueReader implements ValueReader {
    @Override
    public Object read(Bundle bundle) {
        return bundle.getParcelable("leb_ipc_value");
    }
}
