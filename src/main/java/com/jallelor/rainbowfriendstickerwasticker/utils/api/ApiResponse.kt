/*
 * Result type that NetworkBoundResource.createCall emits; Error is typed with Nothing, so it fits
 * an ApiResponse of any T.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.api

/**
 * One answer of the remote API: the parsed body, or the message of what went wrong.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Error(val errorMessage: String) : ApiResponse<Nothing>()
}
