/*
 * Runs the splash screen. onCreate shows the layout, registers a battery receiver and, until the
 * user accepts the agreement dialog, holds off all other setup. initAfterAgreement then fetches
 * the OAID, initializes the ad SDK and starts the splash ad, initializes HsUtils, and saves any id
 * passed in the launch URI. The jump to MainActivity is gated by canJumpImmediately, which
 * onResume, onPause and gotoMainActivity toggle together.
 */
package com.quabelio.qckj

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.shuzilm.core.Main
import com.blankj.utilcode.util.LogUtils
import com.common.receiver.BatteryReceiver
import com.common.utils.HsUtils
import com.common.utils.LocalCommonInfo
import com.common.utils.LogUtil
import com.common.utils.SPUtils
import com.common.utils.StatusBarUtil
import com.quabelio.qckj.ad.ThirdAdSdk
import com.quabelio.qckj.databinding.ActivitySplashBinding
import com.quabelio.qckj.djx.utils.CsjAdHolder
import com.quabelio.qckj.widget.AgreementDialog

class SplashActivity : AppCompatActivity() {

    /**
     * 第一次跳转页到广告到期，不做跳转
     * 在广告页焦点回到页面进行跳转
     */
    private var canJumpImmediately = false

    var batteryReceiver: BatteryReceiver? = null

    var vb: ActivitySplashBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ActivitySplashBinding.inflate(layoutInflater)
        // vb is assigned here, before any other use; the later vb!! calls rely on onCreate having
        // run first.
        setContentView(vb!!.root)
        StatusBarUtil.immersive(this)
        if (packageName == "com.qyf.kjwl") {
            vb!!.ivLogo.visibility = View.GONE
            vb!!.ivLogoLarge.visibility = View.VISIBLE
            vb!!.ivLogoLarge.setImageResource(R.mipmap.logo_large)
        }
        batteryReceiver = BatteryReceiver()
        // The receiver registered here is unregistered in onDestroy, so the two must stay paired.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (!LocalCommonInfo.isAgreement()) {
            AgreementDialog(this).builder().apply {
                show()
                setOnAgreeListener {
                    // Declining the agreement finishes the activity. Accepting it persists the
                    // flag so later launches skip the dialog.
                    if (it) {
                        LocalCommonInfo.setAgreement(true)
                        initAfterAgreement()
                    } else {
                        finish()
                    }
                }
            }
        } else {
            initAfterAgreement()
        }
    }

    private fun initAfterAgreement() {
        //获取oaid
        Main.getOpenAnmsID(this) {
            LogUtil.d("oaid  ==== $it")
            SPUtils.putString("KEY_OAID", it)
        }
        initAd()
        initHuoshan()
        getIntentParams()
    }

    private fun initHuoshan() {
        LogUtils.e("initHuoshan")
        HsUtils.init()
    }

    private fun initAd() {
        LogUtils.e("initAd")
        // The splash ad starts only inside the init callback, once the SDK is ready, and
        // CsjAdHolder is initialized before it.
        ThirdAdSdk.init(this,"YOUR_AD_APP_ID"){
            CsjAdHolder.init(this)
            vb!!.rlSplash.let {
                ThirdAdSdk.startSplash(
                    this,
                    "YOUR_SPLASH_AD_ID", it,
                    SplashAdListener(this)
                )
            }
        }
    }

    /**
     * 处理其他应用携带的id
     */
    private fun getIntentParams() {
        LogUtils.e("getIntentParams")
        intent?.let {
            val data = it.data
            data?.let {
                val scheme = data.scheme
                val host = data.host
                val id = data.getQueryParameter("id")
                LogUtil.d("${scheme}://${host}>>>>>>>>>>>>")
                if (!id.isNullOrEmpty()) {
                    LogUtil.d("id>>>>>>>>>>>>${id}")
                    SPUtils.putString("KEY_OTHER_APP_PARAM", id)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the user from leaving the splash screen with back.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The first onResume only arms the flag. A later resume, such as returning from an ad
        // page, goes straight to MainActivity.
        if (canJumpImmediately) {
            gotoMainActivity()
        }
        canJumpImmediately = true
    }

    override fun onPause() {
        super.onPause()
        // Disarming on pause means a gotoMainActivity call in the background only re-arms the
        // flag, so the jump waits for the next onResume.
        canJumpImmediately = false
    }

    fun gotoMainActivity() {
        // If called while resumed (flag true), it opens MainActivity and finishes. If called while
        // paused (flag false), it sets the flag, and onResume performs the jump.
        if (canJumpImmediately) {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        } else {
            canJumpImmediately = true
        }
    }
}
