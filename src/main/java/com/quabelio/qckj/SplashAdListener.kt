/*
 * Relays splash ad events to SplashActivity: shows and clicks are only logged, while closing or
 * failing both move on to the main screen.
 */
package com.quabelio.qckj

import com.common.utils.LogUtil
import com.windmill.sdk.WMAdListener
import com.windmill.sdk.base.WMAdapterError

class SplashAdListener(private val activity: SplashActivity) : WMAdListener {
    override fun onAdShow() = LogUtil.d("splash ad show")

    override fun onAdClick() = LogUtil.d("splash ad click")

    override fun onAdClosed() = activity.gotoMainActivity()

    override fun onAdFailed(error: WMAdapterError) {
        LogUtil.e("splash ad error ${error.code} ${error.message}")
        activity.gotoMainActivity()
    }
}
