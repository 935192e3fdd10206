// Stand-in for the ToBid (windmill) mediation SDK's host side; no ad network is reached. Its table
// (the dashboard's part) routes a placement to an adapter; others are served by the stand-in.
package com.windmill.sdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.windmill.sdk.base.WMAdapterError
import com.windmill.sdk.custom.WMCustomAdapter
import com.windmill.sdk.custom.WMCustomRewardAdapter
import com.windmill.sdk.custom.WMCustomSplashAdapter
import com.windmill.sdk.models.BidPrice

object WindMillAd {
    var appId: String? = null
    private const val OCTOPUS = "com.quabelio.qckj.tobid.adapter.octopus."

    /** Placement id to adapter class and its custom_info. */
    val table = mutableMapOf(
        "YOUR_SPLASH_AD_ID" to (OCTOPUS + "OctopusSplashLoader" to """{"placementId":"octopus_splash"}"""),
        "YOUR_REWARD_AD_ID" to (OCTOPUS + "OctopusRewardVideoLoader" to """{"placementId":"octopus_reward"}""")
    )

    /** What the host relayed, as "placement:event". */
    val events = mutableListOf<String>()

    /**
     * Only stores appId and ignores context, so nothing is set up. The real SDK starts itself up
     * from the context at this call.
     */
    fun startWithAppId(context: Context, appId: String) {
        this.appId = appId
    }
}

interface WMAdListener {
    fun onAdShow() {}
    fun onAdClick() {}
    fun onAdReward(rewarded: Boolean) {}
    fun onAdClosed() {}
    fun onAdFailed(error: WMAdapterError) {}
}

class WMAd(private val activity: Activity, private val placementId: String, private val listener: WMAdListener) {
    private var price = "0"

    fun loadAndShow(container: ViewGroup? = null) {
        val (name, info) = WindMillAd.table[placementId] ?: run {
            listOf("loaded", "show", "closed").forEach { Handler(Looper.getMainLooper()).post { relay(it, null) } }
            return
        }
        val adapter = Class.forName(name).getDeclaredConstructor().newInstance() as WMCustomAdapter
        adapter.biddingType = 1
        adapter.onEvent = { event, data ->
            if (event == "bid") price = (data as BidPrice).price
            relay(event, data)
            if (event == "loaded") {
                adapter.notifyBiddingResult(true, price, null)
                (adapter as? WMCustomSplashAdapter)?.showAd(activity, container, null)
                (adapter as? WMCustomRewardAdapter)?.showAd(activity, null, null)
            }
        }
        val extra = mapOf("custom_info" to info)
        (adapter as? WMCustomSplashAdapter)?.loadAd(activity, container, emptyMap(), extra)
        (adapter as? WMCustomRewardAdapter)?.loadAd(activity, emptyMap(), extra)
    }

    private fun relay(event: String, data: Any?) {
        WindMillAd.events += "$placementId:$event"
        when (event) {
            "show" -> listener.onAdShow()
            "click" -> listener.onAdClick()
            "reward" -> listener.onAdReward(data as Boolean)
            "closed" -> listener.onAdClosed()
            "failed" -> listener.onAdFailed(data as WMAdapterError)
        }
    }
}
