// Stand-in for azhon appupdate's download listener.
package com.azhon.appupdate.listener

abstract class OnDownloadListenerAdapter {
    open fun downloading(max: Int, progress: Int) {}
}
