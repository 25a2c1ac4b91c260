// Stand-in for the sticker server and its image hosts, which can't be had here (see StickerServer).
package com.jallelor.rainbowfriendstickerwasticker.stub

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Stand-in for the sticker server and the image hosts that the app reaches (BuildConfig.BASE_URL
 * and the hosts in the adapters and DetailActivity): serves the files under [root] over HTTPS on
 * 127.0.0.1:443, each at the part of the request path after "rainbow_gif/" and [delayMillis] late
 * (a slow network), and 404 for anything else. The JVM reaches it by those host names through
 * stubs/server/hosts and trusts its certificate, the build's target/stub-server.p12, through
 * javax.net.ssl.trustStore.
 */
class StickerServer(private val root: File = File("stubs/server/files"), private val delayMillis: Long = 0) {
    private val server = MockWebServer()

    fun start() {
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { keyStore.load(it, password) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(keyStore, password)
        val tls = SSLContext.getInstance("TLS")
        tls.init(keys.keyManagers, null, null)
        server.useHttps(tls.socketFactory, false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = serve(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 443)
    }

    fun shutdown() = server.shutdown()

    private fun serve(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.substringAfter("/rainbow_gif/", "")
        val file = File(root, path)
        if (path.isEmpty() || !file.isFile) {
            return MockResponse().setResponseCode(404)
        }
        return MockResponse().setBody(Buffer().write(file.readBytes()))
            .setHeadersDelay(delayMillis, TimeUnit.MILLISECONDS)
    }
}
