/*
 * Passes each LiveData change to the wrapped function; two wrappers of the same function object
 * are equal and hash alike, as maps and sets of observers require.
 */
package com.mobile.kadian.ui.activity

import androidx.lifecycle.Observer

// 将函数包装为 LiveData 的 Observer，相等性以所包装的函数为准
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
