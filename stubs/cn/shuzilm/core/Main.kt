// Stand-in for the shuzilm device id SDK: it answers later, on the main thread, with this device's
// ANDROID_ID.
package cn.shuzilm.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings

fun interface Listener {
    fun handler(id: String)
}

object Main {
    @JvmStatic
    fun getOpenAnmsID(context: Context, listener: Listener) {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        Handler(Looper.getMainLooper()).post { listener.handler(id) }
    }
}
