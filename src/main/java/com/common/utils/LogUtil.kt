/*
 * Thin wrappers over android.util.Log; calls without a tag use "qckj".
 */
package com.common.utils

import android.util.Log

object LogUtil {
    private const val TAG = "qckj"

    fun d(msg: String) = d(TAG, msg)

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
