/*
 * Ignores the Boolean result and always triggers the activity's insert-screen ad load and show.
 */
package com.quabelio.qckj

internal class ShowRewardNoneCallback(private val activity: BaseWebActivity) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        activity.mInsertScreenAdSdk.loadAndShowAd(activity,"YOUR_INSERT_AD_ID")
    }
}
