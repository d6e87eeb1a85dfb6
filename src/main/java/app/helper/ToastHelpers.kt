/*
 * Toast helpers that any thread may call. showToast drops calls without a context or text,
 * switches to the application context and shows PromptToast on the main looper; the fragment forms
 * only supply the fragment's activity.
 */
package app.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.widget.PromptToast

/**
 * Shows [content] in a [PromptToast] on the main thread. Nothing is shown without a context or
 * a message.
 */
fun showToast(context: Context?, content: String?) {
    if (context == null || content.isNullOrEmpty()) return
    // The application context outlives the screen, so a toast posted from a background thread
    // keeps no activity alive.
    val appContext = context.applicationContext ?: context
    // On the main thread the toast shows at once; elsewhere it is posted to the main looper, where
    // Android views must be built.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        PromptToast(appContext, content).show()
    } else {
        Handler(Looper.getMainLooper()).post { PromptToast(appContext, content).show() }
    }
}

/**
 * Shows [content] in a [PromptToast] for a fragment; a fragment that is no longer attached shows
 * nothing (an async callback may arrive after it left).
 */
fun Fragment.showFragmentToast(content: String?) {
    showToast(activity, content)
}

@JvmName("showFragmentToastOf")
fun showFragmentToast(fragment: Fragment, content: String?) {
    fragment.showFragmentToast(content)
}
