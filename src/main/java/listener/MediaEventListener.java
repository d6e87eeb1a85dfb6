package listener;

import com.mobile.kadian.bean.RemoveThumbEvent;
import com.mobile.kadian.bean.event.SelectThumbEvent;

import app.listener.OnChangeDirListener;

/**
 * Receives the local-media picker's events: the album folder changed, a thumb was selected, a
 * thumb was removed from the selection.
 */
public interface MediaEventListener extends OnChangeDirListener {

    void onMediaSelect(SelectThumbEvent event);

    void onMediaRemove(RemoveThumbEvent event);
}
