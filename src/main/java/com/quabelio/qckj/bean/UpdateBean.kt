/*
 * Gson model of the update JSON; isForceUpdate holds text such as "0" or "1".
 */
package com.quabelio.qckj.bean

class UpdateBean(val andior: Andior?, val update: Update?) {
    class Andior(val downUrl: String?, val key: String?, val isForceUpdate: String?)

    class Update(val updatetext: String?)
}
