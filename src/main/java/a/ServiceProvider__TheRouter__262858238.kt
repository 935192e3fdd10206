/*
 * Registers a "reLogin" action interceptor with TheRouter when addFlowTask is called. It also
 * provides an Interceptor whose interception always returns null cast to the requested type,
 * whatever class or params it is given.
 */
package a

import android.content.Context
import com.fuyu.service.config.ReLoginActionInterceptor
import com.therouter.TheRouter
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

class ServiceProvider__TheRouter__262858238 : Interceptor {
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T {
        @Suppress("UNCHECKED_CAST")
        return null as T
    }

    companion object {
        const val THEROUTER_APT_VERSION = "1.2.2-rc1"

        const val TAG = "Created by router-author, and KSP Version is 1.2.2-rc1."

        const val FLOW_TASK_JSON = """{}"""

        @JvmStatic
        fun addFlowTask(context: Context, digraph: Digraph) {
            TheRouter.addActionInterceptor("reLogin", ReLoginActionInterceptor())
        }
    }
}
