// Stand-in for XPopup's CenterPopupView: show() inflates its layout centred over the activity,
// on a dimmed backdrop, then calls onCreate.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class CenterPopupView(context: Context) : FrameLayout(context) {
    val activity: Activity get() = context as Activity

    abstract fun getImplLayoutId(): Int

    open fun onCreate() {}

    fun show() {
        setBackgroundColor(Color.argb(128, 0, 0, 0))
        val content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        (content.layoutParams as LayoutParams).gravity = Gravity.CENTER
        addView(content)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        onCreate()
    }

    /**
     * Removes the popup at once; XPopup plays its dismiss animation before removing it.
     */
    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
