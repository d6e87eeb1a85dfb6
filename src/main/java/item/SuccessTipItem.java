/*
 * Tip item that only supplies the common_item_success_tip layout to its base class.
 */
package item;

import com.mobile.kadian.R;

import tip.BaseTipItem;

public final class SuccessTipItem extends BaseTipItem {

    @Override
    protected int getLayoutId() {
        return R.layout.common_item_success_tip;
    }
}
