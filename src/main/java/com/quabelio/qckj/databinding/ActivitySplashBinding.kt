/*
 * Wraps the activity_splash layout, inflated without a parent, and looks up its three views once
 * at construction.
 */
package com.quabelio.qckj.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quabelio.qckj.R

/** As view binding generates it for activity_splash. */
class ActivitySplashBinding private constructor(val root: RelativeLayout) {
    val ivLogo: ImageView = root.findViewById(R.id.ivLogo)
    val ivLogoLarge: ImageView = root.findViewById(R.id.ivLogoLarge)
    val rlSplash: RelativeLayout = root.findViewById(R.id.rlSplash)

    companion object {
        // The root is cast to RelativeLayout, so a layout with another root type makes inflate
        // throw ClassCastException.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false) as RelativeLayout)
    }
}
