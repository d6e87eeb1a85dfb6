/*
 * Looks up Intent's mExtras field and BaseBundle's mMap field and unparcel method by reflection,
 * once, on first use of the object, and makes them accessible so callers can reach an intent's
 * extras directly.
 */
package com.mobile.kadian.util

import android.annotation.SuppressLint
import android.content.Intent
import android.os.BaseBundle
import java.lang.reflect.Field
import java.lang.reflect.Method

@SuppressLint("NewApi")
object IntentFieldMethod {

    lateinit var mExtras: Field
    lateinit var mMap: Field
    lateinit var unparcel: Method

    init {
        try{
            mExtras = Intent::class.java.getDeclaredField("mExtras")
            mMap = BaseBundle::class.java.getDeclaredField("mMap")
            unparcel = BaseBundle::class.java.getDeclaredMethod("unparcel")

            mExtras.isAccessible = true
            mMap.isAccessible = true
            unparcel.isAccessible = true
        }catch (throwable:Exception){
            throwable.printStackTrace()
        }
    }
}
