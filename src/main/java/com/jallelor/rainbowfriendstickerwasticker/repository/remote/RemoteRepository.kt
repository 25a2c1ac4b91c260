/*
 * Wraps each ApiService call in a cold flow that emits exactly one ApiResponse: Success with the
 * parsed body, or Error with a message. Nothing is requested until the flow is collected. A shared
 * instance comes from the companion's getInstance.
 */
package com.jallelor.rainbowfriendstickerwasticker.repository.remote

import com.jallelor.rainbowfriendstickerwasticker.utils.api.ApiResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.CategoryResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.ConfigResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RemoteRepository constructor(
  private val apiInterface: ApiService
) {
  suspend fun getCategories(): Flow<ApiResponse<CategoryResponse>> {
    // flowOn below moves this block, network call included, onto Dispatchers.IO, so collectors on
    // the main thread do not block.
    return flow {
      try {
        val response = apiInterface.categories()
        emit(ApiResponse.Success(response))
      } catch (e: Throwable) {
        // An IOException passes on its own message (a null message becomes the text "null"); any
        // other failure, such as a Retrofit HttpException or a parse error, gets one fixed
        // message.
        if (e is IOException) {
          emit(ApiResponse.Error(e.message.toString()))
        } else {
          emit(ApiResponse.Error("Cek koneksi anda"))
        }
      }
    }.flowOn(Dispatchers.IO)
  }

  suspend fun getContent(): Flow<ApiResponse<StickerResponse>> {
    return flow {
      try {
        val response = apiInterface.content()
        emit(ApiResponse.Success(response))
      } catch (e: Throwable) {
        if (e is IOException) {
          emit(ApiResponse.Error(e.message.toString()))
        } else {
          emit(ApiResponse.Error("Cek koneksi anda"))
        }
      }
    }.flowOn(Dispatchers.IO)
  }

  suspend fun getConfig(): Flow<ApiResponse<ConfigResponse>> {
    return flow {
      try {
        val response = apiInterface.config()
        emit(ApiResponse.Success(response))
      } catch (e: Throwable) {
        if (e is IOException) {
          emit(ApiResponse.Error(e.message.toString()))
        } else {
          emit(ApiResponse.Error("Cek koneksi anda"))
        }
      }
    }.flowOn(Dispatchers.IO)
  }

  companion object {
    private var instance: RemoteRepository? = null
    /**
     * The first call fixes the instance; later calls return it and ignore their apiInterface
     * argument.
     */
    fun getInstance(apiInterface: ApiService): RemoteRepository {
      if (instance == null) {
        instance = RemoteRepository(apiInterface)
      }
      return instance as RemoteRepository
    }
  }
}
