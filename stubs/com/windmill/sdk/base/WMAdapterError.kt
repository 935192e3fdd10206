// Stand-in for the ToBid (windmill) SDK's adapter error.
package com.windmill.sdk.base

class WMAdapterError(val code: Int, val message: String)
