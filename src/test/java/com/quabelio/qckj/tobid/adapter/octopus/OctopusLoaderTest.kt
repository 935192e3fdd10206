/*
 * Each test turns the adapter's host callbacks into strings in events, idles the main looper so
 * posted SDK events arrive, then checks their order and readiness.
 */
package com.quabelio.qckj.tobid.adapter.octopus

import android.os.Looper
import com.common.web.WebActivity
import com.octopus.ad.RewardItem
import com.octopus.ad.RewardVideoAd
import com.windmill.sdk.base.WMAdapterError
import com.windmill.sdk.custom.WMCustomAdapter
import com.windmill.sdk.models.BidPrice
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The adapters as the ToBid host calls them, under client bidding. */
@RunWith(RobolectricTestRunner::class)
class OctopusLoaderTest {
    private val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private fun info(id: String) = mapOf("custom_info" to """{"placementId":"$id"}""")
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <A : WMCustomAdapter> A.hosted() = apply {
        // Sets client bidding and logs each callback as its name plus the bid price or error
        // message, e.g. "bid0.0".
        biddingType = 1
        onEvent = { event, data -> events += event + ((data as? BidPrice)?.price ?: (data as? WMAdapterError)?.message ?: "") }
    }

    @Test
    fun splashFailuresAndBidding() {
        val loader = OctopusSplashLoader().hosted()
        assertFalse(loader.isReady())
        // An empty placement id fails at once with the message expected below.
        loader.loadAd(activity, null, null, info(""))
        loader.loadAd(activity, null, null, info("p1"))
        // Set before idling, since load events are only posted; the -3.0 price must be bid as 0.0.
        loader.mSplashAd!!.price = -3.0
        idle()
        assertEquals(listOf("failed代码位ID不合法", "bid0.0", "loaded"), events)
        assertTrue(loader.isReady())
    }

    @Test
    fun rewardVideoBranches() {
        val loader = OctopusRewardVideoLoader().hosted()
        loader.loadAd(activity, null, null)
        loader.showAd(activity, null, null)
        // Without server extras the load fails, so showAd's isReady failure is the second event.
        assertEquals("failedisReady:null", events[1])
        events.clear()
        loader.loadAd(activity, mapOf("USER_ID" to "u1"), info("p2"))
        // The field is private, so it is read by reflection.
        val ad = loader.javaClass.getDeclaredField("mRewardVideoAd").apply { isAccessible = true }.get(loader) as RewardVideoAd
        // A null reward item must not count; only the real one logs reward, even before idling.
        ad.listener.onRewarded(null)
        ad.listener.onRewarded(RewardItem())
        assertEquals(listOf("reward"), events)
        idle()
        assertTrue(loader.isReady())
        // A win at "12.5" is noticed as 12; a loss without a price as 0, reason 1002, winner
        // OTHER.
        loader.notifyBiddingResult(true, "12.5", null)
        loader.notifyBiddingResult(false, null, null)
        assertEquals(listOf("win:12", "loss:0:1002:OTHER"), ad.notices)
    }

    @Test
    fun bannerRendersWithClientBiddingPrice() {
        val loader = OctopusBannerLoader().hosted()
        loader.loadAd(activity, null, null)
        // Missing extras fail first; removeAt drops that event.
        assertTrue(events.removeAt(0).startsWith("failed"))
        loader.loadAd(activity, null, info("p3"))
        // Not ready until the posted load events run.
        assertFalse(loader.isReady())
        idle()
        assertEquals(listOf("bid0.0", "loaded"), events)
        assertNotNull(loader.getBannerView())
        assertTrue(loader.isReady())
    }
}
