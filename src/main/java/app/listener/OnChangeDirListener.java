/*
 * Callback that receives a ChangeDirEvent when whoever holds the listener dispatches one.
 */
package app.listener;

import com.mobile.kadian.bean.event.ChangeDirEvent;

public interface OnChangeDirListener {
    void onChangeDir(ChangeDirEvent changeDirEvent);
}
