/*
 * Starts the WindMill SDK and loads and shows splash ads into a caller's container.
 */
package com.quabelio.qckj.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.windmill.sdk.WMAd
import com.windmill.sdk.WMAdListener
import com.windmill.sdk.WindMillAd

object ThirdAdSdk {
    fun init(context: Context, appId: String, onInit: () -> Unit) {
        WindMillAd.startWithAppId(context, appId)
        // Runs right after startWithAppId returns, not from an SDK callback.
        onInit()
    }

    fun startSplash(activity: Activity, adId: String, container: ViewGroup, listener: WMAdListener) {
        WMAd(activity, adId, listener).loadAndShow(container)
    }
}
