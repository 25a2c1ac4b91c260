/*
 * Holds one category as Gson reads it, each property bound by its field annotation to a snake_case
 * JSON key.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.response

import com.google.gson.annotations.SerializedName

data class CategoryResponseItem(
	@field:SerializedName("category_id")
	val categoryId: Int,
	@field:SerializedName("category_name")
	val categoryName: String,
	@field:SerializedName("category_color")
	val categoryColor: String,
	@field:SerializedName("category_image")
	val categoryImage: String
)
