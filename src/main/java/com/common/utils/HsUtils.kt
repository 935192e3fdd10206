/*
 * Initialises AppLog on the Utils application with a fixed id and channel "default".
 */
package com.common.utils

import com.blankj.utilcode.util.Utils
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig

object HsUtils {
    fun init() {
        AppLog.init(Utils.getApp(), InitConfig("YOUR_HS_APP_ID", "default"))
    }
}
