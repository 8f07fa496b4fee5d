/*
 * Creates a new Retrofit client on each call, with Gson converting JSON bodies; Retrofit rejects a
 * baseUrl whose path lacks a trailing slash.
 */
package com.bytedance.ttgame.framework.module.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitService : IRetrofitService {
    override fun createNewRetrofit(baseUrl: String): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
}
