/*
 * Whatever Boolean it receives, this loads and shows an insert-screen ad through the activity's
 * mInsertScreenAdSdk.
 */
package com.quabelio.qckj

internal class ShowRewardAdErrorCallback(private val activity: BaseWebActivity) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        activity.mInsertScreenAdSdk.loadAndShowAd(activity,"YOUR_INSERT_AD_ID")
    }
}
