/*
 * Adds a JavaScript bridge named "android" to the web activity, so the page can ask for a rewarded
 * video or an update dialog.
 */
package com.quabelio.qckj

import android.os.Bundle
import android.webkit.JavascriptInterface
import com.common.web.WebActivity
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.quabelio.qckj.ad.InsertScreenAdSdk
import com.quabelio.qckj.ad.RewardAdSdk
import com.quabelio.qckj.bean.UpdateBean
import com.quabelio.qckj.pop.UpdateDialog

open class BaseWebActivity : WebActivity() {
    val mInsertScreenAdSdk = InsertScreenAdSdk()
    /**
     * Both callbacks get this activity; MainActivityTest expects an interstitial after a closed or
     * a failed reward ad.
     */
    private val mRewardAdSdk = RewardAdSdk(ShowRewardNoneCallback(this), ShowRewardAdErrorCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // webView exists only after super.onCreate has run.
        webView.addJavascriptInterface(JsBridge(), "android")
    }

    /** Called by the page's script. */
    inner class JsBridge {
        /**
         * The WebView calls these methods on a background thread, so both hop to the UI thread
         * before touching ads or views.
         */
        @JavascriptInterface
        fun showRewardAd() = runOnUiThread {
            mRewardAdSdk.loadAndShowAd(this@BaseWebActivity, "YOUR_REWARD_AD_ID")
        }

        @JavascriptInterface
        fun showUpdate(json: String) = runOnUiThread {
            val bean = Gson().fromJson(json, UpdateBean::class.java)
            XPopup.Builder(this@BaseWebActivity).asCustom(UpdateDialog(this@BaseWebActivity, bean)).show()
        }
    }
}
