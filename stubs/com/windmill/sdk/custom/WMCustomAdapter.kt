// Stand-in for the ToBid (windmill) SDK's custom adapter bases: each call* reports to the host.
package com.windmill.sdk.custom

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.windmill.sdk.base.WMAdapterError
import com.windmill.sdk.models.BidPrice

abstract class WMCustomAdapter {
    /** 1: client bidding. */
    var biddingType = 0
    /**
     * Each call* method only invokes this lambda, which does nothing unless it is assigned; the
     * real ToBid adapter reports the event to the SDK instead.
     */
    var onEvent: (String, Any?) -> Unit = { _, _ -> }

    abstract fun isReady(): Boolean
    abstract fun destroyAd()
    open fun notifyBiddingResult(isWin: Boolean, biddingPrice: String?, clientInfo: Map<String?, Any?>?) =
        onEvent(if (isWin) "win" else "loss", biddingPrice)

    fun callLoadSuccess() = onEvent("loaded", null)
    fun callLoadFail(error: WMAdapterError) = onEvent("failed", error)
    fun callLoadBiddingSuccess(price: BidPrice) = onEvent("bid", price)
}

abstract class WMCustomSplashAdapter : WMCustomAdapter() {
    abstract fun loadAd(activity: Activity?, view: ViewGroup?, info: Map<String, Any>?, extra: Map<String, Any>?)
    abstract fun showAd(activity: Activity?, container: ViewGroup?, keywords: Map<String, Any>?)
    fun callSplashAdShow() = onEvent("show", null)
    fun callSplashAdClick() = onEvent("click", null)
    fun callSplashAdClosed() = onEvent("closed", null)
}

abstract class WMCustomBannerAdapter : WMCustomAdapter() {
    abstract fun loadAd(activity: Activity?, info: Map<String, Any>?, extra: Map<String, Any>?)
    abstract fun getBannerView(): View?
    fun callBannerAdShow() = onEvent("show", null)
    fun callBannerAdClick() = onEvent("click", null)
    fun callBannerAdClosed() = onEvent("closed", null)
}

abstract class WMCustomRewardAdapter : WMCustomAdapter() {
    abstract fun loadAd(activity: Activity?, info: Map<String, Any>?, extra: Map<String, Any>?)
    abstract fun showAd(activity: Activity?, hashMap: HashMap<String, String>?, map1: Map<String, Any>?)
    fun callVideoAdShow() = onEvent("show", null)
    fun callVideoAdClick() = onEvent("click", null)
    fun callVideoAdPlayComplete() = onEvent("complete", null)
    fun callVideoAdReward(rewarded: Boolean) = onEvent("reward", rewarded)
    fun callVideoAdClosed() = onEvent("closed", null)
}
