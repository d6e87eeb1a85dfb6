/*
 * Contract for a task that UpdateQueue runs against an activity once it reaches the queue head.
 */
package dialog.manager;

import androidx.fragment.app.FragmentActivity;

/**
 * 功能描述：是否可更新接口
 *
 */
public interface Updatable {
    void update(FragmentActivity activity);
}
