/*
 * Binds a coin-cost label and picks the follow-up action for content that can be paid for with
 * coins, free ad uses or membership. Each bind method takes the coin balance, the cost, the label
 * and a set of callbacks. It sets the label's text and, in most methods, its visibility from those
 * values and UserSession.isSupported(). When triggerAction is true it invokes exactly one
 * callback; when false it runs none and only updates views. Affordability is always coinBalance >=
 * coinCost, so equal values count as affordable.
 */
package app.analytics;

import android.view.View;
import android.widget.TextView;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.CheckWatchAdBean;

import app.core.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CoinConsumeViewHelper {

    /**
     * Besides this field the class keeps no state. Every method decides only from its arguments
     * and UserSession.isSupported().
     */
    public static final CoinConsumeViewHelper instance = new CoinConsumeViewHelper();

    /**
     * When UserSession.isSupported() is true, the label is
     * hidden and triggerAction leads straight to makeNow whatever coinBalance and coinCost are.
     * Otherwise, coinBalance >= coinCost shows coinCost and allows makeNow; for example,
     * coinBalance=2 and coinCost=3 hides the label and opens showMemberDialog.
     */
    public final void bindConsumeState(int coinBalance, int coinCost, TextView textView, Function0 showMemberDialog, Function0 makeNow, Function0 showCoinDialog, boolean triggerAction) {
        // All checks run before any view is touched, so a null argument fails without changing the
        // label.
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(showMemberDialog, "showMemberDialog");
        Intrinsics.checkNotNullParameter(makeNow, "makeNow");
        Intrinsics.checkNotNullParameter(showCoinDialog, "showCoinDialog");
        if (UserSession.isSupported()) {
            textView.setVisibility(View.GONE);
            if (triggerAction) {
                makeNow.invoke();
                return;
            }
            return;
        }
        // The tie counts as affordable: balance 3 with cost 3 shows the label and, with
        // triggerAction, runs makeNow.
        if (coinBalance >= coinCost) {
            textView.setVisibility(View.VISIBLE);
            // The cost is formatted into the text_current_coin resource as a String, e.g. "3".
            textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(coinCost)));
            if (triggerAction) {
                makeNow.invoke();
                return;
            }
            return;
        }
        textView.setVisibility(View.GONE);
        if (triggerAction) {
            showMemberDialog.invoke();
        }
    }

    /**
     * Here the comparison is reversed: the text shows coinCost, and makeNow needs
     * coinBalance >= coinCost. When short, supported sessions get showCoinDialog and others get
     * jumpMember. Visibility is never changed.
     */
    public final void bindCoinCostState(TextView textView, int coinCost, int coinBalance, Function0 makeNow, Function0 showCoinDialog, Function0 jumpMember, boolean triggerAction) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(makeNow, "makeNow");
        Intrinsics.checkNotNullParameter(showCoinDialog, "showCoinDialog");
        Intrinsics.checkNotNullParameter(jumpMember, "jumpMember");
        // The text is written on every call, even when the user cannot afford the cost.
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(coinCost)));
        // A cost of 0 is affordable for any non-negative balance, so triggerAction then always
        // leads to makeNow.
        if (coinBalance >= coinCost) {
            if (triggerAction) {
                makeNow.invoke();
            }
        } else if (triggerAction) {
            if (UserSession.isSupported()) {
                showCoinDialog.invoke();
            } else {
                jumpMember.invoke();
            }
        }
    }

    /**
     * Works like bindCoinCostState, but also sets the label's visibility. When coins fall short on
     * an unsupported session, it opens showMemberDialog with isOwnVipTemplate. Affordability and
     * visibility use different tests. With triggerAction, a cost of 0 runs makeNow even though the
     * label stays hidden.
     */
    public final void bindMemberCoinState(int coinBalance, int coinCost, boolean isOwnVipTemplate, TextView textView, Function1 showMemberDialog, Function0 makeNow, Function0 showCoinDialog, boolean triggerAction) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(showMemberDialog, "showMemberDialog");
        Intrinsics.checkNotNullParameter(makeNow, "makeNow");
        Intrinsics.checkNotNullParameter(showCoinDialog, "showCoinDialog");
        // Visible only when coinCost lies in 1..coinBalance; for example, coinBalance=10 hides the
        // label for coinCost=0 or coinCost=12 and shows it for coinCost=4.
        textView.setVisibility(1 <= coinCost && coinCost <= coinBalance ? 0 : 8);
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(coinCost)));
        // Uses only coinBalance >= coinCost, unlike the visibility rule above, which also requires
        // a cost of at least 1.
        if (coinBalance >= coinCost) {
            if (triggerAction) {
                makeNow.invoke();
            }
        } else if (triggerAction) {
            if (UserSession.isSupported()) {
                showCoinDialog.invoke();
            } else {
                // isOwnVipTemplate is forwarded as the dialog's Boolean argument.
                showMemberDialog.invoke(Boolean.valueOf(isOwnVipTemplate));
            }
        }
    }

    /**
     * Supported sessions show the label when coinCost > 0 and no free use remains; others show it
     * when coinCost is positive and affordable. With triggerAction, coinBalance >= coinCost always
     * runs makeLogic first. Next, a free use runs makeLogic for supported sessions; otherwise
     * showMemberDialog receives getAd_num and getTotal.
     */
    public final void bindFreeAdState(int coinBalance, int coinCost, TextView textView, CheckWatchAdBean checkWatchAdBean, Function2<? super Integer, ? super Integer, Unit> showMemberDialog, Function0 makeLogic, Function0 showCoinDialog, boolean triggerAction) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(checkWatchAdBean, "freeResult");
        Intrinsics.checkNotNullParameter(showMemberDialog, "showMemberDialog");
        Intrinsics.checkNotNullParameter(makeLogic, "makeLogic");
        Intrinsics.checkNotNullParameter(showCoinDialog, "showCoinDialog");
        if (UserSession.isSupported()) {
            // 0 and 8 are View.VISIBLE and View.GONE. While a free use remains, a supported
            // session hides the label even for a positive cost, e.g. cost 5 with hasFree() true.
            textView.setVisibility(coinCost > 0 && !checkWatchAdBean.hasFree() ? 0 : 8);
        } else {
            textView.setVisibility(coinBalance >= coinCost && coinCost > 0 ? 0 : 8);
        }
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(coinCost)));
        if (triggerAction) {
            // Coins are tested before the free use. A user who has both gets makeLogic with no
            // sign of which one pays.
            if (coinBalance >= coinCost) {
                makeLogic.invoke();
            } else if (checkWatchAdBean.hasFree()) {
                if (UserSession.isSupported()) {
                    makeLogic.invoke();
                } else {
                    // An unsupported session gets the same getAd_num() and getTotal() arguments
                    // here and in the no-free-use branch below. The dialog cannot tell the two
                    // cases apart from its arguments.
                    showMemberDialog.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
                }
            } else if (UserSession.isSupported()) {
                showCoinDialog.invoke();
            } else {
                showMemberDialog.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
            }
        }
    }

    /**
     * Tolerates a null textView and a null checkWatchAdBean. A null bean counts as having no free
     * use, and showMemberDialog then receives 0 free times with giveNum as the total.
     */
    public final void bindNullableFreeAdState(int coinBalance, int coinCost, TextView textView, int giveNum, CheckWatchAdBean checkWatchAdBean, Function2<? super Integer, ? super Integer, Unit> showMemberDialog, Function0 makeLogic, Function0 showCoinDialog, boolean triggerAction) {
        Intrinsics.checkNotNullParameter(showMemberDialog, "showMemberDialog");
        Intrinsics.checkNotNullParameter(makeLogic, "makeLogic");
        Intrinsics.checkNotNullParameter(showCoinDialog, "showCoinDialog");
        if (UserSession.isSupported()) {
            // With a null textView every view update is skipped, but the callback choice below
            // still runs.
            if (textView != null) {
                textView.setVisibility(coinCost > 0 && (checkWatchAdBean == null || !checkWatchAdBean.hasFree()) ? 0 : 8);
            }
        } else if (textView != null) {
            textView.setVisibility(coinBalance >= coinCost && coinCost > 0 ? 0 : 8);
        }
        if (textView != null) {
            textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(coinCost)));
        }
        if (triggerAction) {
            if (coinBalance >= coinCost) {
                makeLogic.invoke();
                return;
            }
            // The null test short-circuits, so hasFree() is only called on a present bean.
            if (checkWatchAdBean != null && checkWatchAdBean.hasFree()) {
                if (UserSession.isSupported()) {
                    makeLogic.invoke();
                    return;
                } else {
                    // Unlike bindFreeAdState, this passes getFree_times() and giveNum rather than
                    // getAd_num() and getTotal().
                    showMemberDialog.invoke(checkWatchAdBean.getFree_times(), Integer.valueOf(giveNum));
                    return;
                }
            }
            if (UserSession.isSupported()) {
                showCoinDialog.invoke();
            } else {
                // Example: a null bean, balance 2, cost 4 and giveNum 3 on an unsupported session
                // calls showMemberDialog(0, 3).
                showMemberDialog.invoke(Integer.valueOf(checkWatchAdBean != null ? checkWatchAdBean.getFree_times() : 0), Integer.valueOf(giveNum));
            }
        }
    }

    /**
     * Makes the same visibility, text and callback choices as bindFreeAdState, step for step.
     * Example: an unsupported session with balance 2, cost 5, no free use and triggerAction hides
     * the label and calls showMemberDialog(getAd_num(), getTotal()).
     */
    public final void bindFreeAdCoinState(int coinBalance, int coinCost, TextView textView, CheckWatchAdBean checkWatchAdBean, Function2<? super Integer, ? super Integer, Unit> showMemberDialog, Function0 makeLogic, Function0 showCoinDialog, boolean triggerAction) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(checkWatchAdBean, "freeResult");
        Intrinsics.checkNotNullParameter(showMemberDialog, "showMemberDialog");
        Intrinsics.checkNotNullParameter(makeLogic, "makeLogic");
        Intrinsics.checkNotNullParameter(showCoinDialog, "showCoinDialog");
        if (UserSession.isSupported()) {
            textView.setVisibility(coinCost > 0 && !checkWatchAdBean.hasFree() ? 0 : 8);
        } else {
            textView.setVisibility(coinBalance >= coinCost && coinCost > 0 ? 0 : 8);
        }
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(coinCost)));
        if (triggerAction) {
            if (coinBalance >= coinCost) {
                makeLogic.invoke();
            } else if (checkWatchAdBean.hasFree()) {
                if (UserSession.isSupported()) {
                    makeLogic.invoke();
                } else {
                    showMemberDialog.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
                }
            } else if (UserSession.isSupported()) {
                showCoinDialog.invoke();
            } else {
                showMemberDialog.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
            }
        }
    }

    /**
     * The coin label is always hidden, though its text is still set. tvUpload offers the face
     * model unless the session is unsupported and coinBalance < coinCost; in that case it shows the
     * upload text with no icon. Callbacks follow bindFreeAdState.
     */
    public final void bindUploadFreeAdState(int coinBalance, int coinCost, TextView textView, TextView tvUpload, CheckWatchAdBean checkWatchAdBean, Function2<? super Integer, ? super Integer, Unit> showMemberDialog, Function0 makeLogic, Function0 showCoinDialog, boolean triggerAction) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(tvUpload, "tvUpload");
        Intrinsics.checkNotNullParameter(checkWatchAdBean, "freeResult");
        Intrinsics.checkNotNullParameter(showMemberDialog, "showMemberDialog");
        Intrinsics.checkNotNullParameter(makeLogic, "makeLogic");
        Intrinsics.checkNotNullParameter(showCoinDialog, "showCoinDialog");
        // The supported branch and the affordable branch below give tvUpload the same text and
        // icon; they differ only in call order.
        if (UserSession.isSupported()) {
            tvUpload.setText(App.Companion.getContext().getString(R.string.txt_use_face_model));
            tvUpload.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_picview_model, 0, 0, 0);
        } else if (coinBalance < coinCost) {
            tvUpload.setText(App.Companion.getContext().getString(R.string.text_upload_photo));
            // Passing 0 for every drawable slot removes any icon an earlier bind left on the same
            // view.
            tvUpload.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvUpload.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_picview_model, 0, 0, 0);
            tvUpload.setText(App.Companion.getContext().getString(R.string.txt_use_face_model));
        }
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(coinCost)));
        // Hidden after its text is set, so the text is current if the caller later shows the
        // label.
        textView.setVisibility(View.GONE);
        // The same decision chain as bindFreeAdState: coins first, then the free use, then the
        // session check.
        if (triggerAction) {
            if (coinBalance >= coinCost) {
                makeLogic.invoke();
            } else if (checkWatchAdBean.hasFree()) {
                if (UserSession.isSupported()) {
                    makeLogic.invoke();
                } else {
                    showMemberDialog.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
                }
            } else if (UserSession.isSupported()) {
                showCoinDialog.invoke();
            } else {
                showMemberDialog.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
            }
        }
    }

    private CoinConsumeViewHelper() {}
}
