/*
 * Each call runs one rewarded ad load and show, with the reward flag kept local so separate calls
 * never share it.
 */
package com.quabelio.qckj.ad

import android.app.Activity
import com.windmill.sdk.WMAd
import com.windmill.sdk.WMAdListener
import com.windmill.sdk.base.WMAdapterError

/** 激励视频: onClose gets whether the user was rewarded. */
class RewardAdSdk(private val onClose: (Boolean) -> Unit, private val onError: (Boolean) -> Unit) {
    fun loadAndShowAd(activity: Activity, adId: String) {
        var isRewarded = false
        WMAd(activity, adId, object : WMAdListener {
            override fun onAdReward(rewarded: Boolean) {
                // Sticky OR: once any event reports true, a later false cannot clear it.
                isRewarded = isRewarded || rewarded
            }

            override fun onAdClosed() = onClose(isRewarded)

            override fun onAdFailed(error: WMAdapterError) = onError(false)
        }).loadAndShow()
    }
}
