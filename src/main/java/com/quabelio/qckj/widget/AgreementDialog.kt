/*
 * Builds a non-cancelable AlertDialog whose message holds two tappable links to protocol pages;
 * builder() must run before show(), since dialog is lateinit.
 */
package com.quabelio.qckj.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.common.ext.RouterUtil

/** 用户协议与隐私政策: 同意 gives true, 不同意 false; either closes the dialog. */
class AgreementDialog(private val context: Context) {
    private lateinit var dialog: AlertDialog
    /**
     * Read when a button is tapped, so the listener may be set before or after builder(); until
     * then the choice is dropped.
     */
    private var onAgree: (Boolean) -> Unit = {}

    fun builder(): AgreementDialog {
        val text = SpannableStringBuilder("欢迎使用！请阅读并同意")
        link(text, "《用户协议》", 2)
        text.append("和")
        link(text, "《隐私政策》", 3)
        text.append("。")
        dialog = AlertDialog.Builder(context).setTitle("用户协议与隐私政策").setMessage(text).setCancelable(false)
            .setPositiveButton("同意") { _, _ -> onAgree(true) }
            .setNegativeButton("不同意") { _, _ -> onAgree(false) }
            .create()
        return this
    }

    private fun link(text: SpannableStringBuilder, name: String, type: Int) {
        // With flags 0, the span covers just the appended name.
        text.append(name, object : ClickableSpan() {
            override fun onClick(widget: View) = RouterUtil.skipProtocol(context, type)
        }, 0)
    }

    fun show() {
        dialog.show()
        // Dialog views exist only once shown, and spans react to taps only under
        // LinkMovementMethod.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnAgreeListener(listener: (Boolean) -> Unit) {
        onAgree = listener
    }
}
