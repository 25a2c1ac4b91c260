/*
 * Singleton repository that exposes the category, content and config endpoints as flows of
 * Resource. Each getter builds a fresh anonymous NetworkBoundResource: createCall delegates to
 * RemoteRepository, and returnResult re-emits the received data unchanged as a one-item flow.
 * asFlow turns that pair into the returned flow. The class keeps no results of its own.
 */
package com.jallelor.rainbowfriendstickerwasticker.repository

import com.jallelor.rainbowfriendstickerwasticker.repository.remote.RemoteRepository
import com.jallelor.rainbowfriendstickerwasticker.utils.api.ApiResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.api.NetworkBoundResource
import com.jallelor.rainbowfriendstickerwasticker.utils.api.Resource
import com.jallelor.rainbowfriendstickerwasticker.utils.response.CategoryResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.ConfigResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppRepository(private val remoteRepository: RemoteRepository){
    companion object{
        @Volatile
        private var INSTANCE: AppRepository?=null
        /**
         * Double-checked locking on the class object. Only the first call's remoteData is used,
         * and later calls ignore their argument.
         */
        fun getInstance(remoteData: RemoteRepository):AppRepository? {
            if (INSTANCE == null) {
                synchronized(AppRepository::class.java){
                    if (INSTANCE == null){
                        INSTANCE = AppRepository(remoteData)
                    }
                }
            }
            return INSTANCE
        }
    }

    fun getCategories(): Flow<Resource<CategoryResponse>> =
        object : NetworkBoundResource<CategoryResponse>() {
            // Wraps data in a cold flow that emits it once, unchanged.
            override fun returnResult(data: CategoryResponse): Flow<CategoryResponse> {
                return flow { emit(data) }
            }

            // Returns the remote flow as is; its ApiResponse states are left for
            // NetworkBoundResource to turn into Resource values.
            override suspend fun createCall(): Flow<ApiResponse<CategoryResponse>> =
                remoteRepository.getCategories()
        }.asFlow()

    /**
     * Same pattern as getCategories, for StickerResponse from remoteRepository.getContent.
     */
    fun getContent(): Flow<Resource<StickerResponse>> =
        object : NetworkBoundResource<StickerResponse>() {
            override fun returnResult(data: StickerResponse): Flow<StickerResponse> {
                return flow { emit(data) }
            }

            override suspend fun createCall(): Flow<ApiResponse<StickerResponse>> =
                remoteRepository.getContent()
        }.asFlow()

    /**
     * Same pattern again, for ConfigResponse from remoteRepository.getConfig.
     */
    fun getConfig(): Flow<Resource<ConfigResponse>> =
        object : NetworkBoundResource<ConfigResponse>() {
            override fun returnResult(data: ConfigResponse): Flow<ConfigResponse> {
                return flow { emit(data) }
            }

            override suspend fun createCall(): Flow<ApiResponse<ConfigResponse>> =
                remoteRepository.getConfig()
        }.asFlow()
}
