/*
 * Turns battery broadcasts into a whole percentage stored under KEY_BATTERY.
 */
package com.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.common.utils.SPUtils

/** Stores the battery percentage. */
class BatteryReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Integer division floors: level 30 of scale 200 stores 15; a missing or zero scale stores
        // nothing.
        if (scale > 0) SPUtils.putInt("KEY_BATTERY", level * 100 / scale)
    }
}
