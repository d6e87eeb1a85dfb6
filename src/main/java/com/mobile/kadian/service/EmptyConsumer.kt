/*
 * A consumer that ignores each value, for subscriptions where only errors matter.
 */
package com.mobile.kadian.service

import io.reactivex.rxjava3.functions.Consumer

object EmptyConsumer : Consumer<Any> {
    override fun accept(t: Any) {}
}
