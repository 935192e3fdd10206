// Stand-in for the CSJ (Pangle) ad SDK: init records its app id; no ad network is reached.
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAdSdk {
    var appId: String? = null

    @JvmStatic
    fun init(context: Context, appId: String) {
        this.appId = appId
    }
}
