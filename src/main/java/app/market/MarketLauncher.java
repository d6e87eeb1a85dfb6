/*
 * Contract that the store launchers implement; in them, true means the store activity was started.
 */
package app.market;

import callback.MarketLaunchCallback;

public interface MarketLauncher {

    /**
     * 启动市场的主页，指定id应用的详情页
     */
    boolean launch(String pkgName, MarketLaunchCallback callback);
}
