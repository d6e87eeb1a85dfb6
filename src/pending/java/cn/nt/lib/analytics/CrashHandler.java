/*
 * Lazily created singleton uncaught-exception handler that lets the optional saver record the
 * crash, then passes the exception on to the previously installed handler.
 */
package cn.nt.lib.analytics;

/**
 * 统计信息收集
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler instance;
    public CrashSaver saver;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 错误信息收集
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null && saver != null) {
            saver.onCrash();
        }
        // defaultHandler is called without a null check, so it must be assigned before this
        // handler receives any exception.
        defaultHandler.uncaughtException(thread, ex);
    }
}
