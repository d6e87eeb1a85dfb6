/*
 * Callback that is handed an AddThumbEvent and returns a boolean to the caller that dispatched it.
 */
package app.listener;

import com.mobile.kadian.bean.event.AddThumbEvent;

public interface OnMediaAddListener {
    boolean onMediaAdd(AddThumbEvent addThumbEvent);
}
