/*
 * Adapts an Octopus splash ad to the WindMill custom splash adapter. loadAd reads placementId from
 * extra's "custom_info" JSON. It then constructs a SplashAd bound to the container it was given,
 * together with a listener, and makes no further call on the ad. When the SDK reports a load,
 * client bidding first reports the clamped price and then load success follows. Show, click and
 * close events are forwarded as they arrive. showAd displays the ad only while it is valid, and
 * isReady mirrors that same isValid flag.
 */
package com.quabelio.qckj.tobid.adapter.octopus

import android.app.Activity
import android.view.ViewGroup
import com.common.ext.tryCatch
import com.common.utils.LogUtil
import com.octopus.ad.SplashAd
import com.octopus.ad.SplashAdListener
import com.windmill.sdk.base.WMAdapterError
import com.windmill.sdk.custom.WMCustomSplashAdapter
import com.windmill.sdk.models.BidPrice
import org.json.JSONObject

class OctopusSplashLoader : WMCustomSplashAdapter() {
    /**
     * Null until loadAd's constructor call returns and is assigned.
     */
    var mSplashAd: SplashAd? = null

    override fun loadAd(activity: Activity?, view: ViewGroup?, info: Map<String, Any>?, extra: Map<String, Any>?) {
        try {
            LogUtil.d("OctopusSplashLoader   loadAd")
            // A custom_info that is not a String fails the cast and reaches the outer catch as a
            // load failure.
            val customInfo = JSONObject(extra?.get("custom_info") as String?)
            val placementId = customInfo.optString("placementId")

            if (placementId.isNullOrEmpty()) {
                callLoadFail(WMAdapterError(-1, "代码位ID不合法"))
                return

            }
            LogUtil.d("OctopusSplashLoader   loadAd------------")

            // The ad is tied to the ViewGroup passed here; showAd's container argument is not
            // used.
            mSplashAd =
                    SplashAd(activity, placementId, view, object : SplashAdListener {

                        // Load success is reported once, by onAdLoaded below.
                        override fun onAdCacheLoaded(p0: Boolean) {
                            LogUtil.d("Octopus", "onAdCacheLoaded")
                        }

                        // Countdown ticks are ignored.
                        override fun onAdTick(p0: Long) {

                        }

                        override fun onAdFailedToLoad(errorCode: Int) {
                            LogUtil.d("Octopus","onAdFailedToLoad:$errorCode")
                            // Reports the SDK error code with an empty message.
                            callLoadFail(WMAdapterError(errorCode, ""))
                        }

                        override fun onAdLoaded() {
                            // Any exception while reading the price or reporting is turned into a
                            // load failure with code -1.
                            try {
                                // Covers onAdLoaded arriving before the constructor's result is
                                // assigned to mSplashAd; that case is reported as a failure.
                                if (mSplashAd != null) {
                                    // The bid price goes out before callLoadSuccess. For example,
                                    // a price of -2.0 is sent as "0.0", followed by the success
                                    // call.
                                    if (isClientBidding) {
                                        var ecpm = mSplashAd!!.price
                                        if (ecpm < 0) {
                                            ecpm = 0.0
                                        }
                                        LogUtil.d("Octopus", "SplashLoader ecpm:$ecpm")
                                        callLoadBiddingSuccess(BidPrice(ecpm.toString()))
                                    }
                                    callLoadSuccess()
                                } else {
                                    LogUtil.d("Octopus","mSplashAd is null")
                                    callLoadFail(WMAdapterError(-1, "mSplashAd is null"))
                                }
                            }catch (e: Throwable){
                                LogUtil.d("Octopus","Throwable:${e.message}")
                                callLoadFail(WMAdapterError(-1,e.message.toString()))
                            }
                        }

                        override fun onAdClosed() {
                            LogUtil.d("Octopus","onAdClosed")
                            callSplashAdClosed()
                        }

                        override fun onAdShown() {
                            LogUtil.d("Octopus","onAdShown")
                            callSplashAdShow()
                        }

                        override fun onAdClicked() {
                            callSplashAdClick()
                        }
                    })
        } catch (e: Throwable) {
            LogUtil.d("Octopus","Throwable2:${e.message}")
            callLoadFail(WMAdapterError(-1,e.message.toString()))
        }

    }

    override fun isReady(): Boolean {
        // False before an ad is created, or when construction threw.
        return mSplashAd?.isValid ?: false
    }

    // 1 表示客户端竞价
    private val isClientBidding: Boolean
        get() = biddingType == 1

    override fun showAd(activity: Activity?, container: ViewGroup?, keywords: Map<String, Any>?) {
        tryCatch {
            // An invalid or missing ad is skipped without any callback.
            if (mSplashAd != null && mSplashAd!!.isValid) {
                mSplashAd!!.showAd()
            }
        }
    }

    override fun destroyAd() {
        mSplashAd?.destroy()
    }

}
