/*
 * Runs RemoteRepository and AppRepository over real HTTP against the local StickerServer,
 * collecting their flows with runBlocking. withServer starts the server, runs a suspend block and
 * shuts the server down in finally, so a failed assertion does not leave port 443 bound for the
 * next test. With no server running, a request is expected to fail to connect and keep the IO
 * message. An HTTP 404 or JSON of the wrong shape is expected to give the fixed message "Cek
 * koneksi anda". AppRepository's flows are expected to emit Loading, then Success or Error.
 */
package com.jallelor.rainbowfriendstickerwasticker

import com.jallelor.rainbowfriendstickerwasticker.repository.AppRepository
import com.jallelor.rainbowfriendstickerwasticker.repository.remote.ApiClient
import com.jallelor.rainbowfriendstickerwasticker.repository.remote.ApiService
import com.jallelor.rainbowfriendstickerwasticker.repository.remote.RemoteRepository
import com.jallelor.rainbowfriendstickerwasticker.stub.StickerServer
import com.jallelor.rainbowfriendstickerwasticker.utils.api.ApiResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.api.Resource
import java.io.File
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * JUnit builds a new instance for each test method, so each test gets its own RemoteRepository
     * over the ApiService from ApiClient.
     */
    private val remote = RemoteRepository(ApiClient.service().create(ApiService::class.java))

    private fun <T> withServer(server: StickerServer, block: suspend () -> T): T {
        server.start()
        try {
            // runBlocking returns only after block has collected every emission, so the server is
            // still up for all of them.
            return runBlocking { block() }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun unreachableServerKeepsTheIoMessage() {
        // No server is started here. The cast throws if getConfig emits anything but
        // ApiResponse.Error, and single fails unless exactly one value comes.
        val response = runBlocking { remote.getConfig().single() } as ApiResponse.Error
        assertTrue(response.errorMessage, response.errorMessage.startsWith("Failed to connect to sticker-server.example"))
    }

    @Test
    fun httpErrorAndBadJsonGiveTheFixedMessage() {
        // sticker_packs is given as the number 5, which cannot become a pack list. Deleting
        // category.json makes the server answer that request with 404.
        val files = stubFiles(tmp.root, "content.json" to """{"sticker_packs": 5}""")
        File(files, "category.json").delete()
        withServer(StickerServer(files)) {
            // Both an HTTP status failure and a parse failure are expected to give the same fixed
            // message, unlike the connection failure above.
            assertEquals(ApiResponse.Error("Cek koneksi anda"), remote.getCategories().single())
            assertEquals(ApiResponse.Error("Cek koneksi anda"), remote.getContent().single())
        }
    }

    @Test
    fun resourceLoadsThenSucceedsOrFails() {
        val repository = AppRepository(remote)
        val success = withServer(StickerServer()) { repository.getContent().toList() }
        // Exactly two emissions are expected: Loading first, then Success. Its packs must equal
        // what packs() parses straight from the served content.json.
        assertEquals(2, success.size)
        assertTrue(success[0] is Resource.Loading)
        assertEquals(packs(), (success[1] as Resource.Success).data!!.stickerPacks)

        // withServer has already shut the server down, so this request cannot connect and the
        // error is expected to carry the IO message.
        val failure = runBlocking { repository.getConfig().toList() }
        assertTrue(failure[0] is Resource.Loading)
        assertTrue((failure[1] as Resource.Error).message!!.startsWith("Failed to connect"))
    }
}
