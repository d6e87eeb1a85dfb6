/*
 * Tip item that supplies the default tip layout and overrides the reload hook to return true
 * without doing any other work.
 */
package item;

import android.content.Context;
import android.view.View;

import com.mobile.kadian.R;

import tip.BaseTipItem;

public final class DefaultTipItem extends BaseTipItem {

    @Override
    protected int getLayoutId() {
        return R.layout.common_item_default_tip;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
