/*
 * Passes a click on to onDebouncedClick only if more than 1000 ms have passed since the last
 * passed-on click. For example, clicks at t, t+400 and t+1200 ms forward only the first and the
 * third.
 */
package app.widget;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0L;

    // 防抖间隔，单位毫秒
    private long intervalMillis = 1000L;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    // 需要子类实现的点击事件，带防抖处理
    public abstract void onDebouncedClick(View v);
}
