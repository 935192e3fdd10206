// Stand-in for azhon appupdate's DownloadManager: it fetches apkUrl over HTTP on a background
// thread into the app's cache dir, reporting progress on the main thread.
package com.azhon.appupdate.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import java.io.File
import java.net.URL

class DownloadManager private constructor(private val builder: Builder) {
    class Builder(val activity: Activity) {
        var apkUrl = ""
        var apkName = ""
        var listener: OnDownloadListenerAdapter? = null
        /**
         * Never read in this stub; in the library it is the download notification's icon.
         */
        var smallIcon = 0

        fun apkUrl(url: String) = apply { apkUrl = url }
        fun apkName(name: String) = apply { apkName = name }
        fun onDownloadListener(listener: OnDownloadListenerAdapter) = apply { this.listener = listener }
        fun smallIcon(icon: Int) = apply { smallIcon = icon }
        fun build() = DownloadManager(this)
    }

    fun download() {
        val file = File(builder.activity.cacheDir, builder.apkName)
        Constant.APK_PATH = file.path
        Constant.AUTHORITIES = builder.activity.packageName + ".fileProvider"
        val main = Handler(Looper.getMainLooper())
        // A plain thread here, with no start, done or error callbacks; the library downloads in a
        // service.
        Thread {
            val connection = URL(builder.apkUrl).openConnection()
            val max = connection.contentLength
            var progress = 0
            connection.getInputStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var read = 0
                    while (input.read(buffer).also { read = it } >= 0) {
                        output.write(buffer, 0, read)
                        progress += read
                        val done = progress
                        main.post { builder.listener?.downloading(max, done) }
                    }
                }
            }
        }.start()
    }
}
