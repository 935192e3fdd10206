// Stand-in for the Octopus ad SDK: no ad network is reached. Events are posted to the main looper,
// so the adapter's field is set before they arrive.
package com.octopus.ad

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

open class OctopusAd(val activity: Activity?, val placementId: String) {
    var price = 0.0
    var isValid = false
    val notices = mutableListOf<String>()

    protected fun post(event: () -> Unit) {
        Handler(Looper.getMainLooper()).post(event)
    }

    protected fun adView(): View = TextView(activity).apply {
        text = "广告 $placementId"
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.rgb(0, 121, 107))
    }

    fun openAdInNativeBrowser(open: Boolean) {}

    fun destroy() {
        isValid = false
    }
}

class RewardItem

interface SplashAdListener {
    fun onAdLoaded()
    fun onAdCacheLoaded(p0: Boolean)
    fun onAdShown()
    fun onAdTick(p0: Long)
    fun onAdClicked()
    fun onAdClosed()
    fun onAdFailedToLoad(errorCode: Int)
}

/** Loads when made; showAd puts the ad view in the container, then the ad closes. */
class SplashAd(activity: Activity?, placementId: String, private val container: ViewGroup?, private val listener: SplashAdListener) :
    OctopusAd(activity, placementId) {
    /**
     * Loading starts as soon as the ad is constructed and always succeeds in this stub; onAdTick,
     * onAdClicked and onAdFailedToLoad are never called, unlike a real network ad, which can fail
     * to load.
     */
    init {
        post { isValid = true; listener.onAdLoaded() }
        post { listener.onAdCacheLoaded(true) }
    }

    fun showAd() {
        container?.addView(adView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        post { listener.onAdShown() }
        post { listener.onAdClosed() }
    }
}

interface BannerAdListener {
    fun onAdLoaded()
    fun onRenderSuccess(view: View?)
    fun onAdShown()
    fun onAdClicked()
    fun onAdClosed()
    fun onAdFailedToLoad(errorCode: Int)
}

class BannerAd(activity: Activity?, placementId: String, private val listener: BannerAdListener) : OctopusAd(activity, placementId) {
    fun loadAd() {
        post { isValid = true; listener.onAdLoaded() }
        post { listener.onRenderSuccess(adView()) }
    }
}

interface RewardVideoAdListener {
    fun onRewardVideoAdLoaded()
    fun onRewardVideoCached(p0: Boolean)
    fun onRewardVideoAdShown()
    fun onRewardVideoAdComplete()
    fun onRewarded(rewardItem: RewardItem?)
    fun onRewardVideoAdClicked()
    fun onRewardVideoAdClosed()
    fun onRewardVideoAdFailedToLoad(errorCode: Int)
}

/** show plays the video to its end, rewards and closes. */
class RewardVideoAd(activity: Activity?, placementId: String, val listener: RewardVideoAdListener) : OctopusAd(activity, placementId) {
    var user: String? = null

    fun setUserId(userId: String?) {
        user = userId
    }

    fun loadAd() {
        post { isValid = true; listener.onRewardVideoAdLoaded() }
        post { listener.onRewardVideoCached(true) }
    }

    /**
     * The activity argument is ignored here, and the shown, complete, rewarded and closed events
     * are queued back to back, with no playback and no wait.
     */
    fun show(activity: Activity?) {
        post { listener.onRewardVideoAdShown() }
        post { listener.onRewardVideoAdComplete() }
        post { listener.onRewarded(RewardItem()) }
        post { listener.onRewardVideoAdClosed() }
    }

    fun sendWinNotice(price: Int) {
        notices += "win:$price"
    }

    fun sendLossNotice(price: Int, reason: String, winner: String) {
        notices += "loss:$price:$reason:$winner"
    }
}
