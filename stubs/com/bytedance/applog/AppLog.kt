// Stand-in for the Volcengine AppLog analytics SDK: init records its config; nothing is sent.
package com.bytedance.applog

import android.content.Context

class InitConfig(val appId: String, val channel: String)

object AppLog {
    var config: InitConfig? = null

    @JvmStatic
    fun init(context: Context, config: InitConfig) {
        this.config = config
    }
}
