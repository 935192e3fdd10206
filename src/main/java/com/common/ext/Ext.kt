package com.common.ext

import android.view.View
import com.common.utils.LogUtil

fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(this) }

/** Runs the block; a Throwable is logged and swallowed. */
inline fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        LogUtil.e("tryCatch ${e.message}")
    }
}
