/*
 * Gives a consumer that ignores every emitted value and does nothing.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

internal val AIArtRelationPresenter.useAdNumConsumer: Consumer<Any>
    get() = Consumer {}
