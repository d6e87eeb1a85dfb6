package com.mobile.kadian.service

import wn.f_2

/**
 * Discards every value, for requests whose response is not needed.
 */
object EmptyConsumer : f_2<Any> {
    override fun accept(obj: Any) {}
}
