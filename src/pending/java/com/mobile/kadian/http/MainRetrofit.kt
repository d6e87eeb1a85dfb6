package com.mobile.kadian.http

import com.mobile.kadian.base.http.RetrofitFactory

object MainRetrofit : RetrofitFactory<Api>() {

    /**
     * Base address for the MainApi service built by this factory.
     */
    override fun baseUrl(): String {
        return app.core.ServerUrls.or("https://api.example")
    }

    override fun getService_2(): Class<Api> {
        return Api::class.java
    }

}
