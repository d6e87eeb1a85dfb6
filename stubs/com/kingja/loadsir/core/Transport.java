// Stand-in for LoadSir (com.kingja.loadsir:loadsir), which no registry here serves: a change made
// to a state's view (LoadService.setCallBack).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
