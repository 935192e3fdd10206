/*
 * Opens in-app web pages and external links. skipProtocol builds an agreement URL from an app
 * name, email and base address, and shows it in WebActivity. skipWebDownload hands a link to
 * whatever app can view it.
 */
package com.common.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.common.web.WebActivity

/**
 * 路由
 *
 */
object RouterUtil {

    fun skipProtocol(context: Context, type: Int) {
        val intent = Intent(context, WebActivity::class.java)
        var appName = "惠强猜题"
        if (TextUtils.isEmpty(appName)) appName = "示例科技有限公司"
        var email = ""
        if (TextUtils.isEmpty(email)) email = "contact@company.example"
        var privacyProtocol = ""
        if (TextUtils.isEmpty(privacyProtocol)) privacyProtocol =
            "https://agreement.company.example"
        // Type 2 loads the page with query type=1 and type 3 loads it with type=2. Any other type
        // still starts WebActivity, but with no "url" extra.
        when (type) {
            2 -> intent.putExtra(
                "url",
                "$privacyProtocol/?type=1&hideBar=false&appName=$appName&companyName=$appName&email=联系我们：$email"
            )
            3 -> intent.putExtra(
                "url",
                "$privacyProtocol/?type=2&hideBar=false&appName=$appName&companyName=$appName&email=联系我们：$email"
            )
            else -> {}
        }
        context.startActivity(intent)
    }

    fun skipWebDownload(context: Context, url: String?) {
        // Any Throwable from parsing the URL or starting the viewer is swallowed. A bad or
        // unhandled url therefore fails silently instead of crashing the caller.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (th: Throwable) {
            // no app can handle the link; ignored
        }
    }
}
