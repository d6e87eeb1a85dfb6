/*
 * A named TypeToken that carries ArrayList<ResImage>, so Gson can deserialize that generic list.
 */
package com.mobile.kadian.db.room.converter

import com.google.gson.reflect.TypeToken
import com.mobile.kadian.http.bean.ResImage

class ResImageListTypeToken : TypeToken<ArrayList<ResImage>>()
