/*
 * Initialises Utils, then TheRouter, then adds flow tasks to TheRouter's digraph, on each process
 * start.
 */
package com.quabelio.qckj

import android.app.Application
import a.ServiceProvider__TheRouter__262858238
import com.blankj.utilcode.util.Utils
import com.therouter.TheRouter

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Lets Utils.getApp() return this instance, which SPUtils and HsUtils read.
        Utils.init(this)
        TheRouter.init(this)
        // No Gradle plugin injects this call here.
        ServiceProvider__TheRouter__262858238.addFlowTask(this, TheRouter.digraph)
    }
}
