// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: told when a guide
// starts showing and when its last page is gone.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
