/*
 * Robolectric tests of launching: the agreement dialog and its links, the splash ad, deep-link
 * ids, pausing and battery storage; start() follows one first launch into MainActivity.
 */
package com.quabelio.qckj

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.common.utils.LocalCommonInfo
import com.common.utils.SPUtils
import com.common.web.WebActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * A null intent gets a default one; setup() runs the activity up to resumed and visible.
     */
    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Cast to Spanned so tests can read the message's ClickableSpans.
     */
    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text as Spanned
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Pops the next recorded activity start, or null if there is none.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /** The start command: launches the app as the launcher would and prints each screen. */
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val activity = launch(intent).get()
        println("[SplashActivity] dialog 《${dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text}》: ${message()} [同意] [不同意]")
        // BACK must be consumed while the agreement dialog is up.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        println("tap 同意")
        // Runs one task at a time and stops once the ad view is added, before the ad's posted
        // close runs.
        while (activity.vb!!.rlSplash.childCount == 0) shadowOf(Looper.getMainLooper()).runOneTask()
        println("[SplashActivity] splash ad in rlSplash: ${(activity.vb!!.rlSplash.getChildAt(0) as TextView).text}")
        // Idling now lets the ad close; by then agreement, the stored KEY_OAID and finishing must
        // all hold.
        idle()
        assertTrue(LocalCommonInfo.isAgreement() && SPUtils.sp.contains("KEY_OAID") && activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        println("splash ad closed, opens ${next.component!!.shortClassName}")
        // Starts MainActivity from the intent the splash produced, as the system would.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("[MainActivity] web page ${shadowOf(main.webView).lastLoadedUrl}")
    }

    @Test
    fun laterStartSkipsDialogAndStoresOnlyNonEmptyDeepLinkId() {
        // With agreement stored, no dialog should show and MainActivity starts at once.
        LocalCommonInfo.setAgreement(true)
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("qckj://open?id=42"))).get()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, started(activity))
        // An empty id in a second launch must not replace the stored "42".
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("qckj://open?id=")))
        assertEquals("42", SPUtils.sp.getString("KEY_OTHER_APP_PARAM", null))
    }

    @Test
    fun jumpWaitsWhilePaused() {
        // Agreeing while paused must start nothing until resume().
        val controller = launch().pause()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(started(controller.get()))
        controller.resume()
        assertEquals(MainActivity::class.java.name, started(controller.get()))
    }

    @Test
    fun agreementLinksOpenProtocolPagesAndDisagreeCloses() {
        val activity = launch().get()
        val links = message().let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // links[type - 1] pairs the first link with type 1 and the second with type 2.
        for (type in 1..2) {
            links[type - 1].onClick(activity.window.decorView)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WebActivity::class.java.name, intent.component!!.className)
            // Only the prefix up to the & is fixed; more query parameters may follow.
            assertTrue(intent.getStringExtra("url")!!.startsWith("https://agreement.company.example/?type=$type&"))
        }
        // Disagreeing must finish the activity and leave agreement false.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertFalse(LocalCommonInfo.isAgreement())
    }

    @Test
    fun batteryPercentageIsStored() {
        // Level 30 of scale 200 must be stored as 30 * 100 / 200 = 15.
        launch().get().sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200))
        idle()
        assertEquals(15, SPUtils.sp.getInt("KEY_BATTERY", -1))
    }
}
