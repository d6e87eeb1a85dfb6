/*
 * Room type converters that store a list of strings as one JSON text column and read it back with
 * Gson.
 */
package com.mobile.kadian.db.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun toJsonString(stringArray: ArrayList<String>): String {
        return Gson().toJson(stringArray)
    }

    @TypeConverter
    fun fromJsonStringArray(jsonString: String): ArrayList<String> {
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type, which Gson
        // needs to build the typed list.
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(jsonString, type)
    }
}
