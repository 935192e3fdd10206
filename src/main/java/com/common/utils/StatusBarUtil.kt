/*
 * One helper that changes an activity's window flags and its decor view's system UI flags.
 */
package com.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {
    /** Transparent status bar with the content drawn behind it. */
    fun immersive(activity: Activity) {
        activity.window.apply {
            // Without this flag, statusBarColor has no effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // LAYOUT_STABLE keeps insets fixed as bars show or hide.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
