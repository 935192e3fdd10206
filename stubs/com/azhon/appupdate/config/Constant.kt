// Stand-in for azhon appupdate's shared constants, set by DownloadManager.
package com.azhon.appupdate.config

object Constant {
    var APK_PATH = ""
    var AUTHORITIES: String? = null
}
