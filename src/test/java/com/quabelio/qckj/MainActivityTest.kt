/*
 * Robolectric tests driving MainActivity through its JavaScript bridge, download listener, reLogin
 * route and update dialog, checking WindMillAd's event log and shadows.
 */
package com.quabelio.qckj

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import com.fphoenixcorneae.progressbar.SmartProgressBar
import com.sun.net.httpserver.HttpServer
import com.therouter.TheRouter
import com.windmill.sdk.WindMillAd
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Built anew for each test method; setup() takes the activity through create, start and
     * resume.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val web = shadowOf(activity.webView)
    /**
     * A getter, so each use fetches the object BaseWebActivity registered as "android".
     */
    private val bridge get() = web.getJavascriptInterface("android") as BaseWebActivity.JsBridge
    private val interstitial = "loaded show closed".split(" ").map { "YOUR_INSERT_AD_ID:$it" }
    /**
     * Runs every task queued on the main looper, including callbacks the ad and download code
     * post.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rewardAdEvents(): List<String> {
        // The event list is shared state, so it is cleared before each show.
        WindMillAd.events.clear()
        bridge.showRewardAd()
        idle()
        return WindMillAd.events
    }

    @Test
    fun rewardVideoThenInterstitial() {
        assertEquals("https://h5.company.example", web.lastLoadedUrl)
        // A completed reward video logs seven events under the reward id, followed by the three
        // interstitial ones.
        val reward = "bid loaded win show complete reward closed".split(" ").map { "YOUR_REWARD_AD_ID:$it" }
        assertEquals(reward + interstitial, rewardAdEvents())
    }

    @Test
    fun failedRewardVideoStillShowsInterstitial() {
        val entry = WindMillAd.table.getValue("YOUR_REWARD_AD_ID")
        // Keeps the entry's first part and swaps its second for "{}", which the test expects to
        // fail the load; finally restores it for other tests.
        WindMillAd.table["YOUR_REWARD_AD_ID"] = entry.first to "{}"
        try {
            assertEquals(listOf("YOUR_REWARD_AD_ID:failed") + interstitial, rewardAdEvents())
        } finally {
            WindMillAd.table["YOUR_REWARD_AD_ID"] = entry
        }
    }

    @Test
    fun downloadLinkOpensViewIntentAndNullUrlIsSwallowed() {
        web.downloadListener.onDownloadStart(null, null, null, null, 0)
        assertNull(shadowOf(activity).nextStartedActivity)
        web.downloadListener.onDownloadStart("https://h5.company.example/a.apk", null, null, null, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://h5.company.example/a.apk", intent.dataString)
    }

    @Test
    fun reLoginClearsCookiesAndRestartsMain() {
        CookieManager.getInstance().setCookie("https://h5.company.example", "token=1")
        TheRouter.build("reLogin").action(activity)
        var intent: Intent? = null
        // The action lands asynchronously, so this polls up to 100 rounds of idling plus a 20 ms
        // sleep, about two seconds.
        repeat(100) { if (intent == null) { idle(); intent = shadowOf(activity).nextStartedActivity; Thread.sleep(20) } }
        assertEquals(MainActivity::class.java.name, intent!!.component!!.className)
        assertTrue(intent!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNull(CookieManager.getInstance().getCookie("https://h5.company.example"))
    }

    private fun showUpdate(force: String, url: String = "") {
        // Raw JSON as the page would send it; force "1" marks a forced update and "0" an optional
        // one.
        bridge.showUpdate("""{"andior":{"downUrl":"$url","key":"1.2.0","isForceUpdate":"$force"},"update":{"updatetext":"修复"}}""")
        idle()
    }

    @Test
    fun updateDialogHidesCancelOnlyWhenForced() {
        showUpdate("0")
        assertEquals("1.2.0", activity.findViewById<TextView>(R.id.tv2).text)
        assertEquals("修复", activity.findViewById<TextView>(R.id.tvContent).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnCancel).visibility)
        // Cancelling removes the first popup, so the lookups below find the second dialog's views,
        // not the first one's.
        activity.findViewById<View>(R.id.btnCancel).performClick()
        showUpdate("1")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnCancel).visibility)
    }

    @Test
    fun updateDownloadsWithProgressThenInstalls() {
        // Byte i holds i truncated to a byte, a pattern the final comparison can check.
        val apk = ByteArray(100_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Sending the exact length gives the client a Content-Length, which becomes the progress
        // max.
        server.createContext("/a.apk") { it.sendResponseHeaders(200, apk.size.toLong()); it.responseBody.use { b -> b.write(apk) } }
        server.start()
        try {
            showUpdate("0", "http://127.0.0.1:${server.address.port}/a.apk")
            val button = activity.findViewById<TextView>(R.id.btnUpdate)
            button.performClick()
            // Waits up to 250 rounds of 20 ms, about five seconds, for the button to switch to 安装.
            repeat(250) { if (button.text != "安装") { idle(); Thread.sleep(20) } }
            assertEquals(100f, activity.findViewById<SmartProgressBar>(R.id.progressView).progress)
            button.performClick()
            // The second click installs, so an installer intent with a FileProvider path under
            // /apk/ is expected.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals("application/vnd.android.package-archive", intent.type)
            assertEquals("/apk/惠强猜题.apk", intent.data!!.path)
            assertArrayEquals(apk, File(activity.cacheDir, "惠强猜题.apk").readBytes())
        } finally {
            server.stop(0)
        }
    }
}
