/*
 * Adapts an Octopus rewarded video to the WindMill custom reward adapter. loadAd reads placementId
 * from extra's "custom_info" JSON and creates the RewardVideoAd with a listener that maps SDK
 * callbacks onto the adapter's call* methods. It sets the user id from info's "USER_ID" and starts
 * loading. Load success is reported when the video is cached. Under client bidding, the price is
 * reported earlier, when the ad loads. showAd and isReady both rely on the ad's isValid. After the
 * auction, notifyBiddingResult forwards win or loss notices to the SDK.
 */
package com.quabelio.qckj.tobid.adapter.octopus

import android.app.Activity
import com.common.utils.LogUtil
import com.octopus.ad.RewardItem
import com.octopus.ad.RewardVideoAd
import com.octopus.ad.RewardVideoAdListener
import com.windmill.sdk.base.WMAdapterError
import com.windmill.sdk.custom.WMCustomRewardAdapter
import com.windmill.sdk.models.BidPrice
import org.json.JSONObject

class OctopusRewardVideoLoader : WMCustomRewardAdapter() {
    private var mRewardVideoAd: RewardVideoAd? = null

    override fun loadAd(activity: Activity?, info: Map<String, Any>?, extra: Map<String, Any>?) {
        try {
            // A custom_info that is not a String fails the cast and is reported as a load failure
            // by the catch.
            val customInfo = JSONObject(extra?.get("custom_info") as String?)
            val placementId = customInfo.optString("placementId")

            if (placementId.isNullOrEmpty()) {
                callLoadFail(WMAdapterError(-1, "代码位ID不合法"))
                return
            }

            // Null when USER_ID is absent. A non-String value throws and ends in the catch.
            val userId = info?.get("USER_ID") as String?
            mRewardVideoAd = RewardVideoAd(activity, placementId, object : RewardVideoAdListener {
                override fun onRewardVideoAdClicked() {
                    callVideoAdClick()
                }

                // The reward is granted only when the SDK supplies an item. The item's contents
                // are not checked, so any non-null item counts as a successful reward.
                override fun onRewarded(rewardItem: RewardItem?) {
                    if (rewardItem != null) {
                        callVideoAdReward(true)
                    }
                }


                override fun onRewardVideoAdLoaded() {

                    // Price is reported only for client bidding, with negatives clamped. For
                    // example, -3.0 is sent as "0.0".
                    if (isClientBidding && mRewardVideoAd != null) {
                        var ecpm = mRewardVideoAd!!.price
                        if (ecpm < 0) {
                            ecpm = 0.0
                        }
                        LogUtil.d("Octopus", "OctopusRewardVideoLoader ecpm:$ecpm")
                        callLoadBiddingSuccess(BidPrice(ecpm.toString()))
                    }
                }

                override fun onRewardVideoAdFailedToLoad(errorCode: Int) {
                    LogUtil.e("OctopusRewardVideoLoader onError: $errorCode ")
                    callLoadFail(WMAdapterError(errorCode, "RewardVideoLoader error"))
                }

                override fun onRewardVideoAdShown() {

                    callVideoAdShow()
                }

                // The cached flag p0 is ignored, so success is reported on every cache callback.
                override fun onRewardVideoCached(p0: Boolean) {
                    callLoadSuccess()
                }

                override fun onRewardVideoAdClosed() {
                    callVideoAdClosed()
                }

                override fun onRewardVideoAdComplete() {
                    callVideoAdPlayComplete()
                }
            })
            // The user id is attached after construction and before loadAd, so it accompanies the
            // request.
            mRewardVideoAd!!.setUserId(userId)
            mRewardVideoAd?.openAdInNativeBrowser(true)
            mRewardVideoAd?.loadAd()
        } catch (e: Throwable) {
            callLoadFail(WMAdapterError(-1, e.message.toString()))
        }

    }

    override fun showAd(activity: Activity?, hashMap: HashMap<String, String>?, map1: Map<String, Any>?) {
        // Playback starts only for a valid ad. Otherwise the problem is reported through
        // callLoadFail, with a message such as "isReady:false", or "isReady:null" when no ad was
        // created.
        if (mRewardVideoAd != null && mRewardVideoAd!!.isValid) {
            mRewardVideoAd!!.show(activity)
        } else {
            callLoadFail(WMAdapterError(-1, "isReady:" + mRewardVideoAd?.isValid))
        }
    }

    /**
     * Returns false before loadAd has created an ad, or when creation threw.
     */
    override fun isReady(): Boolean {
        return if (mRewardVideoAd != null) {
            mRewardVideoAd!!.isValid
        } else {
            false
        }
    }

    override fun destroyAd() {
        mRewardVideoAd?.destroy()
    }

    // 1 表示客户端竞价
    private val isClientBidding: Boolean
        get() = biddingType == 1

    override fun notifyBiddingResult(isWin: Boolean,
                                     biddingPrice: String?, clientInfo: Map<String?, Any?>?) {
        // The parent is notified first, then the network gets the outcome. A null price is sent as
        // 0; a decimal price is cut to whole units.
        super.notifyBiddingResult(isWin, biddingPrice, clientInfo)
        // For example, a price of "12.8" is sent as 12. A non-numeric price throws
        // NumberFormatException out of this method after the parent has been notified.
        if (isWin) {
            mRewardVideoAd?.sendWinNotice(biddingPrice?.toDouble()?.toInt() ?: 0)
        } else {
            // 竞败原因码 1002，竞胜方 OTHER
            mRewardVideoAd?.sendLossNotice(biddingPrice?.toDouble()?.toInt() ?: 0, "1002",
                    "OTHER")
        }
    }
}
