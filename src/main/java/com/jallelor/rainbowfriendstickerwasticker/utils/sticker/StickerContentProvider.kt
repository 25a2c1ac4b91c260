/*
 * Read-only content provider that answers sticker queries from data saved on the device. query
 * matches the URI, rebuilds the pack list on every call by parsing the JSON string stored in
 * SessionManager, and returns MatrixCursors. openAssetFile opens a downloaded file, and getType
 * names the content of each URI kind. Nothing is cached between calls, so a newly saved response
 * shows at the next query. insert, delete and update always throw.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.sticker

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.gson.Gson
import com.jallelor.rainbowfriendstickerwasticker.BuildConfig
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerPack
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.session.SessionManager
import java.io.File

/**
 * Serves the sticker packs to WhatsApp: metadata (every pack), metadata/<identifier>,
 * stickers/<identifier> and stickers_asset/<identifier>/<file>. The packs are the content response
 * that MainActivity saved in SessionManager.stickerPack, read at query time; the files are the
 * downloaded ones under filesDir/stickers_asset.
 */
class StickerContentProvider : ContentProvider() {

    companion object {
        const val METADATA = "metadata"
        const val STICKERS = "stickers"
        const val STICKERS_ASSET = "stickers_asset"

        /**
         * Codes that matcher returns for each path shape; query, openAssetFile and getType switch
         * on them.
         */
        private const val METADATA_CODE = 1
        private const val METADATA_CODE_FOR_SINGLE_PACK = 2
        private const val STICKERS_CODE = 3
        private const val STICKERS_ASSET_CODE = 4

        /**
         * Metadata columns in the order packCursor fills each row: the first four take the pack's
         * fields, and the other nine are left empty.
         */
        private val PACK_COLUMNS = arrayOf(
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
            "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website",
            "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
            "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"
        )
        /**
         * A stickers row holds the file name and the sticker's emojis joined by commas.
         */
        private val STICKER_COLUMNS = arrayOf("sticker_file_name", "sticker_emoji")
    }

    /**
     * In UriMatcher, * matches exactly one path segment, so metadata/<id> and stickers/<id> take
     * one identifier and stickers_asset needs both identifier and file name; a bare metadata path
     * lists every pack.
     */
    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        val authority = BuildConfig.CONTENT_PROVIDER_AUTHORITY
        addURI(authority, METADATA, METADATA_CODE)
        addURI(authority, "$METADATA/*", METADATA_CODE_FOR_SINGLE_PACK)
        addURI(authority, "$STICKERS/*", STICKERS_CODE)
        addURI(authority, "$STICKERS_ASSET/*/*", STICKERS_ASSET_CODE)
    }

    /**
     * Nothing is loaded here; the packs are read from the session only when a query arrives.
     */
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor {
        // For metadata/abc only packs whose identifier equals abc stay, so an unknown identifier
        // gives an empty cursor rather than an error; stickers/<id> behaves the same through find
        // and the null-safe chain.
        val cursor = when (matcher.match(uri)) {
            METADATA_CODE -> packCursor(packs())
            METADATA_CODE_FOR_SINGLE_PACK -> packCursor(packs().filter { it.identifier == uri.lastPathSegment })
            STICKERS_CODE -> MatrixCursor(STICKER_COLUMNS).apply {
                packs().find { it.identifier == uri.lastPathSegment }?.stickers?.forEach {
                    // Emojis [a, b] become the single string "a,b"; an empty emoji list gives an
                    // empty string.
                    addRow(arrayOf(it.imageFile, it.emojis.joinToString(",")))
                }
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
        // Ties the cursor to the URI, so a change notified on that URI reaches whoever holds the
        // cursor.
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    /**
     * Fields that a pack does not have leave their columns empty.
     */
    private fun packCursor(packs: List<StickerPack>) = MatrixCursor(PACK_COLUMNS).apply {
        packs.forEach {
            // Each row is 4 pack values plus 9 empty strings, 13 values for the 13 PACK_COLUMNS;
            // changing the column list means changing the 9.
            addRow(listOf(it.identifier, it.name, it.publisher, it.trayImageFile) + List(9) { "" })
        }
    }

    /**
     * Parsed again on each call; when Gson yields null, the null-safe chain gives an empty list,
     * so queries return empty cursors instead of failing.
     */
    private fun packs(): List<StickerPack> =
        Gson().fromJson(SessionManager(context!!).stickerPack, StickerResponse::class.java)
            ?.stickerPacks.orEmpty()

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor {
        if (matcher.match(uri) != STICKERS_ASSET_CODE) {
            throw IllegalArgumentException("Unknown URI: $uri")
        }
        // For stickers_asset/p1/a.png the segments are [stickers_asset, p1, a.png]; the first is
        // dropped and the other two name the file.
        val (_, identifier, fileName) = uri.pathSegments
        // The path is rebuilt under filesDir/stickers_asset, where the downloaded files are kept.
        val file = File(context!!.filesDir, "$STICKERS_ASSET/$identifier/$fileName")
        // Offset 0 and UNKNOWN_LENGTH give the reader the whole file from its start.
        return AssetFileDescriptor(
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
            0, AssetFileDescriptor.UNKNOWN_LENGTH
        )
    }

    override fun getType(uri: Uri): String = when (matcher.match(uri)) {
        METADATA_CODE -> "vnd.android.cursor.dir/vnd.${BuildConfig.CONTENT_PROVIDER_AUTHORITY}.$METADATA"
        METADATA_CODE_FOR_SINGLE_PACK -> "vnd.android.cursor.item/vnd.${BuildConfig.CONTENT_PROVIDER_AUTHORITY}.$METADATA"
        STICKERS_CODE -> "vnd.android.cursor.dir/vnd.${BuildConfig.CONTENT_PROVIDER_AUTHORITY}.$STICKERS"
        // An asset's type comes from its extension: a.png gives image/png.
        STICKERS_ASSET_CODE -> "image/" + uri.lastPathSegment!!.substringAfterLast('.')
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    /**
     * Writes are refused: the provider only serves data saved elsewhere in the app.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        throw UnsupportedOperationException("Not supported")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException("Not supported")

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?
    ): Int = throw UnsupportedOperationException("Not supported")
}
