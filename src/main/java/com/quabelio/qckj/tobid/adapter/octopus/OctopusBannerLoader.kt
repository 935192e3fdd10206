/*
 * Adapts an Octopus SDK banner to the WindMill custom banner adapter contract. loadAd reads
 * placementId from the JSON string under extra's "custom_info". It builds a BannerAd whose
 * listener forwards SDK events to the adapter's call* methods, and then starts loading. Load
 * success is reported only when the banner renders, and that rendered view is what getBannerView
 * returns and isReady checks. Under client bidding, the price is reported separately when the SDK
 * says the ad loaded.
 */
package com.quabelio.qckj.tobid.adapter.octopus

import android.app.Activity
import android.view.View
import com.common.utils.LogUtil
import com.octopus.ad.BannerAd
import com.octopus.ad.BannerAdListener
import com.windmill.sdk.base.WMAdapterError
import com.windmill.sdk.custom.WMCustomBannerAdapter
import com.windmill.sdk.models.BidPrice
import org.json.JSONObject

class OctopusBannerLoader : WMCustomBannerAdapter() {
    private var mBannerAd: BannerAd? = null
    /**
     * Set only by onRenderSuccess. It stays null until then, so isReady is false.
     */
    private var mBannerView: View? = null
    override fun getBannerView(): View? {
        return mBannerView
    }

    override fun loadAd(activity: Activity?, info: Map<String, Any>?, extra: Map<String, Any>?) {
        try {
            // A custom_info that is not a String fails the cast and lands in the catch, which
            // reports a load failure.
            val customInfo = JSONObject(extra?.get("custom_info") as String?)
            val placementId = customInfo.optString("placementId")

            // optString yields an empty string for a missing key, so an absent placementId is
            // rejected here.
            if (placementId.isNullOrEmpty()) {
                callLoadFail(WMAdapterError(-1, "代码位ID不合法"))
                return
            }

            mBannerAd = BannerAd(activity, placementId, object : BannerAdListener {
                // Success is tied to rendering rather than onAdLoaded, so the mediation layer is
                // told the ad is ready only once a view exists to return.
                override fun onRenderSuccess(view: View?) {
                    mBannerView = view
                    callLoadSuccess()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    callLoadFail(
                            WMAdapterError(
                                    errorCode,
                                    "OctopusBannerLoader error"
                            )
                    )
                }

                override fun onAdLoaded() {
                    if (isClientBidding) {
                        // A null price becomes 0.0 and a negative one is clamped. For example,
                        // -1.5 is reported as "0.0".
                        var ecpm = mBannerAd?.price ?: 0.0
                        if (ecpm < 0) {
                            ecpm = 0.0
                        }
                        LogUtil.d("Octopus", "OctopusBannerLoader ecpm:$ecpm")
                        callLoadBiddingSuccess(BidPrice(ecpm.toString()))
                    }
                }

                override fun onAdClosed() {
                    callBannerAdClosed()
                }

                override fun onAdClicked() {
                    callBannerAdClick()
                }

                override fun onAdShown() {
                    callBannerAdShow()
                }
            })
            // Asks the SDK to open clicked ads in the native browser; this is set before loadAd
            // starts the request.
            mBannerAd!!.openAdInNativeBrowser(true)
            mBannerAd?.loadAd()
        } catch (e: Throwable) {
            // Exceptions from parsing, construction or loading end here as a load failure with
            // code -1.
            LogUtil.e("OctopusBannerLoader  ${e.message}")
            callLoadFail(WMAdapterError(-1, e.message.toString()))
        }
    }

    override fun isReady(): Boolean {
        return mBannerView != null
    }

    override fun destroyAd() {
        mBannerAd?.destroy()
    }

    // 1 表示客户端竞价
    private val isClientBidding: Boolean
        get() = biddingType == 1
}
