/*
 * Loads a fixed page rather than the url extra WebActivity reads.
 */
package com.quabelio.qckj

class MainActivity : BaseWebActivity() {
    override val url = "https://h5.company.example"
}
