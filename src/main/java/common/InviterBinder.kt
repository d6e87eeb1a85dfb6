/*
 * Wraps the clipboard utility calls used by the invite flow: copyText puts a string there to
 * share, and onBound clears the clipboard as a whole rather than just the code.
 */
package common

import com.blankj.utilcode.util.ClipboardUtils

/**
 * Clipboard side of the invite flow: an invite code is read from the clipboard, and once the server
 * has bound it the clipboard is cleared so the same code is not submitted again.
 */
object InviterBinder {

    /** The inviter was bound: drop the code from the clipboard. */
    @JvmStatic
    fun onBound() {
        ClipboardUtils.clear()
    }

    /** Puts [text] (an account id, an invite code) on the clipboard for the user to share. */
    @JvmStatic
    fun copyText(text: String) {
        ClipboardUtils.copyText(text)
    }
}
