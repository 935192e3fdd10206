/*
 * Keeps the user's agreement as one SPUtils boolean, false until set.
 */
package com.common.utils

object LocalCommonInfo {
    private const val KEY_AGREEMENT = "KEY_AGREEMENT"

    fun isAgreement() = SPUtils.getBoolean(KEY_AGREEMENT)

    fun setAgreement(agree: Boolean) = SPUtils.putBoolean(KEY_AGREEMENT, agree)
}
