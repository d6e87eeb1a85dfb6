/*
 * Wraps the Android ShortcutManager as a lazily created singleton that adds, removes and
 * recognises dynamic launcher shortcuts on API 25 (Android 7.1) and later. The constructor fetches
 * the system service only on those versions, so `manager` stays null on older devices, and every
 * shortcut method repeats the same version check before touching it. addShortcut uses a
 * ShortcutAction constant's name as the shortcut id. handleShortcutAction later reads the
 * SHORTCUT_ACTION extra from a launch Bundle and compares it with those same names. Shortcut
 * methods catch exceptions and log them instead of throwing.
 */
package com.mobile.kadian.manager;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.activity.HomeUI;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlobalShortcutManager {

    /**
     * Each constant pairs a target class name with a drawable; its name() is both the shortcut id
     * built in addShortcut and the string matched in handleShortcutAction.
     */
    public static enum ShortcutAction {
        UNINSTALL_LEAVE(HomeUI.class.getName(), R.mipmap.img_vip_icon),
        ;
        private String action;
        private int icon;

        private ShortcutAction(String action, int icon) {
            this.action = action;
            this.icon = icon;
        }

        public String getAction() {
            return action;
        }

        public int getIcon() {
            return icon;
        }
    }

    /**
     * Bundle key whose string value handleShortcutAction compares with ShortcutAction names.
     */
    public static final String SHORTCUT_ACTION = "shortcut_action";
    public static final String QUICK_SEARCH_COUNT = "quick_search_count";
    public static final String FREE_MEMBER_COUNT = "free_member_count";
    public static final String HOT_TEMPLATE_COUNT = "hot_template_count";
    public static final String WEEK_DISCOUNT_ACTION = "week_discount_action";

    /**
     * Null below API 25, which is why every use sits behind an SDK_INT check.
     */
    private ShortcutManager manager;

    private static GlobalShortcutManager instance;

    /**
     * Created on the first call and then reused, so the system service is fetched once per
     * instance.
     */
    public static GlobalShortcutManager getInstance() {
        if (instance == null) {
            instance = new GlobalShortcutManager();
        }
        return instance;
    }

    /**
     * Depends on App.instance already being set, since the service is looked up through the
     * application context.
     */
    private GlobalShortcutManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.manager = App.instance.getSystemService(ShortcutManager.class);
        }
    }

    public void removeAllShortcut() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                this.manager.removeAllDynamicShortcuts();
                Logger.wtf("移除所有shortcut成功");
            } else {
                Logger.wtf("移除所有shortcut失败,只有7.1以上的手机具备此特性");
            }
        } catch (Exception e) {
            Logger.wtf("移除shortcut失败:", e.getMessage());
        }
    }

    public void removeShortcutByID(String id) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // A null or empty id does nothing and logs nothing.
                if (!TextUtils.isEmpty(id)) {
                    ArrayList<String> strings = new ArrayList<>();
                    // removeDynamicShortcuts takes a list, so the single id is wrapped in a
                    // one-element list.
                    strings.add(id);
                    this.manager.removeDynamicShortcuts(strings);
                    Logger.wtf("移除[%s]shortcut成功", id);
                }
            } else {
                Logger.wtf("移除[%s]shortcut失败,只有7.1以上的手机具备此特性", id);
            }
        } catch (Exception e) {
            Logger.wtf("移除shortcut失败:", e.getMessage());
        }
    }

    /**
     * The shortcut icon comes from the `icon` argument, not from action.getIcon(), and `name`
     * fills both the short and long label. A null action throws on action.name(), and that
     * exception is caught and logged.
     */
    public void addShortcut(final Intent intent, final String name, final ShortcutAction action, final int icon) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                if (intent != null) {
                    ShortcutInfo info = new ShortcutInfo.Builder(App.instance, action.name())
                            .setShortLabel(name)
                            .setLongLabel(name)
                            .setIcon(Icon.createWithResource(App.instance, icon))
                            .setIntent(intent)
                            .build();
                    // When the current list is null, setDynamicShortcuts replaces the whole
                    // dynamic set with just this shortcut; otherwise addDynamicShortcuts appends
                    // it. Either call's boolean result is logged.
                    List<ShortcutInfo> list = manager.getDynamicShortcuts();
                    if (list == null) {
                        Logger.wtf("设置shortcut:%s",
                                manager.setDynamicShortcuts(Arrays.asList(info)) ? "成功" : "失败");
                    } else {
                        Logger.wtf("添加shortcut:%s", manager.addDynamicShortcuts(Arrays.asList(info)) ? "成功" : "失败");
                    }
                } else {
                    Logger.wtf("跳转目标不能为null");
                }
            } else {
                Logger.wtf("只有7.1以上的手机才支持shortcut特性");
            }
        } catch (Exception e) {
            Logger.wtf("设置shortcut失败:%s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when all of these hold: API 25+, non-null activity and bundle, and the
     * SHORTCUT_ACTION string equals "UNINSTALL_LEAVE". The activity is only null-checked. A
     * missing key, an empty value, any other action or a caught exception returns false.
     */
    public boolean handleShortcutAction(HomeUI activity, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && activity != null && bundle != null) {
            try {
                if (bundle.containsKey(SHORTCUT_ACTION)) {
                    String action = bundle.getString(SHORTCUT_ACTION);
                    if (!TextUtils.isEmpty(action)) {
                        if (TextUtils.equals(action, ShortcutAction.UNINSTALL_LEAVE.name())) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.wtf("处理shortcut事件失败:%s", e.getMessage());
            }
        }
        return false;
    }
}
