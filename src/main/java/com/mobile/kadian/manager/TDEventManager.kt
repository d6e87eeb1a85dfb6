/*
 * Wraps TDAnalytics behind a lazily created singleton. singleEvent sends a bare event name, and
 * multiEvent copies a map into a JSONObject as event properties. setSuperEvent reads VIP status at
 * call time, so it must be called again whenever that status changes.
 */
package com.mobile.kadian.manager

import cn.thinkingdata.analytics.TDAnalytics

import com.mobile.kadian.LoginLogic

import org.json.JSONException
import org.json.JSONObject

class TDEventManager {
    companion object {
        @Volatile
        private var instance: TDEventManager? = null

        @JvmStatic
        fun getInstance(): TDEventManager {
            // Double-checked locking on a @Volatile field ensures that concurrent first calls
            // create only one instance.
            if (instance == null) {
                synchronized(TDEventManager::class.java) {
                    if (instance == null) {
                        instance = TDEventManager()
                    }
                }
            }
            return instance!!
        }
    }

    fun singleEvent(event:String){
        TDAnalytics.track(event)
    }

    fun multiEvent(event:String?, params: Map<String,Any?>){
        try {
            val json = JSONObject()
            if(params.isNotEmpty()){
                params.forEach {
                    // With org.json, putting a null value removes the key, so null map entries are
                    // dropped. A non-finite Double throws JSONException, and then the event is not
                    // sent.
                    json.put(it.key,it.value)
                }
            }
            TDAnalytics.track(event,json)
        } catch (e:JSONException){
            e.printStackTrace()
        }
    }

    fun setSuperEvent(){
        try {
            val json = JSONObject().apply {
                // 3 = permanent VIP, 2 = VIP, 1 = regular user
                put("is_vip",if (LoginLogic.isPermanentVip()) 3 else if(LoginLogic.isVip()) 2 else 1)
            }
            // Super properties are attached to every event tracked after this call.
            TDAnalytics.setSuperProperties(json)
        }catch (e:JSONException) {
            e.printStackTrace()
        }
    }
}
