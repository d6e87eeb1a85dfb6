/*
 * @JvmStatic lets Java call it statically; the whole conversion, null included, is left to
 * ErrorConverter.
 */
package com.mobile.kadian.base.http.exception

import errors.ErrorConverter

/** Turns a failed request into the message shown to the user (same texts as ErrorConverter). */
object ExceptionHandle {

    @JvmStatic
    fun handleException(throwable: Throwable?): String = ErrorConverter.convert(throwable)
}
