/*
 * Retrofit declaration of the guest-release call: a form-encoded POST of params to
 * gsdk/account/release_guest, relative to the client's base URL.
 */
package com.bytedance.ttgame.sdk.module.account.api

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Tag

interface AccountApi {
    /** [addCommonParams] travels as the request's tag only. */
    @FormUrlEncoded
    @POST("gsdk/account/release_guest")
    fun releaseGuest(@Tag addCommonParams: Boolean?, @FieldMap params: Map<String, String>): Call<ReleaseGuestResult?>
}
