/*
 * Builds a fresh Retrofit client for the given base URL.
 */
package com.bytedance.ttgame.framework.module.network

import retrofit2.Retrofit

interface IRetrofitService {
    fun createNewRetrofit(baseUrl: String): Retrofit
}
