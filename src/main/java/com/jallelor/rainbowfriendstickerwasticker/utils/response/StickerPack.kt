package com.jallelor.rainbowfriendstickerwasticker.utils.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One sticker pack of content.json; categoryId ties it to a CategoryResponseItem.
 */
@Parcelize
data class StickerPack (
    @SerializedName("identifier") val identifier: String,
    @SerializedName("name") val name: String,
    @SerializedName("publisher") val publisher: String,
    @SerializedName("tray_image_file") val trayImageFile: String,
    @SerializedName("last_update") val lastUpdate: String,
    @SerializedName("sticker_size") val stickerSize: String,
    @SerializedName("stickers") val stickers: List<Sticker>,
    @SerializedName("category_id") val categoryId: Int
) : Parcelable
