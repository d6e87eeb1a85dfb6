/*
 * Holds one on/off flag, reachable both as a public field and through its accessors.
 */
package com.mobile.kadian.http.bean;

import java.io.Serializable;

public class AIFaceConfig implements Serializable {
    public boolean switchOn;

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
