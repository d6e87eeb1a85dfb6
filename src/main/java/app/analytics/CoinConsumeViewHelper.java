package app.analytics;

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

/**
 * Sets the coin label and, when the final flag is true, runs at most one of the given callbacks.
 */
public final class CoinConsumeViewHelper {

    public static final CoinConsumeViewHelper instance = new CoinConsumeViewHelper();

    /**
     * 8 is View.GONE and 0 is View.VISIBLE. When UserSession.isSupported() is true, the label is
     * hidden and z leads straight to makeNow whatever i and i2 are. Otherwise, i >= i2 shows i2
     * and allows makeNow; for example, i=2 and i2=3 hides the label and opens showMemberDialog.
     */
    public final void bindConsumeState(int i, int i2, TextView textView, Function0 function0, Function0 function02, Function0 function03, boolean z) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(function0, "showMemberDialog");
        Intrinsics.checkNotNullParameter(function02, "makeNow");
        Intrinsics.checkNotNullParameter(function03, "showCoinDialog");
        if (UserSession.isSupported()) {
            textView.setVisibility(8);
            if (z) {
                function02.invoke();
                return;
            }
            return;
        }
        if (i >= i2) {
            textView.setVisibility(0);
            textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(i2)));
            if (z) {
                function02.invoke();
                return;
            }
            return;
        }
        textView.setVisibility(8);
        if (z) {
            function0.invoke();
        }
    }

    /**
     * Here the comparison is reversed: the text shows i, and makeNow needs i2 >= i. When short,
     * supported sessions get showCoinDialog and others get jumpMember. Visibility is never
     * changed.
     */
    public final void bindCoinCostState(TextView textView, int i, int i2, Function0 function0, Function0 function02, Function0 function03, boolean z) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(function0, "makeNow");
        Intrinsics.checkNotNullParameter(function02, "showCoinDialog");
        Intrinsics.checkNotNullParameter(function03, "jumpMember");
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(i)));
        if (i2 >= i) {
            if (z) {
                function0.invoke();
            }
        } else if (z) {
            if (UserSession.isSupported()) {
                function02.invoke();
            } else {
                function03.invoke();
            }
        }
    }

    public final void bindMemberCoinState(int i, int i2, boolean z, TextView textView, Function1 function1, Function0 function0, Function0 function02, boolean z2) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(function1, "showMemberDialog");
        Intrinsics.checkNotNullParameter(function0, "makeNow");
        Intrinsics.checkNotNullParameter(function02, "showCoinDialog");
        // Visible only when i2 lies in 1..i; for example, i=10 hides the label for i2=0 or i2=12
        // and shows it for i2=4.
        textView.setVisibility(1 <= i2 && i2 <= i ? 0 : 8);
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(i2)));
        if (i >= i2) {
            if (z2) {
                function0.invoke();
            }
        } else if (z2) {
            if (UserSession.isSupported()) {
                function02.invoke();
            } else {
                // z is forwarded as the dialog's Boolean argument.
                function1.invoke(Boolean.valueOf(z));
            }
        }
    }

    /**
     * Supported sessions show the label when i2 > 0 and no free use remains; others show it when
     * i2 is positive and affordable. With z, i >= i2 always runs makeLogic first. Next, a free use
     * runs makeLogic for supported sessions; otherwise showMemberDialog receives getAd_num and
     * getTotal.
     */
    public final void bindFreeAdState(int i, int i2, TextView textView, CheckWatchAdBean checkWatchAdBean, Function2<? super Integer, ? super Integer, Unit> function2, Function0 function0, Function0 function02, boolean z) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(checkWatchAdBean, "freeResult");
        Intrinsics.checkNotNullParameter(function2, "showMemberDialog");
        Intrinsics.checkNotNullParameter(function0, "makeLogic");
        Intrinsics.checkNotNullParameter(function02, "showCoinDialog");
        if (UserSession.isSupported()) {
            textView.setVisibility(i2 > 0 && !checkWatchAdBean.hasFree() ? 0 : 8);
        } else {
            textView.setVisibility(i >= i2 && i2 > 0 ? 0 : 8);
        }
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(i2)));
        if (z) {
            if (i >= i2) {
                function0.invoke();
            } else if (checkWatchAdBean.hasFree()) {
                if (UserSession.isSupported()) {
                    function0.invoke();
                } else {
                    function2.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
                }
            } else if (UserSession.isSupported()) {
                function02.invoke();
            } else {
                function2.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
            }
        }
    }

    /**
     * Tolerates a null textView and a null checkWatchAdBean. A null bean counts as having no free
     * use, and showMemberDialog then receives 0 free times with i3 as the total.
     */
    public final void bindNullableFreeAdState(int i, int i2, TextView textView, int i3, CheckWatchAdBean checkWatchAdBean, Function2<? super Integer, ? super Integer, Unit> function2, Function0 function0, Function0 function02, boolean z) {
        Intrinsics.checkNotNullParameter(function2, "showMemberDialog");
        Intrinsics.checkNotNullParameter(function0, "makeLogic");
        Intrinsics.checkNotNullParameter(function02, "showCoinDialog");
        if (UserSession.isSupported()) {
            if (textView != null) {
                textView.setVisibility(i2 > 0 && (checkWatchAdBean == null || !checkWatchAdBean.hasFree()) ? 0 : 8);
            }
        } else if (textView != null) {
            textView.setVisibility(i >= i2 && i2 > 0 ? 0 : 8);
        }
        if (textView != null) {
            textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(i2)));
        }
        if (z) {
            if (i >= i2) {
                function0.invoke();
                return;
            }
            if (checkWatchAdBean != null && checkWatchAdBean.hasFree()) {
                if (UserSession.isSupported()) {
                    function0.invoke();
                    return;
                } else {
                    function2.invoke(checkWatchAdBean.getFree_times(), Integer.valueOf(i3));
                    return;
                }
            }
            if (UserSession.isSupported()) {
                function02.invoke();
            } else {
                function2.invoke(Integer.valueOf(checkWatchAdBean != null ? checkWatchAdBean.getFree_times() : 0), Integer.valueOf(i3));
            }
        }
    }

    /**
     * Same visibility rules and callback choice as bindFreeAdState.
     */
    public final void bindFreeAdCoinState(int i, int i2, TextView textView, CheckWatchAdBean checkWatchAdBean, Function2<? super Integer, ? super Integer, Unit> function2, Function0 function0, Function0 function02, boolean z) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(checkWatchAdBean, "freeResult");
        Intrinsics.checkNotNullParameter(function2, "showMemberDialog");
        Intrinsics.checkNotNullParameter(function0, "makeLogic");
        Intrinsics.checkNotNullParameter(function02, "showCoinDialog");
        if (UserSession.isSupported()) {
            textView.setVisibility(i2 > 0 && !checkWatchAdBean.hasFree() ? 0 : 8);
        } else {
            textView.setVisibility(i >= i2 && i2 > 0 ? 0 : 8);
        }
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(i2)));
        if (z) {
            if (i >= i2) {
                function0.invoke();
            } else if (checkWatchAdBean.hasFree()) {
                if (UserSession.isSupported()) {
                    function0.invoke();
                } else {
                    function2.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
                }
            } else if (UserSession.isSupported()) {
                function02.invoke();
            } else {
                function2.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
            }
        }
    }

    /**
     * The coin label is always hidden, though its text is still set. tvUpload offers the face
     * model unless the session is unsupported and i < i2; in that case it shows the upload text
     * with no icon. Callbacks follow bindFreeAdState.
     */
    public final void bindUploadFreeAdState(int i, int i2, TextView textView, TextView textView2, CheckWatchAdBean checkWatchAdBean, Function2<? super Integer, ? super Integer, Unit> function2, Function0 function0, Function0 function02, boolean z) {
        Intrinsics.checkNotNullParameter(textView, "tvConsumeCoin");
        Intrinsics.checkNotNullParameter(textView2, "tvUpload");
        Intrinsics.checkNotNullParameter(checkWatchAdBean, "freeResult");
        Intrinsics.checkNotNullParameter(function2, "showMemberDialog");
        Intrinsics.checkNotNullParameter(function0, "makeLogic");
        Intrinsics.checkNotNullParameter(function02, "showCoinDialog");
        if (UserSession.isSupported()) {
            textView2.setText(App.Companion.getContext().getString(R.string.txt_use_face_model));
            textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_picview_model, 0, 0, 0);
        } else if (i < i2) {
            textView2.setText(App.Companion.getContext().getString(R.string.text_upload_photo));
            textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_picview_model, 0, 0, 0);
            textView2.setText(App.Companion.getContext().getString(R.string.txt_use_face_model));
        }
        textView.setText(App.Companion.getContext().getString(R.string.text_current_coin, String.valueOf(i2)));
        textView.setVisibility(8);
        if (z) {
            if (i >= i2) {
                function0.invoke();
            } else if (checkWatchAdBean.hasFree()) {
                if (UserSession.isSupported()) {
                    function0.invoke();
                } else {
                    function2.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
                }
            } else if (UserSession.isSupported()) {
                function02.invoke();
            } else {
                function2.invoke(checkWatchAdBean.getAd_num(), checkWatchAdBean.getTotal());
            }
        }
    }

    private CoinConsumeViewHelper() {}
}
