// Stand-in for azhon appupdate's ApkUtil: starts the package installer for the file.
package com.azhon.appupdate.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ApkUtil {
    @JvmStatic
    fun installApk(context: Context, authorities: String, file: File) {
        // Always FileProvider here; the library uses a file URI below Android 7.
        val uri = FileProvider.getUriForFile(context, authorities, file)
        context.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
