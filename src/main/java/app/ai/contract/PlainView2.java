/*
 * Marker view contract that adds no methods beyond those of LoadingCallback.
 */
package app.ai.contract;

import loading.LoadingCallback;

public interface PlainView2 extends LoadingCallback {
}
