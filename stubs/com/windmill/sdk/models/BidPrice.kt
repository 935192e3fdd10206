// Stand-in for the ToBid (windmill) SDK's bid price model.
package com.windmill.sdk.models

class BidPrice(val price: String)
