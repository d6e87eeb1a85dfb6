/*
 * Opens, closes and updates floating state per replenishType. Open and close report a boolean
 * result.
 */
package com.mobile.kadian.callback;

public interface MainFloatingBehavior {
    boolean openFloating(int replenishType);
    boolean closeFloating(int replenishType);
    void updateCurrentState(int replenishType);
}
