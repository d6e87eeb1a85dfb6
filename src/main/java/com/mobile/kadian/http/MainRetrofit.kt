/*
 * Supplies BaseApiService with a base address and the Api interface class through two overrides.
 */
package com.mobile.kadian.http

import app.network2.BaseApiService

object MainRetrofit : BaseApiService() {

    override fun getBaseUrl(): String {
        return app.core.ServerUrls.or("https://api.example")
    }

    override fun getServiceClass(): Class<*> {
        return Api::class.java
    }

}
