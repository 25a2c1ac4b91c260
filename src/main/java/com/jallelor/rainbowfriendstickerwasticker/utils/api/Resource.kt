/*
 * Loading carries neither data nor message; Success sets only data and Error only message, so the
 * other property stays null.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.api

/**
 * What a screen shows for one request: still loading, the data, or the error message.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Loading<T> : Resource<T>()
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String) : Resource<T>(message = message)
}
