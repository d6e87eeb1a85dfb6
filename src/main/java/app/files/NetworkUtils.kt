package app.files

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.PackageInfoCompat
import com.mobile.kadian.App
import app.database2.FaceDatabase
import data.entity.MaterialImageEntity
import errors.ErrorConverter

/**
 * Device helpers: connectivity, keyboard, app version, media scan and opening WeChat; records
 * chosen face images.
 */
object NetworkUtils {

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isConnected(): Boolean {
        return try {
            val cm = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            if (caps != null) {
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                @Suppress("DEPRECATION")
                cm.activeNetworkInfo?.isConnected == true
            }
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isConnected()

    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    @JvmStatic
    fun getErrorMessage(error: Throwable?): String = ErrorConverter.toMessage(error)

    /** The installed version name, or "" when the package can't be read. */
    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** The installed version code, or 0 when the package can't be read. */
    @JvmStatic
    fun getVersionCode(context: Context): Long {
        return try {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        } catch (e: Exception) {
            0L
        }
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Lets the gallery see a saved file. */
    @JvmStatic
    fun notifyAlbum(path: String?) {
        if (path.isNullOrEmpty()) return
        MediaScannerConnection.scanFile(App.instance, arrayOf(path), null, null)
    }

    /** Opens WeChat; false when it is not installed or can't be started. */
    @JvmStatic
    fun launchWeChat(context: Context): Boolean {
        return try {
            val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm") ?: return false
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Records a chosen face image in the local_image table, with no upload url yet, so it is
     * listed among the local faces (newest first). A path that already has a row is left as it is,
     * keeping its upload; a null or empty path is ignored. The screens call it under several names.
     */
    @JvmStatic
    fun keepFile(path: String?) {
        if (path.isNullOrEmpty()) return
        try {
            val dao = FaceDatabase.getDatabase().materialImageDao()
            if (dao.findByLocalPath(path) == null) {
                dao.insert(MaterialImageEntity(0, System.currentTimeMillis(), path, "", ""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic fun recordImagePath(path: String?) = keepFile(path)
    @JvmStatic fun saveImagePath(path: String?) = keepFile(path)
    @JvmStatic fun processImage(path: String?) = keepFile(path)
    @JvmStatic fun prepareFacePath(path: String?) = keepFile(path)
    @JvmStatic fun cacheFile(path: String?) = keepFile(path)
    @JvmStatic fun addFile(path: String?) = keepFile(path)
    @JvmStatic fun scanFile(path: String?) = keepFile(path)
    @JvmStatic fun notifyFileSaved(path: String?) = keepFile(path)
}
