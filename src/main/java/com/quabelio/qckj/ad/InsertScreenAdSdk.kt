/*
 * Each call builds a new WMAd and loads and shows it at once; only failures are handled, by
 * logging.
 */
package com.quabelio.qckj.ad

import android.app.Activity
import com.common.utils.LogUtil
import com.windmill.sdk.WMAd
import com.windmill.sdk.WMAdListener
import com.windmill.sdk.base.WMAdapterError

/** 插屏广告 */
class InsertScreenAdSdk {
    fun loadAndShowAd(activity: Activity, adId: String) {
        WMAd(activity, adId, object : WMAdListener {
            override fun onAdFailed(error: WMAdapterError) = LogUtil.e("insert ad error ${error.message}")
        }).loadAndShow()
    }
}
