/*
 * Describes one sticker from JSON; @Parcelize generates its Parcelable code so it can travel in
 * Intents or Bundles.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sticker (
    @SerializedName("image_file") val imageFile: String,
    @SerializedName("emojis") val emojis: List<String>,
    var size: Int? = 0
) : Parcelable
