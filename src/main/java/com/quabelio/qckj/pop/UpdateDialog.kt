/*
 * Shows a centered update popup filled from an UpdateBean, then downloads and installs the new
 * APK. The download manager is built lazily on the first tap of the update button. Its listener
 * moves the progress bar and relabels the button when the download completes. Because the click
 * handler compares the button text against that same label, the button's second role is to install
 * the APK from the path the update library keeps. The cancel button is hidden when the bean's
 * force-update flag is "1".
 */
package com.quabelio.qckj.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.util.ApkUtil
import com.common.ext.click
import com.quabelio.qckj.R
import com.quabelio.qckj.bean.UpdateBean
import com.fphoenixcorneae.progressbar.SmartProgressBar
import com.lxj.xpopup.core.CenterPopupView
import java.io.File

class UpdateDialog(context: Context, val bean: UpdateBean) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_update_version

    /**
     * Built lazily, so the builder runs on the first download tap; by then listenerAdapter,
     * declared below, has already been initialized. A null download URL is passed as an empty
     * string.
     */
    private val mDownloadManager: DownloadManager by lazy {
        DownloadManager.Builder(activity).let {
            it.apkUrl(bean.andior?.downUrl ?: "")
            it.apkName("惠强猜题.apk")
            it.onDownloadListener(listenerAdapter)
            it.smallIcon(R.mipmap.logo)
            it.build()
        }
    }
    /**
     * Assigned in onCreate. If that lookup throws, it stays null and downloading skips the bar
     * through the safe call.
     */
    private var mProgressView: SmartProgressBar? = null

    private val listenerAdapter = object : OnDownloadListenerAdapter() {
        override fun downloading(max: Int, progress: Int) {
            // Fraction done. For example, progress 512 of max 2048 gives 0.25, which is shown as
            // 25 on the bar.
            val curr = progress.toFloat() / max.toFloat()
            try {
                mProgressView?.setProgress(curr * 100)
                // The label set here is the same text the click handler checks to switch from
                // downloading to installing.
                if (max == progress) {
                    findViewById<TextView>(R.id.btnUpdate).text = "安装"
                }

            } catch (e: Throwable) {
            }
        }


    }

    override fun onCreate() {
        super.onCreate()
        try {
            mProgressView = findViewById<SmartProgressBar>(R.id.progressView)
            findViewById<TextView>(R.id.tv2).text = bean.andior?.key.toString()
            findViewById<TextView>(R.id.tvContent).text = bean.update?.updatetext.toString()
            // Cancel stays visible for any flag other than "1", including a null andior.
            findViewById<View>(R.id.btnCancel).visibility = if (bean.andior?.isForceUpdate != "1") View.VISIBLE else View.GONE
            findViewById<View>(R.id.btnCancel).click {
                dismiss()
            }
        } catch (e: Throwable) {
        }

        // Registered outside the try above, so the update button is still wired if filling the
        // texts throws.
        findViewById<TextView>(R.id.btnUpdate).click { view ->
            try {
                findViewById<View>(R.id.layoutProgress).visibility = View.VISIBLE
                if (view.text == "安装") {
                    // Uses the authority and APK path held in the library's Constant. AUTHORITIES
                    // is asserted non-null, and any exception is dropped by the catch below.
                    ApkUtil.installApk(context, Constant.AUTHORITIES!!, File(Constant.APK_PATH))
                } else {
                    mDownloadManager.download()
                }
            } catch (e: Throwable) {
            }
        }
    }
}
