/*
 * Adds each key-value pair to an Intent as an extra, picking the putExtra overload from the
 * value's runtime type. It returns the same Intent so calls can be chained.
 */
package app.files

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    if (params.isEmpty()) return this

    for ((key, value) in params) {
        // Branch order matters. String is matched before CharSequence, and Bundle, Parcelable and
        // arrays before Serializable, so the most specific overload wins. A value that matches no
        // branch is dropped.
        when (value) {
            // A null value is skipped, so its key stays absent.
            null -> {
                // do nothing
            }
            is Boolean -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is String -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is ByteArray -> putExtra(key, value)
            is ShortArray -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is CharArray -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Array<*> -> when {
                // isArrayOf checks the element type, so Array<String> becomes a string-array
                // extra. Other object arrays, such as Array<Int>, go through the Serializable
                // overload.
                value.isArrayOf<String>() -> @Suppress("UNCHECKED_CAST") putExtra(key, value as Array<String?>)
                value.isArrayOf<Parcelable>() -> @Suppress("UNCHECKED_CAST") putExtra(key, value as Array<Parcelable?>)
                value.isArrayOf<CharSequence>() -> @Suppress("UNCHECKED_CAST") putExtra(key, value as Array<CharSequence?>)
                else -> putExtra(key, value as Serializable)
            }
            is Serializable -> putExtra(key, value)
        }
    }

    return this
}
