/*
 * Turns AppBarLayout offset callbacks into three coarse states and calls onStateChanged only when
 * the state changes. An offset of zero is expanded, an absolute offset at or beyond the total
 * scroll range is collapsed, and anything in between is idle.
 */
package widget;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener{

    /**
     * Because this starts as IDLE, a first mid-range offset reports nothing, while a first offset
     * of zero reports EXPANDED at once.
     */
    private AppBarState state = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            state = AppBarState.COLLAPSED;
        } else {
            if (state != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            state = AppBarState.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
