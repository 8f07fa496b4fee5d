/*
 * Aliases Retrofit's Call, Callback and Response types under this package.
 */
package app.wrapper.baselib.ttnet

typealias Call<T> = retrofit2.Call<T>
typealias Callback<T> = retrofit2.Callback<T>
typealias Response<T> = retrofit2.Response<T>
