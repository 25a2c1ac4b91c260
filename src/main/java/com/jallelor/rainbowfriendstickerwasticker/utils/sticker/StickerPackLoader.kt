package com.jallelor.rainbowfriendstickerwasticker.utils.sticker

import android.content.ContentResolver
import android.net.Uri
import com.jallelor.rainbowfriendstickerwasticker.BuildConfig

object StickerPackLoader {

    /**
     * The URI under which StickerContentProvider serves a downloaded sticker file of a pack.
     */
    fun getStickerAssetUri(identifier: String, stickerName: String): Uri =
        Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(BuildConfig.CONTENT_PROVIDER_AUTHORITY)
            .appendPath(StickerContentProvider.STICKERS_ASSET)
            .appendPath(identifier)
            .appendPath(stickerName)
            .build()
}
