/*
 * Static helpers for Android screens. Permission requests go through PermissionHelper: on grant,
 * the image path opens an image selection screen and the camera path starts a capture into a file;
 * on denial, each shows a dialog whose button opens this app's settings. The LoadService state
 * switches print and drop any exception. Other helpers set up lists and refresh layouts, debounce
 * clicks through two static fields shared by every listener, log billing response codes as
 * analytics events and create a banner ad only when allowed. Overloads taking mask and marker fill
 * left-out arguments with defaults, then delegate.
 */
package app.ui;

import item.ErrorTipItem;
import item.EmptyTipItem;
import item.SuccessTipItem;
import item.NoCloseTipItem;
import item.ProgressTipItem;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.blankj.utilcode.util.AppUtils;
import com.mobile.kadian.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.util.ad.MaxBannerManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ads.AdPlacementConfig;

import app.core.AppConstants;
import app.core.AppFlags;
import app.core.UserSession;

import app.files.Analytics;
import app.files.ImageEngine2;
import app.files.PermissionHelper;
import app.files.TrackingEvent;

import app.helper.CommonUtilsKt;

import logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import kotlin.ranges.RangesKt;

import kotlin.reflect.KProperty1;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class UiExtensionsKt {
    /**
     * Built once when the class loads; it ties the title, body, icon, media, options and
     * call-to-action slots of a native ad to view ids in the native_custom_ad_view layout.
     */
    private static final MaxNativeAdViewBinder nativeAdBinder = new MaxNativeAdViewBinder.Builder(R.layout.native_custom_ad_view).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setIconImageViewId(R.id.icon_image_view).setMediaContentViewGroupId(R.id.media_view_container).setOptionsContentViewGroupId(R.id.options_view).setCallToActionButtonId(R.id.cta_button).build();
    /**
     * Id of the view from the latest debounced click, written whether that click ran or was
     * ignored.
     */
    private static int lastClickViewId = -1;
    /**
     * One timestamp for the whole process: a tap on any view with a delayed listener opens the
     * window for every other such view, so two different buttons tapped 300 ms apart under the
     * 1000 ms default run only the first.
     */
    private static long lastClickTime = -1L;

    /**
     * Requests the image read permissions. On grant it opens ImageSelectUI with request code 101,
     * so the result comes back under that code. The flag is never read.
     */
    public static final void requestImagePermission(Context context, final FragmentActivity fragmentActivity, boolean flag) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        // The callback keeps fragmentActivity so the result can open the selection screen or the
        // denial dialog on it; the context receiver is only null-checked.
        PermissionHelper.PermissionCallback callback = granted -> onImagePermissionResult(fragmentActivity, granted);
        // The permissions asked for are the list PermissionConfig gives for reading images, looked
        // up with the application instance rather than the activity.
        PermissionHelper.requestPermissionsInternal(fragmentActivity, callback, PermissionConfig.getReadPermissionArray(App.Companion.getInstance(), SelectMimeType.ofImage()));
    }

    /**
     * If mask bit 2 is set, flag was left out and defaults to false.
     */
    public static void requestImagePermission(Context context, FragmentActivity fragmentActivity, boolean flag, int mask, Object marker) {
        if ((mask & 2) != 0) {
            flag = false;
        }
        requestImagePermission(context, fragmentActivity, flag);
    }

    /**
     * A null Boolean makes checkNotNullExpressionValue throw rather than count as a denial.
     */
    private static final void onImagePermissionResult(FragmentActivity fragmentActivity, Boolean granted) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "$context");
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        if (granted.booleanValue()) {
            UserSession.startActivityForCode(fragmentActivity, UserSession.screen("ImageSelectUI"), null, true, 101);
        } else {
            // On denial a dialog explains why; its button dismisses it and opens the app settings.
            new AlertDialog.Builder(fragmentActivity).setTitle(App.Companion.getInstance().getString(2131952864)).setMessage(App.Companion.getInstance().getString(2131952746)).setPositiveButton(App.Companion.getInstance().getString(2131951793), (dialogInterface, which) -> onPermissionDialogOk(dialogInterface, which)).show();
        }
    }

    /**
     * The dialog is dismissed before this app's details and permission settings page is opened.
     */
    private static final void onPermissionDialogOk(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        AppUtils.launchAppDetailsSettings();
    }

    /**
     * Only registers how the SuccessTipItem view is filled and does not switch to that state. An
     * empty message registers nothing and leaves any earlier text callback in place.
     */
    public static final void showEmptyMessage(LoadService loadService, String message) {
        Intrinsics.checkNotNullParameter(loadService, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        if (message.length() > 0) {
            loadService.setCallBack(SuccessTipItem.class, (context, view) -> bindEmptyMessageView(message, context, view));
        }
    }

    /**
     * The child found by that id in the state view must be a TextView: a missing view gives a
     * NullPointerException, and another view type gives a ClassCastException.
     */
    private static final void bindEmptyMessageView(String message, Context context, View view) {
        Intrinsics.checkNotNullParameter(message, "$message");
        ((TextView) view.findViewById(2131362268)).setText(message);
    }

    /**
     * Switches the LoadService to the ErrorTipItem state; an exception from the switch is printed
     * and swallowed, so the caller never learns it failed.
     */
    public static final void hideLoadingView(LoadService loadService) {
        Intrinsics.checkNotNullParameter(loadService, "<this>");
        try {
            loadService.showCallback(ErrorTipItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the EmptyTipItem state, with the same print-and-swallow handling.
     */
    public static final void hideErrorView(LoadService loadService) {
        Intrinsics.checkNotNullParameter(loadService, "<this>");
        try {
            loadService.showCallback(EmptyTipItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the ProgressTipItem state, with the same print-and-swallow handling.
     */
    public static final void hideNoNetView(LoadService loadService) {
        Intrinsics.checkNotNullParameter(loadService, "<this>");
        try {
            loadService.showCallback(ProgressTipItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The text callback is registered before the switch, so the view already holds the message
     * when SuccessTipItem shows. With an empty message the state still shows, keeping any earlier
     * text. The null checks sit outside the try and still throw.
     */
    public static final void showEmptyWithMessage(LoadService loadService, String message) {
        Intrinsics.checkNotNullParameter(loadService, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            showEmptyMessage(loadService, message);
            loadService.showCallback(SuccessTipItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the NoCloseTipItem state, with the same print-and-swallow handling.
     */
    public static final void hideEmptyView(LoadService loadService) {
        Intrinsics.checkNotNullParameter(loadService, "<this>");
        try {
            loadService.showCallback(NoCloseTipItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks only for CAMERA. On grant, the capture starts on fragmentActivity with request code 102
     * and writes into file. The context receiver is only null-checked.
     */
    public static final void requestCameraPermission(Context context, final FragmentActivity fragmentActivity, final File file) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        Intrinsics.checkNotNullParameter(file, "mImgFile");
        PermissionHelper.requestPermissions(fragmentActivity, "android.permission.CAMERA", granted -> onCameraPermissionResult(fragmentActivity, file, granted));
    }

    private static final void onCameraPermissionResult(FragmentActivity fragmentActivity, File file, Boolean granted) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "$context");
        Intrinsics.checkNotNullParameter(file, "$mImgFile");
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        if (granted.booleanValue()) {
            startCamera(fragmentActivity, file, 102);
        } else {
            // This denial dialog is built on whichever activity is on top, not on
            // fragmentActivity, and uses a camera message; its button dismisses it and opens the
            // settings page, as in the image path.
            new AlertDialog.Builder(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).setTitle(App.Companion.getInstance().getString(2131952864)).setMessage(App.Companion.getInstance().getString(2131952745)).setPositiveButton(App.Companion.getInstance().getString(2131951793), (dialogInterface, which) -> onCameraDialogOk(dialogInterface, which)).show();
        }
    }

    private static final void onCameraDialogOk(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        AppUtils.launchAppDetailsSettings();
    }

    /**
     * Maps each property name to its value on target, in the order the members are listed. Members
     * that are not properties are skipped.
     */
    public static final Map<String, Object> reflectFieldsToMap(Object target) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        // getMembers uses full Kotlin reflection, which needs kotlin-reflect at run time. It
        // includes inherited members, so inherited properties land in the map too.
        Iterable members = (Iterable) Reflection.getOrCreateKotlinClass(target.getClass()).getMembers();
        ArrayList properties = new ArrayList();
        for (Object element : members) {
            if (element instanceof KProperty1) {
                properties.add(element);
            }
        }
        // properties is an ArrayList, so collectionSizeOrDefault returns its real size and the
        // default 10 is not used. mapCapacity turns that size into a capacity for the default load
        // factor, and the result is raised to at least 16: with 5 properties the capacity stays
        // under 16, so the map starts at 16.
        Map fieldMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(properties, 10)), 16));
        for (KProperty1 property : (ArrayList<KProperty1>) properties) {
            // Each value is read through the property's getter on target; an exception from any
            // read passes out of the method, and no partial map is returned.
            Pair pair = TuplesKt.to(property.getName(), property.get(target));
            fieldMap.put(pair.getFirst(), pair.getSecond());
        }
        return fieldMap;
    }

    /**
     * Has three outcomes. If no app takes the capture intent, a toast asks the user to install a
     * camera. If a camera app exists but file is null, a toast reports that the camera failed to
     * open. Otherwise the capture starts for a result on activity under requestCode.
     */
    private static final void startCamera(Activity activity, File file, int requestCode) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Both extras hint at the front camera but are not part of the standard capture contract,
        // so a camera app may ignore them.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // The resolve check runs before the file check, so the install-camera toast shows even
        // when file is null.
        if (intent.resolveActivity(App.Companion.getInstance().getPackageManager()) != null) {
            if (file != null) {
                // The authority must match a FileProvider declared for this app, and file must lie
                // under one of its configured paths; otherwise getUriForFile throws
                // IllegalArgumentException and nothing starts.
                Uri uri = FileProvider.getUriForFile(activity, "com.mobile.kadian.fileProvider", file);
                Intrinsics.checkNotNullExpressionValue(uri, "{\n                /*7.0\u4ee5\u2026          )\n            }");
                // "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera writes the
                // full-size image into file.
                intent.putExtra("output", uri);
                activity.startActivityForResult(intent, requestCode);
                return;
            }
            String openFailedTip = App.Companion.getInstance().getString(R.string.str_fail_open_camera);
            Intrinsics.checkNotNullExpressionValue(openFailedTip, "App.instance.getString(R\u2026ing.str_fail_open_camera)");
            CommonUtilsKt.showToast(activity, openFailedTip);
            return;
        }
        String installCameraTip = App.Companion.getInstance().getString(R.string.str_tip_install_camera);
        Intrinsics.checkNotNullExpressionValue(installCameraTip, "App.instance.getString(R\u2026g.str_tip_install_camera)");
        CommonUtilsKt.showToast(activity, installCameraTip);
    }

    /**
     * Ignores clicks that come within delayMillis of the last accepted or ignored click.
     */
    public static final void setDelayClickListener(View view, int delayMillis, Function0 method) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(method, "method");
        // Replaces any click listener already on view; delayMillis is captured here, so a new
        // window needs a new listener.
        view.setOnClickListener(clickedView -> onDelayClick(delayMillis, view, method, clickedView));
    }

    /**
     * Default-argument form: with mask bit 1 set, delayMillis was left out and becomes 1000 ms
     * before delegating.
     */
    public static void setDelayClickListener(View view, int delayMillis, Function0 method, int mask, Object marker) {
        if ((mask & 1) != 0) {
            delayMillis = 1000;
        }
        setDelayClickListener(view, delayMillis, method);
    }

    private static final void onDelayClick(int delayMillis, View view, Function0 method, View clickedView) {
        Intrinsics.checkNotNullParameter(view, "$this_delayClick");
        Intrinsics.checkNotNullParameter(method, "$method");
        // A click counts as a repeat only when it comes less than delayMillis after the last one,
        // so with 1000 a click exactly 1000 ms later runs.
        long currentTimeMillis = System.currentTimeMillis();
        // Even an ignored click resets lastClickTime, so steady tapping keeps being ignored. With
        // delayMillis = 1000, a click at 0 runs, one at 600 is ignored, and one at 1400 is also
        // ignored (800 after 600). The first click runs because lastClickTime starts at -1.
        if (currentTimeMillis - lastClickTime < ((long) delayMillis)) {
            lastClickTime = currentTimeMillis;
            lastClickViewId = view.getId();
            Logger.log("帕金森患者出现~~~");
            return;
        }
        // Stamped before method runs, so a click still counts even if method throws.
        lastClickTime = currentTimeMillis;
        lastClickViewId = view.getId();
        method.invoke();
    }

    public static final void stopRefreshing(SwipeRefreshLayout swipeRefreshLayout) {
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<this>");
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each code from -3 to 8 logs one event named after it: 0 logs success_pay, 1 logs cancel_pay
     * and 7 logs ITEM_ALREADY_OWNED. A code outside that range, such as 12, logs nothing. Any
     * Exception from the lookup or the logging is swallowed.
     */
    public static final void handleBillingResponse(int responseCode) {
        switch (responseCode) {
            case -3:
                try {
                    Analytics.logEvent(TrackingEvent.SERVICE_TIMEOUT.getEventId());
                    return;
                } catch (Exception unused) {
                    return;
                }
            case -2:
                try {
                    Analytics.logEvent(TrackingEvent.FEATURE_NOT_SUPPORTED.getEventId());
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case -1:
                try {
                    Analytics.logEvent(TrackingEvent.SERVICE_DISCONNECTED.getEventId());
                    return;
                } catch (Exception unused3) {
                    return;
                }
            case 0:
                try {
                    Analytics.logEvent(TrackingEvent.success_pay.getEventId());
                    return;
                } catch (Exception unused4) {
                    return;
                }
            case 1:
                try {
                    Analytics.logEvent(TrackingEvent.cancel_pay.getEventId());
                    return;
                } catch (Exception unused5) {
                    return;
                }
            case 2:
                try {
                    Analytics.logEvent(TrackingEvent.SERVICE_UNAVAILABLE.getEventId());
                    return;
                } catch (Exception unused6) {
                    return;
                }
            case 3:
                try {
                    Analytics.logEvent(TrackingEvent.BILLING_UNAVAILABLE.getEventId());
                    return;
                } catch (Exception unused7) {
                    return;
                }
            case 4:
                try {
                    Analytics.logEvent(TrackingEvent.ITEM_UNAVAILABLE.getEventId());
                    return;
                } catch (Exception unused8) {
                    return;
                }
            case 5:
                try {
                    Analytics.logEvent(TrackingEvent.DEVELOPER_ERROR.getEventId());
                    return;
                } catch (Exception unused9) {
                    return;
                }
            case 6:
                try {
                    Analytics.logEvent(TrackingEvent.ERROR.getEventId());
                    return;
                } catch (Exception unused10) {
                    return;
                }
            case 7:
                try {
                    Analytics.logEvent(TrackingEvent.ITEM_ALREADY_OWNED.getEventId());
                    return;
                } catch (Exception unused11) {
                    return;
                }
            case 8:
                try {
                    Analytics.logEvent(TrackingEvent.ITEM_NOT_OWNED.getEventId());
                    return;
                } catch (Exception unused12) {
                    return;
                }
            default:
                return;
        }
    }

    public static final RecyclerView setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter, boolean nestedScrollingEnabled) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManger");
        Intrinsics.checkNotNullParameter(adapter, "bindAdapter");
        recyclerView.setLayoutManager(layoutManager);
        // Each list set up here declares that adapter changes leave the RecyclerView's own size
        // unchanged, so item updates do not make it request a new layout.
        recyclerView.setHasFixedSize(true);
        // 0 is GAP_HANDLING_NONE: gaps that open between spans are left as they are instead of
        // being closed by moving items.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(0);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
        return recyclerView;
    }

    public static final void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout, Function0 onRefreshListener) {
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<this>");
        Intrinsics.checkNotNullParameter(onRefreshListener, "onRefreshListener");
        // Each pull runs onRefreshListener with no arguments; turning the spinner off is left to
        // the caller, for example through stopRefreshing.
        swipeRefreshLayout.setOnRefreshListener(() -> invokeSwipeRefresh(onRefreshListener));
        swipeRefreshLayout.setColorSchemeColors(App.Companion.getInstance().getColor(R.color.colorAccent));
    }

    /**
     * Turns on both pull-down refresh and pull-up load-more and wires each gesture to its
     * function. The RefreshLayout given to the listeners is only null-checked, and finishing
     * either gesture is left to the caller.
     */
    public static final void setupSmartRefresh(SmartRefreshLayout smartRefreshLayout, Function0 onRefreshListener, Function0 onLoadMoreListener) {
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "<this>");
        Intrinsics.checkNotNullParameter(onRefreshListener, "onRefreshListener");
        Intrinsics.checkNotNullParameter(onLoadMoreListener, "onLoadMoreListener");
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> invokeRefresh(onRefreshListener, refreshLayout));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> invokeLoadMore(onLoadMoreListener, refreshLayout));
    }

    /**
     * If mask bit 4 is set, nestedScrollingEnabled was left out and nested scrolling stays enabled.
     */
    public static RecyclerView setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter, boolean nestedScrollingEnabled, int mask, Object marker) {
        if ((mask & 4) != 0) {
            nestedScrollingEnabled = true;
        }
        return setupRecyclerView(recyclerView, layoutManager, adapter, nestedScrollingEnabled);
    }

    private static final void invokeRefresh(Function0 onRefreshListener, RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(onRefreshListener, "$onRefreshListener");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        onRefreshListener.invoke();
    }

    private static final void invokeLoadMore(Function0 onLoadMoreListener, RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(onLoadMoreListener, "$onLoadMoreListener");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        onLoadMoreListener.invoke();
    }

    private static final void invokeSwipeRefresh(Function0 onRefreshListener) {
        Intrinsics.checkNotNullParameter(onRefreshListener, "$onRefreshListener");
        onRefreshListener.invoke();
    }

    /**
     * Returns null unless AppFlags allows ads and the privacy flag in AppConstants is set, so
     * callers must check the result. When both hold, a banner for AdPlacementConfig's banner unit
     * id is built into viewGroup.
     */
    public static final MaxBannerManager createBannerAd(AppCompatActivity appCompatActivity, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        Intrinsics.checkNotNullParameter(viewGroup, "bannerAdContainer");
        if (AppFlags.getInstance().isAdAllowed() && AppConstants.privacyAccepted) {
            return MaxBannerManager.Companion.create(appCompatActivity, viewGroup, AdPlacementConfig.INSTANCE.getBannerAdUnitId());
        }
        return null;
    }

    public static final LoadService attachLoadService(View view, Function0 callback) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The retry callback ignores the tapped view and just runs callback.
        LoadService loadService = LoadSir.getDefault().register(view, retryView -> onLoadRetry(callback, retryView));
        // register wraps view in LoadSir's layout; showSuccess brings the original content to the
        // front until a state switch.
        loadService.showSuccess();
        Intrinsics.checkNotNullExpressionValue(loadService, "loadsir");
        return loadService;
    }

    private static final void onLoadRetry(Function0 callback, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke();
    }

    /**
     * Opens the gallery for a single image. A cancel does nothing and does not call onSelected.
     */
    public static final void pickImageFromGallery(Activity activity, Function1 onSelected) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(onSelected, "analyticalSelect");
        // The picker allows one image, yet onSelected receives the whole result list, so the
        // chosen image is its first entry.
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(ImageEngine2.create()).setMaxSelectNum(1).forResult(new OnResultCallbackListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(ArrayList result) {
                Intrinsics.checkNotNullParameter(result, "result");
                onSelected.invoke(result);
            }
        });
    }
}
