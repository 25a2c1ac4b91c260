/*
 * Queries the app's sticker ContentProvider through the application's ContentResolver. Before each
 * test, startMain runs MainActivity against the local server, so the packs are saved as the app
 * saves them. rows turns one column of a query's cursor into a list of strings. The tests expect
 * metadata and stickers paths to mirror content.json, unknown pack identifiers to give no rows,
 * and an unknown path to throw IllegalArgumentException. They also expect stickers_asset URIs to
 * stream files from filesDir.
 */
package com.jallelor.rainbowfriendstickerwasticker

import android.net.Uri
import com.jallelor.rainbowfriendstickerwasticker.stub.StickerServer
import com.jallelor.rainbowfriendstickerwasticker.utils.sticker.StickerPackLoader
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickerContentProviderTest {
    private val server = StickerServer()
    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    /**
     * The authority is read from BuildConfig, so the URIs follow whatever authority the build
     * sets.
     */
    private val authority = "content://${BuildConfig.CONTENT_PROVIDER_AUTHORITY}"

    @Before
    fun start() {
        server.start()
        // @Before runs ahead of every test, so each test starts the server and MainActivity anew.
        startMain() // saves the packs as the app does
    }

    @After
    fun stopServer() = server.shutdown()

    private fun rows(path: String, column: String): List<String> =
        resolver.query(Uri.parse("$authority/$path"), null, null, null, null)!!.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null }.toList()
        }

    @Test
    fun servesThePacksMainActivitySavedAndTheirFiles() {
        assertEquals(packs().map { it.identifier }, rows("metadata", "sticker_pack_identifier"))
        val pack = packs()[0]
        assertEquals(listOf(pack.name), rows("metadata/${pack.identifier}", "sticker_pack_name"))
        assertEquals(listOf(pack.publisher), rows("metadata/${pack.identifier}", "sticker_pack_publisher"))
        assertEquals(listOf(pack.trayImageFile), rows("metadata/${pack.identifier}", "sticker_pack_icon"))
        // The link must be an empty string. If it were null, rows would stop at once and return an
        // empty list.
        assertEquals(listOf(""), rows("metadata/${pack.identifier}", "android_play_store_link"))
        assertEquals(pack.stickers.map { it.imageFile }, rows("stickers/${pack.identifier}", "sticker_file_name"))
        // Both emoji of the first sticker are expected in one column, joined by a comma.
        assertEquals("😀,🎉", rows("stickers/${pack.identifier}", "sticker_emoji")[0])

        val sticker = File(STUB_FILES, "${pack.identifier}/sticker_1.png")
        val downloaded = File(RuntimeEnvironment.getApplication().filesDir, "stickers_asset/${pack.identifier}/sticker_1.png")
        // The provider is expected to read stickers_asset files from filesDir. copyTo throws if
        // the target file already exists.
        sticker.copyTo(downloaded)
        val uri = StickerPackLoader.getStickerAssetUri(pack.identifier, "sticker_1.png")
        assertEquals("$authority/stickers_asset/${pack.identifier}/sticker_1.png", uri.toString())
        assertArrayEquals(sticker.readBytes(), resolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    @Test
    fun unknownPackGivesNoRowsAndUnknownUriFails() {
        assertEquals(emptyList<String>(), rows("metadata/none", "sticker_pack_identifier"))
        assertEquals(emptyList<String>(), rows("stickers/none", "sticker_file_name"))
        // runCatching keeps the exception so that its exact class, not a subclass, can be
        // compared.
        val failure = runCatching { rows("packs", "sticker_pack_identifier") }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, failure?.javaClass)
    }
}
