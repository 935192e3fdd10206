/*
 * TheRouter calls handle with any context; cookie removal runs asynchronously, with no completion
 * callback, beside the restart.
 */
package com.fuyu.service.config

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import com.quabelio.qckj.MainActivity
import com.therouter.router.action.interceptor.ActionInterceptor

/** reLogin: clears the web login and reopens MainActivity as a new task. */
class ReLoginActionInterceptor : ActionInterceptor() {
    override fun handle(context: Context, args: Bundle): Boolean {
        CookieManager.getInstance().removeAllCookies(null)
        // NEW_TASK lets a non-activity context start it; with CLEAR_TASK, the activities already
        // in the task are finished.
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        return false
    }
}
