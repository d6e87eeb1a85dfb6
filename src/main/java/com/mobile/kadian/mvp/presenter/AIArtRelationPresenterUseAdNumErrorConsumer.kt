/*
 * Gives an error consumer that drops every Throwable, with no logging.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

internal val AIArtRelationPresenter.useAdNumErrorConsumer: Consumer<Throwable>
    get() = Consumer {}
