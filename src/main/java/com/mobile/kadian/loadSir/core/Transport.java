/*
 * Declares one callback that receives a Context and a cloned View.
 */
package com.mobile.kadian.loadSir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View clone);
}
