/*
 * Tip item that supplies the no-close tip layout and overrides the reload hook to return true
 * without doing any other work.
 */
package item;

import android.content.Context;
import android.view.View;

import com.mobile.kadian.R;

import tip.BaseTipItem;

public final class NoCloseTipItem extends BaseTipItem {

    @Override
    protected int getLayoutId() {
        return R.layout.common_item_tip_no_close;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
