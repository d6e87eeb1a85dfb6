/*
 * Keeps the signed-in user as a static in-memory copy backed by a JSON string in the user cache,
 * and answers login and membership questions from it. getUser loads the cache lazily, and
 * isLoggedIn is simply getUser returning non-null, so every flag check can trigger that load.
 * saveUser and clearUser are the only writers: they replace or drop the static field, post a
 * VipStateChangeEvent when membership state changes, and rewrite or wipe the cache. The start
 * helpers build an Intent from an activity or fragment, send a signed-out user to the login screen
 * when login is required, and slide the member screen up from the bottom.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.LoginType;
import com.mobile.kadian.bean.event.VipStateChangeEvent;
import com.mobile.kadian.http.bean.UserBean;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import cache2.CacheManager;

import app.analytics.AnalyticsTracker;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

public abstract class UserSession {
    /**
     * In-memory copy of the stored user; null means either not yet loaded or signed out, so
     * getUser reads the cache again whenever it is null.
     */
    private static UserBean currentUser;
    // The login and member screens are named, not linked, so this class builds before the screens.
    private static final String MEMBER_SCREEN = "com.mobile.kadian.ui.activity.MemberActivity";

    /**
     * Resolves a screen by simple name inside the ui.activity package, e.g. "LoginUI". A missing
     * class becomes an unchecked IllegalStateException, so every login redirect below fails loudly
     * if that screen is absent.
     */
    public static Class<?> screen(String name) {
        try {
            return Class.forName("com.mobile.kadian.ui.activity." + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Plain start that never waits for a result, because it passes the no-result code.
     */
    public static void startFromFragment(Fragment fragment, Class<?> cls, Bundle bundle, boolean requireLogin) {
        startFromFragmentWithCode(fragment, cls, bundle, requireLogin, -10086);
    }

    // A request code of -10086 means a plain start without waiting for a result
    public static void startFromFragmentWithCode(Fragment fragment, Class<?> cls, Bundle bundle, boolean requireLogin, int resultCode) {
        Intent intent = new Intent();
        if (bundle != null) intent.putExtras(bundle);

        Class<?> targetClass = cls;
        int requestCode = resultCode;

        // When login is needed but no user is stored, the login screen replaces the target and the
        // request code is reset to a plain start. Example: requireLogin true, resultCode 5, signed
        // out, so LoginUI opens with startActivity and nothing ever comes back under code 5.
        if (requireLogin && !isLoggedIn()) {
            targetClass = screen("LoginUI");
            requestCode = -10086;
        }
        intent.setClass(fragment.getContext(), targetClass);

        ActivityOptionsCompat options = null;
        // Compared by class name because the member screen is only known as a string; only that
        // screen gets the bottom-in enter animation with no exit animation, and other screens
        // start with null options.
        if (MEMBER_SCREEN.equals(targetClass.getName())) {
            options = ActivityOptionsCompat.makeCustomAnimation(fragment.getActivity(), R.anim.window_bottom_in, R.anim.no_animation);
        }

        if (requestCode == -10086) {
            fragment.startActivity(intent, options != null ? options.toBundle() : null);
        } else {
            fragment.startActivityForResult(intent, requestCode, options != null ? options.toBundle() : null);
        }
    }

    public static void startFromFragmentNoBundle(Fragment fragment, Class<?> cls, boolean requireLogin) {
        startFromFragmentWithCode(fragment, cls, null, requireLogin, -10086);
    }

    /**
     * Loads the class by its full name and opens it with no extras and no result code; an unknown
     * name, or any exception from the start itself, returns false instead of propagating.
     */
    public static boolean startActivityByName(Activity activity, String className, boolean requireLogin) {
        try {
            startActivityNoBundle(activity, Class.forName(className), requireLogin);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike the other activity helpers, it replaces the Intent flags with the given ones, uses no
     * request code and applies no member-screen animation. The flags are kept when the target is
     * swapped for the login screen.
     */
    public static void startActivityWithFlags(Activity activity, Class<?> activityClass, Bundle bundle, boolean requireLogin, int flags) {
        Intent intent = new Intent();
        if (bundle != null) intent.putExtras(bundle);

        Class<?> cls = activityClass;
        if (requireLogin && !isLoggedIn()) {
            cls = screen("LoginUI");
        }

        intent.setFlags(flags);
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }

    public static boolean saveUser(UserBean userBean) {
        try {
            // Membership is judged by two tests, VIP-or-enterprise and VIP at grade 2, both before
            // and after the swap. Example: going from is_vip 0 to is_vip 1 at grade 1 flips only
            // the first test, which is enough to post the event.
            boolean wasVip = isVipOrEnterprise(currentUser);
            boolean wasPremium = isVipUser(currentUser);
            boolean isVip = isVipOrEnterprise(userBean);
            boolean isPremium = isVipUser(userBean);

            // Replaced before the event is posted, so listeners that call getUser already see the
            // new user.
            currentUser = userBean;

            if (wasVip != isVip || wasPremium != isPremium) {
                EventBus.getDefault().post(new VipStateChangeEvent(userBean));
            }

            AnalyticsTracker.getInstance().updateUserProperties(userBean);

            Gson gson = new Gson();
            // Returns whether the cache write succeeded; on any exception the result is false even
            // though the static field may already hold the new user.
            return CacheManager.getInstance().getUserCache().putString("user_info", gson.toJson(currentUser));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts a change event, carrying the old user, only when that user counted as VIP or
     * enterprise. It then drops the in-memory copy and clears the whole user cache, not just the
     * user_info key.
     */
    public static boolean clearUser() {
        if (isVipOrEnterprise(currentUser)) {
            EventBus.getDefault().post(new VipStateChangeEvent(currentUser));
        }
        currentUser = null;
        return CacheManager.getInstance().getUserCache().clear();
    }

    /**
     * Returns the in-memory copy when present; otherwise it parses the user_info JSON from the
     * cache and keeps the result. A missing entry reads as "", which Gson parses to null, so the
     * method returns null and the next call reads the cache again.
     */
    public static UserBean getUser() {
        String userJson;
        try {
            UserBean cachedUser = currentUser;
            if (cachedUser != null) {
                return cachedUser;
            }
            userJson = CacheManager.getInstance().getUserCache().getString("user_info", "");
            currentUser = new Gson().fromJson(userJson, UserBean.class);
            return currentUser;
        } catch (Exception e) {
            // Reached when reading or parsing fails; currentUser was not assigned on that path, so
            // the result is null.
            return currentUser;
        }
    }

    /**
     * Empty string when signed out or when reading the token throws; otherwise the token is
     * returned exactly as stored.
     */
    public static String getToken() {
        if (!isLoggedIn()) {
            return "";
        }
        try {
            return Objects.requireNonNull(getUser()).getToken();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUuid() {
        if (!isLoggedIn()) {
            return "";
        }
        try {
            return Objects.requireNonNull(getUser()).getUuid();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The id is turned into text by string concatenation, so id 42 gives "42"; signed out gives
     * "".
     */
    public static String getUserId() {
        if (!isLoggedIn()) {
            return "";
        }
        try {
            return "" + Objects.requireNonNull(getUser()).getId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same as getUserId, but falls back to "0" instead of "", for callers that need numeric text.
     */
    public static String getUserIdOrZero() {
        if (!isLoggedIn()) {
            return "0";
        }
        try {
            return "" + Objects.requireNonNull(getUser()).getId();
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getUserIdBase64() {
        if (!isLoggedIn()) {
            return "";
        }
        try {
            UserBean user = getUser();
            Objects.requireNonNull(user);
            String userId = String.valueOf(user.getId());
            // Encodes the decimal id text as UTF-8 and then as Base64 with flag 2 (NO_WRAP), so no
            // newline is appended; id 42 gives "NDI=". The encoded value is also written to the
            // log.
            String encoded = Base64.encodeToString(userId.getBytes(StandardCharsets.UTF_8), 2);
            StringBuilder sb = new StringBuilder();
            sb.append("getUserIdBase64:");
            sb.append(encoded);
            Logger.log(sb.toString());
            return encoded;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when the stored bind flag is set or the account type differs from the visitor type.
     * Signed out gives false, and so does a null account type, because the resulting
     * NullPointerException is caught.
     */
    public static boolean isAccountBound() {
        try {
            if (isLoggedIn()) {
                return Objects.requireNonNull(getUser()).isAccountBind() || !Objects.requireNonNull(getUser()).getAccount_type().equals(LoginType.Visitor.getType());
            }
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public static boolean isExperienceVip() {
        try {
            if (isLoggedIn()) {
                return Objects.requireNonNull(getUser()).isExperirenceVip();
            }
            return false;
        } catch (NullPointerException e) {
            return true;
        }
    }

    /**
     * Checks only vip_grade, not is_vip; signed out or any exception gives false.
     */
    public static boolean isGradeTwoVip() {
        try {
            if (isLoggedIn()) {
                return Objects.requireNonNull(getUser()).getVip_grade() == 2;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Because it goes through getUser, the first call after start or after clearUser may read and
     * parse the cache.
     */
    public static boolean isLoggedIn() {
        try {
            return getUser() != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNewUser() {
        try {
            if (isLoggedIn()) {
                return Objects.requireNonNull(getUser()).isNewUser();
            }
            return false;
        } catch (NullPointerException e) {
            return true;
        }
    }

    /**
     * isSupported reads the signed-in user's VIP flags, so this is a signed-in VIP at grade 2.
     */
    public static boolean isPremiumUser() {
        try {
            return isSupported() && getUser() != null && isGradeTwoVip();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requires both is_vip == 1 and grade 2. A null bean throws inside the try and gives false,
     * which saveUser relies on for the before-state when no user is loaded.
     */
    public static boolean isVipUser(UserBean userBean) {
        try {
            return userBean.getIs_vip() == 1 && userBean.getVip_grade() == 2;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isRegistered2User() {
        try {
            if (isLoggedIn()) {
                return Objects.requireNonNull(getUser()).isReg2User();
            }
            return false;
        } catch (NullPointerException e) {
            return true;
        }
    }

    public static boolean isTestUser() {
        try {
            if (isLoggedIn()) {
                return Objects.requireNonNull(getUser()).isTestUser();
            }
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Unlike the other flag readers, it skips the isLoggedIn check; with no stored user the
     * NullPointerException is caught and the result is 0.
     */
    public static int getTestFlag() {
        try {
            return Objects.requireNonNull(getUser()).getIs_test();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * With a null bean the getIs_vip call throws first and the catch returns false, so a
     * signed-out user is never VIP or enterprise.
     */
    public static boolean isVipOrEnterprise(UserBean userBean) {
        try {
            return userBean.getIs_vip() == 1 || Objects.requireNonNull(userBean).getIs_enterprise();
        } catch (Exception e) {
            return false;
        }
    }

    public static void startActivityRequireLogin(Activity activity, Class<?> cls) {
        startActivityWithBundle(activity, cls, null, true);
    }

    public static void startActivityRequireLoginWithBundle(Activity activity, Class<?> cls, Bundle bundle) {
        startActivityForCode(activity, cls, bundle, true, -10086);
    }

    public static void startActivityWithBundle(Activity activity, Class<?> cls, Bundle bundle, boolean requireLogin) {
        startActivityForCode(activity, cls, bundle, requireLogin, -10086);
    }

    /**
     * Same redirect, animation and start-mode logic as the fragment version, but the activity is
     * used as context and as launcher.
     */
    public static void startActivityForCode(Activity activity, Class<?> cls, Bundle bundle, boolean requireLogin, int requestCode) {
        Intent intent = new Intent();
        if (bundle != null) intent.putExtras(bundle);

        Class<?> targetCls = cls;
        int finalCode = requestCode;

        if (requireLogin && !isLoggedIn()) {
            targetCls = screen("LoginUI");
            finalCode = -10086;
        }

        intent.setClass(activity, targetCls);
        ActivityOptionsCompat opts = null;
        if (MEMBER_SCREEN.equals(targetCls.getName())) {
            opts = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.window_bottom_in, R.anim.no_animation);
        }

        if (finalCode == -10086) {
            activity.startActivity(intent, opts != null ? opts.toBundle() : null);
        } else {
            activity.startActivityForResult(intent, finalCode, opts != null ? opts.toBundle() : null);
        }
    }

    public static void startActivityNoBundle(Activity activity, Class<?> cls, boolean requireLogin) {
        startActivityForCode(activity, cls, null, requireLogin, -10086);
    }

    public static void startFragmentRequireLogin(Fragment fragment, Class<?> cls) {
        startFromFragmentWithCode(fragment, cls, null, true, -10086);
    }

    public static void startFragmentNoLogin(Fragment fragment, Class<?> cls, Bundle bundle) {
        startFromFragmentWithCode(fragment, cls, bundle, false, -10086);
    }

    /**
     * The "this user is VIP" check: the signed-in user has is_vip == 1 or the enterprise flag.
     * Signed out, or with no stored user, it is false.
     */
    public static boolean isSupported() {
        return isVipOrEnterprise(getUser());
    }

    /**
     * These three aliases all reduce to the VIP-or-enterprise test. The no-argument isVipUser
     * therefore differs from isVipUser(UserBean), which also requires grade 2.
     */
    public static boolean isVip() { return isSupported(); }

    public static boolean isVipMember() { return isSupported(); }

    public static boolean isVipUser() { return isSupported(); }
}
