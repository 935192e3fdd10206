/*
 * Initialises the TTAdSdk ad SDK with a fixed app id.
 */
package com.quabelio.qckj.djx.utils

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk

object CsjAdHolder {
    fun init(context: Context) {
        TTAdSdk.init(context, "YOUR_CSJ_APP_ID")
    }
}
