/*
 * Holds the shared OkHttpClient, which HttpSetup.init replaces with the configured one.
 */
package network

import okhttp3.OkHttpClient

object HttpClientHolder {
    var client: OkHttpClient = OkHttpClient()
}
