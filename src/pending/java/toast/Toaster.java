/*
 * Static entry point that must be initialized with the Application before show is called.
 * initialize stores the application, prepares ToastContext and installs a handler and a notifier,
 * using DefaultToastHandler and EventFormatter when null is passed. show fills in any handler,
 * fallback strategy or notifier the event lacks from these shared defaults. It then lets the
 * fallback strategy take the event, picks a duration when none was given and passes the event to
 * its handler.
 */
package toast;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import toastapi.FallbackStrategy;
import toastapi.Notifier;
import toastapi.ToastHandler;

import toastdefaults.EventFormatter;

/**
 * Toast 管理类
 */
public abstract class Toaster {

    /**
     * 全局应用对象
     */
    private static Application application;
    /**
     * 显示处理器
     */
    private static ToastHandler handler;
    /**
     * 通知处理器
     */
    private static Notifier notifier;

    private static FallbackStrategy fallbackStrategy;

    private static Boolean debuggable;

    private static void checkInitialized() {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }

    /**
     * 初始化 Toaster
     *
     * @param application 全局应用对象
     */
    public static void init(Application application) {
        // The static notifier is still null before the first call, so init ends up with the
        // EventFormatter default.
        initialize(application, notifier);
    }

    /**
     * 初始化 Toaster
     *
     * @param application 全局应用对象
     * @param handler     显示处理器
     * @param notifier    通知处理器
     */
    public static void initialize(Application application, ToastHandler handler, Notifier notifier) {
        // A repeat call is ignored, so changing the handler or notifier later needs setHandler or
        // setNotifier.
        if (isInitialized()) {
            return;
        }
        Toaster.application = application;
        ToastContext.getInstance().init(application);
        // The application must be assigned first because setHandler passes it to handler.init.
        setHandler(handler == null ? new DefaultToastHandler() : handler);
        setNotifier(notifier == null ? new EventFormatter() : notifier);
    }

    /**
     * 初始化 Toaster
     *
     * @param application 全局应用对象
     * @param notifier    通知处理器
     */
    public static void initialize(Application application, Notifier notifier) {
        initialize(application, null, notifier);
    }

    /**
     * 是否是调试阶段
     */
    static boolean isDebuggable() {
        if (debuggable == null) {
            checkInitialized();
            // The value is computed once from FLAG_DEBUGGABLE and cached in the boxed field.
            debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return debuggable;
    }

    /**
     * 是否已经初始化了
     */
    public static boolean isInitialized() {
        return application != null && handler != null && notifier != null;
    }

    /**
     * 设置显示处理器
     */
    public static void setHandler(ToastHandler handler) {
        if (handler != null) {
            Toaster.handler = handler;
            handler.init(application);
        }
    }

    /**
     * 设置通知处理器
     */
    public static void setNotifier(Notifier notifier) {
        if (notifier != null) {
            Toaster.notifier = notifier;
        }
    }

    /**
     * 显示指定字符串
     *
     * @param event 日志事件
     */
    public static void show(LogEvent event) {
        checkInitialized();
        if (event.text == null || event.text.length() == 0) {
            return;
        }

        if (event.handler == null) {
            event.handler = handler;
        }

        if (event.fallbackStrategy == null) {
            if (fallbackStrategy == null) {
                fallbackStrategy = new DefaultFallbackStrategy();
            }
            event.fallbackStrategy = fallbackStrategy;
        }

        if (event.notifier == null) {
            event.notifier = notifier;
        }
        // A true result means the strategy dealt with the event, so nothing is displayed.
        if (event.fallbackStrategy.handle(event)) {
            return;
        }
        if (event.duration == -1) {
            // A duration of -1 means choose by length: 21 or more characters give LENGTH_LONG, and
            // 20 or fewer give LENGTH_SHORT.
            event.duration = event.text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        }
        event.handler.display(event);
    }
}
