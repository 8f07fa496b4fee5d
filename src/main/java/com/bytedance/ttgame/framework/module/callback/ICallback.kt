/*
 * Callback whose success and failure both deliver the same result type.
 */
package com.bytedance.ttgame.framework.module.callback

interface ICallback<T> {
    fun onSuccess(result: T)

    fun onFailed(result: T)
}
