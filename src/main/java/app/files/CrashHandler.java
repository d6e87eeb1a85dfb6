/*
 * Handles uncaught exceptions for the whole process: init stores a context and the previous
 * default handler, then installs this singleton. On a crash it gathers version and Build fields
 * and appends them with the stack trace to crash.log. It then either passes the throwable to the
 * previous handler or relaunches LaunchUI and kills the process. init must run before any crash,
 * since logging and restart use the stored context.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.mobile.kadian.ui.activity.LaunchUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    private Context context;
    private Map deviceInfo = new HashMap();
    /**
     * The trailing spaces separate the timestamp from the stack trace appended right after it.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss  ");
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * A null throwable returns false without logging. Anything else is logged first. The result is
     * then false only for an IllegalArgumentException whose message is exactly the
     * view-not-showing text, and true otherwise, which leads to a restart.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        collectDeviceInfo(this.context);
        saveCrashLog(throwable);
        return !(throwable instanceof IllegalArgumentException) || throwable.getMessage() == null || !throwable.getMessage().equals("the view is not showing in the window!");
    }

    /**
     * NEW_TASK is required because the stored context need not be an Activity; the launch is
     * requested before the process kills itself.
     */
    private void restartApp() {
        Intent intent = new Intent(this.context, LaunchUI.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    private String saveCrashLog(Throwable throwable) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry entry : (Set<Map.Entry>) this.deviceInfo.entrySet()) {
            String key = (String) entry.getKey();
            stringBuffer.append(key + "=" + ((String) entry.getValue()) + "\n");
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        stringBuffer.append(this.dateFormat.format(new Date()) + stringWriter.toString());
        try {
            long currentTimeMillis = System.currentTimeMillis();
            String logFileName = File.separator + "crash.log";
            String cropDir = FileUtils2.getCropDir();
            File file = new File(cropDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Append mode keeps every crash in the same file; the returned name is the separator
            // plus crash.log, not the full path.
            FileOutputStream fileOutputStream = new FileOutputStream(cropDir + logFileName, true);
            fileOutputStream.write(stringBuffer.toString().getBytes());
            fileOutputStream.close();
            return logFileName;
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
            return null;
        }
    }

    public void collectDeviceInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                // A missing value becomes the text null, so the map holds only non-null strings.
                if (versionName == null) {
                    versionName = "null";
                }
                String versionCode = "" + packageInfo.versionCode;
                this.deviceInfo.put("versionName", versionName);
                this.deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        // Each declared Build field is read statically by reflection; one that fails, for example
        // on a null value, is logged and skipped while the rest still load.
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                this.deviceInfo.put(field.getName(), field.get(null).toString());
                StringBuilder sb = new StringBuilder();
                sb.append(field.getName());
                sb.append(" : ");
                sb.append(field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }
        }
    }

    public void init(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A TimeoutException on the FinalizerWatchdogDaemon thread is dropped: nothing is logged,
        // no handler runs and the process carries on.
        if ("FinalizerWatchdogDaemon".equals(thread.getName()) && (throwable instanceof TimeoutException)) {
            return;
        }
        // If this class declines and a previous handler exists, that handler takes over; with
        // none, control falls through to the restart.
        if (!handleException(throwable)) {
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousHandler;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, throwable);
                return;
            }
        }
        restartApp();
    }
}
