/*
 * Sets each new live preview window's HDR display mode from one shared HdrConfig instance.
 * InstanceHolder creates that instance eagerly, and the private constructor leaves getInstance as
 * the only way to reach it.
 */
package com.mobile.ms.view

import android.content.Context
import android.util.AttributeSet
import com.meicam.sdk.NvsLiveWindow

class MSLiveWindow @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    NvsLiveWindow(context, attrs, defStyle) {

    init {
        setHDRDisplayMode(MSLiveWindow.HdrConfig.getInstance().hdrMode)
    }


    companion object


    class HdrConfig {

        /**
         * Fixed at 0 as a val, so every window receives the same mode and nothing changes it at
         * runtime.
         */
        val hdrMode: Int = 0

        companion object {
            fun getInstance(): HdrConfig {
                return HdrConfig.InstanceHolder.getInstance()
            }
        }

        object InstanceHolder {
            private var instance: HdrConfig = HdrConfig()

            fun getInstance(): HdrConfig {
                return instance
            }
        }

        private constructor()

    }
}
