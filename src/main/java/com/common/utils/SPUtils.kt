/*
 * Reads and writes the app's private "common_sp" preferences file through the Utils application.
 */
package com.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

object SPUtils {
    val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("common_sp", Context.MODE_PRIVATE)

    /**
     * apply() updates memory at once and saves to disk in the background, so later reads see the
     * value.
     */
    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String) = sp.getBoolean(key, false)
}
