/*
 * Top-level shape of content.json that Gson parses; @field puts the JSON name on the backing
 * field.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.response

import com.google.gson.annotations.SerializedName

data class StickerResponse(
	@field:SerializedName("sticker_packs")
	val stickerPacks: List<StickerPack>
)
