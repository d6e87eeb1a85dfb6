/*
 * Decides what a non-member sees when starting a face feature: the feature runs at once, a
 * watch-ad handler runs, or the member purchase page opens. initLocalAdConfig stores the server's
 * ad switch and ad counts in shared preferences and loads them into static fields.
 * faceSwappingBusiness and faceSwappingBusinessBinding then read those fields to route each
 * request. That makes initLocalAdConfig the call that must come first; before it, the switch is
 * true and the opportunity count is 0, so non-members are sent to the member page. The two dialogs
 * offer the same member-page jump. Routing hands the stored CommercialCallBack its handleSelfEvent
 * when the feature may proceed directly.
 */
package com.mobile.kadian.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.enu.StepIntoMemberType;
import com.mobile.kadian.callback.CommercialCallBack;
import com.mobile.kadian.ui.BaseActivity;
import com.mobile.kadian.ui.BaseBindingActivity;
import com.mobile.kadian.ui.activity.MemberActivity;
import com.mobile.kadian.ui.dialog.DialogConfirm;
import ki.AnalyticsEvent;
import com.mobile.kadian.util.UMEventUtil;
import com.mobile.kadian.util.sp.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class CommercialManager {

    public static final int FACE_SWAPPING_VIDEO_TAG = 0x0;
    public static final int FACE_SWAPPING_IMAGE_TAG = 0x1;
    /**
     * FACE_SWAPPING_DOUBLE_FACE and FACE_CONVERSION_IMAGE_TAG share the value 2. Any check that
     * tests FACE_CONVERSION_IMAGE_TAG first therefore also catches double-face requests.
     */
    public static final int FACE_SWAPPING_DOUBLE_FACE = 2;
    public static final int FACE_CONVERSION_IMAGE_TAG = 0x2;

    private static volatile CommercialManager instance;
    private CommercialCallBack commercialCallBack;

    /**
     * Shared-preference keys. The conversion and image-swapping keys are only touched by their own
     * save and fetch methods, not by initLocalAdConfig.
     */
    private final String LOCAL_SERVER_TIME = "magic_face_local_server_time";
    private final String WATCH_AD_SWITCH = "magic_face_watch_ad_switch";
    private final String WATCH_AD_OPPORTUNITY = "magic_face_watch_ad_opportunity";
    private final String WATCH_AD_OPPORTUNITY_LOCAL = "magic_face_watch_ad_opportunity_local";
    private final String WATCH_AD_OPPORTUNITY_LOCAL_CONVERSION = "magic_face_watch_ad_opportunity_local_conversion";
    private final String WATCH_AD_OPPORTUNITY_LOCAL_IMAGE_SWAPPING =
            "magic_face_watch_ad_opportunity_local_image_swapping";
    private final String WATCH_AD_NUMBER = "magic_face_watch_ad_number";
    private final String WATCH_AD_NUMBER_LOCAL = "magic_face_watch_ad_number_local";
    private final String WATCH_AD_NUMBER_LOCAL_CONVERSION = "magic_face_watch_ad_number_local_conversion";
    private final String WATCH_AD_NUMBER_LOCAL_IMAGE_SWAPPING = "magic_face_watch_ad_number_local_image_swapping";


    /**
     * Static and starting true, so every instance shares it. It is replaced by the server value on
     * each initLocalAdConfig call.
     */
    private static boolean watchAdSwitch = true;

    /**
     * Instance field set from the server or from storage. The routing methods read
     * localWatchAdOpportunity instead.
     */
    private int watchAdOpportunity = 0;
    private static int localWatchAdOpportunity; //观看广告机会次数
    private static int watchAdNumber; // 观看广告次数
    private static int localWatchAdNumber; //本地计数的观看广告次数

    public static CommercialManager getInstance() {
        if (instance == null) {
            synchronized (CommercialManager.class) {
                if (instance == null) {
                    instance = new CommercialManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parameters are named like the fields, so the unqualified names here refer to the arguments.
     */
    public void initLocalAdConfig(String serverTimeStr, boolean serverWatchAdSwitch, int watchAdOpportunity,
            int watchAdNumber) {
        // The in-memory values are always taken from the server first, so a member, who returns on
        // the next check, keeps the server values without touching storage.
        watchAdSwitch = serverWatchAdSwitch;
        this.watchAdOpportunity = watchAdOpportunity;
        this.watchAdNumber = watchAdNumber;
        if (LoginLogic.isVip()) {
            return;
        }

        long localServerTime = SPUtil.getInstance().getAppPreferences().getLong(LOCAL_SERVER_TIME, 0L);
        // An empty or null string counts as time 0. A non-numeric string throws
        // NumberFormatException from Long.parseLong.
        long serverTime = !TextUtils.isEmpty(serverTimeStr) ? Long.parseLong(serverTimeStr) : 0;
        // Example: stored time 100 and server "150" gives 150 > 100. The server values are then
        // written and become the local opportunity count.
        if (serverTime > localServerTime) {
            // 若服务器时间大于本地时间，将当前更新服务器时间，广告次数，广告机会次数保存本地
            saveInitConfig(serverTime, watchAdOpportunity, watchAdNumber, watchAdSwitch);
        } else {
            int tempWatchAdOpportunity = fetchWatchAdOpportunity();
            int tempWatchAdNumber = fetchWatchAdNumber();
            //如果服务器广告机会次数/广告次数与当前不等，那么保存服务器数据，否则赋值当前数据
            if ((tempWatchAdOpportunity > 0 && tempWatchAdOpportunity != watchAdOpportunity)
                    || (tempWatchAdNumber > 0 && tempWatchAdNumber != watchAdNumber)) {
                saveInitConfig(serverTime, watchAdOpportunity, watchAdNumber, watchAdSwitch);
            } else {
                // Reached when nothing differs or nothing was stored. The stored values then
                // overwrite the server values assigned above; if nothing was stored, all become 0.
                this.watchAdOpportunity = fetchWatchAdOpportunity();
                this.watchAdNumber = fetchWatchAdNumber();
                localWatchAdOpportunity = fetchWatchAdOpportunityLocal();
                localWatchAdNumber = fetchWatchAdNumberLocal();
            }
        }
    }

    /**
     * Resets the local opportunity count to the server's opportunity count before persisting.
     * localWatchAdNumber is written with whatever value it already holds.
     */
    private void saveInitConfig(long serverTime, int watchAdOpportunity, int watchAdNumber, boolean watchAdSwitch) {
        localWatchAdOpportunity = watchAdOpportunity;
        SPUtil.getInstance().getAppPreferences().put(LOCAL_SERVER_TIME, serverTime);
        saveWatchAdSwitch(watchAdSwitch);
        saveWatchAdOpportunity(watchAdOpportunity);
        saveWatchAdNumber(watchAdNumber);
        saveWatchAdOpportunityLocal(localWatchAdOpportunity);
        saveWatchAdNumberLocal(localWatchAdNumber);
    }

    public void setCommercialCallBack(CommercialCallBack commercialCallBack) {
        this.commercialCallBack = commercialCallBack;
    }

    /**
     * 换脸商业变现(仅保存回调)
     * 1:图片换脸
     * 0:视频换脸
     */
    public void faceSwappingCommercial(final BaseActivity activity, CommercialCallBack commercialCallBack,
            final int isFaceSwapping) {
        // Replaces any callback stored earlier on this shared singleton.
        setCommercialCallBack(commercialCallBack);

    }

    /**
     * 根据会员状态、模板和广告开关，执行自身逻辑、广告处理或跳转会员页
     */
    public void faceSwappingBusiness(final BaseActivity activity, CommercialCallBack commercialCallBack,
            final int isFaceSwapping, AIFaceTemplateBean aiFaceTemplateBean) {
        // A null activity or callback makes the call a silent no-op, so the caller receives no
        // callback at all.
        if (activity == null) {
            return;
        }
        if (commercialCallBack == null) {
            return;
        }

        setCommercialCallBack(commercialCallBack);
        // Members always proceed directly. A request of type 2 also proceeds when ads are switched
        // off. Since 2 is also FACE_CONVERSION_IMAGE_TAG, the same holds for conversion requests.
        if (LoginLogic.isVip() || (2 == isFaceSwapping && !watchAdSwitch)) {
            commercialCallBack.handleSelfEvent();
            return;
        }
        if (null != aiFaceTemplateBean) {
            // A template marked is_vip == 1 sends non-members to the member page whatever the ad
            // switch or remaining opportunities.
            if (aiFaceTemplateBean.is_vip == 1) { //模板是vip的话直接跳转会员页
                handleJumpMemberActivity(activity, isFaceSwapping);
            } else {
                if (watchAdSwitch) {
                    // Every ad branch requires at least one local opportunity; with 0 left, the
                    // request falls through to the member page. A value of 2 always takes this
                    // first branch because of the shared constant value.
                    if (localWatchAdOpportunity > 0 && FACE_CONVERSION_IMAGE_TAG == isFaceSwapping) {
                        handleFaceConversionAdEvent(activity, isFaceSwapping);
                    } else if (localWatchAdOpportunity > 0 && FACE_SWAPPING_IMAGE_TAG == isFaceSwapping) {
                        handleFaceSwappingAdEventForImage(activity, isFaceSwapping);
                    } else if (localWatchAdOpportunity > 0 && FACE_SWAPPING_DOUBLE_FACE == isFaceSwapping) {
                        handleFaceSwappingAdEvent(activity, isFaceSwapping);
                    } else if (localWatchAdOpportunity > 0) {
                        handleFaceSwappingAdEvent(activity, isFaceSwapping);
                    } else {
                        handleJumpMemberActivity(activity, isFaceSwapping);
                    }
                } else {
                    commercialCallBack.handleSelfEvent();
                }
            }
        } else {
            // With no template, routing is the same as for a non-VIP template.
            if (watchAdSwitch) {
                if (localWatchAdOpportunity > 0 && FACE_CONVERSION_IMAGE_TAG == isFaceSwapping) {
                    handleFaceConversionAdEvent(activity, isFaceSwapping);
                } else if (localWatchAdOpportunity > 0 && FACE_SWAPPING_IMAGE_TAG == isFaceSwapping) {
                    handleFaceSwappingAdEventForImage(activity, isFaceSwapping);
                } else if (localWatchAdOpportunity > 0 && FACE_SWAPPING_DOUBLE_FACE == isFaceSwapping) {
                    handleFaceSwappingAdEvent(activity, isFaceSwapping);
                } else if (localWatchAdOpportunity > 0) {
                    handleFaceSwappingAdEvent(activity, isFaceSwapping);
                } else {
                    handleJumpMemberActivity(activity, isFaceSwapping);
                }
            } else {
                commercialCallBack.handleSelfEvent();
            }
        }

    }

    /**
     * Same routing as faceSwappingBusiness for binding-based activities. Every ad case here goes
     * to handleFaceConversionAdEventBinding, whatever the type.
     */
    public void faceSwappingBusinessBinding(final BaseBindingActivity activity, CommercialCallBack commercialCallBack,
            final int isFaceSwapping, AIFaceTemplateBean aiFaceTemplateBean) {
        if (activity == null) {
            return;
        }
        if (commercialCallBack == null) {
            return;
        }

        setCommercialCallBack(commercialCallBack);
        // Uses the named constant where faceSwappingBusiness writes the literal 2; both mean the
        // same value.
        if (LoginLogic.isVip() || (FACE_SWAPPING_DOUBLE_FACE == isFaceSwapping && !watchAdSwitch)) {
            commercialCallBack.handleSelfEvent();
            return;
        }
        if (null != aiFaceTemplateBean) {
            if (aiFaceTemplateBean.is_vip == 1) { //模板是vip的话直接跳转会员页
                handleJumpMemberActivity(activity, isFaceSwapping);
            } else {
                if (watchAdSwitch) {
                    if (localWatchAdOpportunity > 0 && FACE_CONVERSION_IMAGE_TAG == isFaceSwapping) {
                        handleFaceConversionAdEventBinding(activity, isFaceSwapping);
                    } else if (localWatchAdOpportunity > 0 && FACE_SWAPPING_IMAGE_TAG == isFaceSwapping) {
                        handleFaceConversionAdEventBinding(activity, isFaceSwapping);
                    } else if (localWatchAdOpportunity > 0 && FACE_SWAPPING_DOUBLE_FACE == isFaceSwapping) {
                        handleFaceConversionAdEventBinding(activity, isFaceSwapping);
                    } else if (localWatchAdOpportunity > 0) {
                        handleFaceConversionAdEventBinding(activity, isFaceSwapping);
                    } else {
                        handleJumpMemberActivity(activity, isFaceSwapping);
                    }
                } else {
                    commercialCallBack.handleSelfEvent();
                }
            }
        } else {
            if (watchAdSwitch) {
                if (localWatchAdOpportunity > 0 && FACE_CONVERSION_IMAGE_TAG == isFaceSwapping) {
                    handleFaceConversionAdEventBinding(activity, isFaceSwapping);
                } else if (localWatchAdOpportunity > 0 && FACE_SWAPPING_IMAGE_TAG == isFaceSwapping) {
                    handleFaceConversionAdEventBinding(activity, isFaceSwapping);
                } else if (localWatchAdOpportunity > 0 && FACE_SWAPPING_DOUBLE_FACE == isFaceSwapping) {
                    handleFaceConversionAdEventBinding(activity, isFaceSwapping);
                } else if (localWatchAdOpportunity > 0) {
                    handleFaceConversionAdEventBinding(activity, isFaceSwapping);
                } else {
                    handleJumpMemberActivity(activity, isFaceSwapping);
                }
            } else {
                commercialCallBack.handleSelfEvent();
            }
        }
    }

    /**
     * 展示广告选择弹框：换脸广告弹框
     */
    public void showAdDialog(BaseActivity activity, final int faceSwappingType, final boolean isUseOpportunity) {
        List<DialogConfirm.ButtonType> items = new ArrayList<>();
        // Conversion requests get cancel and watch-ad buttons. Every other type gets watch-ad and
        // buy-member buttons, with the cancel icon as the way out.
        if (FACE_CONVERSION_IMAGE_TAG == faceSwappingType) {
            items.add(DialogConfirm.ButtonType.itemcancel);
            items.add(DialogConfirm.ButtonType.item_watch_ad);
        } else {
            items.add(DialogConfirm.ButtonType.item_watch_ad);
            items.add(DialogConfirm.ButtonType.item_buy_vip);
        }
        DialogConfirm bugVipDialog = new DialogConfirm.Builder()
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(false)
                .setTitle(activity.getResources().getString(R.string.str_watch_ad_title),
                        activity.getResources().getColor(R.color.text_black))
                .setItems(items)
                .setShowCancelIcon(true)
                .setListener((dialog1, item) -> {
                    // Buying membership opens the member page without dismissing the dialog.
                    // Watch-ad dismisses the dialog only for the conversion type; for other types
                    // it leaves the dialog open.
                    if (item == DialogConfirm.ButtonType.item_buy_vip) {
                        handleJumpMemberActivity(activity, faceSwappingType);
                    }
                    if (item == DialogConfirm.ButtonType.item_watch_ad
                            && FACE_CONVERSION_IMAGE_TAG == faceSwappingType) {
                        dialog1.dismissAllowingStateLoss();
                    }
                    if (item == DialogConfirm.ButtonType.itemcancel) {
                        dialog1.dismissAllowingStateLoss();
                    }
                })
                .build();
        // Shown under the same tag as showBugVipDialog's dialog.
        bugVipDialog.show(activity.getSupportFragmentManager(), "dialog_buy_vip_dialog");
    }

    private void handleJumpMemberActivity(Activity activity, int faceSwappingType) {
        // Types outside 0, 1 and 2 send an empty source string and record no analytics event. Type
        // 2 is reported as double face.
        String reportFrom = "";
        if (FACE_SWAPPING_IMAGE_TAG == faceSwappingType) { //图片换脸
            reportFrom = StepIntoMemberType.IMAGE_FACE.getKey();
            UMEventUtil.single(activity, AnalyticsEvent.HOME_2_MEMBER);
        } else if (FACE_SWAPPING_DOUBLE_FACE == faceSwappingType) { //双人换脸
            reportFrom = StepIntoMemberType.DOUBLE_FACE.getKey();
            UMEventUtil.single(activity, AnalyticsEvent.HOME_4_MEMBER);
        } else if (faceSwappingType == FACE_SWAPPING_VIDEO_TAG) {
            reportFrom = StepIntoMemberType.SINGLE_FACE.getKey();
            UMEventUtil.single(activity, AnalyticsEvent.HOME_1_MEMBER);
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_param_key", reportFrom);
        // The member page receives the source under the key "extra_param_key".
        LoginLogic.jump(activity, MemberActivity.class, bundle);
    }


    /**
     * 展示购买会员弹框
     */
    public void showBugVipDialog(final BaseActivity activity, final int faceSwappingType) {
        List<DialogConfirm.ButtonType> items = new ArrayList<>();
        items.add(DialogConfirm.ButtonType.itemcancel);
        items.add(DialogConfirm.ButtonType.item_buy_vip);
        DialogConfirm bugVipDialog = new DialogConfirm.Builder()
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(false)
                .setTitle(activity.getResources().getString(R.string.str_confirm_vip),
                        activity.getResources().getColor(R.color.text_black))
                .setItems(items)
                .setListener((dialog1, item) -> {
                    // Any button first dismisses the dialog; only the buy button then opens the
                    // member page.
                    dialog1.dismissAllowingStateLoss();
                    if (item == DialogConfirm.ButtonType.item_buy_vip) {
                        handleJumpMemberActivity(activity, faceSwappingType);
                    }
                }).build();
        bugVipDialog.show(activity.getSupportFragmentManager(), "dialog_buy_vip_dialog");
    }

    /**
     * 各个广告SP控制
     */
    public void saveWatchAdSwitch(boolean adSwitch) {
        // These writes store values only. The static fields are updated separately, by
        // initLocalAdConfig and saveInitConfig.
        SPUtil.getInstance().getAppPreferences().put(WATCH_AD_SWITCH, adSwitch);
    }

    public void saveWatchAdOpportunity(int opportunity) {
        SPUtil.getInstance().getAppPreferences().put(WATCH_AD_OPPORTUNITY, opportunity);
    }

    public void saveWatchAdNumber(int number) {
        SPUtil.getInstance().getAppPreferences().put(WATCH_AD_NUMBER, number);
    }

    public void saveWatchAdOpportunityLocal(int opportunity) {
        SPUtil.getInstance().getAppPreferences().put(WATCH_AD_OPPORTUNITY_LOCAL, opportunity);
    }

    public void saveWatchAdNumberLocal(int number) {
        SPUtil.getInstance().getAppPreferences().put(WATCH_AD_NUMBER_LOCAL, number);
    }

    public void saveWatchAdOpportunityLocalConversion(int opportunity) {
        SPUtil.getInstance().getAppPreferences().put(WATCH_AD_OPPORTUNITY_LOCAL_CONVERSION, opportunity);
    }

    public void saveWatchAdNumberLocalConversion(int number) {
        SPUtil.getInstance().getAppPreferences().put(WATCH_AD_NUMBER_LOCAL_CONVERSION, number);
    }

    public void saveWatchAdOpportunityLocalImageSwapping(int opportunity) {
        SPUtil.getInstance().getAppPreferences().put(WATCH_AD_OPPORTUNITY_LOCAL_IMAGE_SWAPPING, opportunity);
    }

    public void saveWatchAdNumberLocalImageSwapping(int number) {
        SPUtil.getInstance().getAppPreferences().put(WATCH_AD_NUMBER_LOCAL_IMAGE_SWAPPING, number);
    }

    public boolean fetchWatchAdSwitch() {
        // Defaults to false when nothing is stored, while the in-memory watchAdSwitch starts as
        // true.
        return SPUtil.getInstance().getAppPreferences().getBoolean(WATCH_AD_SWITCH, false);
    }

    public int fetchWatchAdOpportunity() {
        // Each count reads as 0 when missing, so stored zero and no value cannot be told apart.
        return SPUtil.getInstance().getAppPreferences().getInt(WATCH_AD_OPPORTUNITY, 0);
    }

    public int fetchWatchAdNumber() {
        return SPUtil.getInstance().getAppPreferences().getInt(WATCH_AD_NUMBER, 0);
    }

    public int fetchWatchAdOpportunityLocal() {
        return SPUtil.getInstance().getAppPreferences().getInt(WATCH_AD_OPPORTUNITY_LOCAL, 0);
    }

    public int fetchWatchAdNumberLocal() {
        return SPUtil.getInstance().getAppPreferences().getInt(WATCH_AD_NUMBER_LOCAL, 0);
    }

    public int fetchWatchAdOpportunityLocalConversion() {
        return SPUtil.getInstance().getAppPreferences().getInt(WATCH_AD_OPPORTUNITY_LOCAL_CONVERSION, 0);
    }

    public int fetchWatchAdNumberLocalConversion() {
        return SPUtil.getInstance().getAppPreferences().getInt(WATCH_AD_NUMBER_LOCAL_CONVERSION, 0);
    }

    public int fetchWatchAdOpportunityLocalImageSwapping() {
        return SPUtil.getInstance().getAppPreferences().getInt(WATCH_AD_OPPORTUNITY_LOCAL_IMAGE_SWAPPING, 0);
    }

    public int fetchWatchAdNumberLocalImageSwapping() {
        return SPUtil.getInstance().getAppPreferences().getInt(WATCH_AD_NUMBER_LOCAL_IMAGE_SWAPPING, 0);
    }

    public void handleFaceSwappingAdEvent(BaseActivity activity, int faceSwappingType) {

    }

    public void handleFaceSwappingAdEventForImage(BaseActivity activity, int faceSwappingType) {
    }

    public void handleFaceConversionAdEvent(BaseActivity activity, int faceSwappingType) {
    }

    public void handleFaceConversionAdEventBinding(BaseBindingActivity activity, int faceSwappingType) {
    }

}
