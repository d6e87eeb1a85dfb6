/*
 * Lazily created singleton for run-time flags. Its constructor reads a string resource, so the
 * first getInstance needs App.instance already set.
 */
package app.core;

import com.mobile.kadian.App;
import com.mobile.kadian.R;

/*
类作用：
应用的一些常量及标志
*/
public class AppFlags {

    private String defaultText = App.instance.getString(R.string.kc_text014);
    private static AppFlags instance = null;
    private boolean launchHandled = false;
    private boolean hotStartEnabled = false;
    private boolean debugMode = false;
    private boolean reviewMode = false;
    private boolean firstLaunch = false;
    private long lastCheckTime = 0L;
    private int hotStartInterval = 10;

    private AppFlags() {
    }

    public static AppFlags getInstance() {
        if (instance == null) {
            instance = new AppFlags();
        }
        return instance;
    }

    /**
     * 是否允许广告展示
     */
    public boolean isAdAllowed() {
        // Ads are allowed only outside review mode and while UserSession.isSupported() returns
        // false.
        return !AppConstants.isReviewing && !UserSession.isSupported();
    }

    /**
     * ActivityMonitor logs this value on every resume.
     */
    public boolean getHotStartEnabled() {
        return this.hotStartEnabled;
    }

    public void setHotStartInterval(int hotStartInterval) {
        this.hotStartInterval = hotStartInterval;
    }
}
