/*
 * Listener told which paint size and color were picked while editing.
 */
package com.mobile.kadian.callback

interface PhotoEditCallBack {
    fun currentChoosePaintSize(size: Float)

    fun currentChoosePaintColor(color: String)
}
