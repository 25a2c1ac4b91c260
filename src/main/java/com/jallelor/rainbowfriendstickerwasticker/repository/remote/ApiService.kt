/*
 * Declares the Retrofit GET endpoints for three JSON files, resolved against the client's base
 * URL; each suspend call returns the body already converted to its response type.
 */
package com.jallelor.rainbowfriendstickerwasticker.repository.remote

import com.jallelor.rainbowfriendstickerwasticker.utils.response.CategoryResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.ConfigResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerResponse
import retrofit2.http.GET

interface ApiService {
  @GET("category.json")
  suspend fun categories(): CategoryResponse

  @GET("config.json")
  suspend fun config(): ConfigResponse

  @GET("content.json")
  suspend fun content(): StickerResponse
}
