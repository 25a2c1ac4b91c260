/*
 * Turns one API call into a flow of Resource states for a screen. A subclass supplies createCall
 * for the request and returnResult for how a successful body is passed on. asFlow always emits
 * Loading first; a Success then emits whatever returnResult's flow emits, and an Error emits a
 * single Resource.Error.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Emits Loading, then makes the call: Success with what returnResult gives for its data, or Error
 * with its message.
 */
abstract class NetworkBoundResource<T> {

    fun asFlow(): Flow<Resource<T>> = flow {
        emit(Resource.Loading())
        // first takes only the call's first answer and then stops collecting it; if createCall's
        // flow ends without emitting, first throws and asFlow fails.
        when (val response = createCall().first()) {
            is ApiResponse.Success -> emitAll(returnResult(response.data).map { Resource.Success(it) })
            is ApiResponse.Error -> emit(Resource.Error(response.errorMessage))
        }
    }

    protected abstract fun returnResult(data: T): Flow<T>

    protected abstract suspend fun createCall(): Flow<ApiResponse<T>>
}
